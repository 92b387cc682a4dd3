/*
 * Overlay graphic that outlines one detected barcode and labels it with its raw value, both drawn
 * in a single fixed colour.
 */
package com.GarreLix.FilQurba.Utility;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.google.mlkit.vision.barcode.common.Barcode;

public class BarcodeGraphic extends GraphicOverlay.Graphic {
    private static final float STROKE_WIDTH = 8.0f;
    private static final float TEXT_SIZE = 54.0f;
    private static final int TEXT_COLOR = Color.parseColor("#FF4081");
    private final Barcode barcode;
    private final Paint rectPaint;
    private final Paint textPaint;

    /**
     * Both paints are built once here, so each draw call allocates only the RectF; the box is
     * stroked, not filled.
     */
    public BarcodeGraphic(GraphicOverlay overlay, Barcode barcode) {
        super(overlay);
        this.barcode = barcode;
        rectPaint = new Paint();
        int selectedColor = TEXT_COLOR;
        rectPaint.setColor(selectedColor);
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setStrokeWidth(STROKE_WIDTH);
        textPaint = new Paint();
        textPaint.setColor(selectedColor);
        textPaint.setTextSize(TEXT_SIZE);
    }

    @Override
    public void draw(Canvas canvas) {
        RectF rect = new RectF(barcode.getBoundingBox());
        canvas.drawRect(rect, rectPaint);
        // The label's baseline sits 10 pixels above the box's top edge, so the text rests just
        // over the outline; the bounding box coordinates are used without any scaling.
        canvas.drawText(barcode.getRawValue(), rect.left, rect.top - 10, textPaint);
    }
}
