/*
 * Keeps one shared manager for an interstitial ad and for native ads from the ad SDK.
 * xmInterCarrying loads the interstitial. isApply blocks a second load while one runs, and
 * xmAdGoted asks for the ad to be shown through splachXmInterShow once it has loaded. Each of the
 * three show methods checks an XmRoot flag and a minimum gap since the time from
 * XmRoot.getMaoDt(), with the gap given in minutes by XmRoot.getFarAdint(). A ready ad is shown
 * after the current time is stored, and a missing one starts a load. xmNat loads a native ad and
 * renders it into the caller's container with xmRender's layout, and clicks on either ad store the
 * current time through dateReplace.
 */
package com.sollenor.nicebook.normalkit;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuqinovel.controller.R;
import com.tradplus.ads.base.adapter.nativead.TPNativeAdView;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.base.common.TPImageLoader;
import com.tradplus.ads.open.interstitial.InterstitialAdListener;
import com.tradplus.ads.open.interstitial.TPInterstitial;
import com.tradplus.ads.open.nativead.NativeAdListener;
import com.tradplus.ads.open.nativead.TPNative;
import com.tradplus.ads.open.nativead.TPNativeAdRender;
import com.sollenor.nicebook.XmAp;

public class XmAd {


    public static final String TAG = "XmAd";
    /**
     * Created lazily by getInstance and shared by all callers.
     */
    private static XmAd xmAd;
    /**
     * Native placement id, read from a string resource when the class loads.
     */
    public static final String XNAD_NAT = XmAp.getStringById(R.string.xm_native_ad);
    public static boolean LAN_AME = false;
    /**
     * Latest native ad; each xmNat call replaces it without destroying the previous one.
     */
    private TPNative xmNat;
    /**
     * The interstitial; xmInterCarrying replaces it with a new instance whenever it is neither
     * loading nor ready.
     */
    private TPInterstitial xmInt;
    /**
     * When true, onAdLoaded shows the interstitial at once; it is set from the ist argument of a
     * load and set to true before each show.
     */
    private boolean xmAdGoted;
    /**
     * True from the start of a load until onAdLoaded or onAdFailed, so overlapping xmInterCarrying
     * calls return early.
     */
    private boolean isApply;
    // one minute in milliseconds; the remote ad interval is given in minutes
    private static final int SINGLE_FEN = 60000;
    private static final String XMAD_INT = XmAp.getStringById(R.string.xm_intertial_ad);

    private XmAd() {
    }


    /**
     * Creates the instance on the first call; the inner null check stops a thread that waited on
     * the lock from creating a second one.
     */
    public static XmAd getInstance() {
        if (xmAd == null) {
            synchronized (XmAd.class) {
                if (xmAd == null) {
                    xmAd = new XmAd();
                }
            }
        }
        return xmAd;
    }

    /**
     * Returns a renderer that inflates xmlocal_ad for each ad and fills whichever of the SDK's
     * known views the layout contains, skipping absent views and absent ad fields.
     */
    private TPNativeAdRender xmRender(Activity activity) {
        return new TPNativeAdRender() {
            @Override
            public ViewGroup createAdLayoutView() {
                LayoutInflater inflater = (LayoutInflater)
                        activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                return (ViewGroup) inflater.inflate(R.layout.xmlocal_ad, null);
            }

            @Override
            public ViewGroup renderAdView(TPNativeAdView ad) {
                ViewGroup adLayout = createAdLayoutView();

                ImageView mainImageView = adLayout.findViewById(com.tradplus.ads.open.R.id.tp_mopub_native_main_image);
                if (mainImageView != null) {
                    // The main image source is chosen in order: the ad's media view, then a ready
                    // drawable, then a URL that the SDK's image loader fetches asynchronously.
                    if (ad.getMediaView() != null) {
                        ViewGroup.LayoutParams layoutParams = mainImageView.getLayoutParams();
                        ViewParent parent = mainImageView.getParent();
                        // The media view takes the image view's place and layout params in the
                        // same parent, so an image view without a parent gets neither media nor
                        // image.
                        if (parent != null) {
                            ViewGroup parentView = (ViewGroup) parent;
                            parentView.removeView(mainImageView);
                            parentView.addView(ad.getMediaView(), layoutParams);
                        }
                    } else if (ad.getMainImage() != null) {
                        mainImageView.setImageDrawable(ad.getMainImage());
                    } else if (ad.getMainImageUrl() != null) {
                        TPImageLoader.getInstance().loadImage(mainImageView, ad.getMainImageUrl());
                    }
                }

                ImageView iconImageView = adLayout.findViewById(com.tradplus.ads.open.R.id.tp_native_icon_image);
                if (iconImageView != null) {
                    if (ad.getIconImage() != null) {
                        iconImageView.setImageDrawable(ad.getIconImage());
                    } else if (ad.getIconImageUrl() != null) {
                        TPImageLoader.getInstance().loadImage(iconImageView, ad.getIconImageUrl());
                    }
                }

                TextView titleView = adLayout.findViewById(com.tradplus.ads.open.R.id.tp_native_title);
                if (titleView != null && ad.getTitle() != null) {
                    titleView.setText(ad.getTitle());
                }

                TextView textView = adLayout.findViewById(com.tradplus.ads.open.R.id.tp_native_text);
                if (textView != null && ad.getSubTitle() != null) {
                    textView.setText(ad.getSubTitle());
                }

                Button ctaBtn = adLayout.findViewById(com.tradplus.ads.open.R.id.tp_native_cta_btn);
                if (ctaBtn != null && ad.getCallToAction() != null) {
                    ctaBtn.setText(ad.getCallToAction());
                }

                FrameLayout mFLChoices = adLayout.findViewById(com.tradplus.ads.open.R.id.tp_ad_choices_container);

                // The sponsored label is looked up by the app's own id and shows the ad source
                // name.
                TextView adSponsoredView = adLayout.findViewById(R.id.tp_native_ad_sponsored_label);
                if (adSponsoredView != null && ad.getAdSource() != null) {
                    adSponsoredView.setText(ad.getAdSource());
                }


                // Views are registered with the renderer after they are filled; only the choices
                // container is passed false.
                setImageView(mainImageView,true);
                setIconView(iconImageView,true);
                setTitleView(titleView,true);
                setSubTitleView(textView,true);
                setCallToActionView(ctaBtn,true);
                setAdChoicesContainer(mFLChoices,false);




                return adLayout;
            }
        };
    }


