/*
 * Handles taps on rows of two adapters, picked by the kind that the chosen constructor sets. Kind
 * 0 serves an audio date list. Kind 1 passes a category row to the PreferAdapter listener. For
 * kind 0, onClick first marks only the tapped row as selected and refreshes the list. It then
 * walks from the adapter through AudioDateDialog and AudioDateSelectListener to AudioBaseView,
 * records the index there and sends a timer action to AudioPlayService. All fields are final, so
 * each listener instance is tied to one row position and item from creation.
 */
package ui.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.popup.AudioDateDialog;

import app.reader.ui.AudioDateSelectListener;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.adapters.AudioDateAdapter;
import com.sollenor.nicebook.adapters.PreferAdapter;
import com.sollenor.nicebook.audioservice.AudioPlayService;
import com.sollenor.nicebook.faritem.GoryData;
import com.sollenor.nicebook.thirdview.AudioBaseWin;
import com.sollenor.nicebook.xmcustom.AudioBaseView;

import models.AudioDateData;

import java.util.List;

public final class AudioDateClickListener implements View.OnClickListener {
    /**
     * Decides which branch onClick takes: 0 comes from the AudioDateAdapter constructor and 1 from
     * the PreferAdapter constructor.
     */
    public final int kind;
    /**
     * The row item; only the kind 1 branch reads it, and it casts it to GoryData.
     */
    public final Object data;
    public final int position;
    public final RecyclerView.Adapter adapter;

    //0.AudioDateAdapter audioDate
    //1.PreferAdapter preferer

    public AudioDateClickListener(AudioDateAdapter adapter, int position, AudioDateData data) {
        kind = 0;
        this.adapter = adapter;
        this.position = position;
        this.data = data;
    }

    public AudioDateClickListener(PreferAdapter adapter, GoryData data, int position) {
        kind = 1;
        this.data = data;
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    AudioDateAdapter audioDateAdapter = (AudioDateAdapter) adapter;
                    List<AudioDateData> items = audioDateAdapter.items;
                    if (items != null) {
                        int index = 0;
                        // Sets every other row's flag to false while setting the tapped one to
                        // true, so at most one item stays selected; for example, position 2 in a
                        // list of four gives false, false, true, false.
                        while (index < items.size()) {
                            items.get(index).selected = position == index;
                            index++;
                        }
                        // Refreshes the whole list, because any row's flag may have changed, not
                        // only the tapped one.
                        audioDateAdapter.notifyDataSetChanged();
                    }
                    // The adapter's listener must be an AudioDateDialog, and that dialog's
                    // listener an AudioDateSelectListener; any other type throws
                    // ClassCastException at these casts.
                    AudioDateDialog.DateSelectListener callback = ((AudioDateDialog) audioDateAdapter.listener).listener;
                    if (callback != null) {
                        AudioDateSelectListener dateCallback = (AudioDateSelectListener) callback;
                        AudioBaseView audioView = dateCallback.audioView;
                        // Stored before any timer is sent, so the view's index matches the tapped
                        // row even for positions that have no timer case.
                        audioView.currentIndex = position;
                        // Position 0 resets the label and sends -1. Positions 1 to 5 send a
                        // duration in milliseconds: 15, 30, 60, 90 and 120 minutes, for example
                        // 1_000L * 60 * 90 = 5,400,000. Positions above 5 send nothing.
                        switch (position) {
                            case 0:
                                audioView.dateView.setText(R.string.audio_of_date);
                                AudioPlayService.sendTimerAction(((AudioBaseWin) audioView.audioBaseLis).getContext(), -1L);
                                break;
                            case 1:
                                AudioPlayService.sendTimerAction(((AudioBaseWin) audioView.audioBaseLis).getContext(), 1_000L * 60 * 15);
                                break;
                            case 2:
                                AudioPlayService.sendTimerAction(((AudioBaseWin) audioView.audioBaseLis).getContext(), 1_000L * 60 * 30);
                                break;
                            case 3:
                                AudioPlayService.sendTimerAction(((AudioBaseWin) audioView.audioBaseLis).getContext(), 1_000L * 60 * 60);
                                break;
                            case 4:
                                AudioPlayService.sendTimerAction(((AudioBaseWin) audioView.audioBaseLis).getContext(), 1_000L * 60 * 90);
                                break;
                            case 5:
                                AudioPlayService.sendTimerAction(((AudioBaseWin) audioView.audioBaseLis).getContext(), 1_000L * 60 * 60 * 2);
                                break;
                        }
                        // Leaves the switch here; when the callback is null, the break that
                        // follows the block does the same.
                        break;
                    }
                }
                break;
            default:
                {
                    PreferAdapter preferAdapter = (PreferAdapter) adapter;
                    GoryData preferData = (GoryData) data;
                    preferAdapter.listener.onGoryClick(preferData, position);
                }
                break;
        }
    }
}
