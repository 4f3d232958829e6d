/*
 * Carries a video's purchase state and view counts as Gson reads them; transaction_id lacks
 * @Expose, so an expose-only Gson leaves it null.
 */
package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoPaymentInfo {

    @SerializedName("transaction_id")
    private String transactionId;
    @Expose
    @SerializedName("user_view_count")
    private Integer userViewCount;
    @Expose
    @SerializedName("global_view_count")
    private Integer globalViewCount;
    @Expose
    @SerializedName("is_bought")
    private int isVideoBought;

    public String getTransactionId() {
        return transactionId;
    }

    public Integer getUserViewCount() {
        return userViewCount;
    }

    public Integer getGlobalViewCount() {
        return globalViewCount;
    }

    /**
     * Returns the raw is_bought int, 0 when the key was absent, not a boolean.
     */
    public int isVideoBought() {
        return isVideoBought;
    }

}
