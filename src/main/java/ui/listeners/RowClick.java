/*
 * One click listener class serving two adapters: the constructor chosen sets kind, and onClick
 * uses kind to cast the adapter and payload back and forward the tap to that adapter's listener.
 */
package ui.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sollenor.nicebook.adapters.RowAdapter;
import com.sollenor.nicebook.adapters.WordAdapter;
import com.sollenor.nicebook.faritem.ChowtData;
import com.sollenor.nicebook.wordservice.serverword.ServerInfo;

public final class RowClick implements View.OnClickListener{
	
	/**
	 * 0 from the RowAdapter constructor, 1 from the WordAdapter one; onClick treats any value
	 * other than 0 as the WordAdapter case.
	 */
	public final int kind;
	public final RecyclerView.Adapter adapter;
	/**
	 * Held as Object, so its real type is known only through kind: ChowtData when kind is 0,
	 * ServerInfo otherwise.
	 */
	public final Object payload;
	public final int position;

	@Override
	public final void onClick(View v) {
		// kind 0: RowAdapter with ChowtData, otherwise WordAdapter with ServerInfo
		switch(kind){
		case 0:
			((RowAdapter) adapter).listener.onRowClick(((ChowtData) payload), position);
			return;
		// The argument order differs between the two callbacks: onItemClick takes the position
		// first, onRowClick takes it last.
		default:
			((WordAdapter) adapter).listener.onItemClick(position, ((ServerInfo) payload));
			return;
		}
	}
	
	public RowClick(RowAdapter adapter, ChowtData payload, int position){
		this.kind = 0;
		this.adapter = adapter;
		this.payload = payload;
		this.position = position;
	}

	public RowClick(WordAdapter adapter, int position, ServerInfo serverInfo){
		this.kind = 1;
		this.adapter = adapter;
		this.position = position;
		this.payload = serverInfo;
	}
}
