package app.home;

import w3.c_2;

import u3.e_2;

import solbeno.students.mars.fragments.HomeFragment;

/**
 * Continuation state for a suspended fetchGifs call on the owning fragment.
 */
public final class HomeLoadContinuation extends c_2 {

    public HomeFragment fragment;

    public Object result;

    public int label;

    public final HomeFragment owner;

    public HomeLoadContinuation(HomeFragment homeFragment, e_2 continuation) {
        this.owner = homeFragment;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this as a resumption, so fetchGifs continues from label
        // instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return HomeFragment.fetchGifs(this.owner, null, null, this);
    }
}
