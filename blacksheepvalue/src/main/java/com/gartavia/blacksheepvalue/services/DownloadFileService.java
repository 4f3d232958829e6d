/*
 * Downloads a word, pdf or audio file through the system DownloadManager into a per-user folder on
 * external storage, and reports download states as toasts. onHandleIntent reads the URL, type,
 * folder and title extras and posts getOutputMedia to the main thread. getOutputMedia checks that
 * the target stays inside the app folder, enqueues the request unless the file exists, and
 * registers downloadReceiver. That receiver, created in onCreate, shows a finished download's
 * status through onReceiverProcessing, and on a notification click it records the id and offers a
 * cancel dialog. notificationId is the state shared between the receiver and cancelFileDownload.
 */
package com.gartavia.blacksheepvalue.services;

import android.app.DownloadManager;
import android.app.IntentService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.gartavia.blacksheepvalue.R;

import java.io.File;
import java.io.IOException;

public class DownloadFileService extends IntentService {

    /**
     * Set only inside getOutputMedia, so onReceiverProcessing and cancelFileDownload depend on
     * getOutputMedia having run first.
     */
    private DownloadManager downloadManager;
    private long notificationId;
    /**
     * Assigned in onCreate; publishResults registers it for completion and click broadcasts.
     */
    public BroadcastReceiver downloadReceiver;


    /**
     * Looks up one download by id. An id the manager does not know gives an empty cursor, and the
     * method returns without a toast. The status then picks the toast, and only failed and paused
     * states pass their reason code on to a helper that turns it into text.
     */
    private void onReceiverProcessing(long longExtra) {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(longExtra);
        Cursor cursor = downloadManager.query(query);
        if (!cursor.moveToFirst()) {
            return;
        }
        // "status" and "reason" are the values of DownloadManager.COLUMN_STATUS and COLUMN_REASON.
        int columnIndex = cursor.getColumnIndex("status");
        int columnReason = cursor.getColumnIndex("reason");

        int status = cursor.getInt(columnIndex);
        int reason = cursor.getInt(columnReason);

        switch (status) {
            case DownloadManager.STATUS_FAILED:
                // Download failed.
                downloadFailedReason(reason);
                break;
            case DownloadManager.STATUS_PAUSED:
                // Download paused.
                downloadPausedReason(reason);
                break;
            case DownloadManager.STATUS_PENDING:
                Toast.makeText(this, R.string.notification_pending_message, Toast.LENGTH_LONG).show();
                break;
            case DownloadManager.STATUS_RUNNING:
                Toast.makeText(this, R.string.notification_running_message, Toast.LENGTH_LONG).show();
                break;
            case DownloadManager.STATUS_SUCCESSFUL:
                Toast.makeText(this, R.string.download_success_message, Toast.LENGTH_LONG).show();
                break;
        }

    }


    public DownloadFileService() {
        // The name given to IntentService names its worker thread; DOWNLOAD_FILES holds the same
        // text.
        super("DownloadFiles");
    }


    /**
     * Maps five known error codes to message texts; any other code is handed to failureSwitch.
     */
    private void downloadFailedReason(int reason) {
        String failureReason = getString(R.string.file_error);
        switch (reason) {
            case DownloadManager.ERROR_CANNOT_RESUME:
                failureReason = getString(R.string.cannot_resume);
                break;
            case DownloadManager.ERROR_DEVICE_NOT_FOUND:
                failureReason = getString(R.string.not_found);
                break;
            case DownloadManager.ERROR_FILE_ALREADY_EXISTS:
                failureReason = getString(R.string.already_exist);
                break;
            case DownloadManager.ERROR_FILE_ERROR:
                failureReason = getString(R.string.error_file);
                break;
            case DownloadManager.ERROR_HTTP_DATA_ERROR:
                failureReason = getString(R.string.http_data_error);
                break;
            default:
                failureSwitch(reason);
        }
        Toast.makeText(this, getString(R.string.failed_message) + failureReason, Toast.LENGTH_LONG).show();
    }

