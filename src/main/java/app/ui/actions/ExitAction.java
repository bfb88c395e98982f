package app.ui.actions;

import app.elvinex.AssetExtractor;
import app.presenter.ReadPresenterFactory;
import com.sollenor.nicebook.activitys.MainActivity;
import com.sollenor.nicebook.activitys.XmActivity$ExitListener;
import com.sollenor.nicebook.normalkit.AudioFile;
import com.sollenor.nicebook.wordservice.serverword.WordBean;
import com.sollenor.nicebook.wordservice.serverword.XmWord;

import reactive.ResultEmitter;
import reactive.ResultProducer;
import reactive.StreamEmitter;
import reactive.StreamProducer;

/**
 * Each callback casts target to a different type, so an instance serves only the interface whose
 * cast matches the object passed in; calling another throws ClassCastException.
 */
public final class ExitAction implements ResultProducer, ReadPresenterFactory.CacheCallback, StreamProducer {
    public final Object target;

    public ExitAction(Object target) { this.target = target; }

    @Override public final void cacheChapters() { ((XmActivity$ExitListener) target).this$0.finish(); }
    @Override public final void applyWord(StreamEmitter wordDb) { XmWord.emitWord((WordBean) target, wordDb); }
    /**
     * Success is reported only after extraction returns; an exception from extract propagates and
     * onSuccess is never called.
     */
    @Override public final void loadAudioFiles(ResultEmitter emitter) throws Exception {
        MainActivity mainActivity = (MainActivity) target;
        int defaultCode = MainActivity.defaultCode;
        AssetExtractor.extract(mainActivity, AudioFile.AUDIO_FILES);
        emitter.onSuccess(Boolean.TRUE);
    }
}
