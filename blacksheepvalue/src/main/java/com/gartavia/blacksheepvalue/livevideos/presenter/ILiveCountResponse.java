/*
 * Callback that hands the raw Retrofit response of a live-count request back to the object waiting
 * for it.
 */
package com.gartavia.blacksheepvalue.livevideos.presenter;

import com.gartavia.blacksheepvalue.model.LiveCountResponse;

import retrofit2.Response;

public interface ILiveCountResponse {

    void getCountResponse(Response<LiveCountResponse> liveCountSuccess);

}
