/*
 * Shows the long-press action popup for a rack block sheet. It inflates handler_racker into a
 * focusable wrap-content popup, places it beside the block's authorView using offsets from
 * UpsCorrector, labels the top entry from the sheet's current top state, and wires the top, info,
 * remove and audio entries to the Block listeners, each of which keeps the popup to dismiss it
 * after acting.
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
import com.sollenor.nicebook.adapters.RackerBlockAdapter;
import com.sollenor.nicebook.faritem.XmSheet;
import com.sollenor.nicebook.normalkit.UpsCorrector;
import com.sollenor.nicebook.normalkit.XmSheetMarkInstru;

public final class RackerBlockLongClick implements View.OnLongClickListener{
	
	public final RackerBlockAdapter adapter;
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
			popup.setTouchInterceptor(new RackTouchInterceptor(0));
			// With Gravity.TOP | Gravity.END, location[0] is the x offset from the right edge and
			// location[1] the y offset from the top.
			popup.showAtLocation(anchor, Gravity.TOP | Gravity.END, location[0], location[1]);
			TextView topView = content.findViewById(R.id.rackerSheetTop);
			// Read once here and handed to the top listener, so the label and the toggle it
			// performs agree while this popup is open.
			boolean isTopSheet = XmSheetMarkInstru.checkSheetIn(currentSheet);
			topView.setText(isTopSheet ? R.string.cancel_topsheet : R.string.home_tops);
			topView.setOnClickListener(new BlockTopSheetClickListener(adapter, currentSheet, isTopSheet, popup));
			content.findViewById(R.id.rackerInfo).setOnClickListener(new BlockSheetInfoClickListener(anchor, popup, currentSheet));
			content.findViewById(R.id.rackerRem).setOnClickListener(new BlockRemoveClickListener(adapter, currentSheet, popup));
			content.findViewById(R.id.rackerAudio).setOnClickListener(new BlockAudioClickListener(adapter, currentSheet, pos, popup));
		} catch (Exception e) {}
		return true;
	}

	public RackerBlockLongClick(int position, RackerView racker, RackerBlockAdapter adapter, XmSheet sheet){
		this.adapter = adapter;
		this.racker = racker;
		this.sheet = sheet;
		this.position = position;
	}
	
}
