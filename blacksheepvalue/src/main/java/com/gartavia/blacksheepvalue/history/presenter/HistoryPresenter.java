/*
 * Mediator between the history screen and HistoryModel. Requests from the screen are forwarded to
 * the model, and the model is built with this presenter as its IHistoryResponse, so its results
 * arrive here. Those results are passed on to the IHistoryActivity. The activity's success
 * handlers declare IOException; here such exceptions are only logged and not passed on.
 */
package com.gartavia.blacksheepvalue.history.presenter;

import android.app.Activity;
import android.content.Context;

import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.history.model.HistoryModel;
import com.gartavia.blacksheepvalue.history.view.IHistoryActivity;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.model.VideoViewAllResponse;

import java.io.IOException;

import retrofit2.Response;

public class HistoryPresenter implements IHistoryPresenter, IHistoryResponse {
    private IHistoryActivity historyActivity;
    private HistoryModel historyModel;

    public HistoryPresenter(IHistoryActivity historyActivity) {
        this.historyActivity = historyActivity;
        // Passing this means every model callback comes back to this presenter.
        historyModel = new HistoryModel(this);
    }

    @Override
    public void onGetVideos(Activity activity, String tagName, int page_no) {
        historyModel.onGetVideoType(activity, tagName, page_no);
    }

    @Override
    public void onRemoveFromHistoryList(Context context, int position, String videoId, Boolean isDemo) {
        historyModel.removeFromHistory(context, position, videoId, isDemo);
    }

    @Override
    public void onApiSuccess(Boolean b, Response<VideoViewAllResponse> response) {
        // An IOException from the view is only logged, and the screen gets no failure callback. A
        // RuntimeException goes back up to HistoryModel, which catches it.
        try {
            historyActivity.onPresenterSuccess(b, response);
        } catch (IOException e) {
            Logger.logError(e);
        }
    }

    @Override
    public void onApiFailure(String message) {
        historyActivity.onApiFailure(message);
    }

    @Override
    public void onInternetFailure(String message) {
        historyActivity.onInternetFailure(message);
    }

    @Override
    public void onRemoveFromListSuccess(Boolean b, int position, Response<UserResponse> response, String videoId, Boolean isDemo) {
        // Same handling as onApiSuccess: an IOException from the view's removal handler is logged
        // and dropped.
        try {
            historyActivity.onRemoveHistorySuccess(b, position, response, videoId, isDemo);
        } catch (IOException e) {
            Logger.logError(e);
        }
    }
}
