/*
 * The home screen. initViews builds the four tab fragments in the pager, links the pager and the
 * footer both ways, and starts the unpacking of voice data on an io thread. It also asks for the
 * notification permission and may show the rating dialog. onResume sets audioCheckPending and
 * posts a delayed task to refresh the mini bar. click() handles the three controls of the mini bar
 * by sending commands to AudioPlayService. The disposables hold the unpacking subscription until
 * onDestroy clears them.
 */
package com.sollenor.nicebook.activitys;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.Unbinder;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.adapters.ChowkVpAdapter;
import com.sollenor.nicebook.audioservice.AudioPlayService;
import com.sollenor.nicebook.audioservice.SpeechPlayer;
import com.sollenor.nicebook.normalkit.AudioLife;
import com.sollenor.nicebook.normalkit.LineRunInstru;
import com.sollenor.nicebook.normalkit.XmAd;
import com.sollenor.nicebook.normalkit.XmScorer;
import com.sollenor.nicebook.snippet.ChowkClassicFragment;
import com.sollenor.nicebook.snippet.ChowkFragment;
import com.sollenor.nicebook.snippet.EnactFragment;
import com.sollenor.nicebook.snippet.RackFragment;
import com.sollenor.nicebook.thirdview.ChowkAudioMenu;
import com.sollenor.nicebook.thirdview.ChowkFooter;

import java.util.ArrayList;

import app.popup.DismissClickListener;
import app.popup.NotPermissionDialog;
import app.popup.ScoreDialog;
import app.ui.actions.DelayedActivityTask;
import app.ui.actions.ExitAction;
import base.PresenterBase;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import permission.PermissionRequest;
import ui.listeners.SeekSugDialogClickListener;

/**
 * 主页: the shelf, store, category and settings tabs in xmChowkVp behind the ChowkFooter bar,
 * plus the floating mini bar of the book being listened to.
 */
public class MainActivity extends RoofActivity<PresenterBase> {
    public static int defaultCode = 0;
    /**
     * Request code of the notification request; onRequestPermissionsResult reacts to this code
     * only.
     */
    public static final int NOTIFY_CODE = 1001;

    @BindView(R.id.xmChowkVp)
    ViewPager xmChowkVp;
    @BindView(R.id.chowkFopter)
    ChowkFooter chowkFopter;
    @BindView(R.id.chowkAudioPic)
    ImageView chowkAudioPic;
    @BindView(R.id.chowkAudioPause)
    ImageView chowkAudioPause;
    @BindView(R.id.chowkAudioBase)
    ChowkAudioMenu chowkAudioBase;

