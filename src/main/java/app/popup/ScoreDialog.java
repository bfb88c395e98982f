/*
 * A rating prompt that reuses a confirm layout. BaseDialog's constructor binds both buttons and
 * replaces the title and body text. setListener then wires decline and accept through two case-1
 * click wrappers, which share the dialog and the listener.
 */
package app.popup;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.shuqinovel.controller.R;

import base.BaseDialog;
import ui.listeners.ClassicGoryClickListener;
import ui.listeners.ClassicTinyClickListener;

/**
 * Asks for a rating: accept and decline are both recorded and passed to the listener.
 */
public final class ScoreDialog extends BaseDialog {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Assigned during the super constructor through initView, so neither button field may get an
     * initializer.
     */
    public TextView declineButton;
    public TextView acceptButton;

    public ScoreDialog(Context context) {
        super(context, R.style.XmShutter);
    }

    /**
     * Call this after construction, when both buttons already exist; a second call replaces both
     * click listeners.
     */
    public final void setListener(Listener l) {
        declineButton.setOnClickListener(new ClassicTinyClickListener(this, l, 1));
        acceptButton.setOnClickListener(new ClassicGoryClickListener(this, l, 1));
    }

    @Override
    public final void initView(View root) {
        // The layout's permission close and open buttons act as decline and accept.
        declineButton = root.findViewById(R.id.notPermColse);
        acceptButton = root.findViewById(R.id.notPermOpen);
        TextView title = root.findViewById(R.id.popupNotiTit);
        // The layout's own title and info text are replaced with the rating strings.
        title.setText(R.string.lb_enact_score);
        TextView info = root.findViewById(R.id.popupInfo);
        info.setText(R.string.score_info);
    }

    @Override
    public final void initWindow() {
        Window window = getWindow();
        if (window != null) {
            window.getAttributes().windowAnimations = R.style.XmPopupAni;
            window.setBackgroundDrawableResource(R.drawable.popup_root);
            // Gravity 80 is BOTTOM; the window fills the screen width and wraps its content in
            // height.
            window.setGravity(80);
            window.setLayout(-1, -2);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.popup_conform;
    }

    public interface Listener {
        void onScoreAccept();

        void onScoreDecline();
    }
}
