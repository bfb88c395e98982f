/*
 * Builds the long-press popup for a rack sheet in the list adapter: handler_racker is inflated
 * into a focusable wrap-content popup, placed at the top-end offsets UpsCorrector computes from
 * the sheet's authorView, and its four entries are wired to the top, info, remove and audio
 * listeners. The popup is shown before those listeners are attached, and each of them keeps the
 * popup so it can dismiss it after its action.
 */
package ui.listeners;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.adapteritems.RackerView;
import com.sollenor.nicebook.adapters.RackerAdapter;
import com.sollenor.nicebook.faritem.XmSheet;
import com.sollenor.nicebook.normalkit.UpsCorrector;
import com.sollenor.nicebook.normalkit.XmSheetMarkInstru;

public final class RackerLongClick implements View.OnLongClickListener{
	
	public final RackerAdapter adapter;
	public final RackerView racker;
	public final XmSheet sheet;
	public final int position;
	
	@Override
	public final boolean onLongClick(final View v) {
		final XmSheet currentSheet = this.sheet;
		final int pos = position;
		View anchor = racker.authorView;
		try {
			// popup menu with top / info / remove / audio actions for the sheet
			View content = LayoutInflater.from(anchor.getContext()).inflate(R.layout.handler_racker, null);
			PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			int[] location = UpsCorrector.findIt(anchor, content);
			popup.setTouchable(true);
			// The pass-through interceptor returns false for each touch, leaving the popup to
			// handle it normally.
			popup.setTouchInterceptor(new TouchPassThroughListener());
			popup.showAtLocation(anchor, Gravity.TOP | Gravity.END, location[0], location[1]);
			TextView topView = content.findViewById(R.id.rackerSheetTop);
			boolean isTopSheet = XmSheetMarkInstru.checkSheetIn(currentSheet);
			// A sheet already on top gets the cancel label and otherwise the set-top label; the
			// same flag goes to the top listener, which applies its opposite.
			topView.setText(isTopSheet ? R.string.cancel_topsheet : R.string.home_tops);
			topView.setOnClickListener(new TopSheetClickListener(adapter, currentSheet, isTopSheet, popup));
			content.findViewById(R.id.rackerInfo).setOnClickListener(new SheetInfoClickListener(anchor, popup, currentSheet));
			content.findViewById(R.id.rackerRem).setOnClickListener(new RackerRemoveClickListener(adapter, currentSheet, popup));
			content.findViewById(R.id.rackerAudio).setOnClickListener(new RackerAudioClickListener(adapter, currentSheet, pos, popup));
		} catch (Exception e) {}
		return true;
	}

	public RackerLongClick(int position, RackerView racker, RackerAdapter adapter, XmSheet sheet){
		this.adapter = adapter;
		this.racker = racker;
		this.sheet = sheet;
		this.position = position;
	}
	
}
