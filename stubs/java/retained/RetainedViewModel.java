// Stand-in for androidx.fragment's FragmentManagerViewModel, which is package-private.
package retained;

import androidx.lifecycle.ViewModel;

public final class RetainedViewModel extends ViewModel {
}
