package com.sollenor.nicebook.snippet;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.media.e_2;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import contract.RackerActions;
import contract.RefreshListener;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.activitys.ClickDispatcher;
import com.sollenor.nicebook.adapters.RackerAdapter;
import com.sollenor.nicebook.adapters.RackerBlockAdapter;
import com.sollenor.nicebook.faritem.XmSheet;
import com.sollenor.nicebook.normalkit.RoofInfos;
import com.sollenor.nicebook.normalkit.XmRoot;
import com.sollenor.nicebook.normalkit.XmSheetMarkInstru;
import com.sollenor.nicebook.roots.RootFragment;
import com.sollenor.nicebook.xmcustom.ScrollReplaced;
import com.sollenor.nicebook.xmcustom.XmLoad;

import app.popup.ConfirmDialog;
import app.presenter.SheetPresenter;

import base.PresenterBase;
import event.ReadEvent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;

import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.android.AndroidComponentsImpl;

import bus.EventBus;
import bus.Subscribe;
import bus.SubscriberMethod;
import bus.SubscriberMethodFinder;
import bus.Subscription;

import listener.RackerListener;

/**
 * Shows the sheet list as a list or a three-column grid. It refreshes on swipe or on a ReadEvent
 * from the bus, and stays registered with the bus from onCreate to onDestroy.
 */
public class RackerFragment extends RootFragment implements RefreshListener, RackerListener, SwipeRefreshLayout.OnRefreshListener, ScrollReplaced.ScrollListener {
    public RackerAdapter adapter;
    public RackerBlockAdapter blockAdapter;
    @BindView
    SwipeRefreshLayout minChowkSwip;
    @BindView
    TextView openXmDates;
    @BindView
    View rackBackColors;
    @BindView
    RecyclerView rackViews;
    @BindView
    ScrollReplaced scrollView;
    @BindView
    XmLoad xmLoad;

    /**
     * Shows loading first, so the later showSheets call replaces it.
     */
    public static void reloadSheets(RackerFragment rackerFragment) {
        rackerFragment.xmLoad.showLoading();
        ((RackerActions) rackerFragment.presenter).loadSheets();
    }

    /**
     * Asks before moving the sheet. On confirm the sheet is moved and the list reloaded through
     * refreshSheets; on cancel nothing changes.
     */
    public final void confirmMoveToTrash(final XmSheet sheet) {
        Context context = this.getActivity();
        final ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.showTitle(R.string.move_to_trash);
        dialog.message.setText(R.string.move_to_trash_cont);
        dialog.setListener(new ConfirmDialog.Listener() {
            @Override
            public final void onConfirm() {
                XmSheetMarkInstru.moveIt(sheet);
                ((RackerActions) RackerFragment.this.presenter).refreshSheets();
            }

            @Override
            public final void onCancel() {
            }
        });
        dialog.show();
    }

    /**
     * A null list is treated as empty. Both adapters get the same list, so whichever one
     * setupRecyclerLayout attaches shows it. Both adapters are created in initViews, so that must
     * run first.
     */
    @Override
    public final void showSheets(List<XmSheet> list) {
        this.minChowkSwip.setRefreshing(false);
        this.xmLoad.showCurrent();
        List<XmSheet> sheets = list;
        if (list == null) {
            sheets = new ArrayList<>();
        }
        // Adapter and layout are picked from the list/grid setting on every delivery, so a changed
        // setting shows on the next load.
        this.setupRecyclerLayout();
        this.adapter.sheets = sheets;
        this.adapter.notifyDataSetChanged();
        RackerBlockAdapter blockAdapter = this.blockAdapter;
        blockAdapter.sheets = sheets;
        blockAdapter.notifyDataSetChanged();
        // showCurrent runs first, so an empty result ends on the empty view.
        if (sheets.isEmpty()) {
            this.xmLoad.showEmpty();
        }
    }

