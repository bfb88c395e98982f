/*
 * Declares what a reading presenter offers: loading the book from an Intent or loading it again,
 * holding its sheet and chapter list, adding and moving bookmarks, running cache work, and a
 * failure hook.
 */
package contract;

import android.content.Intent;

import com.sollenor.nicebook.bookparts.WordConsole;
import com.sollenor.nicebook.faritem.WordMark;
import com.sollenor.nicebook.faritem.XmSheet;

import java.util.List;

import app.presenter.SheetReadPresenter;

public interface ReadPresenter {
    void reloadWords();

    void loadFromIntent(Intent intent);

    void notifyOpened();

    void startCache(int end);

    int getWordCount();

    void moveMark(WordMark wordMark);

    void setSheet(XmSheet sheet);

    void runCacheTask(SheetReadPresenter.CacheCallback task);

    List<WordConsole> getWords();

    XmSheet getSheet();

    void appendMark(WordMark wordMark);

    void setWords(List<WordConsole> words);

    void onFailed();
}
