package com.tradplus.ads.open.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.common.AdPlaceholder;

/**
 * Stand-in for the TradPlus ads SDK (not available): 
 * a full-screen interstitial. A load always
 * succeeds on the main looper (loaded); showAd opens the placeholder in a full-screen dialog
 * (impression); a tap on it reports clicked and closes it; closing reports closed. A shown ad is
 * used up: isReady is false until the next load, which starts by itself once the ad is closed.
 */
public class TPInterstitial {
    private final Context context;
    private final String adUnitId;
    private InterstitialAdListener listener;
    private boolean ready;

    public TPInterstitial(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                if (listener != null) {
                    listener.onAdLoaded(new TPAdInfo(adUnitId));
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(Activity activity, String sceneId) {
        if (!ready) {
            return;
        }
        ready = false;
        final TPAdInfo info = new TPAdInfo(adUnitId);
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View ad = AdPlaceholder.view(activity);
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked(info);
                }
                dialog.dismiss();
            }
        });
        dialog.setContentView(ad);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (listener != null) {
                    listener.onAdClosed(info);
                }
                loadAd();
            }
        });
        dialog.show();
        if (listener != null) {
            listener.onAdImpression(info);
        }
    }
}
