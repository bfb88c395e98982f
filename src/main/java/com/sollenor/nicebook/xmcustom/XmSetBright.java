/*
 * Builds the brightness panel. initView inflates the layout, sets the seek bar from the saved
 * light level and wires it to a BrightSeekBarListener, sets a switch from XmRoot.getSeeTag(), and
 * marks the sysBrighter view selected when the light follows the system setting. Click handlers
 * for the brokenSee and sysBrighter views receive this panel with codes 4 and 3. setBrightness
 * writes a level onto the window of the activity field, which the caller has to assign first.
 */
package com.sollenor.nicebook.xmcustom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.kyleduo.switchbutton.SwitchButton;
import com.shuqinovel.controller.R;
import com.sollenor.nicebook.activitys.CallbackClickListener;
import com.sollenor.nicebook.activitys.XmActivity;
import com.sollenor.nicebook.bookengine.SheetReadArgu;
import com.sollenor.nicebook.normalkit.XmRoot;

import app.popup.ReadSettingsClickListener;

import app.reader.ui.BrightSeekBarListener;

public class XmSetBright extends FrameLayout {

    public XmSetBright(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public XmSetBright(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public XmSetBright(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public static final int DEFAULT_VALUE = 0;
    /**
     * Not set anywhere in this class. setBrightness dereferences it, so it must be assigned before
     * that call or a NullPointerException follows.
     */
    public XmActivity activity;
    public AppCompatSeekBar brightnessBar;
    /**
     * Field initializers run right after super() returns, so this is ready when the constructor
     * body calls initView.
     */
    public final SheetReadArgu readArgu = SheetReadArgu.getInstance();
    public View brokenSeeView;
    public SwitchButton switchButton;
    public TextView sysBrighterView;

    public final void initView(Context context) {
        View baseView = LayoutInflater.from(context).inflate(R.layout.xmset_bright, this);
        brightnessBar = baseView.findViewById(R.id.brightSb);

        brightnessBar.setProgress(readArgu.getLight());
        brightnessBar.setOnSeekBarChangeListener(new BrightSeekBarListener(this));

        switchButton = baseView.findViewById(R.id.switchButtonXm);
        brokenSeeView = baseView.findViewById(R.id.brokenSee);

        switchButton.setChecked(XmRoot.getSeeTag());
        brokenSeeView.setOnClickListener(new CallbackClickListener(this, 4));

        sysBrighterView = baseView.findViewById(R.id.sysBrighter);
        sysBrighterView.setSelected(readArgu.getLightFollowSys());
        sysBrighterView.setOnClickListener(new ReadSettingsClickListener(this, 3));
    }


    /**
     * Applies the given brightness level to the activity window
     *
     * @param level Bright level
     */
    public final void setBrightness(int level) {// 重点注意：亮度级别取值区间为[1, 255]，而非[0,255]
        if (level < 1) {
            level = 1;
        }
        WindowManager.LayoutParams layout = activity.getWindow().getAttributes();
        // Maps the level to the window's 0..1 brightness fraction: 255 gives 1.0 and 128 about
        // 0.502. A level of 0 is first raised to 1, giving about 0.0039 instead of 0.
        layout.screenBrightness = level * 1.0f / 255;
        activity.getWindow().setAttributes(layout);
    }
}
