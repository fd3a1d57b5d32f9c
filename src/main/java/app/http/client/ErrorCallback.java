package app.http.client;

/**
 * Used after a request failed: the outcome of a connectivity check picks the message passed to the
 * original callback with the original error.
 */
public class ErrorCallback implements Callback<String> {
    public final ClientHolder holder;
    
    public ErrorCallback(ClientHolder holder) {
        this.holder = holder;
    }
    
    @Override
    public void onSuccess(final Response<String> response) {
        // the check request got through, so the failure lies with the server
        holder.callback.onError(holder.error, "ServerDown");
    }

    @Override
    public void onError(final Throwable error, final String message) {
        holder.callback.onError(holder.error, "NoInternetConnection");
    }
}
