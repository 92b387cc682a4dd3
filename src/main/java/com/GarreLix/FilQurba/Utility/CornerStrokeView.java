/*
 * Draws four L-shaped corner brackets at the view's edges in the olive color resource, leaving the
 * middle empty. Both constructors share init, which builds the single Paint reused on every draw.
 */
package com.GarreLix.FilQurba.Utility;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.GarreLix.FilQurba.R;

public class CornerStrokeView extends View {

    private Paint paint;
    /**
     * Both sizes are raw pixels, not dp.
     */
    private int strokeLength = 50;  // Length of each stroke
    private int strokeWidth = 10;    // Width of the stroke lines

    public CornerStrokeView(Context context) {
        super(context);
        init();
    }

    public CornerStrokeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setColor(ContextCompat.getColor(getContext(), R.color.NEWOlive)); // Stroke color
        paint.setStrokeWidth(strokeWidth);
        // Strokes are centered on their path, so along the view's edges half of the 10-pixel width
        // falls outside the bounds and is normally clipped.
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Coordinates follow the current size, e.g. in a 200x100 view the top-right horizontal
        // stroke runs from x 150 to 200 and the bottom-left vertical one from y 100 up to 50.
        int width = getWidth();
        int height = getHeight();

        // Top-left corner
        canvas.drawLine(0, 0, strokeLength, 0, paint);  // Horizontal line
        canvas.drawLine(0, 0, 0, strokeLength, paint);  // Vertical line

        // Top-right corner
        canvas.drawLine(width - strokeLength, 0, width, 0, paint);  // Horizontal line
        canvas.drawLine(width, 0, width, strokeLength, paint);  // Vertical line

        // Bottom-left corner
        canvas.drawLine(0, height, 0, height - strokeLength, paint);  // Vertical line
        canvas.drawLine(0, height, strokeLength, height, paint);  // Horizontal line

        // Bottom-right corner
        canvas.drawLine(width, height, width - strokeLength, height, paint);  // Horizontal line
        canvas.drawLine(width, height, width, height - strokeLength, paint);  // Vertical line
    }
}
