package lottie.assets;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;

import com.airbnb.lottie.model.MutablePair;
import com.airbnb.lottie.utils.Logger;

public final class FontAssetManager {
    public final String e;

    public final AssetManager d;

    public final MutablePair<String> a = new MutablePair<>();
    public final HashMap b = new HashMap<>();
    public final HashMap c = new HashMap<>();

    public FontAssetManager(Drawable.Callback callback) {
        e = ".ttf";

        AssetManager assets = null;
        // Without a hosting View there is no Context, so d stays null and only a warning is
        // logged.
        if (!(callback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            assets = null;
        } else {
            assets = ((View) callback).getContext().getAssets();
        }
        this.d = assets;
    }
}
