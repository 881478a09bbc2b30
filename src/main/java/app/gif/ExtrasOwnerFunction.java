package app.gif;

import androidx.lifecycle.o0_2;

import core.LazyValue;

import extras.EmptyExtras;
import extras.ExtrasMap;

import functions.Producer;

import lambda.BaseLambda;

/**
 * Producer that returns the owner's extras, or the empty extras when none can be had.
 */
public final class ExtrasOwnerFunction extends BaseLambda implements Producer {

    public final int caseIndex;

    public final LazyValue storeOwner;

    public ExtrasOwnerFunction(LazyValue storeOwner, int caseIndex) {
        super(0);
        this.caseIndex = caseIndex;
        this.storeOwner = storeOwner;
    }

    /**
     * Forces the lazy owner on first use; all cases do the same.
     */
    public final ExtrasMap extras() {
        androidx.lifecycle.m_2 owner = null;
        switch (caseIndex) {
            case 0: {
                o0_2 value = (o0_2) this.storeOwner.getValue();
                if (value instanceof androidx.lifecycle.m_2) {
                    owner = (androidx.lifecycle.m_2) value;
                }
                // A non-m_2 owner yields EmptyExtras.INSTANCE instead of null.
                return owner != null ? owner.a() : EmptyExtras.INSTANCE;
            }
            case 1: {
                o0_2 value = (o0_2) this.storeOwner.getValue();
                if (value instanceof androidx.lifecycle.m_2) {
                    owner = (androidx.lifecycle.m_2) value;
                }
                return owner != null ? owner.a() : EmptyExtras.INSTANCE;
            }
            case 2: {
                o0_2 value = (o0_2) this.storeOwner.getValue();
                if (value instanceof androidx.lifecycle.m_2) {
                    owner = (androidx.lifecycle.m_2) value;
                }
                return owner != null ? owner.a() : EmptyExtras.INSTANCE;
            }
            case 3: {
                o0_2 value = (o0_2) this.storeOwner.getValue();
                if (value instanceof androidx.lifecycle.m_2) {
                    owner = (androidx.lifecycle.m_2) value;
                }
                return owner != null ? owner.a() : EmptyExtras.INSTANCE;
            }
            default: {
                o0_2 value = (o0_2) this.storeOwner.getValue();
                if (value instanceof androidx.lifecycle.m_2) {
                    owner = (androidx.lifecycle.m_2) value;
                }
                return owner != null ? owner.a() : EmptyExtras.INSTANCE;
            }
        }
    }

    @Override
    public final Object invoke() {
        Object result;
        // Each case calls extras, so caseIndex does not change the outcome.
        switch (caseIndex) {
            case 3:
                result = this.extras();
                break;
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