    @Override
    public final void initViews() {
        this.minChowkSwip.setOnRefreshListener(this);
        this.xmLoad.setEmptyText(this.getString(R.string.no_sheet_of));
        this.xmLoad.retryListener = new ClickDispatcher(this, 3);
        int allD = XmRoot.getAllD();
        this.openXmDates.setText(String.format(this.getString(R.string.you_have_min), new Object[]{Integer.valueOf(allD)}));
        // The adapters exist only from here on; showSheets and setupRecyclerLayout use them.
        this.adapter = new RackerAdapter(this);
        this.blockAdapter = new RackerBlockAdapter(this);
        this.scrollView.setOnScrollListener(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_racker;
    }

    @Override
    public final PresenterBase createPresenter() {
        return new SheetPresenter();
    }

    /**
     * Registers with the default bus before the base onCreate, so events posted from then on reach
     * rackerReplace.
     */
    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        // Register this fragment for bus events.
        EventBus bus = EventBus.getDefault();
        int onAndroid;
        try {
            // A non-null main looper means the code runs on Android; any reflection failure counts
            // as not Android.
            if (Class.forName("android.os.Looper").getDeclaredMethod("getMainLooper").invoke(null) != null) {
                onAndroid = 1;
            } else {
                onAndroid = 0;
            }
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException ex) {
            onAndroid = 0;
        }
        // On Android the bus needs its Android components class; without it, registration stops
        // with a RuntimeException.
        if (onAndroid != 0) {
            int componentsFound = 0;
            try {
                if (false) {
                    throw (ClassNotFoundException) null;
                }
                // Touching the class fails when the Android part of the bus is missing.
                int marker = AndroidComponentsImpl.d;
                componentsFound = 1;
            } catch (ClassNotFoundException ex) {}
            if (componentsFound == 0) {
                throw new RuntimeException("It looks like you are using EventBus on Android, make sure to add the \"eventbus\" Android library to your dependencies.");
            }
        }
        // Subscriber methods are found by reflection once per class and kept in METHOD_CACHE;
        // later instances of the class reuse the cached list.
        Class subscriberClass = getClass();
        ConcurrentHashMap cache = SubscriberMethodFinder.METHOD_CACHE;
        List list = (List) cache.get(subscriberClass);
        if (list == null) {
            SubscriberMethodFinder.FindState state = SubscriberMethodFinder.prepareFindState();
            state.clazz = subscriberClass;
            state.skipSuperClasses = false;
            // Walks from this class up through its superclasses until clazz becomes null.
            while (true) {
                Class current = state.clazz;
                if (current == null) {
                    break;
                }
                Method[] declaredMethods;
                try {
                    declaredMethods = current.getDeclaredMethods();
                } catch (Throwable th) {
                    try {
                        declaredMethods = state.clazz.getMethods();
                    } catch (LinkageError error) {
                        String s = e_2.c("Could not inspect methods of ".concat(state.clazz.getName()),
                                ". Please make this class visible to EventBus annotation processor to avoid reflection.");
                        throw new EventBusException(s, error);
                    }
                    state.skipSuperClasses = true;
                }
                int length = declaredMethods.length;
                for (int index = 0; index < length; index++) {
                    Method method = declaredMethods[index];
                    int modifiers = method.getModifiers();
                    // public, and neither abstract, static, bridge nor synthetic
                    if ((modifiers & 1) != 0 && (modifiers & 0x1448) == 0) {
                        Class[] parameterTypes = method.getParameterTypes();
                        // Only methods with exactly one parameter and @Subscribe count; that
                        // parameter's type is the event type.
                        if (parameterTypes.length == 1) {
                            Subscribe annotation = method.getAnnotation(Subscribe.class);
                            if (annotation != null) {
                                Class eventType = parameterTypes[0];
                                HashMap anyMethods = state.anyMethodByEventType;
                                // The first method for an event type is stored as is. When a
                                // second appears, the first is rechecked by signature and replaced
                                // by the state object as a marker, so after that only the new
                                // methods are checked.
                                Object existing = anyMethods.put(eventType, method);
                                boolean add;
                                if (existing == null) {
                                    add = true;
                                } else {
                                    if (existing instanceof Method) {
                                        if (!state.checkAddWithMethodSignature((Method) existing, eventType)) {
                                            throw new IllegalStateException();
                                        }
                                        anyMethods.put(eventType, state);
                                    }
                                    add = state.checkAddWithMethodSignature(method, eventType);
                                }
                                if (add) {
                                    ThreadMode mode = annotation.threadMode();
                                    state.subscriberMethods.add(new SubscriberMethod(method, eventType, mode, annotation.priority(), annotation.sticky()));
                                }
                            }
                        }
                    }
                }
                if (!state.skipSuperClasses) {
                    String name = (state.clazz = state.clazz.getSuperclass()).getName();
                    // The walk stops at the first class from java., javax., android. or androidx.;
                    // those classes are never scanned.
                    if (!name.startsWith("java.") && !name.startsWith("javax.") && !name.startsWith("android.")
                            && !name.startsWith("androidx.")) {
                        continue;
                    }
                }
                state.clazz = null;
            }
            ArrayList found = SubscriberMethodFinder.getMethodsAndRelease(state);
            list = found;
            // A subscriber without @Subscribe methods is rejected and not cached. This class has
            // rackerReplace, which passes every check, so the list is never empty here.
            if (found.isEmpty()) {
                throw new EventBusException("Subscriber " + subscriberClass
                        + " and its super classes have no public methods with the @Subscribe annotation");
            }
            cache.put(subscriberClass, list);
        }
        // Subscriptions are added under the bus lock, the same lock onDestroy takes.
        synchronized (bus) {
            for (SubscriberMethod subscriberMethod : (List<SubscriberMethod>) list) {
                bus.subscribe(this, subscriberMethod);
            }
        }
        super.onCreate(bundle);
    }

