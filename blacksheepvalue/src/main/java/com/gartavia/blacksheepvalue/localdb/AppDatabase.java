/*
 * Declares the Room database with three entities at schema version 3 and hands out one shared
 * instance. That instance is built lazily on first request, registers migrations from versions 1
 * and 2, and allows main-thread queries. destroyInstance drops the cached reference, so the next
 * getAppDatabase call builds a new database object.
 */
package com.gartavia.blacksheepvalue.localdb;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@Database(entities = {DownloadVideo.class, NotificationUpdateCount.class, SubtitleOffline.class}, version = 3, exportSchema = true)
@TypeConverters({Converters.class})

public abstract class AppDatabase extends RoomDatabase {

    private static AppDatabase instance;

    public abstract VideoDao videoDao();

    public abstract NotificationDao notificationDao();

    public abstract VideoSubtitleDao videoSubtitleDao();

    // The first caller's context builds the instance; later calls return that same instance and
    // ignore their context.
    public static AppDatabase getAppDatabase(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context, AppDatabase.class, "video-database")
                    .addMigrations(MIGRATION_1_2).addMigrations(MIGRATION_2_3).allowMainThreadQueries().build();
        }
        return instance;
    }

    public static void destroyInstance() {
        instance = null;
    }

    // Adds the nullable poster bitmap column to a version-1 video table.
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE video " + "ADD COLUMN " + "video_poster_imageBitmap BLOB");
        }
    };

    // Creates the subtitle table that version 3 adds; its resulting columns must match what schema
    // validation expects on open.
    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE `video_subtitle` (`video_id` INTEGER NOT NULL,`base_url` TEXT," +
                    "`subtitle_list`TEXT, PRIMARY KEY(`video_id`))");
        }
    };
}
