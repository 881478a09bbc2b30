package app.gif;

import androidx.lifecycle.n0_2;
import androidx.lifecycle.o0_2;

import core.LazyValue;

import functions.Producer;

import lambda.BaseLambda;

/**
 * Producer that reads d from the lazily created owner.
 */
public final class ViewModelStoreFunction extends BaseLambda implements Producer {

    public final int caseIndex;

    public final LazyValue storeOwner;

    public ViewModelStoreFunction(LazyValue storeOwner, int caseIndex) {
        super(0);
        this.caseIndex = caseIndex;
        this.storeOwner = storeOwner;
    }

    /**
     * Forces the lazy owner on first call; every case returns the same thing.
     */
    public final n0_2 viewModelStore() {
        switch (caseIndex) {
            case 0:
                // The cast fails if the lazy value is not an o0_2.
                return ((o0_2) this.storeOwner.getValue()).d();
            case 1:
                return ((o0_2) this.storeOwner.getValue()).d();
            case 2:
                return ((o0_2) this.storeOwner.getValue()).d();
            case 3:
                return ((o0_2) this.storeOwner.getValue()).d();
            default:
                return ((o0_2) this.storeOwner.getValue()).d();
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
