package lottie.assets;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;

import logging.Logs;
import support.RefreshListener;

public final class FontAssetManager {
    public final String e;

    public final AssetManager d;

    public final RefreshListener<String> a = new RefreshListener<>();
    public final HashMap b = new HashMap<>();
    public final HashMap c = new HashMap<>();

    public FontAssetManager(Drawable.Callback callback) {
        e = ".ttf";

        AssetManager assets = null;
        // Without a hosting View there is no Context, so d stays null and only a warning is
        // logged.
        if (!(callback instanceof View)) {
            Logs.warn("LottieDrawable must be inside of a view for images to work.");
            assets = null;
        } else {
            assets = ((View) callback).getContext().getAssets();
        }
        this.d = assets;
    }
}
