package app.gif;

import androidx.lifecycle.k0_2;
import androidx.lifecycle.o0_2;

import core.LazyValue;

import functions.Producer;

import lambda.BaseLambda;

import ui.RangeSliderOwner;

/**
 * Producer that picks a value from the lazy owner, falling back to the given owner.
 */
public final class ViewModelStoreOwnerFunction extends BaseLambda implements Producer {

    public final int caseIndex;

    public final RangeSliderOwner owner;

    public final LazyValue storeProducer;

    public ViewModelStoreOwnerFunction(RangeSliderOwner owner, LazyValue storeProducer, int caseIndex) {
        super(0);
        this.caseIndex = caseIndex;
        this.owner = owner;
        this.storeProducer = storeProducer;
    }


    /**
     * Reading storeProducer forces the lazy value the first time this runs.
     */
    public final k0_2 viewModelStore() {
        androidx.lifecycle.m_2 factoryOwner = null;
        // All cases are identical; caseIndex has no effect on the result.
        switch (caseIndex) {
            case 0: {
                o0_2 value = (o0_2) this.storeProducer.getValue();
                // Only an owner of type m_2 can supply a value; any other owner goes straight to
                // the fallback.
                if (value instanceof androidx.lifecycle.m_2) {
                    factoryOwner = (androidx.lifecycle.m_2) value;
                }
                k0_2 viewStore;
                if (factoryOwner != null) {
                    viewStore = factoryOwner.c();
                    // A null from factoryOwner also falls back rather than being returned.
                    if (viewStore != null) {
                        return viewStore;
                    }
                }
                // Fallback used when the lazy value is not m_2 or gives null.
                viewStore = this.owner.c();
                return viewStore;
            }
            case 1: {
                o0_2 value = (o0_2) this.storeProducer.getValue();
                if (value instanceof androidx.lifecycle.m_2) {
                    factoryOwner = (androidx.lifecycle.m_2) value;
                }
                k0_2 viewStore;
                if (factoryOwner != null) {
                    viewStore = factoryOwner.c();
                    if (viewStore != null) {
                        return viewStore;
                    }
                }
                viewStore = this.owner.c();
                return viewStore;
            }
            case 2: {
                o0_2 value = (o0_2) this.storeProducer.getValue();
                if (value instanceof androidx.lifecycle.m_2) {
                    factoryOwner = (androidx.lifecycle.m_2) value;
                }
                k0_2 viewStore;
                if (factoryOwner != null) {
                    viewStore = factoryOwner.c();
                    if (viewStore != null) {
                        return viewStore;
                    }
                }
                viewStore = this.owner.c();
                return viewStore;
            }
            case 3: {
                o0_2 value = (o0_2) this.storeProducer.getValue();
                if (value instanceof androidx.lifecycle.m_2) {
                    factoryOwner = (androidx.lifecycle.m_2) value;
                }
                k0_2 viewStore;
                if (factoryOwner != null) {
                    viewStore = factoryOwner.c();
                    if (viewStore != null) {
                        return viewStore;
                    }
                }
                viewStore = this.owner.c();
                return viewStore;
            }
            default: {
                o0_2 value = (o0_2) this.storeProducer.getValue();
                if (value instanceof androidx.lifecycle.m_2) {
                    factoryOwner = (androidx.lifecycle.m_2) value;
                }
                k0_2 viewStore;
                if (factoryOwner != null) {
                    viewStore = factoryOwner.c();
                    if (viewStore != null) {
                        return viewStore;
                    }
                }
                viewStore = this.owner.c();
                return viewStore;
            }
        }
    }

    @Override
    public final Object invoke() {
        Object result;
        // Every branch calls the same method, so the case order is irrelevant.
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
