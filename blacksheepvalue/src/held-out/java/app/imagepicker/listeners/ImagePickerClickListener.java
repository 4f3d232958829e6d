/*
 * Forwards a view click to one of two static handlers of an ImagePickerFragment, chosen by the
 * kind given at construction: 0 calls Y, and any other value calls V, each receiving the stored
 * fragment and the clicked view.
 */
package app.imagepicker.listeners;

import android.view.View;

import com.esafirm.imagepicker.features.ImagePickerFragment;

public final class ImagePickerClickListener implements View.OnClickListener {
    /** Selects which click handler of the fragment is invoked. */
    public final int kind;
    public final ImagePickerFragment fragment;

    public ImagePickerClickListener(ImagePickerFragment imagePickerFragment, int kind) {
        this.kind = kind;
        this.fragment = imagePickerFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ImagePickerFragment.Y(this.fragment, view);
                return;
            default:
                ImagePickerFragment.V(this.fragment, view);
                return;
        }
    }
}
