/*
 * Binds ChowkFragment's pager and indicator fields from the inflated layout and routes taps on the
 * goryDropDone row to the fragment's click method.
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

public class ChowkFragment_ViewBinding implements Unbinder {
	@UiThread
	public ChowkFragment_ViewBinding(ChowkFragment target, View source) {
		target.chowkVies = Utils.castView(Utils.findRequiredView(source, R.id.chowkVies, "field 'chowkVies'"), R.id.chowkVies, "field 'chowkVies'", ViewPager.class);
		target.chowkPoints = Utils.castView(Utils.findRequiredView(source, R.id.chowkPoints, "field 'chowkPoints'"), R.id.chowkPoints, "field 'chowkPoints'", MagicIndicator.class);
		View view;
		// The row is looked up only for its click, so it is kept here rather than in a fragment
		// field.
		view = Utils.findRequiredView(source, R.id.goryDropDone, "method 'click'");
		goryDropDoneView = view;
		view.setOnClickListener(new DoneClickListener(target));
	}

	/**
	 * Nothing is cleared here; the fragment's fields and the row's listener stay set.
	 */
	@Override
	public void unbind() {
	}

	public final View goryDropDoneView;

	/**
	 * Forwards each accepted tap to ChowkFragment.click; repeats that arrive too quickly are
	 * dropped by the base class.
	 */
	public static final class DoneClickListener extends DebouncingOnClickListener {
		public final ChowkFragment target;
		public DoneClickListener(ChowkFragment target) {
			super();
			this.target = target;
		}

		@Override
		public final void doClick(View source) {
			target.click(source);
		}
	}
}
