/*
 * Converts a list of subtitle entries to a JSON string and back with Gson, so Room can store the
 * list in a single text column.
 */
package com.gartavia.blacksheepvalue.localdb;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class Converters {
    @TypeConverter
    public static String fromArrayList(List<SubOfflineList> subList) {
        Gson gson = new Gson();
        return gson.toJson(subList);
    }

    @TypeConverter
    public static List<SubOfflineList> fromString(String value) {
        // The anonymous TypeToken subclass keeps the generic element type, which List.class alone
        // would lose, so Gson builds SubOfflineList objects rather than maps.
        Type listType = new TypeToken<List<SubOfflineList>>() {
        }.getType();
        return new Gson().fromJson(value, listType);
    }
}
