/*
 * Network operations for the history screen: fetch a page of videos for a tag, or remove one
 * video.
 */
package com.gartavia.blacksheepvalue.history.model;

import android.app.Activity;
import android.content.Context;

public interface IHistoryModel {
    void onGetVideoType(Activity activity, String tagName, int page_no);
    void removeFromHistory(Context context, int position, String videoId, Boolean isDemo);
}
