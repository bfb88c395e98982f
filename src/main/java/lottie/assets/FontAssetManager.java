/*
 * Holds what font loading needs for a Lottie drawable: the default .ttf extension, the host view's
 * AssetManager, a reusable string pair and two maps that start empty. The asset manager comes from
 * the View passed as the drawable callback.
 */
package lottie.assets;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;

import com.airbnb.lottie.model.MutablePair;
import com.airbnb.lottie.utils.Logger;

public final class FontAssetManager {
    public final String defaultFontFileExtension;

    public final AssetManager assetManager;

    public final MutablePair<String> tempPair = new MutablePair<>();
    /**
     * Both maps are raw HashMaps, so their key and value types are not checked.
     */
    public final HashMap fontMap = new HashMap<>();
    public final HashMap fontFamilies = new HashMap<>();

    public FontAssetManager(Drawable.Callback callback) {
        defaultFontFileExtension = ".ttf";

        AssetManager assets = null;
        // Without a hosting View there is no Context, so assetManager stays null and only a warning is
        // logged.
        if (!(callback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            assets = null;
        } else {
            // The AssetManager is taken from the view's Context once, at construction.
            assets = ((View) callback).getContext().getAssets();
        }
        this.assetManager = assets;
    }
}
