package com.GarreLix.FilQurba.FavMethod;

import android.content.SharedPreferences;

/**
 * Reads and writes string values of one SharedPreferences file.
 */
public class PreferenceManager {
    private final SharedPreferences sharedPreferences;

    public PreferenceManager(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    /**
     * Null when the key is missing.
     */
    public String getString(String key) {
        return sharedPreferences.getString(key, null);
    }

    public void putString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }
}
