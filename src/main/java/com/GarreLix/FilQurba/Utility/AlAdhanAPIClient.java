package com.GarreLix.FilQurba.Utility;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client of the prayer-time service, with the same base address and Gson converter
 * as PrayerTimeViewModel uses. The address is read on each call.
 */
public class AlAdhanAPIClient {

    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("filqurba.aladhan.url", "https://api.aladhan.com/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
