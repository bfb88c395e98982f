/*
 * Fills a downward arrow scaled to its bounds using the inherited paint. The outline is cached in
 * mPath and rebuilt only when the bounds width or height differs from the cached size.
 */
package app.draw;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import loading.BasePaintDrawable;

public final class ArrowDrawable extends BasePaintDrawable {

    public final Path mPath = new Path();
    /**
     * Both start at 0, so bounds of 0 by 0 never build the path and nothing is drawn.
     */
    public int mPathWidth = 0;
    public int mPathHeight = 0;

    @Override
    public void draw(@NonNull Canvas canvas) {

        Rect bounds = getBounds();
        int innerWidth = bounds.width();
        int innerHeight = bounds.height();

        Path path = mPath;
        boolean boundsChanged = innerWidth != mPathWidth
                || innerHeight != mPathHeight;
        if (boundsChanged) {
            // This is integer math: a bounds 225 wide gives a line width of 30, and one 100 wide
            // gives 13.
            int lineWidth = innerWidth * 30 / 225;

            path.reset();
            float translateXAccent = lineWidth * 0.70710677f;
            float halfLine = lineWidth / 2.0f;
            float centerX = innerWidth / 2.0f;
            float centerY = innerHeight / 2.0f;
            // 0.70710677 is the square root of 2 over 2. For bounds of 225 by 225 the head edge
            // offset is about 21.2, and the shaft meets the head at y ≈ 225 − 42.4 − 15 ≈ 167.6.
            float shaftBottom = innerHeight - (lineWidth / 0.70710677f) - halfLine;
            // Downward arrow: tip at the bottom center, shaft up to the top edge
            path.moveTo(centerX, innerHeight);
            path.lineTo(0.0f, centerY);
            path.lineTo(translateXAccent, centerY - translateXAccent);
            path.lineTo(centerX - halfLine, shaftBottom);
            path.lineTo(centerX - halfLine, 0.0f);
            path.lineTo(centerX + halfLine, 0.0f);
            path.lineTo(centerX + halfLine, shaftBottom);
            path.lineTo(innerWidth - translateXAccent, centerY - translateXAccent);
            path.lineTo(innerWidth, centerY);
            path.close();

            mPathWidth = innerWidth;
            mPathHeight = innerHeight;
        }

        canvas.drawPath(path, paint);
    }
}
