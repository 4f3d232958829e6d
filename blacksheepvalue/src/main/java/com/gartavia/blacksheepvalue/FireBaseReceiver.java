package com.gartavia.blacksheepvalue;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.blacksheepvalue.localdb.AppDatabase;
import com.gartavia.blacksheepvalue.localdb.NotificationUpdateCount;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.navigationdrawer.view.MainActivity;
import com.gartavia.blacksheepvalue.tokenrefresh.presenter.TokenRefreshPresenter;
import com.gartavia.blacksheepvalue.tokenrefresh.view.ITokenRefreshView;

import java.io.IOException;
import java.util.Random;

import retrofit2.Response;

/**
 * Receives push messages and token changes. It is also the view for a token-refresh presenter, but
 * both presenter callbacks are left empty.
 */
public class FireBaseReceiver extends FirebaseMessagingService implements ITokenRefreshView {

    private static final String TAG = FireBaseReceiver.class.getSimpleName();
    private static final String CHANNEL_ID = "com.gartavia.blacksheepvalue.NOTIFICATION_CHANNEL_ID";
    private NotificationManager notificationManager;

    /**
     * Notification channels exist only from API 26 on, so the caller checks the SDK level before
     * calling this.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createNotificationChannel(String id) {

        // The channel is created only the first time; later messages reuse it under the same id.
        if (notificationManager.getNotificationChannel(id) == null) {
            CharSequence name = getString(R.string.notification_channel);
            String description = getString(R.string.notification_channel_description);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(id, name, importance);
            channel.setDescription(description);
            notificationManager.createNotificationChannel(channel);
        }


    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Messages are shown only when the "notification" preference is true. A missing preference
        // counts as off.
        if (AppController.getBooleanPreference("notification",
                Boolean.FALSE)) {
            pushNotification(remoteMessage.getData().get(getString(R.string.notification_message)),
                    remoteMessage.getData().get(getString(R.string.notification_message_type)),
                    remoteMessage.getData().get(getString(R.string.notification_video_id)));
        }

    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        // The new token goes to the server only for a logged-in user, but it is stored locally in
        // every case.
        if (AppController.getBooleanPreference("logged_in", Boolean.FALSE)) {
            TokenRefreshPresenter tokenRefreshPresenter = new TokenRefreshPresenter(this);
            tokenRefreshPresenter.onTokenRefresh(s, "Android");
        }
        AppController.storeStringPreferences("mobile_device_id", s);
    }

    /**
     * Returns 0 to 999. It is used as the PendingIntent request code, so a new notification's
     * extras do not overwrite an earlier one's.
     */
    private int getRandomNumber() {
        Random random = new Random();
        return random.nextInt(1000);
    }


    @Override
    public void onSuccessPresenter(boolean isInserted, Response<UserResponse> response) throws IOException {

    }

    @Override
    public void onFailurePresenter(String status) throws IOException {

    }

    private void pushNotification(String message, String type, String video_id) {
        NotificationCompat.Builder builder;
        PendingIntent pendingIntent;
        int random = getRandomNumber();

        int intCount = 0;
        intCount = AppController.getIntegerPreferences(getString(R.string.notification_count), 0);

        // A negative stored count is reset to 0 before the increment, so the stored count is at
        // least 1 after any message.
        if (intCount < 0) {
            intCount = 0;
            AppController.storeIntegerPreference(getString(R.string.notification_count), intCount);
        }
        intCount++;
        AppController.storeIntegerPreference(getString(R.string.notification_count), intCount);

        // This must be set before the channel step, because createNotificationChannel reads this
        // field.
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            createNotificationChannel(CHANNEL_ID);
        }

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(message);
        builder = new NotificationCompat.Builder(this, CHANNEL_ID);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setDefaults(Notification.DEFAULT_SOUND);
        builder.setContentTitle(getString(R.string.name));
        builder.setColor(ContextCompat.getColor(this, R.color.blue));
        builder.setContentText(message);
        builder.setStyle(bigTextStyle);

        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("live", type);
        intent.putExtra("video_id", video_id);

        // FLAG_IMMUTABLE exists only from API 23. FLAG_UPDATE_CURRENT puts this intent's extras
        // into any matching pending intent.
        pendingIntent = PendingIntent.getActivity(this, random, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE :
                PendingIntent.FLAG_UPDATE_CURRENT);


        builder.setContentIntent(pendingIntent);

        // The notification id is the numeric video id, so a later message for the same video
        // replaces the earlier one in the tray. video_id must be a decimal integer string here.
        notificationManager.notify(Integer.valueOf(video_id), builder.build());


        // Tells in-app listeners to refresh the unread count that was just stored.
        Intent getCount = new Intent(getString(R.string.get_chat_unread_count));

        // Broadcast it so it is only available within the app.
        LocalBroadcastManager.getInstance(this).sendBroadcast(getCount);

        // Records the video id in the local database so the app can track notified videos.
        NotificationUpdateCount notificationUpdateCount = new NotificationUpdateCount();
        notificationUpdateCount.setVideoId(Integer.parseInt(video_id));
        AppDatabase.getAppDatabase(this).notificationDao().insertAll(notificationUpdateCount);

    }

}
