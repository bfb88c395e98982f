/*
 * Holds a View weakly, so it can still be garbage-collected.
 */
package app.ref;

import android.view.View;

import java.lang.ref.WeakReference;

public final class ViewRef extends WeakReference<View> {
    public ViewRef(View view) {
        super(view);
    }
}
