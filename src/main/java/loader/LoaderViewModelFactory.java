package loader;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavControllerViewModel;

import retained.RetainedViewModel;

/**
 * Creates the view model chosen by mode: 0 gives LoaderViewModel, 1 gives RetainedViewModel, and
 * any other value gives NavControllerViewModel. The requested class is ignored.
 */
public final class LoaderViewModelFactory implements ViewModelProvider.Factory {
    public final int mode;

    public LoaderViewModelFactory(int i) {
        this.mode = i;
    }

    @Override
    public final ViewModel create(Class cls) {
        switch (this.mode) {
            case 0:
                return new LoaderViewModel();
            case 1:
                return new RetainedViewModel();
            default:
                return new NavControllerViewModel();
        }
    }
}
