/*
 * Opens SituationActivity for a search result sheet when its row is tapped, passing the sheet's id
 * as the AUTHOR_SITUATION extra and starting it from the search activity that owns the adapter.
 */
package ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.sollenor.nicebook.activitys.SeekActivity;
import com.sollenor.nicebook.activitys.SituationActivity;
import com.sollenor.nicebook.adapters.SeekPonsAdapter;
import com.sollenor.nicebook.faritem.ChowkSheet;

public final class PonsClick implements View.OnClickListener{
	
	public final SeekPonsAdapter adapter;
	public final ChowkSheet sheet;
	
	@Override
	public final void onClick(final View v) {
		// The adapter's listener must be a SeekActivity, which serves as the Context for the
		// intent; any other type throws ClassCastException.
		Context context = (SeekActivity) adapter.listener;
		String id = this.sheet._id;
		Intent intent = new Intent(context, SituationActivity.class);
		intent.putExtra("AUTHOR_SITUATION", id);
		context.startActivity(intent);
	}

	public PonsClick(SeekPonsAdapter adapter, ChowkSheet sheet, int position){
		this.adapter = adapter;
		this.sheet = sheet;
	}
	
}
