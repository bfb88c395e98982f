package app.presenter;

import com.sollenor.nicebook.XmAp;
import com.sollenor.nicebook.faritem.GoryBase;
import com.sollenor.nicebook.normalkit.LineRunInstru;
import com.sollenor.nicebook.normalkit.XmLocal;

/**
 * Loads a cached GoryBase into ReaderPresenter.sheetData, then queues ChapterRefreshTask on
 * homeLine with the same refresh and mode, after the field is set.
 */
public final class SituationCacheTask implements Runnable{


    public final ReaderPresenter presenter;
    public final String cacheKey;
    public final boolean refresh;
    public final int mode;

    public SituationCacheTask(int mode, ReaderPresenter presenter, final String cacheKey, boolean refresh) {
        this.presenter = presenter;
        this.cacheKey = cacheKey;
        this.refresh = refresh;
        this.mode = mode;
    }

    @Override
    public void run() {
        presenter.sheetData = (GoryBase) XmLocal.get(XmAp.instance)
                .getAsObject(cacheKey);
        LineRunInstru.homeLine(new ChapterRefreshTask(presenter,refresh,mode));
    }
}
