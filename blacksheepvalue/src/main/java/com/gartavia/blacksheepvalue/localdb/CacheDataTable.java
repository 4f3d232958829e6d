package com.gartavia.blacksheepvalue.localdb;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "CacheData")

public class CacheDataTable {
    public CacheDataTable() {
    }

    /**
     * With autoGenerate, inserting a row whose id is 0 lets SQLite assign the next id.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    @ColumnInfo(name = "page")
    @NonNull
    public String page;

    @ColumnInfo(name = "response")
    @NonNull
    public String response;

    public int getId() {
        return id;
    }

    @NonNull
    public String getPage() {
        return page;
    }

    @NonNull
    public String getResponse() {
        return response;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPage(@NonNull String page) {
        this.page = page;
    }

    public void setResponse(@NonNull String response) {
        this.response = response;
    }
}
