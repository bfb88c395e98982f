/*
 * Click handler that opens the privacy URL JumpUtils gives for the clicked view's context. It uses
 * an external browser when InnerSdk.isJumpWebViewOutSide() is true, and otherwise
 * InnerWebViewActivity with the URL in the inner_adx_url extra. The activity is started from the
 * stored context, not the clicked view's, and every Throwable is printed and swallowed, so a click
 * never throws.
 */
package ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tp.adx.open.InnerSdk;
import com.tp.adx.sdk.ui.InnerWebViewActivity;
import com.tp.adx.sdk.ui.views.c;
import com.tp.adx.sdk.util.JumpUtils;

public final class JumpUrlClickListener implements View.OnClickListener {
    public final Context context;
    public final c adView;

    @Override
    public final void onClick(View view) {
        String jumpPrivacyUrl = JumpUtils.getJumpPrivacyUrl(view.getContext());
        this.adView.getClass();
        try {
            boolean isJumpWebViewOutSide = InnerSdk.isJumpWebViewOutSide();
            Context context = this.context;
            try {
                Intent intent;
                if (isJumpWebViewOutSide) {
                    intent = new Intent("android.intent.action.VIEW", Uri.parse(jumpPrivacyUrl));
                    intent.addCategory("android.intent.category.BROWSABLE");
                } else {
                    intent = new Intent(context, InnerWebViewActivity.class);
                    intent.putExtra("inner_adx_url", jumpPrivacyUrl);
                }
                // FLAG_ACTIVITY_NEW_TASK is needed because the stored context may not be an
                // Activity. setFlags replaces any flags set earlier.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // A failure here, such as no activity handling the intent, is printed by the inner
                // catch and the click does nothing more.
                context.startActivity(intent);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        } catch (Throwable th2) {
            th2.printStackTrace();
        }
    }

    public JumpUrlClickListener(c adView, Context context) {
        this.adView = adView;
        this.context = context;
    }
}
