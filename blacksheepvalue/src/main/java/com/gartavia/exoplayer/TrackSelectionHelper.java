/*
 * Builds the quality menu for one renderer of a DefaultTrackSelector and shows it as a drop-down
 * pop-up by an anchor view. showSelectionDialog reads the current selection override to tick the
 * matching row. It adds an Auto row and one row per track the renderer fully supports, and wires
 * each row to update the selector's parameters. After any choice the pop-up closes and the
 * TrackSelected listener gets the chosen row's label. Choices go through the selector's
 * parameters, so they apply to the running player.
 */
package com.gartavia.exoplayer;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.gartavia.blacksheepvalue.R;

/**
 * Quality menu of the player: "Auto" (adaptive) and one row per playable video track, named by its
 * height ("720p"). Choosing a row fixes the track selector on it, or lets it adapt again, and
 * tells the listener the row's text.
 */
public class TrackSelectionHelper {

    public interface TrackSelected {
        void onTrackSelected(String track);
    }

    private final DefaultTrackSelector selector;
    private final ExoTrackSelection.Factory adaptiveTrackSelectionFactory;
    private final TrackSelected listener;

    public TrackSelectionHelper(DefaultTrackSelector selector, ExoTrackSelection.Factory adaptiveTrackSelectionFactory,
                                TrackSelected listener) {
        this.selector = selector;
        this.adaptiveTrackSelectionFactory = adaptiveTrackSelectionFactory;
        this.listener = listener;
    }

    public void showSelectionDialog(Activity activity, CharSequence title, MappingTrackSelector.MappedTrackInfo trackInfo,
                                    int rendererIndex, View anchor) {
        // The chosen renderer's track groups; the same array is passed with each override so the
        // selector can match it.
        TrackGroupArray trackGroups = trackInfo.getTrackGroups(rendererIndex);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View content = inflater.inflate(R.layout.track_selection_dialog, null);
        ViewGroup root = content.findViewById(R.id.root);
        PopupWindow popup = new PopupWindow(activity);
        popup.setContentView(content);
        popup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Touches outside the pop-up dismiss it, and being focusable lets it receive key events
        // such as back.
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        Drawable background = ContextCompat.getDrawable(activity, R.drawable.res_popup_dialog_background);
        popup.setBackgroundDrawable(background);

        // The theme's background for tappable rows, or 0 if the theme lacks it; the TypedArray is
        // recycled right after reading, as TypedArray requires.
        TypedArray attributes = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
        int selectableItemBackground = attributes.getResourceId(0, 0);
        attributes.recycle();

        // Null when no override is set for this renderer and these groups, meaning the selector
        // chooses adaptively; that case ticks Auto.
        DefaultTrackSelector.SelectionOverride current = selector.getParameters().getSelectionOverride(rendererIndex, trackGroups);
        CheckedTextView auto = row(inflater, root, selectableItemBackground, "Auto");
        auto.setChecked(current == null);
        auto.setOnClickListener(v -> {
            // Clears overrides for this renderer only, so the selector chooses its tracks itself
            // again.
            selector.setParameters(selector.buildUponParameters().clearSelectionOverrides(rendererIndex));
            done(popup, "Auto");
        });
        for (int group = 0; group < trackGroups.length; group++) {
            TrackGroup trackGroup = trackGroups.get(group);
            for (int track = 0; track < trackGroup.length; track++) {
                // Only tracks the renderer reports as fully handled get a row; all others are left
                // out of the menu.
                if (trackInfo.getTrackSupport(rendererIndex, group, track) != RendererCapabilities.FORMAT_HANDLED) {
                    continue;
                }
                String name = trackName(trackGroup.getFormat(track));
                CheckedTextView view = row(inflater, root, selectableItemBackground, name);
                // Ticked when the override names this group and includes this track.
                view.setChecked(current != null && current.groupIndex == group && current.containsTrack(track));
                // Built once per row so each click listener holds its own group and track; for
                // example, group 0, track 2 fixes playback on that single format.
                DefaultTrackSelector.SelectionOverride override = new DefaultTrackSelector.SelectionOverride(group, track);
                view.setOnClickListener(v -> {
                    selector.setParameters(selector.buildUponParameters().setSelectionOverride(rendererIndex, trackGroups, override));
                    done(popup, name);
                });
            }
        }
        // Measured by hand because the pop-up is not laid out yet and its width is needed for
        // placement.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int offset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -20, activity.getResources().getDisplayMetrics());
        // An x offset of anchor width minus content width lines up the pop-up's right edge with
        // the anchor's, so a 48 px anchor and 300 px of content give -252. The y offset of -20 dp
        // moves the pop-up up over the anchor's bottom edge.
        popup.showAsDropDown(anchor, anchor.getWidth() - content.getMeasuredWidth(), offset);
    }

    private static CheckedTextView row(LayoutInflater inflater, ViewGroup root, int background, String text) {
        CheckedTextView view = (CheckedTextView) inflater.inflate(R.layout.checked_layout_player, root, false);
        view.setBackgroundResource(background);
        view.setText(text);
        view.setFocusable(true);
        // A divider is added before every row, the first one included.
        root.addView(inflater.inflate(R.layout.list_divider, root, false));
        root.addView(view);
        return view;
    }

    /**
     * Dismisses the pop-up before notifying, so the listener acts with the menu already closed.
     */
    private void done(PopupWindow popup, String track) {
        popup.dismiss();
        listener.onTrackSelected(track);
    }

    private static String trackName(Format format) {
        // Labels by height, so 720 gives "720p". Without a height it labels by bitrate in kbps, so
        // 2500000 gives "2500 kbps". With neither it gives "Unknown".
        if (format.height != Format.NO_VALUE) {
            return format.height + "p";
        }
        return format.bitrate == Format.NO_VALUE ? "Unknown" : (format.bitrate / 1000) + " kbps";
    }
}
