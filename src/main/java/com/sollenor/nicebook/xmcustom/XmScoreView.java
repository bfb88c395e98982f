/*
 * A small layout inflated from xmscore_view that shows two texts, a score and a second score line,
 * both set together by setScoreText.
 */
package com.sollenor.nicebook.xmcustom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shuqinovel.controller.R;

public class XmScoreView extends RelativeLayout {
    public TextView scoreView;
    public TextView situScoreView;

    public XmScoreView(Context context) {
        this(context, null);
    }

    public XmScoreView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * The other constructors chain here, so inflation and view lookup happen once per instance.
     */
    public XmScoreView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.xmscore_view, this);
        scoreView = findViewById(R.id.xmScoreTv);
        situScoreView = findViewById(R.id.xmSituScore);
    }

    public void setRateScoreStar(float score) {

    }

    /**
     * Both views are overwritten on each call, and TextView shows a null argument as empty text.
     */
    public void setScoreText(String score, String situScore) {
        situScoreView.setText(situScore);
        scoreView.setText(score);
    }
}
