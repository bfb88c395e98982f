/*
 * Records where a Lottie drawable's images live: the images folder, normalized to end in '/', the
 * host view's Context and the image asset map. A callback that is not a View leaves context null
 * and swaps the given map for an empty one.
 */
package lottie.assets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.utils.Logger;

import java.util.HashMap;
import java.util.Map;


public final class ImageAssetManager {
    public static final Object bitmapHashLock = new Object();

    public final Context context;
    public final Map<String, LottieImageAsset> imageAssets;
    public final String imagesFolder;

    public ImageAssetManager(Drawable.Callback callback, String imageFolder, Map<String, LottieImageAsset> imageAssets) {
        // 非空且不以 '/' 结尾的目录补上结尾的 '/'
        if (!TextUtils.isEmpty(imageFolder) && imageFolder.charAt(imageFolder.length() - 1) != '/') {
            // "images" becomes "images/"; a null or empty folder stays unchanged.
            imageFolder += '/';
        }
        this.imagesFolder = imageFolder;

        if (!(callback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            this.imageAssets = new HashMap<>();
            context = null;
            return;
        }

        context = ((View) callback).getContext();
        // The caller's map is stored by reference, so later changes to it are visible here.
        this.imageAssets = imageAssets;
    }
}
