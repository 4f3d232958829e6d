/*
 * Builds the dialog content in code rather than from a layout: a vertical LinearLayout holding a
 * bold title, a description and an OK button aligned to the end. The arguments are read each time
 * the view is created. A missing bundle or missing key shows empty text.
 */
package com.gartavia.blacksheepvalue.views;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * A message with a title (arguments "title" and "description") and an OK button that closes it.
 */
public class CustomAlertFragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Falls back to an empty bundle, so a fragment shown without arguments gets blank texts
        // instead of a NullPointerException.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        // Turns 16 dp into pixels. For example, density 2.0 gives 32 px of padding around the
        // layout and 16 px above and below the description.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(requireContext());
        title.setText(args.getString("title", ""));
        // The one-argument setTextSize is in sp, so the title follows the user's font scale.
        title.setTextSize(18);
        title.setTypeface(title.getTypeface(), android.graphics.Typeface.BOLD);
        TextView description = new TextView(requireContext());
        description.setText(args.getString("description", ""));
        description.setPadding(0, padding / 2, 0, padding / 2);
        Button ok = new Button(requireContext());
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> dismiss());
        layout.addView(title);
        layout.addView(description);
        // The gravity is set only after addView, on the params now attached to the button, to push
        // it to the end side of the row.
        layout.addView(ok, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 0f));
        ((LinearLayout.LayoutParams) ok.getLayoutParams()).gravity = Gravity.END;
        return layout;
    }
}
