/*
 * Abstract consumer side of a task: result, exception and success flag, per-outcome listeners run
 * on an executor, and chaining into a new TaskImpl.
 */
package tasks;

import java.util.concurrent.Executor;

public abstract class Task {

    public abstract TaskImpl addOnSuccessListener(Executor executor, SuccessListener listener);

    public abstract TaskImpl addOnFailureListener(Executor executor, FailureListener listener);

    public abstract Exception getException();

    public abstract Object getResult();

    public abstract boolean isSuccessful();

    public abstract TaskImpl continueWith(Executor executor, Continuation continuation);

    public abstract TaskImpl continueWithTask(
            Executor executor, SuccessContinuation successContinuation);

}
