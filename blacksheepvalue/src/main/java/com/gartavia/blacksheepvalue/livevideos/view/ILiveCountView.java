/*
 * Callback through which a live viewer-count request hands back its Retrofit response.
 */
package com.gartavia.blacksheepvalue.livevideos.view;

import com.gartavia.blacksheepvalue.model.LiveCountResponse;

import retrofit2.Response;

public interface ILiveCountView {
    void getLiveCountResponse(Response<LiveCountResponse> response);
}
