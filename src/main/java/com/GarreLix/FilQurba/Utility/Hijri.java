/*
 * Gson-mapped Hijri date entry, shaped like Gregorian plus a holidays list; @SerializedName keys
 * decide the mapping. HijriCalendarResponse declares its own nested Hijri, which shadows this
 * class inside it.
 */
package com.GarreLix.FilQurba.Utility;

import com.google.gson.annotations.SerializedName;

import java.util.List;

class Hijri {
    @SerializedName("date")
    private String date;
    @SerializedName("format")
    private String format;
    @SerializedName("day")
    private String day;
    @SerializedName("weekday")
    private Weekday weekday;
    @SerializedName("month")
    private Month month;
    @SerializedName("year")
    private String year;
    @SerializedName("designation")
    private Designation designation;
    @SerializedName("holidays")
    private List<String> holidays;
}
