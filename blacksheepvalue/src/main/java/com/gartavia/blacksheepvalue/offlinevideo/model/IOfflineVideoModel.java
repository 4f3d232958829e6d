/*
 * Two offline video list loads, each run with the given activity.
 */
package com.gartavia.blacksheepvalue.offlinevideo.model;

import android.app.Activity;

public interface IOfflineVideoModel {

    void getAllOfflineVideoList(Activity activity);

    void getAllOfflineVideoDownloadingList(Activity activity);
}
