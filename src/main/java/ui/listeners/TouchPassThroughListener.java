/*
 * Returns false for every touch, so no event is consumed and each goes on to the view's normal
 * handling.
 */
package ui.listeners;

import android.view.MotionEvent;
import android.view.View;

public final class TouchPassThroughListener implements View.OnTouchListener{
	
	@Override
	public final boolean onTouch(View v, MotionEvent e) {
		// pass through target view
		return false;
	}
	
}
