/*
 * Triggers loading of the next chapter page when a list is scrolled down near its end, reading
 * paging state from the fragment and delegating the load to its presenter.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import contract.TinyPresenter;

import com.sollenor.nicebook.snippet.TinyFragment;

/**
 * 自动加载更多的滚动监听
 */
public final class TinyScrollListener extends RecyclerView.OnScrollListener {
    public final TinyFragment fragment;

    public TinyScrollListener(TinyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        TinyFragment fragment = this.fragment;
        // Three conditions must hold: within five items of the end, downward movement, and no load
        // already in progress. With 20 items this fires once position 15 is visible.
        if (fragment.layoutManager.findLastVisibleItemPosition() >= fragment.layoutManager.getItemCount() - 5 && dy > 0 && !((TinyPresenter) fragment.presenter).isLoading()) {
            TinyPresenter presenter = (TinyPresenter) fragment.presenter;
            // Load type is 0 while the fragment is refreshing and 1 otherwise; page and pageSize
            // are passed as stored and not advanced here.
            int loadType = fragment.refreshing ? 0 : 1;
            presenter.loadTinyChapter(fragment.category, loadType, true, fragment.sort, fragment.page, fragment.pageSize);
        }

    }
}
