/*
 * Fills ChowkClassicFragment's pager and indicator fields from the inflated layout and sends taps
 * on the seek row to the fragment's click method.
 */
package com.sollenor.nicebook.snippet;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shuqinovel.controller.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ChowkClassicFragment_ViewBinding implements Unbinder {
	@UiThread
	public ChowkClassicFragment_ViewBinding(ChowkClassicFragment target, View source) {
		// findRequiredView fails when the id is absent from the layout, and the quoted text names
		// the field in that error; castView checks the view's type in the same way.
		target.chowkClassicViews = Utils.castView(Utils.findRequiredView(source, R.id.chowkClassicViews, "field 'chowkClassicViews'"), R.id.chowkClassicViews, "field 'chowkClassicViews'", ViewPager.class);
		target.chowkClassicPoints = Utils.castView(Utils.findRequiredView(source, R.id.chowkClassicPoints, "field 'chowkClassicPoints'"), R.id.chowkClassicPoints, "field 'chowkClassicPoints'", MagicIndicator.class);
		View view;
		view = Utils.findRequiredView(source, R.id.rowOfSeek, "method 'click'");
		rowOfSeekView = view;
		view.setOnClickListener(new SeekClickListener(target));
	}

	/**
	 * Leaves the fields and the click listener in place.
	 */
	@Override
	public void unbind() {
	}

	public final View rowOfSeekView;

	/**
	 * The debouncing base class drops taps that come in too quickly after an accepted one, then
	 * calls doClick for the rest.
	 */
	public static final class SeekClickListener extends DebouncingOnClickListener {
		public final ChowkClassicFragment target;
		public SeekClickListener(ChowkClassicFragment target) {
			super();
			this.target = target;
		}

		@Override
		public final void doClick(View source) {
			target.click(source);
		}
	}
}
