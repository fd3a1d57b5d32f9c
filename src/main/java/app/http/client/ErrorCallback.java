package app.http.client;

/**
 * Used after a request failed: the outcome of a connectivity check picks the message passed to the
 * original callback with the original error.
 */
public class ErrorCallback implements Callback<String> {
    public final ClientHolder tag;
    
    public ErrorCallback(ClientHolder tag) {
        this.tag = tag;
    }
    
    @Override
    public void onSuccess(final Response<String> response) {
        // the check request got through, so the failure lies with the server
        final ClientHolder tag = this.tag;
        tag.callback.onError(tag.error, "ServerDown");
    }

    @Override
    public void onError(final Throwable error, final String message) {
        final ClientHolder tag = this.tag;
        tag.callback.onError(tag.error, "NoInternetConnection");
    }
}
