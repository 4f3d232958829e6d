/*
 * Routes a button click to the track selection dialog, with one class serving both buttons: kind 0
 * forwards to onCancelClick, and any other kind forwards to onOkClick, each receiving the dialog
 * and the clicked view.
 */
package player;

import android.view.View;

import com.gartavia.exoplayer.TrackSelectionDialog;

public final class TrackDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final TrackSelectionDialog dialog;

    public TrackDialogClickListener(TrackSelectionDialog trackSelectionDialog, int kind) {
        this.kind = kind;
        this.dialog = trackSelectionDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any nonzero kind counts as OK, not just 1; for example, 5 also reaches onOkClick.
        if (this.kind != 0) {
            TrackSelectionDialog.onOkClick(this.dialog, view);
        } else {
            TrackSelectionDialog.onCancelClick(this.dialog, view);
        }
    }
}
