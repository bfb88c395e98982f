/*
 * Restores the default speech speed tag of 5 in a single click. The value is saved in XmRoot,
 * passed to the SpeedDialog's callback, and shown on the bar.
 */
package app.popup;

import android.view.View;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.sollenor.nicebook.activitys.FragmentRefreshListener;
import com.sollenor.nicebook.normalkit.XmRoot;

public final class SpeedResetClickListener implements View.OnClickListener {
    public final SpeedDialog dialog;
    public final AppCompatSeekBar speedBar;

    public SpeedResetClickListener(SpeedDialog speedDialog, AppCompatSeekBar appCompatSeekBar) {
        this.dialog = speedDialog;
        this.speedBar = appCompatSeekBar;
    }

    @Override
    public final void onClick(View view) {
        // 恢复默认语速
        SpeedDialog speedDialog = this.dialog;
        XmRoot.setSpeedTag(5);
        ((FragmentRefreshListener) speedDialog.callback).setSpeed(5);
        // Moving the bar in code does not fire onStopTrackingTouch, so the value is not saved or
        // forwarded a second time.
        this.speedBar.setProgress(5);
    }
}
