package loader;

import androidx.lifecycle.g0_2;
import androidx.lifecycle.k0_2;

import retained.RetainedViewModel;

import scoped.ScopedViewModel;

/**
 * Creates the view model chosen by mode: 0 gives LoaderViewModel, 1 gives RetainedViewModel, and
 * any other value gives ScopedViewModel. The requested class is ignored.
 */
public final class LoaderViewModelFactory implements k0_2 {
    public final int mode;

    public LoaderViewModelFactory(int i) {
        this.mode = i;
    }

    @Override
    public final g0_2 a(Class cls) {
        switch (this.mode) {
            case 0:
                return new LoaderViewModel();
            case 1:
                return new RetainedViewModel();
            default:
                return new ScopedViewModel();
        }
    }
}
