// Stand-in for Play Core's fake split-install state transform (not served).
package handlers;

import runtime.Payload;

public interface ActionHandler {
    Payload runUnchecked(Payload payload);
}
