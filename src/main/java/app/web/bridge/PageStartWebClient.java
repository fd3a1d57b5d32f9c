/*
 * A WebViewClient whose page-start override only calls the base class, so page starts behave as
 * with a plain WebViewClient.
 */
package app.web.bridge;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class PageStartWebClient extends WebViewClient {
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }
}
