/*
 * Inflates the audio_menu layout into itself, converts its offset from dp to pixels and attaches a
 * MenuDragListener to the inflated menu base view. The shorter constructors chain to the
 * three-argument one, so every construction path runs this setup.
 */
package com.sollenor.nicebook.thirdview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.shuqinovel.controller.R;

public class ChowkAudioMenu extends RelativeLayout {

    public static final int DEFAULT_STATE  = 0x00;
    public final View audioMenuBase;
    public int leftPad;
    public int topPad;
    /**
     * Starts as -6 in dp and is replaced with pixels by the constructor. With density 2.0 it
     * becomes (int)(0.5 - 12) = -11, because the cast truncates toward zero.
     */
    public int offsetPx = -6;
    // the last raw touch point while the bubble is dragged
    public int lastX;
    public int lastY;

    public ChowkAudioMenu(Context context) {
        this(context, null);
    }

    public ChowkAudioMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChowkAudioMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.audio_menu, this);
        audioMenuBase = findViewById(R.id.audioMenuBase);
        // -6dp converted to pixels
        offsetPx = (int) (0.5f + offsetPx * context.getResources().getDisplayMetrics().density);
        // The listener sits on the inner base view, not on this layout.
        audioMenuBase.setOnTouchListener(new MenuDragListener(this));
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

}
