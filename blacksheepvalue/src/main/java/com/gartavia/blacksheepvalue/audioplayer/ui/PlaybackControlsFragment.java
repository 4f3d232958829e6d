/*
 * Mini player controls that drive whatever MediaControllerCompat the hosting activity holds.
 * onCreateView asks the subclass for the view and its widgets, then wires the four buttons to
 * transport controls. onStart registers a callback and paints the current metadata and state, and
 * onStop removes that callback. Every button and the callback go through controller(), so nothing
 * works until the activity has a controller, and clicks made before then are dropped.
 */
package com.gartavia.blacksheepvalue.audioplayer.ui;

import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gartavia.blacksheepvalue.R;

/**
 * Small player controls over the hosting screen's media controller: shows the playing item's
 * title and artist and sends play, pause, next, previous and stop. A subclass supplies the layout
 * and finds the views.
 */
public abstract class PlaybackControlsFragment extends Fragment {

    /**
     * Set by bindViews. onCreateView and the show methods dereference the buttons, the title and
     * the artist view, so a subclass must assign all of them except albumArt, which this class
     * never reads.
     */
    protected ImageView albumArt;
    protected TextView artistView;
    protected TextView titleView;
    protected ImageView closeButton;
    protected ImageView nextButton;
    protected ImageView prevButton;
    protected ImageView playPauseButton;

    /**
     * A single instance, so onStop unregisters exactly the callback that onStart registered.
     */
    private final MediaControllerCompat.Callback callback = new MediaControllerCompat.Callback() {
        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            showState(state);
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            showMetadata(metadata);
        }
    };

    public abstract View getFragmentView(LayoutInflater inflater, ViewGroup container, Bundle bundle);

    public abstract void bindViews(View view);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getFragmentView(inflater, container, savedInstanceState);
        // Must run before the listeners below, because they read the fields that bindViews fills.
        bindViews(view);
        // Toggles playback: only STATE_PLAYING sends pause, and any other state, or no state yet,
        // sends play.
        playPauseButton.setOnClickListener(v -> {
            MediaControllerCompat controller = controller();
            if (controller == null) return;
            PlaybackStateCompat state = controller.getPlaybackState();
            if (state != null && state.getState() == PlaybackStateCompat.STATE_PLAYING) {
                controller.getTransportControls().pause();
            } else {
                controller.getTransportControls().play();
            }
        });
        nextButton.setOnClickListener(v -> { if (controller() != null) controller().getTransportControls().skipToNext(); });
        prevButton.setOnClickListener(v -> { if (controller() != null) controller().getTransportControls().skipToPrevious(); });
        closeButton.setOnClickListener(v -> { if (controller() != null) controller().getTransportControls().stop(); });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Null until the activity's media browser connects; BaseActivity then calls onStart again,
        // so the callback is registered late rather than never.
        MediaControllerCompat controller = controller();
        if (controller != null) {
            controller.registerCallback(callback);
            // The callback reports only changes, so the views are filled here from the current
            // values.
            showMetadata(controller.getMetadata());
            showState(controller.getPlaybackState());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        MediaControllerCompat controller = controller();
        if (controller != null) {
            controller.unregisterCallback(callback);
        }
    }

    private MediaControllerCompat controller() {
        return MediaControllerCompat.getMediaController(requireActivity());
    }

    private void showMetadata(MediaMetadataCompat metadata) {
        // Null metadata keeps the previous title and artist on screen.
        if (metadata == null) return;
        titleView.setText(metadata.getDescription().getTitle());
        artistView.setText(metadata.getDescription().getSubtitle());
    }

    private void showState(PlaybackStateCompat state) {
        boolean playing = state != null && state.getState() == PlaybackStateCompat.STATE_PLAYING;
        playPauseButton.setImageResource(playing ? R.drawable.ic_pause_black : R.drawable.ic_play_black);
    }
}
