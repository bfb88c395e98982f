/*
 * Touch interceptor for rack block popups; for every mode it returns false, so each touch goes on
 * to the popup's own handling.
 */
package ui.listeners;

import android.view.MotionEvent;
import android.view.View;

public final class RackTouchInterceptor implements View.OnTouchListener{
	
	public final int mode;
	
	@Override
	public final boolean onTouch(View v, MotionEvent e) {
		// pass through target view
		switch(mode){
			case 0:
				return false;
			default:
				return false;
		}
	}
	
	public RackTouchInterceptor(int mode){
		this.mode = mode;
	}
}
