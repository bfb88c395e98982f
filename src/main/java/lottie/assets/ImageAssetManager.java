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
    public static final Object d = new Object();

    public final Context a;
    public final Map<String, LottieImageAsset> c;
    public final String b;

    public ImageAssetManager(Drawable.Callback callback, String imageFolder, Map<String, LottieImageAsset> imageAssets) {
        // 非空且不以 '/' 结尾的目录补上结尾的 '/'
        if (!TextUtils.isEmpty(imageFolder) && imageFolder.charAt(imageFolder.length() - 1) != '/') {
            imageFolder += '/';
        }
        // For example, "images" becomes "images/". A null or empty folder stays as it is.
        this.b = imageFolder;

        // Outside a View, the context stays null and the supplied imageAssets are replaced by a
        // new empty map.
        if (!(callback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            this.c = new HashMap<>();
            a = null;
            return;
        }

        a = ((View) callback).getContext();
        this.c = imageAssets;
    }
}
