/*
 * Zero-argument function that picks the ViewModelProvider.Factory for a view model. It reads the
 * lazily produced owner and takes that owner's default factory; when the owner has no such
 * factory, or returns null, it uses the given fragment's own default factory. The Lazy is read
 * only inside the call, so the owner is resolved when the factory is first needed, not at
 * construction. Every case index runs the same lookup.
 */
package app.gif;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;

public final class ViewModelStoreOwnerFunction extends Lambda implements Function0 {

    /**
     * Branch selector set by the creator; values 0 to 3 and any other value give the same result.
     */
    public final int caseIndex;

    /**
     * Fragment whose default factory is the fallback; it is asked only when the owner supplies no
     * factory.
     */
    public final Fragment owner;

    /**
     * Lazy that must yield a ViewModelStoreOwner; the cast throws ClassCastException for any other
     * type.
     */
    public final Lazy storeProducer;

    public ViewModelStoreOwnerFunction(Fragment owner, Lazy storeProducer, int caseIndex) {
        super(0);
        this.caseIndex = caseIndex;
        this.owner = owner;
        this.storeProducer = storeProducer;
    }


    /**
     * Owner's factory first, the fragment's second. For example, a resolved owner that only holds
     * a ViewModelStore goes straight to the fragment's factory, while an owner whose default
     * factory is non-null returns that factory and the fragment is never asked.
     */
    public final ViewModelProvider.Factory viewModelStore() {
        androidx.lifecycle.HasDefaultViewModelProviderFactory factoryOwner = null;
        switch (caseIndex) {
            case 0: {
                // Reading the Lazy computes its value on first use, so this call can create the
                // owner.
                ViewModelStoreOwner value = (ViewModelStoreOwner) this.storeProducer.getValue();
                // Only an owner with a default factory can supply a value; any other owner goes straight to
                // the fallback.
                if (value instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory) {
                    factoryOwner = (androidx.lifecycle.HasDefaultViewModelProviderFactory) value;
                }
                ViewModelProvider.Factory viewStore;
                if (factoryOwner != null) {
                    viewStore = factoryOwner.getDefaultViewModelProviderFactory();
                    // A null factory from the owner is treated the same as having no owner
                    // factory, so execution falls through to the fragment.
                    if (viewStore != null) {
                        return viewStore;
                    }
                }
                // Fallback used when the lazy value has no default factory or gives null.
                viewStore = this.owner.getDefaultViewModelProviderFactory();
                return viewStore;
            }
            // Same lookup as case 0.
            case 1: {
                ViewModelStoreOwner value = (ViewModelStoreOwner) this.storeProducer.getValue();
                if (value instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory) {
                    factoryOwner = (androidx.lifecycle.HasDefaultViewModelProviderFactory) value;
                }
                ViewModelProvider.Factory viewStore;
                if (factoryOwner != null) {
                    viewStore = factoryOwner.getDefaultViewModelProviderFactory();
                    if (viewStore != null) {
                        return viewStore;
                    }
                }
                viewStore = this.owner.getDefaultViewModelProviderFactory();
                return viewStore;
            }
            // Same lookup as case 0.
            case 2: {
                ViewModelStoreOwner value = (ViewModelStoreOwner) this.storeProducer.getValue();
                if (value instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory) {
                    factoryOwner = (androidx.lifecycle.HasDefaultViewModelProviderFactory) value;
                }
                ViewModelProvider.Factory viewStore;
                if (factoryOwner != null) {
                    viewStore = factoryOwner.getDefaultViewModelProviderFactory();
                    if (viewStore != null) {
                        return viewStore;
                    }
                }
                viewStore = this.owner.getDefaultViewModelProviderFactory();
                return viewStore;
            }
            // Same lookup as case 0.
            case 3: {
                ViewModelStoreOwner value = (ViewModelStoreOwner) this.storeProducer.getValue();
                if (value instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory) {
                    factoryOwner = (androidx.lifecycle.HasDefaultViewModelProviderFactory) value;
                }
                ViewModelProvider.Factory viewStore;
                if (factoryOwner != null) {
                    viewStore = factoryOwner.getDefaultViewModelProviderFactory();
                    if (viewStore != null) {
                        return viewStore;
                    }
                }
                viewStore = this.owner.getDefaultViewModelProviderFactory();
                return viewStore;
            }
            // Same lookup as case 0, used for any index above 3 or below 0.
            default: {
                ViewModelStoreOwner value = (ViewModelStoreOwner) this.storeProducer.getValue();
                if (value instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory) {
                    factoryOwner = (androidx.lifecycle.HasDefaultViewModelProviderFactory) value;
                }
                ViewModelProvider.Factory viewStore;
                if (factoryOwner != null) {
                    viewStore = factoryOwner.getDefaultViewModelProviderFactory();
                    if (viewStore != null) {
                        return viewStore;
                    }
                }
                viewStore = this.owner.getDefaultViewModelProviderFactory();
                return viewStore;
            }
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
