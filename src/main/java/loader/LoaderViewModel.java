package loader;

import helpers.ReleaseHelper;

import androidx.lifecycle.g0_2;

import store.ValueStore;

public final class LoaderViewModel extends g0_2 {
    public static final LoaderViewModelFactory FACTORY = new LoaderViewModelFactory(0);
    public final ValueStore entries = new ValueStore();

    @Override // androidx.lifecycle.g0_2
    public final void b() {
        ValueStore valueStore = this.entries;
        if (valueStore.size() > 0) {
            ReleaseHelper.release(valueStore.valueAt(0));
            throw null;
        }
        // Nulls every used slot so the stored values can be collected. It then resets count and
        // dirty so the store reads as empty.
        int count = valueStore.count;
        Object[] values = valueStore.values;
        for (int i = 0; i < count; i++) {
            values[i] = null;
        }
        valueStore.count = 0;
        valueStore.dirty = false;
    }
}
