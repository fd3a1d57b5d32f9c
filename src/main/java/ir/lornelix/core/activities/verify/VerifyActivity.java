package ir.lornelix.core.activities.verify;

import android.content.Intent;
import android.os.Bundle;

import java.io.IOException;

import app.callback.header.ApiRequest;
import app.payment.model.TransactionPackage;
import app.payment.model.TransactionVerifyResponse;
import app.ui.result.ResultActivity;
import app.verify.listeners.VerifyCallback;

import ir.lornelix.core.publicmodel.IpgCallbackModel;
import ir.lornelix.core.publicmodel.TransactionVerifyModel;
import ir.lornelix.core.sdk.HillaSdkConfig;
import ir.lornelix.core.sdk.LorneLixSdk;

/**
 * Asks the server whether the transaction in the IPG_MODEL extra was paid, shows the success or
 * failed receipt, and returns the verify model to the host once the receipt is closed. Only the
 * progress view is shown while the request runs.
 */
public class VerifyActivity extends ResultActivity {

    /** ERROR_TYPE of a failed verify request (network error, non-200 answer or empty body). */
    public static final int ERROR_TYPE_VERIFY = 2;

    /**
     * The only request code this screen uses. onActivityResult does not check it.
     */
    private static final int REQUEST_RECEIPT = 1;

    /**
     * Set in handleVerifyResponse before the receipt opens. onActivityResult reads its status, so
     * it must be set by then.
     */
    private TransactionVerifyModel verifyModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyStyles();

        // Only the transactionId of the IPG model is sent; the whole model goes to the callback.
        IpgCallbackModel model = getIntent().getParcelableExtra("IPG_MODEL");
        try {
            ApiRequest request = new ApiRequest(HillaSdkConfig.getApiKey(this), this);
            request.call.executeAsync("/transaction/verify", TransactionVerifyResponse.class,
                    new TransactionPackage(model.transactionId, request.packageName), null, "POST",
                    new VerifyCallback(this, model));
        } catch (IOException e) {
            e.printStackTrace();
            // Building or starting the request failed, so the screen finishes with
            // ERROR_TYPE_VERIFY.
            handleVerifyError(this);
        }
    }

    /**
     * Opens the success receipt when the server reports the transaction paid, the failed one
     * otherwise, with the receipt values as String extras.
     */
    public static void handleVerifyResponse(VerifyActivity activity, TransactionVerifyResponse body, IpgCallbackModel model) {
        TransactionVerifyModel verify = body.transactionVerify;
        activity.verifyModel = verify;

        Intent intent = activity.receiptIntent(verify.status, verify.terminal, verify.amount, verify.transactionId,
                verify.bankReferenceNumber);
        // The card number is added here only; the direct-debit receipt does not get it.
        intent.putExtra("CARD_NUMBER", verify.cardNumber);
        activity.startActivityForResult(intent, REQUEST_RECEIPT);
    }

    public static void handleVerifyError(VerifyActivity activity) {
        activity.finishFailed("Verify failed", ERROR_TYPE_VERIFY);
    }

    /**
     * The receipt was closed: hands the verify model and its status to the host.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the receipt, even by back, hands the verify model up with RESULT_OK.
        Intent returnIntent = new Intent();
        returnIntent.putExtra(LorneLixSdk.LORNELIX_VERIFY_MODEL, verifyModel);
        returnIntent.putExtra(LorneLixSdk.LORNELIX_VERIFY_STATUS, verifyModel.status);
        setResult(RESULT_OK, returnIntent);
        finish();
    }
}
