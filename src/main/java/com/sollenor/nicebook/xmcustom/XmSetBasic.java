/*
 * A reader settings panel inflated from xmset_basic that looks up its child views and exposes them
 * as public fields, with a few helpers that change their state. The listener and activity fields
 * are only declared; nothing here sets or calls them. updateDayNightStyle reads XmRoot.getXmDan to
 * choose the text and icon of the day and night row, and it relies on initView having filled the
 * fields.
 */
package com.sollenor.nicebook.xmcustom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.activitys.XmActivity;
import com.sollenor.nicebook.normalkit.XmRoot;

public class XmSetBasic extends FrameLayout {
    /**
     * Declares no methods.
     */
    public interface BasicSettingListener {}

    public static final int DEFAULT_VALUE = 0;

    public BasicSettingListener basicListener;
    public AppCompatSeekBar seekBar;

    /**
     * initView fills all of these; any id missing from the layout leaves its field null.
     */
    public View audioItemView, darkStyleView, catItemView, viewSetItem, preBarView, brightBaseView, soleBaseView;
    public TextView darkStyleText, shangWordView, xiaWordView, audioCharNameView;
    public ImageView darkStyleIcon, redCoverView;
    public XmSetSpeed speedView;
    public XmSetBright brightView;
    public XmSetTarget targetView;
    public XmSetSpeed.Listener speedListener;
    public XmSetTarget.Listener targetListener;
    public XmSetMid.Listener midListener;
    public XmActivity activity;

    public XmSetBasic(Context context) {
        super(context);
        initView(context);
    }

    public XmSetBasic(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    public XmSetBasic(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView(context);
    }

    public final void updateDayNightStyle() {
        final boolean isNightMode = XmRoot.getXmDan();

        // When XmRoot.getXmDan returns true, the row shows the day_xm text with the xmsheet_brig
        // icon; otherwise it shows evening_xm with the moon icon.
        darkStyleText.setText(isNightMode ? R.string.day_xm : R.string.evening_xm);
        darkStyleIcon.setImageResource(isNightMode ? R.mipmap.xmsheet_brig : R.mipmap.xm_moon);
    }

    public final void setXiaWordEnabled(boolean enabled) {
        xiaWordView.setEnabled(enabled);
    }

    public final void showCharName(String currentSpeaker) {
        // The speaker label is made visible before it is filled, and nothing here hides it again.
        audioCharNameView.setVisibility(VISIBLE);
        audioCharNameView.setText(currentSpeaker);
    }

    /**
     * Each constructor calls this right after super, so the fields are set before any other method
     * here can run.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.xmset_basic, this);
        brightBaseView = findViewById(R.id.brightBase);
        catItemView = findViewById(R.id.catItem);
        darkStyleView = findViewById(R.id.darkStyleItem);
        audioItemView = findViewById(R.id.audioItem);
        viewSetItem = findViewById(R.id.xmViewSet);
        darkStyleText = findViewById(R.id.wordDarkStyle);
        darkStyleIcon = findViewById(R.id.picDarkStyle);
        redCoverView = findViewById(R.id.redCover);
        targetView = findViewById(R.id.xmSetTarget);
        soleBaseView = findViewById(R.id.soleBase);
        speedView = findViewById(R.id.xmSetSpeed);
        preBarView = findViewById(R.id.xmPreBar);
        audioCharNameView = findViewById(R.id.audioCharName);
        seekBar = findViewById(R.id.bookNowSb);
        shangWordView = findViewById(R.id.shangWord);
        xiaWordView = findViewById(R.id.xiaWord);
        brightView = findViewById(R.id.xmSetBright);
    }

    /**
     * Returns the seek bar found under bookNowSb.
     */
    public AppCompatSeekBar getSb() {
        return seekBar;
    }
}
