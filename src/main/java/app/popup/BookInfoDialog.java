/*
 * A bottom-sheet menu for the current book with four entries, each wired to a click listener with
 * its own action code. The "about" and "bookmark" entries use action 0 of PopupActionListener and
 * MarkPopupClickListener. Those handlers read listener back from this dialog to reach the reading
 * activity.
 */
package app.popup;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.activitys.CallbackClickListener;

import base.BaseDialog;

public final class BookInfoDialog extends BaseDialog {
    /**
     * Read by action 0 of PopupActionListener and MarkPopupClickListener. Both cast it to
     * MoreActionListener and do nothing when it is null.
     */
    public Callback listener;

    @Override
    public final int getLayoutId() {
        return R.layout.popup_bookinfo;
    }

    public BookInfoDialog(Context context) {
        super(context, R.style.XmShutter);
    }

    @Override
    public final void initView(View root) {
        // 关于本书
        TextView infoOfTheXm = root.findViewById(R.id.infoOfTheXm);
        infoOfTheXm.setOnClickListener(new PopupActionListener(this, 0));
        // 此页面书签
        TextView markOfThisPage = root.findViewById(R.id.markOfThisPage);
        markOfThisPage.setOnClickListener(new MarkPopupClickListener(this,0));
        TextView thisPaperHasQues = root.findViewById(R.id.thisPaperHasQues);
        thisPaperHasQues.setOnClickListener(new CallbackClickListener(this, 3));
        // 取消
        View removeTheSpeed = root.findViewById(R.id.removeTheSpeed);
        removeTheSpeed.setOnClickListener(new ReadSettingsClickListener(this,0));
    }

    @Override
    public final void initWindow() {
        Window window = getWindow();
        if (window != null) {
            // Like SpeedDialog, this dialog uses the popup_base background rather than popup_root.
            // It sits at the bottom (gravity 80) at full width.
            window.setGravity(80);
            window.getAttributes().windowAnimations = R.style.XmPopupAni;
            window.setBackgroundDrawableResource(R.drawable.popup_base);
            window.setLayout(-1, -2);
        }
    }

    /**
     * An empty type. The handlers cast the stored instance to MoreActionListener to reach its
     * activity.
     */
    public interface Callback {
    }
}
