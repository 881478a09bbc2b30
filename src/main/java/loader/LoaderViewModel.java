/*
 * Holds loader entries keyed by int for as long as its ViewModelStore keeps it, and empties them
 * when the model is cleared.
 */
package loader;

import androidx.collection.SparseArrayCompat;
import androidx.lifecycle.ViewModel;

public final class LoaderViewModel extends ViewModel {
    public static final LoaderViewModelFactory FACTORY = new LoaderViewModelFactory(0);
    public final SparseArrayCompat entries = new SparseArrayCompat();

    @Override // androidx.lifecycle.ViewModel
    public final void onCleared() {
        this.entries.clear();
    }
}
