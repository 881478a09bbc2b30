package coroutines;

import kotlinx.coroutines.CoroutineDispatcher;

/** kotlinx's Dispatchers.IO as a field. */
public final class Dispatchers {
    public static final CoroutineDispatcher IO = kotlinx.coroutines.Dispatchers.getIO();

    private Dispatchers() {
    }
}
