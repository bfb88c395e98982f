/*
 * A row with a title, a score and one more text view. The constructor inflates xmsituation_item
 * and reads the score text from the XmEntact xeEnd attribute. The setXmSitautionRes overloads fill
 * the title and the singText view.
 */
package com.sollenor.nicebook.xmcustom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shuqinovel.controller.R;

public class XmSituationItem extends RelativeLayout {
  public TextView titleText;
  public TextView scoreText;
  public TextView singText;

  public XmSituationItem(Context context) {
    // Both shorter constructors chain to the three-argument one, so inflation and attribute
    // reading happen once per instance.
    this(context, null);
  }

  public XmSituationItem(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public XmSituationItem(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater.from(context).inflate(R.layout.xmsituation_item, this);

    titleText = findViewById(R.id.xmSituationTit);
    scoreText = findViewById(R.id.xmSituScore);
    singText = findViewById(R.id.xmSituationSing);


    // The score is read from the end attribute of XmEntact. When the view is built in code, attrs
    // is null, no value is found, and the score is blank.
    TypedArray array = context.getTheme().obtainStyledAttributes(attrs, com.shuqinovel.controller.R.styleable.XmEntact, 0, 0);
    try {
      String score = array.getString(R.styleable.XmEntact_xeEnd);

      scoreText.setText(score);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      // Recycled in finally so the TypedArray is returned even when reading the attribute throws.
      array.recycle();
    }
  }

  /**
   * The argument order is content first, title second.
   */
  public void setXmSitautionRes(String curSitautionCont, String curSituationTit) {
    titleText.setText(curSituationTit);
    singText.setText(curSitautionCont);
  }

  public void setXmSitautionRes(String[] resource) {
    // The array needs at least two entries: index 0 goes to singText and index 1 to the title. A
    // shorter array throws ArrayIndexOutOfBoundsException.
    singText.setText(resource[0]);
    titleText.setText(resource[1]);
  }
}
