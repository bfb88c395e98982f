/*
 * Runs a settings page whose rows all go through click, which acts at once for most rows and can
 * end in a dialog for the gender, language and enactUpFind rows. refreshState reloads the xmDan
 * and xmXb fields from XmRoot and sets the enactDaN icon to match. It runs from initView and each
 * time the page becomes visible, so changes made elsewhere appear here. The two-option choosers
 * are filled with EnactData entries whose boolean marks the current setting. The fragment is also
 * the listener for ScoreDialog, which leads to XmScorer or a feedback mail, and for
 * ReplaceDoneDialog, whose onDone opens the store listing.
 */
package com.sollenor.nicebook.snippet;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.XmAp;
import com.sollenor.nicebook.activitys.DispatchClickListener;
import com.sollenor.nicebook.activitys.FragmentRefreshListener;
import com.sollenor.nicebook.activitys.MainActivity;
import com.sollenor.nicebook.adapters.EnactAdapter;
import com.sollenor.nicebook.bookengine.PathInstru;
import com.sollenor.nicebook.bookengine.TimeInstru;
import com.sollenor.nicebook.normalkit.WidgetBack;
import com.sollenor.nicebook.normalkit.XmProvider;
import com.sollenor.nicebook.normalkit.XmRoot;
import com.sollenor.nicebook.normalkit.XmScorer;
import com.sollenor.nicebook.normalkit.XmToast;
import com.sollenor.nicebook.roots.RootFragment;
import com.sollenor.nicebook.xmcustom.XmEntact;

import app.popup.ConfirmDialog;
import app.popup.EnactChooseDialog;
import app.popup.MenuClickListener;
import app.popup.ReplaceDoneDialog;
import app.popup.ScoreDialog;
import app.text.LocaleChecker;
import app.ui.DialogCallback;

import base.BaseDialog;
import base.PresenterBase;

import models.EnactData;

import java.util.ArrayList;

public class EnactFragment extends RootFragment implements ScoreDialog.Listener, ReplaceDoneDialog.Listener {
    @BindView(R.id.enactXb) XmEntact enactXb;
    @BindView(R.id.enactGuage) XmEntact enactGuage;
    @BindView(R.id.enactDaN) ImageView enactDaN;
    @BindView(R.id.enactSweep) XmEntact enactSweep;
    @BindView(R.id.enactLaunch) XmEntact enactLaunch;
    @BindView(R.id.enactUpFind) XmEntact enactUpFind;
    /**
     * These hold the last gender and language choosers built by click; each tap creates a new
     * dialog and replaces the stored one.
     */
    public EnactChooseDialog genderDialog, guageDialog;
    /**
     * Set in initView and used by the enactLaunch case to request a pinned widget.
     */
    public AppWidgetManager appWidgetManager;

    /**
     * Called from the score dialog; the feedback mail needs the hosting MainActivity, so nothing
     * happens once the fragment is detached.
     */
    @Override public final void onScoreDecline() {
        if (getActivity() != null) {
            ((MainActivity)getActivity()).sendFeedbackMail(getContext());
        }
    }

    @Override public final void onScoreAccept() {
        XmScorer scorer = XmScorer.getXmScorer();
        scorer.realScoreActivity(getContext());
    }

    @Override public final void onLazyLoad() { }

    @Override public final void initView() {
        try {
            appWidgetManager = (AppWidgetManager) getContext().getSystemService(Context.APPWIDGET_SERVICE);
            // The version check comes first, so isRequestPinAppWidgetSupported, added in API 26,
            // is only called where it exists; any exception leaves enactLaunch with its layout
            // visibility.
            int visibility = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && appWidgetManager.isRequestPinAppWidgetSupported() ? View.VISIBLE : View.GONE;
            enactLaunch.setVisibility(visibility);
        } catch (Exception ex) { }
        // Runs even when the widget check fails, so the icon still reflects the stored state.
        refreshState();
    }

    @Override public final int getLayoutId() {
        return R.layout.fragment_enact;
    }

    @Override public final Unbinder bindViews(View source) {
        return new EnactFragment_ViewBinding(this, source);
    }

    @Override public final PresenterBase createPresenter() {
        return null;
    }

