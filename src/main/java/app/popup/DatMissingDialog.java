/*
 * Prepares on-device speech data before audio playback and reports success to a ConfirmListener.
 * Each time the dialog starts, initAudio either confirms at once or extracts bundled assets into
 * AudioFile.AUDIO_FILES on an RxJava io thread, returning to the main thread for the result.
 * Success calls listener.onConfirm, shows a toast and dismisses. Failure turns the message red and
 * reveals close and retry buttons. The close button goes through MenuClickListener action 0, which
 * shuts the whole player.
 */
package app.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.activitys.DispatchClickListener;
import com.sollenor.nicebook.normalkit.AudioFile;
import com.sollenor.nicebook.normalkit.XmBaseUrl;
import com.sollenor.nicebook.normalkit.XmToast;
import com.sollenor.nicebook.wordservice.serverword.ServerInfo;

import base.BaseDialog;
import app.audio.AssetExtractor;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class DatMissingDialog extends BaseDialog {

    /**
     * Called on the main thread once data is ready; it must be non-null by the time the dialog
     * starts.
     */
    public ConfirmListener listener;
    public TextView infoView;
    public ImageView endView;
    public TextView retryView;

    public DatMissingDialog(Context context) {
        super(context, R.style.XmShutter);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.popup_audioinit;
    }

    @Override
    public final void initView(View view) {
        this.infoView = this.findViewById(R.id.popupInfo);
        this.retryView = this.findViewById(R.id.popupRetry);
        final ImageView endView = this.findViewById(R.id.popupEnd);
        this.endView = endView;
        // The close and retry buttons are wired here but stay hidden until extraction fails.
        endView.setOnClickListener(new MenuClickListener(this, 0));
        this.retryView.setOnClickListener(new DispatchClickListener(this, 1));
        // Neither outside touches nor back press dismiss it, so the user must wait for the
        // outcome, or use the two buttons after a failure.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
    }

    // Started when shown, not from the constructor, so the listener set by the caller is there.
    @Override
    public void onStart() {
        super.onStart();
        this.initAudio();
    }

    @Override
    public final void initWindow(){
        Window window = this.getWindow();
        if(window != null) {
            window.getAttributes().windowAnimations = R.style.XmPopupAni;
            window.setBackgroundDrawableResource(R.drawable.popup_root);
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(-1, -2);
        }
    }

    public final void initAudio(){
        // Resets the view to its waiting state: both buttons hidden and grey info text. A retry
        // after an error needs this reset.
        this.retryView.setVisibility(View.GONE);
        this.endView.setVisibility(View.GONE);
        this.infoView.setText(R.string.init_audio_info);
        this.infoView.setTextColor(getContext().getResources().getColor(R.color.xm_backgroud_666666));

        // Each ServerInfo pairs a URL built on XmBaseUrl.XM_DAT with its file name and a target
        // path under AudioFile.AUDIO_FILES.
        ServerInfo serverNormal = new ServerInfo();
        serverNormal.xmServerDataUrl = XmBaseUrl.XM_DAT + "normal_speech.dat";
        serverNormal.xmServerDataDesc = "normal_speech.dat";
        serverNormal.desPath = AudioFile.AUDIO_FILES + serverNormal.xmServerDataDesc;
        ServerInfo serverHigh = new ServerInfo();
        serverHigh.xmServerDataUrl = XmBaseUrl.XM_DAT + "high_duxiaojiao.dat";
        serverHigh.xmServerDataDesc = "high_duxiaojiao.dat";
        serverHigh.desPath = AudioFile.AUDIO_FILES + serverHigh.xmServerDataDesc;
        // Extraction runs when lookForDats() is false or findDatOn() is true; only lookForDats()
        // true with findDatOn() false confirms at once.
        if (!AudioFile.lookForDats() || AudioFile.findDatOn()) {

            // subscribeOn puts the extract call on an io thread; an exception thrown inside this
            // lambda is delivered to onError by Single.create.
            SingleOnSubscribe<Boolean> init = emitter -> { AssetExtractor.extract(getContext(), AudioFile.AUDIO_FILES); emitter.onSuccess(Boolean.TRUE); };
            Single<Boolean> subscribed = Single.create(init).subscribeOn(Schedulers.io());
            Scheduler scheduler = AndroidSchedulers.mainThread();
            // observeOn moves both callbacks to the main thread, where views can be changed and
            // toasts shown.
            Single<Boolean> single = subscribed.observeOn(scheduler);
            single.subscribe(new SingleObserver<Boolean>() {
                @Override
                public void onSuccess(Boolean t) {
                    // The listener is told first, then the view is tidied and the dialog
                    // dismissed.
                    DatMissingDialog.this.listener.onConfirm();
                    DatMissingDialog.this.endView.setVisibility(View.GONE);
                    XmToast.toast(R.string.init_audio_ok);
                    DatMissingDialog.this.dismiss();
                }

                @Override
                public void onError(Throwable throwable) {
                    // Failure keeps the dialog open, in red, with close and retry shown; initAudio
                    // clears this state on the next attempt.
                    DatMissingDialog.this.infoView.setText(R.string.init_audio_workd);
                    DatMissingDialog.this.endView.setVisibility(View.VISIBLE);
                    DatMissingDialog.this.infoView.setTextColor(getContext().getResources().getColor(R.color.xm_backgroud_F3452E));
                    DatMissingDialog.this.retryView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSubscribe(Disposable disposable){
                    return;
                }

            });
        } else {
            // Same steps as the success callback, but run synchronously, so onConfirm fires while
            // onStart is still on the stack.
            this.listener.onConfirm();
            this.endView.setVisibility(View.GONE);
            XmToast.toast(R.string.init_audio_ok);
            this.dismiss();
        }
    }

    public interface ConfirmListener {
        void onConfirm();
    }

}
