/*
 * Carries a status envelope whose "response" array Gson reads into StateData entries, each an id
 * and name pair. getResponse and setResponse read and write the public data field directly.
 */
package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class States {

    @SerializedName("error")
    @Expose
    private Boolean error;
    @SerializedName("message")
    @Expose
    private Object message;
    @SerializedName("response")
    @Expose
    public List<StateData> data = null;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;

    public Boolean getError() {
        return error;
    }

    public Object getMessage() {
        return message;
    }

    public List<StateData> getResponse() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setError(Boolean error) {
        this.error = error;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public void setResponse(List<StateData> data) {
        this.data = data;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }


    /**
     * This is a non-static inner class, so building a StateData outside Gson needs an enclosing
     * States instance.
     */
    public class StateData {

        @SerializedName("id")
        public Integer state_id;
        @SerializedName("name")
        public String state_name;

    }
}
