package com.gartavia.blacksheepvalue.localdb;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A video a push notification announced, kept so the app can count and clear those notices.
 */
@Entity(tableName = "NotificationUpdateCount")
public class NotificationUpdateCount {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int id;

    @ColumnInfo(name = "video_id")
    public int videoId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }
}
