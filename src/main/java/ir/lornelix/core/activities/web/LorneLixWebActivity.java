/*
 * Hosts a single WebView for a payment or contract page and turns the page's bridge calls into
 * this screen's result. onCreate enables JavaScript, registers the bridge under "Android" and
 * loads the URL last, once the view and bridge are in place. WebBridgeHandler is the listener the
 * bridge calls; each of its callbacks finishes the screen on the UI thread. onBackPressed replaces
 * plain back navigation with a two-button dialog, so back alone never ends the payment.
 */
package ir.lornelix.core.activities.web;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.util.ErrorUtils;
import app.payment.model.DirectdebitIxmevanInfo;
import app.ui.layout.LayoutUtils;
import app.ui.result.ResultActivity;
import app.web.bridge.DismissClickListener;
import app.web.bridge.PageStartWebClient;
import app.web.bridge.WebBridge;

import ir.lornelix.core.R;
import ir.lornelix.core.publicmodel.IpgCallbackModel;
import ir.lornelix.core.sdk.LorneLixSdk;

/**
 * Shows the page at the extra "URL" (the bank's payment page, or the contract page) in a WebView.
 * The page reports back through the "Android" bridge: ipgCallback(json) finishes with
 * LORNELIX_PAYMENT_MODEL and LORNELIX_PAYMENT_STATUS, directDebitCallback(json) with
 * LORNELIX_DIRECTDEBIT_MODEL. Back asks whether to cancel the payment (FAILED, type 9) or go on.
 */
public class LorneLixWebActivity extends ResultActivity {

    public WebView webView;
    /**
     * Kept as a field so the handler can parse the IPG JSON through it.
     */
    public WebBridge webBridge;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelativeLayout root = ErrorUtils.createRoot(this);
        RelativeLayout container = ErrorUtils.createContainer(this, RelativeLayout.LayoutParams.MATCH_PARENT);

        webView = new WebView(this);
        webView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // JavaScript must be on, or the page cannot call the bridge.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PageStartWebClient());
        webBridge = new WebBridge(new WebBridgeHandler());
        // The page's script reaches the bridge under the name "Android".
        webView.addJavascriptInterface(webBridge, "Android");
        container.addView(webView);

        root.addView(container);
        setContentView(root);
        applyStyles();
        // The URL is loaded last, after the client and bridge are set, so the page can use the
        // bridge from its first script.
        webView.loadUrl(getIntent().getStringExtra("URL"));
    }

    /**
     * Asks before leaving the page: cancel ends the payment as canceled by the user, continue
     * closes the dialog.
     */
    @Override
    public void onBackPressed() {
        // The dialog's buttons are built anew on each back press; the back press itself does not
        // leave the screen.
        LinearLayout buttons = new LinearLayout(this);
        int p16 = LayoutUtils.dimenToPx(this, R.dimen.p_16);
        buttons.setPadding(p16, p16, p16, p16);
        TextView btnCancel = dialogButton(R.id.btnCancelPayment, R.string.web_cancel_payment, R.color.failed);
        buttons.addView(btnCancel);
        TextView btnContinue = dialogButton(R.id.btnContinuePayment, R.string.web_continue_payment, R.color.success);
        buttons.addView(btnContinue);

        // Final so the cancel listener can dismiss this same dialog.
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(buttons).create();
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before finishing so its window does not outlive the
                // activity.
                dialog.dismiss();
                // Cancelling ends the screen as failed with error type 9.
                finishFailed("Canceled by user", 9);
            }
        });
        btnContinue.setOnClickListener(new DismissClickListener(this, dialog));
        dialog.show();
    }

    private TextView dialogButton(int id, int text, int color) {
        TextView button = new TextView(this);
        button.setId(id);
        button.setGravity(Gravity.CENTER);
        int p8 = LayoutUtils.dimenToPx(this, R.dimen.p_8);
        button.setPadding(p8, p8, p8, p8);
        button.setBackgroundResource(color);
        button.setTextColor(ErrorUtils.getColor(this, R.color.button_font));
        button.setText(text);
        // A width of 0 with weight 1 makes the two buttons share the row equally.
        LinearLayout.LayoutParams params = LayoutUtils.createTextParams(button, ErrorUtils.getDimension(this, R.dimen.t_14), 0,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        params.leftMargin = LayoutUtils.dimenToPx(this, R.dimen.m_4);
        params.rightMargin = LayoutUtils.dimenToPx(this, R.dimen.m_4);
        button.setLayoutParams(params);
        return button;
    }

    /**
     * Receives the page's callbacks (off the UI thread on a device) and finishes with the result
     * on the UI thread.
     */
    public class WebBridgeHandler implements WebBridge.WebBridgeListener {
        public void onIpgResult(final String model) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The JSON is parsed on the UI thread, and the status extra is read from the
                    // parsed model.
                    IpgCallbackModel ipgCallbackModel = webBridge.fromJson(model, IpgCallbackModel.class);
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra(LorneLixSdk.LORNELIX_PAYMENT_MODEL, ipgCallbackModel);
                    returnIntent.putExtra(LorneLixSdk.LORNELIX_PAYMENT_STATUS, ipgCallbackModel.status);
                    setResult(RESULT_OK, returnIntent);
                    finish();
                }
            });
        }

        /**
         * The bridge hands over an already parsed contract, so no JSON parsing happens here.
         */
        public void onDirectDebitResult(final DirectdebitIxmevanInfo model) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent returnIntent = new Intent();
                    // Unlike the IPG path, only the model is returned, with no separate status
                    // extra.
                    returnIntent.putExtra(LorneLixSdk.LORNELIX_DIRECTDEBIT_MODEL, model);
                    setResult(RESULT_OK, returnIntent);
                    finish();
                }
            });
        }
    }
}
