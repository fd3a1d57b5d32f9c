/*
 * An object exposed to a WebView's JavaScript. The page calls ipgCallback or directDebitCallback
 * with a string, and each call goes to the listener, which must be a
 * LorneLixWebActivity.WebBridgeHandler because it is cast to that type.
 */
package app.web.bridge;

import android.webkit.JavascriptInterface;

import app.converter.GsonProvider;
import app.payment.model.DirectdebitIxmevanInfo;
import app.common.AgentInfo;

import ir.lornelix.core.activities.web.LorneLixWebActivity;

public class WebBridge {
    public interface WebBridgeListener {
    }

    public WebBridgeListener listener;

    public WebBridge(WebBridgeListener listener) {
        this.listener = listener;
    }

    /**
     * Methods marked JavascriptInterface run on a WebView background thread, not the main thread.
     * The gateway result string is passed on unparsed, and with no listener the call is dropped.
     */
    @JavascriptInterface
    public void ipgCallback(String model) {
        if (listener != null) {
            ((LorneLixWebActivity.WebBridgeHandler) listener).onIpgResult(model);
        }
    }

    @JavascriptInterface
    public void directDebitCallback(String model) {
        // A null model and JSON that fails to parse both reach the handler as null.
        if (listener != null) {
            if (model != null) {
                DirectdebitIxmevanInfo directdebitIxmevanInfo = fromJson(model, DirectdebitIxmevanInfo.class);
                ((LorneLixWebActivity.WebBridgeHandler) listener).onDirectDebitResult(directdebitIxmevanInfo);
            } else ((LorneLixWebActivity.WebBridgeHandler) listener).onDirectDebitResult(null);
        }
    }

    public final <T> T fromJson(String json, Class<T> type) {
        if (json == null) return null;
        try {
            // A new Gson is built on each call. Any exception is printed and turned into null
            // instead of going back to the page.
            return GsonProvider.create(new AgentInfo().build()).gson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
