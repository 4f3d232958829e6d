/*
 * Read-only set of counters and plan details parsed by Gson. The two counts are primitive ints, so
 * they default to 0 when their keys are missing, while the string and plan fields stay null.
 */
package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Statistics {
    @Expose
    @SerializedName("favourites_count")
    private int favouriteCount;
    @Expose
    @SerializedName("notification_count")
    private int notificationCount;
    /**
     * Kept as the raw string from the JSON; nothing here parses it into a number.
     */
    @SerializedName("plan_duration_left")
    @Expose
    private String planDurationLeft;
    @SerializedName("subscribed_plan")
    @Expose
    private SubscribedPlan subscribedPlan;

    public int getFavouriteCount() {
        return favouriteCount;
    }

    public int getNotificationCount() {
        return notificationCount;
    }

    public String getPlanDurationLeft() {
        return planDurationLeft;
    }

    public SubscribedPlan getSubscribedPlan() {
        return subscribedPlan;
    }
}
