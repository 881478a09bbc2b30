/*
 * Continuation state for a suspending save on a GifRepository: on resume it stores the result,
 * marks label, and calls save again with itself.
 */
package app.gif;

import kotlin.coroutines.Continuation;

import data.GifRepository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GifSaveContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final GifRepository repository;

    public GifSaveContinuation(GifRepository repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit lets save tell a resume apart from a first call.
        this.label |= Integer.MIN_VALUE;
        return this.repository.save(null, this);
    }
}
