/*
 * Zero-argument function that supplies the default ViewModel creation extras of the activity
 * hosting the given fragment, for any place that expects a Function0 producer of CreationExtras.
 * Construction stores the fragment and a case index; nothing is read until invoke runs, and invoke
 * then calls extras(). The case index picks a branch in both methods, but every branch gives the
 * same result.
 */
package app.gif;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;

public final class CreationExtrasFunction extends Lambda implements Function0 {

    /**
     * Branch selector set by the creator; any value, including one outside 0 to 2, leads to the
     * same lookup.
     */
    public final int caseIndex;

    public final Fragment owner;

    public CreationExtrasFunction(Fragment owner, int caseIndex) {
        super(0);
        this.caseIndex = caseIndex;
        this.owner = owner;
    }

    public final CreationExtras extras() {
        switch (caseIndex) {
            case 0:
                // requireActivity throws IllegalStateException when the fragment is not attached
                // to an activity, so invoke must only run while it is attached.
                return this.owner.requireActivity()
                        .getDefaultViewModelCreationExtras();
            case 1:
                return this.owner.requireActivity()
                        .getDefaultViewModelCreationExtras();
            case 2:
                return this.owner.requireActivity()
                        .getDefaultViewModelCreationExtras();
            default:
                return this.owner.requireActivity()
                        .getDefaultViewModelCreationExtras();
        }
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (caseIndex) {
            case 2:
                result = this.extras();
                break;
            case 1:
                result = this.extras();
                break;
            case 0:
                result = this.extras();
                break;
            default:
                result = this.extras();
        }
        return result;
    }
}
