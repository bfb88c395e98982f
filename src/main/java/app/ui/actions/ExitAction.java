/*
 * Wraps one target object and serves three unrelated callback roles, each casting target
 * differently. As a cache callback it finishes the exit listener's activity, and as an observable
 * source it emits from a WordBean. As a single source it extracts audio assets for a MainActivity.
 * Only the role matching the target's class may be used.
 */
package app.ui.actions;

import app.audio.AssetExtractor;
import app.presenter.SheetReadPresenter;
import com.sollenor.nicebook.activitys.MainActivity;
import com.sollenor.nicebook.activitys.XmActivity;
import com.sollenor.nicebook.normalkit.AudioFile;
import com.sollenor.nicebook.wordservice.serverword.WordBean;
import com.sollenor.nicebook.wordservice.serverword.XmWord;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class ExitAction implements SingleOnSubscribe<Boolean>, SheetReadPresenter.CacheCallback, ObservableOnSubscribe<WordBean> {
    public final Object target;

    public ExitAction(Object target) { this.target = target; }

    @Override public final void cacheChapters() { ((XmActivity.ExitListener) target).activity.finish(); }
    @Override public final void subscribe(ObservableEmitter<WordBean> wordDb) { XmWord.emitWordBean((WordBean) target, wordDb); }
    @Override public final void subscribe(SingleEmitter<Boolean> emitter) throws Exception {
        MainActivity mainActivity = (MainActivity) target;
        // True is emitted only after extraction returns; an exception thrown here reaches the
        // subscriber as an RxJava error instead.
        AssetExtractor.extract(mainActivity, AudioFile.AUDIO_FILES);
        emitter.onSuccess(Boolean.TRUE);
    }
}
