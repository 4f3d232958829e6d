/*
 * Extends ResponseStatus with a single TvodData object taken from the JSON "response" key, or null
 * when that key is absent.
 */
package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TvodResponse extends ResponseStatus {
    @Expose
    @SerializedName("response")
    private TvodData tvodData;

    public TvodData getTvodData() {
        return tvodData;
    }
}
