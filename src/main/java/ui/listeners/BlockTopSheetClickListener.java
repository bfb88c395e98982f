/*
 * Toggles the top mark of a sheet from a rack block's popup menu, then asks the rack fragment's
 * presenter to reload the local sheets and closes the popup.
 */
package ui.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.sollenor.nicebook.adapters.RackerBlockAdapter;
import com.sollenor.nicebook.faritem.XmSheet;
import com.sollenor.nicebook.normalkit.XmSheetMarkInstru;
import com.sollenor.nicebook.snippet.RackerFragment;

import app.contract.SheetContract;

public final class BlockTopSheetClickListener implements View.OnClickListener{
	
	public final RackerBlockAdapter adapter;
	public final XmSheet sheet;
	/**
	 * Top state captured when the popup was built; the click applies its opposite, so a sheet that
	 * was on top gets topSheet(sheet, false) and one that was not gets topSheet(sheet, true).
	 */
	public final boolean isTopSheet;
	public final PopupWindow popup;
	
	@Override
	public final void onClick(final View v) {
		// toggle the top mark, then reload the rack
		boolean makeTop = !this.isTopSheet;
		XmSheetMarkInstru.topSheet(sheet, makeTop);
		((SheetContract) ((RackerFragment) adapter.listener).presenter).loadLocalSheets();
		popup.dismiss();	
	}

	public BlockTopSheetClickListener(RackerBlockAdapter adapter, XmSheet sheet, boolean isTopSheet, PopupWindow popup){
		this.sheet = sheet;
		this.adapter = adapter;
		this.popup = popup;
		this.isTopSheet = isTopSheet;
	}
	
}
