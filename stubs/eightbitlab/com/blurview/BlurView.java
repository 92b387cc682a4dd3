/*
 * Stand-in for BlurView of BlurView (com.github.Dimezis:BlurView), which Maven Central does not
 * serve. A plain FrameLayout that shows its children without blurring what lies behind; the
 * set-up calls are accepted and change nothing.
 */
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BlurView extends FrameLayout {

    public BlurView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @NonNull
    public BlurView setupWith(@NonNull ViewGroup rootView) {
        return this;
    }

    @NonNull
    public BlurView setFrameClearDrawable(@Nullable Drawable frameClearDrawable) {
        return this;
    }

    @NonNull
    public BlurView setBlurRadius(float radius) {
        return this;
    }
}
