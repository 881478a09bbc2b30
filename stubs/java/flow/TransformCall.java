// Stand-in for Play Core's state-transform call (not served): it gives the state back unchanged.
package flow;

import java.util.concurrent.Callable;

import runtime.Payload;
import runtime.PayloadHandler;

public final class TransformCall implements Callable<Payload> {
    public final Payload payload;

    public TransformCall(Payload payload, PayloadHandler handler) {
        this.payload = payload;
    }

    @Override
    public Payload call() {
        return payload;
    }
}
