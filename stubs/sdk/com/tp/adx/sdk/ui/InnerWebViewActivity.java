package com.tp.adx.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Stand-in for the TradPlus ADX SDK (not available): the in-app page for ad links; it shows the URL
 * given in the "inner_adx_url" extra.
 */
public class InnerWebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("inner_adx_url"));
    }
}
