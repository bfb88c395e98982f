/*
 * A third action-code dispatcher over KeyEvent.Callback targets. Action 0 dismisses
 * BookInfoDialog, and action 1 animates the audio window's content away. Action 2 opens a
 * SpeedDialog for an AudioBaseView, and action 3 toggles following the system brightness. Any
 * other code refreshes the font entries and opens a FontChooseDialog over them. Each branch that
 * opens a dialog sets its callback to a listener wrapping the target before calling show.
 */
package app.popup;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.activitys.FragmentRefreshListener;
import com.sollenor.nicebook.adapters.WordAdapter;
import com.sollenor.nicebook.thirdview.HideAnimationEndListener;
import com.sollenor.nicebook.thirdview.AudioBaseWin;
import com.sollenor.nicebook.wordservice.serverword.ServerInfo;
import com.sollenor.nicebook.wordservice.serverword.WordLoader;
import com.sollenor.nicebook.xmcustom.AudioBaseView;
import com.sollenor.nicebook.xmcustom.XmSetBright;
import com.sollenor.nicebook.xmcustom.XmSetTarget;

import java.io.File;
import java.util.List;

import font.FontSelectListener;

public final class ReadSettingsClickListener implements View.OnClickListener{

    public final int action;
    public final KeyEvent.Callback target;

    public ReadSettingsClickListener(KeyEvent.Callback target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (action){
            case 0:
                BookInfoDialog infoDialog = (BookInfoDialog) target;
                infoDialog.dismiss();
                return;
            case 1:
                AudioBaseWin win = (AudioBaseWin)target;
                win.audioBaseView.setVisibility(View.VISIBLE);
                win.goToAudioPageView.setVisibility(View.GONE);
                // The stop icon and a transparent roof background are applied at once, before the
                // hide animation runs.
                win.audioStopView.setImageResource(R.mipmap.xmaudio_gone);
                win.roofView.setBackgroundColor(win.getResources().getColor(R.color.transparent));
                Context winContext = win.getContext();
                View basecontent = win.content;
                Animation animation = AnimationUtils.loadAnimation(winContext,R.anim.basewin_gone);
                // The end listener receives win. With no content view, the animation never starts,
                // so the listener never fires.
                HideAnimationEndListener hideListener = new HideAnimationEndListener(win);
                animation.setAnimationListener(hideListener);
                if (basecontent != null) {
                    basecontent.startAnimation(animation);
                }
                return ;
            case 2:
                // 语速弹窗
                AudioBaseView audioBaseView = (AudioBaseView)target;
                Context context = audioBaseView.getContext();
                SpeedDialog speedDialog = new SpeedDialog(context);
                FragmentRefreshListener refreshListener = new FragmentRefreshListener(audioBaseView);
                // Must be a FragmentRefreshListener, because SpeedDialog casts callback to that
                // type when the seek bar is released.
                speedDialog.callback = refreshListener;
                audioBaseView.speedDialog = speedDialog;
                speedDialog.show();
                return;
            case 3:
                // 跟随屏幕亮度按钮
                XmSetBright xmSetBright = (XmSetBright)target;
                boolean lightFollowSys = xmSetBright.readArgu.getLightFollowSys();
                // The flag is flipped and saved first, and the window is then updated from the new
                // value.
                lightFollowSys = !lightFollowSys;
                xmSetBright.readArgu.setLightFollowSys(lightFollowSys);
                if(lightFollowSys){
                    WindowManager.LayoutParams params = xmSetBright.activity.getWindow().getAttributes();
                    // -1 is BRIGHTNESS_OVERRIDE_NONE, which hands brightness back to the system.
                    // Turning the flag off instead reapplies the saved light level.
                    params.screenBrightness = -1.0f;
                    xmSetBright.activity.getWindow().setAttributes(params);
                }else{
                    xmSetBright.setBrightness(xmSetBright.readArgu.getLight());
                }
                // The button's selected state mirrors the new flag.
                xmSetBright.sysBrighterView.setSelected(lightFollowSys);
                return;
            default:
                // 字体列表：第一项为默认字体，其余按本地文件判断是否已下载
                XmSetTarget xmSetTarget = (XmSetTarget) target;
                int isLoad ;
                // Each pass sets desPath, isDownload and isChecked on one entry. An empty list
                // skips the loop, but the dialog still opens.
                for (int i=0;i < xmSetTarget.serverInfos.size();i++){
                    ServerInfo serverInfo = xmSetTarget.serverInfos.get(i);
                    // Entry 0 needs no file check. Every other entry counts as downloaded only if
                    // WORD_PAT plus its file name exists on disk.
                    if(i == 0){
                        serverInfo.desPath = "";
                        isLoad = 1;
                    }else {
                        serverInfo.desPath = WordLoader.WORD_PAT + serverInfo.xmServerDataDesc;
                        isLoad = new File(serverInfo.desPath).exists() ? 1 : 0;
                    }
                    boolean isDownload = isLoad != 0 ? true : false;
                    serverInfo.isDownload = isDownload;
                    // Any entry whose path equals the saved font path is marked checked, and all
                    // others are unchecked.
                    boolean isSamePath = serverInfo.desPath.equals(xmSetTarget.readArgu.getFontPath());
                    serverInfo.isChecked = isSamePath;
                }
                Context c = xmSetTarget.getContext();
                FontChooseDialog fontDialog = new FontChooseDialog(c);
                fontDialog.listener = new FontSelectListener(xmSetTarget);
                List<ServerInfo> fonts = xmSetTarget.serverInfos;
                // The adapter is built on the dialog, stored on it and given the same serverInfos
                // list just updated. It is then set on fontList before show.
                WordAdapter adapter = new WordAdapter(fontDialog);
                fontDialog.adapter = adapter;
                adapter.serverInfos = fonts;
                adapter.notifyDataSetChanged();
                fontDialog.fontList.setAdapter(fontDialog.adapter);
                fontDialog.show();
                return ;
        }

    }
}