    /**
     * Refreshes each time a pager makes this page visible, picking up flags changed elsewhere.
     */
    @Override public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            refreshState();
        }
    }

    public final void refreshState() {
        // While XmRoot.getShowAdDate() is false, every refresh adds one to AllD, zeroes LongToday
        // and stores today's tag from TimeInstru.
        if (!XmRoot.getShowAdDate()) {
            XmRoot.setAllD(XmRoot.getAllD()+1);
            XmRoot.setLongToday(0L);
            XmRoot.setTodayTag(TimeInstru.todayGot());
        }
        xmDan = XmRoot.getXmDan();
        xmXb = XmRoot.getXmXb();
        // The null check matters because setUserVisibleHint can run before the views are bound.
        if (enactDaN != null) {
            int resId = xmDan ? R.mipmap.xmsheet_brig : R.mipmap.xm_moon;
            enactDaN.setImageResource(resId);
        }
    }

    /**
     * This is the single handler for all nine rows: every bound listener lands here, and the view
     * id picks the branch.
     */
    @OnClick({R.id.enactXb, R.id.enactGuage, R.id.enactDaN, R.id.enactSweep, R.id.enactLaunch, R.id.enactUpFind, R.id.enactXmUrl, R.id.enactContact, R.id.enactScore}) public void click(View v) {
        ArrayList<EnactData> entries = new ArrayList<>();
        // Only cases that break reach dialog.show(), and each of them assigns dialog; every other
        // case returns.
        BaseDialog dialog;
        EnactChooseDialog chooser;
        switch (v.getId()) {
            case R.id.enactXb:
                // Exactly one entry is true, and it marks the current choice; with xmXb true,
                // boy_sheet is the marked one.
                entries.add(new EnactData(getString(R.string.boy_sheet), xmXb));
                entries.add(new EnactData(getString(R.string.girls_of), !xmXb));
                chooser = new EnactChooseDialog(getContext());
                dialog = chooser;
                chooser.listener = new DialogCallback(this);
                EnactAdapter genderAdapter = new EnactAdapter(chooser);
                genderAdapter.items = entries;
                chooser.chooseList.setAdapter(genderAdapter);
                chooser.chooseName.setText(R.string.gender_xm);
                genderDialog =  chooser;
                break;
            case R.id.enactContact:
                Context context = getContext();
                String[] recipients = {getString(R.string.the_dest_mail_xm)};
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                // ACTION_SENDTO with a mailto: URI limits the chooser to mail apps, and a failure
                // to start one is ignored.
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_EMAIL, recipients);
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.back_to_xm));
                intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.please_discribe));
                try {
                    context.startActivity(Intent.createChooser(intent, getString(R.string.choose_on_app)));
                } catch (Exception ignored) { }
                return;
            case R.id.enactGuage:
                entries.add(new EnactData(getString(R.string.word_in_hk), LocaleChecker.isTraditional()));
                entries.add(new EnactData(getString(R.string.bj_lan), !LocaleChecker.isTraditional()));
                chooser = new EnactChooseDialog(getContext());
                dialog = chooser;
                chooser.listener = new FragmentRefreshListener(this);
                EnactAdapter guageAdapter = new EnactAdapter(chooser);
                guageAdapter.items = entries;
                chooser.chooseList.setAdapter(guageAdapter);
                chooser.chooseName.setText(R.string.xm_sayword);
                guageDialog =  chooser;
                break;
            case R.id.enactDaN:
                // The new value comes from the stored flag, not the field. It is saved before
                // applyDanMode runs, so the applied mode and refreshState's icon both see it.
                xmDan = !XmRoot.getXmDan();
                XmRoot.setXmDan(xmDan);
                XmAp.instance.applyDanMode(getActivity());
                refreshState();
                return;
            case R.id.enactScore:
                ScoreDialog sd = new ScoreDialog(getContext());
                sd.setListener(this);
                sd.show();
                return;
            case R.id.enactSweep:
                ConfirmDialog cd = new ConfirmDialog(getContext());
                cd.showTitle(R.string.clean_cache);
                cd.info.setText(R.string.please_conform_aging);
                cd.setListener(new ClearCacheListener());
                cd.show();
                return;
            case R.id.enactLaunch:
                ComponentName provider = new ComponentName(getContext(), XmProvider.class);
                Intent callback = new Intent(getContext(), WidgetBack.class);
                // From API 31 a PendingIntent must state its mutability, so there FLAG_IMMUTABLE
                // is used alone in place of FLAG_UPDATE_CURRENT.
                int flags = PendingIntent.FLAG_UPDATE_CURRENT;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    flags = PendingIntent.FLAG_IMMUTABLE;
                }
                PendingIntent callbackPending = PendingIntent.getBroadcast(XmAp.instance, 0, callback, flags);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    appWidgetManager.requestPinAppWidget(provider, null, callbackPending);
                }
                // The timestamp is saved on every tap, including below API 26 where no pin request
                // is made.
                XmRoot.setWidDates(System.currentTimeMillis());
                return;
            case R.id.enactUpFind:
                // Only a stored value of 2 opens the non-cancelable ReplaceDoneDialog; any other
                // value shows a toast and returns.
                if (XmRoot.getReplaceApp() == 2) {
                    ReplaceDoneDialog dlog = new ReplaceDoneDialog(getContext());
                    dlog.doneText.setOnClickListener(new MenuClickListener(this, 1));
                    dlog.doneIcon.setOnClickListener(new DispatchClickListener(dlog, 3));
                    dlog.setCancelable(false);
                    dialog = dlog;
                } else {
                    XmToast.toast(R.string.this_is_the_new_xm);
                    return;
                }
                break;
            case R.id.enactXmUrl:
                MainActivity mainActivity = (MainActivity) getActivity();
                Uri uri = Uri.parse("https://novel-home.example/\n");
                mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                return;
            default:
                return;
        }
        dialog.show(); }

    /**
     * Called by ReplaceDoneDialog; opens the store page for the package name from XmRoot, and if
     * no app handles the market: URI the exception is swallowed.
     */
    @Override public final void onDone() {
        try {
            Uri u = Uri.parse("market://details?id="+XmRoot.getGooglePack());
            Intent i = new Intent(Intent.ACTION_VIEW, u);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        } catch (Exception ex) { }
    }

    /**
     * Static, so it keeps no reference to the fragment; confirming deletes files through
     * PathInstru and shows a toast, while cancelling does nothing.
     */
    public static final class ClearCacheListener implements ConfirmDialog.Listener {
        @Override public final void onConfirm() {
            PathInstru.makeFileDisappear();
            XmToast.toast(R.string.hais_clearup);
        }
        @Override public final void onCancel() { }
    }
}
