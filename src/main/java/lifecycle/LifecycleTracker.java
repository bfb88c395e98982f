package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.sollenor.nicebook.XmAp;

/**
 * Counts the live activities in XmAp.activityCount and applies night mode and eye mode to each
 * activity as it resumes, so both overlays follow the user from screen to screen.
 */
public final class LifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public final XmAp app;

    public LifecycleTracker(XmAp app) {
        this.app = app;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Counted at creation and uncounted at destruction, so stopped activities still in the
        // back stack are included.
        app.activityCount++;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Applied on every resume, not only at creation, so a mode changed on another screen shows
        // here on return.
        app.applyDanMode(activity);
        app.applyEyeMode(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        app.activityCount--;
        // Removing the destroyed activity from both collections stops them from holding it after
        // it is gone.
        app.danViews.remove(activity);
        app.eyeViews.remove(activity);
    }
}
