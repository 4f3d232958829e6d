/*
 * Plays a live stream over WebRTC inside a fragment, with a polled viewer count, play/pause
 * control and a fullscreen mode that moves the player's root view into a full-screen dialog.
 * newInstance puts the stream id, title and other values into static fields, so every instance
 * shares them and the latest call wins. onViewCreated reads those fields, builds the WebRTCClient
 * with this fragment as listener, wires the controls and, when a stream id exists, starts playing
 * and polls the count every 30 seconds. The client reports back through the IWebRTCListener
 * callbacks, and LiveCountPresenter delivers counts through getLiveCountResponse. onStop releases
 * the client, onStart joins again, and onDestroy also cancels polling and dismisses the dialog.
 */
package com.gartavia.blacksheepvalue.livevideos.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.livevideos.presenter.LiveCountPresenter;
import com.gartavia.blacksheepvalue.model.LiveCountResponse;
import com.gartavia.blacksheepvalue.subscription.view.SubscriptionActivity;
import com.gartavia.blacksheepvalue.views.OrientationManager;

import de.tavendo.autobahn.WebSocket;

import io.antmedia.webrtcandroidframework.IWebRTCListener;
import io.antmedia.webrtcandroidframework.WebRTCClient;
import io.antmedia.webrtcandroidframework.apprtc.CallFragment;

import org.webrtc.RendererCommon;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.audio.JavaAudioDeviceModule;

import retrofit2.Response;

public class LiveDemoWebrtcFragment extends Fragment implements IWebRTCListener, ILiveCountView, OrientationManager.OrientationChangeListener {

    /**
     * Null means there is no stream to join: onViewCreated then shows only the play button and
     * starts neither playback nor count polling.
     */
    private static String streamIdVal;
    /**
     * Read once when the class loads: the system property "webrtc.server.url" wins, otherwise the
     * built-in websocket address is used.
     */
    public static final String SERVER_URL = System.getProperty("webrtc.server.url", "wss://webrtc.streaming.example:5443/WebRTCAppEE/websocket");
    private WebRTCClient webRTCClient;
    /**
     * Set to true on every play/pause tap and reset to false by onConnected, onPlayStarted and
     * onDisconnected.
     */
    private boolean playPauseClicked = false;
    private ImageView playPauseButton;
    private boolean keyboardVisible = false;
    private ImageButton fullscreen;
    private FrameLayout rootView, frameRoot;
    /**
     * True only while rootView is hosted in mFullScreenDialog, and the back and fullscreen buttons
     * branch on it.
     */
    private boolean mExoPlayerFullscreen;
    private Dialog mFullScreenDialog;
    private ImageView chatIcon;
    private RelativeLayout backgroundView;
    private LinearLayout messageLayout;
    private RelativeLayout spinnerLayout;
    public LiveCountPresenter liveCountPresenter;
    private Context activityContext;
    private TextView countText;
    private CallFragment callFragment;
    private LinearLayout llSubscribe;
    private TextView tvSubscribe;
    private Button btnSubscribe;
    private static boolean isWatchableValue;
    private ImageView backButton;
    private TextView videoTitle;
    public static String titleValue;
    /**
     * Created only when a stream id is present, which is why onDestroy checks it for null before
     * removing callbacks.
     */
    public Handler countHandler;
    public Runnable countRunnable;
    private OrientationManager orientationManager;
    private int orientation;
    private RelativeLayout viewCountLayout;
    private static StreamStopped streamStoppedValue ;

    /**
     * Callback handed in through newInstance and kept in a static field.
     */
    public interface StreamStopped{
        void onStreamStopped();
    }

