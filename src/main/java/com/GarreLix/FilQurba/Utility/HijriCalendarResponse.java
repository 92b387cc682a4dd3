/*
 * Response body mapped from JSON for the calendar request: data holds one Data per day of the
 * requested month, and the repository reads entry day - 1. Each Data pairs a Hijri and a Gregorian
 * view built from the nested types, and because no field has @SerializedName, the field names must
 * match the JSON keys.
 */
package com.GarreLix.FilQurba.Utility;

import java.util.List;

public class HijriCalendarResponse {

    public List<Data> data;

    public static class Data {
        public Hijri hijri;
        public Gregorian gregorian;
    }

    public static class Hijri {
        public String date;
        public String day;
        public Weekday weekday;
        public Month month;
        public String year;
        public List<String> holidays;
        public Designation designation;
    }

    public static class Gregorian {
        public String date;
        public String day;
        public Weekday weekday;
        public Month month;
        public String year;
        public Designation designation;
    }

    public static class Weekday {
        public String en;
        public String ar;
    }

    public static class Month {
        public int number;
        public String en;
        public String ar;
        public int days; // number of days in the month
    }

    public static class Designation {
        public String abbreviated;
        public String expanded;
    }
}
