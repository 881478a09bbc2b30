package input;

/** Asks for the soft keyboard on behalf of a view. */
public abstract class SoftInputRequest {
    public abstract void requestFocus();
}
