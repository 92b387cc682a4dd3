/*
 * Reads the device position through GPS and reverse-geocodes it into a flat list of strings. With
 * a fix and an address, the list holds eight entries in this order: address line, locality, admin
 * area, country, postal code, feature name, latitude and longitude, with missing parts as empty
 * strings. The list is empty when the geocoder finds nothing or throws, and also when no location
 * is available, in which case the settings prompt is shown.
 */
package com.GarreLix.FilQurba.Utility;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationHelper {

    public static List<String> getLocationData(Context context) {
        GPS gps = new GPS(context);
        List<String> result = new ArrayList<>();

        if (gps.canGetLocation()) {
            double latitude = gps.getLatitude();
            double longitude = gps.getLongitude();

            Log.d("location", "Lat: " + latitude + " Long: " + longitude + " Alt: " + gps.getAltitute());

            Geocoder geocoder = new Geocoder(context, Locale.getDefault());
            try {
                // getFromLocation is a blocking call, so this method holds its caller until the
                // lookup ends; a limit of 1 keeps only the first match.
                List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    result.add(address.getAddressLine(0) != null ? address.getAddressLine(0) : "");
                    result.add(address.getLocality() != null ? address.getLocality() : "");
                    result.add(address.getAdminArea() != null ? address.getAdminArea() : "");
                    result.add(address.getCountryName() != null ? address.getCountryName() : "");
                    result.add(address.getPostalCode() != null ? address.getPostalCode() : "");
                    result.add(address.getFeatureName() != null ? address.getFeatureName() : "");
                    // The coordinates go in as text at indexes 6 and 7; for example, 21.4225
                    // becomes "21.4225".
                    result.add(String.valueOf(latitude));
                    result.add(String.valueOf(longitude));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            gps.showSettingsAlert();
        }

        return result;
    }
}
