/*
 * Describes a subscription plan as parsed by Gson, with every field read-only and a nested Pivot
 * object. The getters drop the Data suffix of the field names, so getAmount returns amountData,
 * and so on.
 */
package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubscribedPlan {
    /**
     * The amount arrives as a string, not a number, so callers must parse it before any
     * arithmetic. A missing key leaves it null.
     */
    @SerializedName("amount")
    @Expose
    private String amountData;
    @SerializedName("description")
    @Expose
    private String descriptionData;
    @SerializedName("duration")
    @Expose
    private String durationData;
    /**
     * Declared as Integer rather than int, so a missing "id" gives null instead of 0.
     */
    @SerializedName("id")
    @Expose
    private Integer idData;
    @SerializedName("name")
    @Expose
    private String nameData;
    @SerializedName("pivot")
    @Expose
    private Pivot pivot;
    @SerializedName("slug")
    @Expose
    private String slugData;
    @SerializedName("type")
    @Expose
    private String typeData;

    public String getAmount() {
        return amountData;
    }

    public String getDescription() {
        return descriptionData;
    }

    public String getDuration() {
        return durationData;
    }

    public Integer getId() {
        return idData;
    }

    public String getName() {
        return nameData;
    }

    public Pivot getPivot() {
        return pivot;
    }

    public String getSlug() {
        return slugData;
    }

    public String getType() {
        return typeData;
    }
}
