/*
 * Shows a toast after cancelling the previous one, so rapid calls replace messages instead of
 * queuing them.
 */
package com.GarreLix.FilQurba.Utility;

import android.content.Context;
import android.widget.Toast;

public class SingleToast {
    private static Toast mToast;

    public static void show(Context context, String message, int duration) {
        if (mToast != null) mToast.cancel();
        mToast = Toast.makeText(context, message, duration);
        mToast.show();
    }
}
