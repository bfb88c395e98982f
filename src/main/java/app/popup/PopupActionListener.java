/*
 * Another action-code click dispatcher, with target typed as Object. Action 0 starts
 * SituationActivity for the current sheet from BookInfoDialog. Action 1 dismisses a
 * FontChooseDialog, and action 2 reloads a TinyFragment. Action 3 stops speech from the audio
 * panel and relaunches the reader. Action 4 toggles the text-colour panel, and any other code sets
 * fixed line and word spacing. Each branch casts target to its expected type and returns.
 */
package app.popup;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.activitys.SituationActivity;
import com.sollenor.nicebook.activitys.XmActivity;
import com.sollenor.nicebook.audioservice.AudioPlayService;
import com.sollenor.nicebook.bookengine.SheetReadArgu;
import com.sollenor.nicebook.faritem.XmSheet;
import com.sollenor.nicebook.normalkit.XmRoot;
import com.sollenor.nicebook.audioservice.SpeechPlayer;
import com.sollenor.nicebook.snippet.TinyFragment;
import com.sollenor.nicebook.thirdview.AudioBaseWin;
import com.sollenor.nicebook.xmcustom.AudioBaseView;
import com.sollenor.nicebook.xmcustom.XmSetBasic;
import com.sollenor.nicebook.xmcustom.XmSetTarget;

import app.ui.actions.MoreActionListener;
import contract.ReadPresenter;

public final class PopupActionListener implements View.OnClickListener{

    public final int action;
    public final Object target;

    public PopupActionListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (action){
            case 0:
                BookInfoDialog infoDialog = (BookInfoDialog) target;
                BookInfoDialog.Callback callback = infoDialog.listener;
                // A null callback skips the whole branch and leaves the dialog showing.
                if(callback != null){
                    MoreActionListener listener = (MoreActionListener) callback;
                    XmActivity activity = listener.activity;
                    XmSheet sheet = ((ReadPresenter) activity.presenter).getSheet();
                    if(sheet != null) {
                        SituationActivity.startSituation(activity, sheet._id, true);
                    }
                    infoDialog.dismiss();
                    return;
                }
                return;
            case 1:
                Dialog fontDialog = (FontChooseDialog) target;
                fontDialog.dismiss();
                return;
            case 2:
                TinyFragment.reload((TinyFragment) target);
                return;
            case 3:
                AudioBaseWin baseWin = (AudioBaseWin) ((AudioBaseView) target).audioBaseLis;
                baseWin.audioBaseView.dateView.setText(R.string.audio_of_date);
                // Speech is always stopped, but the service is quit only while
                // SpeechPlayer.playing is still true.
                SpeechPlayer.getInstance(baseWin.getContext()).stopSpeaking();
                if (SpeechPlayer.playing) {
                    AudioPlayService.quitService(baseWin.getContext());
                }
                AudioBaseDialog audioDialog = (AudioBaseDialog) baseWin.listener;
                // The dialog is flagged closed before it is dismissed.
                audioDialog.closed = true;
                Activity owner = audioDialog.activity;
                // Only an owner that is an XmActivity is finished; a null owner or any other
                // activity is left running.
                if (owner != null && owner instanceof XmActivity) {
                    owner.finish();
                }
                audioDialog.dismiss();
                // 重新打开阅读页
                Activity restartOwner = audioDialog.activity;
                if (restartOwner != null) {
                    XmActivity.launch(restartOwner, audioDialog.sheet);
                    audioDialog.dismiss();
                }
                return;
            case 4:
                XmSetBasic basic = (XmSetBasic) target;
                basic.redCoverView.setVisibility(View.GONE);
                // Every press hides the red cover and sets the XmRoot red flag, whichever way the
                // panel then toggles.
                XmRoot.setRedOvalTag(true);
                if (basic.targetView.getVisibility() == View.VISIBLE) {
                    basic.targetView.setVisibility(View.GONE);
                    basic.preBarView.setVisibility(View.VISIBLE);
                } else {
                    basic.targetView.setVisibility(View.VISIBLE);
                    basic.preBarView.setVisibility(View.GONE);
                    basic.speedView.setVisibility(View.GONE);
                    basic.brightView.setVisibility(View.GONE);
                    basic.soleBaseView.setVisibility(View.VISIBLE);
                    XmSetTarget setTarget = basic.targetView;
                    SheetReadArgu argu = setTarget.readArgu;
                    // Reads the saved colour, selects it in the colour adapter and writes the same
                    // value back, so the highlighted swatch matches the setting.
                    int readColor = argu.getReadColor();
                    setTarget.colorAdapter.selectColor(readColor);
                    argu.setReadColor(readColor);
                }
                return;
            default:
                XmSetTarget xmSetTarget = (XmSetTarget) target;
                // Fixed values: line multiplier 3.0 and word spacing 3. The spacing is written to
                // XmRoot and to the selector before the page is redrawn.
                xmSetTarget.readArgu.setLineMultiplier(3.0F);
                XmRoot.setWordSpac(3);
                xmSetTarget.selectWordSpacing(3);
                xmSetTarget.listener.refreshPage();
                return;
        }
    }
}
