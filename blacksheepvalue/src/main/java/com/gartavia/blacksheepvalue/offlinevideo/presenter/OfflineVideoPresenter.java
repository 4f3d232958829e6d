/*
 * Passes offline video requests from the view to its own model and the model's lists back to the
 * view; the model is built with this presenter, so the whole round trip runs inside the view's
 * original call.
 */
package com.gartavia.blacksheepvalue.offlinevideo.presenter;

import android.app.Activity;

import com.gartavia.blacksheepvalue.localdb.DownloadVideo;
import com.gartavia.blacksheepvalue.offlinevideo.model.OfflineVideoModel;
import com.gartavia.blacksheepvalue.offlinevideo.view.IOfflineVideoView;

import java.util.List;

public class OfflineVideoPresenter implements IOfflineVideoPresenter {
    private OfflineVideoModel offlineVideoModel;
    private IOfflineVideoView iOfflineVideoView;

    public OfflineVideoPresenter(IOfflineVideoView iOfflineVideoView) {
        this.iOfflineVideoView = iOfflineVideoView;
        // The model keeps this reference to call showOfflineVideoList and
        // showOfflineVideoDownloadingList.
        offlineVideoModel = new OfflineVideoModel(this);
    }

    @Override
    public void getAllOfflineVideoList(Activity activity) {
        offlineVideoModel.getAllOfflineVideoList(activity);
    }

    @Override
    public void getOfflineVideoDownloadingList(Activity activity) {
        offlineVideoModel.getAllOfflineVideoDownloadingList(activity);
    }

    @Override
    public void showOfflineVideoList(List<DownloadVideo> GalleryVideoItemsList) {
        // The list reaches the view as it is; the presenter neither checks nor changes it.
        iOfflineVideoView.getOfflineVideoList(GalleryVideoItemsList);
    }

    @Override
    public void showOfflineVideoDownloadingList(List<DownloadVideo> GalleryVideoItemsList) {
        iOfflineVideoView.getOfflineVideoDownloadingList(GalleryVideoItemsList);
    }
}
