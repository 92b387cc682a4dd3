/*
 * Shows the Qibla direction. A QiblatCompass created in onCreate publishes heading, Qibla bearing,
 * location, country, loading state and errors as LiveData, and setupObservers binds each stream to
 * the text views and the rotating arrow for as long as the view lives. The latest heading and
 * Qibla bearing are cached in two nullable fields, so whichever value arrives second can compute
 * the arrow angle, and a null value shows as ---°. The compass runs between onResume and onPause,
 * and onResume starts it only when fine location permission is held; without it, the GPS icon
 * requests permission through the launcher. With permission, tapping the icon shows a countdown
 * dialog that closes itself, clears the cached angles and asks the compass for a new fix.
 */
package com.GarreLix.FilQurba.NavBarFragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.GarreLix.FilQurba.QiblatCompass;
import com.GarreLix.FilQurba.R;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class QiblatFragment extends Fragment {

    private static final String TAG_FRAGMENT = "QiblaFragment";

    /**
     * These view references are set in onCreateView and nulled in onDestroyView, so callbacks that
     * can run without a view, such as the permission result, must null-check them.
     */
    private TextView locationTextView, countryTextView, headingTextView, device, latuser, lnguser;
    private View qiblaArrowView;
    private ImageView getLocationButton;

    private QiblatCompass qiblaCompass;
    /**
     * Set by each refresh() call, dismissed in onPause and cleared in onDestroyView; the countdown
     * timer compares against it before dismissing.
     */
    public AlertDialog dialog;

    /**
     * The value accumulates without wrapping, for example 350 followed by 380, so each animation
     * starts exactly where the previous one ended.
     */
    private float currentArrowRotation = 0f; // Store the current rotation of the arrow

    // Variables to store the latest compass and Qibla angles
    private Float latestAzimuth = null;
    /**
     * Null means the value is not known yet. The arrow moves only when both values are non-null.
     */
    private Float latestQiblaAngle = null;

    // Permission Launcher (remains in Fragment as it's UI-related for permission request)
    private final ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                // A grant made while the fragment is not resumed needs no action here because
                // onResume checks the permission again and calls start().
                if (isGranted) {
                    // Permission was granted. If QiblaCompass is already init and fragment is resumed,
                    // refresh location. Otherwise, onResume will handle starting.
                    if (qiblaCompass != null && isResumed()) {
                        Log.d(TAG_FRAGMENT, "Location permission granted via launcher. Refreshing location.");
                        qiblaCompass.refreshLocation();
                    } else if (qiblaCompass != null) {
                        Log.d(TAG_FRAGMENT, "Location permission granted via launcher, but fragment not resumed. Will start on onResume.");
                        // onResume starts the compass
                    }
                } else {
                    // User denied permission
                    Toast.makeText(getContext(), "Location permission is required to determine Qibla.", Toast.LENGTH_LONG).show();
                    if (locationTextView != null) locationTextView.setText("Permission Denied");
                    if (countryTextView != null) countryTextView.setText("N/A");
                    updateHeadingDisplay(); // Update display to show ---°
                }
            });

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once for each fragment instance and kept across view recreation. Only the
        // LiveData observers are re-registered in each onViewCreated.
        qiblaCompass = new QiblatCompass(requireContext()); // Initialize QiblaCompass
        Log.d(TAG_FRAGMENT, "onCreate: QiblaCompass initialized.");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_qiblat, container, false);
        Log.d(TAG_FRAGMENT, "onCreateView: Inflating layout.");

        locationTextView = view.findViewById(R.id.location);
        countryTextView = view.findViewById(R.id.country);
        qiblaArrowView = view.findViewById(R.id.arrow);
        headingTextView = view.findViewById(R.id.heading);
        getLocationButton = view.findViewById(R.id.getlocation);
        device = view.findViewById(R.id.device);
        latuser = view.findViewById(R.id.latuser);
        lnguser = view.findViewById(R.id.lnguser);

        // Set initial placeholder texts
        locationTextView.setText("...");
        latuser.setText("...");
        lnguser.setText("...");
        countryTextView.setText("Loading...");
        // The cached angles outlive the view, so a recreated view can show the last known values
        // at once instead of ---°.
        updateHeadingDisplay(); // Initial state for heading and device

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d(TAG_FRAGMENT, "onViewCreated: Setting up listeners and observers.");

        getLocationButton.setOnClickListener(v -> {
            Log.d(TAG_FRAGMENT, "getLocationButton clicked.");
            if (qiblaCompass != null) {
                // Check permission before refreshing
                if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    // The dialog is shown and the cached angles are cleared before the new fetch
                    // starts, so stale angles are not shown while the location is loading.
                    refresh();
                    latestAzimuth = null; // Optionally reset data
                    latestQiblaAngle = null;
                    updateHeadingDisplay();
                    qiblaCompass.refreshLocation(); // Trigger a new location fetch
                } else {
                    Log.d(TAG_FRAGMENT, "Requesting location permission from getLocationButton.");
                    requestPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION);
                }
            }
        });

        setupObservers();
    }

    /**
     * Writes the heading to device and the Qibla bearing to headingTextView, with one decimal and
     * a dot separator under Locale.US, e.g. 295.04 becomes "295.0°". The icon is loaded and sized
     * on every call: at density 2.0 it is 48 px square with 16 px padding. The early return covers
     * calls made after onDestroyView.
     */
    private void updateHeadingDisplay() {
        if (headingTextView == null) return;

        String azimuthString = (latestAzimuth == null) ? "---°" : String.format(Locale.US, "%.1f°", latestAzimuth);
        String qiblaString = (latestQiblaAngle == null) ? "---°" : String.format(Locale.US, "%.1f°", latestQiblaAngle);

        device.setText(azimuthString);

        int iconSize = (int) (24 * getResources().getDisplayMetrics().density); // Example size
        Drawable iconDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.qiblaicon);
        if (iconDrawable != null) {
            // If the Drawable exists, proceed to use it
            iconDrawable.setBounds(0, 0, iconSize, iconSize); // Set its bounds

            headingTextView.setCompoundDrawables(iconDrawable, null, null, null); // Apply to TextView
            headingTextView.setCompoundDrawablePadding((int) (8 * getResources().getDisplayMetrics().density)); // Example padding

            // Update the text (it will now be positioned after the icon)
            headingTextView.setText(qiblaString);

        }
    }

    /**
     * Observers are tied to getViewLifecycleOwner(), so they are removed when the view is
     * destroyed and added again on the next onViewCreated. This must run after the views are bound
     * in onCreateView.
     */
    private void setupObservers() {
        qiblaCompass.getAzimuthLiveData().observe(getViewLifecycleOwner(), azimuth -> {
            if (azimuth != null) {
                latestAzimuth = azimuth;
                updateHeadingDisplay();
                if (qiblaArrowView != null && latestQiblaAngle != null) {
                    // Arrow angle relative to the phone's top, e.g. Qibla 295° with heading 10°
                    // gives 285°. Values run from -360 to 360 here; 20 - 350 = -330 points the
                    // same way as 30, and animateQiblaArrow turns the short way.
                    float arrowRotation = latestQiblaAngle - latestAzimuth;
                    animateQiblaArrow(arrowRotation);
                }
            }
        });

        // Unlike the heading observer, which ignores null and keeps its last value, a null Qibla
        // bearing clears the cached angle so the display returns to ---°.
        qiblaCompass.getQiblaDirectionLiveData().observe(getViewLifecycleOwner(), qiblaAngle -> {
            if (qiblaAngle != null) {
                latestQiblaAngle = qiblaAngle;
                updateHeadingDisplay();
                if (qiblaArrowView != null && latestAzimuth != null) {
                    float arrowRotation = latestQiblaAngle - latestAzimuth;
                    animateQiblaArrow(arrowRotation);
                }
            } else {
                latestQiblaAngle = null;
                updateHeadingDisplay();
            }
        });

        qiblaCompass.getCurrentLocationLiveData().observe(getViewLifecycleOwner(), location -> {
            if (location != null) {
                locationTextView.setText("");
                latuser.setText(String.format(Locale.US, "LAT   %.5f", location.getLatitude()));
                lnguser.setText(String.format(Locale.US, "LONG  %.5f", location.getLongitude()));
            } else {
                latuser.setText("N/A");
                lnguser.setText("N/A");
            }
        });

        qiblaCompass.getCountryNameLiveData().observe(getViewLifecycleOwner(), countryName -> {
            if (countryName != null && !countryName.isEmpty()) {
                // Appends a space and a marker character to the country name. A null or empty name
                // shows the fallback text.
                countryTextView.setText(countryName+" \ud83d\udccd");
            } else {
                countryTextView.setText("Country N/A");
            }
        });

        // True disables the icon and resets the labels. False only re-enables the icon; the
        // location and country observers then fill in the labels.
        qiblaCompass.getIsLoadingLocationLiveData().observe(getViewLifecycleOwner(), isLoading -> {
            if (isLoading != null) {
                getLocationButton.setEnabled(!isLoading);
                if (isLoading) {
                    latuser.setText("Fetching");
                    lnguser.setText("Fetching");
                    countryTextView.setText("Loading...");
                    latestQiblaAngle = null; // Reset previous Qibla direction while fetching new one
                    // latestAzimuth can keep updating
                    updateHeadingDisplay(); // Show "---°" for Qibla while loading
                }
                // No need to explicitly stop dialog here, refresh() handles it on cancel/timeout
            }
        });

        qiblaCompass.getErrorLiveData().observe(getViewLifecycleOwner(), errorMessage -> {
            if (errorMessage != null && !errorMessage.isEmpty() && getContext() != null) {
                // The checks run in order, so a message containing both "permission" and "Compass"
                // gets the long toast. Messages that match neither check are only logged.
                if (errorMessage.contains("permission") || errorMessage.contains("Device does not support")) { // More specific checks
                    Toast.makeText(getContext(), errorMessage, Toast.LENGTH_LONG).show();
                } else if (errorMessage.contains("Compass")) {
                    Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                }
                Log.e(TAG_FRAGMENT, "Error from QiblaCompass: " + errorMessage);
            }
        });
    }

    private void animateQiblaArrow(float newRotation) {
        if (qiblaArrowView == null) return;

        float delta = newRotation - currentArrowRotation;
        // Reduces the turn to the range -180 to below 180 so the arrow takes the short way.
        // Example: current 350 and new 20 give delta -330; Java's remainder keeps the sign, giving
        // -330, then 210 after adding 540, 210 after the modulo, and 30 after subtracting 180. The
        // arrow turns +30 to 380, which looks the same as 20.
        delta = ((delta % 360f) + 540f) % 360f - 180f;
        newRotation = currentArrowRotation + delta;

        // Pivots about the view's centre. setFillAfter keeps the final angle on screen because a
        // view animation does not change the view's own rotation property.
        RotateAnimation rotateAnimation = new RotateAnimation(
                currentArrowRotation, newRotation,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        rotateAnimation.setDuration(300);
        rotateAnimation.setFillAfter(true);
        qiblaArrowView.startAnimation(rotateAnimation);
        // A reading that arrives mid-animation replaces the running animation, so the arrow jumps
        // to this stored target and turns on from there.
        currentArrowRotation = newRotation;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG_FRAGMENT, "onResume: Fragment resumed.");
        // Checked on every resume because permission can change while the fragment is in the
        // background.
        if (qiblaCompass != null) {
            // Check for permissions before starting real-time updates
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.d(TAG_FRAGMENT, "onResume: Permission granted. Starting compass.");
                qiblaCompass.start();
            } else {
                Log.w(TAG_FRAGMENT, "onResume: Location permission NOT granted. User needs to click refresh or grant permission.");
                // The getLocationButton triggers the permission request in this case.
                locationTextView.setText("Tap GPS icon for location");
                countryTextView.setText("Permission needed");
                latestQiblaAngle = null;
                updateHeadingDisplay();
            }
        }
    }

    /**
     * Builds a non-cancelable dialog from loading_ui with a transparent window background; its
     * button closes it early. Once shown, a 5-second timer ticking every 100 ms relabels the
     * button, and the dialog closes itself when the timer ends.
     */
    private void refresh() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        dialogBuilder.setCancelable(false);
        View customView = LayoutInflater.from(getActivity()).inflate(R.layout.loading_ui, null);
        dialogBuilder.setView(customView);

        Button cancelBtn = customView.findViewById(R.id.cancelbutton_loadingui);

        dialog = dialogBuilder.create();
        // Window features must be requested before the dialog is shown.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                final CharSequence originalCancelText = cancelBtn.getText();
                long durationMillis = 5000; // 5 seconds
                long intervalMillis = 100;  // Update UI more frequently for smoother countdown

                new CountDownTimer(durationMillis, intervalMillis) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Calculate seconds remaining for display
                        long secondsRemaining = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) + 1;
                        cancelBtn.setText(String.format(Locale.getDefault(), "%s (%d)", originalCancelText, secondsRemaining));
                    }

                    @Override
                    public void onFinish() {
                        // The dialog reference is cleared when the view is destroyed
                        if (dialog != null && dialog == dialogInterface && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                }.start();
            }
        });
        dialog.show();
    }


    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG_FRAGMENT, "onPause: Fragment paused.");
        // Stopping here pairs with start() in onResume, so the sensors run only while the fragment
        // is in the foreground.
        if (qiblaCompass != null) {
            qiblaCompass.stop(); // Stop sensor updates
            if (dialog != null) {
                dialog.dismiss(); // Dismiss custom loading dialog
            }
        }
    }

    @Override
    public void onDestroyView() {
        // qiblaCompass and the cached angles are kept because the fragment instance outlives its
        // view.
        super.onDestroyView();
        Log.d(TAG_FRAGMENT, "onDestroyView: Cleaning up views.");
        // Clean up view references to prevent memory leaks
        locationTextView = null;
        latuser = null;
        lnguser = null;
        countryTextView = null;
        qiblaArrowView = null;
        headingTextView = null;
        device = null;
        getLocationButton = null;

        // Clean up dialog
        dialog = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG_FRAGMENT, "onDestroy: Fragment destroyed.");
    }
}
