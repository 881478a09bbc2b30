/*
 * Zero-argument function that resolves a lazily produced ViewModelStoreOwner and returns that
 * owner's default ViewModel creation extras. Construction stores only the Lazy and a case index;
 * the Lazy is read inside extras(), so the owner is first resolved when extras are first
 * requested, not when this object is built. An owner that does not also implement
 * HasDefaultViewModelProviderFactory gives empty extras. The case index picks among five branches,
 * and every branch runs the same lookup.
 */
package app.gif;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ExtrasOwnerFunction extends Lambda implements Function0 {

    /**
     * Branch selector set by the creator; values 0 to 3 and any other value all lead to the same
     * result.
     */
    public final int caseIndex;

    /**
     * Lazy whose value must be a ViewModelStoreOwner; the cast in extras() throws
     * ClassCastException for any other type.
     */
    public final Lazy storeOwner;

    public ExtrasOwnerFunction(Lazy storeOwner, int caseIndex) {
        super(0);
        this.caseIndex = caseIndex;
        this.storeOwner = storeOwner;
    }

    public final CreationExtras extras() {
        // Stays null unless the resolved owner also implements HasDefaultViewModelProviderFactory;
        // for example, an owner that only holds a ViewModelStore leaves it null and gets empty
        // extras.
        androidx.lifecycle.HasDefaultViewModelProviderFactory owner = null;
        switch (caseIndex) {
            case 0: {
                // Reading the Lazy computes its value on first use, so calling this can create the
                // owner.
                ViewModelStoreOwner value = (ViewModelStoreOwner) this.storeOwner.getValue();
                if (value instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory) {
                    owner = (androidx.lifecycle.HasDefaultViewModelProviderFactory) value;
                }
                // An owner without default extras yields CreationExtras.Empty.INSTANCE instead of null.
                return owner != null ? owner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            // Same lookup as case 0.
            case 1: {
                ViewModelStoreOwner value = (ViewModelStoreOwner) this.storeOwner.getValue();
                if (value instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory) {
                    owner = (androidx.lifecycle.HasDefaultViewModelProviderFactory) value;
                }
                return owner != null ? owner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            // Same lookup as case 0.
            case 2: {
                ViewModelStoreOwner value = (ViewModelStoreOwner) this.storeOwner.getValue();
                if (value instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory) {
                    owner = (androidx.lifecycle.HasDefaultViewModelProviderFactory) value;
                }
                return owner != null ? owner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            // Same lookup as case 0.
            case 3: {
                ViewModelStoreOwner value = (ViewModelStoreOwner) this.storeOwner.getValue();
                if (value instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory) {
                    owner = (androidx.lifecycle.HasDefaultViewModelProviderFactory) value;
                }
                return owner != null ? owner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
            // Same lookup as case 0, used for any index above 3 or below 0.
            default: {
                ViewModelStoreOwner value = (ViewModelStoreOwner) this.storeOwner.getValue();
                if (value instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory) {
                    owner = (androidx.lifecycle.HasDefaultViewModelProviderFactory) value;
                }
                return owner != null ? owner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
        }
    }

    @Override
    public final Object invoke() {
        Object result;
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
