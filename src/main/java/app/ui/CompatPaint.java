package app.ui;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import androidx.annotation.NonNull;

/**
 * 这里在使用 [setAlpha] 时，[Paint] 对颜色加修改。
 */
public final class CompatPaint extends Paint {

    @SuppressWarnings({"unused", "RedundantSuppression"})
    public CompatPaint() {
    }

    /**
     * Create a new paint with the specified flags. Use setFlags() to change
     * these after the paint has been created.
     *
     * @param flags initial flags for the paint, used to initialize some settings.
     */
    @SuppressWarnings("unused")
    public CompatPaint(int flags) {
        super(flags);
    }

    /**
     * Create a new paint with the specified blend mode.
     */
    public CompatPaint(PorterDuff.Mode mode) {
        // Uses the default flags, unlike the two-argument form, which always turns on
        // anti-aliasing.
        setXfermode(new PorterDuffXfermode(mode));
    }

    /**
     * Create a new anti-aliased paint with the specified blend mode; the flags are not used.
     */
    public CompatPaint(PorterDuff.Mode mode, int flags) {
        // The flags argument is ignored; only ANTI_ALIAS_FLAG is set.
        super(Paint.ANTI_ALIAS_FLAG);
        setXfermode(new PorterDuffXfermode(mode));
    }

    @Override
    public void setAlpha(int a) {
        if (Build.VERSION.SDK_INT < 30) {
            int color = getColor();
            // [int] 的范围太大，所以做限制
            setColor((color & 0xFFFFFF) | (Math.max(0, Math.min(255, a)) << 24));
        } else {
            // The value is clamped to the range 0 to 255 before it reaches Paint.
            super.setAlpha(Math.max(0, Math.min(255, a)));
        }
    }

    // 忽略文字区域设置
    @Override
    public void setTextLocales(@NonNull LocaleList locales) {
    }
}
