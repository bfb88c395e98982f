/*
 * A bottom confirm dialog with a title and two buttons but no info view and no setListener. It
 * looks up the same button ids as ConfirmDialog and NotPermissionDialog inside its own popup_save
 * layout.
 */
package app.popup;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.shuqinovel.controller.R;

import base.BaseDialog;

public final class SaveConfirmDialog extends BaseDialog {
    public static final int DEFAULT_VALUE = 0;
    public TextView closeButton;
    public TextView openButton;
    public TextView title;

    public SaveConfirmDialog(Context context) {
        super(context, R.style.XmShutter);
    }

    @Override
    public final void initView(View root) {
        closeButton = root.findViewById(R.id.notPermColse);
        openButton = root.findViewById(R.id.notPermOpen);
        title = root.findViewById(R.id.popupNotiTit);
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
        return R.layout.popup_save;
    }

    /**
     * The callback pair for this dialog, declared in the order confirm, then cancel.
     */
    public interface Listener {
        void onConfirm();

        void onCancel();
    }
}
