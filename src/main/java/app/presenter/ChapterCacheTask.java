/*
 * Builds a WordServer record of the presenter's current sheet, with its name, id and cover, a
 * chapter range from 1 to a given end, and the current time. It then hands the record to
 * XmWordService through an Intent with action XMWORD_AP_TA. SheetReadPresenter.startCache creates
 * it and passes it to runCacheTask.
 */
package app.presenter;

import android.content.Context;
import android.content.Intent;

import com.sollenor.nicebook.wordservice.XmWordService;
import com.sollenor.nicebook.wordservice.serverword.WordServer;

import contract.ReadView;

/**
 *  启动章节缓存服务
 */
public final class ChapterCacheTask implements SheetReadPresenter.CacheCallback {
    public final SheetReadPresenter presenter;
    public final int start,end;

    public ChapterCacheTask(SheetReadPresenter presenter, int end) {
        this.presenter = presenter;
        // The start is fixed at 1, so the range always begins at the first chapter and runs to
        // end.
        this.start = 1;
        this.end = end;
    }

    // 更新缓存章节的范围记录，然后开始缓存任务
    @Override
    public void cacheChapters() {
        WordServer words = new WordServer();
        words.setName(presenter.sheet.xsName);
        words.setId(presenter.sheet._id);
        words.setCover(presenter.sheet.xsCover);
        words.setStart(start);
        words.setEnd(end);
        words.setDate(System.currentTimeMillis());
        Context context = ((ReadView) presenter.view).getHostContext();
        // The view must be a ReadView; if its host context is null, no service is started and the
        // call does nothing.
        if (context != null) {
            Intent intent = new Intent(context, XmWordService.class);
            intent.setAction("XMWORD_AP_TA");
            intent.putExtra("XMWORD_SIN", words);
            context.startService(intent);
        }
    }
}
