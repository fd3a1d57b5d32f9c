/*
 * Sends one pay request for the chosen contract from onCreate and keeps only the progress view
 * meanwhile. handlePayResponse and handlePayError are static entry points that take the activity:
 * the first stores the pay model and opens the receipt, the second ends the screen. payModel is
 * shared state: it is written when the receipt is opened and read when the receipt comes back, so
 * onActivityResult depends on handlePayResponse having run first.
 */
package ir.lornelix.core.activities.directdebitpay;

import android.content.Intent;
import android.os.Bundle;

import app.callback.header.ApiRequest;
import app.directdebit.listeners.DirectDebitCallback;
import app.payment.model.DirectdebitIxmevanInfo;
import app.payment.model.DirectdebitPayResponse;
import app.payment.model.IxmevanIdentity;
import app.ui.result.ResultActivity;

import ir.lornelix.core.publicmodel.DirectdebitPayModel;
import ir.lornelix.core.sdk.HillaSdkConfig;
import ir.lornelix.core.sdk.LorneLixSdk;

import java.io.IOException;

/**
 * Charges the transaction (TRANSACTION_ID) to the contract IXMEVAN_MODEL behind the progress view,
 * shows the success or failed receipt and then finishes with LORNELIX_DIRECTDEBIT_PAY_MODEL and
 * LORNELIX_DIRECTDEBIT_STATUS.
 */
public class DirectdebitPayActivity extends ResultActivity {

    /** ERROR_TYPE of a failed pay request (network error, non-200 answer or empty body). */
    public static final int ERROR_TYPE_DIRECTDEBIT_PAY = 6;

    /**
     * Null until handlePayResponse runs; onActivityResult dereferences it.
     */
    public DirectdebitPayModel payModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No setContentView here, so the view that ResultActivity set stays while the request
        // runs.
        applyStyles();
        // IXMEVAN_MODEL must be present: its id and code go into the request body and its bank
        // image into the receipt.
        DirectdebitIxmevanInfo ixmevan = getIntent().getParcelableExtra("IXMEVAN_MODEL");
        try {
            ApiRequest request = new ApiRequest(HillaSdkConfig.getApiKey(this), this);
            // The body carries the transaction id, the app's package name from ApiRequest and the
            // contract's id and code.
            IxmevanIdentity body = new IxmevanIdentity(getIntent().getStringExtra("TRANSACTION_ID"),
                    request.packageName, ixmevan.ixmevanId, ixmevan.ixmevanCode);
            // POST with no query parameters; the callback gets the contract so the receipt can
            // show its bank image.
            request.call.executeAsync("/directdebit/pay", DirectdebitPayResponse.class, body, null, "POST",
                    new DirectDebitCallback(this, ixmevan));
        } catch (IOException e) {
            // An IOException while building or starting the request ends the screen like a failed
            // answer.
            handlePayError(this);
        }
    }

    public static void handlePayResponse(DirectdebitPayActivity activity, DirectdebitPayResponse body, DirectdebitIxmevanInfo request) {
        DirectdebitPayModel model = body.payResult;
        // Stored before the receipt opens, because onActivityResult reads it once the receipt
        // closes.
        activity.payModel = model;
        Intent intent = activity.receiptIntent(model.status, model.terminal, model.amount, model.transactionId,
                model.bankReferenceNumber);
        // The bank image is added on top of the standard receipt values that receiptIntent builds.
        intent.putExtra("BANK_IMAGE", request.bankModel.getImage());
        activity.startActivityForResult(intent, LorneLixSdk.LORNELIX_REQUEST_PAYMENT_CODE);
    }

    public static void handlePayError(DirectdebitPayActivity activity) {
        // A fixed message is used, not any text from the server.
        activity.finishFailed("Direct debit payment failed", ERROR_TYPE_DIRECTDEBIT_PAY);
    }

    /**
     * The receipt was closed: hands the payment up.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The receipt's result code and data are ignored; the caller always gets RESULT_OK with
        // the model and its status.
        Intent returnIntent = new Intent();
        returnIntent.putExtra(LorneLixSdk.LORNELIX_DIRECTDEBIT_PAY_MODEL, payModel);
        returnIntent.putExtra(LorneLixSdk.LORNELIX_DIRECTDEBIT_STATUS, payModel.status);
        setResult(RESULT_OK, returnIntent);
        finish();
    }
}
