/*
 * Colours each non-overlapping occurrence of a keyword in a text with one app colour, scanning the
 * text left to right; a null text gives "" and an empty keyword returns the text without spans.
 */
package com.sollenor.nicebook.normalkit;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.XmAp;

/**
 * Colours every occurrence of the search keyword in a text.
 */
public class DoubleCor {

    public static CharSequence doubleCor(String text, String keyword) {
        if (text == null) return "";
        if (TextUtils.isEmpty(keyword)) return text;
        SpannableString span = new SpannableString(text);
        int color = ContextCompat.getColor(XmAp.instance, R.color.xm_backgroud_F3452E);
        int index = text.indexOf(keyword);
        while (index >= 0) {
            span.setSpan(new ForegroundColorSpan(color), index, index + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes after the end of the last match, so matches never overlap: in
            // "aaaa" with keyword "aa" the ranges 0–2 and 2–4 are coloured, and in "aaa" only 0–2.
            index = text.indexOf(keyword, index + keyword.length());
        }
        return span;
    }
}
