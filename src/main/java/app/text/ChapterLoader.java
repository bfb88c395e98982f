package app.text;

import com.sollenor.nicebook.bookdisplay.NetXmElement;
import com.sollenor.nicebook.bookparts.WordConsole;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Emits the chapter at index only when it still has to be downloaded, and marks its URL as loading.
 */
public final class ChapterLoader implements ObservableOnSubscribe<WordConsole> {
    public final NetXmElement display;
    public final int index;

    public ChapterLoader(NetXmElement display, int index) {
        this.display = display;
        this.index = index;
    }

    @Override
    public void subscribe(ObservableEmitter<WordConsole> emitter) {
        WordConsole chapter = display.listener.getChapterList().get(index);
        if (display.needsDownload(chapter)) {
            // The URL is marked as loading before the chapter is emitted, so downstream work
            // already finds it listed.
            display.updateLoadingList(NetXmElement.listHandle.ADD, chapter.num);
            emitter.onNext(chapter);
        }
        // Completes in both cases, so a chapter that needs no download gives an empty stream.
        emitter.onComplete();
    }
}