    /**
     * Second table for the remaining error codes; a code that matches none of the four cases keeps
     * the invalid_url text.
     */
    private void failureSwitch(int reason) {
        String failureReason = getString(R.string.invalid_url);
        switch (reason) {
            case DownloadManager.ERROR_UNKNOWN:
                failureReason = getString(R.string.error_unknown);
                break;
            case DownloadManager.ERROR_INSUFFICIENT_SPACE:
                failureReason = getString(R.string.insufficient_space);
                break;
            case DownloadManager.ERROR_TOO_MANY_REDIRECTS:
                failureReason = getString(R.string.too_many_erro);
                break;
            case DownloadManager.ERROR_UNHANDLED_HTTP_CODE:
                failureReason = getString(R.string.unknown_handle_error);
                break;
        }
        Toast.makeText(this, getString(R.string.failed_message) + failureReason, Toast.LENGTH_LONG).show();
    }

    /**
     * A reason outside the four paused codes leaves the suffix empty, so the toast shows only the
     * paused prefix.
     */
    private void downloadPausedReason(int reason) {
        String reasonPaused = "";
        switch (reason) {
            case DownloadManager.PAUSED_QUEUED_FOR_WIFI:
                reasonPaused = getString(R.string.paused_queue);
                break;
            case DownloadManager.PAUSED_UNKNOWN:
                reasonPaused = getString(R.string.paused_unknown);
                break;
            case DownloadManager.PAUSED_WAITING_FOR_NETWORK:
                reasonPaused = getString(R.string.waiting_for_network);
                break;
            case DownloadManager.PAUSED_WAITING_TO_RETRY:
                reasonPaused = getString(R.string.paused_retry);
                break;
        }
        Toast.makeText(this, getString(R.string.paused_message) + reasonPaused, Toast.LENGTH_LONG).show();
    }

    /**
     * Subscribes downloadReceiver to DownloadManager's completion and notification-click
     * broadcasts. getOutputMedia calls this on every request, whether or not a download was
     * queued.
     */
    private void publishResults() {
        IntentFilter downloadComplete = new IntentFilter();
        downloadComplete.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        downloadComplete.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        registerReceiver(downloadReceiver, downloadComplete);
    }


