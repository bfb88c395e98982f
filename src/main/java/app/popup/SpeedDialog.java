/*
 * A bottom dialog with a seek bar from 0 to 15 for the speech speed tag stored in XmRoot. The bar
 * starts at the stored tag. Releasing it saves the new tag and forwards it to callback. The close
 * view dismisses the dialog through MarkPopupClickListener action 1. The reset view restores 5
 * through SpeedResetClickListener.
 */
package app.popup;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.activitys.FragmentRefreshListener;
import com.sollenor.nicebook.normalkit.XmRoot;

import base.BaseDialog;

public final class SpeedDialog extends BaseDialog {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Must be set before the user touches the bar or the reset view. Both handlers cast it to
     * FragmentRefreshListener.
     */
    public Callback callback;

    private class SpeedBarListener implements SeekBar.OnSeekBarChangeListener {
        SpeedBarListener() {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Only the final position on release is used, so a drag from 3 to 9 saves and forwards
            // 9 once.
            int speedTag = seekBar.getProgress();
            XmRoot.setSpeedTag(speedTag);
            ((FragmentRefreshListener) callback).setSpeed(speedTag);
        }
    }

    public SpeedDialog(Context context) {
        super(context, R.style.XmShutter);
    }

    @Override
    public final void initView(View root) {
        final AppCompatSeekBar seekBar = root.findViewById(R.id.speedBar);
        // Sets the range to 0 to 15. setProgress then clamps any stored tag outside that range.
        seekBar.setMax(15);
        seekBar.setProgress(XmRoot.getSpeedTag());
        seekBar.setOnSeekBarChangeListener(new SpeedBarListener());
        View speedEnd = root.findViewById(R.id.removeTheSpeed);
        speedEnd.setOnClickListener(new MarkPopupClickListener(this,1));
        View speedBack = findViewById(R.id.speedTurnToStart);
        speedBack.setOnClickListener(new SpeedResetClickListener(this, seekBar));
    }

    @Override
    public final void initWindow() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(80);
            window.getAttributes().windowAnimations = R.style.XmPopupAni;
            window.setBackgroundDrawableResource(R.drawable.popup_base);
            window.setLayout(-1, -2);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.popup_speed;
    }

    public interface Callback {
        void setSpeed(int speed);
    }
}
