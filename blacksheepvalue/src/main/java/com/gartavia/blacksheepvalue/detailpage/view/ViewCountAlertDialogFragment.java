/*
 * Shows a cancelable alert dialog whose OK button opens PurchaseVideoActivity and then dismisses
 * the dialog. onCreateView inflates the layout, and onViewCreated wires it up, which needs the
 * view to exist already.
 */
package com.gartavia.blacksheepvalue.detailpage.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.purchasevideo.view.PurchaseVideoActivity;

public class ViewCountAlertDialogFragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.dialog_view_count_alert, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // getDialog returns null when the fragment is shown embedded rather than as a dialog,
        // hence the null checks here and in the click handler.
        final Dialog currentDialog = getDialog();
        if (currentDialog != null) {
            currentDialog.setTitle(null);
            currentDialog.setCancelable(true);
        }

        view.findViewById(R.id.ok_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the activity from the fragment's host activity first and only then
                // dismisses the dialog.
                startActivity(new Intent(getActivity(), PurchaseVideoActivity.class));
                if (currentDialog != null) {
                    currentDialog.dismiss();
                }
            }
        });
    }
}
