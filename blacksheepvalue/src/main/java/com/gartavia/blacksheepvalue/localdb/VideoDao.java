/*
 * Declares Room queries over the video table, each scoped to a user id except getAll, insertAll
 * and delete. A row's download state lives in five flags, isDownload, isDownloadProgressing,
 * isPaused, isInterrupted and isQueued. The update methods set and clear these together, and the
 * select methods filter on them.
 */
package com.gartavia.blacksheepvalue.localdb;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface VideoDao {
    @Query("SELECT * FROM video")
    List<DownloadVideo> getAll();

    @Query("SELECT * FROM video WHERE user_id = (:userIds) and isDownload=1")
    List<DownloadVideo> loadAllByIds(int userIds);

    @Insert
    void insertAll(DownloadVideo... downloadVideo);

    @Delete
    void delete(DownloadVideo downloadVideo);

    /**
     * Returns one row, the first match, or null when no video of that user is in progress.
     */
    @Query("SELECT * FROM video WHERE user_id=(:userId) and isDownloadProgressing=1")
    DownloadVideo checkVideoDownloading(int userId);

    @Query("SELECT * FROM video WHERE user_id=(:userId) and isDownload=0")
    List<DownloadVideo> checkVideoDownloadingList(int userId);

    /**
     * A row counts as offline if any one of the five state flags is set; rows with all flags at 0
     * are left out.
     */
    @Query("SELECT * FROM video WHERE user_id=(:userId) and (isDownloadProgressing=1 or isDownload=1 or isPaused=1 or isInterrupted=1 or isQueued=1)")
    List<DownloadVideo> listOfflineVideos(int userId);

    /**
     * Matches on video_url rather than video_id, so every row of that user with the same URL is
     * moved to in-progress.
     */
    @Query("UPDATE video SET isDownloadProgressing=1,isQueued=0,isInterrupted=0 WHERE video_url=(:uri) and user_id=(:userId)")
    void updateProgressStatus(String uri, int userId);

    @Query("UPDATE video SET isDownload=1,isDownloadProgressing=0,isInterrupted=0 WHERE video_id=(:videoId) and user_id=(:userId)")
    void updateDownloadStatus(int videoId, int userId);

    @Query("UPDATE video SET isDownloadProgressing=0,isPaused=1 WHERE video_id=(:videoId) and user_id=(:userId)")
    void updatePauseStatus(int videoId, int userId);

    @Query("UPDATE video SET isDownloadProgressing=1,isPaused=0 WHERE video_id=(:videoId) and user_id=(:userId)")
    void updateResumeStatus(int videoId, int userId);

    /**
     * Sets isDownloadProgressing to 1 along with isInterrupted, so an interrupted row still
     * matches loadVideo and checkVideoDownloading.
     */
    @Query("UPDATE video SET isInterrupted=1,isDownloadProgressing=1 WHERE video_id=(:videoId) and user_id=(:userId)")
    void updateInterruptedStatus(int videoId, int userId);

    @Query("UPDATE video SET video_poster_imageBitmap=(:byteValue) WHERE video_id=(:videoId) and user_id=(:userId)")
    void updateBitmap(int videoId, int userId, byte[] byteValue);

    @Query("SELECT * FROM video WHERE video_id = (:videoId) and user_id=(:userId) and isDownload=1")
    DownloadVideo loadDownloadedVideo(int videoId, int userId);

    @Query("SELECT * FROM video WHERE video_id = (:videoId) and user_id=(:userId) and isQueued=1 and isDownloadProgressing=0")
    DownloadVideo loadQueuedVideo(int videoId, int userId);

    @Query("SELECT * FROM video WHERE video_id = (:videoId) and user_id=(:userId) and isDownloadProgressing=1")
    DownloadVideo loadVideo(int videoId, int userId);

    @Query("DELETE FROM video WHERE video_id=:videoId and user_id=:userId")
    void deleteVideoBasedId(int videoId, int userId);
}
