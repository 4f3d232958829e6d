/*
 * Requests the history screen makes: load a page of videos for a tag, or remove a video by
 * position.
 */
package com.gartavia.blacksheepvalue.history.presenter;

import android.app.Activity;
import android.content.Context;

public interface IHistoryPresenter {
    void onGetVideos(Activity activity, String tagName, int page_no);

    void onRemoveFromHistoryList(Context context, int position, String videoId, Boolean isDemo);
}
