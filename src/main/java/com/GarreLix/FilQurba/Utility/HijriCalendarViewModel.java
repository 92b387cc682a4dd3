/*
 * Exposes the repository's Hijri date lookup to the UI; the repository lives as long as this
 * ViewModel, so its one-month cache survives configuration changes.
 */
package com.GarreLix.FilQurba.Utility;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

public class HijriCalendarViewModel extends ViewModel {

    private final HijriCalendarRepository repository;

    public HijriCalendarViewModel() {
        repository = new HijriCalendarRepository();
    }

    public LiveData<Resource<HijriCalendarResponse.Data>> fetchHijriDate(final Context context, int day, int month, int year, double lat, double lon, String method) {
        return repository.getHijriDate(context, day, month, year, lat, lon, method);
    }
}
