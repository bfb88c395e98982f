/*
 * A clickable panel: initView inflates its layout and hands clicks on the basexmSetFst view to a
 * ClickHandler built with this panel and code 4. The Listener interface declares no methods, so
 * setXmSetFstListener only stores the reference.
 */
package com.sollenor.nicebook.xmcustom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.shuqinovel.controller.R;

import app.popup.ClickHandler;

public class XmSetFst extends FrameLayout {
    public View baseView;
    public Listener listener;

    public XmSetFst(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public XmSetFst(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public XmSetFst(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * initialize this view
     */
    public final void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.xmset_fst, this);
        // The click handler goes on this inner view from the layout, not on this FrameLayout
        // itself.
        baseView = rootView.findViewById(R.id.basexmSetFst);

        baseView.setOnClickListener(new ClickHandler(this, 4));
    }

    public interface Listener {

    }

    public void setXmSetFstListener(Listener listener) {
        this.listener = listener;
    }
}
