/*
 * Runs the full-screen audio player dialog that hosts an AudioBaseWin, which reports back through
 * the AudioBaseListener and dismiss callbacks. A caller builds the dialog, then calls showSheet
 * with a sheet and the host activity; that stores both, loads the sheet into the view, updates the
 * XmRoot counters and shows the window. Back press does one of two things. When the sheet is off
 * the shelf and its page changed, it opens a SaveConfirmDialog. Otherwise it closes child dialogs,
 * stores the current chapter as read progress, posts a ReadEvent on EventBus and closes.
 */
package app.popup;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import app.text.TextFormat;
import com.shuqinovel.controller.R;
import com.sollenor.nicebook.activitys.XmActivity;
import com.sollenor.nicebook.bookdisplay.BaseDisplay;
import com.sollenor.nicebook.bookengine.ReadPace;
import com.sollenor.nicebook.bookengine.TimeInstru;
import com.sollenor.nicebook.faritem.XmSheet;
import com.sollenor.nicebook.normalkit.XmAd;
import com.sollenor.nicebook.normalkit.XmRoot;
import com.sollenor.nicebook.normalkit.XmSheetMarkInstru;
import com.sollenor.nicebook.thirdview.AudioBaseWin;
import com.sollenor.nicebook.thirdview.MenuActionListener;
import base.BaseDialog;
import event.ReadEvent;
import ui.listeners.BookMarkRackClickListener;
import ui.listeners.BookMarkSheetClickListener;
import org.greenrobot.eventbus.EventBus;

public final class AudioBaseDialog extends BaseDialog implements AudioBaseWin.AudioBaseListener, DialogInterface.OnDismissListener {

    public AudioBaseWin baseWin;
    /**
     * Set only by showSheet and null until then, so back press and closeDialog skip finishing an
     * activity when it is missing.
     */
    public Activity activity;
    public XmSheet sheet;
    public boolean closed;

