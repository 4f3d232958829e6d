package com.gartavia.blacksheepvalue.audioplayer.ui;

import android.content.ComponentName;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.gartavia.blacksheepvalue.audioplayer.MusicService;
import com.gartavia.blacksheepvalue.livevideos.view.LiveChannelFragment;

/**
 * Base of the app's screens that can host the live channel player: it holds the live channel
 * fragment of the screen while one is shown.
 */
public class BaseActivity extends AppCompatActivity {

    public LiveChannelFragment liveChannelFragment;
    private MediaBrowserCompat mediaBrowser;

    /**
     * Connects to MusicService while the screen is started and makes the session's controller the
     * screen's own, which MusicService.playSongs and its other static calls drive.
     */
    @Override
    protected void onStart() {
        super.onStart();
        mediaBrowser = new MediaBrowserCompat(this, new ComponentName(this, MusicService.class), new MediaBrowserCompat.ConnectionCallback() {
            @Override
            public void onConnected() {
                MediaControllerCompat.setMediaController(BaseActivity.this, new MediaControllerCompat(BaseActivity.this, mediaBrowser.getSessionToken()));
                // A controls fragment started before this found no controller; starting it again
                // registers its callback with this one.
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof PlaybackControlsFragment) fragment.onStart();
                }
            }
        }, null);
        mediaBrowser.connect();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mediaBrowser.disconnect();
    }
}
