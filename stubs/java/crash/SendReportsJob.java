// Stand-in for a Crashlytics job (not served) that AppActionHelper hands to the controller's
// background worker: owner is the object that made it. The stand-in job does nothing.
package crash;

import java.util.concurrent.Callable;

public final class SendReportsJob implements Callable<Object> {
    public final Object owner;

    public SendReportsJob(Object owner, int kind, Object value) {
        this.owner = owner;
    }

    @Override
    public Object call() {
        return null;
    }
}
