/*
 * Turns a DownloadManager status and reason code into a message shown on the detail page.
 * showStatusMessage picks by status: pending, running and successful get a short message through
 * Logger, while failed and paused build a long Toast made of a prefix string plus a reason string.
 * Failure reasons are split across two switches, the second reached only from the first one's
 * default branch, so a failure shows one Toast.
 */
package com.gartavia.blacksheepvalue.detailpage.view;

import android.app.DownloadManager;
import android.widget.Toast;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.Logger;

public class CheckStatusForDownload {
    /**
     * Used both as the Context for Toasts and as the source of the localized strings.
     */
    public DetailPageHelper detailPage;

    public CheckStatusForDownload(DetailPageHelper activity) {
        this.detailPage = activity;
    }

    /**
     * A status outside the four checked branches shows nothing.
     */
    public void showStatusMessage(int status, int reason) {
        if (status == DownloadManager.STATUS_FAILED) {
            failedReason(reason);
        } else if (status == DownloadManager.STATUS_PAUSED) {
            pausedReason(reason);
        } else if (status == DownloadManager.STATUS_PENDING) {
            Logger.showShortMessage(detailPage, detailPage.getString(R.string.notification_pending_message));
        } else if (status == DownloadManager.STATUS_RUNNING || status == DownloadManager.STATUS_SUCCESSFUL) {
            Logger.showShortMessage(detailPage, detailPage.getString(R.string.notification_running_message));
        }
    }

    private void failedReason(int reason) {
        String reasonString = detailPage.getString(R.string.file_error);

        switch (reason) {
            case DownloadManager.ERROR_CANNOT_RESUME:
                reasonString = detailPage.getString(R.string.cannot_resume);
                break;
            case DownloadManager.ERROR_DEVICE_NOT_FOUND:
                reasonString = detailPage.getString(R.string.not_found);
                break;
            case DownloadManager.ERROR_FILE_ALREADY_EXISTS:
                reasonString = detailPage.getString(R.string.already_exist);
                break;
            case DownloadManager.ERROR_FILE_ERROR:
                reasonString = detailPage.getString(R.string.error_file);
                break;
            case DownloadManager.ERROR_HTTP_DATA_ERROR:
                reasonString = detailPage.getString(R.string.http_data_error);
                break;
            // Unlisted reasons go to the second switch, which shows its own Toast; the return
            // keeps this method from showing another. Example: ERROR_INSUFFICIENT_SPACE lands here
            // and ends as failed_message followed by insufficient_space.
            default:
                extendedFailureSwitch(reason);
                return;
        }

        Toast.makeText(detailPage, detailPage.getString(R.string.failed_message) + reasonString, Toast.LENGTH_LONG).show();
    }

    private void extendedFailureSwitch(int reason) {
        // A reason matched by neither switch keeps this invalid_url text.
        String reasonString = detailPage.getString(R.string.invalid_url);
        switch (reason) {
            case DownloadManager.ERROR_TOO_MANY_REDIRECTS:
                reasonString = detailPage.getString(R.string.too_many_erro);
                break;
            case DownloadManager.ERROR_INSUFFICIENT_SPACE:
                reasonString = detailPage.getString(R.string.insufficient_space);
                break;
            case DownloadManager.ERROR_UNHANDLED_HTTP_CODE:
                reasonString = detailPage.getString(R.string.unknown_handle_error);
                break;
            case DownloadManager.ERROR_UNKNOWN:
                reasonString = detailPage.getString(R.string.error_unknown);
                break;
        }
        Toast.makeText(detailPage, detailPage.getString(R.string.failed_message) + reasonString, Toast.LENGTH_LONG).show();
    }

    private void pausedReason(int reason) {
        // An unlisted pause reason leaves this empty, so the Toast shows only the paused_message
        // prefix.
        String reasonString = "";

        switch (reason) {
            case DownloadManager.PAUSED_QUEUED_FOR_WIFI:
                reasonString = detailPage.getString(R.string.paused_queue);
                break;
            case DownloadManager.PAUSED_UNKNOWN:
                reasonString = detailPage.getString(R.string.paused_unknown);
                break;
            case DownloadManager.PAUSED_WAITING_FOR_NETWORK:
                reasonString = detailPage.getString(R.string.waiting_for_network);
                break;
            case DownloadManager.PAUSED_WAITING_TO_RETRY:
                reasonString = detailPage.getString(R.string.paused_retry);
                break;
        }
        Toast.makeText(detailPage, detailPage.getString(R.string.paused_message) + reasonString, Toast.LENGTH_LONG).show();
    }
}
