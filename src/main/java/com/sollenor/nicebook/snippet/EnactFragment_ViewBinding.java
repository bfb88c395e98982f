/*
 * Connects EnactFragment to its layout: six rows are found, cast and stored in the fragment's
 * fields, while enactXmUrl, enactContact and enactScore are only kept here. Each of the nine views
 * gets its own debouncing listener, and all of them forward to the fragment's single click method,
 * which branches on the view id. Views are looked up in declaration order, so the first id missing
 * from the layout stops the binding there.
 */
package com.sollenor.nicebook.snippet;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.xmcustom.XmEntact;

public class EnactFragment_ViewBinding implements Unbinder {
	@UiThread
	public EnactFragment_ViewBinding(EnactFragment target, View source) {
		View view;
		// The quoted text names both uses of the view and appears in the error raised if the id is
		// missing; castView then checks the type.
		view = Utils.findRequiredView(source, R.id.enactXb, "field 'enactXb' and method 'click'");
		target.enactXb = Utils.castView(view, R.id.enactXb, "field 'enactXb'", XmEntact.class);
		enactXbView = view;
		view.setOnClickListener(new XbClickListener(target));
		view = Utils.findRequiredView(source, R.id.enactGuage, "field 'enactGuage' and method 'click'");
		target.enactGuage = Utils.castView(view, R.id.enactGuage, "field 'enactGuage'", XmEntact.class);
		enactGuageView = view;
		view.setOnClickListener(new GuageClickListener(target));
		view = Utils.findRequiredView(source, R.id.enactDaN, "field 'enactDaN' and method 'click'");
		// enactDaN is the one row cast to ImageView; the other fields expect XmEntact.
		target.enactDaN = Utils.castView(view, R.id.enactDaN, "field 'enactDaN'", ImageView.class);
		enactDaNView = view;
		view.setOnClickListener(new DaNClickListener(target));
		view = Utils.findRequiredView(source, R.id.enactSweep, "field 'enactSweep' and method 'click'");
		target.enactSweep = Utils.castView(view, R.id.enactSweep, "field 'enactSweep'", XmEntact.class);
		enactSweepView = view;
		view.setOnClickListener(new SweepClickListener(target));
		view = Utils.findRequiredView(source, R.id.enactLaunch, "field 'enactLaunch' and method 'click'");
		target.enactLaunch = Utils.castView(view, R.id.enactLaunch, "field 'enactLaunch'", XmEntact.class);
		enactLaunchView = view;
		view.setOnClickListener(new LaunchClickListener(target));
		view = Utils.findRequiredView(source, R.id.enactUpFind, "field 'enactUpFind' and method 'click'");
		target.enactUpFind = Utils.castView(view, R.id.enactUpFind, "field 'enactUpFind'", XmEntact.class);
		enactUpFindView = view;
		view.setOnClickListener(new UpFindClickListener(target));
		// These three rows have no fragment field, since click only needs their ids.
		view = Utils.findRequiredView(source, R.id.enactXmUrl, "method 'click'");
		enactXmUrlView = view;
		view.setOnClickListener(new XmUrlClickListener(target));
		view = Utils.findRequiredView(source, R.id.enactContact, "method 'click'");
		enactContactView = view;
		view.setOnClickListener(new ContactClickListener(target));
		view = Utils.findRequiredView(source, R.id.enactScore, "method 'click'");
		enactScoreView = view;
		view.setOnClickListener(new ScoreClickListener(target));
	}

	/**
	 * Empty, so after unbind the fragment fields and the listeners still refer to the views.
	 */
	@Override
	public void unbind() {
	}

	/**
	 * These keep references to every view that was given a click listener.
	 */
	public final View enactXbView;

	public final View enactGuageView;

	public final View enactDaNView;

	public final View enactSweepView;

	public final View enactLaunchView;

	public final View enactUpFindView;

	public final View enactXmUrlView;

	public final View enactContactView;

	public final View enactScoreView;

	/**
	 * Each listener class below differs only in name: it holds the fragment and forwards accepted
	 * taps to click, and the base class drops taps that follow an accepted one too quickly.
	 */
	public static final class XbClickListener extends DebouncingOnClickListener {
		public final EnactFragment target;
		public XbClickListener(EnactFragment target) {
			super();
			this.target = target;
		}

		@Override
		public final void doClick(View source) {
			target.click(source);
		}
	}

	public static final class GuageClickListener extends DebouncingOnClickListener {
		public final EnactFragment target;
		public GuageClickListener(EnactFragment target) {
			super();
			this.target = target;
		}

		@Override
		public final void doClick(View source) {
			target.click(source);
		}
	}

	/**
	 * Taps here toggle the stored flag in click and return without a dialog.
	 */
	public static final class DaNClickListener extends DebouncingOnClickListener {
		public final EnactFragment target;
		public DaNClickListener(EnactFragment target) {
			super();
			this.target = target;
		}

		@Override
		public final void doClick(View source) {
			target.click(source);
		}
	}

	/**
	 * Taps here open a confirmation before files are removed.
	 */
	public static final class SweepClickListener extends DebouncingOnClickListener {
		public final EnactFragment target;
		public SweepClickListener(EnactFragment target) {
			super();
			this.target = target;
		}

		@Override
		public final void doClick(View source) {
			target.click(source);
		}
	}

	/**
	 * Taps here ask the widget manager to pin a widget on API 26 and later.
	 */
	public static final class LaunchClickListener extends DebouncingOnClickListener {
		public final EnactFragment target;
		public LaunchClickListener(EnactFragment target) {
			super();
			this.target = target;
		}

		@Override
		public final void doClick(View source) {
			target.click(source);
		}
	}

	/**
	 * Taps here lead to ReplaceDoneDialog or a toast, depending on XmRoot.getReplaceApp().
	 */
	public static final class UpFindClickListener extends DebouncingOnClickListener {
		public final EnactFragment target;
		public UpFindClickListener(EnactFragment target) {
			super();
			this.target = target;
		}

		@Override
		public final void doClick(View source) {
			target.click(source);
		}
	}

	/**
	 * Taps here open the website through MainActivity with ACTION_VIEW.
	 */
	public static final class XmUrlClickListener extends DebouncingOnClickListener {
		public final EnactFragment target;
		public XmUrlClickListener(EnactFragment target) {
			super();
			this.target = target;
		}

		@Override
		public final void doClick(View source) {
			target.click(source);
		}
	}

	/**
	 * Taps here start a mail chooser.
	 */
	public static final class ContactClickListener extends DebouncingOnClickListener {
		public final EnactFragment target;
		public ContactClickListener(EnactFragment target) {
			super();
			this.target = target;
		}

		@Override
		public final void doClick(View source) {
			target.click(source);
		}
	}

	/**
	 * Taps here show ScoreDialog with the fragment as its listener.
	 */
	public static final class ScoreClickListener extends DebouncingOnClickListener {
		public final EnactFragment target;
		public ScoreClickListener(EnactFragment target) {
			super();
			this.target = target;
		}

		@Override
		public final void doClick(View source) {
			target.click(source);
		}
	}
}
