/*
 * Serves seven callback interfaces through one owner object, and each method casts owner to the
 * type it needs. Language choice uses an EnactFragment, the Rx page build a BaseDisplay, load-more
 * a TinyFragment, chapter click a SituationActivity and hiding the settings panel an XmActivity.
 * Pager selection uses a MainActivity and speech speed an AudioBaseView. Only the callback that
 * matches the owner's type may be used; any other throws ClassCastException.
 */
package com.sollenor.nicebook.activitys;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.sollenor.nicebook.adapters.ShutterChaAdapter;
import com.sollenor.nicebook.audioservice.AudioPlayService;
import com.sollenor.nicebook.audioservice.SpeechPlayer;
import com.sollenor.nicebook.bookdisplay.BaseDisplay;
import com.sollenor.nicebook.bookdisplay.ChapterPageBuilder;
import com.sollenor.nicebook.bookparts.WordConsole;
import com.sollenor.nicebook.normalkit.XmRoot;
import com.sollenor.nicebook.snippet.EnactFragment;
import com.sollenor.nicebook.snippet.TinyFragment;
import com.sollenor.nicebook.thirdview.AudioBaseWin;
import com.sollenor.nicebook.xmcustom.AudioBaseView;
import com.sollenor.nicebook.xmcustom.XmSetFst;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import app.popup.EnactChooseDialog;
import app.popup.SpeedDialog;
import contract.TinyPresenter;
import app.text.LocaleChecker;

public final class FragmentRefreshListener implements FooterSelectionHandler, SingleOnSubscribe, OnLoadMoreListener, ShutterChaAdapter.OnChapterClickListener, XmSetFst.Listener, EnactChooseDialog.SelectListener, SpeedDialog.Callback {

    /**
     * The one object every callback casts; its type decides which callbacks work.
     */
    public final Object owner;

    @Override
    public void onSelect(int choice) {
        EnactFragment fragment = (EnactFragment) owner;
        // The dialog is dismissed first, whatever the choice.
        fragment.guageDialog.dismiss();
        // Choice 0 switches to zh_tw and 1 to zh_cn, each only if the current locale differs and
        // the fragment has an activity. The activity is then recreated so the new language takes
        // effect; any other choice does nothing.
        switch (choice) {
            case 0:
                if (!LocaleChecker.isTraditional() && fragment.getActivity() != null) {
                    LocaleChecker.setLanguage(fragment.getContext(), "zh_tw");
                    fragment.getActivity().recreate();
                }
                break;
            case 1:
                if (LocaleChecker.isTraditional() && fragment.getActivity() != null) {
                    LocaleChecker.setLanguage(fragment.getContext(), "zh_cn");
                    fragment.getActivity().recreate();
                }
        }
    }

    @Override
    public void subscribe(SingleEmitter emitter) {
        BaseDisplay display = (BaseDisplay) owner;
        // The chapter at chapterIndex is split into pages for the current pageMode, and the result
        // goes to onSuccess; an index outside getChapters throws here.
        final WordConsole console = (WordConsole) display.getChapters().get(display.chapterIndex);
        final ChapterPageBuilder builder = new ChapterPageBuilder(display);
        emitter.onSuccess(builder.build(console, display.pageMode));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        TinyFragment fragment = (TinyFragment) owner;
        TinyPresenter presenter = (TinyPresenter) fragment.presenter;
        // While a load runs, the footer is finished at once so it doesn't spin. Otherwise the next
        // chunk is requested with mode 1 when not refreshing and 0 while refreshing, using the
        // fragment's current page and pageSize unchanged.
        if (!presenter.isLoading()) {
            final int mode = !fragment.refreshing ? 1 : 0;
            presenter.loadTinyChapter(fragment.category, mode, true, fragment.sort, fragment.page, fragment.pageSize);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onChapterClick(int chapter) {
        final SituationActivity activity = (SituationActivity) owner;
        activity.chapterDialog.dismiss();
        // The tapped chapter is set before launch, so the reader opens there.
        activity.sheet.setCurrChar(chapter);
        XmActivity.launch(activity, activity.sheet);
    }

    /**
     * Only hides the settings panel on the owning XmActivity.
     */
    public void hideXmSetFst() {
        ((XmActivity) owner).xmSetFst.setVisibility(View.GONE);
    }

    @Override
    public void onItemSelected(int position) {
        ((MainActivity) owner).xmChowkVp.setCurrentItem(position);
    }

    @Override
    public void setSpeed(int speed) {
        final AudioBaseWin audioBaseWin = (AudioBaseWin) ((AudioBaseView) owner).audioBaseLis;
        // Speed only changes while the player is running
        if (SpeechPlayer.playing) {
            // The tag is saved before the service call, so it persists even when there is no
            // context to send the intent.
            XmRoot.setSpeedTag(speed);
            final Context context = audioBaseWin.getContext();
            if (context != null) {
                final Intent intent = new Intent(context, AudioPlayService.class);
                intent.setAction("audio_sheet_speed");
                intent.putExtra("actof_audio_spd", speed);
                AudioPlayService.startServiceCompat(context, intent);
            }
        }
    }

    public FragmentRefreshListener(Object owner) {
        this.owner = owner;
    }
}
