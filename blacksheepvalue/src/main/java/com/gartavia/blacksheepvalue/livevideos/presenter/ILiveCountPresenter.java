/*
 * Declares the one request a view can make to fetch the live count for a broadcast id.
 */
package com.gartavia.blacksheepvalue.livevideos.presenter;

public interface ILiveCountPresenter {

    void onGetLiveCount(String broadcastId);
}
