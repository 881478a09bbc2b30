package app.home;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import solbeno.students.mars.fragments.HomeFragment;

/**
 * Continuation state for a suspended fetchGifs call on the owning fragment.
 * HomeFragment.fetchGifs is Kotlin, whose compiler makes a continuation of its own, so nothing
 * creates this one.
 */
public final class HomeLoadContinuation extends ContinuationImpl {

    public HomeFragment fragment;

    public Object result;

    public int label;

    public final HomeFragment owner;

    public HomeLoadContinuation(HomeFragment homeFragment, Continuation continuation) {
        super(continuation);
        this.owner = homeFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this as a resumption, so fetchGifs continues from label
        // instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchGifs(null, null, this);
    }
}
