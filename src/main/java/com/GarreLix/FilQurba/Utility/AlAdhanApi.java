/*
 * Retrofit interface for two calendar endpoints, a month of prayer times and a Gregorian-to-Hijri
 * calendar month; each method returns an unexecuted Call that the caller must enqueue or execute.
 */
package com.GarreLix.FilQurba.Utility;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AlAdhanApi {
    /**
     * Path values bind by name, so the month-then-year parameter order still fills this year-first
     * path correctly.
     */
    @GET("hijriCalendar/{year}/{month}")
    Call<PrayerTimeResponse> getMonthlyPrayerTimes(
            @Path("month") int month,
            @Path("year") int year,
            @Query("latitude") String latitude,
            @Query("longitude") String longitude,
            @Query("method") int method,
            @Query("timezone") String timezone
    );

    @GET("gToHCalendar/{month}/{year}")
    Call<HijriCalendarResponse> getHijriCalendar(
            @Path("month") int month,
            @Path("year") int year,
            @Query("adjust") int adjust,
            @Query("latitude") double latitude,
            @Query("longitude") double longitude,
            @Query("calendarMethod") String calendarMethod
    );
}
