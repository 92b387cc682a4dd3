/*
 * Runs a one-time permission step before the prayer-time screen. On create it checks a completion
 * flag in the shared app preferences. If the flag is set, it jumps straight to the main activity;
 * otherwise it shows a continue button. The button collects the notification, camera and location
 * permissions not yet granted and asks for them together through a launcher registered in
 * onCreate. The launcher's result, or an already empty list, leads to the Prayertime activity with
 * an onboarding extra, whether or not every permission was granted.
 */
package com.GarreLix.FilQurba.Utility;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.GarreLix.FilQurba.Base.MainActivity;
import com.GarreLix.FilQurba.Prayertime;
import com.GarreLix.FilQurba.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OnboardingActivity extends AppCompatActivity {

    private Button btnContinue;
    private ActivityResultLauncher<String[]> requestMultiplePermissionsLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is only read here. When it is true, the activity finishes before
        // setContentView, so no onboarding layout is built, and the return also skips the launcher
        // registration below.
        if (getSharedPreferences(Prayertime.APP_PREFS_NAME, MODE_PRIVATE).getBoolean(Prayertime.ONBOARDING_COMPLETE_KEY, false)) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_onboarding);

        btnContinue = findViewById(R.id.btn_continue_permissions);

        // Initialize ActivityResultLauncher for multiple permissions
        requestMultiplePermissionsLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), permissions -> {
                    // Any single denial clears the flag, and the loop keeps visiting every entry.
                    // An empty result map leaves the flag true and takes the granted branch.
                    boolean allPermissionsGranted = true;
                    for (Map.Entry<String, Boolean> entry : permissions.entrySet()) {
                        if (!entry.getValue()) { // If permission was denied
                            allPermissionsGranted = false;
                        }
                    }

                    if (allPermissionsGranted) {
                        proceedToPreferencesActivity();
                    } else {
                        // Some or all permissions were denied: warn, then continue anyway
                        Toast.makeText(OnboardingActivity.this, "Some permissions were denied. Some features might not work.", Toast.LENGTH_LONG).show();
                        proceedToPreferencesActivity();
                    }
                });

        // The launcher this click uses must already be registered, and onCreate does that before
        // the activity is started, as the Activity Result API requires.
        btnContinue.setOnClickListener(v -> {
            requestNeededPermissions();
        });
    }

    /**
     * Builds the request list only from permissions not yet granted, so a second tap after
     * granting everything skips the dialog and moves on at once.
     */
    private void requestNeededPermissions() {
        List<String> permissionsToRequest = new ArrayList<>();

        // 1. Request POST_NOTIFICATIONS (Android 13+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Below API 33, notifications need no runtime grant, so nothing is added for them
            // there.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(Manifest.permission.POST_NOTIFICATIONS);
            }
        }

        // 2. Request CAMERA
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permissionsToRequest.add(Manifest.permission.CAMERA);
        }

        // 3. Request LOCATION (FINE and COARSE)
        boolean fineLocationGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean coarseLocationGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;

        // Example: with fine denied and coarse granted (approximate location chosen), only fine is
        // requested; with both denied, both go into the same dialog.
        if (!fineLocationGranted && !coarseLocationGranted) {
            // If neither is granted, request both
            permissionsToRequest.add(Manifest.permission.ACCESS_FINE_LOCATION);
            permissionsToRequest.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        } else if (!fineLocationGranted) {
            // If fine is not granted, request fine
            permissionsToRequest.add(Manifest.permission.ACCESS_FINE_LOCATION);
        } else if (!coarseLocationGranted) {
            // If coarse is not granted, request coarse
            permissionsToRequest.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }


        // toArray with a zero-length array returns a new String[] sized to the list.
        if (!permissionsToRequest.isEmpty()) {
            // Launch the multiple permissions launcher for all needed permissions
            requestMultiplePermissionsLauncher.launch(permissionsToRequest.toArray(new String[0]));
        } else {
            // All permissions already granted, proceed immediately
            proceedToPreferencesActivity();
        }
    }

    /**
     * This activity is not finished here, so it stays beneath Prayertime on the back stack. The
     * completion flag checked in onCreate is not written in this method.
     */
    private void proceedToPreferencesActivity() {
        Intent intent = new Intent(OnboardingActivity.this, Prayertime.class);
        intent.putExtra("ONBOARD", true);
        startActivity(intent);
    }
}
