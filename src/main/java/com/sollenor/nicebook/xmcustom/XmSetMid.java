/*
 * A panel whose initView inflates the xm_mid layout, keeps its text and title views, and sends
 * clicks on the midFinish view to a MenuClickListener created with this panel and code 5.
 * setColors recolors the panel afterwards. setXmSetMidListener only stores a Listener, which
 * declares no methods.
 */
package com.sollenor.nicebook.xmcustom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.shuqinovel.controller.R;

import app.popup.MenuClickListener;

public class XmSetMid extends FrameLayout {

    public XmSetMid(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public XmSetMid(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public XmSetMid(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public View finishView;
    public TextView textView;
    public View descTitleView;
    public Listener listener;

    /**
     * initialize this layout's view
     */
    public final void initView(Context context) {
        View baseView = LayoutInflater.from(context).inflate(R.layout.xm_mid, this);

        finishView = baseView.findViewById(R.id.midFinish);
        finishView.setOnClickListener(new MenuClickListener(this, 5));

        textView = baseView.findViewById(R.id.midText);
        descTitleView = baseView.findViewById(R.id.midDescTit);
    }

    /**
     * SET the background color and text color
     *
     * @param bgColor   background color
     * @param textColor text color
     */
    public final void setColors(int bgColor, int textColor) {
        // Relies on initView having run, which every constructor does. The background goes to the
        // description title view, while the text color goes to the separate midText view.
        descTitleView.setBackgroundColor(bgColor);
        textView.setTextColor(textColor);
    }


    public interface Listener {

    }

    public void setXmSetMidListener(Listener listener) {
        this.listener = listener;
    }
}
