/*
 * Fetches a month of prayer times over Retrofit and publishes the result through LiveData.
 * fetchMonthlyPrayerTimes sets a loading state, builds a client for the AlAdhan API and enqueues
 * the call. The callback then publishes either a success with the response body or an error
 * message. Every error goes both to the Resource stream and to a separate String stream.
 */
package com.GarreLix.FilQurba.Utility;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PrayerTimeViewModel extends ViewModel {

    private final MutableLiveData<Resource<PrayerTimeResponse>> prayerTimes = new MutableLiveData<>();
    private final MutableLiveData<String> error = new MutableLiveData<>();

    public MutableLiveData<Resource<PrayerTimeResponse>> getPrayerTimes() {
        return prayerTimes;
    }

    public LiveData<String> getError() {
        return error;
    }

    public void fetchMonthlyPrayerTimes(double latitude, double longitude,
                                        int month, int year, int method, String timezone) {
        // setValue must run on the main thread, so this method must be called from it. Retrofit on
        // Android delivers enqueue callbacks on the main thread, which lets the callbacks below
        // use setValue too.
        prayerTimes.setValue(Resource.loading());

        // A new Retrofit instance is built on every call. The filqurba.aladhan.url system property
        // can override the base URL; otherwise the public AlAdhan address is used.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("filqurba.aladhan.url", "https://api.aladhan.com/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        AlAdhanApi api = retrofit.create(AlAdhanApi.class);

        // Latitude and longitude are sent as their decimal string forms, so 3.139 becomes "3.139".
        api.getMonthlyPrayerTimes(month, year, String.valueOf(latitude), String.valueOf(longitude), method, timezone)
                .enqueue(new Callback<PrayerTimeResponse>() {
                    @Override
                    public void onResponse(Call<PrayerTimeResponse> call, Response<PrayerTimeResponse> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            prayerTimes.setValue(Resource.success(response.body()));
                        } else {
                            // A non-2xx status or an empty body updates both LiveData objects.
                            error.setValue("Failed to fetch prayer times");
                            prayerTimes.setValue(Resource.error("Failed to fetch prayer times"));
                        }
                    }

                    @Override
                    public void onFailure(Call<PrayerTimeResponse> call, Throwable t) {
                        // getMessage can return null, in which case both streams carry null as the
                        // error text.
                        error.setValue(t.getMessage());
                        prayerTimes.setValue(Resource.error(t.getMessage()));
                    }
                });
    }
}
