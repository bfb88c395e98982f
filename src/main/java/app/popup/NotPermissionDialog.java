/*
 * A bottom dialog, hosted only by a MainActivity, that binds its close and open buttons without
 * attaching any handlers. DismissClickListener is one handler that can close it.
 */
package app.popup;

import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.activitys.MainActivity;

import base.BaseDialog;

public final class NotPermissionDialog extends BaseDialog {
    public static final int DEFAULT_VALUE = 0;
    public TextView closeButton;
    public TextView openButton;

    /**
     * The constructor takes a MainActivity rather than any Context, so only that activity type can
     * host it.
     */
    public NotPermissionDialog(MainActivity activity) {
        super(activity, R.style.XmShutter);
    }

    @Override
    public final void initView(View root) {
        closeButton = root.findViewById(R.id.notPermColse);
        openButton = root.findViewById(R.id.notPermOpen);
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
        return R.layout.popup_not_perm;
    }

    public interface Callback {
    }
}