    public AudioBaseDialog(@NonNull Context context) {
        // Uses the light no-action-bar device theme; initWindow then stretches the window to the
        // whole screen.
        super(context, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
    }

    @Override
    public final int getLayoutId() {
        // Android accepts window features only before content is set, so the no-title request is
        // made here, alongside the layout id.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.popup_audiobase;
    }

    @Override
    public final void initView(View view) {
        this.baseWin = view.findViewById(R.id.audioBaseWin);
        // Registers this dialog as the view's listener, which is how ClickHandler action 2 and
        // MenuClickListener action 0 reach closeDialog through baseWin.listener.
        this.baseWin.setAudioBaseListener(this);
        // Every dismissal, from any path, then notifies XmAd through onDismiss.
        this.setOnDismissListener(this);

    }

    @Override
    public final void initWindow(){
        Window window = this.getWindow();
        if(window != null) {
            // -1 is MATCH_PARENT for both width and height, so the dialog covers the whole screen.
            window.setLayout(-1, -1);
            window.getAttributes().windowAnimations = R.style.XmPopupAni;
        }
    }

    @Override
    public void onBackPressed(){
        AudioBaseWin baseWin = this.baseWin;
        boolean isedit = false;
        // A sheet not on the shelf whose page has changed counts as edited, and the user is asked
        // before leaving.
        if (!baseWin.onShelf && baseWin.pageChanged){
            isedit = true;
        } else {
            isedit = false;
        }

        if (!isedit){
            // The host activity is finished first; open child dialogs are then closed and progress
            // saved before the dialog itself goes.
            Activity act = this.activity;
            if (act != null && act instanceof XmActivity)
                act.finish();

            baseWin = this.baseWin;
            // Any exception in this block is caught and dropped, so super.onBackPressed below
            // still runs and the dialog still closes.
            try{
                if (baseWin.readStateHolder != null && baseWin.readStateHolder.isShowing())
                    baseWin.readStateHolder.dismiss();
                if (baseWin.audioBaseView.dateDialog != null && baseWin.audioBaseView.dateDialog.isShowing())
                    baseWin.audioBaseView.dateDialog.dismiss();
                if (baseWin.audioBaseView.speedDialog != null && baseWin.audioBaseView.speedDialog.isShowing())
                    baseWin.audioBaseView.speedDialog.dismiss();
                if (baseWin.sheetHolder != null){
                    XmSheet sheet = baseWin.sheetHolder.sheet;
                    // Progress is written only for sheets already kept in home: the display's
                    // chapterIndex becomes currChar, is stored via ReadPace, the sheet is saved
                    // again, and a ReadEvent tells subscribers to refresh.
                    if (sheet != null && XmSheetMarkInstru.findSheetInHome(sheet._id)){
                        BaseDisplay bd = baseWin.bookDisplay;
                        if (bd != null){
                            sheet.currChar = bd.chapterIndex;
                            ReadPace.updateReadPace(sheet._id, sheet.currChar);
                            XmSheetMarkInstru.makeSheetInHome(sheet);
                            EventBus.getDefault().post(new ReadEvent());
                        }
                    }
                }
            } catch (Exception e){}

            super.onBackPressed();
        } else {
            // Edited case: a SaveConfirmDialog titled with the sheet name passed through
            // TextFormat.localizeChinese, with both buttons sharing one MenuActionListener over
            // baseWin under codes 1 and 3; the player stays open.
            XmSheet sheet = baseWin.sheetHolder.sheet;
            final Context context = baseWin.getContext();
            SaveConfirmDialog saveConfirmDialog = new SaveConfirmDialog(context);
            String sheetName = TextFormat.localizeChinese(sheet.xsName);
            saveConfirmDialog.title.setText(sheetName);
            MenuActionListener listener = new MenuActionListener(baseWin);
            saveConfirmDialog.closeButton.setOnClickListener(new BookMarkRackClickListener(saveConfirmDialog, listener,1));
            saveConfirmDialog.openButton.setOnClickListener(new BookMarkSheetClickListener(saveConfirmDialog, listener,3));
            saveConfirmDialog.show();
            return;
        }

    }

    /**
     * Unlike back press, closes without the save prompt and without writing read progress.
     */
    public void closeDialog(){
        Activity activity = this.activity;
        if (activity != null && activity instanceof XmActivity) {
            activity.finish();
        }
        this.dismiss();
    }

    public void showSheet(XmSheet sheet, Activity activity){
        // The activity and sheet are stored before loadSheet and show, since back press and
        // closeDialog read them later.
        this.activity = activity;
        this.sheet = sheet;
        XmRoot.setLaseIdSheet(sheet._id);
        this.baseWin.loadSheet(sheet, activity);
        // When XmRoot.getShowAdDate() is false, allD is raised by one, longToday reset to 0 and
        // todayTag set from TimeInstru.todayGot(); for example allD 4 becomes 5.
        if (!XmRoot.getShowAdDate()){
            XmRoot.setAllD(XmRoot.getAllD() + 1);
            XmRoot.setLongToday(0L);
            XmRoot.setTodayTag(TimeInstru.todayGot());
        }
        // The XmAd call receives the host activity and an empty string before the dialog is shown.
        XmAd.getInstance().splachXmInterShow(activity, "");
        this.show();
    }

    @Override
    public void onCreate(Bundle Bundle) {
        super.onCreate(Bundle);
        // Touches outside do not close the player; only back press, closeDialog or another dismiss
        // do.
        this.setCanceledOnTouchOutside(false);
        Window win = this.getWindow();
        View decor = win.getDecorView();
        // A transparent background plus the fullscreen and stable layout flags let the content
        // draw behind the status and navigation bars.
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Bar colours can only be set from API 21 on; older devices keep their default bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            win.setStatusBarColor(Color.TRANSPARENT);
            win.setNavigationBarColor(Color.TRANSPARENT);
        }
        // The panel type places this window on top of the application window it is attached to.
        win.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal, including the one that super.onBackPressed causes.
        XmAd.getInstance().onXmNatDroped();
    }

}
