// Stand-in for a Crashlytics job (not served) that AppActionHelper hands to the controller's
// background worker: b is the object that made it. The stand-in job does nothing.
package G1;

import java.util.concurrent.Callable;

public final class p0_2 implements Callable<Object> {
    public final Object b;

    public p0_2(Object owner, int kind, Object value) {
        this.b = owner;
    }

    @Override
    public Object call() {
        return null;
    }
}
