package com.GarreLix.FilQurba.Utility;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the monthly prayer-time answer: one PrayerData per day of the month, in order.
 */
public class PrayerTimeResponse {
    @SerializedName("data")
    private List<PrayerData> data;

    public List<PrayerData> getData() {
        return data;
    }
}
