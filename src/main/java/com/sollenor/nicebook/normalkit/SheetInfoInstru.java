/*
 * Formats counts and scores as display strings. Each value is divided by 10,000 and kept to one
 * decimal, with labels taken from string resources.
 */
package com.sollenor.nicebook.normalkit;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.XmAp;

import java.text.DecimalFormat;

public class SheetInfoInstru {

    public static String[] separateMan(int man) {
        // The offset is added before scaling: 30000 becomes 150000, formatted as "15.0".
        man = man + 120000;
        return new String[] {new DecimalFormat("##0.0").format(man / 10000f), XmAp.getStringById(R.string.the_milin_man)};
    }

    public static String[] seeWordHole(int word) {
        int tenThousands = word / 10000;
        // From 10,000 up, the count is rounded to whole ten-thousands, so 25000 gives 2.5 + 0.5
        // and is shown as "3". Below that, the raw count is shown, and negatives are shown as 0.
        return tenThousands > 0 ? new String[] {String.valueOf((int) (word / 10000f + 0.5)), XmAp.getStringById(R.string.word_mil_of)}
                : new String[] {String.valueOf(word < 0 ? 0: word), XmAp.getStringById(R.string.zhe_wrods)};
    }

    public static String seeFrient(int val) {
        val = val + 120000;
        return String.format(XmAp.getStringById(R.string.they_see), new DecimalFormat("##0.0").format(val / 10000f));
    }

    public static String holeMan(int val) {
        val = val + 120000;
        return String.format(XmAp.getStringById(R.string.man_of_mill), new DecimalFormat("##0.0").format(val / 10000f));
    }

    public static String separateScore(double score) {
        // A score of 87 gives "8.7".
        return "" + new DecimalFormat("#0.0").format(score / 10.0);
    }

    public static String seeFrientOf(int val) {
        // No offset is added here: 56000 gives "5.6".
        return String.format(XmAp.getStringById(R.string.they_score), new DecimalFormat("##0.0").format(val / 10000f));
    }
}
