/*
 * Shows one short story, parsed from the JSON argument that newInstance stores. A new ExoPlayer is
 * built and started in onResume and released in onPause, so under the pager's resume-only-current
 * behaviour only the shown page plays. Taps and the end of playback both reach the host activity
 * through PageViewOperator, which decides whether to change page or finish.
 */
package com.gartavia.blacksheepvalue.shortstories.screen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.model.DataItem;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.gson.Gson;

import app.click.StoryClickListener;

/**
 * One short story: its video plays while the page is the current one and moves on at its end; a
 * tap on the left third goes back, one elsewhere moves on.
 */
public class StoryDisplayFragment extends Fragment {
    private DataItem story;
    private ExoPlayer player;

    /**
     * The story travels as JSON in the arguments, which the fragment keeps when it is recreated.
     */
    public static StoryDisplayFragment newInstance(String storyJson) {
        StoryDisplayFragment fragment = new StoryDisplayFragment();
        Bundle arguments = new Bundle();
        arguments.putString("story", storyJson);
        fragment.setArguments(arguments);
        return fragment;
    }

    /** The tap that moves on (StoryClickListener, any kind but 0). */
    public static void onNextClick(StoryDisplayFragment fragment, View view) {
        ((PageViewOperator) fragment.requireActivity()).nextPageView();
    }

    /** The tap that goes back (StoryClickListener kind 0). */
    public static void onPreviousClick(StoryDisplayFragment fragment, View view) {
        ((PageViewOperator) fragment.requireActivity()).backPageView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_story_display, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Parsed here rather than in onResume, which reads story for its URL and so needs this to
        // have run first.
        story = new Gson().fromJson(requireArguments().getString("story"), DataItem.class);
        ((TextView) view.findViewById(R.id.story_title)).setText(story.getTitle());
        view.findViewById(R.id.story_previous).setOnClickListener(new StoryClickListener(this, 0));
        view.findViewById(R.id.story_next).setOnClickListener(new StoryClickListener(this, 1));
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh player on each resume, since onPause releases and drops the previous one.
        player = new ExoPlayer.Builder(requireContext()).build();
        ((StyledPlayerView) requireView().findViewById(R.id.story_player)).setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(story.getShortstoryUrl()));
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                // The isResumed check stops an end event that arrives after the page lost focus
                // from moving the pager; onNextClick never reads the null view.
                if (state == Player.STATE_ENDED && isResumed()) onNextClick(StoryDisplayFragment.this, null);
            }
        });
        player.prepare();
        player.play();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Released on every pause, so a page that is not current holds no player.
        player.release();
        player = null;
    }
}
