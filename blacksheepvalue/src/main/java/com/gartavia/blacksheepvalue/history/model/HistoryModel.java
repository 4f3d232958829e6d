/*
 * Makes the history screen's network calls: it fetches a page of videos for a tag and removes one
 * video from history. Each call first checks connectivity through Utils.checkNetworkAndShowDialog.
 * Results go to the IHistoryResponse passed in at construction. A fetch reports through
 * onApiSuccess, onApiFailure or onInternetFailure. A removal shows a progress dialog while it is
 * pending and reports success through onRemoveFromListSuccess.
 */
package com.gartavia.blacksheepvalue.history.model;

import android.app.Activity;
import android.content.Context;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.history.presenter.IHistoryResponse;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.model.VideoViewAllResponse;
import com.gartavia.blacksheepvalue.views.LoadingProgressDialog;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HistoryModel implements IHistoryModel {
    public IHistoryResponse historyResponse;

    public HistoryModel(IHistoryResponse historyResponse) {
        this.historyResponse = historyResponse;
    }

    @Override
    public void onGetVideoType(final Activity activity, String tagName, int page_no) {
        // The call object is built before the network check; when offline it is never enqueued.
        Call<VideoViewAllResponse> call1 = AppController.getRestClient().getVplayServices().getAllVideos(tagName, "", String.valueOf(page_no));
        if (Utils.checkNetworkAndShowDialog(activity)) {
            call1.enqueue(new Callback<VideoViewAllResponse>() {
                @Override
                public void onResponse(Call<VideoViewAllResponse> call, Response<VideoViewAllResponse> response) {
                            // A response with a null body, such as a non-success HTTP status, is
                            // reported as the generic error message.
                            if (response.body() != null) {
                                try {
                                    historyResponse.onApiSuccess(Boolean.TRUE, response);
                                } catch (RuntimeException e) {
                                    historyResponse.onApiFailure(activity.getString(R.string.something_went_wrong));
                                    Logger.logError(e);
                                }
                            } else {
                                historyResponse.onApiFailure(activity.getString(R.string.something_went_wrong));
                            }
                        }

                @Override
                public void onFailure(Call<VideoViewAllResponse> call, Throwable t) {
                    historyResponse.onApiFailure(activity.getString(R.string.something_went_wrong));
                }
            });

        } else {
            historyResponse.onInternetFailure(activity.getString(R.string.check_internet));
        }
    }

    @Override
    public void removeFromHistory(final Context context, final int position, final String videoId, final Boolean isDemo) {
        HashMap<String, String> params = new HashMap<>();
        // For demo entries an empty id is sent instead of videoId. The real videoId is still
        // passed through to the success callback.
        if (isDemo) {
            params.put("video_id", "");
        } else {
            params.put("video_id", videoId);
        }
        Call<UserResponse> call = AppController.getRestClient().getVplayServices().removeHistory(params);
        // The dialog is created even when offline, but it is shown only after the connectivity
        // check passes.
        final LoadingProgressDialog loadingProgressDialog = new LoadingProgressDialog(context, R.style.DialogThemeProgress, true);
        if (Utils.checkNetworkAndShowDialog(context)) {
            loadingProgressDialog.showProgress();
            call.enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    onSuccessApi(context, response, loadingProgressDialog, position, videoId, isDemo);
                }

                @Override
                public void onFailure(Call<UserResponse> call, Throwable t) {
                    // A network failure only dismisses the dialog; no callback or message reaches
                    // the user.
                    loadingProgressDialog.dismiss();
                }
            });
        } else {
            // When offline, the message is shown directly and the presenter is not notified.
            Logger.showShortMessage(context, context.getString(R.string.check_internet));
        }
    }

    /**
     * Handles a finished removal. A non-null body goes to the presenter, and any other response
     * goes to Utils.onSuccessError. A RuntimeException from the presenter is only logged.
     */
    private void onSuccessApi(Context context, Response<UserResponse> response, final LoadingProgressDialog loadingProgressDialog, int position, String videoId, boolean isDemo) {
        if (response.body() != null) {
            try {
                historyResponse.onRemoveFromListSuccess(Boolean.TRUE, position, response, videoId, isDemo);
            } catch (RuntimeException e) {
                Logger.logError(e);
            }
        } else {
            Utils.onSuccessError(context, response);
        }
        // Sits after both branches so the dialog closes on every path, including when the handler
        // threw.
        loadingProgressDialog.cancel();
    }
}
