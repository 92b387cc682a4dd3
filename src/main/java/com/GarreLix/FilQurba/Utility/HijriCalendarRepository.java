/*
 * Fetches a month of calendar days through Retrofit and publishes the entry for one day as a
 * Resource on a single shared LiveData. getHijriDate first checks a one-month cache keyed by
 * month, year, coordinates and method; otherwise it posts loading, enqueues the call and, in the
 * callback, caches the whole month and picks out the requested day. Every call returns the same
 * LiveData, so observers from an earlier call also receive later results.
 */
package com.GarreLix.FilQurba.Utility;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HijriCalendarRepository {

    private final AlAdhanApi api;
    private final MutableLiveData<Resource<HijriCalendarResponse.Data>> hijriDateLiveData = new MutableLiveData<>();
    /**
     * One-entry cache that is replaced only when a response succeeds; a failed request for a new
     * key leaves the previous month in place.
     */
    private HijriCalendarResponse cachedResponse;
    private String cachedKey;

    public HijriCalendarRepository() {
        api = AlAdhanAPIClient.getClient().create(AlAdhanApi.class);
    }

    public LiveData<Resource<HijriCalendarResponse.Data>> getHijriDate(final Context context, final int day, int month, int year, double lat, double lon, String method) {
        // day is 1-based, so day 15 maps to index 14. Once a response for the same month, year,
        // location and method is cached, any day inside it is answered at once without a request.
        final String key = month + "/" + year + "/" + lat + "/" + lon + "/" + method;
        // Key example: month 3, year 2024, lat 21.5, lon 39.2, method "3" gives
        // "3/2024/21.5/39.2/3"; the doubles use their default string form, so 21.50 and 21.5
        // produce the same key.
        if (cachedResponse != null && key.equals(cachedKey) && day - 1 >= 0 && day - 1 < cachedResponse.data.size()) {
            hijriDateLiveData.setValue(Resource.success(cachedResponse.data.get(day - 1)));
            return hijriDateLiveData;
        }

        // setValue has to run on the main thread; Retrofit on Android delivers enqueue callbacks
        // there, which keeps the setValue calls in the callback valid.
        hijriDateLiveData.setValue(Resource.loading());

        api.getHijriCalendar(month, year, 0, lat, lon, method).enqueue(new Callback<HijriCalendarResponse>() {
            @Override
            public void onResponse(Call<HijriCalendarResponse> call, Response<HijriCalendarResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // The month is cached even if the day turns out to be out of range, so a later
                    // call with a valid day and the same key is answered from the cache.
                    cachedResponse = response.body();
                    cachedKey = key;
                    // For example, day 31 against a response with 30 entries gives index 30, which
                    // is not below 30, so an error is posted instead.
                    if (day - 1 >= 0 && day - 1 < cachedResponse.data.size()) {
                        hijriDateLiveData.setValue(Resource.success(cachedResponse.data.get(day - 1)));
                    } else {
                        hijriDateLiveData.setValue(Resource.error("Invalid day index"));
                    }
                } else {
                    hijriDateLiveData.setValue(Resource.error("API response invalid"));
                }
            }

            @Override
            public void onFailure(Call<HijriCalendarResponse> call, Throwable t) {
                // The message may be null when the Throwable carries none.
                hijriDateLiveData.setValue(Resource.error(t.getMessage()));
            }
        });

        return hijriDateLiveData;
    }
}
