/*
 * Turns accelerometer and magnetometer readings plus fused location fixes into a true-north device
 * heading and a Qibla bearing, published through LiveData for a UI layer. After start() registers
 * both sensors and, with location permission, location updates, each sensor event smooths its
 * reading, rebuilds the rotation matrix and posts a heading corrected by the current magnetic
 * declination. Each location fix updates that declination, recomputes the great-circle bearing to
 * the fixed Kaaba coordinates and launches a background reverse-geocoding task for the country
 * name. The loading flag guards against stacked location requests, and stop() and
 * refreshLocation() remove the shared callback before anything new is requested.
 */
package com.GarreLix.FilQurba;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Registered as the listener for both sensors, so onSensorChanged receives events from either one
 * and tells them apart by sensor type.
 */
public class QiblatCompass implements SensorEventListener {

    private static final String TAG = "QiblaCompass";
    private static final double KAABA_LATITUDE = 21.422487; // Kaaba Latitude
    private static final double KAABA_LONGITUDE = 39.826206; // Kaaba Longitude

    private final Context context;
    private final SensorManager sensorManager;
    private final Sensor accelerometer;
    private final Sensor magnetometer;
    private final FusedLocationProviderClient fusedLocationClient;
    private final Geocoder geocoder;

    private LocationCallback locationCallback;
    private LocationRequest locationRequest;

    /**
     * Smoothed readings kept across events; each starts at zeros and converges toward the raw
     * values through lowPassFilter.
     */
    private final float[] accelerometerReading = new float[3];
    private final float[] magnetometerReading = new float[3];
    /**
     * A 3x3 matrix stored row by row, all zeros until the first successful getRotationMatrix;
     * updateGeomagneticField relies on that to tell whether a heading can be recomputed.
     */
    private final float[] rotationMatrix = new float[9];
    private final float[] orientationAngles = new float[3];

    private float currentAzimuthTrueNorth = 0f; // Azimuth corrected for true north
    private float qiblaDirectionFromTrueNorth = 0f; // Qibla direction relative to true north
    /**
     * Stays zero until the first location fix, so headings posted before then are effectively
     * magnetic rather than true.
     */
    private float magneticDeclination = 0f; // Magnetic declination in degrees

    // LiveData for MVVM
    private final MutableLiveData<Float> azimuthLiveData = new MutableLiveData<>();
    private final MutableLiveData<Float> qiblaDirectionLiveData = new MutableLiveData<>();
    private final MutableLiveData<Location> currentLocationLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> countryNameLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> errorLiveData = new MutableLiveData<>();
    /**
     * True only between requestLocationUpdates and the first fix, an unavailability report, a
     * failure, stop or refresh; it also serves as the guard against stacking requests.
     */
    private final MutableLiveData<Boolean> isLoadingLocationLiveData = new MutableLiveData<>(false);

    // Low-pass filter constants (for smoothing sensor data)
    private static final float ALPHA = 0.1f; // Adjust for faster/slower response vs smoothness

    /**
     * Missing sensors are only reported, not thrown; the location request and callback are still
     * built, and start() later declines to begin.
     */
    public QiblatCompass(Context context) {
        this.context = context.getApplicationContext(); // Use application context to prevent leaks
        sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this.context);
        geocoder = new Geocoder(this.context, Locale.getDefault());

        // getDefaultSensor returns null when the device lacks the sensor, which the null checks
        // here and in start() depend on.
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

        if (accelerometer == null || magnetometer == null) {
            Log.e(TAG, "Required sensors (Accelerometer or Magnetometer) not available.");
            errorLiveData.postValue("Device does not support required sensors for compass.");
        }

