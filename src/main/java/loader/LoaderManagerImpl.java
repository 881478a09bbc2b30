/*
 * Loader manager tied to a lifecycle owner, with its loader state held in a LoaderViewModel taken
 * from the given ViewModelStore. Because ViewModelProvider caches per store, managers built on the
 * same store share one LoaderViewModel. toString builds a debug label from identity hashes and the
 * owner's class name.
 */
package loader;

import managers.AbstractLoaderManager;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

public final class LoaderManagerImpl extends AbstractLoaderManager {
    public final LifecycleOwner owner;
    public final LoaderViewModel viewModel;

    public LoaderManagerImpl(LifecycleOwner owner, ViewModelStore store) {
        this.owner = owner;
        // The factory creates a LoaderViewModel only when the store does not already hold one.
        ViewModelProvider provider = new ViewModelProvider(store, LoaderViewModel.FACTORY);
        this.viewModel = (LoaderViewModel) provider.get(LoaderViewModel.class);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder(128);
        sb.append("LoaderManager{");
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append(" in ");
        LifecycleOwner owner = this.owner;
        if (owner == null) {
            sb.append("null");
        } else {
            String simpleName = owner.getClass().getSimpleName();
            // Anonymous classes have an empty simple name, so the code falls back to the full name
            // after its last '.', for example "ui.MainActivity$1" becomes "MainActivity$1".
            if (simpleName.length() <= 0) {
                simpleName = owner.getClass().getName();
                int lastIndexOf = simpleName.lastIndexOf(46);
                if (lastIndexOf > 0) {
                    simpleName = simpleName.substring(lastIndexOf + 1);
                }
            }
            sb.append(simpleName);
            sb.append('{');
            sb.append(Integer.toHexString(System.identityHashCode(owner)));
        }
        sb.append("}}");
        return sb.toString();
    }
}
