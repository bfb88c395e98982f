package app.popup;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.activitys.SituationActivity;
import com.sollenor.nicebook.activitys.XmActivity;
import com.sollenor.nicebook.audioservice.AudioPlayService;
import com.sollenor.nicebook.audioservice.AudioState;
import com.sollenor.nicebook.bookengine.SheetReadArgu;
import com.sollenor.nicebook.faritem.XmSheet;
import com.sollenor.nicebook.normalkit.XmRoot;
import com.sollenor.nicebook.roots.RootActivity;
import com.sollenor.nicebook.snippet.TinyFragment;
import com.sollenor.nicebook.thirdview.AudioBaseWin;
import com.sollenor.nicebook.xmcustom.AudioBaseView;
import com.sollenor.nicebook.xmcustom.XmSetBasic;
import com.sollenor.nicebook.xmcustom.XmSetTarget;

import presenter.ReadPresenter;
import reader.MoreActionListener;

public final class PopupActionListener implements View.OnClickListener{

    public final int action;
    public final Object target;

    public PopupActionListener(Object obj, int i) {
        action = i;
        target = obj;
    }

    @Override
    public final void onClick(View v) {
        switch (action){
            case 0:
                BookInfoDialog dialog0 = (BookInfoDialog) target;
                BookInfoDialog.Callback callback = dialog0.listener;
                if(callback != null){
                    MoreActionListener listener = (MoreActionListener) callback;
                    boolean scrolling = XmActivity.autoScrolling;
                    RootActivity activity = listener.activity;
                    XmSheet sheet = ((ReadPresenter) activity.presenter).getSheet();
                    if(sheet != null) {
                        SituationActivity.open(activity, sheet._id, true);
                    }
                    dialog0.dismiss();
                    return;
                }
                return;
            case 1:
                Dialog fontDialog = (FontChooseDialog) target;
                int fontMarker = FontChooseDialog.DEFAULT_VALUE;
                fontDialog.dismiss();
                return;
            case 2:
                TinyFragment.onViewClick((TinyFragment) target);
                return;
            case 3:
                AudioBaseWin baseWin = (AudioBaseWin) ((AudioBaseView) target).baseWin;
                baseWin.audioBaseView.stateText.setText(R.string.audio_of_date);
                baseWin.speaker.stopSpeak();
                if (AudioState.isPlaying) {
                    AudioPlayService.stop(baseWin.getContext());
                }
                AudioDialog audioDialog = (AudioDialog) baseWin.popup;
                audioDialog.state.closed = true;
                Activity owner = audioDialog.activity;
                if (owner != null && owner instanceof XmActivity) {
                    owner.finish();
                }
                audioDialog.dismiss();
                // 重新打开阅读页
                Activity restartOwner = audioDialog.activity;
                if (restartOwner != null) {
                    XmActivity.start(restartOwner, audioDialog.book);
                    audioDialog.dismiss();
                }
                return;
            case 4:
                XmSetBasic basic = (XmSetBasic) target;
                basic.redOval.setVisibility(View.GONE);
                XmRoot.setRedOvalTag(true);
                if (basic.targetPanel.getVisibility() == View.VISIBLE) {
                    basic.targetPanel.setVisibility(View.GONE);
                    basic.mainPanel.setVisibility(View.VISIBLE);
                } else {
                    basic.targetPanel.setVisibility(View.VISIBLE);
                    basic.mainPanel.setVisibility(View.GONE);
                    basic.morePanel.setVisibility(View.GONE);
                    basic.extraPanel.setVisibility(View.GONE);
                    basic.backBar.setVisibility(View.VISIBLE);
                    XmSetTarget setTarget = basic.targetPanel;
                    SheetReadArgu argu = setTarget.readArgu;
                    int readColor = argu.getReadColor();
                    setTarget.colorPicker.select(readColor);
                    argu.setReadColor(readColor);
                }
                return;
            default:
                XmSetTarget xmSetTarget = (XmSetTarget) target;
                xmSetTarget.readArgu.setLineMultiplier(3.0F);
                XmRoot.setWordSpac(3);
                xmSetTarget.selectSpacing(3);
                xmSetTarget.pageView.refresh();
                return;
        }
    }
}
