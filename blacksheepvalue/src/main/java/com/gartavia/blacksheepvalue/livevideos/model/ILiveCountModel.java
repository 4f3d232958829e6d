/*
 * Starts a request for the live count of the given video id.
 */
package com.gartavia.blacksheepvalue.livevideos.model;

public interface ILiveCountModel{
    void getLiveCountApiCall(String videoId);

}
