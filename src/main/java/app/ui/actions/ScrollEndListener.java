/*
 * Animator listener that turns the activity's page forward when an animation ends; start and
 * repeat events only pass through to the adapter.
 */
package app.ui.actions;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.sollenor.nicebook.activitys.XmActivity;
import com.sollenor.nicebook.bookdisplay.BaseDisplay;

public final class ScrollEndListener extends AnimatorListenerAdapter {
    public final XmActivity activity;
    public ScrollEndListener(XmActivity activity) { this.activity = activity; }

    @Override public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The displayer is read when the animation ends and may be null, in which case no page is
        // turned.
        BaseDisplay displayer = this.activity.pageDisplayer;
        if (null != displayer) {
            displayer.turnNext();
        }
    }

    @Override public final void onAnimationRepeat(Animator animation) { super.onAnimationRepeat(animation); }
    @Override public final void onAnimationStart(Animator animation) { super.onAnimationStart(animation); }
}
