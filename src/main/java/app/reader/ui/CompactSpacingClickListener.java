/*
 * Applies one of two reader settings on click, chosen by mode. Mode 0 sets the line multiplier to
 * 0.6, word spacing to 0, selects spacing option 0 and refreshes the page. Any other mode selects
 * page-mode option 2, stores page mode 1 and calls applyPageMode.
 */
package app.reader.ui;

import android.view.View;

import com.sollenor.nicebook.normalkit.XmRoot;
import com.sollenor.nicebook.xmcustom.XmSetTarget;

/**
 * 紧凑间距点击监听器
 *
 */
public final class CompactSpacingClickListener implements View.OnClickListener {
    public final int mode;
    public final XmSetTarget target;

    public CompactSpacingClickListener(XmSetTarget target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                target.readArgu.setLineMultiplier(0.6F);
                XmRoot.setWordSpac(0);
                target.selectWordSpacing(0);
                target.listener.refreshPage();
                return;

            default:
                XmSetTarget setTarget = target;
                setTarget.selectPageMode(2);
                setTarget.readArgu.setPageMode(1);
                setTarget.listener.applyPageMode();
        }
    }
}