    /** Set on each resume; DelayedActivityTask then lets AudioLife refresh the mini bar once. */
    public boolean audioCheckPending;
    /**
     * Kept in a field because initViews also passes it to the rating dialog as its listener.
     */
    public EnactFragment enactFragment;
    /**
     * Holds the subscription of the unpacking job; onDestroy clears it.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public final int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public final Unbinder bindViews(View source) {
        return new MainActivity_ViewBinding(this, source);
    }

    @Override
    public final void initViews() {
        // Page order is shelf, store, category, settings, and the footer positions follow the same
        // order.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new RackFragment());
        fragments.add(new ChowkFragment());
        fragments.add(new ChowkClassicFragment());
        enactFragment = new EnactFragment();
        fragments.add(enactFragment);
        xmChowkVp.setAdapter(new ChowkVpAdapter(getSupportFragmentManager(), fragments, new ArrayList<String>()));
        // Every tab stays alive, so switching tabs never rebuilds one.
        xmChowkVp.setOffscreenPageLimit(fragments.size());
        // The footer listens to page changes, so a swipe moves its selection; taps on the footer
        // go to FragmentRefreshListener.
        xmChowkVp.addOnPageChangeListener(chowkFopter);
        chowkFopter.setOnItemSelectedListener(new FragmentRefreshListener(this));
        // Starts hidden; click() hides it again when playback is quit.
        chowkAudioBase.setVisibility(View.GONE);

        // The bundled voice data is unpacked off the main thread.
        disposables.add(Single.create(new ExitAction(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(done -> {
                }, error -> {
                }));
        // Runs each time the activity is created; below API 33 it does nothing.
        askNotifyPermission();
        XmAd.getInstance().xmInterCarrying(this);
        // When XmScorer returns true, the rating dialog opens right away, and the settings tab
        // handles its accept and decline.
        if (XmScorer.getXmScorer().lookForScorer(this)) {
            ScoreDialog scoreDialog = new ScoreDialog(this);
            scoreDialog.setListener(enactFragment);
            scoreDialog.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        audioCheckPending = true;
        // The refresh does not run inside onResume; it is posted to LineRunInstru.homeLine with a
        // delay of 300.
        LineRunInstru.homeLine(new DelayedActivityTask(this, 0), 300);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The playback notification (OUT_BY) comes back here; onResume then refreshes the mini bar.
        setIntent(intent);
    }

    public void click(View view) {
        int id = view.getId();
        if (id == R.id.chowkAudioPic) {
            // Opens the listen screen again for the book being listened to.
            AudioLife.getInstance().audioNeedPlay(AudioLife.getInstance().sheet, this);
        } else if (id == R.id.chowkAudioPause) {
            // The current synthesizing flag becomes the pause request: while speaking, true is
            // sent and the button is shown selected; while stopped, false is sent and the button
            // is cleared.
            boolean pause = SpeechPlayer.synthesizing;
            Intent intent = new Intent(this, AudioPlayService.class);
            intent.setAction("audio_sheet_pause");
            intent.putExtra("actof_audio_pa", pause);
            AudioPlayService.startServiceCompat(this, intent);
            chowkAudioPause.setSelected(pause);
        } else if (id == R.id.audioDropDown) {
            // Same as the notification's quit button.
            AudioPlayService.quitService(this);
            // Cleared here as well, so the next pause tap sends false.
            SpeechPlayer.synthesizing = false;
            AudioPlayService.resetTimer(this);
            AudioLife.getInstance().audioNeedGo();
            chowkAudioBase.setVisibility(View.GONE);
        }
    }

    /**
     * The rating dialog's decline: the user is offered to say by mail what is wrong.
     */
    public void sendFeedbackMail(Context context) {
        // Recipient, subject and body come from string resources; the mailto: SENDTO intent offers
        // mail apps only.
        String[] recipients = {getString(R.string.the_dest_mail_xm)};
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, recipients);
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.back_to_xm));
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.please_discribe));
        // Every failure to open the chooser is swallowed, so a device with no mail app simply does
        // nothing.
        try {
            context.startActivity(Intent.createChooser(intent, getString(R.string.choose_on_app)));
        } catch (Exception ignored) {
        }
    }

    public final void askNotifyPermission() {
        // POST_NOTIFICATIONS needs a runtime grant only from API 33, so older versions skip the
        // check and the request.
        if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, NOTIFY_CODE);
        }
    }

    /**
     * A refused notification permission opens NotPermissionDialog, whose open button leads to
     * this app's settings page.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array is skipped; only a refusal under NOTIFY_CODE opens the dialog.
        if (requestCode == NOTIFY_CODE && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            NotPermissionDialog dialog = new NotPermissionDialog(this);
            // permissions[0] is the one permission that askNotifyPermission requested.
            PermissionCallback callback = new PermissionCallback(new PermissionRequest(this, permissions[0]));
            // The open button goes through case 1 with the callback; the close button only
            // dismisses the dialog.
            dialog.openButton.setOnClickListener(new SeekSugDialogClickListener(dialog, callback, 1));
            dialog.closeButton.setOnClickListener(new DismissClickListener(dialog, new DialogTag()));
            dialog.show();
        }
    }

    @Override
    public void onDestroy() {
        // Disposed before super, so a late unpacking result never reaches a destroyed activity.
        disposables.clear();
        super.onDestroy();
    }
}
