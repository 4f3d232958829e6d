/*
 * Implements NotificationDao on a RoomDatabase by running fixed SQL against the
 * NotificationUpdateCount table. The constructor builds one insertion adapter and one deletion
 * adapter that bind an entity's fields into statements. insertAll and delete run those adapters
 * inside a transaction. getAll and loadByVideoId run a pooled query and map each cursor row into a
 * new NotificationUpdateCount with its id and videoId.
 */
package com.gartavia.blacksheepvalue.localdb;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class NotificationDao_Impl implements NotificationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NotificationUpdateCount> __insertionAdapterOfNotificationUpdateCount;

  private final EntityDeletionOrUpdateAdapter<NotificationUpdateCount> __deletionAdapterOfNotificationUpdateCount;

  public NotificationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationUpdateCount = new EntityInsertionAdapter<NotificationUpdateCount>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so an entity whose id is unset lets the table
        // pick the key, while an id of 7 is stored as 7. OR ABORT makes a clashing key throw.
        return "INSERT OR ABORT INTO `NotificationUpdateCount` (`id`,`video_id`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationUpdateCount value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.videoId);
      }
    };
    // Deletes match on id alone, so videoId is ignored, and an id with no row deletes nothing.
    this.__deletionAdapterOfNotificationUpdateCount = new EntityDeletionOrUpdateAdapter<NotificationUpdateCount>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `NotificationUpdateCount` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationUpdateCount value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void delete(List<NotificationUpdateCount> notificationUpdateCount) {
    __db.assertNotSuspendingTransaction();
    // Wrapping the batch in a transaction makes it all-or-nothing. If any row's delete throws,
    // endTransaction runs without setTransactionSuccessful and every change in the batch is rolled
    // back.
    __db.beginTransaction();
    try {
      __deletionAdapterOfNotificationUpdateCount.handleMultiple(notificationUpdateCount);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<NotificationUpdateCount> getAll() {
    final String _sql = "SELECT * FROM NotificationUpdateCount";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly, without copying and with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      // Sized from the row count; an empty table yields an empty list, never null.
      final List<NotificationUpdateCount> _result = new ArrayList<NotificationUpdateCount>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NotificationUpdateCount _item;
        _item = new NotificationUpdateCount();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _item.videoId = _cursor.getInt(_cursorIndexOfVideoId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled statement in finally keeps both from leaking
      // when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(NotificationUpdateCount... notificationUpdateCount) {
    __db.assertNotSuspendingTransaction();
    // As in delete, a duplicate key in any entity aborts and rolls back the whole varargs batch,
    // so either all rows are inserted or none are.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotificationUpdateCount.insert(notificationUpdateCount);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<NotificationUpdateCount> loadByVideoId(int videoId) {
    final String _sql = "SELECT * FROM NotificationUpdateCount WHERE video_id=(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The video id fills the single placeholder at index 1, since SQLite parameters are numbered
    // from 1.
    _statement.bindLong(_argIndex, videoId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final List<NotificationUpdateCount> _result = new ArrayList<NotificationUpdateCount>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NotificationUpdateCount _item;
        _item = new NotificationUpdateCount();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _item.videoId = _cursor.getInt(_cursorIndexOfVideoId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