        setupLocationCallback();
        setupLocationRequest();
    }

    /**
     * Call on the main thread, since the location path uses LiveData.setValue. Without permission
     * only the sensors run, so headings appear but there is no declination or Qibla bearing.
     */
    public void start() {
        if (accelerometer == null || magnetometer == null) {
            Log.e(TAG, "Cannot start compass: sensors not available.");
            return;
        }
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_GAME);
        Log.d(TAG, "Compass started. Requesting location updates if permission granted.");
        if (hasLocationPermission()) {
            requestLocationUpdates();
        } else {
            errorLiveData.postValue("Location permission needed to determine Qibla direction.");
        }
    }

    /**
     * unregisterListener(this) with no sensor argument drops both sensor registrations at once;
     * loading is reset here because a removed callback gets no further results.
     */
    public void stop() {
        Log.d(TAG, "Compass stopped. Unregistering listeners and location updates.");
        sensorManager.unregisterListener(this);
        if (fusedLocationClient != null && locationCallback != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
        isLoadingLocationLiveData.setValue(false);
    }

    private void setupLocationRequest() {
        // High-accuracy fixes at a nominal 15 s interval, delivered no more often than every 7 s
        // when fixes arrive sooner.
        locationRequest = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 15000)
                .setMinUpdateIntervalMillis(7000)
                .build();
    }

    private void setupLocationCallback() {
        // One callback instance serves every request, so removeLocationUpdates with it cancels
        // whichever request is active.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(@NonNull LocationResult locationResult) {
                isLoadingLocationLiveData.postValue(false); // Stop loading indicator
                Location location = locationResult.getLastLocation();
                if (location != null) {
                    Log.d(TAG, "Location updated: " + location.getLatitude() + ", " + location.getLongitude());
                    currentLocationLiveData.postValue(location); // Update LiveData
                    updateGeomagneticField(location); // Update magnetic declination
                    fetchCountryName(location);       // Fetch country name
                } else {
                    Log.w(TAG, "Location result received but lastLocation is null.");
                }
            }

            @Override
            public void onLocationAvailability(@NonNull LocationAvailability locationAvailability) {
                super.onLocationAvailability(locationAvailability);
                // Only the unavailable case clears loading; the request stays registered, so fixes
                // that come later still reach onLocationResult.
                if (!locationAvailability.isLocationAvailable()) {
                    Log.w(TAG, "Location not available via FusedLocationProvider.");
                    isLoadingLocationLiveData.postValue(false);
                }
            }
        };
    }

    /**
     * Either fine or coarse permission is enough to proceed.
     */
    private boolean hasLocationPermission() {
        return ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
               ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestLocationUpdates() {
        if (!hasLocationPermission()) {
            errorLiveData.postValue("Location permission not granted.");
            Log.w(TAG, "Location permission not granted. Cannot request updates.");
            isLoadingLocationLiveData.postValue(false);
            return;
        }
        // The boxed value is null-checked before unboxing; while it is true the call does nothing,
        // so repeated start() calls do not stack requests.
        if (isLoadingLocationLiveData.getValue() != null && isLoadingLocationLiveData.getValue()) {
            Log.d(TAG, "Location request already in progress.");
            return;
        }

        Log.d(TAG, "Requesting location updates.");
        isLoadingLocationLiveData.setValue(true); // Start loading
        errorLiveData.setValue(null); // Clear previous errors

        try {
            // Results are delivered on the main looper, so the callback runs on the main thread; a
            // failed task resets loading and reports the message.
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
                    .addOnFailureListener(e -> {
                        Log.e(TAG, "Failed to request location updates: " + e.getMessage());
                        errorLiveData.postValue("Could not start location tracking: " + e.getMessage());
                        isLoadingLocationLiveData.postValue(false);
                    });
        } catch (SecurityException e) {
            // This should ideally be caught by hasLocationPermission check
            Log.e(TAG, "SecurityException in requestLocationUpdates: " + e.getMessage());
            errorLiveData.postValue("Location permission error.");
            isLoadingLocationLiveData.postValue(false);
        }
    }

    public void refreshLocation() {
        Log.d(TAG, "Manual location refresh triggered.");
        // Stop existing updates to ensure a fresh request
        if (fusedLocationClient != null && locationCallback != null) {
           fusedLocationClient.removeLocationUpdates(locationCallback);
        }
        countryNameLiveData.setValue(null); // Clear old country
        currentLocationLiveData.setValue(null); // Clear old location to show loading
        // Observers see a null bearing until the next fix recomputes it.
        qiblaDirectionLiveData.setValue(null);
        if (hasLocationPermission()) {
            isLoadingLocationLiveData.setValue(false); // Updates were removed above
            requestLocationUpdates(); // Will set loading to true
        } else {
            errorLiveData.postValue("Location permission needed to refresh.");
            Log.w(TAG, "Cannot refresh location: permission not granted.");
        }
    }


    @Override
    public void onSensorChanged(SensorEvent event) {
        // Each event changes only one of the two readings; the other keeps its last smoothed
        // value, and both feed the rotation matrix.
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // lowPassFilter updates accelerometerReading in place and returns that same array.
            System.arraycopy(lowPassFilter(event.values, accelerometerReading), 0, accelerometerReading, 0, accelerometerReading.length);
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(lowPassFilter(event.values, magnetometerReading), 0, magnetometerReading, 0, magnetometerReading.length);
        }

        // Update rotation matrix and orientation angles
        if (SensorManager.getRotationMatrix(rotationMatrix, null, accelerometerReading, magnetometerReading)) {
            // Azimuth comes back in the range -π..π, so degrees run -180..180; for example -30°
            // with a declination of +5° becomes 330, then (330 + 5 + 360) % 360 = 335.
            SensorManager.getOrientation(rotationMatrix, orientationAngles); // Azimuth is orientationAngles[0] in radians

            // Azimuth in degrees relative to magnetic north
            float azimuthMagneticNorth = (float) Math.toDegrees(orientationAngles[0]);

            // Adjust azimuth to be relative to True North by adding magnetic declination
            // And ensure it's within 0-360 range after adjustment
            currentAzimuthTrueNorth = (azimuthMagneticNorth + 360) % 360;
            // The +360 before % keeps the result non-negative, because Java's % keeps the sign of
            // the dividend. For example, 10 + (-25) + 360 = 345.
            currentAzimuthTrueNorth = (currentAzimuthTrueNorth + magneticDeclination + 360) % 360;
            
            // With postValue, several rapid events may collapse so that observers receive only the
            // latest heading.
            azimuthLiveData.postValue(currentAzimuthTrueNorth);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        Log.d(TAG, "Sensor accuracy changed: " + sensor.getName() + " to " + accuracy);
        // Notify UI if accuracy is low
        if (sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            // Only magnetometer accuracy produces messages; accelerometer accuracy changes are
            // just logged.
            if (accuracy == SensorManager.SENSOR_STATUS_UNRELIABLE) {
                errorLiveData.postValue("Compass unreliable. Please calibrate (wave device in fig 8).");
            } else if (accuracy == SensorManager.SENSOR_STATUS_ACCURACY_LOW) {
                 errorLiveData.postValue("Compass accuracy low. Consider calibration.");
            } else {
                 // Clear the compass error once accuracy improves
                 String currentError = errorLiveData.getValue();
                 // Only messages starting with "Compass" are cleared, so a location or permission
                 // error stays visible after calibration recovers.
                 if (currentError != null && currentError.startsWith("Compass")) {
                     errorLiveData.postValue(null);
                 }
            }
        }
    }

    /**
     * GeomagneticField takes altitude in metres and the current time; declination is positive
     * east, so adding it turns a magnetic heading into a true one, e.g. 10° magnetic with +3°
     * declination gives 13°.
     */
    private void updateGeomagneticField(Location location) {
        GeomagneticField geomagneticField = new GeomagneticField(
                (float) location.getLatitude(),
                (float) location.getLongitude(),
                (float) location.getAltitude(),
                System.currentTimeMillis());
        magneticDeclination = geomagneticField.getDeclination();
        Log.d(TAG, "Magnetic Declination updated: " + magneticDeclination + " degrees for location: " + location.getLatitude() + "," + location.getLongitude());
        calculateQiblaDirection(location); // Recalculate Qibla as location changed
        // Also trigger an azimuth update as its calculation depends on declination
        if (rotationMatrix[0] != 0 || rotationMatrix[1] != 0 || rotationMatrix[2] != 0) { // Check if matrix is populated
            // Reuses the last stored matrix instead of waiting for the next sensor event, so the
            // heading reflects the new declination at once.
            SensorManager.getOrientation(rotationMatrix, orientationAngles);
            float azimuthMagneticNorth = (float) Math.toDegrees(orientationAngles[0]);
            currentAzimuthTrueNorth = (azimuthMagneticNorth + 360) % 360;
            currentAzimuthTrueNorth = (currentAzimuthTrueNorth + magneticDeclination + 360) % 360;
            azimuthLiveData.postValue(currentAzimuthTrueNorth);
        }
    }

    /**
     * Computes the initial great-circle bearing from the device to the Kaaba as atan2 of the
     * standard spherical terms y and x.
     */
    private void calculateQiblaDirection(Location currentLocation) {
        if (currentLocation == null) {
            Log.w(TAG, "Cannot calculate Qibla: current location is null.");
            return;
        }

        double currentLatRad = Math.toRadians(currentLocation.getLatitude());
        double currentLonRad = Math.toRadians(currentLocation.getLongitude());
        double kaabaLatRad = Math.toRadians(KAABA_LATITUDE);
        double kaabaLonRad = Math.toRadians(KAABA_LONGITUDE);

        double deltaLonRad = kaabaLonRad - currentLonRad;

        // Example: on the Kaaba's meridian but south of it, deltaLon is 0, so y = 0 and x =
        // sin(kaabaLat − lat) > 0, giving 0°, due north; north of it x < 0 gives 180°.
        double y = Math.sin(deltaLonRad) * Math.cos(kaabaLatRad);
        double x = Math.cos(currentLatRad) * Math.sin(kaabaLatRad) -
                   Math.sin(currentLatRad) * Math.cos(kaabaLatRad) * Math.cos(deltaLonRad);

        // Angle in radians from True North
        double angleRadTrueNorth = Math.atan2(y, x);
        // Convert to degrees
        float qiblaAngleDegreesTrueNorth = (float) Math.toDegrees(angleRadTrueNorth);
        // Normalize to 0-360
        qiblaAngleDegreesTrueNorth = (qiblaAngleDegreesTrueNorth + 360) % 360;

        // atan2 yields -180..180 degrees, so the normalisation above maps, for example, -45 to 315
        // before the value is stored and posted.
        qiblaDirectionFromTrueNorth = qiblaAngleDegreesTrueNorth;
        qiblaDirectionLiveData.postValue(qiblaDirectionFromTrueNorth);
        Log.d(TAG, "Calculated Qibla Direction (from True North): " + qiblaDirectionFromTrueNorth + " degrees");
    }

    /**
     * Static, so the task holds no reference to the outer compass, only the geocoder and the
     * LiveData it writes to.
     */
    private static class FetchCountryTask extends AsyncTask<Location, Void, String[]> {
        private final Geocoder geocoder;
        private final MutableLiveData<String> countryNameLiveData;
        private final MutableLiveData<String> errorLiveData;

        FetchCountryTask(Geocoder geocoder,
                         MutableLiveData<String> countryNameLiveData,
                         MutableLiveData<String> errorLiveData) {
            this.geocoder = geocoder;
            this.countryNameLiveData = countryNameLiveData;
            this.errorLiveData = errorLiveData;
        }

        @Override
        protected String[] doInBackground(Location... params) {
            // Only the first location passed to execute is used; a null one yields two nulls,
            // which onPostExecute ignores.
            Location location = params[0];
            String countryName = null;
            String localityName = null;

            if (location == null) {
                return new String[]{countryName, localityName};
            }

            try {
                // getFromLocation is a blocking lookup, which is why it runs in doInBackground; at
                // most one address is requested.
                List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    countryName = address.getCountryName();
                    localityName = address.getLocality() != null ? address.getLocality() : address.getSubAdminArea(); // Fallback to subAdminArea like province/state
                    // Missing fields become placeholders, so a found address always yields
                    // non-null names.
                    if (countryName == null) countryName = "Unknown Country";
                    if (localityName == null) localityName = "Unknown Area";
                } else {
                    Log.w(TAG, "No address found for location.");
                    // "N/A" passes through onPostExecute unchanged and is shown as the country.
                    countryName = "N/A";
                    localityName = "N/A";
                }
            } catch (IOException e) {
                Log.e(TAG, "Geocoder IOException: " + e.getMessage());
                countryName = "Error";
                localityName = "Error";
            } catch (IllegalArgumentException e) {
                Log.e(TAG, "Geocoder IllegalArgumentException: " + e.getMessage());
                countryName = "Invalid";
                localityName = "Invalid";
            }
            return new String[]{countryName, localityName}; // Return both, though we only use country for now
        }

        /**
         * Runs on the main thread. "Error" and "Invalid" are both shown as "N/A", any other
         * non-null name including "Unknown Country" is posted as is, and a null leaves the
         * previous value, which refreshLocation has set to null.
         */
        @Override
        protected void onPostExecute(String[] result) {
            // result[0] is countryName, result[1] is localityName
            // For now, we only use countryName
            if (result[0] != null && !result[0].equals("Error") && !result[0].equals("Invalid")) {
                countryNameLiveData.postValue(result[0]);
            } else {
                 if (result[0] != null) { // if we got "Error" or "Invalid"
                    countryNameLiveData.postValue("N/A");
                 }
            }
        }
    }

    /**
     * A new task is built for every fix because an AsyncTask instance can be executed only once.
     */
    private void fetchCountryName(Location location) {
        new FetchCountryTask(geocoder, countryNameLiveData, errorLiveData).execute(location);
    }


    // Low-pass filter to smooth sensor readings
    protected float[] lowPassFilter(float[] input, float[] output) {
        // Exponential smoothing that moves each output value a tenth of the way toward the input,
        // e.g. from 0 toward 10 gives 1.0, then 1.9, then 2.71; with a null output the raw input
        // is returned.
        if (output == null) return input;
        // Loops over input.length, so output needs at least that many slots; both sensors used
        // here report three axes.
        for (int i = 0; i < input.length; i++) {
            output[i] = output[i] + ALPHA * (input[i] - output[i]);
        }
        return output;
    }

    // Public LiveData getters for ViewModel
    public LiveData<Float> getAzimuthLiveData() { return azimuthLiveData; }
    /**
     * Only read-only LiveData leaves the class, so values can be posted from here alone.
     */
    public LiveData<Float> getQiblaDirectionLiveData() { return qiblaDirectionLiveData; }
    public LiveData<Location> getCurrentLocationLiveData() { return currentLocationLiveData; }
    public LiveData<String> getCountryNameLiveData() { return countryNameLiveData; }
    public LiveData<String> getErrorLiveData() { return errorLiveData; }
    public LiveData<Boolean> getIsLoadingLocationLiveData() { return isLoadingLocationLiveData; }
}
