package com.GarreLix.FilQurba.Utility;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/**
 * Shows a short confirmation message in a dialog that the user closes with OK.
 */
public class DialogCustom {

    public void showDialog(Activity activity, String msg) {
        // A finishing activity can no longer show a window.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                .show();
    }
}
