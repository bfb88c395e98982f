package app.presenter;

import com.sollenor.nicebook.faritem.GoryBase;
import com.sollenor.nicebook.faritem.GoryData;

import contract.TinyView;

import java.util.List;

/**
 * 非刷新的首次加载时，若已有分类数据则直接展示
 */
public final class TinyEmptyCheckTask implements Runnable {
    public final TinyListPresenter presenter;
    public final boolean reload;
    public final int position;

    /**
     * position receives the request's start value.
     */
    public TinyEmptyCheckTask(TinyListPresenter presenter, boolean reload, int position) {
        this.presenter = presenter;
        this.reload = reload;
        this.position = position;
    }

    @Override
    public void run() {
        // Shows stored category data at once only for a first, non-reload request at position 1 (the first page),
        // on an attached view. Null or empty data shows nothing here.
        if (!reload && position == 1 && presenter.view != null) {
            GoryBase sheetData = presenter.sheetData;
            if (sheetData != null) {
                List<GoryData> data = sheetData.data;
                if (data != null && !data.isEmpty()) {
                    ((TinyView) presenter.view).showData(presenter.sheetData, true);
                }
            }
        }
    }
}