    /**
     * Nothing goes into fragment arguments, so a second call to newInstance overwrites the values
     * that an earlier, not yet created instance will read in onViewCreated.
     */
    public static Fragment newInstance(String streamId, boolean isWatchable, String isBroadcasting,String title,StreamStopped streamStoppedValues){
        LiveDemoWebrtcFragment liveDemoWebrtcFragment = new LiveDemoWebrtcFragment();
        streamIdVal = streamId;
        isWatchableValue = isWatchable;
        titleValue=title;
        streamStoppedValue=streamStoppedValues;

        return liveDemoWebrtcFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so onDisconnected and onError have a context for their short messages.
        activityContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.activity_live_webrtc, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // FLAG_SECURE on the activity window keeps the video out of screenshots and non-secure
        // displays. The fullscreen dialog has its own window and gets the same flag in
        // initFullscreenDialog.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The audio-record callbacks are left empty because this fragment only plays a stream and
        // never captures audio.
        webRTCClient = new WebRTCClient(this, getActivity(), new JavaAudioDeviceModule.AudioRecordStateCallback() {
            @Override
            public void onWebRtcAudioRecordStart() {

            }

            @Override
            public void onWebRtcAudioRecordStop() {

            }
        });

        liveCountPresenter = new LiveCountPresenter(this);
        final SurfaceViewRenderer cameraRenderer = view.findViewById(R.id.camera_view_renderer);
        SurfaceViewRenderer pipRenderer = view.findViewById(R.id.pip_view_renderer);
        playPauseButton = view.findViewById(R.id.start_stream);
        webRTCClient.setVideoRenderers(pipRenderer, cameraRenderer);
        // The extra must be on the activity intent before init runs, because the same intent is
        // passed to webRTCClient.init further down and in onStart. It also guarantees that
        // getExtras() in the subscribe handler is non-null.
        getActivity().getIntent().putExtra("org.appspot.apprtc.CAPTURETOTEXTURE", true);
        fullscreen = view.findViewById(R.id.live_fullscreen);
        rootView = view.findViewById(R.id.root);
        frameRoot = view.findViewById(R.id.frame_root);
        chatIcon = view.findViewById(R.id.chat_icon);
        messageLayout = view.findViewById(R.id.message_layout);
        backgroundView = view.findViewById(R.id.viewbg);
        countText = view.findViewById(R.id.count_text);
        llSubscribe = view.findViewById(R.id.ll_subscribe);
        tvSubscribe = view.findViewById(R.id.tv_subscribe);
        btnSubscribe = view.findViewById(R.id.button_subscribe);
        videoTitle = view.findViewById(R.id.video_title);
        viewCountLayout = view.findViewById(R.id.view_count_layout);
        spinnerLayout = view.findViewById(R.id.spinner_layout);

        // The shared OrientationManager reports rotations to onOrientationChanged. onStop
        // unregisters it and onStart registers it again.
        orientationManager = OrientationManager.getInstance(getContext());
        orientationManager.setOrientationChangedListener(this);
        orientationManager.enable();

        // Must run before any fullscreen tap, because openFullscreenDialog and
        // closeFullscreenDialog dereference mFullScreenDialog.
        initFullscreenDialog();

        backButton = (ImageView) view.findViewById(R.id.back_button_player);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In inline mode back finishes the activity with its transition, while in
                // fullscreen it only returns the player to the inline layout.
                if (!isExoPlayerFullscreen(LiveDemoWebrtcFragment.this)) {
                    getActivity().supportFinishAfterTransition();
                } else {
                    exitFullscreen(LiveDemoWebrtcFragment.this);
                }
            }
        });

        fullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isExoPlayerFullscreen(LiveDemoWebrtcFragment.this)) {
                    enterFullscreen(LiveDemoWebrtcFragment.this);
                } else {
                    exitFullscreen(LiveDemoWebrtcFragment.this);
                }
            }
        });

        chatIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon shows ic_chat_on while the messages are hidden and ic_chat_off while
                // they are shown.
                if (getMessageLayout(LiveDemoWebrtcFragment.this).getVisibility() == View.VISIBLE) {
                    getMessageLayout(LiveDemoWebrtcFragment.this).setVisibility(View.GONE);
                    getChatIcon(LiveDemoWebrtcFragment.this).setImageResource(R.drawable.ic_chat_on);
                } else {
                    getMessageLayout(LiveDemoWebrtcFragment.this).setVisibility(View.VISIBLE);
                    getChatIcon(LiveDemoWebrtcFragment.this).setImageResource(R.drawable.ic_chat_off);
                }
            }
        });

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The new visibility is taken from the spinner alone, and all four overlay views
                // follow it. For example, if the spinner is VISIBLE, all four become GONE, and the
                // next tap makes all four VISIBLE again.
                int view = getSpinnerLayout(LiveDemoWebrtcFragment.this).getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;

                getPlayPauseButton(LiveDemoWebrtcFragment.this).setVisibility(view);
                getFullscreen(LiveDemoWebrtcFragment.this).setVisibility(view);
                getSpinnerLayout(LiveDemoWebrtcFragment.this).setVisibility(view);
                getBackgroundView(LiveDemoWebrtcFragment.this).setVisibility(view);

                if (Utils.getKeyboardShowing()) {
                    hideKeyboard(v);
                }
            }
        });

        if (streamIdVal != null) {

            // Refresh the viewer count every 30 seconds
            countHandler = new Handler();
            // The runnable posts itself again on every run, so polling continues at 30 000 ms
            // intervals until onDestroy removes it. The first immediate count request comes from
            // onPlayStarted.
            countRunnable = new Runnable() {
                @Override
                public void run() {
                    liveCountPresenter.onGetLiveCount(getStreamId());
                    countHandler.postDelayed(this, 1000 * 30);
                }
            };

            countHandler.postDelayed(countRunnable, 1000 * 30);

            // Joins the stream in "play" mode at SERVER_URL and then starts receiving at once,
            // without waiting for a tap.
            webRTCClient.init(SERVER_URL, streamIdVal, "play", "tokenId", getActivity().getIntent());
            webRTCClient.startStream();

        } else {
            playPauseButton.setVisibility(View.VISIBLE);
            playPauseButton.setImageResource(R.drawable.ic_play_arrow_black_24dp);
        }
        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startStreaming();
            }
        });


        videoTitle.setText(titleValue);

        btnSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //To Fetch Subscription Courses Detail
                Intent intent = new Intent(getActivity(), SubscriptionActivity.class);
                intent.putExtra("title", "Subscription Details");
                intent.putExtra("course_id", 0);
                intent.putExtra("fromDetail", true);
                // getExtras() is non-null here because onViewCreated already put an extra on this
                // intent. A missing course_name becomes "".
                intent.putExtra("course_name", getActivity().getIntent().getExtras().getString("course_name", ""));
                // Started through the activity, so the result for request code 203 goes to the
                // activity's onActivityResult, not to this fragment.
                getActivity().startActivityForResult(intent, 203);
            }
        });
    }

    /**
     * The rotation is acted on only when the system auto-rotate setting is 1. With auto-rotate
     * off, the orientation is stored but only the fullscreen button switches modes. Landscape
     * opens the fullscreen dialog, and any other value forces portrait and closes it.
     */
    @Override
    public void onOrientationChanged(int orientation) {
        this.orientation = orientation;
        Logger.logInfo("onOrientationChanged orientation :: "+this.orientation);
        int sensor = Settings.System.getInt(getActivity().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        if (sensor == 1) {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                openFullscreenDialog();
            } else {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                closeFullscreenDialog();
            }
        }
    }

    /**
     * These static helpers only read a field of the given fragment or forward to its instance
     * method. The anonymous listeners call them with LiveDemoWebrtcFragment.this.
     */
    private static boolean isExoPlayerFullscreen(LiveDemoWebrtcFragment fragment) {
        return fragment.mExoPlayerFullscreen;
    }

    private static ImageView getChatIcon(LiveDemoWebrtcFragment fragment) {
        return fragment.chatIcon;
    }

    private static ImageButton getFullscreen(LiveDemoWebrtcFragment fragment) {
        return fragment.fullscreen;
    }

    private static RelativeLayout getBackgroundView(LiveDemoWebrtcFragment fragment) {
        return fragment.backgroundView;
    }

    private static RelativeLayout getSpinnerLayout(LiveDemoWebrtcFragment fragment) {
        return fragment.spinnerLayout;
    }

    private static LinearLayout getMessageLayout(LiveDemoWebrtcFragment fragment) {
        return fragment.messageLayout;
    }

    private static ImageView getPlayPauseButton(LiveDemoWebrtcFragment fragment) {
        return fragment.playPauseButton;
    }

    private static void exitFullscreen(LiveDemoWebrtcFragment fragment) {
        fragment.closeFullscreenDialog();
    }

    private static void enterFullscreen(LiveDemoWebrtcFragment fragment) {
        fragment.openFullscreenDialog();
    }

    /**
     * rootView must first be removed from its current parent, the dialog, because a view that
     * still has a parent cannot be added to frameRoot. Chat, messages and title are shown only in
     * fullscreen, so they are hidden here.
     */
    private void closeFullscreenDialog() {
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ((ViewGroup) rootView.getParent()).removeView(rootView);
        ((FrameLayout) frameRoot).addView(rootView);
        mExoPlayerFullscreen = false;
        chatIcon.setVisibility(View.GONE);
        messageLayout.setVisibility(View.GONE);
        videoTitle.setVisibility(View.GONE);
        mFullScreenDialog.dismiss();
        fullscreen.setImageResource(R.drawable.exo_ic_fullscreen_enter);
    }

    /**
     * Static, so each polling tick sends whatever streamIdVal holds at that moment.
     */
    private static String getStreamId() {
        return streamIdVal;
    }

    private void initFullscreenDialog() {

        // Back inside the dialog first moves the player back inline and resets the flag, then lets
        // the dialog's default back handling run.
        mFullScreenDialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
            public void onBackPressed() {
                if (isExoPlayerFullscreen(LiveDemoWebrtcFragment.this))
                    exitFullscreen(LiveDemoWebrtcFragment.this);
                super.onBackPressed();
            }
        };

        mFullScreenDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

    }

    private void openFullscreenDialog() {
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        ((ViewGroup) rootView.getParent()).removeView(rootView);
        // rootView is detached from frameRoot first and then fills the dialog, because
        // MATCH_PARENT is used for both dimensions.
        mFullScreenDialog.addContentView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mExoPlayerFullscreen = true;
        chatIcon.setVisibility(View.VISIBLE);
        videoTitle.setVisibility(View.VISIBLE);
        messageLayout.setVisibility(View.VISIBLE);
        fullscreen.setImageResource(R.drawable.exo_ic_fullscreen_exit);
        mFullScreenDialog.show();
    }
    @Override
    public void getLiveCountResponse(Response<LiveCountResponse> response) {
        // A count of zero or less hides the whole count layout. For example, 0 hides it, while any
        // positive count is shown after formatting by Utils.withSuffix.
        if (response.body().getTotalWatchCount() <= 0) {
            viewCountLayout.setVisibility(View.GONE);
        } else {
            viewCountLayout.setVisibility(View.VISIBLE);
            countText.setText(Utils.withSuffix(response.body().getTotalWatchCount()));
        }
    }

    /**
     * Hides the soft keyboard using the window token of the tapped view, with no extra flags.
     */
    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The view must be a Button, or the casts fail. Its label flips between the two states
     * according to the client's isRecording.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void startRecording(View view) {
        //if not recording
        if (!webRTCClient.isRecording()) {
            ((Button) view).setText("Stop Recording");
            webRTCClient.startRecording(null, 800000, 64000);
        } else {
            webRTCClient.stopRecording();
            ((Button) view).setText("Start Recording");
        }
    }

    /**
     * Whether to start or stop is decided by the client's isStreaming, not by the icon. The icon
     * shows pause while playing and play while stopped.
     */
    public void startStreaming() {
        if (!webRTCClient.isStreaming()) {
            playPauseButton.setImageResource(R.drawable.ic_pause_black_24dp);
            playPauseClicked = true;
            webRTCClient.startStream();
        } else {
            playPauseButton.setImageResource(R.drawable.ic_play_arrow_black_24dp);
            playPauseClicked = true;
            webRTCClient.stopStream();
        }
    }

    /**
     * Aspect-fill scaling crops the video to cover the renderer. The count is requested
     * immediately here, so the viewer does not wait for the first 30-second poll.
     */
    @Override
    public void onPlayStarted() {
        playPauseClicked = false;
        webRTCClient.switchVideoScaling(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
        if (streamIdVal != null) {
            liveCountPresenter.onGetLiveCount(streamIdVal);
        }
    }

    @Override
    public void onConnected() {
        playPauseClicked = false;
    }

    /**
     * getActivity() can be null when the callback arrives after the fragment has detached, so the
     * message is skipped then. The play button is always shown again so a tap can reconnect.
     */
    @Override
    public void onDisconnected() {
        if (getActivity() != null) {
            Logger.showShortMessage(activityContext, getActivity().getString(R.string.live_unavailable_msg));
        }
        if (playPauseClicked) {
            playPauseClicked = false;
        }
        playPauseButton.setVisibility(View.VISIBLE);
        playPauseButton.setImageResource(R.drawable.ic_play_arrow_black_24dp);
    }

    @Override
    public void onPublishStarted() {

    }

    @Override
    public void onPlayFinished() {

    }

    @Override
    public void onPublishFinished() {

    }

    @Override
    public void noStreamExistsToPlay() {

    }

    /**
     * The client's description is shown as a short message prefixed with "Error: ".
     */
    @Override
    public void onError(String description) {
        Logger.showShortMessage(activityContext, "Error: " + description);
    }

    @Override
    public void onSignalChannelClosed(WebSocket.WebSocketConnectionObserver.WebSocketCloseNotification code) {

    }

    @Override
    public void onSurfaceInitialized() {

    }

    /**
     * The stream stops and resources are released on every onStop, and onStart joins it again.
     * The viewer-count polling is left running until onDestroy.
     */
    @Override
    public void onStop() {
        super.onStop();
        webRTCClient.stopStream();
        // Recording is stopped only when the client reports one is running.
        if (webRTCClient.isRecording()) {
            webRTCClient.stopRecording();
        }
        webRTCClient.releaseResources();
        // Unregistering and disabling the manager stops rotations from opening or closing the
        // dialog while the fragment is not visible.
        orientationManager.setOrientationChangedListener(null);
        orientationManager.disable();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers again what onStop removed. On the first start this repeats the registration
        // made in onViewCreated.
        orientationManager.setOrientationChangedListener(this);
        orientationManager.enable();
        // The stream that onStop stopped and released joins again on return.
        if (streamIdVal != null && !webRTCClient.isStreaming()) {
            webRTCClient.init(SERVER_URL, streamIdVal, "play", "tokenId", getActivity().getIntent());
            webRTCClient.startStream();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Repeats the stop and release done in onStop, then cancels the polling runnable, which
        // exists only when a stream id was set.
        webRTCClient.stopStream();
        if (webRTCClient.isRecording()) {
            webRTCClient.stopRecording();
        }
        orientationManager.setOrientationChangedListener(null);
        webRTCClient.releaseResources();
        if (countHandler != null) {
            countHandler.removeCallbacks(countRunnable);
        }
        // A dialog still showing when the fragment is destroyed would leak its window, so it is
        // dismissed here.
        if (mFullScreenDialog != null && mFullScreenDialog.isShowing()) {
            mFullScreenDialog.dismiss();
        }
    }
}
