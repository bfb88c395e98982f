/*
 * Builds the audio player panel: initView inflates its layout, hooks click helpers that each
 * receive this view and an int to the buttons, and subscribes AudioServerDataObserver to XmFar's
 * local data, which is fetched on an io thread and handled on the main thread. Tapping a grid
 * entry goes through onItemClick, which switches the read name at once when the entry is
 * downloaded, or first loads it through AudioBoard while showing progress on the entry.
 * updatePlayButton and updateDownButton redraw the play and download controls. The activity given
 * to setActivity is used only for the interstitial ad shown before a switch.
 */
package com.sollenor.nicebook.xmcustom;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.XmAp;
import com.sollenor.nicebook.activitys.ActionClickListener;
import com.sollenor.nicebook.activitys.ClickDispatcher;
import com.sollenor.nicebook.activitys.DispatchClickListener;
import com.sollenor.nicebook.adapters.AudioAdapter;
import com.sollenor.nicebook.audioservice.AudioPlayService;
import com.sollenor.nicebook.bookengine.SheetReadArgu;
import com.sollenor.nicebook.normalkit.AudioBoard;
import com.sollenor.nicebook.normalkit.AudioFile;
import com.sollenor.nicebook.normalkit.XmAd;
import com.sollenor.nicebook.normalkit.XmFar;
import com.sollenor.nicebook.normalkit.XmToast;
import com.sollenor.nicebook.wordservice.serverword.ServerInfo;
import com.sollenor.nicebook.wordservice.serverword.WordLoader;

import java.util.ArrayList;
import java.util.List;

