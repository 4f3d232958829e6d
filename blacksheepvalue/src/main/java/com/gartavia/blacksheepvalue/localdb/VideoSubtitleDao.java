/*
 * Declares Room access to video_subtitle rows keyed by video id: insert, load a single row, and
 * delete by id.
 */
package com.gartavia.blacksheepvalue.localdb;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

@Dao
public interface VideoSubtitleDao {

    @Insert
    void insertAll(SubtitleOffline... subtitleOffline);

    @Query("SELECT * FROM video_subtitle WHERE video_id = (:videoId)")
    SubtitleOffline loadAllByIds(int videoId);

    @Query("DELETE FROM video_subtitle WHERE video_id=:videoId")
    void deleteVideoBasedId(int videoId);
}
