/*
 * Receives the reply to a direct-debit pay request and passes it to DirectdebitPayActivity's
 * static handlers. It keeps the request that was sent, so the success handler gets both the reply
 * and that request.
 */
package app.directdebit.listeners;

import android.util.Log;

import app.payment.model.DirectdebitPayResponse;
import app.payment.model.DirectdebitIxmevanInfo;
import app.http.client.Callback;
import app.http.client.Response;

import ir.lornelix.core.activities.directdebitpay.DirectdebitPayActivity;

public class DirectDebitCallback implements Callback<DirectdebitPayResponse> {
    public final DirectdebitPayActivity activity;
    public final DirectdebitIxmevanInfo request;

    public DirectDebitCallback(DirectdebitPayActivity activity, DirectdebitIxmevanInfo request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onSuccess(Response<DirectdebitPayResponse> response) {
        // Only status 200 with a non-null body counts as success. A 201, or a 200 with no body,
        // takes the error handler.
        if (response != null && response.status == 200 && response.body != null) {
            DirectdebitPayActivity.handlePayResponse(activity,response.body, request);
        } else {
            DirectdebitPayActivity.handlePayError(activity);
        }
    }

    @Override
    public void onError(Throwable throwable, String bodyError) {
        // A failed call is logged with its error body and then ends in the same error handler as a
        // bad reply.
        Log.e("checkoutSdk", bodyError);
        DirectdebitPayActivity.handlePayError(activity);
    }
}
