/*
 * Coroutine body that puts the save fragment's view switcher back on its first child. create
 * builds a fresh instance for the same fragment bound to the given continuation, and invoke runs
 * create and then invokeSuspend with Unit. The body has no suspension point, so it finishes in a
 * single call.
 */
package gif.export;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import runtime.Checks;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import bindings.SaveFragmentBinding;

import solbeno.students.mars.fragments.edit.save.SaveFragment;

public final class SaveFragmentResetCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SaveFragment fragment;

    public SaveFragmentResetCoroutine(SaveFragment saveFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = saveFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SaveFragmentResetCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SaveFragmentResetCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure delivered as the resume result is rethrown before any view is touched.
        Checks.throwOnFailure(result);
        SaveFragmentBinding saveFragmentBinding = this.fragment.binding;
        // The binding must still be set, so this has to run while the fragment's view exists.
        Checks.checkNotNull(saveFragmentBinding);
        // Index 0 selects the switcher's first child.
        saveFragmentBinding.switcher.setDisplayedChild(0);
        return Unit.INSTANCE;
    }
}
