/*
 * Click handler that, on click, calls sendCloseAd with zero coordinates on the held view's k, then
 * onAdClosed on its j listener when that is set.
 */
package ui.listeners;

import android.view.View;

import com.tp.adx.open.TPInnerAdListener;
import com.tp.adx.sdk.ui.views.c;

public final class CloseAdClickListener implements View.OnClickListener {
    public final c adView;

    public CloseAdClickListener(c adView) {
        this.adView = adView;
    }

    @Override
    public final void onClick(View view) {
        c adView = this.adView;
        adView.k.sendCloseAd(0.0F, 0.0F);
        TPInnerAdListener tPInnerAdListener = adView.j;
        if (tPInnerAdListener != null) {
            tPInnerAdListener.onAdClosed();
        }
    }
}
