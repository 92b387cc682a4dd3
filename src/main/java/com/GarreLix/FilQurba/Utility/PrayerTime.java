package com.GarreLix.FilQurba.Utility;

/**
 * One prayer's display name and its time, already formatted as "hh:mm a" by PrayerTimeParser.
 */
public class PrayerTime {
    private final String name;
    private final String time;

    public PrayerTime(String name, String time) {
        this.name = name;
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    /**
     * The time as shown in the list; it was formatted when this object was made.
     */
    public String getFormattedTime() {
        return time;
    }
}
