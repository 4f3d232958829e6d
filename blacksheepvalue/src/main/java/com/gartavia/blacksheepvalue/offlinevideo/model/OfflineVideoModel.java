/*
 * Reads offline video rows for the stored user from the local database and hands each list
 * straight back to the presenter on the caller's thread, since each DAO call returns its list
 * directly.
 */
package com.gartavia.blacksheepvalue.offlinevideo.model;

import android.app.Activity;

import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.blacksheepvalue.localdb.AppDatabase;
import com.gartavia.blacksheepvalue.localdb.DownloadVideo;
import com.gartavia.blacksheepvalue.offlinevideo.presenter.OfflineVideoPresenter;

import java.util.List;

public class OfflineVideoModel implements IOfflineVideoModel {

    public OfflineVideoPresenter presenter;

    public OfflineVideoModel(OfflineVideoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getAllOfflineVideoList(Activity activity) {
        /*calling the Offline video list*/
        int userId = AppController.getIntegerPreferences("user_id", 0);
        // The user id comes from the user_id preference, 0 when unset, and filters the query.
        List<DownloadVideo> GalleryVideoItemsList = AppDatabase.getAppDatabase((activity)).videoDao().loadAllByIds(userId);
        presenter.showOfflineVideoList(GalleryVideoItemsList);
    }

    @Override
    public void getAllOfflineVideoDownloadingList(Activity activity) {
        /*calling the Offline video downloading list*/
        int userId = AppController.getIntegerPreferences("user_id", 0);
        // Same flow as above with a different DAO query, answered through the downloading
        // callback.
        List<DownloadVideo> GalleryVideoItemsList = AppDatabase.getAppDatabase((activity)).videoDao().listOfflineVideos(userId);
        presenter.showOfflineVideoDownloadingList(GalleryVideoItemsList);
    }
}
