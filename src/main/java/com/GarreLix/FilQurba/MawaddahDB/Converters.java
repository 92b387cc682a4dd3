/*
 * Converts the Perrow list field to and from a JSON string, so Room can store it in a single text
 * column. Both directions build a Moshi adapter for Perrow, wrap it in MoshAdapter and log the
 * JSON or the parsed result. Null passes through unchanged as null in both directions.
 */
package com.GarreLix.FilQurba.MawaddahDB;

import android.util.Log;

import androidx.room.TypeConverter;

import com.GarreLix.FilQurba.Utility.MoshAdapter;
import com.GarreLix.FilQurba.Utility.Perrow;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class Converters {
    @TypeConverter
    public static ArrayList<Perrow> fromString(String value) throws IOException {
        // A NULL column yields a null list rather than an empty one.
        if (value == null) {
            return null;
        }
        Type listType = new TypeToken<ArrayList<String>>() {}.getType();
        Moshi moshi = new Moshi.Builder().build();
        JsonAdapter<Perrow> jsonAdapter = moshi.adapter(Perrow.class);
        MoshAdapter<Perrow> jsonAdapter2 = new MoshAdapter<>(jsonAdapter);
        // Logs the parsed result, then the text is parsed again to produce the return value.
        Log.d("fromjson", String.valueOf(jsonAdapter2.fromJson(value)));
        // The parsed value is cast to ArrayList<Perrow>; any other type from MoshAdapter fails
        // here with ClassCastException, and a parse IOException propagates to the DAO.
        return (ArrayList<Perrow>) jsonAdapter2.fromJson(value);
    }

    @TypeConverter
    public static String fromArrayList(ArrayList<Perrow > list) {
        // A null list stays null, so the column stores NULL.
        if (list == null) {
            return null;
        }
        Moshi moshi = new Moshi.Builder().build();
        JsonAdapter<Perrow> jsonAdapter = moshi.adapter(Perrow.class);
        MoshAdapter<Perrow> jsonAdapter1 = new MoshAdapter<>(jsonAdapter);

        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<Perrow>>() {}.getType();
        Log.d("fromarraylist", jsonAdapter1.toJson(list));
        // The DAO adapters bind this string into the buku_arraylist column.
        return jsonAdapter1.toJson(list);
    }
}
