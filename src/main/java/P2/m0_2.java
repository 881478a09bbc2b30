package P2;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBindings;

import kotlinx.coroutines.CoroutineScope;

/** View binding and lifecycle helpers. */
public final class m0_2 {
    private m0_2() {
    }

    public static View d(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static CoroutineScope e(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }
}
