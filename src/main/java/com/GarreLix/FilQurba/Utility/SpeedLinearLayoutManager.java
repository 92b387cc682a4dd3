package com.GarreLix.FilQurba.Utility;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LinearLayoutManager whose smoothScrollToPosition scrolls slowly, at reading pace, through
 * CustomSpeedLinearSmoothScroller.
 */
public class SpeedLinearLayoutManager extends LinearLayoutManager {

    // Same as the normal reading speed that the text views offer.
    private static final float SPEED_MULTIPLIER = 100.5f;

    public SpeedLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        CustomSpeedLinearSmoothScroller smoothScroller =
                new CustomSpeedLinearSmoothScroller(recyclerView.getContext(), SPEED_MULTIPLIER);
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
