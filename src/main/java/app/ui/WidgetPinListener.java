/*
 * Asks the launcher to pin the app's home-screen widget when clicked, then closes the popup. On
 * Android 8.0 (API 26) and later it names the XmProvider widget, attaches a broadcast to
 * WidgetBack as the success callback, and records the request time in XmRoot; older versions only
 * dismiss.
 */
package app.ui;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

import com.sollenor.nicebook.XmAp;
import com.sollenor.nicebook.normalkit.WidgetBack;
import com.sollenor.nicebook.normalkit.XmProvider;
import com.sollenor.nicebook.normalkit.XmRoot;
import com.sollenor.nicebook.snippet.RackFragment;

/**
 * 将桌面小部件固定到主屏幕的点击监听器
 */
public final class WidgetPinListener implements View.OnClickListener {
    public final RackFragment fragment;
    public final AppWidgetManager widgetManager;
    public final PopupWindow popupWindow;

    /**
     * 构造函数
     * @param fragment rack 碎片
     * @param widgetManager 小部件管理器
     * @param popupWindow 弹出窗口
     */
    public WidgetPinListener(RackFragment fragment, AppWidgetManager widgetManager,
                             PopupWindow popupWindow) {
        this.fragment = fragment;
        this.widgetManager = widgetManager;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        AppWidgetManager widgetManager = this.widgetManager;
        RackFragment fragment = this.fragment;

        // Any exception from building or sending the request is swallowed, so the popup is still
        // dismissed.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ComponentName myProvider = new ComponentName(fragment.getContext(),
                        XmProvider.class);
                Intent pinnedCallbackIntent = new Intent(fragment.getContext(), WidgetBack.class);
                // On Android 12 (API 31) and later the flags become FLAG_IMMUTABLE alone,
                // replacing FLAG_UPDATE_CURRENT rather than adding to it.
                int miniFlags = PendingIntent.FLAG_UPDATE_CURRENT;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    miniFlags = PendingIntent.FLAG_IMMUTABLE;
                }
                // Uses request code 0 with the application instance as context, so repeated clicks
                // resolve to the same PendingIntent.
                PendingIntent successCallback = PendingIntent.getBroadcast(XmAp.instance,
                        0, pinnedCallbackIntent, miniFlags);
                widgetManager.requestPinAppWidget(myProvider, null, successCallback);
                // The time is stored right after the request is sent, not when the WidgetBack
                // callback arrives, so it marks the attempt rather than a confirmed pin.
                long widDates = System.currentTimeMillis();
                XmRoot.setWidDates(widDates);
            }
        } catch (Exception e) {
        }

        // Runs on every path, including older versions and failures.
        popupWindow.dismiss();
    }
}