    /**
     * The positive button only closes the dialog; the negative button cancels the download held in
     * notificationId and then closes it.
     */
    public void cancelDialog() {
        AlertDialog.Builder dialogCancel = new AlertDialog.Builder(this);
        dialogCancel.setMessage(R.string.dialog_pause);
        dialogCancel.setPositiveButton(R.string.dialog_close, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialogCancel.setNegativeButton(R.string.dialog_cancel_download, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancelFileDownload();
                dialog.dismiss();
            }
        });
        AlertDialog cancelAlertDialog = dialogCancel.create();
        cancelAlertDialog.show();
    }

    /**
     * Removes notificationId, the download whose notification was clicked.
     */
    public void cancelFileDownload() {
        // DownloadManager.remove stops the download if it is still running and deletes any file it
        // has written.
        downloadManager.remove(notificationId);
        Toast.makeText(this, R.string.error_message_cancelled, Toast.LENGTH_SHORT).show();
    }

    public static final String DOWNLOAD_FILES = "DownloadFiles";



    /**
     * These static accessors let the anonymous receiver reach instance state. notificationId holds
     * the id from the latest broadcast, or 0 when a completion lacks the extra.
     */
    public static long getNotificationId(DownloadFileService service) {
        return service.notificationId;
    }

    public static void setNotificationId(DownloadFileService service, long notificationId) {
        service.notificationId = notificationId;
    }

    public static void processDownloadStatus(DownloadFileService service, long notificationId) {
        service.onReceiverProcessing(notificationId);
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links, so a segment such as "../x"
     * that climbs out of the folder fails. The trailing separator stops a sibling from matching as
     * a plain prefix: with folder /sdcard/App, the target /sdcard/App2/a does not start with
     * "/sdcard/App/". The folder itself also fails, and an IOException counts as outside.
     */
    private static boolean isInsideFolder(File folder, File target) {
        try {
            String base = folder.getCanonicalPath() + File.separator;
            return target.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * name picks the extension, description and first are the two folder segments, and last is
     * both the file's base name and the notification title.
     */
    public void getOutputMedia(String url, String name, String first, String last, String description) {
        File thisFolder = new File(Environment.getExternalStorageDirectory(),
                getResources().getString(R.string.name));
        if (!thisFolder.exists()) {
            thisFolder.mkdirs();
        }

        String separator = File.separator;
        // Target folder: <app folder>/<user id>/<path>
        File file1 = new File(new StringBuilder()
                .append(Environment.getExternalStorageDirectory())
                .append(separator)
                .append(getResources().getString(R.string.name))
                .append(separator)
                .append(description)
                .append(separator)
                .append(first)
                .toString());
        // A folder outside the app folder ends the call with no toast, before any folder is made
        // and before the receiver is registered.
        if (!isInsideFolder(thisFolder, file1)) {
            return;
        }
        if (!file1.exists()) {
            file1.mkdirs();
        }

        String namesave = "";
        // Only "word" and "pdf" are matched, and every other type saves as .mp3. For example, name
        // "pdf" with last "Lesson1" gives "Lesson1.pdf".
        if (name.equals("word")) {
            namesave = last + ".doc";
        } else if (name.equals("pdf")) {
            namesave = last + ".pdf";
        } else {
            namesave = last + ".mp3";
        }

        String path = "";

        // Checking the full path as well catches a last value such as "../../x", which the folder
        // check above cannot see.
        path = new StringBuilder()
                .append(Environment.getExternalStorageDirectory())
                .append(separator)
                .append(getResources().getString(R.string.name))
                .append(separator)
                .append(description)
                .append(separator)
                .append(first)
                .append(separator)
                .append(namesave)
                .toString();

        File file = new File(path);
        if (!isInsideFolder(thisFolder, file)) {
            return;
        }
        // An existing file is never downloaded again or overwritten. The user only gets a toast.
        // The manager is taken even when nothing is queued, since the receiver below asks it
        // about every completion and a click cancels through it.
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        if (!file.exists()) {

            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            // Wi-Fi or mobile data are allowed, but not while roaming.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
            request.setAllowedOverRoaming(false);
            request.setTitle(last);
            request.setDescription(getString(R.string.description));
            // The directory is taken relative to the external storage root, which gives the same
            // location that was checked above.
            request.setDestinationInExternalPublicDir(separator + getResources().getString(R.string.name)
                    + separator + description + separator + first,
                    namesave);
            // enqueue returns at once.
            downloadManager.enqueue(request);
        } else {
            Toast.makeText(this, getString(R.string.file_or_folder_with_the_name) + namesave + getString(R.string.already_exixts), Toast.LENGTH_SHORT).show();
        }
        publishResults();

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Listens for an app-defined action named by the completed string resource, with the
        // default category.
        IntentFilter filter = new IntentFilter(getString(R.string.completed));
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        registerReceiver(downloadReceiver, filter);
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();

                // On completion the id is stored and that download's status is shown; a missing
                // extra gives id 0, which matches no download, so nothing is shown.
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                    setNotificationId(DownloadFileService.this, intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0));
                    processDownloadStatus(DownloadFileService.this, getNotificationId(DownloadFileService.this));
                } else if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(action)) {
                    // A click names its downloads in EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS.
                    setNotificationId(DownloadFileService.this, intent.getLongArrayExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS)[0]);
                    // Only the first id in a click broadcast is kept for the cancel dialog.
                    cancelDialog();
                }
            }
        };
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        // The extras are read under keys held in string resources; the user_id extra becomes the
        // description folder and the path extra the first folder. The Handler runs getOutputMedia
        // on the main thread instead of IntentService's worker thread, so the toasts and the
        // registerReceiver call happen there.
        final String url = intent.getStringExtra(getString(R.string.url));
        final String name = intent.getStringExtra(getString(R.string.key));
        final String first = intent.getStringExtra(getString(R.string.path));
        final String last = intent.getStringExtra(getString(R.string.title_name));
        final String description = intent.getStringExtra(getString(R.string.user_id));
        new Handler(getMainLooper())
                .post(new Runnable() {
                    @Override
                    public void run() {
                        getOutputMedia(url, name, first, last, description);
                    }
                });
    }
}
