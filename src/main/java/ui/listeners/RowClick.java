package ui.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sollenor.nicebook.adapters.RowAdapter;
import com.sollenor.nicebook.adapters.WordAdapter;
import com.sollenor.nicebook.faritem.ChowtData;
import com.sollenor.nicebook.wordservice.serverword.ServerInfo;

public final class RowClick implements View.OnClickListener{
	
	/**
	 * 0 takes the RowAdapter path. Any other value takes the WordAdapter path. Each constructor
	 * pairs its adapter with the matching payload type.
	 */
	public final int kind;
	public final RecyclerView.Adapter adapter;
	public final Object payload;
	public final int position;

	@Override
	public final void onClick(View v) {
		// kind 0: RowAdapter with ChowtData, otherwise WordAdapter with ServerInfo
		switch(kind){
		case 0:
			((RowAdapter) adapter).listener.onRowClick(((ChowtData) payload), position);
			return;
		default:
			((WordAdapter) adapter).listener.onItemClick(position, ((ServerInfo) payload));
			return;
		}
	}
	
	public RowClick(RowAdapter mAdapter, ChowtData mPayload, int p){
		this.kind = 0;
		this.adapter = mAdapter;
		this.payload = mPayload;
		this.position = p;
	}

	public RowClick(WordAdapter mAdapter, int p, ServerInfo pi){
		this.kind = 1;
		this.adapter = mAdapter;
		this.position = p;
		this.payload = pi;
	}
}
