/*
 * Receives image-load results for an InnerActivity: on success it sets the bitmap on the
 * activity's o view and stores a blurred copy from BitmapUtil in its U field, while failures
 * change nothing.
 */
package ads;

import android.graphics.Bitmap;

import com.tp.adx.sdk.ui.InnerActivity;
import com.tp.adx.sdk.util.BitmapUtil;
import com.tp.adx.sdk.util.ImageLoader;

public final class BlurImageListener implements ImageLoader.ImageLoaderListener {

    public final InnerActivity activity;

    public BlurImageListener(InnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(final String url, final Bitmap bitmap) {
        // A null bitmap is ignored so blurBitmap never receives null.
        if (null != bitmap) {
            InnerActivity act = activity;
            act.o.setImageBitmap(bitmap);
            act.U = BitmapUtil.blurBitmap(act, bitmap);
        }
    }

    @Override
    public final void onFail(String imageUrl, String errorMsg) {

    }
}
