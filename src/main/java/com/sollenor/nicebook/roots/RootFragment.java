package com.sollenor.nicebook.roots;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

import com.sollenor.nicebook.normalkit.XmRoot;

import base.PresenterBase;

/**
 * Base of the tab and list fragments. onCreateView inflates getLayoutId(), binds the views through
 * the fragment's *_ViewBinding (bindViews), creates the presenter with this fragment as its view
 * and calls initView / initViews. loadData and onLazyLoad run once, the first time the fragment
 * is visible with its view made.
 */
public abstract class RootFragment<P extends PresenterBase> extends Fragment {

    public P presenter;
    /** Reading preference: true for the male lists first. */
    public boolean xmXb;
    /** Night mode. */
    public boolean xmDan;
    public Unbinder unbinder;
    public boolean loaded;

    public abstract int getLayoutId();

    /**
     * Builds the fragment's X_ViewBinding on its view: {@code return new X_ViewBinding(this, source);}
     */
    public Unbinder bindViews(View source) {
        return Unbinder.EMPTY;
    }

    /** The fragment's presenter, or null for a fragment without one. */
    public P createPresenter() {
        return null;
    }

    public void initView() {
    }

    public void initViews() {
    }

    public void loadData() {
    }

    public void onLazyLoad() {
    }

    public void onDestroyed() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once at creation; a later change is seen only by fragments created after it.
        xmXb = XmRoot.getXmXb();
        xmDan = XmRoot.getXmDan();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Bound before the presenter and the init hooks, so views are ready when those run.
        unbinder = bindViews(view);
        presenter = createPresenter();
        if (presenter != null) {
            // Set before initView, so init code can already use the presenter.
            presenter.view = this;
        }
        initView();
        initViews();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // One of the two triggers; whichever of view creation and visibility comes last does the
        // load.
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can come before the view exists; lazyLoad then waits for onViewCreated.
        lazyLoad();
    }

    public final void lazyLoad() {
        // All three must hold; loaded keeps it to once per view.
        if (!loaded && getView() != null && getUserVisibleHint()) {
            loaded = true;
            loadData();
            onLazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Reset so a recreated view loads again.
        loaded = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Released before its view is cleared.
            presenter.release();
            presenter.view = null;
        }
        // Subclass cleanup runs after the presenter has been let go.
        onDestroyed();
    }
}
