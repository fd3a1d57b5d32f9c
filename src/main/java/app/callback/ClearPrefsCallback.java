/*
 * Deletes stored tracking events from shared preferences once the server confirms them. On a
 * response with status 200, onSuccess removes the entry for each TrackEvent in the constructor's
 * list and applies all removals with one editor. A null response, any other status, or an error
 * leaves the entries in place; onError only logs the error type.
 */
package app.callback;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import app.common.util.ErrorUtils;
import app.http.client.Callback;
import app.http.client.Response;
import app.payment.model.BaseResponse;
import app.payment.model.TrackEvent;

import java.util.List;

public final class  ClearPrefsCallback implements Callback<BaseResponse>
{
    public final SharedPreferences preferences;
    public final List<TrackEvent> keys;
    public final Activity activity;

    public ClearPrefsCallback(final SharedPreferences preferences, final List<TrackEvent> keys, final Activity activity)
    {
        this.preferences = preferences;
        this.keys = keys;
        this.activity = activity;
    }

    @Override
    public void onSuccess(final Response<BaseResponse> response)
    {
        if ((response != null) && (response.status== 200)) {
            final SharedPreferences.Editor editor = preferences.edit();
            for (int i = 0; i < keys.size(); i++) {
                // The key has to match the format used when the events were stored: action, then
                // the separator, then deviceTimestamp.
                editor.remove(keys.get(i).action + ErrorUtils.SEPARATOR + keys.get(i).deviceTimestamp);
            }
            // A single apply() writes the whole batch of removals and returns before the write
            // reaches disk.
            editor.apply();
        }
    }

    @Override
    public void onError(final Throwable error, final String type)
    {
           Log.e("vendorSdk", type);
    }
}
