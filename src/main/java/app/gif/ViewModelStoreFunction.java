/*
 * Zero-argument function that resolves a lazily produced owner and returns its ViewModelStore, for
 * any place that expects a Function0 store producer. The Lazy is read on each call, and this class
 * caches nothing itself. Every case index runs the same lookup.
 */
package app.gif;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreFunction extends Lambda implements Function0 {

    /**
     * Branch selector set by the creator; no value changes the result.
     */
    public final int caseIndex;

    /**
     * Lazy whose value must be a ViewModelStoreOwner; reading it computes the owner on first use.
     */
    public final Lazy storeOwner;

    public ViewModelStoreFunction(Lazy storeOwner, int caseIndex) {
        super(0);
        this.caseIndex = caseIndex;
        this.storeOwner = storeOwner;
    }

    public final ViewModelStore viewModelStore() {
        switch (caseIndex) {
            case 0:
                // The cast fails if the lazy value is not an ViewModelStoreOwner.
                return ((ViewModelStoreOwner) this.storeOwner.getValue()).getViewModelStore();
            case 1:
                return ((ViewModelStoreOwner) this.storeOwner.getValue()).getViewModelStore();
            case 2:
                return ((ViewModelStoreOwner) this.storeOwner.getValue()).getViewModelStore();
            case 3:
                return ((ViewModelStoreOwner) this.storeOwner.getValue()).getViewModelStore();
            default:
                return ((ViewModelStoreOwner) this.storeOwner.getValue()).getViewModelStore();
        }
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (caseIndex) {
            case 3:
                result = this.viewModelStore();
                break;
            case 2:
                result = this.viewModelStore();
                break;
            case 1:
                result = this.viewModelStore();
                break;
            case 0:
                result = this.viewModelStore();
                break;
            default:
                result = this.viewModelStore();
        }
        return result;
    }
}
