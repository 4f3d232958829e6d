/*
 * Declares Room data access for NotificationUpdateCount rows: read them all, read those matching a
 * video id, insert several at once, and delete a given list.
 */
package com.gartavia.blacksheepvalue.localdb;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface NotificationDao {
    @Query("SELECT * FROM NotificationUpdateCount")
    List<NotificationUpdateCount> getAll();

    @Delete
    void delete(List<NotificationUpdateCount> notificationUpdateCount);

    @Insert
    void insertAll(NotificationUpdateCount... notificationUpdateCount);

    /**
     * Returns an empty list, not null, when no row matches.
     */
    @Query("SELECT * FROM NotificationUpdateCount WHERE video_id=(:videoId)")
    List<NotificationUpdateCount> loadByVideoId(int videoId);
}