    /**
     * Stores the current time through XmRoot.setShowAdDate; both ad listeners call it on a click.
     */
    public void dateReplace() {
        long time = System.currentTimeMillis();
        XmRoot.setShowAdDate(time);
    }

    /**
     * Ready only when the interstitial has loaded and XmRoot.getXmmidAd() is on, the same flag
     * that middleXmInterShow requires.
     */
    public boolean interstitialReadt() {
        return xmInt != null && xmInt.isReady() && XmRoot.getXmmidAd();
    }

    /**
     * Destroys the current native ad but keeps the reference, so a later call destroys it again.
     */
    public void onXmNatDroped() {
        if (xmNat != null) {
            xmNat.onDestroy();
        }
    }

    /**
     * Cancels a pending auto-show, so a load that is still running finishes without showing.
     */
    public void xmAdGotedReplace() {
        xmAdGoted = false;
    }

    /**
     * Loads without showing the ad once it has loaded.
     */
    public void xmInterCarrying(Activity activity) {
        xmInterCarrying(activity, false, "");
    }

    /**
     * If the interstitial is already ready, ist decides whether to show it now with tag. Otherwise
     * a new instance is created and loaded, and on success it is shown with an empty tag only if
     * xmAdGoted is still true.
     */
    public void xmInterCarrying(Activity activity, boolean ist, String tag) {
        if (isApply) {
            XmLog.d(TAG, "xmInterCarrying is loading......");
            return;
        }
        if (xmInt != null && xmInt.isReady()) {
            XmLog.d(TAG, "xmInterCarrying loading will show " + ist);
            if (ist) {
                splachXmInterShow(activity, tag);
            }
            return;
        }
        XmLog.d(TAG, "xmInterCarrying loading......");
        // Stored before the load so the listener can read it; xmAdGotedReplace can clear it while
        // the load is running.
        xmAdGoted = ist;
        isApply = true;
        xmInt = new TPInterstitial(activity, XMAD_INT);
        xmInt.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdClicked(TPAdInfo adInfo) {
                XmLog.d(TAG, "xmInterCarrying click");
                dateReplace();
            }

            @Override
            public void onAdClosed(TPAdInfo adInfo) {
                XmLog.d(TAG, "xmInterCarrying gone");
            }

            @Override
            public void onAdFailed(TPAdError error) {

                XmLog.d(TAG, "xmInterCarrying loading failed");
                // Clearing the flag allows a retry, but xmInt stays non-null. The show methods
                // load only when xmInt is null, so they start no new load after a failure.
                isApply = false;

            }

            @Override
            public void onAdImpression(TPAdInfo adInfo) {

            }

            @Override
            public void onAdLoaded(TPAdInfo adInfo) {
                XmLog.d(TAG, "xmInterCarrying loading success");
                isApply = false;
                // The auto-show goes through splachXmInterShow, so its flag and interval check can
                // still block it.
                if (xmAdGoted) {
                    splachXmInterShow(activity,"");
                }
            }

            @Override
            public void onAdVideoEnd(TPAdInfo adInfo) {

            }

            @Override
            public void onAdVideoError(TPAdInfo adInfo, TPAdError error) {

            }

            @Override
            public void onAdVideoStart(TPAdInfo adInfo) {

            }
        });
        xmInt.loadAd();
    }


    /**
     * Does nothing unless XmRoot.getNaAdtag() is on; the container is revealed only after an ad
     * loads.
     */
    public void xmNat(Activity activity, ViewGroup viewGroup) {
        if (!XmRoot.getNaAdtag()) {
            return;
        }
        xmNat = new TPNative(activity, XNAD_NAT);
        xmNat.setAdListener(new NativeAdListener() {
            @Override
            public void onAdClicked(TPAdInfo param) {
                super.onAdClicked(param);
                dateReplace();
                XmLog.d(TAG, "click native");
            }

            @Override
            public void onAdLoaded(TPAdInfo param, TPBaseAd ad) {
                super.onAdLoaded(param, ad);
                try {
                    viewGroup.setVisibility(View.VISIBLE);
                    // Any exception while showing is swallowed, which can leave the container
                    // visible but empty.
                    xmNat.showAd(viewGroup, xmRender(activity), "");
                } catch (Exception ignored) {

                }
            }

            @Override
            public void onAdLoadFailed(TPAdError param) {
                super.onAdLoadFailed(param);

            }
        });
        xmNat.loadAd();
    }


    public void globalXmInterShow(Activity activity, String tag) {
        if (!XmRoot.getGlobleAd()) {
            return;
        }
        int farAdint = XmRoot.getFarAdint();
        long maoDt = XmRoot.getMaoDt();
        long tot = System.currentTimeMillis() - maoDt;
        XmLog.d(TAG, "globalXmInterShow interval " + tot + " pre " + maoDt + " remote " + farAdint);
        // Skips the show when a time is stored and the gap is shorter than the interval. With
        // farAdint 3 the limit is 180000 ms, so a gap of 120000 returns here. A stored time of
        // zero or a negative gap, as when the clock is set back, bypasses this check.
        if (tot < farAdint * SINGLE_FEN && maoDt > 0 && tot > 0) {
            XmLog.d(TAG, "globalXmInterShow not show " + tot);
            return;
        }
        // A negative gap resets the stored time to now, and the show still goes ahead below.
        if (tot < 0) {
            XmRoot.setShowAdDate(System.currentTimeMillis());
        }
        if (xmInt != null && xmInt.isReady()) {
            XmRoot.setShowAdDate(System.currentTimeMillis());
            xmAdGoted = true;
            xmInt.showAd(activity, XMAD_INT);
        } else {
            // An existing interstitial that is not ready, whether still loading or failed, is left
            // as it is.
            if (xmInt == null) {
                xmInterCarrying(activity);
            }
        }
    }


    /**
     * Same steps as globalXmInterShow, gated by XmRoot.getXmmidAd() instead.
     */
    public void middleXmInterShow(Activity activity, String tag) {
        if (!XmRoot.getXmmidAd()) {
            return;
        }
        int farAdint = XmRoot.getFarAdint();
        long maoDt = XmRoot.getMaoDt();
        long tot = System.currentTimeMillis() - maoDt;
        XmLog.d(TAG, "middleXmInterShow interval " + tot + " pre " + maoDt + " remote " + farAdint);
        if (tot < farAdint * SINGLE_FEN && maoDt > 0 && tot > 0) {
            XmLog.d(TAG, "middleXmInterShow not show " + tot);
            return;
        }
        if (tot < 0) {
            XmRoot.setShowAdDate(System.currentTimeMillis());
        }
        if (xmInt != null && xmInt.isReady()) {
            XmRoot.setShowAdDate(System.currentTimeMillis());
            xmAdGoted = true;
            xmInt.showAd(activity, XMAD_INT);
        } else {
            if (xmInt == null) {
                xmInterCarrying(activity);
            }
        }

    }


    /**
     * Returns true when the gap since the stored time has reached the interval and the
     * interstitial is ready. For example, an interval of 2 needs a gap of at least 120000 ms. A
     * zero stored time is not exempted as in the show methods, but its gap equals the current
     * time, so it passes.
     */
    public boolean replaceTheDate() {
        long maoDt = XmRoot.getMaoDt();
        int farAdint = XmRoot.getFarAdint();
        long tot = System.currentTimeMillis() - maoDt;
        XmLog.d(TAG, "replaceTheDate tot " + tot + " pre " + maoDt + " tot " + farAdint);
        if (tot < 0) {
            XmRoot.setShowAdDate(System.currentTimeMillis());
        }
        return farAdint * SINGLE_FEN <= tot && xmInt != null && xmInt.isReady();
    }


    /**
     * Same steps as globalXmInterShow, gated by XmRoot.getSpAdtag(); it is also the path taken
     * when a load finishes with xmAdGoted set.
     */
    public void splachXmInterShow(Activity activity, String tag) {
        if (!XmRoot.getSpAdtag()) {
            return;
        }
        int farAdint = XmRoot.getFarAdint();
        long maoDt = XmRoot.getMaoDt();
        long tot = System.currentTimeMillis() - maoDt;
        XmLog.d(TAG, "splachXmInterShow total " + tot + " pre " + maoDt + " remote " + farAdint);
        if (tot < farAdint * SINGLE_FEN && maoDt > 0 && tot > 0) {
            XmLog.d(TAG, "splachXmInterShow no " + tot);
            return;
        }
        if (tot < 0) {
            XmRoot.setShowAdDate(System.currentTimeMillis());
        }
        if (xmInt != null && xmInt.isReady()) {
            XmRoot.setShowAdDate(System.currentTimeMillis());
            xmAdGoted = true;
            xmInt.showAd(activity, XMAD_INT);
        } else {
            if (xmInt == null) {
                xmInterCarrying(activity);
            }
        }

    }


}
