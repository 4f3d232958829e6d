/*
 * Shows a popup listing the tracks that an ExoPlayer DefaultTrackSelector has mapped to one
 * renderer, and applies the user's pick as a selection override or as a disabled renderer.
 * showSelectionDialog must run first: it stores the mapped track info, renderer index and track
 * groups, reads the selector's current disabled flag and override, then builds and shows the
 * popup. Row clicks come back through onClick, which updates the shared override and isDisabled
 * fields, writes them into the selector's parameters, reports the chosen row's text to the
 * SubtitleSelected listener and dismisses the popup. Renderer index 1 is treated as audio and
 * index 2 as subtitles.
 */
package com.gartavia.exoplayer;

import text.StringAppendHelper;
import text.FileNameBuilder;
import text.StringJoinHelper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.RandomTrackSelection;
import com.google.android.exoplayer2.ui.DefaultTrackNameProvider;
import com.google.android.exoplayer2.ui.TrackNameProvider;
import com.google.android.exoplayer2.util.MimeTypes;
import com.gartavia.blacksheepvalue.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public final class SubtitleTrackSelection
        implements View.OnClickListener, DialogInterface.OnClickListener{

    /**
     * Receives the text of the chosen row; submitValues calls it only when the renderer index is 1
     * or 2.
     */
    public SubtitleSelected listener;

    private static final ExoTrackSelection.Factory FIXED_FACTORY = new AdaptiveTrackSelection.Factory();
    private static final ExoTrackSelection.Factory RANDOM_FACTORY = new RandomTrackSelection.Factory();

    private final DefaultTrackSelector selector;
    private final ExoTrackSelection.Factory adaptiveVideoTrackSelectionFactory;

    private MappingTrackSelector.MappedTrackInfo trackInfo;
    private int rendererIndex;
    private TrackGroupArray trackGroups;
    /**
     * One flag per track group. A flag is true only when an adaptive factory was supplied, the
     * renderer reports adaptive support for the group, and the group has more than one track.
     * trackSelected uses it to decide between replacing the override and editing its track list.
     */
    private boolean[] trackGroupsAdaptive;
    /**
     * True means the renderer is disabled when the parameters are next submitted; for subtitles
     * this backs the checked state of the Off row.
     */
    private boolean isDisabled = false;

    private CheckedTextView disableView;
    private CheckedTextView defaultView;
    private CheckedTextView enableRandomAdaptationView;
    /**
     * trackViews[i][j] is the row for track j of group i, the same pair stored as the tag on each
     * supported row.
     */
    private CheckedTextView[][] trackViews;

    private TrackNameProvider trackNameProvider;

    /**
     * The override being edited. Null means no override, so the selector picks tracks itself
     * unless the renderer is disabled.
     */
    private DefaultTrackSelector.SelectionOverride override;
    private PopupWindow popup;
    /**
     * audioTrack holds each distinct track name once; audioTrackList holds every name in group
     * order, duplicates included. Both are rebuilt on every showSelectionDialog call.
     */
    private ArrayList<String> audioTrack, audioTrackList;
    /**
     * True until the first click. While it is true, buildView applies first-display defaults: an
     * override for the default audio track, or Off for subtitles.
     */
    private boolean start;
    private Context context;
    private String trackName = "";

    public SubtitleTrackSelection(DefaultTrackSelector selector, ExoTrackSelection.Factory adaptiveTrackSelectionFactory, SubtitleSelected listener){
        this.selector = selector;
        this.adaptiveVideoTrackSelectionFactory = adaptiveTrackSelectionFactory;
        this.listener = listener;
        start = true;
    }


    /**
     * Returns an empty string when the channel count or the sample rate is unknown. Otherwise the
     * helper receives a builder already holding text such as "2ch, ", together with the sample
     * rate and the "Hz" suffix.
     */
    private static String buildAudioPropertyString(Format format) {
        return format.channelCount == Format.NO_VALUE || format.sampleRate == Format.NO_VALUE ? ""
                : StringAppendHelper.appendWithSuffix(new StringBuilder().append(format.channelCount).append("ch, "), format.sampleRate, "Hz");
    }

    /**
     * For example, 2500000 bits per second becomes 2.5 and then "2.50Mbit". Locale.US keeps the
     * decimal separator a dot whatever the device locale.
     */
    private static String buildBitrateString(Format format) {
        int bitrate = format.bitrate;
        return bitrate == Format.NO_VALUE ? ""
                : String.format(Locale.US, "%.2fMbit", bitrate / 1000000f);
    }

    /**
     * "und", the ISO 639 code for an undetermined language, is treated the same as having no
     * language.
     */
    private static String buildLanguageString(Format format) {
        return TextUtils.isEmpty(format.language) || "und".equals(format.language) ? ""
                : format.language;
    }
    /**
     * Only the height reaches the helper, so 1920x1080 gives 1080 with the "p" suffix. The result
     * is empty when either dimension is unknown.
     */
    private static String buildResolutionString(Format format) {
        return format.width == Format.NO_VALUE || format.height == Format.NO_VALUE
                ? "" : StringAppendHelper.appendWithSuffix( new StringBuilder(), format.height, "p");
    }

    /**
     * Returns the raw selection-flag bitmask, which buildView tests against
     * C.SELECTION_FLAG_DEFAULT.
     */
    private static int buildSelection(Format format) {
        return format.selectionFlags;

    }
    /**
     * Empty when the format has no id; otherwise the id follows an "id:" prefix.
     */
    private static String buildTrackIdString(Format format) {
        return format.id == null ? "" : FileNameBuilder.create("id:").append(format.id).toString();
    }


    /**
     * With reset, it adopts the given rows and checks only the clicked one. Otherwise, when the
     * group is not adaptive, there is no override, or the override is for another group, it
     * replaces the override with this single track. In the remaining case it toggles the track
     * within the override. onClick clears the override just before calling this, so the
     * single-track branch is the one taken from there.
     */
    public void trackSelected(View view, boolean reset, CheckedTextView[][] tracks){
        isDisabled = false;
        // The tag is the Pair(groupIndex, trackIndex) set in buildView; only supported rows carry
        // one.
        Pair<Integer, Integer> tag = (Pair<Integer, Integer>) view.getTag();
        int groupIndex = tag.first;
        int trackIndex = tag.second;
        if (reset) {
            trackViews = tracks;
            for (int i = 0; i < trackViews[groupIndex].length; i++) {
                trackViews[0][i].setChecked(false);
            }
            trackViews[groupIndex][trackIndex].setChecked(true);
            trackViews[groupIndex][trackIndex].setHighlightColor(Color.parseColor("#0c83bd"));
        } else if (!trackGroupsAdaptive[groupIndex] || override == null
                || override.groupIndex != groupIndex) {
            override = new DefaultTrackSelector.SelectionOverride(groupIndex, trackIndex);

        } else {
            // The checked state is the one updateViews last set, so it tells whether the track is
            // already in the override.
            boolean isEnabled = ((CheckedTextView) view).isChecked();
            int overrideLength = override.length;
            if (isEnabled) {
                // Removing the only remaining track would leave an empty override, so the override
                // is dropped and the renderer is marked disabled instead.
                if (overrideLength == 1) {

                    override = null;
                    isDisabled = true;
                } else {
                    setOverride(groupIndex, getTracksRemoving(override, trackIndex),
                            enableRandomAdaptationView.isChecked());
                }
            } else {
                for (int i = 0; i < trackViews[groupIndex].length; i++) {
                    trackViews[0][i].setChecked(false);
                }
                trackViews[groupIndex][trackIndex].setChecked(true);

                setOverride(groupIndex, getTracksAdding(override, trackIndex),
                        enableRandomAdaptationView.isChecked());
            }
        }
    }

    /**
     * rendererIndex chooses which renderer's track groups are listed; imageView is the anchor the
     * popup drops down from.
     */
    public void showSelectionDialog(Activity activity, CharSequence title,
                                    MappingTrackSelector.MappedTrackInfo mappedTrackInfo, int rendererIndex, ImageView imageView) {
        trackInfo = mappedTrackInfo;
        this.rendererIndex = rendererIndex;
        trackNameProvider = new DefaultTrackNameProvider(activity.getResources());
        trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);
        trackGroupsAdaptive = new boolean[trackGroups.length];

        audioTrack = new ArrayList<>();
        audioTrackList = new ArrayList<>();
        for (int i = 0; i < trackGroups.length; i++) {
            // Computed for each group before any rows exist, because buildView and trackSelected
            // both read these flags.
            trackGroupsAdaptive[i] = adaptiveVideoTrackSelectionFactory != null
                    && mappedTrackInfo.getAdaptiveSupport(rendererIndex, i, false)
                    != RendererCapabilities.ADAPTIVE_NOT_SUPPORTED
                    && trackGroups.get(i).length > 1;
            TrackGroup group = trackGroups.get(i);
            for(int j = 0; j < group.length; j++){
                audioTrackList.add(trackNameProvider.getTrackName(group.getFormat(j)));
                // The name is looked up again for each check. Duplicate names are kept out of
                // audioTrack but stay in audioTrackList.
                if(!audioTrack.contains(trackNameProvider.getTrackName(group.getFormat(j))))
                    audioTrack.add(trackNameProvider.getTrackName(group.getFormat(j)));

            }
        }

        // Starting from the selector's current state makes the popup open on the present choice;
        // buildView may still replace it while start is true.
        DefaultTrackSelector.Parameters parameters = selector.getParameters();
        isDisabled = parameters.getRendererDisabled(rendererIndex);
        override = parameters.getSelectionOverride(rendererIndex, trackGroups);

        buildView(activity.getApplicationContext(), imageView);

    }

    @SuppressLint("InflateParams")
    private View buildView(Context context, ImageView view) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.track_selection_dialog, null);
        ViewGroup root = v.findViewById(R.id.root);

        popup = new PopupWindow(context);
        popup.setContentView(v);
        popup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);

        popup.setOutsideTouchable(true);
        popup.setFocusable(true);

        Drawable background = ContextCompat.getDrawable(context, R.drawable.res_popup_dialog_background);
        popup.setBackgroundDrawable(background);

        Resources r = context.getResources();
        // Converts -20dp to pixels for the vertical drop-down offset, which lifts the popup over
        // the anchor. At a display density of 2.0 this gives -40px.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -20, r.getDisplayMetrics());
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -70, r.getDisplayMetrics());


        // Resolves the theme's selectableItemBackground once so that every row can reuse it as its
        // press feedback; recycle releases the TypedArray.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                new int[]{android.R.attr.selectableItemBackground});
        int selectableItemBackground = a.getResourceId(0, 0);
        a.recycle();

        disableView = (CheckedTextView) inflater.inflate(R.layout.checked_layout_player, root, false);
        disableView.setBackgroundResource(selectableItemBackground);
        disableView.setText("Off");
        disableView.setFocusable(true);
        disableView.setOnClickListener(this);
        disableView.setVisibility(View.VISIBLE);
        // This divider is added even when the Off row below it is not.
        root.addView(inflater.inflate(R.layout.list_divider, root, false));

        if(rendererIndex == 2)
            root.addView(disableView);

        defaultView = (CheckedTextView) inflater.inflate(R.layout.checked_layout_player, root, false);
        defaultView.setBackgroundResource(selectableItemBackground);
        defaultView.setText("Auto");
        defaultView.setFocusable(true);
        defaultView.setOnClickListener(this);
        root.addView(inflater.inflate(R.layout.list_divider, root, false));
        root.addView(defaultView);

        // For subtitles the Auto row is removed again, so only Off is offered; the divider added
        // before it remains.
        if(rendererIndex == 2)
            root.removeView(defaultView);

        boolean haveSupportedTracks = false;
        boolean haveAdaptiveTracks = false;
        trackViews = new CheckedTextView[trackGroups.length][];
        // Rows are built per track group, with one row for each track in the group.
        for (int i = 0; i < trackGroups.length; i++) {
            TrackGroup group = trackGroups.get(i);
            boolean adaptive = trackGroupsAdaptive[i];

            haveAdaptiveTracks |= adaptive;
            trackViews[i] = new CheckedTextView[group.length];
            for (int j = 0; j < group.length; j++) {
                // Puts a divider before the first row of each group.
                if (j == 0) {
                    root.addView(inflater.inflate(R.layout.list_divider, root, false));
                }
                CheckedTextView trackView = (CheckedTextView) inflater
                        .inflate(R.layout.checked_layout_player, root, false);
                trackView.setBackgroundResource(selectableItemBackground);
                // The label is the name of format j.
                trackView.setText(trackNameProvider.getTrackName(group.getFormat(j)));
                int value = buildSelection(group.getFormat(j));
                boolean highlight = (value & C.SELECTION_FLAG_DEFAULT) != 0;
                String p = trackNameProvider.getTrackName(group.getFormat(j));

                // On first display for audio, a track flagged as default or named "Auto" or
                // "Default" becomes a single-track override. A later match in the loop replaces an
                // earlier one, so the last match wins.
                if (start && ((rendererIndex == 1) &&
                        ( highlight || p.equalsIgnoreCase("Auto") || p.equalsIgnoreCase("Default")) )  &&
                        (!adaptive || override == null || override.groupIndex != i)) {
                    override = new DefaultTrackSelector.SelectionOverride(i, j);
                }
                // On first display, subtitles start disabled, so the Off row appears checked.
                if (start && (rendererIndex == 2)) {
                    isDisabled = true;
                }
                // Upper-cases only the first character, turning "english" into "English"; the name
                // must not be empty.
                p = p.substring(0, 1).toUpperCase() + p.substring(1);
                trackView.setText(p);

                String name = trackNameProvider.getTrackName(group.getFormat(j));
                audioTrackList.indexOf(name);
                // Only fully handled formats get a tag and a click listener. Other rows are
                // disabled and untagged, so they never reach trackSelected.
                if (trackInfo.getTrackSupport(rendererIndex, i, j)
                        == RendererCapabilities.FORMAT_HANDLED) {

                    trackView.setFocusable(true);
                    trackView.setTag(Pair.create(i, j));
                    trackView.setOnClickListener(this);
                    haveSupportedTracks = true;
                } else {
                    trackView.setFocusable(false);
                    trackView.setEnabled(false);
                }
                // Stored even when the row is not shown, so the indices in updateViews still match
                // groups and tracks.
                trackViews[i][j] = trackView;

                String trackNameHolder = trackNameProvider.getTrackName(group.getFormat(j));
                // Rows whose provider name equals "Unknown", ignoring case, stay in trackViews but
                // are not added to the layout.
                if(!trackNameHolder.equalsIgnoreCase("Unknown")){
                    root.addView(trackView);
                }
            }
        }

        // Added only when some track is supported and some group is adaptive, and it starts
        // hidden.
        if (haveSupportedTracks && haveAdaptiveTracks) {
            enableRandomAdaptationView = (CheckedTextView) inflater
                    .inflate(android.R.layout.simple_list_item_multiple_choice, root, false);
            enableRandomAdaptationView.setBackgroundResource(selectableItemBackground);
            enableRandomAdaptationView.setText(R.string.enable_random_adaptation);
            enableRandomAdaptationView.setVisibility(View.GONE);
            enableRandomAdaptationView.setOnClickListener(this);
            root.addView(inflater.inflate(R.layout.list_divider, root, false));
            root.addView(enableRandomAdaptationView);
        }



        // Measuring with UNSPECIFIED gives the content's natural width. The x offset then lines up
        // the popup's right edge with the anchor's right edge: a 48px anchor and a 300px popup
        // give -252.
        v.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popup.showAsDropDown(view, view.getWidth() - v.getMeasuredWidth(), (int)px);

        selector.getParameters().getSelectionOverride(1, trackGroups);

        // Syncs the check marks with any override or disabled flag set while the rows were built.
        updateViews();

        return v;
    }

    /**
     * Checks a track row exactly when the override targets its group and contains its track. The
     * random-adaptation row is enabled only when the renderer is on and more than one track is
     * overridden.
     */
    private void updateViews() {
        if(rendererIndex == 2) {
            disableView.setChecked(isDisabled);
        }

        for (int i = 0; i < trackViews.length; i++) {
            for (int j = 0; j < trackViews[i].length; j++) {
                trackViews[i][j].setChecked(override != null && override.groupIndex == i && override.containsTrack(j));
            }
        }
        if (enableRandomAdaptationView != null) {
            boolean enableView = !isDisabled && override != null && override.length > 1;
            enableRandomAdaptationView.setEnabled(enableView);
            enableRandomAdaptationView.setFocusable(enableView);
        }
    }

    /**
     * Builds a new override for groupIndex over the given track indices, replacing the current
     * one.
     */
    public void setOverride(int groupIndex, int[] tracks, boolean enable) {
        int trackCount = tracks.length;
        override = new DefaultTrackSelector.SelectionOverride(groupIndex, tracks);
    }

    @Override
    public void onClick(View view) {
        // Clearing start means a later showSelectionDialog keeps the selector's state instead of
        // reapplying first-display defaults.
        start = false;
        if (view == disableView) {
            isDisabled = true;
            override = null;
            submitValues(null, view);
        } else if (view == defaultView) {
            isDisabled = false;
            override = null;
            submitValues(null, view);
        } else if (view == enableRandomAdaptationView) {
            setOverride(override.groupIndex, override.tracks, !enableRandomAdaptationView
                    .isChecked());
        } else {
            // Clearing first makes trackSelected build a single-track override for the clicked
            // row.
            override = null;
            trackSelected(view, false, trackViews);
            submitValues(trackViews, view);
        }
        updateViews();
    }

    /**
     * Dialog-button callback: it also ends first-display defaults, then chooses between setting
     * and clearing the override on builders from buildUponParameters, based on isDisabled and
     * override.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        start = false;
        if (!isDisabled) {
            selector.buildUponParameters().setRendererDisabled(rendererIndex, isDisabled);
            if (override != null) {

                selector.buildUponParameters().setSelectionOverride(rendererIndex, trackGroups, override);
            } else {

                selector.buildUponParameters().clearSelectionOverrides(rendererIndex);
            }
        }else{
            selector.buildUponParameters().clearSelectionOverrides(rendererIndex);
        }
    }

    private void submitValues(CheckedTextView[][] tracks, View view) {
        // The disabled flag and the override, or its removal, go into one builder, so
        // setParameters applies them together.
        DefaultTrackSelector.Parameters.Builder builder = selector.buildUponParameters().setRendererDisabled(rendererIndex, isDisabled);
        if (override != null) {
            builder.setSelectionOverride(rendererIndex, trackGroups, override);
        } else {
            builder.clearSelectionOverrides(rendererIndex);
        }
        selector.setParameters(builder);

        // tracks is non-null only for track-row clicks, whose views carry the Pair tag; Off and
        // Auto clicks report their own text instead.
        if(tracks != null){
            Pair<Integer, Integer> tag = (Pair<Integer, Integer>) view.getTag();
            int groupIndex = tag.first;
            int trackIndex = tag.second;
            if(rendererIndex == 2){
                 listener.onSubtitleSelected( tracks[groupIndex][trackIndex].getText().toString());
            }else if(rendererIndex == 1){
                listener.onAudioSelected(tracks[groupIndex][trackIndex].getText().toString());
            }

        }else if(view == disableView){
            if(rendererIndex == 2){
                listener.onSubtitleSelected(disableView.getText().toString());
            }else if(rendererIndex == 1){
                listener.onAudioSelected(disableView.getText().toString());
            }
        }else if(view == defaultView){
            if(rendererIndex == 2){
                listener.onSubtitleSelected(defaultView.getText().toString());
            }else if(rendererIndex == 1){
                listener.onAudioSelected(defaultView.getText().toString());
            }
        }



        // The popup is dismissed after every submit, whichever row was chosen.
        popup.dismiss();

    }

    /**
     * Skips empty parts: ("en", "") gives "en", while two non-empty parts go to the helper with ",
     * " between them.
     */
    private static String joinWithSeparator(String first, String second) {
        return first.length() == 0 ? second : (second.length() == 0 ? first
                : StringJoinHelper.join(first, ", ", second));
    }

    /**
     * Video formats get the resolution; audio gets language, channel and rate, bitrate and id;
     * other formats get language, bitrate and id. An empty result becomes "unknown".
     */
    private static String buildTrackName(Format format) {
        String trackName;
        if (MimeTypes.isVideo(format.sampleMimeType)) {
            trackName = buildResolutionString(format);
        } else if (MimeTypes.isAudio(format.sampleMimeType)) {
            trackName = joinWithSeparator(joinWithSeparator(joinWithSeparator(buildLanguageString(format),
                    buildAudioPropertyString(format)), buildBitrateString(format)), buildTrackIdString(format));
        } else {
            trackName = joinWithSeparator(joinWithSeparator(buildLanguageString(format),
                    buildBitrateString(format)), buildTrackIdString(format));
        }
        return trackName.length() == 0 ? "unknown" : trackName;
    }

    /**
     * Copies into an array one longer and appends the new track, so [0, 2] plus 3 gives [0, 2, 3].
     */
    private static int[] getTracksAdding(DefaultTrackSelector.SelectionOverride override, int addedTrack) {
        int[] tracks = override.tracks;
        tracks = Arrays.copyOf(tracks, tracks.length + 1);
        tracks[tracks.length - 1] = addedTrack;
        return tracks;
    }

    /**
     * Builds an array one shorter that holds every track except removedTrack, so [0, 2, 3] minus 2
     * gives [0, 3]. removedTrack must appear in the override exactly once.
     */
    private static int[] getTracksRemoving(DefaultTrackSelector.SelectionOverride override, int removedTrack) {
        int[] tracks = new int[override.length - 1];
        int trackCount = 0;
        for (int i = 0; i < tracks.length + 1; i++) {
            int track = override.tracks[i];
            if (track != removedTrack) {
                tracks[trackCount++] = track;
            }
        }
        return tracks;
    }

    /**
     * Both callbacks receive the displayed text of the chosen row: a track label, "Off" or "Auto".
     */
    public interface SubtitleSelected{
        void onSubtitleSelected(String subtitle);
        void onAudioSelected(String audio);
    }
}
