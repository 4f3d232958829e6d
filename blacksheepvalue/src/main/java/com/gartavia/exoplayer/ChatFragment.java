package com.gartavia.exoplayer;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gartavia.blacksheepvalue.app.AppController;

import java.util.ArrayList;

/**
 * The message pane beside a live stream: the messages written here, each under the viewer's name,
 * and a box to write one. The server offers no chat, so the pane keeps what this viewer wrote.
 * setValues moves the pane to the full-screen player's dialog.
 */
public class ChatFragment extends Fragment {

    private final ArrayList<String> messages = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private View pane;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(requireContext());
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, messages);
        list.setAdapter(adapter);
        layout.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout input = new LinearLayout(requireContext());
        EditText message = new EditText(requireContext());
        Button send = new Button(requireContext());
        send.setText(android.R.string.ok);
        send.setOnClickListener(v -> {
            String text = message.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                messages.add(AppController.getStringPreference("name", "") + ": " + text);
                adapter.notifyDataSetChanged();
                message.setText("");
            }
        });
        input.addView(message, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        input.addView(send);
        layout.addView(input);
        // The pane lies over the video: it draws the theme's background, on which its texts read.
        TypedValue background = new TypedValue();
        requireContext().getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
        layout.setBackgroundColor(background.data);
        pane = layout;
        return layout;
    }

    /**
     * Shows the pane over the given (full-screen) dialog's content, in its upper end corner: under the player's top row
     * and clear of its controls (pause, exit full screen, the LIVE mark), which take a finger.
     */
    public void setValues(Dialog dialog) {
        if (pane == null || dialog.getWindow() == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) pane.getParent();
        if (parent != null) {
            parent.removeView(pane);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) PlayerFragment.convertDpToPixel(200, dialog.getContext()),
                (int) PlayerFragment.convertDpToPixel(160, dialog.getContext()), Gravity.TOP | Gravity.END);
        params.topMargin = (int) PlayerFragment.convertDpToPixel(40, dialog.getContext());
        dialog.addContentView(pane, params);
    }
}
