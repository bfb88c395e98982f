/*
 * Handles the info entry of a rack block's popup menu: it opens SituationActivity for the sheet's
 * id and base-sheet flag, using the anchor view's context, then closes the popup.
 */
package ui.listeners;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.sollenor.nicebook.activitys.SituationActivity;
import com.sollenor.nicebook.faritem.XmSheet;

public final class BlockSheetInfoClickListener implements View.OnClickListener{
	
	public final View anchor;
	public final XmSheet sheet;
	public final PopupWindow popup;
	
	@Override
	public final void onClick(final View v) {
		// The context comes from the anchor view the popup was shown against, not from the popup
		// content.
		Context context = anchor.getContext();
		SituationActivity.startSituation(context, sheet._id, sheet.isBaseSheet);
		popup.dismiss();
	}

	public BlockSheetInfoClickListener(View anchor, PopupWindow popup, XmSheet sheet){
		this.anchor = anchor;
		this.sheet = sheet;
		this.popup = popup;
	}
	
}
