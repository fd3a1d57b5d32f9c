/*
 * Callbacks that LorneLixSdk.getPaymentResult calls after unpacking a returned intent. Each result
 * method gets the parsed model and a status flag that defaults to false.
 */
package ir.lornelix.core.sdk;

import ir.lornelix.core.publicmodel.DirectdebitPayModel;
import ir.lornelix.core.publicmodel.IpgCallbackModel;
import ir.lornelix.core.publicmodel.TransactionVerifyModel;

public interface LorneLixSdkListener {

    void paymentResult(IpgCallbackModel ipgCallbackModel, boolean success);

    void verifyResult(TransactionVerifyModel model, boolean success);

    void directDebitResult(DirectdebitPayModel model, boolean success);

    /**
     * <p>
     * string message of error
     * int type of error
     */
    void failed(String message, int errorCode);
}
