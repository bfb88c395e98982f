/*
 * Maps any incoming value to the observable that XmFar.loadSituationFst returns for the stored
 * chapter's num. The value itself is ignored, so the class can act as a flatMap step that yields
 * the chapter's WordVector.
 */
package app.text;

import com.sollenor.nicebook.bookparts.WordConsole;
import com.sollenor.nicebook.bookparts.WordVector;
import com.sollenor.nicebook.normalkit.XmFar;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Fetches the text of one chapter from its full chapter URL.
 */
public final class ChapterFetcher implements Function<Object, ObservableSource<WordVector>> {
    public final WordConsole chapter;

    public ChapterFetcher(WordConsole chapter) {
        this.chapter = chapter;
    }

    @Override
    public ObservableSource<WordVector> apply(Object o) {
        return XmFar.getXmFar().loadSituationFst(chapter.num);
    }
}
