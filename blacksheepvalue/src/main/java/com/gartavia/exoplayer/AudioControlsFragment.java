/*
 * Serves as the playback controls panel by supplying its layout and binding the inherited button,
 * title, artist, album art and close views of PlaybackControlsFragment. It also creates a
 * ListenDurationPresenter with itself as the view while binding.
 */
package com.gartavia.exoplayer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.audioplayer.ui.PlaybackControlsFragment;
import com.gartavia.listendurationapi.presenter.ListenDurationPresenter;
import com.gartavia.listendurationapi.view.IListenDurationView;

public class AudioControlsFragment extends PlaybackControlsFragment implements IListenDurationView {

    private ListenDurationPresenter listenDurationPresenter;

    @Override
    public View getFragmentView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // attachToRoot false returns the unattached view; the container only supplies layout
        // params.
        return inflater.inflate(R.layout.fragment_playback, container, false);
    }

    @Override
    public void bindViews(View view) {
        nextButton = (ImageView) view.findViewById(R.id.next);
        prevButton = (ImageView) view.findViewById(R.id.prev);
        playPauseButton = (ImageView) view.findViewById(R.id.play_pause);
        titleView = (TextView) view.findViewById(com.hbb20.R.id.title);
        artistView = (TextView) view.findViewById(R.id.artist);
        albumArt = (ImageView) view.findViewById(R.id.album_art);
        closeButton = (ImageView) view.findViewById(R.id.ivCloseButton);
        // Created while binding, so the presenter exists only after bindViews has run, and a new
        // one replaces the old one each time it runs.
        listenDurationPresenter = new ListenDurationPresenter(this);
    }

    @Override
    public void onSongChangedByNextOrPreviousButton(String musicId, String musicSerialNumber) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
