/*
 * Blurs a bitmap with repeated separable box blurs on a copy, leaving the source untouched. blur
 * copies the pixels into an int array. Each iteration runs a horizontal pass from that array into
 * a scratch array and a vertical pass back, so the result always ends in the first array before it
 * is written to the copy. Both passes keep a running sum per channel, so the work per pixel stays
 * constant whatever the radius.
 */
package com.GarreLix.FilQurba.Utility;

import android.graphics.Bitmap;
import android.util.Log;

public class BlurUtil {

    /**
     * Invalid input (null, recycled, radius or iterations below 1, zero size) returns the source
     * object itself rather than a copy, so callers cannot assume they receive a new bitmap.
     */
    public static Bitmap blur(Bitmap sourceBitmap, int radius, int iterations) {
        if (sourceBitmap == null || sourceBitmap.isRecycled()) {
            Log.e("BlurUtil", "Source bitmap is null or recycled.");
            return sourceBitmap;
        }
        if (radius < 1 || iterations < 1) {
            Log.w("BlurUtil", "Radius and iterations must be >= 1. Returning original bitmap.");
            return sourceBitmap;
        }

        // A mutable ARGB_8888 copy guarantees the 32-bit pixel layout that the channel shifts
        // assume and lets setPixels write to it.
        Bitmap bitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();

        if (width == 0 || height == 0) {
            Log.e("BlurUtil", "Bitmap width or height is 0.");
            return sourceBitmap;
        }
        final int[] pixels = new int[width * height];
        final int[] tempPixels = new int[width * height];

        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < iterations; i++) {
            performBoxBlurHorizontal(pixels, tempPixels, width, height, radius);
            performBoxBlurVertical(tempPixels, pixels, width, height, radius);
        }

        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    private static void performBoxBlurHorizontal(final int[] source, int[] target, final int width, final int height, final int radius) {
        // The window holds 2*radius+1 samples; for example, radius 2 averages 5 pixels.
        final int divisor = radius * 2 + 1;
        for (int y = 0; y < height; y++) {
            final int yWidth = y * width;
            long sumA = 0, sumR = 0, sumG = 0, sumB = 0;

            // Seed the sum for x=0 with indices clamped to the row, so edge pixels repeat. For
            // example, with radius 1 and a row of 30, 60, 90, the window reads 30, 30, 60, the sum
            // is 120, and x=0 gets 40.
            for (int k = -radius; k <= radius; k++) {
                final int index = yWidth + Math.min(width - 1, Math.max(0, k));
                final int pixel = source[index];
                // The mask after the shift drops the sign bits that the arithmetic shift brings in
                // when alpha is above 127.
                sumA += (pixel >> 24) & 0xFF;
                sumR += (pixel >> 16) & 0xFF;
                sumG += (pixel >> 8) & 0xFF;
                sumB += pixel & 0xFF;
            }

            // Running sum: write the average for x, drop the sample leaving on the left, add the
            // one entering on the right. Continuing the example, x=1 gets (120-30+90)/3=60.
            for (int x = 0; x < width; x++) {
                // Each average stays within 0 to 255, so the four channels repack without
                // overlapping.
                target[yWidth + x] = (int) (sumA / divisor) << 24
                        | (int) (sumR / divisor) << 16
                        | (int) (sumG / divisor) << 8
                        | (int) (sumB / divisor);

                final int leftIndex = x - radius;
                final int rightIndex = x + radius + 1;

                {
                    // Clamping to 0 subtracts the repeated first pixel while the window still
                    // hangs off the left edge.
                    final int pixelToSubtract = source[yWidth + Math.max(0, leftIndex)];
                    sumA -= (pixelToSubtract >> 24) & 0xFF;
                    sumR -= (pixelToSubtract >> 16) & 0xFF;
                    sumG -= (pixelToSubtract >> 8) & 0xFF;
                    sumB -= pixelToSubtract & 0xFF;
                }

                {
                    final int pixelToAdd = source[yWidth + Math.min(width - 1, rightIndex)];
                    sumA += (pixelToAdd >> 24) & 0xFF;
                    sumR += (pixelToAdd >> 16) & 0xFF;
                    sumG += (pixelToAdd >> 8) & 0xFF;
                    sumB += pixelToAdd & 0xFF;
                }
            }
        }
    }

    private static void performBoxBlurVertical(final int[] source, int[] target, final int width, final int height, final int radius) {
        final int divisor = radius * 2 + 1;
        for (int x = 0; x < width; x++) {
            long sumA = 0, sumR = 0, sumG = 0, sumB = 0;

            for (int k = -radius; k <= radius; k++) {
                // Same seeding as the horizontal pass, but down a column, stepping by width
                // between rows.
                final int y_source = Math.min(height - 1, Math.max(0, k));
                final int index = y_source * width + x;

                final int pixel = source[index];
                sumA += (pixel >> 24) & 0xFF;
                sumR += (pixel >> 16) & 0xFF;
                sumG += (pixel >> 8) & 0xFF;
                sumB += pixel & 0xFF;
            }

            for (int y = 0; y < height; y++) {
                target[y * width + x] = (int) (sumA / divisor) << 24
                        | (int) (sumR / divisor) << 16
                        | (int) (sumG / divisor) << 8
                        | (int) (sumB / divisor);

                final int topIndex = y - radius;
                final int bottomIndex = y + radius + 1;

                {
                    // The top and bottom clamps mirror the left and right clamps of the horizontal
                    // pass and keep the indices in bounds even when the radius exceeds the height.
                    final int pixelToSubtract = source[Math.max(0, topIndex) * width + x];
                    sumA -= (pixelToSubtract >> 24) & 0xFF;
                    sumR -= (pixelToSubtract >> 16) & 0xFF;
                    sumG -= (pixelToSubtract >> 8) & 0xFF;
                    sumB -= pixelToSubtract & 0xFF;
                }

                {
                    final int pixelToAdd = source[Math.min(height - 1, bottomIndex) * width + x];
                    sumA += (pixelToAdd >> 24) & 0xFF;
                    sumR += (pixelToAdd >> 16) & 0xFF;
                    sumG += (pixelToAdd >> 8) & 0xFF;
                    sumB += pixelToAdd & 0xFF;
                }
            }
        }
    }
}
