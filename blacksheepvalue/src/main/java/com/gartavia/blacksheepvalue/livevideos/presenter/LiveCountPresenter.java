/*
 * Relays live-count requests from the live stream fragment to LiveCountModel, and passes the
 * model's Retrofit response back to the fragment unchanged.
 */
package com.gartavia.blacksheepvalue.livevideos.presenter;

import com.gartavia.blacksheepvalue.livevideos.model.LiveCountModel;
import com.gartavia.blacksheepvalue.livevideos.view.ILiveCountView;
import com.gartavia.blacksheepvalue.livevideos.view.LiveDemoWebrtcFragment;
import com.gartavia.blacksheepvalue.model.LiveCountResponse;

import retrofit2.Response;

public class LiveCountPresenter implements ILiveCountPresenter, ILiveCountResponse {
    public ILiveCountView view;
    private LiveCountModel iLiveCountModel;

    public LiveCountPresenter(LiveDemoWebrtcFragment view) {
        this.view = view;
        // The model gets this presenter as its ILiveCountResponse callback, so results come back
        // through getCountResponse.
        iLiveCountModel = new LiveCountModel(this);
    }

    @Override
    public void onGetLiveCount(String broadcastId) {
        iLiveCountModel.getLiveCountApiCall(broadcastId);
    }

    @Override
    public void getCountResponse(Response<LiveCountResponse> liveCountSuccess) {
        // The response reaches the view uninspected, so the view must check success and body
        // itself.
        view.getLiveCountResponse(liveCountSuccess);
    }
}
