/*
 * The auto-scroll speed panel. initView fills in a 0..100 seek bar from the saved auto-scroll
 * value and gives it a SpeedSeekBarListener, which saves the new value when a drag ends. Taps on
 * the speedOff view go to a DispatchClickListener with code 7. The stored Listener declares no
 * methods.
 */
package com.sollenor.nicebook.xmcustom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.activitys.DispatchClickListener;
import com.sollenor.nicebook.bookengine.SheetReadArgu;

public class XmSetSpeed extends FrameLayout {
    public Listener listener;

    public XmSetSpeed(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public XmSetSpeed(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public XmSetSpeed(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    public final void initView(Context context) {
        View baseView = LayoutInflater.from(context).inflate(R.layout.xmset_speed, this);
        AppCompatSeekBar speedBar = baseView.findViewById(R.id.speedXmBar);
        // The max is fixed before setProgress so the computed progress is measured against 100.
        speedBar.setMax(100);
        // A larger saved value gives lower progress: 10000 gives 100 - 20 = 80, and 25000 gives
        // 100 - 50 = 50.
        speedBar.setProgress(100 - (int) (SheetReadArgu.getInstance().getAutoScrollSpeed() / 50000f * 100f));
        speedBar.setOnSeekBarChangeListener(new SpeedSeekBarListener(this));

        View speedOFFView = baseView.findViewById(R.id.speedOff);
        speedOFFView.setOnClickListener(new DispatchClickListener(this, 7));
    }

    public interface Listener {

    }

    public void setXmSetSpeedListener(Listener listener) {
        this.listener = listener;
    }
}
