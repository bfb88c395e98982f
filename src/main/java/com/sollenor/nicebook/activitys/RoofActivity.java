package com.sollenor.nicebook.activitys;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import butterknife.Unbinder;

import com.sollenor.nicebook.approof.RoofStyle;
import com.sollenor.nicebook.normalkit.XmRoot;

import base.PresenterBase;

/**
 * Base of every screen. onCreate sets the layout, binds the views through the screen's
 * *_ViewBinding (bindViews), creates the presenter and gives it this screen as its view, then
 * calls the screen's init hooks in a fixed order and styles the system bars.
 */
public abstract class RoofActivity<P extends PresenterBase> extends AppCompatActivity {

    /**
     * Null for screens that do not override createPresenter.
     */
    public P presenter;
    public BarStyler barStyler;
    /**
     * Unbound and set to null in onDestroy.
     */
    public Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Views are bound before createPresenter and the init hooks run, so those can already use
        // the bound fields.
        unbinder = bindViews(getWindow().getDecorView());
        presenter = createPresenter();
        if (presenter != null) {
            // The presenter gets its view before any init hook, so a load started in initViews can
            // already report back.
            presenter.view = this;
        }
        // Created before the hooks, so a screen can set bar options during them; updateBarStyle
        // applies them last.
        barStyler = new BarStyler(this);
        // Extras first, then data and views; the reader's animations exist before its menu loads.
        onPreload();
        initData();
        initView();
        initViews();
        initListeners();
        initAnimations();
        initLeftMenu();
        setupTrackList();
        onEmptyHook();
        updateBarStyle();
    }

    public abstract int getLayoutId();

    /**
     * Builds the screen's X_ViewBinding on the content: {@code return new X_ViewBinding(this, source);}
     */
    public Unbinder bindViews(View source) {
        // EMPTY suits screens that look their views up with findViewById instead.
        return Unbinder.EMPTY;
    }

    /** The screen's presenter, or null for a screen without one. */
    public P createPresenter() {
        return null;
    }

    public void onPreload() {
    }

    public void initData() {
    }

    public void initView() {
    }

    public void initViews() {
    }

    public void initListeners() {
    }

    public void initAnimations() {
    }

    public void initLeftMenu() {
    }

    public void setupTrackList() {
    }

    public void onEmptyHook() {
    }

    public void onReaderResume() {
    }

    public void onThemeChanged() {
    }

    public void applyPageMode() {
    }

    public Context getContext() {
        return this;
    }

    /** Plain screens: bars shown, dark status icons by day and light ones in night mode. */
    public void updateBarStyle() {
        barStyler.setStatusIcons(!XmRoot.getXmDan(), 0.2f);
        barStyler.applyStyle(RoofStyle.ROOFJUST_NAVS);
        barStyler.apply();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onReaderResume runs on every resume, after the platform's own resume.
        onReaderResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // The presenter is released after the platform teardown, and its view is then cleared
            // so a late callback finds no screen.
            presenter.release();
            presenter.view = null;
        }
        if (unbinder != null) {
            // ButterKnife's unbind sets the screen's bound view fields to null.
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Collects the bar settings a screen chooses and applies them to the window in apply().
     */
    public static final class BarStyler {
        public static final class Config {
            /** Content is laid out under the navigation bar. */
            public boolean hideNavBar;
            public boolean navTransparent;
            /**
             * Both colours default to black, and setNavColor always sets them together.
             */
            public int navColor = Color.BLACK;
            public int bottomColor = Color.BLACK;
        }

        public final Config config = new Config();
        public final Activity activity;
        public RoofStyle style = RoofStyle.ROOFJUST_NAVS;
        public boolean darkStatusIcons;
        public boolean darkNavIcons;

        public BarStyler(Activity activity) {
            this.activity = activity;
        }

        public void setStatusIcons(boolean dark, float alpha) {
            darkStatusIcons = dark;
        }

        public void setNavIcons(boolean dark, float alpha) {
            darkNavIcons = dark;
        }

        public void setNavColor(int colorRes) {
            config.navColor = ContextCompat.getColor(activity, colorRes);
            config.bottomColor = config.navColor;
        }

        public void applyStyle(RoofStyle style) {
            this.style = style;
        }

        public void apply() {
            Window window = activity.getWindow();
            // With hideNavBar the window stops fitting system windows, so content is drawn under
            // the bars.
            WindowCompat.setDecorFitsSystemWindows(window, !config.hideNavBar);
            // When navTransparent is set, it wins over navColor.
            window.setNavigationBarColor(config.navTransparent ? Color.TRANSPARENT : config.navColor);
            WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
            // A light bar appearance means dark icons, which suit light bar backgrounds.
            controller.setAppearanceLightStatusBars(darkStatusIcons);
            controller.setAppearanceLightNavigationBars(darkNavIcons);
            // Hidden bars come back for a moment on a swipe from the screen edge.
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            // ROOFJUST_NAVS and any style not listed show both bars.
            switch (style) {
                case ROOFJUST_BAR:
                    controller.hide(WindowInsetsCompat.Type.statusBars());
                    controller.show(WindowInsetsCompat.Type.navigationBars());
                    break;
                case ROOF_BAR_AD_NAV:
                    controller.show(WindowInsetsCompat.Type.statusBars());
                    controller.hide(WindowInsetsCompat.Type.navigationBars());
                    break;
                case ROOF_TT:
                    controller.hide(WindowInsetsCompat.Type.systemBars());
                    break;
                default:
                    controller.show(WindowInsetsCompat.Type.systemBars());
                    break;
            }
        }
    }
}
