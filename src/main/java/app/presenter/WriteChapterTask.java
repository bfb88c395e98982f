package app.presenter;

import com.sollenor.nicebook.bookengine.XmWordSeri;
import com.sollenor.nicebook.bookparts.WordConsole;
import com.sollenor.nicebook.bookparts.WordVector;

/**
 * Stores the previewed first chapter, so the reader finds it saved when the book is opened.
 */
public final class WriteChapterTask implements Runnable {
    public final WordConsole first;
    public final WordVector vector;

    public WriteChapterTask(WordConsole first, WordVector vector) {
        this.first = first;
        this.vector = vector;
    }

    @Override
    public void run() {
        // The index and name come from first, but the content comes from vector. All three are
        // saved under vector.id.
        XmWordSeri.seriTheWords(vector.id, first.getIndex(), first.getDurChapterName(), vector.getDurChapterContent());
    }
}
