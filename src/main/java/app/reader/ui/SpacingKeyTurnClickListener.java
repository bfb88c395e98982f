/*
 * Handles two reader settings on click, chosen by mode. Mode 0 sets the line multiplier to 2.0,
 * word spacing to 2, selects spacing option 2 and refreshes the page. Any other mode toggles key
 * turning.
 */
package app.reader.ui;

import android.view.View;

import com.sollenor.nicebook.bookengine.SheetReadArgu;
import com.sollenor.nicebook.normalkit.XmRoot;
import com.sollenor.nicebook.xmcustom.XmSetTarget;

/**
 * 间距键盘滚动点击监听器
 *
 */
public final class SpacingKeyTurnClickListener implements View.OnClickListener {

    public final int mode;
    public final XmSetTarget target;

    public SpacingKeyTurnClickListener(XmSetTarget target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                XmSetTarget spacingTarget = target;
                spacingTarget.readArgu.setLineMultiplier(2.0F);
                XmRoot.setWordSpac(2);
                spacingTarget.selectWordSpacing(2);
                spacingTarget.listener.refreshPage();
                return;

            default:
                SheetReadArgu readArgu = target.readArgu;
                // The current value is read once, and both the view and the setting receive its
                // negation; for example, true makes both false.
                boolean canKeyTurn = readArgu.getCanKeyTurn();
                target.audioModifierView.setSelected(!canKeyTurn);
                readArgu.setCanKeyTurn(!canKeyTurn);
                return;
        }

    }
}
