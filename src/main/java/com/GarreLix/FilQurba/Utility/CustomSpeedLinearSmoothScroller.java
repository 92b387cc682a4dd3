package com.GarreLix.FilQurba.Utility;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Scroll speed is scaled by a multiplier, and the target view is aligned to the end edge in both
 * directions.
 */
public class CustomSpeedLinearSmoothScroller extends LinearSmoothScroller {
    private float speedMultiplier;

    // This value will be used to calculate the number of milliseconds it
    // takes to scroll one pixel.
    private static final float MILLISECONDS_PER_INCH = 50f;

    /**
     * Creates a new CustomSpeedLinearSmoothScroller with the given context.
     *
     * @param context  The context to create the scroller in.
     * @param speedMultiplier The speed multiplier to change the default scroll speed.
     */
    public CustomSpeedLinearSmoothScroller(Context context, float speedMultiplier) {
        super(context);
        this.speedMultiplier = speedMultiplier;

        // If the speed multiplier is less than or equal to zero, set it to a default value of 1.0.
        if (speedMultiplier <= 0) {
            this.speedMultiplier = 1f;
        }
    }

    /**
     * Calculates the speed in milliseconds per pixel, based on the display metrics and the speed multiplier.
     */
    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Calculate the default number of milliseconds per pixel.
        float defaultSpeed = MILLISECONDS_PER_INCH / displayMetrics.densityDpi;

        // Adjust the default speed using the speed multiplier.
        float adjustedSpeed = defaultSpeed * speedMultiplier;

        // The result is milliseconds per pixel, so a larger multiplier means a slower scroll. At
        // 160 dpi the default is 50 / 160 = 0.3125 ms per pixel, and a multiplier of 2 gives
        // 0.625.
        return adjustedSpeed;
    }


    @Override
    protected void onStop() {
        super.onStop();
        Log.d("CustomScroller", "onStop called");
    }

    @Override
    protected int getHorizontalSnapPreference() {
        // SNAP_TO_END lines the target's end edge up with the end edge of the list.
        return SNAP_TO_END;
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_END;
    }
}
