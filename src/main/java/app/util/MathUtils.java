package app.util;

import android.graphics.PointF;

/**
 * tempPoint keeps whatever the last user left, so set both x and y before reading it.
 */
public final class MathUtils {
    /**
     * A shared scratch point for drawing code on the main thread.
     */
    public static final PointF tempPoint = new PointF();
}
