package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the city list: the envelope with one page of cities under "data".
 */
public class Cities extends ResponseStatus {

    @SerializedName("data")
    @Expose
    private CityPage data;

    public CityPage getData() {
        return data;
    }

    /**
     * A page of cities; the cities are under "data".
     */
    public class CityPage {
        @SerializedName("data")
        @Expose
        private List<CityData> data;

        public List<CityData> getData() {
            return data;
        }
    }

    /**
     * One city, filled from its "id" and "name" keys into the same field names States uses.
     */
    public class CityData {
        @SerializedName("id")
        public Integer state_id;
        @SerializedName("name")
        public String state_name;
    }
}
