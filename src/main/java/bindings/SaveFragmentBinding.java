/*
 * Inflates the save tab and keeps its switcher, message text and two buttons. The root view is
 * itself the switcher, so showing child 0 or 1 through either field swaps between the buttons and
 * the progress.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import solbeno.students.mars.R;

/** Views of the save tab (layout fragment_save): child 0 of the switcher holds the buttons, child 1 the progress. */
public final class SaveFragmentBinding implements ViewBinding {
    public final ViewSwitcher root;
    public final ViewSwitcher switcher;
    public final TextView message;
    public final MaterialButton exportButton;
    public final MaterialButton shareButton;

    private SaveFragmentBinding(View root) {
        this.root = (ViewSwitcher) root;
        // Same object as root, cast again, so setting the displayed child through either field
        // changes the same view.
        this.switcher = (ViewSwitcher) root;
        this.message = root.findViewById(R.id.message);
        this.exportButton = root.findViewById(R.id.export_button);
        this.shareButton = root.findViewById(R.id.share_button);
    }

    public static SaveFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new SaveFragmentBinding(inflater.inflate(R.layout.fragment_save, parent, attachToParent));
    }

    @Override
    public ViewSwitcher getRoot() {
        return root;
    }
}
