package com.sollenor.nicebook.activitys;

import android.widget.TextView;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.snippet.TinyFragment;

import app.text.TextFormat;
import base.PresenterBase;

/**
 * The books of one tag: STICK_TG is the tag, STICK_QUALITY is true for the male lists. The list
 * itself is a TinyFragment.
 */
public class TinyActivity extends RoofActivity<PresenterBase> {
    public static final int TINY_DEFAULT = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_tiny;
    }

    @Override
    public final void initViews() {
        String tag = getIntent().getStringExtra("STICK_TG");
        // A missing STICK_QUALITY counts as male (true).
        boolean male = getIntent().getBooleanExtra("STICK_QUALITY", true);
        ((TextView) findViewById(R.id.goryName)).setText(TextFormat.localizeChinese(tag));
        findViewById(R.id.situationDone).setOnClickListener(v -> finish());
        TinyFragment fragment = new TinyFragment();
        // The fragment asks bytag/list with predNameFa = sort (the tag) and gender 0 (male) when
        // refreshing is true.
        fragment.sort = tag;
        fragment.refreshing = male;
        // The fragment is replaced rather than added, so one restored after recreation is swapped
        // out instead of stacked under a new one.
        getSupportFragmentManager().beginTransaction().replace(R.id.tinyContent, fragment).commit();
    }
}
