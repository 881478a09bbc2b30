/*
 * Inflates the home screen and looks up its logo, search box, clear, grid, single-column and
 * gallery buttons, the GIF list and the fast-scroll button once. The views are kept in final
 * fields for the fragment to wire.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import solbeno.students.mars.R;

/** Views of the home screen (layout fragment_home). */
public final class HomeBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView logo;
    public final SearchView searchView;
    public final MaterialButton clearSearch;
    public final MaterialButton gridButton;
    public final MaterialButton singleColumnButton;
    public final MaterialButton galleryButton;
    public final RecyclerView recyclerView;
    public final ExtendedFloatingActionButton fastScroller;

    /**
     * Private, so inflate is the only way to build one. Each findViewById searches the root and
     * its descendants and returns null for an id the layout lacks. The assignment throws
     * ClassCastException when the found view has another type.
     */
    private HomeBinding(View root) {
        this.root = (LinearLayout) root;
        this.logo = root.findViewById(R.id.logo);
        this.searchView = root.findViewById(R.id.search_view);
        this.clearSearch = root.findViewById(R.id.clear_search);
        this.gridButton = root.findViewById(R.id.grid_button);
        this.singleColumnButton = root.findViewById(R.id.single_column_button);
        this.galleryButton = root.findViewById(R.id.gallery_button);
        this.recyclerView = root.findViewById(R.id.recycler_view);
        this.fastScroller = root.findViewById(R.id.fast_scroller);
    }

    /**
     * Passes attachToParent through to LayoutInflater unchanged.
     */
    public static HomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new HomeBinding(inflater.inflate(R.layout.fragment_home, parent, attachToParent));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
