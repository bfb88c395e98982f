/*
 * A bottom dialog showing a done icon and text. Only touching outside is disabled; unlike
 * AudioInitDialog, setCancelable(false) is not called. Its Listener declares a single onDone
 * callback.
 */
package app.popup;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuqinovel.controller.R;

import base.BaseDialog;

public final class ReplaceDoneDialog extends BaseDialog {
    public static final int DEFAULT_VALUE = 0;
    public ImageView doneIcon;
    public TextView doneText;

    public ReplaceDoneDialog(Context context) {
        super(context, R.style.XmShutter);
    }

    @Override
    public final void initView(View root) {
        // Two separate ids: the icon uses xmReplaceDone and the text uses xmReplaceDon.
        doneIcon = root.findViewById(R.id.xmReplaceDone);
        doneText = root.findViewById(R.id.xmReplaceDon);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public final void initWindow() {
        Window window = getWindow();
        if (window != null) {
            window.getAttributes().windowAnimations = R.style.XmPopupAni;
            window.setBackgroundDrawableResource(R.drawable.popup_root);
            window.setGravity(80);
            window.setLayout(-1, -2);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.popup_replace;
    }

    public interface Listener {
        void onDone();
    }
}
