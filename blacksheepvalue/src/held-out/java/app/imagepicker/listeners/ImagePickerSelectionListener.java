/*
 * Forwards image-picker folder clicks and image clicks to static handlers on the fragment given at
 * construction, passing that fragment first and then the clicked folder or the boolean flag.
 */
package app.imagepicker.listeners;

import com.esafirm.imagepicker.features.ImagePickerFragment;
import com.esafirm.imagepicker.listeners.OnFolderClickListener;
import com.esafirm.imagepicker.listeners.OnImageClickListener;
import com.esafirm.imagepicker.model.Folder;

public final class ImagePickerSelectionListener implements OnImageClickListener, OnFolderClickListener {
    /**
     * The only state, set once and shared by both click paths.
     */
    public final ImagePickerFragment fragment;

    /**
     * The int argument is ignored, so every instance behaves the same.
     */
    public ImagePickerSelectionListener(ImagePickerFragment imagePickerFragment, int kind) {
        this.fragment = imagePickerFragment;
    }

    @Override // com.esafirm.imagepicker.listeners.OnFolderClickListener
    public void onFolderClick(Folder folder) {
        ImagePickerFragment.U(this.fragment, folder);
    }

    @Override // com.esafirm.imagepicker.listeners.OnImageClickListener
    public boolean onImageClick(boolean z) {
        // The handler's boolean result is returned unchanged to whoever reported the image click.
        return ImagePickerFragment.X(this.fragment, z);
    }
}
