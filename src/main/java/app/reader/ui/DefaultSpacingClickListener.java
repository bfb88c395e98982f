/*
 * Applies one of two reader settings on click, chosen by mode. Mode 0 sets the line multiplier to
 * 1.0, word spacing to 1, selects spacing option 1 and refreshes the page. Any other mode selects
 * page-mode option 3, stores page mode 3 and calls applyPageMode.
 */
package app.reader.ui;

import android.view.View;

import com.sollenor.nicebook.normalkit.XmRoot;
import com.sollenor.nicebook.xmcustom.XmSetTarget;

/**
 * 默认间距点击监听器
 *
 */
public final class DefaultSpacingClickListener implements View.OnClickListener {
    public final int mode;
    public final XmSetTarget target;

    public DefaultSpacingClickListener(XmSetTarget target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                target.readArgu.setLineMultiplier(1.0F);
                XmRoot.setWordSpac(1);
                target.selectWordSpacing(1);
                target.listener.refreshPage();
                return;

            default:
                XmSetTarget xmSetTarget = target;
                xmSetTarget.selectPageMode(3);
                xmSetTarget.readArgu.setPageMode(3);
                xmSetTarget.listener.applyPageMode();
        }
    }
}
