package state;

/** The editor's busy flag: set while a GIF loads, cleared when it is shown or the editor is left. */
public final class BusyFlag {
    public boolean busy;

    public BusyFlag(boolean busy) {
        this.busy = busy;
    }
}