    /**
     * Removes every subscription this fragment holds before the base onDestroy; unregistering when
     * not registered only logs a warning.
     */
    @Override
    public final void onDestroy() {
        // Unregister this fragment from bus events.
        EventBus bus = EventBus.getDefault();
        synchronized (bus) {
            List eventTypes = (List) bus.typesBySubscriber.get(this);
            if (eventTypes != null) {
                for (Class eventType : (List<Class>) eventTypes) {
                    List subscriptions = (List) bus.subscriptionsByEventType.get(eventType);
                    if (subscriptions != null) {
                        int size = subscriptions.size();
                        for (int index = 0; index < size; index++) {
                            Subscription subscription = (Subscription) subscriptions.get(index);
                            if (subscription.subscriber == this) {
                                subscription.active = false;
                                subscriptions.remove(index);
                                // Stepping index and size back keeps the loop on the element that
                                // moved into the removed slot.
                                index--;
                                size--;
                            }
                        }
                    }
                }
                bus.typesBySubscriber.remove(this);
            } else {
                bus.logger.log(Level.WARNING,
                        "Subscriber to unregister was not registered before: " + String.valueOf(getClass()));
            }
        }
        super.onDestroy();
    }

    /**
     * Swipe-to-refresh loads the sheets again; showSheets then clears the refreshing indicator.
     */
    @Override
    public final void onRefresh() {
        ((RackerActions) this.presenter).loadSheets();
    }

    /**
     * Delivered on the main thread. The presenter may be null at this point, and then the refresh
     * is skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rackerReplace(ReadEvent event) {
        PresenterBase current = this.presenter;
        if (current != null) {
            ((RackerActions) current).refreshSheets();
        }

    }

    @Override
    public final void loadData() {
        ((RackerActions) this.presenter).loadSheets();
    }

    /**
     * List mode pairs the list adapter with a linear layout; grid mode pairs the block adapter
     * with a three-column grid. Neither layout scrolls vertically. Any exception is swallowed, so
     * a failure here is silent.
     */
    public final void setupRecyclerLayout() {
        try {
            boolean listMode = XmRoot.getCheckRecyL();
            this.rackViews.setAdapter(listMode ? this.adapter : this.blockAdapter);
            LinearLayoutManager linearManager = new NonScrollingLinearLayoutManager(this.getContext());
            NonScrollingGridLayoutManager gridManager = new NonScrollingGridLayoutManager(this.getContext());
            this.rackViews.setLayoutManager(!listMode ? gridManager : linearManager);
        } catch (Exception ignored) {
        }
    }

    /**
     * With dp2Px(82) non-zero, the ratio is 0 only at scrollY 0. So scrollY 0 gives transparent,
     * and scrollY 10 gives white.
     */
    public final void updateBackgroundColor(int scrollY) {
        Resources resources;
        View background;
        int colorId;
        if ((float) scrollY / RoofInfos.dp2Px(82) == 0.0F) {
            background = this.rackBackColors;
            resources = this.getResources();
            colorId = R.color.transparent;
        } else {
            background = this.rackBackColors;
            resources = this.getResources();
            colorId = R.color.white;
        }

        background.setBackgroundColor(resources.getColor(colorId));
    }
}
