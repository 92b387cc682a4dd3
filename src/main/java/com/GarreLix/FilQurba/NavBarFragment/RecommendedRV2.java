package com.GarreLix.FilQurba.NavBarFragment;

import android.content.Context;

import java.util.List;

/**
 * Today's Hijri events in the calendar sheet, one per row, shown after the readings. Rows look like
 * the readings' rows; no click listener is set on them.
 */
public class RecommendedRV2 extends RecommendedRV {

    public RecommendedRV2(Context context, List<String> items) {
        super(context, items);
    }
}
