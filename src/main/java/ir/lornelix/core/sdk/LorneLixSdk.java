/*
 * Static entry point that opens the payment and verify screens for a result and turns their
 * returned intents into listener callbacks. payment and verify start SelectionActivity and
 * VerifyActivity with fixed request codes. The host activity must pass its onActivityResult
 * arguments to getPaymentResult, which matches on those codes and on the extra keys defined here.
 * register and the track methods hand their work to ErrorUtils, and payment also sends any tracks
 * still saved in ErrorUtils' preferences.
 */
package ir.lornelix.core.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.common.util.ErrorUtils;

import ir.lornelix.core.activities.selectionportal.SelectionActivity;
import ir.lornelix.core.activities.verify.VerifyActivity;
import ir.lornelix.core.publicmodel.DirectdebitPayModel;
import ir.lornelix.core.publicmodel.IpgCallbackModel;
import ir.lornelix.core.publicmodel.TransactionVerifyModel;

public class LorneLixSdk {
    /**
     * Request codes given to startActivityForResult; getPaymentResult compares requestCode against
     * the payment and verify codes.
     */
    public static final int LORNELIX_REQUEST_PAYMENT_CODE = 7700;
    public static final int LORNELIX_REQUEST_VERIFY_CODE = 7711;
    public static final int LORNELIX_REQUEST_DIRECTDEBIT_CODE = 7722;

    /**
     * Names of the extras that getPaymentResult reads from the result intent.
     */
    public static final String LORNELIX_PAYMENT_MODEL = "LORNELIX_PAYMENT_MODEL";
    public static final String LORNELIX_PAYMENT_STATUS = "LORNELIX_PAYMENT_STATUS";

    public static final String LORNELIX_DIRECTDEBIT_MODEL = "LORNELIX_DIRECTDEBIT_MODEL";

    public static final String LORNELIX_VERIFY_MODEL = "LORNELIX_VERIFY_MODEL";
    public static final String LORNELIX_VERIFY_STATUS = "LORNELIX_VERIFY_STATUS";

    public static final String LORNELIX_DIRECTDEBIT_PAY_MODEL = "LORNELIX_DIRECTDEBIT_PAY_MODEL";
    public static final String LORNELIX_DIRECTDEBIT_STATUS = "LORNELIX_DIRECTDEBIT_STATUS";

    /**
     * Same as the three-argument form with tracking switched on.
     */
    public static void register(Context context, String apiKey) {
        ErrorUtils.init(context, apiKey, true);
    }

    public static void register(Context context, String apiKey, boolean active) {
        ErrorUtils.init(context, apiKey, active);
    }

    /**
     * Records the message with type "open" in the "hillapaysdk" collection; closeTrack uses type
     * "close".
     */
    public static void openTrack(Activity context, String message) {
        ErrorUtils.track(context, message, "open", "hillapaysdk");
    }

    public static void closeTrack(Activity context, String message) {
        ErrorUtils.track(context, message, "close", "hillapaysdk");
    }

    public static void tracker(Activity context, String type, String message, String collectionName) {
        ErrorUtils.track(context, message, type, collectionName);
    }

    public static void payment(Activity context, String amount, String phoneNumber, String orderId, String description, String uniqueId,
                               String additionalData, String sku, boolean phoneUser) {

        Intent intent = new Intent(context, SelectionActivity.class);
        intent.putExtra("PHONE_NUMBER", phoneNumber);
        // Long.valueOf needs a whole decimal number: "1500" becomes 1500L, but "15.00" or null
        // throws NumberFormatException before the screen starts.
        intent.putExtra("AMOUNT", Long.valueOf(amount));
        intent.putExtra("ADDITIONAL_DATA", additionalData);

        // orderId is parsed in the same way, so a non-numeric order id also throws here.
        intent.putExtra("ORDER_ID", Long.valueOf(orderId));
        intent.putExtra("DESCRIPTION", description);
        intent.putExtra("UID", uniqueId);
        intent.putExtra("GAME_OBJECT", "");
        intent.putExtra("PHONE_BY_USER", phoneUser);
        intent.putExtra("SKU", sku);
        context.startActivityForResult(intent, LORNELIX_REQUEST_PAYMENT_CODE);

        /*check for track*/
        SharedPreferences sharedPreferences = context.getSharedPreferences(ErrorUtils.TRACK_PREF, Context.MODE_PRIVATE);
        // Saved tracks are sent only when the preferences hold at least one entry. This happens
        // right after the screen is requested, not when it returns.
        if (sharedPreferences.getAll().size() > 0) {
            ErrorUtils.sendSavedTracks(context, sharedPreferences);
        }
    }

