/*
 * A row view inflated from xm_entact with a name, a trailing text and an arrow icon. Their content
 * comes from the xeName, xeEnd and xeIcon attributes at construction, or later through the three
 * setters.
 */
package com.sollenor.nicebook.xmcustom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.shuqinovel.controller.R;

public class XmEntact extends RelativeLayout {
    public TextView nameView;
    public TextView endView;
    public ImageView arrowView;

    public XmEntact(Context context) {
        // The shorter constructors chain to the three-argument one, so inflation and attribute
        // reading happen once per instance.
        this(context, null);
    }

    public XmEntact(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public XmEntact(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.xm_entact, this);
        nameView = findViewById(R.id.entactName);
        endView = findViewById(R.id.entactEnd);
        arrowView = findViewById(R.id.entactArrows);

        TypedArray ta =
                context.getTheme().obtainStyledAttributes(attributeSet, com.shuqinovel.controller.R.styleable.XmEntact, 0, 0);
        try {
            // Name and end default to 0, which the setters skip, so the layout's own text stays.
            int nameId = ta.getResourceId(R.styleable.XmEntact_xeName, 0);
            int endId = ta.getResourceId(R.styleable.XmEntact_xeEnd, 0);
            // The icon falls back to xmsear_arrowb rather than 0, so an arrow is set even when
            // xeIcon is absent.
            int arrow = ta.getResourceId(R.styleable.XmEntact_xeIcon, R.mipmap.xmsear_arrowb);
            setEntactName(nameId);
            setEntactEnd(endId);
            setEntactArro(arrow);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ta.recycle();
        }
    }

    public void setEntactArro(int resId) {
        // 0 means no resource, so the call is ignored instead of clearing the image.
        if (resId == 0) return;
        arrowView.setImageResource(resId);
    }

    public void setEntactEnd(@StringRes int resId) {
        if (resId == 0) return;
        endView.setText(resId);
    }

    public void setEntactName(@StringRes int resId) {
        if (resId == 0) return;
        nameView.setText(resId);
    }
}
