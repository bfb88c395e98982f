/*
 * Holds a WebView weakly, leaving it free for garbage collection.
 */
package app.ref;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

public final class WebViewRef extends WeakReference<WebView> {
    public WebViewRef(WebView webView) {
        super(webView);
    }
}
