/*
 * Base Drawable that keeps one shared fill Paint, anti-aliased and opaque grey at first, for
 * subclasses to draw with; colour, alpha and colour-filter calls all write into that paint.
 */
package loading;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public abstract class BasePaintDrawable extends Drawable {

    public final Paint paint = new Paint();

    public BasePaintDrawable(){
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setAntiAlias(true);
        this.paint.setColor(0xFFAAAAAA);
    }

    public final void setColor(int color){
        // A colour int carries its own alpha byte, so this replaces any alpha set earlier through
        // setAlpha.
        this.paint.setColor(color);
    }

    @Override
    public final int getOpacity(){
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final void setAlpha(int alpha){
        this.paint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter cf){
        this.paint.setColorFilter(cf);
    }

}
