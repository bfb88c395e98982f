/*
 * Builds the main reading-settings panel and shows the saved settings from SheetReadArgu and
 * XmRoot: page mode, paper background color, text size, word spacing and the key-turn toggle.
 * initView inflates the layout and hands each tappable view to a click listener object created
 * with this panel and an integer code; those listeners carry out the actions. selectPageMode and
 * selectWordSpacing each clear all four options of a group and then mark at most one. Server word
 * data is loaded off the main thread and delivered to a TargetServerDataObserver, and Listener
 * lets a host receive page-mode, refresh, auto-scroll and theme callbacks.
 */
package com.sollenor.nicebook.xmcustom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.activitys.CallbackClickListener;
import com.sollenor.nicebook.activitys.DispatchClickListener;
import com.sollenor.nicebook.adapters.TargetColorAdapter;
import com.sollenor.nicebook.bookengine.SheetReadArgu;
import com.sollenor.nicebook.normalkit.XmFar;
import com.sollenor.nicebook.normalkit.XmRoot;
import com.sollenor.nicebook.wordservice.serverword.ServerInfo;

import app.popup.ClickHandler;
import app.popup.MarkPopupClickListener;
import app.popup.MenuClickListener;
import app.popup.PopupActionListener;
import app.popup.ReadSettingsClickListener;

import app.reader.ui.CompactSpacingClickListener;
import app.reader.ui.DefaultSpacingClickListener;
import app.reader.ui.SpacingKeyTurnClickListener;
import app.reader.ui.TargetServerDataObserver;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

public class XmSetTarget extends FrameLayout implements TargetColorAdapter.OnColorSelectListener {

    /**
     * Used as the zero pixel offset when scrolling the color list to the saved color.
     */
    public static final int DEFAULT_VALUE = 0;

    public XmSetTarget(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public XmSetTarget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public XmSetTarget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Initialized right after super() returns, so this field and the lists below exist before the
     * constructor body runs initView.
     */
    public final SheetReadArgu readArgu = SheetReadArgu.getInstance();
    /**
     * Raw list of the paper background colors. The adapter receives this same list object, not a
     * copy, so its positions equal the indexes passed to getPaperBgs.
     */
    public final ArrayList paperBgs = new ArrayList();
    public TargetColorAdapter colorAdapter;
    public View spaceFirstView;
    public View spaceSecondView;
    public View spaceThirdView;
    public View spaceFourthView;
    public TextView firstPicView;
    public TextView secondPicView;
    public TextView thirdPicView;
    public TextView fourthPicView;
    public RecyclerView colorList;
    public TextView lengthText;
    public View systemWordView;
    public View audioModifierView;
    public List<ServerInfo> serverInfos = new ArrayList<>();

    //Perform initialization operations
    public final void initView(Context context) {
        //Collect the eight paper background colors
        paperBgs.clear();
        // Position i of the list holds color i. This lets the saved read color serve as both the
        // scroll position and the adapter selection below.
        for (int i = 0; i < 8; i++) {
            paperBgs.add(readArgu.getPaperBgs(i, getContext()));
        }
        View baseView = LayoutInflater.from(context).inflate(R.layout.xmset_target, this);
        //Page mode options
        firstPicView = baseView.findViewById(R.id.xmTargetPicO);
        // The integer passed to each listener picks its action. The same classes reappear below
        // with other codes; for example, CompactSpacingClickListener takes 1 here and 0 for the
        // first spacing option.
        firstPicView.setOnClickListener(new MenuClickListener(this, 6));

        secondPicView = baseView.findViewById(R.id.xmTargetPicT);
        secondPicView.setOnClickListener(new DispatchClickListener(this, 8));

        thirdPicView = baseView.findViewById(R.id.xmTargetPicR);
        thirdPicView.setOnClickListener(new CompactSpacingClickListener(this, 1));

        fourthPicView = baseView.findViewById(R.id.xmTargetPicF);
        fourthPicView.setOnClickListener(new DefaultSpacingClickListener(this, 1));

        //Select the option of the saved page mode; modes 1 and 2 map to options 2 and 1
        switch (readArgu.getPageMode()) {
            case 0:
                selectPageMode(0);
                break;
            case 1:
                selectPageMode(2);
                break;
            case 2:
                selectPageMode(1);
                break;
            case 3:
                selectPageMode(3);
                break;
            // An unknown saved mode falls back to the first option, as mode 0 does.
            default:
                selectPageMode(0);
        }
        //Background color list
        colorList = baseView.findViewById(R.id.xmTargetColorList);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);

        //Scroll to the saved background color
        manager.scrollToPositionWithOffset(readArgu.getReadColor(), DEFAULT_VALUE);
        // The scroll request is made before the manager is attached. It takes effect when the list
        // next lays out, placing the saved color at the start edge.
        colorList.setLayoutManager(manager);

        colorAdapter = new TargetColorAdapter(this);
        colorAdapter.colors = paperBgs;
        colorAdapter.notifyDataSetChanged();
        colorList.setAdapter(colorAdapter);
        //Background color processing
        int readColor = readArgu.getReadColor();
        // Marks the saved color index as selected in the adapter.
        colorAdapter.selectColor(readColor);
        readArgu.setReadColor(readColor);

        // attachWords runs on the io scheduler and its result is observed on the main thread, so
        // TargetServerDataObserver, which is given this panel, can update views. The result
        // arrives after initView has returned.
        XmFar.getXmFar().attachWords()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TargetServerDataObserver(this));

