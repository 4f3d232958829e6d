/*
 * Implements VideoSubtitleDao over a RoomDatabase. Inserts go through an adapter that binds the
 * video id, the base URL and the subtitle list, which Converters turns into a string. Loads read
 * that string back through Converters.fromString. Deletes reuse one shared prepared statement, and
 * writes run inside transactions so that a failure leaves the table unchanged.
 */
package com.gartavia.blacksheepvalue.localdb;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

public final class VideoSubtitleDao_Impl implements VideoSubtitleDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SubtitleOffline> __insertionAdapterOfSubtitleOffline;

  private final SharedSQLiteStatement __preparedStmtOfDeleteVideoBasedId;

  public VideoSubtitleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubtitleOffline = new EntityInsertionAdapter<SubtitleOffline>(__db) {
      @Override
      public String createQuery() {
        // Because video_id is the primary key, inserting a video that already has a row throws
        // under OR ABORT, and the batch rolls back rather than replacing the row.
        return "INSERT OR ABORT INTO `video_subtitle` (`video_id`,`base_url`,`subtitle_list`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubtitleOffline value) {
        stmt.bindLong(1, value.videoId);
        // Nullable fields are bound as SQL NULL explicitly, since bindString cannot take null.
        if (value.getBaseUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBaseUrl());
        }
        final String _tmp;
        _tmp = Converters.fromArrayList(value.getSubtitleList());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteVideoBasedId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM video_subtitle WHERE video_id=?";
        return _query;
      }
    };
  }

  @Override
  public void deleteVideoBasedId(int videoId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is borrowed for this call and handed back in finally, after the
    // transaction ends, so the next call can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteVideoBasedId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, videoId);
    __db.beginTransaction();
    try {
      // Deleting a video id that has no subtitle row changes nothing and is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteVideoBasedId.release(_stmt);
    }
  }

  @Override
  public void insertAll(SubtitleOffline... subtitleOffline) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSubtitleOffline.insert(subtitleOffline);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public SubtitleOffline loadAllByIds(int videoId) {
    final String _sql = "SELECT * FROM video_subtitle WHERE video_id = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, videoId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int _cursorIndexOfBaseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "base_url");
      final int _cursorIndexOfSubtitleList = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle_list");
      final SubtitleOffline _result;
      // Only the first row is read. With video_id as the primary key at most one row can match,
      // and no match returns null.
      if(_cursor.moveToFirst()) {
        _result = new SubtitleOffline();
        _result.videoId = _cursor.getInt(_cursorIndexOfVideoId);
        final String _tmpBaseUrl;
        _tmpBaseUrl = _cursor.getString(_cursorIndexOfBaseUrl);
        _result.setBaseUrl(_tmpBaseUrl);
        final List<SubOfflineList> _tmpSubtitleList;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfSubtitleList);
        // A NULL subtitle_list column comes back as a null string here and is passed to
        // Converters.fromString unchanged.
        _tmpSubtitleList = Converters.fromString(_tmp);
        _result.setSubtitleList(_tmpSubtitleList);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
