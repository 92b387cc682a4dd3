/*
 * Stores a list of PrayerData as one JSON string in a private preferences file, using Gson to
 * write it and a TypeToken to read it back with its element type.
 */
package com.GarreLix.FilQurba.Utility;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PrayerTimesPrefs {
    private static final String PREFS_NAME = "PrayerTimesPrefs";
    private static final String KEY_TIMES = "prayer_times_list";

    private final SharedPreferences sharedPreferences;
    private final Gson gson;

    public PrayerTimesPrefs(Context context) {
        sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        gson = new Gson();
    }

    // Save the prayer times list as JSON
    public void savePrayerTimes(List<PrayerData> prayerTimes) {
        String json = gson.toJson(prayerTimes);
        // apply writes to disk asynchronously, but a read right afterwards already sees the new
        // value through the in-memory cache.
        sharedPreferences.edit().putString(KEY_TIMES, json).apply();
    }

    // Retrieve stored prayer times, or an empty list if none
    public List<PrayerData> getPrayerTimes() {
        String json = sharedPreferences.getString(KEY_TIMES, null);
        if (json != null) {
            // The anonymous TypeToken subclass keeps the generic List<PrayerData> type, so Gson
            // builds PrayerData objects instead of plain maps.
            Type type = new TypeToken<List<PrayerData>>() {}.getType();
            return gson.fromJson(json, type);
        }
        return new ArrayList<>();
    }

    // Clear stored prayer times
    public void clearPrayerTimes() {
        sharedPreferences.edit().remove(KEY_TIMES).apply();
    }
}
