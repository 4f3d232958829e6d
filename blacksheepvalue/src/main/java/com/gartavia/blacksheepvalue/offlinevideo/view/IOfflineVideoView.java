/*
 * Callbacks through which a view is handed lists of stored videos: the full offline list and the
 * list still downloading.
 */
package com.gartavia.blacksheepvalue.offlinevideo.view;

import com.gartavia.blacksheepvalue.localdb.DownloadVideo;

import java.util.List;

public interface IOfflineVideoView {

    void getOfflineVideoList(List<DownloadVideo> list);

    void getOfflineVideoDownloadingList(List<DownloadVideo> list);
}
