/*
 * Passes the transaction verify reply to VerifyActivity. A 200 with a body goes to
 * handleVerifyResponse together with the callback model held since construction; a failed call or
 * any other reply goes to handleVerifyError.
 */
package app.verify.listeners;

import android.util.Log;

import app.payment.model.TransactionVerifyResponse;
import app.http.client.Callback;
import app.http.client.Response;

import ir.lornelix.core.activities.verify.VerifyActivity;
import ir.lornelix.core.publicmodel.IpgCallbackModel;

public class VerifyCallback implements Callback<TransactionVerifyResponse> {
    public final VerifyActivity activity;
    public final IpgCallbackModel model;

    public VerifyCallback(VerifyActivity activity, IpgCallbackModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onSuccess(Response<TransactionVerifyResponse> response) {
        if (response != null && response.status == 200 && response.body != null) {
            VerifyActivity.handleVerifyResponse(activity,response.body, model);
        } else {
            VerifyActivity.handleVerifyError(activity);
        }
    }

    @Override
    public void onError(Throwable throwable, String bodyError) {
        // The error body is logged before the screen takes the error path.
        Log.e("checkoutSdk", bodyError);
        VerifyActivity.handleVerifyError(activity);
    }
}
