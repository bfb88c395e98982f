/*
 * Applies reading brightness from a seek bar. Each progress change saves the value and applies it,
 * and releasing the thumb turns off follow-system brightness and deselects its toggle view.
 */
package app.reader.ui;

import android.widget.SeekBar;

import com.sollenor.nicebook.xmcustom.XmSetBright;

/**
 * 亮度拖动条变化监听器
 *
 */
public final class BrightSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final XmSetBright bright;

    public BrightSeekBarListener(XmSetBright bright) {
        this.bright = bright;
    }

    @Override
    public final void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
        // fromUser is ignored, so programmatic progress changes also save and apply brightness.
        bright.readArgu.setLight(progress);
        bright.setBrightness(progress);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekbar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekbar) {
        bright.readArgu.setLightFollowSys(false);
        bright.sysBrighterView.setSelected(false);
    }
}
