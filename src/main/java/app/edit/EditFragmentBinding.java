package app.edit;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.canhub.cropper.CropImageView;

/** Views of the edit screen that the crop ratio buttons reach. */
public final class EditFragmentBinding implements ViewBinding {
    public final View root;
    public final CropImageView cropImageView;

    public EditFragmentBinding(View root, CropImageView cropImageView) {
        this.root = root;
        this.cropImageView = cropImageView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
