/*
 * A modal bottom dialog that downloads a speech data file through AudioBoard as soon as its view
 * is built, then reports success to a Callback. initView binds the message and the two buttons,
 * blocks every way of cancelling, and calls initAudio. initAudio hides both buttons, shows a
 * neutral progress message and starts the load. If the load is interrupted, the message turns to
 * the error colour and both buttons reappear. When it completes, listener.onInitDone runs and the
 * dialog dismisses itself.
 */
package app.popup;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.activitys.ActionClickListener;
import com.sollenor.nicebook.activitys.ClickDispatcher;
import com.sollenor.nicebook.normalkit.AudioBoard;
import com.sollenor.nicebook.normalkit.AudioFile;
import com.sollenor.nicebook.normalkit.XmBaseUrl;
import com.sollenor.nicebook.wordservice.serverword.ServerInfo;
import com.sollenor.nicebook.wordservice.serverword.WordLoader;

import base.BaseDialog;

public final class AudioInitDialog extends BaseDialog {
    public static final int DEFAULT_VALUE = 0;
    public ImageView endButton;
    public TextView message;
    public AudioInitDialog.Callback listener;
    public TextView retryButton;

    public AudioInitDialog(Context context) {
        super(context, R.style.XmShutter);
    }

    @Override
    public final void initView(View root) {
        message = findViewById(R.id.popupInfo);
        retryButton = findViewById(R.id.popupRetry);
        endButton = findViewById(R.id.popupEnd);
        endButton.setOnClickListener(new ActionClickListener(this, 2));
        retryButton.setOnClickListener(new ClickDispatcher(this, 2));
        // Touching outside does not close the dialog and back does not cancel it. It closes only
        // through an explicit dismiss, such as the one in loadOff.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initAudio();
    }

    @Override
    public final void initWindow() {
        Window window = getWindow();
        if (window != null) {
            window.getAttributes().windowAnimations = R.style.XmPopupAni;
            window.setBackgroundDrawableResource(R.drawable.popup_root);
            // 80 is Gravity.BOTTOM, and the layout -1, -2 means full width (MATCH_PARENT) and
            // content height (WRAP_CONTENT).
            window.setGravity(80);
            window.setLayout(-1, -2);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.popup_hk;
    }

    public final void initAudio() {
        // Resets the dialog to its starting state, so every run (including a retry) begins with
        // both buttons hidden and the message in the neutral colour.
        retryButton.setVisibility(View.GONE);
        endButton.setVisibility(View.GONE);
        message.setText(R.string.init_audio_hk_info);
        message.setTextColor(getContext().getResources().getColor(R.color.xm_backgroud_666666));
        ServerInfo info = new ServerInfo();
        // The download URL and the local destination end in the same file name,
        // "yueyu_speech.dat". The URL is built on the XmBaseUrl data base and the destination on
        // the AudioFile directory.
        info.xmServerDataUrl = XmBaseUrl.XM_DAT + "yueyu_speech.dat";
        info.xmServerDataDesc = "yueyu_speech.dat";
        info.desPath = AudioFile.AUDIO_FILES + info.xmServerDataDesc;
        AudioBoard.getAudioBoard().openAudioBoard(new WordLoader.LoadListener() {
            // Progress reports are ignored, so the message keeps the text set before the load
            // started.
            @Override
            public void loadOn(int progress) {
            }

            @Override
            public void loadInterrupt(String interrupt) {
                message.setText(R.string.init_audio_workd);
                endButton.setVisibility(View.VISIBLE);
                message.setTextColor(AudioInitDialog.this.getContext().getResources().getColor(R.color.xm_backgroud_F3452E));
                retryButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void loadOff() {
                endButton.setVisibility(View.GONE);
                // listener is called with no null check, so it must be assigned before the load
                // can finish.
                listener.onInitDone();
                AudioInitDialog.this.dismiss();
            }
        }, info);
    }

    /**
     * Notified once the data file has loaded, just before the dialog dismisses itself.
     */
    public interface Callback {
        void onInitDone();
    }
}
