/*
 * Opens a rack block's sheet on tap: it marks the sheet as read and launches XmActivity for it
 * with the owning fragment's context.
 */
package ui.listeners;

import android.view.View;

import com.sollenor.nicebook.activitys.XmActivity;
import com.sollenor.nicebook.adapteritems.RackerView;
import com.sollenor.nicebook.adapters.RackerBlockAdapter;
import com.sollenor.nicebook.faritem.XmSheet;
import com.sollenor.nicebook.snippet.RackerFragment;

public final class RackerBlockClick implements View.OnClickListener{
	
	public final RackerBlockAdapter adapter;
	public final XmSheet sheet;
	public final RackerView racker;
	
	@Override
	public final void onClick(final View v) {
		// adapter.listener must be a RackerFragment, or this cast throws.
		RackerFragment fragment = (RackerFragment) this.adapter.listener;
		XmSheet currentSheet = this.sheet;
		// The read flag is set on the XmSheet instance passed to the constructor before launching,
		// so anything holding that same object sees it as read.
		currentSheet.readed = true;
		XmActivity.launch(fragment.getContext(), currentSheet);
	}
	
	public RackerBlockClick(int position, RackerView racker, RackerBlockAdapter adapter, XmSheet sheet){
		this.adapter = adapter;
		this.sheet = sheet;
		this.racker = racker;
	}
	
}
