/*
 * Static hooks shaped like DownloadManager.Listener events, each taking the listener, the manager
 * and the event details; the class holds no state, so the order and number of calls make no
 * difference.
 */
package app.download.support;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.scheduler.Requirements;

/**
 * Every method here has an empty body. Calling one has no effect on the listener, the manager or
 * the download, and all arguments are ignored.
 */
public final class DownloadListenerNotifier {
    /**
     * Because nothing is dereferenced, a null listener, manager, download or exception raises no
     * exception here.
     */
    public static void notifyDownloadError(DownloadManager.Listener listener, DownloadManager downloadManager, Download download, Exception exception) {
    }

    public static void notifyDownloadAdded(DownloadManager.Listener listener, DownloadManager downloadManager, Download download) {
    }

    public static void notifyDownloadsPausedChanged(DownloadManager.Listener listener, DownloadManager downloadManager, boolean downloadsPaused) {
    }

    public static void notifyIdle(DownloadManager.Listener listener, DownloadManager downloadManager) {
    }

    public static void notifyInitialized(DownloadManager.Listener listener, DownloadManager downloadManager) {
    }

    /**
     * The notMetRequirements value is not checked, so zero, a negative number or any bit pattern
     * is accepted the same way.
     */
    public static void notifyRequirementsChanged(DownloadManager.Listener listener, DownloadManager downloadManager, Requirements requirements, int notMetRequirements) {
    }

    public static void notifyWaitingForRequirementsChanged(DownloadManager.Listener listener, DownloadManager downloadManager, boolean waitingForRequirements) {
    }
}
