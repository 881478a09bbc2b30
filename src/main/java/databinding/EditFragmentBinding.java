/*
 * Inflates the edit screen and looks each of its views up once. These are the flipper, the
 * progress indicator and text, the container that holds the crop view and the stickers, the GIF
 * view, the playback buttons and the bottom navigation. Two fields, canvasView and
 * backgroundFrame, are second names for views already held, so code that reaches a view by either
 * name gets the same object.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.viewbinding.ViewBinding;

import com.canhub.cropper.CropImageView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import solbeno.students.mars.R;

/** Views of the edit screen (layout fragment_edit). */
public final class EditFragmentBinding implements ViewBinding {
    public final LinearLayout root;
    public final ViewFlipper editFlipper;
    public final CircularProgressIndicator progressIndicator;
    public final TextView progressText;
    public final FrameLayout editContainer;
    public final ImageView gifView;
    public final CropImageView cropImageView;
    public final LinearLayout MiddleEditToolbar;
    public final MaterialButton backwardButton;
    public final MaterialButton restartButton;
    public final MaterialButton playButton;
    public final MaterialButton forwardButton;
    public final MaterialButton deleteButton;
    public final BottomNavigationView editNavigation;
    /** gifView: the exported frames are fitted to its size. */
    public final ImageView canvasView;
    /** editContainer: the stickers drawn over the exported frames. */
    public final FrameLayout backgroundFrame;

    /**
     * Private, so inflate is the only way to build one. A missing id leaves its field null, and a
     * view of another type throws ClassCastException on assignment.
     */
    private EditFragmentBinding(View root) {
        this.root = (LinearLayout) root;
        this.editFlipper = root.findViewById(R.id.edit_flipper);
        this.progressIndicator = root.findViewById(R.id.progress_indicator);
        this.progressText = root.findViewById(R.id.progress_text);
        this.editContainer = root.findViewById(R.id.edit_container);
        this.gifView = root.findViewById(R.id.gif_view);
        this.cropImageView = root.findViewById(R.id.crop_image_view);
        this.MiddleEditToolbar = root.findViewById(R.id.middle_edit_toolbar);
        this.backwardButton = root.findViewById(R.id.backward_button);
        this.restartButton = root.findViewById(R.id.restart_button);
        this.playButton = root.findViewById(R.id.play_button);
        this.forwardButton = root.findViewById(R.id.forward_button);
        this.deleteButton = root.findViewById(R.id.delete_button);
        this.editNavigation = root.findViewById(R.id.edit_navigation);
        // These two assignments must follow the lookups they copy, because reading a final field
        // before the constructor assigns it is a compile error.
        this.canvasView = gifView;
        this.backgroundFrame = editContainer;
    }

    public static EditFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new EditFragmentBinding(inflater.inflate(R.layout.fragment_edit, parent, attachToParent));
    }

    /**
     * Returns the LinearLayout at the top of fragment_edit.
     */
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
