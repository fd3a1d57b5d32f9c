/*
 * Handles the bank-list reply for AddIxmevanActivity. A usable list is bound to the screen; a
 * failed call or any other reply falls back to loadBankListFromAssets, so every outcome ends in
 * one of those two calls.
 */
package app.ixmevan.listeners;

import android.util.Log;

import app.payment.model.DirectdebitBankListResponse;
import app.http.client.Callback;
import app.http.client.Response;

import ir.lornelix.core.activities.addpayman.AddIxmevanActivity;

public class IxmevanBankCallback implements Callback<DirectdebitBankListResponse> {
    public final AddIxmevanActivity activity;

    public IxmevanBankCallback(AddIxmevanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<DirectdebitBankListResponse> response) {
        // A 200 reply still takes the fallback when its body or its bankList is null.
        if (response != null && response.status == 200 && response.body != null
                && response.body.bankList != null) {
            AddIxmevanActivity.bindBankList(activity,response.body.bankList);
        } else {
            AddIxmevanActivity.loadBankListFromAssets(activity);
        }
    }

    @Override
    public void onError(Throwable throwable, String bodyError) {
        Log.e("checkoutSdk", bodyError);
        AddIxmevanActivity.loadBankListFromAssets(activity);
    }
}
