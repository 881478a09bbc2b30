/*
 * Inflates the fragment_crop layout and keeps its root scroll view and the LinearLayout found by
 * the root_layout id.
 */
package ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import solbeno.students.mars.R;

/** Views of the crop tab (layout fragment_crop): the row that holds the ratio frames. */
public final class CropFragmentBinding implements ViewBinding {
    public final HorizontalScrollView root;
    public final LinearLayout rootLayout;

    private CropFragmentBinding(View root) {
        // The cast requires the layout's root to be a HorizontalScrollView; any other root throws
        // ClassCastException here.
        this.root = (HorizontalScrollView) root;
        this.rootLayout = root.findViewById(R.id.root_layout);
    }

    public static CropFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new CropFragmentBinding(inflater.inflate(R.layout.fragment_crop, parent, attachToParent));
    }

    @Override
    public HorizontalScrollView getRoot() {
        return root;
    }
}
