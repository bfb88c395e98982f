package app.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.XmAp;
import com.sollenor.nicebook.activitys.DispatchClickListener;
import com.sollenor.nicebook.normalkit.AudioFile;
import com.sollenor.nicebook.thirdview.AudioBaseWin.InitConfirm;
import com.sollenor.nicebook.wordservice.serverword.ServerInfo;

import dialog.BaseDialog;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.internal.operators.single.SingleSubscribeOn;
import mainthread.MainSchedulers;
import mainthread.MainThreadScheduler;
import rx.ResultObserver;
import schedulers.Schedulers;

public final class DatMissingDialog extends BaseDialog {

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
    public final void bindView(View view) {
        this.infoView = this.findViewById(R.id.popupInfo);
        this.retryView = this.findViewById(R.id.popupRetry);
        final ImageView endView = (ImageView) this.findViewById(R.id.popupEnd);
        this.endView = endView;
        endView.setOnClickListener(new MenuClickListener(this, 0));
        this.retryView.setOnClickListener(new DispatchClickListener(this, 1));
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        this.initAudio();
    }

    @Override
    public final void configWindow(){
        Window window = this.getWindow();
        if(window != null) {
            window.getAttributes().windowAnimations = R.style.XmPopupAni;
            window.setBackgroundDrawableResource(R.drawable.popup_root);
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(-1, -2);
        }
    }

    public final void initAudio(){
        this.retryView.setVisibility(View.GONE);
        this.endView.setVisibility(View.GONE);
        this.infoView.setText(R.string.init_audio_info);
        this.infoView.setTextColor(getContext().getResources().getColor(R.color.xm_backgroud_666666));

        ServerInfo serverNormal = new ServerInfo();
        serverNormal.xmServerDataUrl = "http://203.0.113.10/xmdats/normal_speech.dat";
        serverNormal.xmServerDataDesc = "normal_speech.dat";
        serverNormal.desPath = AudioFile.AUDIO_FILES + serverNormal.xmServerDataDesc;
        ServerInfo serverHigh = new ServerInfo();
        serverHigh.xmServerDataUrl = "http://203.0.113.10/xmdats/high_duxiaojiao.dat";
        serverHigh.xmServerDataDesc = "high_duxiaojiao.dat";
        serverHigh.desPath = AudioFile.AUDIO_FILES + serverHigh.xmServerDataDesc;
        if (!AudioFile.lookForDats() || AudioFile.findDatOn()) {

            androidx.core.view.inputmethod.a_2 init = new androidx.core.view.inputmethod.a_2(this, 2);
            SingleSubscribeOn subscribed = new SingleCreate(init).d(Schedulers.IO);
            MainThreadScheduler scheduler = MainSchedulers.mainThread();
            SingleObserveOn single = new SingleObserveOn(subscribed, scheduler);
            single.a(new ResultObserver() {
                @Override
                public void onSuccess(Object t) {
                    ((InitConfirm) DatMissingDialog.this.listener).onConfirm();
                    DatMissingDialog.this.endView.setVisibility(View.GONE);
                    XmAp.showToast(R.string.init_audio_ok);
                    DatMissingDialog.this.dismiss();
                }

                @Override
                public void onError(Throwable throwable) {
                    DatMissingDialog.this.infoView.setText(R.string.init_audio_workd);
                    DatMissingDialog.this.endView.setVisibility(View.VISIBLE);
                    DatMissingDialog.this.infoView.setTextColor(getContext().getResources().getColor(R.color.xm_backgroud_F3452E));
                    DatMissingDialog.this.retryView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSubscribe(disposables.SubscribeToken disposable){
                    return;
                }

            });
        } else {
            ((InitConfirm) this.listener).onConfirm();
            this.endView.setVisibility(View.GONE);
            XmAp.showToast(R.string.init_audio_ok);
            this.dismiss();
        }
    }

    public interface ConfirmListener {
    }

}
