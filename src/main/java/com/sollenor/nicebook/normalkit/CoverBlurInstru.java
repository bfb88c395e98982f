package com.sollenor.nicebook.normalkit;

import android.graphics.Bitmap;

/**
 * Blurs a cover for a backdrop: the bitmap is shrunk by scale, then box-blurred with radius.
 */
public class CoverBlurInstru {

    public static Bitmap bilurPicture(Bitmap source, int scale, int radius) {
        // Integer division, floored at 1 so a small source never gives a zero-size bitmap: width 3
        // with scale 8 gives 1. scale must be above 0.
        int width = Math.max(1, source.getWidth() / scale);
        int height = Math.max(1, source.getHeight() / scale);
        // The copy is mutable ARGB_8888, so setPixels works and each int holds alpha, red, green
        // and blue in the order the shifts expect.
        Bitmap bitmap = Bitmap.createScaledBitmap(source, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] temp = new int[pixels.length];
        // A horizontal pass into temp, then a vertical pass back into pixels, makes the 2-D box.
        // Rows step 1 and lie width apart; columns step width and lie 1 apart.
        blurLine(pixels, temp, width, height, radius, 1, width);
        blurLine(temp, pixels, height, width, radius, width, 1);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * One pass of the box blur: each of the lines (stride lineStep) is averaged over its length
     * (stride step) within radius.
     */
    private static void blurLine(int[] in, int[] out, int length, int lines, int radius, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                // The window is clipped at the edges and divided by count, the number of pixels
                // summed, so edges are not darkened: radius 2 at i=0 averages 3 pixels.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int c = in[base + k * step];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    count++;
                }
                // Every channel is averaged on its own, alpha included.
                out[base + i * step] = (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count);
            }
        }
    }
}
