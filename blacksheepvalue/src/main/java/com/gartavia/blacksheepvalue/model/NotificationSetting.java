/*
 * Carries four notification flags that Gson fills from snake_case JSON keys. All four are kept as
 * strings, so values arrive as sent rather than as numbers or booleans, and any key absent from
 * the JSON leaves its field null.
 */
package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationSetting{

    @SerializedName("is_subscribed")
    @Expose
    private String isSubscribed;

    @SerializedName("reply_comment")
    @Expose
    private String replyComment;

    @SerializedName("auto_play")
    @Expose
    private String autoPlay;

    @SerializedName("new_video")
    @Expose
    private String newVideo;

    /**
     * autoPlay has a getter but no setter, so only deserialization sets it.
     */
    public String getAutoPlay() {
        return autoPlay;
    }

    public String getIsSubscribed() {
        return isSubscribed;
    }

    public String getNewVideo() {
        return newVideo;
    }

    public String getReplyComment() {
        return replyComment;
    }

    public void setIsSubscribed(String isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    public void setNewVideo(String newVideo) {
        this.newVideo = newVideo;
    }

    public void setReplyComment(String replyComment) {
        this.replyComment = replyComment;
    }
}
