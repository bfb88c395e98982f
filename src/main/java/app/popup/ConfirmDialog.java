/*
 * A bottom confirm dialog with a title, an info text and two buttons whose clicks go to a
 * Listener. All four views are assigned only in initView, so setListener, showTitle and direct use
 * of info rely on it having run. MarkPopupClickListener builds one to ask before a download.
 */
package app.popup;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.shuqinovel.controller.R;

import base.BaseDialog;
import ui.listeners.BookMarkSheetClickListener;
import ui.listeners.ChowkTrackClickListener;

public final class ConfirmDialog extends BaseDialog {
    public static final int DEFAULT_VALUE = 0;
    public TextView closeButton;
    public TextView info;
    public TextView openButton;
    public TextView title;

    public ConfirmDialog(Context context) {
        super(context, R.style.XmShutter);
    }

    /**
     * Wraps l in two handlers bound to this dialog, both with action 2. The close button gets a
     * BookMarkSheetClickListener and the open button a ChowkTrackClickListener.
     */
    public final void setListener(Listener l) {
        closeButton.setOnClickListener(new BookMarkSheetClickListener(this, l, 2));
        openButton.setOnClickListener(new ChowkTrackClickListener(this, l, 2));
    }

    /**
     * Makes the title visible before filling it from the string resource id t.
     */
    public final void showTitle(int t) {
        title.setVisibility(View.VISIBLE);
        title.setText(t);
    }

    @Override
    public final void initView(View root) {
        closeButton = root.findViewById(R.id.notPermColse);
        openButton = root.findViewById(R.id.notPermOpen);
        title = root.findViewById(R.id.popupNotiTit);
        info = root.findViewById(R.id.popupInfo);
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
        return R.layout.popup_conform;
    }

    public interface Listener {
        void onCancel();

        void onConfirm();
    }
}
