/*
 * Routes Handler messages to one of five targets. Whichever constructor built this callback stores
 * the target as an Object and tags it with an int code. handleMessage switches on that code, casts
 * the target back to its type, and passes it with the message to a static method on that type.
 * That method's result becomes the handled flag. Both fields are final, so each instance stays
 * bound to one target.
 */
package app.download.support;

import android.os.Handler;
import android.os.Message;

import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;
import com.google.android.exoplayer2.util.ListenerSet;

public final class MessageDispatcher implements Handler.Callback {
    // Selects which target handles the message; set by the constructor used.
    public final int type;
    /**
     * The real class of this object is known only through type, so the cast in handleMessage
     * depends on the two staying paired.
     */
    public final Object target;

    public MessageDispatcher(DownloadHelper.MediaPreparer obj) {
        type = 0;
        target = obj;
    }

    public MessageDispatcher(DownloadManager obj) {
        type = 1;
        target = obj;
    }

    public MessageDispatcher(ConcatenatingMediaSource obj) {
        type = 2;
        target = obj;
    }

    public MessageDispatcher(PlayerNotificationManager obj) {
        type = 3;
        target = obj;
    }

    public MessageDispatcher(ListenerSet obj) {
        type = 4;
        target = obj;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (type) {
            case 0:
                return DownloadHelper.MediaPreparer.a((DownloadHelper.MediaPreparer) target, message);
            case 1:
                return DownloadManager.b((DownloadManager) target, message);
            case 2:
                return ConcatenatingMediaSource.s((ConcatenatingMediaSource) target, message);
            case 3:
                return PlayerNotificationManager.a((PlayerNotificationManager) target, message);
            // Code 4 ends up here, as would any other value, though the constructors only set 0 to
            // 4.
            default:
                return ListenerSet.b((ListenerSet) target, message);
        }
    }
}
