/*
 * Describes one comment with its author id and type, text, active flag, creation time and string
 * _id, and nests a ReplyComment page holding its replies. The fields are read-only after parsing.
 */
package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.SerializedName;

public class ReplyList {

    @SerializedName("customer_id")
    private int customerId;

    @SerializedName("user_type")
    private String userType;

    @SerializedName("is_active")
    private int isActive;

    @SerializedName("comment")
    private String comment;

    /**
     * Null when the JSON omits reply_comment, so check for null before reading its pages.
     */
    @SerializedName("reply_comment")
    private ReplyComment replyComment;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("_id")
    private String id;

    public int getCustomerId() {
        return customerId;
    }

    public String getUserType() {
        return userType;
    }

    public int getIsActive() {
        return isActive;
    }

    public String getComment() {
        return comment;
    }

    public ReplyComment getReplyComment() {
        return replyComment;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getId() {
        return id;
    }
}
