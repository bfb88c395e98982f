/*
 * Runs one of two deferred reading-screen jobs. Type 0 refreshes the chapter list adapter with new
 * chapters and sets its current index from the presenter's sheet. Other types store the
 * presenter's sheet through XmSheetMarkInstru.makeSheetInHome, notify listeners and run the
 * optional callback. When lenForSheets exceeds 1000, these types instead pass a NoMoreToast to
 * LineRunInstru.homeLine.
 */
package app.ui.actions;

import contract.ReadPresenter;
import contract.ReadView;

import com.sollenor.nicebook.activitys.XmActivity;
import com.sollenor.nicebook.adapters.ShutterChaAdapter;
import com.sollenor.nicebook.faritem.XmSheet;
import com.sollenor.nicebook.normalkit.LineRunInstru;
import com.sollenor.nicebook.normalkit.XmSheetMarkInstru;

import app.presenter.NoMoreToast;
import app.presenter.SheetReadPresenter;

import event.ReadEvent;
import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Type 0 expects an XmActivity with a List payload; any other type expects a SheetReadPresenter
 * with a CacheCallback payload, which may be null.
 */
public final class SheetUpdateRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object payload;

    public SheetUpdateRunnable(Object target, Object payload, int type) {
        this.type = type; this.target = target; this.payload = payload;
    }

    @Override public final void run() {
        switch (this.type) {
            case 0: {
                XmActivity activity = (XmActivity) target;
                List chapters = (List) payload;
                ShutterChaAdapter adapter = activity.chapterAdapter;
                // The index is set before notifyDataSetChanged so the rebuilt rows see both the
                // new list and the current position.
                adapter.currentIndex = ((ReadPresenter) activity.presenter).getSheet().getCurrChar();
                adapter.chapters = chapters;
                adapter.notifyDataSetChanged();
                break;
            }

            default: {
                SheetReadPresenter presenter = (SheetReadPresenter) target;
                SheetReadPresenter.CacheCallback callback = (SheetReadPresenter.CacheCallback)payload;
                // Limit example: with 1001 sheets counted, the sheet is not stored; with exactly
                // 1000, it still is.
                if (XmSheetMarkInstru.lenForSheets() > 1000) {
                    LineRunInstru.homeLine(new NoMoreToast(), 0L);
                } else {
                    XmSheet sheet = presenter.sheet;
                    // The sheet is marked readed before it is stored, so the stored copy carries
                    // the flag. After that, a ReadEvent goes to EventBus subscribers and the
                    // view's like state is set.
                    sheet.readed = true;
                    XmSheetMarkInstru.makeSheetInHome(sheet);
                    EventBus.getDefault().post(new ReadEvent());
                    ((ReadView) presenter.view).setLikeState(true);
                    // The callback runs only after a successful store; on the over-limit branch it
                    // never runs, so an ExitAction callback does not finish its activity then.
                    if (null != callback) {
                        callback.cacheChapters();
                    }
                }
            }
        }
    }
}
