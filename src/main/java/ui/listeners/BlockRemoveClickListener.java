/*
 * Handles the remove entry of a rack block's popup menu by handing the sheet to the owning
 * RackerFragment's confirmMoveToTrash and then dismissing the popup.
 */
package ui.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.sollenor.nicebook.adapters.RackerBlockAdapter;
import com.sollenor.nicebook.faritem.XmSheet;
import com.sollenor.nicebook.snippet.RackerFragment;

public final class BlockRemoveClickListener implements View.OnClickListener{
	
	public final RackerBlockAdapter adapter;
	public final XmSheet sheet;
	public final PopupWindow popup;
	
	@Override
	public final void onClick(final View v) {
		((RackerFragment) adapter.listener).confirmMoveToTrash(sheet);
		// The popup is dismissed once confirmMoveToTrash returns, whatever that call goes on to
		// show.
		popup.dismiss();
	}

	public BlockRemoveClickListener(RackerBlockAdapter adapter, XmSheet sheet, PopupWindow popup){
		this.adapter = adapter;
		this.sheet = sheet;
		this.popup = popup;
	}
	
}
