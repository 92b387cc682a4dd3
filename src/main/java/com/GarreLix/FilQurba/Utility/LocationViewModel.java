/*
 * Holds the latest location strings for observers. fetchLocation runs the lookup synchronously and
 * publishes with setValue, so it must be called on the main thread and blocks it while geocoding
 * runs.
 */
package com.GarreLix.FilQurba.Utility;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

public class LocationViewModel extends ViewModel {

    private final MutableLiveData<List<String>> locationData = new MutableLiveData<>();

    public LiveData<List<String>> getLocationData() {
        return locationData;
    }

    public void fetchLocation(Context context) {
        List<String> data = LocationHelper.getLocationData(context);
        locationData.setValue(data);
    }
}
