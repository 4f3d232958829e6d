/*
 * Stores download records for videos in the SQLite table video and reads them back as
 * DownloadVideo objects, through Room's adapter and statement classes. Each record moves through a
 * set of 0/1 state flags: queued, in progress, paused, interrupted and downloaded. Writes go
 * through one insertion adapter, one deletion adapter and seven shared UPDATE or DELETE
 * statements, all built once in the constructor around the same RoomDatabase. Each write runs in
 * its own transaction, and its statement is given back in a finally block. Reads acquire a pooled
 * query, bind the ids, find every column index by name and copy each row field by field, turning
 * the integer flags into booleans. Every update, delete and read except getAll filters by user_id.
 */
package com.gartavia.blacksheepvalue.localdb;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements VideoDao against a single RoomDatabase. The instance holds no row data, only the
 * database handle and reusable statements. Every method therefore goes straight to the database,
 * and each read builds new DownloadVideo objects on every call rather than returning cached ones.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoDao_Impl implements VideoDao {
  // The database handle shared by every adapter and statement below. Transactions are begun and
  // ended on it around each write.
  private final RoomDatabase __db;

  // Turns one DownloadVideo into a 16-column INSERT. Only insertAll uses it.
  private final EntityInsertionAdapter<DownloadVideo> __insertionAdapterOfDownloadVideo;

  // Deletes the row whose user_id and video_id match the passed object. Only delete uses it.
  private final EntityDeletionOrUpdateAdapter<DownloadVideo> __deletionAdapterOfDownloadVideo;

  // Each SharedSQLiteStatement field holds one SQL string and a compiled statement that can be
  // reused. acquire hands the statement out and release gives it back, so every method that uses
  // one must release it on all paths, as the finally blocks below do.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateInterruptedStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateProgressStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePauseStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateResumeStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBitmap;

  // Removes a row by plain int ids, so the caller does not need a DownloadVideo object, unlike the
  // deletion adapter.
  private final SharedSQLiteStatement __preparedStmtOfDeleteVideoBasedId;

  public VideoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // With INSERT OR ABORT, a row that conflicts with a table constraint makes SQLite stop the
    // statement and throw. insertAll then never reaches setTransactionSuccessful, so rows inserted
    // earlier in the same batch are rolled back as well.
    this.__insertionAdapterOfDownloadVideo = new EntityInsertionAdapter<DownloadVideo>(__db) {
      @Override
      public String createQuery() {
        // The column order in this list fixes the bind positions: the nth column takes the nth
        // question mark and must match the nth bind call below. Adding a column means changing the
        // column list, the count of placeholders and bind together.
        return "INSERT OR ABORT INTO `video` (`user_id`,`video_url`,`video_id`,`file_path`,`video_title`,`video_desc`,`video_poster_image`,`video_poster_imageBitmap`,`video_thumbnail_image`,`starring`,`isDownload`,`isDownloadProgressing`,`isInterrupted`,`created_date`,`isQueued`,`isPaused`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadVideo value) {
        // userId and videoId are primitives and are always bound as numbers. The text and blob
        // fields go through a null check, because bindString and bindBlob are only called with
        // non-null values; a null field is stored as SQL NULL.
        stmt.bindLong(1, value.userId);
        if (value.videoUrl == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.videoUrl);
        }
        stmt.bindLong(3, value.videoId);
        if (value.filePath == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.filePath);
        }
        if (value.videoTitle == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.videoTitle);
        }
        if (value.videoDesc == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.videoDesc);
        }
        if (value.posterImage == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.posterImage);
        }
        if (value.posterImageBitmap == null) {
          stmt.bindNull(8);
        } else {
          // The poster bitmap is stored as raw bytes in a BLOB column; updateBitmap later rewrites
          // this same column on its own.
          stmt.bindBlob(8, value.posterImageBitmap);
        }
        if (value.thumbImage == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.thumbImage);
        }
        if (value.videoStarring == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.videoStarring);
        }
        final int _tmp;
        // Each boolean becomes 1 or 0. This matches the readers, which treat any non-zero value as
        // true, and the flag filters in the queries, which test for =1 or =0.
        _tmp = value.isDownload ? 1 : 0;
        stmt.bindLong(11, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isDownloadProgress ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isInterrupted ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        final int _tmp_3;
        // createdDate is a boolean, so the created_date column is written as 1 or 0, the same way
        // as the flag columns.
        _tmp_3 = value.createdDate ? 1 : 0;
        stmt.bindLong(14, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isVideoQueued ? 1 : 0;
        stmt.bindLong(15, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isPaused ? 1 : 0;
        stmt.bindLong(16, _tmp_5);
      }
    };
    this.__deletionAdapterOfDownloadVideo = new EntityDeletionOrUpdateAdapter<DownloadVideo>(__db) {
      @Override
      public String createQuery() {
        // Only user_id and video_id are bound. A row with both matching ids is deleted whatever
        // the other fields of the passed object hold, and if no row matches, nothing is deleted
        // and no error is raised.
        return "DELETE FROM `video` WHERE `user_id` = ? AND `video_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadVideo value) {
        stmt.bindLong(1, value.userId);
        stmt.bindLong(2, value.videoId);
      }
    };
    this.__preparedStmtOfUpdateDownloadStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Marks a download as finished. isDownload becomes 1, and the in-progress and interrupted
        // flags go to 0, so the row leaves the results of checkVideoDownloading and loadVideo and
        // starts to appear in loadAllByIds and loadDownloadedVideo. isPaused and isQueued are left
        // as they are.
        final String _query = "UPDATE video SET isDownload=1,isDownloadProgressing=0,isInterrupted=0 WHERE video_id=(?) and user_id=(?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateInterruptedStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets isInterrupted to 1 and also sets isDownloadProgressing to 1. An interrupted row
        // therefore still matches checkVideoDownloading and loadVideo, and it appears in
        // listOfflineVideos through either flag.
        final String _query = "UPDATE video SET isInterrupted=1,isDownloadProgressing=1 WHERE video_id=(?) and user_id=(?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateProgressStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The only statement keyed by video_url instead of video_id. It moves a queued row to in
        // progress (isQueued 0, isDownloadProgressing 1) and clears isInterrupted. It changes
        // every row of that user that has the same URL.
        final String _query = "UPDATE video SET isDownloadProgressing=1,isQueued=0,isInterrupted=0 WHERE video_url=(?) and user_id=(?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePauseStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Pause and resume, the next statement, are mirror images: pause sets isPaused=1 and
        // isDownloadProgressing=0, and resume does the reverse. Neither one touches isDownload,
        // isQueued or isInterrupted.
        final String _query = "UPDATE video SET isDownloadProgressing=0,isPaused=1 WHERE video_id=(?) and user_id=(?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateResumeStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE video SET isDownloadProgressing=1,isPaused=0 WHERE video_id=(?) and user_id=(?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBitmap = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The blob is the first placeholder, followed by video_id and then user_id. This differs
        // from the parameter order of updateBitmap, which takes the ids first.
        final String _query = "UPDATE video SET video_poster_imageBitmap=(?) WHERE video_id=(?) and user_id=(?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteVideoBasedId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has the same effect as the deletion adapter's DELETE, but matches on ids passed as plain
        // ints.
        final String _query = "DELETE FROM video WHERE video_id=? and user_id=?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final DownloadVideo... adentures) {
    // Room fails fast here if a suspending transaction is open that this blocking call cannot take
    // part in, instead of letting the two interleave.
    __db.assertNotSuspendingTransaction();
    // All entities go through one transaction. Either every row is written or, if any insert
    // throws, endTransaction rolls back the whole batch. An empty array commits a transaction that
    // changed nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownloadVideo.insert(adentures);
      // This must stay the last step inside try, because endTransaction commits only when this
      // call was reached.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on every path, so the transaction is always closed: committed after success, rolled
      // back after an exception.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DownloadVideo answer) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the two ids and runs the DELETE. The surrounding transaction gives it the
      // same commit or rollback rule as insertAll.
      __deletionAdapterOfDownloadVideo.handle(answer);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDownloadStatus(final int videoId, final int userId) {
    __db.assertNotSuspendingTransaction();
    // acquire returns the shared compiled statement, or a new one if another call is holding it at
    // the moment. Arguments are bound again on every call, so nothing carries over from an earlier
    // call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadStatus.acquire();
    int _argIndex = 1;
    // The bind positions follow the placeholders in the SQL: video_id is 1 and user_id is 2. For
    // example, updateDownloadStatus(42, 7) updates the row with video_id=42 and user_id=7.
    _stmt.bindLong(_argIndex, videoId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of changed rows, and this method ignores it. Ids
      // that match no row change nothing and raise no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after endTransaction, inside finally, so it goes back for reuse
      // even when the update throws.
      __preparedStmtOfUpdateDownloadStatus.release(_stmt);
    }
  }

  @Override
  public void updateInterruptedStatus(final int videoId, final int userId) {
    __db.assertNotSuspendingTransaction();
    // Follows the same sequence as updateDownloadStatus: acquire, bind video_id then user_id, run
    // inside a transaction, then release.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateInterruptedStatus.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, videoId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      // When no row has both ids, nothing changes and no error is raised, the same as in the other
      // update methods.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateInterruptedStatus.release(_stmt);
    }
  }

  @Override
  public void updateProgressStatus(final String videoUrl, final int userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProgressStatus.acquire();
    int _argIndex = 1;
    // A null URL binds SQL NULL. Since video_url=NULL is never true in SQLite, the update then
    // matches no rows at all.
    if (videoUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, videoUrl);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      // Example: a row with isQueued=1 and isDownloadProgressing=0 is found by loadQueuedVideo.
      // After this update it has isQueued=0 and isDownloadProgressing=1, and is found by loadVideo
      // and checkVideoDownloading instead.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateProgressStatus.release(_stmt);
    }
  }

  @Override
  public void updatePauseStatus(final int videoId, final int userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePauseStatus.acquire();
    int _argIndex = 1;
    // A paused row keeps its isDownload value. It still appears in listOfflineVideos through
    // isPaused=1, and in checkVideoDownloadingList while isDownload is 0. If isQueued is still 1,
    // loadQueuedVideo matches it again, because isDownloadProgressing drops to 0.
    _stmt.bindLong(_argIndex, videoId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePauseStatus.release(_stmt);
    }
  }

  @Override
  public void updateResumeStatus(final int videoId, final int userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateResumeStatus.acquire();
    int _argIndex = 1;
    // Resuming sets isDownloadProgressing back to 1, so checkVideoDownloading and loadVideo find
    // the row again, and loadQueuedVideo no longer does.
    _stmt.bindLong(_argIndex, videoId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateResumeStatus.release(_stmt);
    }
  }

  @Override
  public void updateBitmap(final int videoId, final int userId, final byte[] posterImageBitmap) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBitmap.acquire();
    int _argIndex = 1;
    // A null array binds NULL and clears the stored image; a non-null array replaces it
    // completely.
    if (posterImageBitmap == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindBlob(_argIndex, posterImageBitmap);
    }
    _argIndex = 2;
    // The ids take positions 2 and 3 because the blob placeholder comes first in the SQL.
    _stmt.bindLong(_argIndex, videoId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateBitmap.release(_stmt);
    }
  }

  @Override
  public void deleteVideoBasedId(final int videoId, final int userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteVideoBasedId.acquire();
    int _argIndex = 1;
    // video_id is bound first and user_id second, matching "video_id=? and user_id=?" in the SQL.
    _stmt.bindLong(_argIndex, videoId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      // Removes at most the rows that have both ids. Rows of other users with the same video_id
      // stay.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteVideoBasedId.release(_stmt);
    }
  }

  @Override
  public List<DownloadVideo> getAll() {
    // There is no WHERE clause, so rows of every user are returned. With no ORDER BY, the order is
    // whatever SQLite produces.
    final String _sql = "SELECT * FROM video";
    // The argument count 0 matches the query's lack of placeholders. The pooled query object goes
    // back through release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false tells DBUtil not to copy the cursor into memory first, and null means there is no
    // cancellation signal. Rows are read from the live cursor while the loop runs.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by column name rather than position, so SELECT * keeps working if
      // the table's column order changes. A missing column makes getColumnIndexOrThrow throw
      // before any row is read.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfVideoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "video_title");
      final int _cursorIndexOfVideoDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "video_desc");
      final int _cursorIndexOfPosterImage = CursorUtil.getColumnIndexOrThrow(_cursor, "video_poster_image");
      final int _cursorIndexOfPosterImageBitmap = CursorUtil.getColumnIndexOrThrow(_cursor, "video_poster_imageBitmap");
      final int _cursorIndexOfThumbImage = CursorUtil.getColumnIndexOrThrow(_cursor, "video_thumbnail_image");
      final int _cursorIndexOfVideoStarring = CursorUtil.getColumnIndexOrThrow(_cursor, "starring");
      final int _cursorIndexOfIsDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownload");
      final int _cursorIndexOfIsDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloadProgressing");
      final int _cursorIndexOfIsInterrupted = CursorUtil.getColumnIndexOrThrow(_cursor, "isInterrupted");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
      final int _cursorIndexOfIsVideoQueued = CursorUtil.getColumnIndexOrThrow(_cursor, "isQueued");
      final int _cursorIndexOfIsPaused = CursorUtil.getColumnIndexOrThrow(_cursor, "isPaused");
      // getCount sizes the list to the number of rows. An empty result gives an empty list, never
      // null.
      final List<DownloadVideo> _result = new ArrayList<DownloadVideo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DownloadVideo _item;
        _item = new DownloadVideo();
        _item.userId = _cursor.getInt(_cursorIndexOfUserId);
        // Text and blob columns are copied as is, so a NULL stored by bind comes back as a null
        // field.
        _item.videoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        _item.videoId = _cursor.getInt(_cursorIndexOfVideoId);
        _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.videoTitle = _cursor.getString(_cursorIndexOfVideoTitle);
        _item.videoDesc = _cursor.getString(_cursorIndexOfVideoDesc);
        _item.posterImage = _cursor.getString(_cursorIndexOfPosterImage);
        _item.posterImageBitmap = _cursor.getBlob(_cursorIndexOfPosterImageBitmap);
        _item.thumbImage = _cursor.getString(_cursorIndexOfThumbImage);
        _item.videoStarring = _cursor.getString(_cursorIndexOfVideoStarring);
        final int _tmp;
        // Flags are read as ints and turned into booleans with != 0. A stored 1 becomes true and 0
        // becomes false.
        _tmp = _cursor.getInt(_cursorIndexOfIsDownload);
        _item.isDownload = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDownloadProgress);
        _item.isDownloadProgress = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsInterrupted);
        _item.isInterrupted = _tmp_2 != 0;
        final boolean _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCreatedDate) != 0;
        _item.createdDate = _tmp_3;
        final boolean _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsVideoQueued) != 0;
        _item.isVideoQueued = _tmp_4;
        final boolean _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsPaused) != 0;
        _item.isPaused = _tmp_5;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query object returned to the pool on every path, including
      // when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DownloadVideo> listOfflineVideos(final int userId) {
    // A row counts here when any one of the five state flags is 1. A row with all five at 0 for
    // this user is left out. isDownload=1 rows are included, so finished downloads come back
    // alongside queued, running, paused and interrupted ones.
    final String _sql = "SELECT * FROM video WHERE user_id=(?) and (isDownloadProgressing=1 or isDownload=1 or isPaused=1 or isInterrupted=1 or isQueued=1)";
    // One slot, for the single user_id placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int user id is bound as a long, which widens without loss.
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfVideoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "video_title");
      final int _cursorIndexOfVideoDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "video_desc");
      final int _cursorIndexOfPosterImage = CursorUtil.getColumnIndexOrThrow(_cursor, "video_poster_image");
      final int _cursorIndexOfPosterImageBitmap = CursorUtil.getColumnIndexOrThrow(_cursor, "video_poster_imageBitmap");
      final int _cursorIndexOfThumbImage = CursorUtil.getColumnIndexOrThrow(_cursor, "video_thumbnail_image");
      final int _cursorIndexOfVideoStarring = CursorUtil.getColumnIndexOrThrow(_cursor, "starring");
      final int _cursorIndexOfIsDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownload");
      final int _cursorIndexOfIsDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloadProgressing");
      final int _cursorIndexOfIsInterrupted = CursorUtil.getColumnIndexOrThrow(_cursor, "isInterrupted");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
      final int _cursorIndexOfIsVideoQueued = CursorUtil.getColumnIndexOrThrow(_cursor, "isQueued");
      final int _cursorIndexOfIsPaused = CursorUtil.getColumnIndexOrThrow(_cursor, "isPaused");
      // Row mapping is identical to getAll; only the filter in the SQL differs, so an edit to one
      // mapping block must be copied to each of the others.
      final List<DownloadVideo> _result = new ArrayList<DownloadVideo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DownloadVideo _item;
        _item = new DownloadVideo();
        _item.userId = _cursor.getInt(_cursorIndexOfUserId);
        _item.videoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        _item.videoId = _cursor.getInt(_cursorIndexOfVideoId);
        _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.videoTitle = _cursor.getString(_cursorIndexOfVideoTitle);
        _item.videoDesc = _cursor.getString(_cursorIndexOfVideoDesc);
        _item.posterImage = _cursor.getString(_cursorIndexOfPosterImage);
        _item.posterImageBitmap = _cursor.getBlob(_cursorIndexOfPosterImageBitmap);
        _item.thumbImage = _cursor.getString(_cursorIndexOfThumbImage);
        _item.videoStarring = _cursor.getString(_cursorIndexOfVideoStarring);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDownload);
        _item.isDownload = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDownloadProgress);
        _item.isDownloadProgress = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsInterrupted);
        // Both isInterrupted and isDownloadProgress can be true on the same row, because
        // updateInterruptedStatus sets both flags.
        _item.isInterrupted = _tmp_2 != 0;
        final boolean _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCreatedDate) != 0;
        _item.createdDate = _tmp_3;
        final boolean _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsVideoQueued) != 0;
        _item.isVideoQueued = _tmp_4;
        final boolean _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsPaused) != 0;
        _item.isPaused = _tmp_5;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup mirrors getAll: the cursor is closed and the statement released even if building
      // the list throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DownloadVideo> loadAllByIds(final int userId) {
    // Filters by user_id and isDownload=1 only, so each completed row of that user is returned. No
    // video id is involved, and other flags such as isPaused are not checked.
    final String _sql = "SELECT * FROM video WHERE user_id = (?) and isDownload=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfVideoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "video_title");
      final int _cursorIndexOfVideoDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "video_desc");
      final int _cursorIndexOfPosterImage = CursorUtil.getColumnIndexOrThrow(_cursor, "video_poster_image");
      final int _cursorIndexOfPosterImageBitmap = CursorUtil.getColumnIndexOrThrow(_cursor, "video_poster_imageBitmap");
      final int _cursorIndexOfThumbImage = CursorUtil.getColumnIndexOrThrow(_cursor, "video_thumbnail_image");
      final int _cursorIndexOfVideoStarring = CursorUtil.getColumnIndexOrThrow(_cursor, "starring");
      final int _cursorIndexOfIsDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownload");
      final int _cursorIndexOfIsDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloadProgressing");
      final int _cursorIndexOfIsInterrupted = CursorUtil.getColumnIndexOrThrow(_cursor, "isInterrupted");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
      final int _cursorIndexOfIsVideoQueued = CursorUtil.getColumnIndexOrThrow(_cursor, "isQueued");
      final int _cursorIndexOfIsPaused = CursorUtil.getColumnIndexOrThrow(_cursor, "isPaused");
      // An empty list means the user has no row with isDownload=1.
      final List<DownloadVideo> _result = new ArrayList<DownloadVideo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DownloadVideo _item;
        _item = new DownloadVideo();
        _item.userId = _cursor.getInt(_cursorIndexOfUserId);
        _item.videoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        _item.videoId = _cursor.getInt(_cursorIndexOfVideoId);
        _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.videoTitle = _cursor.getString(_cursorIndexOfVideoTitle);
        _item.videoDesc = _cursor.getString(_cursorIndexOfVideoDesc);
        _item.posterImage = _cursor.getString(_cursorIndexOfPosterImage);
        _item.posterImageBitmap = _cursor.getBlob(_cursorIndexOfPosterImageBitmap);
        _item.thumbImage = _cursor.getString(_cursorIndexOfThumbImage);
        _item.videoStarring = _cursor.getString(_cursorIndexOfVideoStarring);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDownload);
        _item.isDownload = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDownloadProgress);
        _item.isDownloadProgress = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsInterrupted);
        _item.isInterrupted = _tmp_2 != 0;
        final boolean _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCreatedDate) != 0;
        _item.createdDate = _tmp_3;
        final boolean _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsVideoQueued) != 0;
        _item.isVideoQueued = _tmp_4;
        final boolean _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsPaused) != 0;
        _item.isPaused = _tmp_5;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup matches the other list queries.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DownloadVideo> checkVideoDownloadingList(final int userId) {
    // isDownload=0 takes every unfinished row of the user whatever its other flags are, including
    // rows with all flags at 0, which listOfflineVideos leaves out.
    final String _sql = "SELECT * FROM video WHERE user_id=(?) and isDownload=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfVideoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "video_title");
      final int _cursorIndexOfVideoDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "video_desc");
      final int _cursorIndexOfPosterImage = CursorUtil.getColumnIndexOrThrow(_cursor, "video_poster_image");
      final int _cursorIndexOfPosterImageBitmap = CursorUtil.getColumnIndexOrThrow(_cursor, "video_poster_imageBitmap");
      final int _cursorIndexOfThumbImage = CursorUtil.getColumnIndexOrThrow(_cursor, "video_thumbnail_image");
      final int _cursorIndexOfVideoStarring = CursorUtil.getColumnIndexOrThrow(_cursor, "starring");
      final int _cursorIndexOfIsDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownload");
      final int _cursorIndexOfIsDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloadProgressing");
      final int _cursorIndexOfIsInterrupted = CursorUtil.getColumnIndexOrThrow(_cursor, "isInterrupted");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
      final int _cursorIndexOfIsVideoQueued = CursorUtil.getColumnIndexOrThrow(_cursor, "isQueued");
      final int _cursorIndexOfIsPaused = CursorUtil.getColumnIndexOrThrow(_cursor, "isPaused");
      // The list holds one object per unfinished row, in SQLite's order.
      final List<DownloadVideo> _result = new ArrayList<DownloadVideo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DownloadVideo _item;
        _item = new DownloadVideo();
        _item.userId = _cursor.getInt(_cursorIndexOfUserId);
        _item.videoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        _item.videoId = _cursor.getInt(_cursorIndexOfVideoId);
        _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.videoTitle = _cursor.getString(_cursorIndexOfVideoTitle);
        _item.videoDesc = _cursor.getString(_cursorIndexOfVideoDesc);
        _item.posterImage = _cursor.getString(_cursorIndexOfPosterImage);
        _item.posterImageBitmap = _cursor.getBlob(_cursorIndexOfPosterImageBitmap);
        _item.thumbImage = _cursor.getString(_cursorIndexOfThumbImage);
        _item.videoStarring = _cursor.getString(_cursorIndexOfVideoStarring);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDownload);
        _item.isDownload = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDownloadProgress);
        _item.isDownloadProgress = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsInterrupted);
        _item.isInterrupted = _tmp_2 != 0;
        final boolean _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCreatedDate) != 0;
        _item.createdDate = _tmp_3;
        final boolean _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsVideoQueued) != 0;
        _item.isVideoQueued = _tmp_4;
        final boolean _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsPaused) != 0;
        _item.isPaused = _tmp_5;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DownloadVideo checkVideoDownloading(final int userId) {
    // Returns at most one row. Interrupted rows match as well, because updateInterruptedStatus
    // keeps isDownloadProgressing at 1.
    final String _sql = "SELECT * FROM video WHERE user_id=(?) and isDownloadProgressing=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfVideoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "video_title");
      final int _cursorIndexOfVideoDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "video_desc");
      final int _cursorIndexOfPosterImage = CursorUtil.getColumnIndexOrThrow(_cursor, "video_poster_image");
      final int _cursorIndexOfPosterImageBitmap = CursorUtil.getColumnIndexOrThrow(_cursor, "video_poster_imageBitmap");
      final int _cursorIndexOfThumbImage = CursorUtil.getColumnIndexOrThrow(_cursor, "video_thumbnail_image");
      final int _cursorIndexOfVideoStarring = CursorUtil.getColumnIndexOrThrow(_cursor, "starring");
      final int _cursorIndexOfIsDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownload");
      final int _cursorIndexOfIsDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloadProgressing");
      final int _cursorIndexOfIsInterrupted = CursorUtil.getColumnIndexOrThrow(_cursor, "isInterrupted");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
      final int _cursorIndexOfIsVideoQueued = CursorUtil.getColumnIndexOrThrow(_cursor, "isQueued");
      final int _cursorIndexOfIsPaused = CursorUtil.getColumnIndexOrThrow(_cursor, "isPaused");
      final DownloadVideo _result;
      // moveToFirst reads only the first match; with no ORDER BY, which row comes first when
      // several are in progress is up to SQLite. When there is no match the method returns null
      // rather than throwing, so callers must check for null.
      if (_cursor.moveToFirst()) {
        _result = new DownloadVideo();
        _result.userId = _cursor.getInt(_cursorIndexOfUserId);
        _result.videoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        _result.videoId = _cursor.getInt(_cursorIndexOfVideoId);
        _result.filePath = _cursor.getString(_cursorIndexOfFilePath);
        _result.videoTitle = _cursor.getString(_cursorIndexOfVideoTitle);
        _result.videoDesc = _cursor.getString(_cursorIndexOfVideoDesc);
        _result.posterImage = _cursor.getString(_cursorIndexOfPosterImage);
        _result.posterImageBitmap = _cursor.getBlob(_cursorIndexOfPosterImageBitmap);
        _result.thumbImage = _cursor.getString(_cursorIndexOfThumbImage);
        _result.videoStarring = _cursor.getString(_cursorIndexOfVideoStarring);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDownload);
        _result.isDownload = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDownloadProgress);
        _result.isDownloadProgress = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsInterrupted);
        _result.isInterrupted = _tmp_2 != 0;
        final boolean _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCreatedDate) != 0;
        _result.createdDate = _tmp_3;
        final boolean _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsVideoQueued) != 0;
        _result.isVideoQueued = _tmp_4;
        final boolean _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsPaused) != 0;
        _result.isPaused = _tmp_5;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and statement are released the same way whether a row was found or null was
      // returned.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DownloadVideo loadVideo(final int videoId, final int userId) {
    // Reads the same single row as checkVideoDownloading, narrowed to one video id. A queued,
    // paused or finished row has isDownloadProgressing=0 and gives null.
    final String _sql = "SELECT * FROM video WHERE video_id = (?) and user_id=(?) and isDownloadProgressing=1";
    // Two slots: video_id at position 1 and user_id at 2, in the order they appear in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, videoId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfVideoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "video_title");
      final int _cursorIndexOfVideoDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "video_desc");
      final int _cursorIndexOfPosterImage = CursorUtil.getColumnIndexOrThrow(_cursor, "video_poster_image");
      final int _cursorIndexOfPosterImageBitmap = CursorUtil.getColumnIndexOrThrow(_cursor, "video_poster_imageBitmap");
      final int _cursorIndexOfThumbImage = CursorUtil.getColumnIndexOrThrow(_cursor, "video_thumbnail_image");
      final int _cursorIndexOfVideoStarring = CursorUtil.getColumnIndexOrThrow(_cursor, "starring");
      final int _cursorIndexOfIsDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownload");
      final int _cursorIndexOfIsDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloadProgressing");
      final int _cursorIndexOfIsInterrupted = CursorUtil.getColumnIndexOrThrow(_cursor, "isInterrupted");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
      final int _cursorIndexOfIsVideoQueued = CursorUtil.getColumnIndexOrThrow(_cursor, "isQueued");
      final int _cursorIndexOfIsPaused = CursorUtil.getColumnIndexOrThrow(_cursor, "isPaused");
      final DownloadVideo _result;
      // Returns null when the row exists but is not in progress, which looks the same to the
      // caller as no row at all.
      if (_cursor.moveToFirst()) {
        _result = new DownloadVideo();
        _result.userId = _cursor.getInt(_cursorIndexOfUserId);
        _result.videoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        _result.videoId = _cursor.getInt(_cursorIndexOfVideoId);
        _result.filePath = _cursor.getString(_cursorIndexOfFilePath);
        _result.videoTitle = _cursor.getString(_cursorIndexOfVideoTitle);
        _result.videoDesc = _cursor.getString(_cursorIndexOfVideoDesc);
        _result.posterImage = _cursor.getString(_cursorIndexOfPosterImage);
        _result.posterImageBitmap = _cursor.getBlob(_cursorIndexOfPosterImageBitmap);
        _result.thumbImage = _cursor.getString(_cursorIndexOfThumbImage);
        _result.videoStarring = _cursor.getString(_cursorIndexOfVideoStarring);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDownload);
        _result.isDownload = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDownloadProgress);
        _result.isDownloadProgress = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsInterrupted);
        _result.isInterrupted = _tmp_2 != 0;
        final boolean _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCreatedDate) != 0;
        _result.createdDate = _tmp_3;
        final boolean _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsVideoQueued) != 0;
        _result.isVideoQueued = _tmp_4;
        final boolean _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsPaused) != 0;
        _result.isPaused = _tmp_5;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DownloadVideo loadDownloadedVideo(final int videoId, final int userId) {
    // Returns the row only once updateDownloadStatus has set isDownload=1; before that the method
    // returns null.
    final String _sql = "SELECT * FROM video WHERE video_id = (?) and user_id=(?) and isDownload=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, videoId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfVideoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "video_title");
      final int _cursorIndexOfVideoDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "video_desc");
      final int _cursorIndexOfPosterImage = CursorUtil.getColumnIndexOrThrow(_cursor, "video_poster_image");
      final int _cursorIndexOfPosterImageBitmap = CursorUtil.getColumnIndexOrThrow(_cursor, "video_poster_imageBitmap");
      final int _cursorIndexOfThumbImage = CursorUtil.getColumnIndexOrThrow(_cursor, "video_thumbnail_image");
      final int _cursorIndexOfVideoStarring = CursorUtil.getColumnIndexOrThrow(_cursor, "starring");
      final int _cursorIndexOfIsDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownload");
      final int _cursorIndexOfIsDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloadProgressing");
      final int _cursorIndexOfIsInterrupted = CursorUtil.getColumnIndexOrThrow(_cursor, "isInterrupted");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
      final int _cursorIndexOfIsVideoQueued = CursorUtil.getColumnIndexOrThrow(_cursor, "isQueued");
      final int _cursorIndexOfIsPaused = CursorUtil.getColumnIndexOrThrow(_cursor, "isPaused");
      final DownloadVideo _result;
      // Only the first matching row is mapped. The result is either one DownloadVideo or null.
      if (_cursor.moveToFirst()) {
        _result = new DownloadVideo();
        _result.userId = _cursor.getInt(_cursorIndexOfUserId);
        _result.videoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        _result.videoId = _cursor.getInt(_cursorIndexOfVideoId);
        _result.filePath = _cursor.getString(_cursorIndexOfFilePath);
        _result.videoTitle = _cursor.getString(_cursorIndexOfVideoTitle);
        _result.videoDesc = _cursor.getString(_cursorIndexOfVideoDesc);
        _result.posterImage = _cursor.getString(_cursorIndexOfPosterImage);
        _result.posterImageBitmap = _cursor.getBlob(_cursorIndexOfPosterImageBitmap);
        _result.thumbImage = _cursor.getString(_cursorIndexOfThumbImage);
        _result.videoStarring = _cursor.getString(_cursorIndexOfVideoStarring);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDownload);
        _result.isDownload = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDownloadProgress);
        _result.isDownloadProgress = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsInterrupted);
        _result.isInterrupted = _tmp_2 != 0;
        final boolean _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCreatedDate) != 0;
        _result.createdDate = _tmp_3;
        final boolean _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsVideoQueued) != 0;
        _result.isVideoQueued = _tmp_4;
        final boolean _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsPaused) != 0;
        _result.isPaused = _tmp_5;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DownloadVideo loadQueuedVideo(final int videoId, final int userId) {
    // Matches a row that is queued but not running. The row drops out once updateProgressStatus or
    // updateResumeStatus sets isDownloadProgressing=1. A later updatePauseStatus sets that flag
    // back to 0, and if isQueued is still 1, the row matches here again.
    final String _sql = "SELECT * FROM video WHERE video_id = (?) and user_id=(?) and isQueued=1 and isDownloadProgressing=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, videoId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfVideoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "video_title");
      final int _cursorIndexOfVideoDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "video_desc");
      final int _cursorIndexOfPosterImage = CursorUtil.getColumnIndexOrThrow(_cursor, "video_poster_image");
      final int _cursorIndexOfPosterImageBitmap = CursorUtil.getColumnIndexOrThrow(_cursor, "video_poster_imageBitmap");
      final int _cursorIndexOfThumbImage = CursorUtil.getColumnIndexOrThrow(_cursor, "video_thumbnail_image");
      final int _cursorIndexOfVideoStarring = CursorUtil.getColumnIndexOrThrow(_cursor, "starring");
      final int _cursorIndexOfIsDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownload");
      final int _cursorIndexOfIsDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloadProgressing");
      final int _cursorIndexOfIsInterrupted = CursorUtil.getColumnIndexOrThrow(_cursor, "isInterrupted");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
      final int _cursorIndexOfIsVideoQueued = CursorUtil.getColumnIndexOrThrow(_cursor, "isQueued");
      final int _cursorIndexOfIsPaused = CursorUtil.getColumnIndexOrThrow(_cursor, "isPaused");
      final DownloadVideo _result;
      // A false result from moveToFirst means the video is not waiting in the queue for this user,
      // and the method returns null.
      if (_cursor.moveToFirst()) {
        _result = new DownloadVideo();
        _result.userId = _cursor.getInt(_cursorIndexOfUserId);
        _result.videoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        _result.videoId = _cursor.getInt(_cursorIndexOfVideoId);
        _result.filePath = _cursor.getString(_cursorIndexOfFilePath);
        _result.videoTitle = _cursor.getString(_cursorIndexOfVideoTitle);
        _result.videoDesc = _cursor.getString(_cursorIndexOfVideoDesc);
        _result.posterImage = _cursor.getString(_cursorIndexOfPosterImage);
        _result.posterImageBitmap = _cursor.getBlob(_cursorIndexOfPosterImageBitmap);
        _result.thumbImage = _cursor.getString(_cursorIndexOfThumbImage);
        _result.videoStarring = _cursor.getString(_cursorIndexOfVideoStarring);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDownload);
        _result.isDownload = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDownloadProgress);
        _result.isDownloadProgress = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsInterrupted);
        _result.isInterrupted = _tmp_2 != 0;
        final boolean _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCreatedDate) != 0;
        _result.createdDate = _tmp_3;
        final boolean _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsVideoQueued) != 0;
        _result.isVideoQueued = _tmp_4;
        final boolean _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsPaused) != 0;
        _result.isPaused = _tmp_5;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // As in every read, the cursor is closed before the query object goes back to the pool.
      _cursor.close();
      _statement.release();
    }
  }
}
