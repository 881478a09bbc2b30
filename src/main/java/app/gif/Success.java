/*
 * Edit state carrying the file path of a finished GIF.
 */
package app.gif;

public final class Success extends EditState {

    public final String path;

    public Success(String path) {
        this.path = path;
    }

}
