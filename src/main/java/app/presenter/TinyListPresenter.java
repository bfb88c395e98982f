/*
 * Requests category data for a book from a source, with name and author converted to simplified
 * Chinese. In parallel, a TinyCacheTask queued through LineRunInstru works with the stored copy
 * under the same key. The loading flag blocks new requests until TinyObserver clears it. Each
 * subscription goes into disposables so that release can cancel it.
 */
package app.presenter;

import com.sollenor.nicebook.faritem.GoryBase;
import com.sollenor.nicebook.normalkit.LineRunInstru;
import com.sollenor.nicebook.normalkit.XmFar;

import contract.TinyPresenter;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import base.PresenterBase;
import io.reactivex.schedulers.Schedulers;
import app.text.TextFormat;

public final class TinyListPresenter extends PresenterBase implements TinyPresenter {
    public final CompositeDisposable disposables = new CompositeDisposable();
    public boolean loading;
    public GoryBase sheetData;
    @Override
    public void loadTinyChapter(String bookName, int sourceId, boolean reload, String author, int start, int codeId) {
        // Overlapping requests are dropped. TinyObserver resets loading when the request ends.
        if (loading) return;

        loading = true;
        // The key uses the name and author as given, before conversion: source 3, name A and
        // author B give TINY_FL3_A_B. TinyObserver saves results under this same key.
        final String cacheKey = "TINY" + "_FL" + sourceId + "_" + bookName + "_" + author;
        final String simpleName = TextFormat.toSimplifiedChinese(bookName);
        final String simpleAuthor = TextFormat.toSimplifiedChinese(author);
        LineRunInstru.elseLine(new TinyCacheTask(start, this, cacheKey, reload));
        XmFar.getXmFar().attachTiny(sourceId, simpleName, simpleAuthor, start, codeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TinyObserver(start, this, cacheKey, reload));
    }

    @Override
    public void onFailed() {

    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void release() {
        disposables.dispose();
    }

}
