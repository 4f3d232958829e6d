/*
 * Implements the abstract database for the three tables. createOpenHelper wraps a RoomOpenHelper
 * whose delegate creates, drops, validates and opens those tables at version 3, and passes it as
 * the callback to the configured SQLite helper factory. On open, the delegate stores the database
 * and starts the invalidation tracker, which watches the same three tables. clearAllTables empties
 * them in one transaction, then checkpoints and vacuums. Each DAO accessor builds its
 * implementation once with double-checked locking over a volatile field and returns that object
 * afterwards.
 */
package com.gartavia.blacksheepvalue.localdb;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so a DAO assigned inside the synchronized block is seen fully built by threads that
   * read it on the unlocked fast path.
   */
  private volatile VideoDao _videoDao;

  private volatile NotificationDao _notificationDao;

  private volatile VideoSubtitleDao _videoSubtitleDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 3 must equal the @Database version. RoomOpenHelper compares the two strings
    // passed after the delegate with the identity stored in room_master_table to decide whether
    // the file's schema matches.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // This column list must stay identical to the entity and to onValidateSchema. The
        // composite key (user_id, video_id) allows one row per video for each user.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `video` (`user_id` INTEGER NOT NULL, `video_url` TEXT, `video_id` INTEGER NOT NULL, `file_path` TEXT, `video_title` TEXT, `video_desc` TEXT, `video_poster_image` TEXT, `video_poster_imageBitmap` BLOB, `video_thumbnail_image` TEXT, `starring` TEXT, `isDownload` INTEGER NOT NULL, `isDownloadProgressing` INTEGER NOT NULL, `isInterrupted` INTEGER NOT NULL, `created_date` INTEGER NOT NULL, `isQueued` INTEGER NOT NULL, `isPaused` INTEGER NOT NULL, PRIMARY KEY(`user_id`, `video_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NotificationUpdateCount` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `video_id` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `video_subtitle` (`video_id` INTEGER NOT NULL, `base_url` TEXT, `subtitle_list` TEXT, PRIMARY KEY(`video_id`))");
        // Records the schema identity string when the database is first created, so later opens
        // can compare against it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'aa839a664b9a71b92defbe3269353aa1')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `video`");
        _db.execSQL("DROP TABLE IF EXISTS `NotificationUpdateCount`");
        _db.execSQL("DROP TABLE IF EXISTS `video_subtitle`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the invalidation tracker is initialised, because the
        // tracker works on the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any full-text-search sync triggers before migrations run, so migrations do not
        // fire them.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected shape of each table and compares it with what TableInfo.read finds.
        // The first mismatch returns a failed result naming the entity class, with both the
        // expected and the found description. In each Column, true means NOT NULL, and a nonzero
        // number is the position in the primary key; for example, user_id is 1 and video_id is 2.
        final HashMap<String, TableInfo.Column> _columnsVideo = new HashMap<String, TableInfo.Column>(16);
        _columnsVideo.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideo.put("video_url", new TableInfo.Column("video_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideo.put("video_id", new TableInfo.Column("video_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideo.put("file_path", new TableInfo.Column("file_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideo.put("video_title", new TableInfo.Column("video_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideo.put("video_desc", new TableInfo.Column("video_desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideo.put("video_poster_image", new TableInfo.Column("video_poster_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideo.put("video_poster_imageBitmap", new TableInfo.Column("video_poster_imageBitmap", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideo.put("video_thumbnail_image", new TableInfo.Column("video_thumbnail_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideo.put("starring", new TableInfo.Column("starring", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideo.put("isDownload", new TableInfo.Column("isDownload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideo.put("isDownloadProgressing", new TableInfo.Column("isDownloadProgressing", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideo.put("isInterrupted", new TableInfo.Column("isInterrupted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideo.put("created_date", new TableInfo.Column("created_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideo.put("isQueued", new TableInfo.Column("isQueued", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideo.put("isPaused", new TableInfo.Column("isPaused", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideo = new TableInfo("video", _columnsVideo, _foreignKeysVideo, _indicesVideo);
        final TableInfo _existingVideo = TableInfo.read(_db, "video");
        if (! _infoVideo.equals(_existingVideo)) {
          return new RoomOpenHelper.ValidationResult(false, "video(com.gartavia.blacksheepvalue.localdb.DownloadVideo).\n"
                  + " Expected:\n" + _infoVideo + "\n"
                  + " Found:\n" + _existingVideo);
        }
        // In NotificationUpdateCount, id is the only key column (position 1); video_id is required
        // but not part of the key.
        final HashMap<String, TableInfo.Column> _columnsNotificationUpdateCount = new HashMap<String, TableInfo.Column>(2);
        _columnsNotificationUpdateCount.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationUpdateCount.put("video_id", new TableInfo.Column("video_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationUpdateCount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotificationUpdateCount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotificationUpdateCount = new TableInfo("NotificationUpdateCount", _columnsNotificationUpdateCount, _foreignKeysNotificationUpdateCount, _indicesNotificationUpdateCount);
        final TableInfo _existingNotificationUpdateCount = TableInfo.read(_db, "NotificationUpdateCount");
        if (! _infoNotificationUpdateCount.equals(_existingNotificationUpdateCount)) {
          return new RoomOpenHelper.ValidationResult(false, "NotificationUpdateCount(com.gartavia.blacksheepvalue.localdb.NotificationUpdateCount).\n"
                  + " Expected:\n" + _infoNotificationUpdateCount + "\n"
                  + " Found:\n" + _existingNotificationUpdateCount);
        }
        // The subtitle table must match what MIGRATION_2_3 created; a migrated database whose
        // columns differ fails validation here.
        final HashMap<String, TableInfo.Column> _columnsVideoSubtitle = new HashMap<String, TableInfo.Column>(3);
        _columnsVideoSubtitle.put("video_id", new TableInfo.Column("video_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoSubtitle.put("base_url", new TableInfo.Column("base_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoSubtitle.put("subtitle_list", new TableInfo.Column("subtitle_list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoSubtitle = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoSubtitle = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoSubtitle = new TableInfo("video_subtitle", _columnsVideoSubtitle, _foreignKeysVideoSubtitle, _indicesVideoSubtitle);
        final TableInfo _existingVideoSubtitle = TableInfo.read(_db, "video_subtitle");
        if (! _infoVideoSubtitle.equals(_existingVideoSubtitle)) {
          return new RoomOpenHelper.ValidationResult(false, "video_subtitle(com.gartavia.blacksheepvalue.localdb.SubtitleOffline).\n"
                  + " Expected:\n" + _infoVideoSubtitle + "\n"
                  + " Found:\n" + _existingVideoSubtitle);
        }
        // All three tables matched, so the schema is reported valid with no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "aa839a664b9a71b92defbe3269353aa1", "84ae19e6d0cb853fe7eb24726a326cb9");
    // The helper takes the file name from the configuration and the RoomOpenHelper as its
    // callback, so create, upgrade and open events reach the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelper)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no full-text shadow tables or database views, so both maps are empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "video","NotificationUpdateCount","video_subtitle");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, even though the builder allows main-thread queries
    // elsewhere.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes run in one transaction, so either all of them commit or none do.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `video`");
      _db.execSQL("DELETE FROM `NotificationUpdateCount`");
      _db.execSQL("DELETE FROM `video_subtitle`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so the transaction closes even if a delete throws. A FULL
      // checkpoint writes pending log pages back to the main file, and VACUUM runs only outside a
      // transaction because SQLite rejects it inside one.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public VideoDao videoDao() {
    // Fast path with no lock. For example, if two threads both see null, both reach synchronized;
    // the second then finds the DAO non-null and returns the first thread's instance.
    if (_videoDao != null) {
      return _videoDao;
    } else {
      synchronized(this) {
        if(_videoDao == null) {
          _videoDao = new VideoDao_Impl(this);
        }
        return _videoDao;
      }
    }
  }

  @Override
  public NotificationDao notificationDao() {
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new NotificationDao_Impl(this);
        }
        return _notificationDao;
      }
    }
  }

  @Override
  public VideoSubtitleDao videoSubtitleDao() {
    if (_videoSubtitleDao != null) {
      return _videoSubtitleDao;
    } else {
      synchronized(this) {
        if(_videoSubtitleDao == null) {
          _videoSubtitleDao = new VideoSubtitleDao_Impl(this);
        }
        return _videoSubtitleDao;
      }
    }
  }
}
