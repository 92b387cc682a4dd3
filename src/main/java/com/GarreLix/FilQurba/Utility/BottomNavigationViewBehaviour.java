/*
 * Coordinator behaviour that slides the chip navigation bar down out of view when vertical content
 * scrolls forward, and slides it back when the content scrolls back.
 */
package com.GarreLix.FilQurba.Utility;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.ismaeldivita.chipnavigation.ChipNavigationBar;

public class BottomNavigationViewBehaviour extends CoordinatorLayout.Behavior<ChipNavigationBar> {

    private int height;

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, ChipNavigationBar child, int layoutDirection) {
        // Recorded on every layout, so the hide distance tracks the bar's current height.
        height = child.getHeight();
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, ChipNavigationBar child, View target, int dxConsumed, int dyConsumed,
                               int dxUnconsumed, int dyUnconsumed, int type) {
        // A zero vertical delta leaves the bar where it is.
        if (dyConsumed > 0) {
            slideDown(child);
        } else if (dyConsumed < 0) {
            slideUp(child);
        }
    }

    private void slideUp(ChipNavigationBar child) {
        child.clearAnimation();
        // The animation starts on its own, and a new translationY animation replaces one still
        // running, so quick direction changes do not stack.
        child.animate().translationY(0)
                .setDuration(200);
    }

    private void slideDown(ChipNavigationBar child) {
        child.clearAnimation();
        child.animate().translationY(height)
                .setDuration(200);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull ChipNavigationBar child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // Only purely vertical nested scrolls are followed; returning false means onNestedScroll
        // is never called for that scroll.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }
}
