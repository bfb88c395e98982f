/*
 * Runs on elseLine and reads the cached GoryBase for cacheKey into the presenter's gory field. It
 * then queues GoryEmptyCheckTask on homeLine, so the view check runs only after the field is set.
 */
package app.presenter;

import com.sollenor.nicebook.XmAp;
import com.sollenor.nicebook.faritem.GoryBase;
import com.sollenor.nicebook.normalkit.LineRunInstru;
import com.sollenor.nicebook.normalkit.XmLocal;

public final class GoryCacheTask implements Runnable{


    public final GoryPresenter presenter;
    public final String cacheKey;
    public final boolean refresh;
    /**
     * Holds the pageIndex that loadGory passes in, not loadGory's own mode argument.
     */
    public final int mode;

    public GoryCacheTask(int mode, GoryPresenter presenter, final String cacheKey, boolean refresh) {
        this.presenter = presenter;
        this.cacheKey = cacheKey;
        this.refresh = refresh;
        this.mode = mode;
    }

    @Override
    public void run() {
        presenter.gory = (GoryBase) XmLocal.get(XmAp.instance)
                .getAsObject(cacheKey);
        LineRunInstru.homeLine(
                new GoryEmptyCheckTask(presenter,refresh,mode));
    }
}
