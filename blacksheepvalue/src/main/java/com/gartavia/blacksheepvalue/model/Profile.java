/*
 * Holds a user profile decoded by Gson: id, name, email, date of birth as unparsed text, picture,
 * phone with a separate country code, and two int flags. Only countryCode, isSubscribed and is_vip
 * have setters, so the other fields change only when a new object is parsed.
 */
package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Profile {

    /**
     * An Integer, so a missing id reads as null, while the int flags below read as 0.
     */
    @SerializedName("id")
    @Expose
    private Integer profileId;
    @SerializedName("name")
    @Expose
    private String profileName;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("dob")
    @Expose
    private String dateOfBirth;
    @SerializedName("profile_picture")
    @Expose
    private String profilePicture;
    /**
     * The phone number is kept apart from country_code; the two are never combined here.
     */
    @SerializedName("phone")
    @Expose
    private String phoneNumber;
    @SerializedName("country_code")
    @Expose
    private String countryCode;
    @SerializedName("is_subscribed")
    @Expose
    private int isSubscribed;
    /**
     * The field keeps the snake_case name is_vip, and its getter and setter follow it.
     */
    @SerializedName("is_vip")
    @Expose
    private int is_vip;

    public String getCountryCode() {
        return countryCode;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getEmail() {
        return email;
    }

    public int getIsSubscribed() {
        return isSubscribed;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Integer getProfileId() {
        return profileId;
    }

    public String getProfileName() {
        return profileName;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setIsSubscribed(int isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }
}