import callbacks.AudioListener;
import app.popup.AudioInitDialog;
import app.popup.MarkPopupClickListener;
import app.popup.ReadSettingsClickListener;
import app.popup.AudioDateDialog;
import app.popup.PopupActionListener;
import app.popup.MenuClickListener;
import app.popup.ClickHandler;
import app.popup.SpeedDialog;
import app.reader.ui.AudioActionClickListener;
import app.reader.ui.AudioServerDataObserver;
import app.reader.ui.NonScrollGridLayoutManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AudioBaseView extends FrameLayout implements AudioListener {
    /**
     * Mirrors the last value passed to updatePlayButton and decides between the pause and play
     * icons.
     */
    public boolean playing = false;
    public FrameLayout adLayout;
    public ImageView pictureView;
    public TextView sheetNameView;
    public TextView nowWordView;
    public ImageView statusView;
    public TextView dateView;
    public TextView charNameView;
    public android.app.Activity activity;
    public AudioDateDialog dateDialog;
    public SpeedDialog speedDialog;
    public View downView;
    public TextView downTextView;
    public ImageView downImageView;
    /**
     * Stored by setAudioBaseListener; the interface declares no methods, so nothing here calls it.
     */
    public AudioBaseListener audioBaseLis;
    public static final int DEFAULT_VALUE = 0;

    public RecyclerView audioListView;
    public AudioAdapter audioAdapter;
    public int selectedPosition;
    public int currentIndex;
    public List<ServerInfo> serverInfos = new ArrayList<>();

    /**
     * Runs for a tapped entry with its adapter position; the same position is later handed to
     * setCheckedPosition, so the two must match.
     */
    @Override
    public final void onItemClick(int position, ServerInfo serverInfo) {
        final int SPECIAL_AUDIO_POSITION = 5;
        // Entries with xmServerDataLoc 5 need extra files. When AudioFile.findHkDatOn reports
        // false, an AudioInitDialog is shown, and its onInitDone calls this method again with the
        // same arguments, so the whole check repeats once setup is done.
        if (serverInfo.xmServerDataLoc == SPECIAL_AUDIO_POSITION) {
            if (!AudioFile.findHkDatOn()) {
                AudioInitDialog dialog = new AudioInitDialog(getContext());
                dialog.listener = new AudioInitDialog.Callback() {
                    @Override
                    public void onInitDone() {
                        onItemClick(position, serverInfo);
                    }
                };
                dialog.show();
                return;
            }
        }

        // An entry that is already checked returns here, before any ad, load or playback reset.
        if (serverInfo.isChecked) return;

        // The interstitial ad is attempted only after setActivity has supplied an activity.
        if (activity != null)
            XmAd.getInstance().globalXmInterShow(activity, "");

        // A downloaded entry is selected at once: it is marked checked, its xmServerDataLoc
        // becomes the read name, and playback is reset.
        if (serverInfo.isDownload) {
            audioAdapter.setCheckedPosition(position);
            SheetReadArgu.getInstance().setReadName(serverInfo.xmServerDataLoc);
            AudioPlayService.resetPlayback(getContext());
        } else {
            // Starting at 10 gives the entry visible progress at once. loadOn only raises it for
            // values above 10, so loadOn(5) keeps 10 and loadOn(40) sets 40, and early reports
            // never pull the bar back.
            serverInfo.percent = 10;
            audioAdapter.notifyDataSetChanged();

            AudioBoard.getAudioBoard()
                    .openAudioBoard(new WordLoader.LoadListener() {
                        @Override
                        public void loadOn(int percent) {
                            if (percent > 10) {
                                serverInfo.percent = percent;
                            }
                            audioAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void loadOff() {
                            // Flagging the entry downloaded sends a later tap down the direct
                            // branch above. The rest repeats that branch's three steps.
                            serverInfo.isDownload = true;
                            audioAdapter.setCheckedPosition(position);
                            SheetReadArgu.getInstance()
                                        .setReadName(serverInfo.xmServerDataLoc);
                            AudioPlayService.resetPlayback(getContext());
                        }

                        @Override
                        public void loadInterrupt(String reason) {
                            // On failure only a toast appears; isDownload stays false and percent
                            // keeps its last value.
                            XmToast.toast(R.string.init_audio_res_wrong);
                        }
                    }, serverInfo);
        }
    }

    /**
     * Each constructor calls this method. Inflating with this view as the parent attaches the
     * layout's views as children and returns this view, so rootView lookups search this view.
     */
    public final void initView(Context context) {

        View rootView = LayoutInflater.from(context).inflate(R.layout.audio_baseview, this);

        adLayout = rootView.findViewById(R.id.xmLocalAd);
        nowWordView = rootView.findViewById(R.id.audioNowWord);
        nowWordView.setOnClickListener(new MenuClickListener(this, 3));
        nowWordView.requestFocus();
        statusView = rootView.findViewById(R.id.audioStatus);
        final ImageView preView = rootView.findViewById(R.id.audioPre);
        preView.setOnClickListener(new ActionClickListener(this, 3));
        final ImageView nextView = rootView.findViewById(R.id.audioNext);
        nextView.setOnClickListener(new DispatchClickListener(this, 5));
        statusView.setOnClickListener(new ClickDispatcher(this, 4));
        sheetNameView = rootView.findViewById(R.id.audioSheetName);
        // sheetNameView and audioCharBase get the same helper type with the same int 3.
        sheetNameView.setOnClickListener(new ClickHandler(this, 3));

        final View audioExitBase = rootView.findViewById(R.id.qudioExitBase);
        audioExitBase.setOnClickListener(new PopupActionListener(this, 3));

        final View audioDownCha = rootView.findViewById(R.id.audioDownCha);
        audioDownCha.setOnClickListener(new MarkPopupClickListener(this, 3));
        charNameView = rootView.findViewById(R.id.audioCharName);
        pictureView = rootView.findViewById(R.id.audioPicture);
        dateView = rootView.findViewById(R.id.audioDate);
        View audioDateRoot = rootView.findViewById(R.id.audioDateRoo);
        audioDateRoot.setOnClickListener(new AudioActionClickListener(this, 0));
        View audioSpeedBase = rootView.findViewById(R.id.audioSpeedBase);
        audioSpeedBase.setOnClickListener(new ReadSettingsClickListener(this, 2));
        View audioCharBase = rootView.findViewById(R.id.audioCharBase);
        audioCharBase.setOnClickListener(new ClickHandler(this, 3));

        audioListView = rootView.findViewById(R.id.audiosOfXm);
        audioListView.setLayoutManager(new NonScrollGridLayoutManager(getContext()));
        // The adapter is created here, but the data arrives later on the main thread through
        // AudioServerDataObserver, possibly after the constructor has returned.
        audioAdapter = new AudioAdapter(this);
        XmFar.getXmFar()
                .getLocalDatJson()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AudioServerDataObserver(this));

        downView = rootView.findViewById(R.id.audioDown);
        // The date row and the download row share AudioActionClickListener and differ only by the
        // ints 0 and 1.
        downView.setOnClickListener(new AudioActionClickListener(this, 1));
        downImageView = rootView.findViewById(R.id.audioIvDown);
        downTextView = rootView.findViewById(R.id.audioTvDown);
    }

    public AudioBaseView(Context context) {
        super(context);
        initView(context);
    }

    public AudioBaseView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    public AudioBaseView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView(context);
    }

    public final void updatePlayButton(boolean isPlaying) {
        playing = isPlaying;
        // Shows the pause icon while playing and the play icon otherwise.
        statusView.setImageResource(playing ? R.mipmap.xmaudio_pau : R.mipmap.xmaudio_pl);
    }

    public final void updateDownButton(boolean enable) {
        // enable picks between two text and icon pairs for the download control.
        downTextView.setText(enable ? R.string.xm_out_home : R.string.xm_in_home);
        downImageView.setImageResource(enable ? R.mipmap.xmaudio_apdd : R.mipmap.xm_audioad);
    }

    public FrameLayout getXmAudioAdLocal() {
        return adLayout;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setAudioBaseListener(AudioBaseListener audioBaseListener) {
        audioBaseLis = audioBaseListener;
    }

    public interface AudioBaseListener {
    }

    public void setAudioCharName(String audioCharName) {
        charNameView.setText(audioCharName);
    }

}
