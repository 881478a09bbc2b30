package managers;

/** Base of the loader managers. */
public abstract class AbstractLoaderManager {
}
