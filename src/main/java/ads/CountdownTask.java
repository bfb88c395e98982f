/*
 * Refreshes a seconds countdown on a g instance, showing the remaining whole seconds in owner.g
 * until none remain, then swapping owner.g out for owner.h.
 */
package ads;

import android.view.View;

import com.tp.adx.sdk.ui.g;

public final class CountdownTask implements Runnable {

    public final g owner;

    public final int elapsedMillis;

    public CountdownTask(g owner, int elapsedMillis) {
        this.owner = owner;
        this.elapsedMillis = elapsedMillis;
    }

    @Override
    public final void run() {
        // Integer division truncates, e.g. m = 5 and elapsedMillis = 2300 give (6000 - 2300) /
        // 1000 = 3, shown as "3s".
        int delaySec = (owner.m + 1) * 1000 - elapsedMillis;
        delaySec = delaySec / 1000;
        if (delaySec > 0) {
            owner.g.setText(delaySec + "s");
        } else {
            owner.g.setVisibility(View.GONE);
            owner.h.setVisibility(View.VISIBLE);
        }
    }
}
