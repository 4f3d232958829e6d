/*
 * Holds one decoded country-list reply: Gson fills the error flag, message, status text, numeric
 * status code and the list of CountryData entries from the matching JSON keys, and callers read
 * them back through the getters. Nothing here checks that the flag, status and code agree.
 */
package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Countries {

    @SerializedName("error")
    @Expose
    private Boolean error;
    /**
     * Typed as Object, so Gson builds whatever shape the JSON has: a string stays a String, a
     * number such as 5 arrives as the Double 5.0, and an object becomes a map.
     */
    @SerializedName("message")
    @Expose
    private Object message;
    @SerializedName("response")
    @Expose
    private List<CountryData> response = null;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;

    public Boolean getError() {
        return error;
    }

    public void setError(Boolean error) {
        this.error = error;
    }

    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public List<CountryData> getResponse() {
        return response;
    }

    public void setResponse(List<CountryData> response) {
        this.response = response;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public class CountryData {

        @SerializedName("id")
        public Integer country_id;
        @SerializedName("name")
        public String country_name;

    }

}
