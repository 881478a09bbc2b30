/*
 * Edit state that carries the exception behind a failure.
 */
package app.gif;

public final class ErrorResult extends EditState {
    public final Exception exception;

    public ErrorResult(Exception e) {
        super();
        this.exception = e;
    }

}
