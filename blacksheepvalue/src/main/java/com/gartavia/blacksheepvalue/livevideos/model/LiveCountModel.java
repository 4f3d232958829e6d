/*
 * Fetches the live count for a video through the live-count REST client. Every HTTP response,
 * whatever its status, goes straight to the presenter given at construction.
 */
package com.gartavia.blacksheepvalue.livevideos.model;

import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.blacksheepvalue.livevideos.presenter.ILiveCountResponse;
import com.gartavia.blacksheepvalue.model.LiveCountResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveCountModel implements ILiveCountModel {

    /**
     * Public and set by the constructor. The callback reads it only when the response arrives, so
     * reassigning it redirects later responses.
     */
    public ILiveCountResponse countResponsePresenter;

    public LiveCountModel(ILiveCountResponse responsePresenter) {
        this.countResponsePresenter = responsePresenter;
    }

    @Override
    public void getLiveCountApiCall(String videoId) {
        AppController.getRestClientLiveCount()
                .iLiveCountService()
                .getLiveCount(videoId).enqueue(new Callback<LiveCountResponse>() {
            @Override
            public void onResponse(Call<LiveCountResponse> call, Response<LiveCountResponse> response) {
                countResponsePresenter.getCountResponse(response);
            }

            @Override
            public void onFailure(Call<LiveCountResponse> call, Throwable t) {

            }
        });

    }
}
