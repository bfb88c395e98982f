/*
 * Toggles the shelf between two layouts when clicked: it flips the global CheckRecyL flag, updates
 * the menu label, rebuilds the list layout and closes the popup.
 */
package app.ui;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.normalkit.XmRoot;
import com.sollenor.nicebook.snippet.RackFragment;

/**
 * 查看模式切换监听器
 */
public final class ViewModeToggleListener implements View.OnClickListener {
    public final RackFragment fragment;
    public final TextView textView;
    public final PopupWindow popupWindow;

    /**
     * 构造函数
     * @param fragment rack 碎片
     * @param textView 文本视图
     * @param popupWindow 弹出窗口
     */
    public ViewModeToggleListener(RackFragment fragment, TextView textView, PopupWindow popupWindow) {
        this.fragment = fragment;
        this.textView = textView;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        RackFragment fragment = this.fragment;
        // The new state is the inverse of the stored flag and is saved before setupRecyclerLayout
        // runs.
        boolean state = !XmRoot.getCheckRecyL();
        XmRoot.setCheckRecyL(state);
        // The label depends on the new state: true gives switch_to_cube, false gives
        // switch_to_list.
        int text = state ? R.string.switch_to_cube : R.string.switch_to_list;
        textView.setText(text);
        fragment.rackerFragment.setupRecyclerLayout();
        popupWindow.dismiss();
    }
}