    public static void verify(Activity context, String uniqueId, IpgCallbackModel ipgModel) {
        Intent intent = new Intent(context, VerifyActivity.class);
        intent.putExtra("IPG_MODEL", ipgModel);
        intent.putExtra("UID", uniqueId);
        context.startActivityForResult(intent, LORNELIX_REQUEST_VERIFY_CODE);
    }

    /**
     * Nothing happens unless resultCode is RESULT_OK, so a cancelled screen produces no callback
     * at all, not even failed.
     */
    public static void getPaymentResult(int requestCode, int resultCode, Intent data, LorneLixSdkListener lorneLixSdkListener) {

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == LORNELIX_REQUEST_PAYMENT_CODE) {
                // Under the payment code an IPG model comes first, and the direct-debit model is
                // checked only when it is missing. A missing status extra is treated as false.
                if (data != null && data.hasExtra(LORNELIX_PAYMENT_MODEL) && data.getParcelableExtra(LORNELIX_PAYMENT_MODEL) != null) {
                    if (lorneLixSdkListener != null) {
                        boolean paymentStatus = false;

                        if (data.hasExtra(LORNELIX_PAYMENT_STATUS)) {
                            paymentStatus = data.getBooleanExtra(LORNELIX_PAYMENT_STATUS, false);
                        }
                        lorneLixSdkListener.paymentResult(data.getParcelableExtra(LORNELIX_PAYMENT_MODEL), paymentStatus);
                    }
                } else {
                    // Direct-debit results also arrive under the payment request code, so both
                    // kinds share one launch path.
                    if (data != null && data.hasExtra(LORNELIX_DIRECTDEBIT_PAY_MODEL) && data.getParcelableExtra(LORNELIX_DIRECTDEBIT_PAY_MODEL)
                            != null && lorneLixSdkListener != null) {

                        lorneLixSdkListener.directDebitResult(data.getParcelableExtra(LORNELIX_DIRECTDEBIT_PAY_MODEL),
                                data.getBooleanExtra(LORNELIX_DIRECTDEBIT_STATUS, false));
                    }
                }
            } else if (requestCode == LORNELIX_REQUEST_VERIFY_CODE) {
                if (data != null && data.hasExtra(LORNELIX_VERIFY_MODEL) && data.getParcelableExtra(LORNELIX_VERIFY_MODEL) != null
                        && lorneLixSdkListener != null) {
                    lorneLixSdkListener.verifyResult(data.getParcelableExtra(LORNELIX_VERIFY_MODEL), data.getBooleanExtra(LORNELIX_VERIFY_STATUS, false));

                }
            }

            // This check runs after the result callbacks and separately from them, so a single
            // result can call both a result method and failed. A missing message becomes "" and a
            // missing type becomes 0.
            if (data != null && data.hasExtra("FAILED") && data.getBooleanExtra("FAILED", false)) {
                String errorMessage = "";
                if (data.hasExtra("ERROR_MESSAGE") && data.getStringExtra("ERROR_MESSAGE") != null) {
                    errorMessage = data.getStringExtra("ERROR_MESSAGE");
                }
                int errorType = data.getIntExtra("ERROR_TYPE", 0);
                if (lorneLixSdkListener != null) {
                    lorneLixSdkListener.failed(errorMessage, errorType);
                }
            }

        }
    }
}
