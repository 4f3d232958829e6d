/*
 * Declares a Retrofit GET call that fetches broadcast statistics, with the stream id substituted
 * into the relative path.
 */
package com.gartavia.blacksheepvalue.server;

import com.gartavia.blacksheepvalue.model.LiveCountResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ILiveCountService {

  @GET("rest/v2/broadcasts/{stream_id}/broadcast-statistics")
  Call<LiveCountResponse> getLiveCount(@Path("stream_id") String streamId);
}
