/*
 * Handles the reply to the create request for AddIxmevanActivity. A 200 with a body goes to
 * handleAddResponse, while a failed call or any other reply goes to loadAddIxmevanFromAssets.
 */
package app.ixmevan.listeners;

import android.util.Log;

import app.payment.model.IxmevanCreateResponse;
import app.http.client.Callback;
import app.http.client.Response;

import ir.lornelix.core.activities.addpayman.AddIxmevanActivity;

public class IxmevanInfoCallback implements Callback<IxmevanCreateResponse> {
    public final AddIxmevanActivity activity;

    public IxmevanInfoCallback(AddIxmevanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<IxmevanCreateResponse> response) {
        if (response != null && response.status == 200 && response.body != null) {
            AddIxmevanActivity.handleAddResponse(activity,response.body);
        } else {
            AddIxmevanActivity.loadAddIxmevanFromAssets(activity);
        }
    }

    @Override
    public void onError(Throwable throwable, String bodyError) {
        // The error body is logged first, and then a failed call takes the same asset path as a
        // bad reply.
        Log.e("checkoutSdk", bodyError);
        AddIxmevanActivity.loadAddIxmevanFromAssets(activity);
    }
}
