/*
 * Handles two kinds of clicks on an AudioBaseView, chosen by mode. Mode 0 builds one AudioDateData
 * per entry of R.array.xmaudio_dates, checking the entry whose index equals the view's
 * currentIndex. It then shows an AudioDateDialog whose adapter holds that list and whose selection
 * goes to an AudioDateSelectListener. Any other mode updates the download button and, when the
 * view's listener carries a sheet, adds that sheet to home and posts a ReadEvent.
 */
package app.reader.ui;

import android.content.Context;
import android.view.View;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.adapters.AudioDateAdapter;
import com.sollenor.nicebook.faritem.XmSheet;
import com.sollenor.nicebook.normalkit.XmSheetMarkInstru;
import com.sollenor.nicebook.normalkit.XmToast;
import com.sollenor.nicebook.thirdview.AudioBaseWin;
import com.sollenor.nicebook.xmcustom.AudioBaseView;

import models.AudioDateData;
import event.ReadEvent;
import org.greenrobot.eventbus.EventBus;
import app.popup.AudioDateDialog;

import java.util.ArrayList;

/**
 * 语音动作点击监听器
 *
 */
public final class AudioActionClickListener implements View.OnClickListener {

    public final int mode;
    public final AudioBaseView target;

    public AudioActionClickListener(AudioBaseView target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                AudioBaseView audioView = target;
                ArrayList<AudioDateData> dates = new ArrayList<>();
                String[] dateNames = audioView.getResources().getStringArray(R.array.xmaudio_dates);

                for (int i = 0; i < dateNames.length; ++i) {
                    // Example: currentIndex 1 checks only the second entry; an index outside the
                    // array checks none.
                    AudioDateData date = new AudioDateData(dateNames[i], audioView.currentIndex == i);
                    dates.add(date);
                }

                Context context = audioView.getContext();
                AudioDateDialog dateDialog = new AudioDateDialog(context);
                dateDialog.listener = new AudioDateSelectListener(audioView);
                AudioDateAdapter adapter = new AudioDateAdapter(dateDialog);
                adapter.items = dates;
                dateDialog.recyclerView.setAdapter(adapter);
                dateDialog.dateNameView.setText(R.string.audio_date_done);
                audioView.dateDialog = dateDialog;
                dateDialog.show();
                return;

            default:
                AudioBaseView baseView = target;
                // Runs before the listener and sheet checks, so the button is updated even when
                // neither exists.
                baseView.updateDownButton(true);
                AudioBaseView.AudioBaseListener baseListener = baseView.audioBaseLis;
                if (baseListener != null) {
                    // The listener must be an AudioBaseWin; any other implementation fails this
                    // cast.
                    XmSheet sheet = ((AudioBaseWin) baseListener).sheetHolder.sheet;
                    if (sheet != null) {
                        boolean inHome = XmSheetMarkInstru.findSheetInHome(String.valueOf(sheet._id));
                        if (!inHome) {
                            // The toast appears only when findSheetInHome returns false. The
                            // ReadEvent post and makeSheetInHome run in both cases, in that order.
                            XmToast.toast(R.string.has_alread_home);
                        }

                        EventBus.getDefault().post(new ReadEvent());
                        XmSheetMarkInstru.makeSheetInHome(sheet);
                        return;
                    }
                }
        }

    }
}
