package app.presenter;

import com.sollenor.nicebook.XmAp;
import com.sollenor.nicebook.faritem.GoryBase;
import com.sollenor.nicebook.normalkit.LineRunInstru;
import com.sollenor.nicebook.normalkit.XmLocal;

/**
 * Loads a cached GoryBase into TinyListPresenter.sheetData, then queues TinyEmptyCheckTask on
 * homeLine with the same refresh and mode, after the field is set.
 */
public final class TinyCacheTask implements Runnable{


    public final TinyListPresenter presenter;
    public final String cacheKey;
    public final boolean refresh;
    public final int mode;

    public TinyCacheTask(int mode, TinyListPresenter presenter, final String cacheKey, boolean refresh) {
        this.presenter = presenter;
        this.cacheKey = cacheKey;
        this.refresh = refresh;
        this.mode = mode;
    }

    @Override
    public void run() {
        presenter.sheetData = (GoryBase) XmLocal.get(XmAp.instance)
                .getAsObject(cacheKey);
        // A missing cache entry leaves sheetData null, which the check treats as nothing to show.
        // mode becomes its position and refresh its reload flag.
        LineRunInstru.homeLine(new TinyEmptyCheckTask(presenter,refresh,mode));
    }
}
