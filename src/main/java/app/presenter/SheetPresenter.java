/*
 * Loads the bookshelf. When XmRoot.getFirstToSelf is true, the shelf is fetched from the network
 * through SheetObserver and the flag is cleared. Otherwise the local shelf is read on elseLine and
 * shown on homeLine. The network is then asked about the non-native books, and the reply goes to
 * SheetReplaceObserver.
 */
package app.presenter;

import com.sollenor.nicebook.faritem.XmSheet;
import com.sollenor.nicebook.normalkit.LineRunInstru;
import com.sollenor.nicebook.normalkit.XmFar;
import com.sollenor.nicebook.normalkit.XmRoot;
import com.sollenor.nicebook.normalkit.XmSheetMarkInstru;

import java.util.ArrayList;
import java.util.List;

import base.PresenterBase;
import app.contract.SheetContract;
import app.contract.SheetView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class SheetPresenter extends PresenterBase
        implements SheetContract {
    /**
     * Starts empty rather than null, so isEmpty checks in the observers are safe before the first
     * load.
     */
    public List<XmSheet> sheets = new ArrayList<>();

    @Override
    public void loadSheets() {
        if (XmRoot.getFirstToSelf()) {
            XmFar.getXmFar()
                    .attachSelf(XmRoot.getXmXb() ? 0 : 1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SheetObserver(this));
            // The flag is cleared right after subscribing, not when the reply arrives, so a failed
            // first fetch is not retried by the next call.
            XmRoot.setFirstToSelf(false);
        } else {
            makeLocalToMain();
        }
    }

    @Override
    public void loadLocalSheets() {
        // Unlike makeLocalToMain, this reads the local shelf without makeSheetInHome and without
        // the network check. sheets is still updated when no view is attached.
        LineRunInstru.elseLine(new Runnable() {
            @Override
            public void run() {
                List<XmSheet> localSheets =
                        XmSheetMarkInstru.loadHoleSheetInLocal();
                sheets = localSheets;
                if (view == null) {
                    return;
                }
                LineRunInstru.homeLine(new Runnable() {
                    @Override
                    public void run() {
                        ((SheetView) view)
                                .showSheets(sheets);
                    }
                });
            }
        });
    }

    private void makeLocalToMain() {
        LineRunInstru.elseLine(new Runnable() {
            @Override
            public void run() {
                List<XmSheet> localSheets =
                        XmSheetMarkInstru.loadHoleSheetInLocal();
                for (XmSheet insSheet : localSheets) {
                    XmSheetMarkInstru.makeSheetInHome(insSheet);
                }
                sheets = localSheets;
                if (view == null) {
                    return;
                }
                LineRunInstru.homeLine(new Runnable() {
                    @Override
                    public void run() {
                        ((SheetView) view)
                                .showSheets(sheets);
                    }
                });
                // The shelf's network books are then checked for new chapters (cloud/checknew).
                StringBuilder ids = new StringBuilder();
                for (XmSheet insSheet : localSheets) {
                    if (!insSheet.isBookNative) {
                        // Builds a comma-separated list with no leading comma. For books a, b and
                        // c where b is native, the result is "a,c".
                        ids.append(ids.length() == 0 ? "" : ",").append(insSheet._id);
                    }
                }
                // With only native books, or an empty shelf, no request is made.
                if (ids.length() > 0) {
                    // The request is subscribed from the elseLine task, but the reply is still
                    // observed on the main thread. localSheets is passed so the observer's error
                    // path can show it.
                    XmFar.getXmFar().attachRackerSheet(ids.toString())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SheetReplaceObserver(SheetPresenter.this, localSheets));
                }
            }
        });
    }

    @Override
    public void release() {
       
    }
}
