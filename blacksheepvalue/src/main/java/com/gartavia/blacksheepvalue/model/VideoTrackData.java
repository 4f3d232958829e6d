/*
 * Pairs a track id with its resolution and orders tracks by resolution, so sorting a list puts
 * lower resolutions first.
 */
package com.gartavia.blacksheepvalue.model;

import androidx.annotation.Nullable;

public class VideoTrackData implements Comparable<VideoTrackData>{


    private int id;


    private Integer resolution;

    public void setId(int id) {
        this.id = id;
    }

    public void setResolution(Integer resolution) {
        this.resolution = resolution;
    }

    public int getId() {
        return id;
    }

    public Integer getResolution() {
        return resolution;
    }


    /**
     * Compares boxed resolutions ascending, e.g. 480 before 720; both must be set, since a null
     * resolution throws NullPointerException.
     */
    @Override
    public int compareTo(VideoTrackData trackInfo) {
        return getResolution().compareTo(trackInfo.getResolution());
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
