package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the radio and podcast requests: the envelope with the radio or podcast details under
 * "response".
 */
public class LiveRadioStatus extends ResponseStatus {

    @SerializedName("response")
    @Expose
    private LiveRadioResponse liveRadioResponse;

    public LiveRadioResponse getLiveRadioResponse() {
        return liveRadioResponse;
    }
}
