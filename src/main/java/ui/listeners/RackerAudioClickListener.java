/*
 * Plays a rack sheet's audio from its popup menu: the sheet is flagged as read, handed with the
 * fragment's activity to the shared AudioLife instance, and the popup is closed afterwards.
 */
package ui.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.sollenor.nicebook.adapters.RackerAdapter;
import com.sollenor.nicebook.faritem.XmSheet;
import com.sollenor.nicebook.normalkit.AudioLife;
import com.sollenor.nicebook.snippet.RackerFragment;

public final class RackerAudioClickListener implements View.OnClickListener{

	public final RackerAdapter adapter;
	public final XmSheet sheet;
	public final PopupWindow popup;

	@Override
	public final void onClick(final View v) {

		// Requires the adapter's listener to be a RackerFragment; otherwise this cast throws
		// ClassCastException.
		RackerFragment fragment = (RackerFragment) adapter.listener;
		XmSheet currentSheet = this.sheet;
		currentSheet.readed = true;
		AudioLife.getInstance().audioNeedPlay(currentSheet, fragment.getActivity());
		this.popup.dismiss();

	}

	public RackerAudioClickListener(RackerAdapter adapter,
			XmSheet sheet,
			int position,
			PopupWindow popup){
		this.adapter = adapter;
		this.sheet = sheet;
		this.popup = popup;
	}

}