        lengthText = baseView.findViewById(R.id.wordXmLen);
        // Shows the saved text size as a plain number.
        lengthText.setText(String.valueOf(readArgu.getTextSize()));


        // This view, the decline view and systemWord pass codes 5, 5 and 4 to their listeners; the
        // number chooses the action inside each listener class.
        TextView markView = baseView.findViewById(R.id.wordXmTotal);
        markView.setOnClickListener(new MarkPopupClickListener(this, 5));

        TextView declineView = baseView.findViewById(R.id.wordXmDecline);
        declineView.setOnClickListener(new CallbackClickListener(this, 5));

        systemWordView = baseView.findViewById(R.id.systemWord);
        systemWordView.setOnClickListener(new ReadSettingsClickListener(this, 4));

        //Word space processing
        spaceFirstView = baseView.findViewById(R.id.wordSpcaeO);
        spaceFirstView.setOnClickListener(new CompactSpacingClickListener(this, 0));

        spaceSecondView = baseView.findViewById(R.id.wordSpcaeT);
        spaceSecondView.setOnClickListener(new DefaultSpacingClickListener(this, 0));

        spaceThirdView = baseView.findViewById(R.id.wordSpcaeR);
        // SpacingKeyTurnClickListener gets code 0 here for the third spacing option and code 1
        // below for the key-turn toggle.
        spaceThirdView.setOnClickListener(new SpacingKeyTurnClickListener(this, 0));

        spaceFourthView = baseView.findViewById(R.id.wordSpcaeF);
        spaceFourthView.setOnClickListener(new PopupActionListener(this, 5));

        //Select the saved word spacing
        selectWordSpacing(XmRoot.getWordSpac());

        TextView speedView = baseView.findViewById(R.id.wordXmSpeed);
        speedView.setOnClickListener(new ClickHandler(this, 5));

        audioModifierView = baseView.findViewById(R.id.audioModifier);
        // The selected state mirrors whether key turning is on.
        audioModifierView.setSelected(readArgu.getCanKeyTurn());
        audioModifierView.setOnClickListener(new SpacingKeyTurnClickListener(this, 1));
    }

    // set the selected word spacing state
    public final void selectWordSpacing(int value) {
        // Clearing all four first leaves exactly one selected for values 0 to 3. Any other value
        // leaves none selected, because pointView then stays null.
        spaceFirstView.setSelected(false);
        spaceSecondView.setSelected(false);
        spaceThirdView.setSelected(false);
        spaceFourthView.setSelected(false);
        View pointView = null;
        switch (value) {
            case 0:
                pointView = spaceFirstView;
                break;
            case 1:
                pointView = spaceSecondView;
                break;
            case 2:
                pointView = spaceThirdView;
                break;
            case 3:
                pointView = spaceFourthView;
                break;
            default:
        }
        if (pointView != null) {
            pointView.setSelected(true);
        }
    }


    //Select the page mode option
    public final void selectPageMode(int position) {
        // Uses the same clear-then-select pattern as selectWordSpacing.
        firstPicView.setSelected(false);
        secondPicView.setSelected(false);
        thirdPicView.setSelected(false);
        fourthPicView.setSelected(false);
        TextView pointView = null;
        switch (position) {
            case 0:
                pointView = firstPicView;
                break;
            case 1:
                pointView = secondPicView;
                break;
            case 2:
                pointView = thirdPicView;
                break;
            case 3:
                pointView = fourthPicView;
                break;
            default:
                // Returns after clearing, so an out-of-range position leaves every option
                // unselected and setSelected is never reached with null.
                return;
        }
        pointView.setSelected(true);
    }

    public void setXmSetTargetListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Null until setXmSetTargetListener is called.
     */
    public Listener listener;

    /**
     * Host callbacks: implementers must provide applyPageMode and refreshPage, while the two
     * default methods do nothing unless overridden.
     */
    public interface Listener {
        void applyPageMode();

        void refreshPage();

        default void startAutoScrollFromMenu() {
        }

        default void onThemeChanged() {
        }
    } //Callback interface
}
