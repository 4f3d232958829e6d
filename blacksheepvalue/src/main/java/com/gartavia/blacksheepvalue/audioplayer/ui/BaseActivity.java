package com.gartavia.blacksheepvalue.audioplayer.ui;

import androidx.appcompat.app.AppCompatActivity;

import com.gartavia.blacksheepvalue.livevideos.view.LiveChannelFragment;

/**
 * Base of the app's screens that can host the live channel player: it holds the live channel
 * fragment of the screen while one is shown.
 */
public class BaseActivity extends AppCompatActivity {

    public LiveChannelFragment liveChannelFragment;
}
