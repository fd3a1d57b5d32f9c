/*
 * Sets the boolean ErrorUtils.REGISTERED to true in the private ErrorUtils.PREF preferences when a
 * call returns status 200. Null responses and other statuses leave the flag unchanged, and errors
 * are only logged by type.
 */
package app.callback;

import android.content.Context;
import android.util.Log;

import app.common.util.ErrorUtils;
import app.http.client.Callback;
import app.http.client.Response;
import app.payment.model.BaseResponse;

public final class  RegisterCallback implements Callback<BaseResponse>
{
    public final Context context;

    public RegisterCallback(final Context context)
    {
        this.context = context;
    }

    @Override
    public void onSuccess(final Response<BaseResponse> response)
    {
        if ((response != null) && (response.status== 200)) {
            context.getSharedPreferences(ErrorUtils.PREF, Context.MODE_PRIVATE).edit().putBoolean(ErrorUtils.REGISTERED, true).apply();
        }
    }

    @Override
    public void onError(final Throwable error, final String type)
    {
       Log.e("vendorSdk", type);
    }
}
