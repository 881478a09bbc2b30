package app.gif;

import continuation.Resumable;

import data.GifRepository;

import suspending.ContinuationBase;

public final class GifSaveContinuation extends ContinuationBase {

    public Object result;

    public int label;

    public final GifRepository repository;

    public GifSaveContinuation(GifRepository repository, Resumable completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Integer.MIN_VALUE sets only the sign bit, leaving the lower bits of label unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.repository.save(null, this);
    }
}
