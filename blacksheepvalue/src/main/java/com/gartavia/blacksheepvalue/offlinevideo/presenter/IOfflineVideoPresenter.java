/*
 * The get methods start a load and the show methods receive its result, so a presenter sits
 * between view requests and model answers.
 */
package com.gartavia.blacksheepvalue.offlinevideo.presenter;

import android.app.Activity;

import com.gartavia.blacksheepvalue.localdb.DownloadVideo;

import java.util.List;

public interface IOfflineVideoPresenter {
    void getAllOfflineVideoList(Activity activity);

    void getOfflineVideoDownloadingList(Activity activity);

    void showOfflineVideoList(List<DownloadVideo> GalleryVideoItemsList);

    void showOfflineVideoDownloadingList(List<DownloadVideo> GalleryVideoItemsList);
}
