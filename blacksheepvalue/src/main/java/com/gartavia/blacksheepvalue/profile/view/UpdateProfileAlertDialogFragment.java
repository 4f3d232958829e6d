/*
 * Shows a cancelable, untitled dialog from the dialog_update_profile_alert layout, whose ok button
 * opens ProfileEditActivity and then closes the dialog.
 */
package com.gartavia.blacksheepvalue.profile.view;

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

public class UpdateProfileAlertDialogFragment extends DialogFragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_update_profile_alert,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getDialog returns null when the fragment is not shown as a dialog, so each use of it is
        // guarded.
        final Dialog currentDialog = getDialog();

        if (currentDialog != null) {
            currentDialog.setTitle(null);
            currentDialog.setCancelable(true);
        }

        View buttonLogin = view.findViewById(R.id.ok_button);
        buttonLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ProfileEditActivity.class);
                // The edit screen is started through the host activity with request code 101, so
                // its result reaches the host's onActivityResult, not this fragment's.
                getActivity().startActivityForResult(intent, 101);
                if (currentDialog != null) {
                    // Dismissing after the start means one tap both opens the editor and closes
                    // the alert.
                    currentDialog.dismiss();
                }
            }
        });
    }
}
