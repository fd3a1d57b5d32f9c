/*
 * Checks how a failed request's error message is chosen: after a connection failure, a second
 * request to a well-known public page decides whether the server or the whole connection is at
 * fault. The helper builds both requests by hand, runs the check synchronously and returns the
 * message the original callback received.
 */
package ir.lornelix.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.http.client.Callback;
import app.http.client.ClientHolder;
import app.http.client.ErrorCallback;
import app.http.client.Response;
import app.http.client.SingleHolder;
import app.net.model.Param;
import app.net.request.RequestTask;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;

@RunWith(RobolectricTestRunner.class)
public class ConnectionCheckTest {

    /** A request failed with a refused connection; the check then gets checkError, or an answer when null. */
    private String messageAfterCheck(final Exception checkError) {
        // Slot 0 gets the error the first callback saw and slot 1 its message, or "success" if
        // onSuccess ran.
        final Object[] reported = new Object[2];
        final ClientHolder<Object, String> failed = new ClientHolder<Object, String>(null, new Callback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
                reported[1] = "success";
            }

            @Override
            public void onError(Throwable error, String message) {
                reported[0] = error;
                reported[1] = message;
            }
        }) {
            @Override
            public Response<String> call(String path, Class<String> type, Object body, List<Param> params, String method) {
                return null;
            }
        };
        failed.error = new ConnectException("Connection refused");
        // ErrorCallback wraps the failed holder, so the check's outcome becomes the message handed
        // to the failed holder's callback.
        final RequestTask<Object, String> check = new RequestTask<>("https://www.google.com/",
                new SingleHolder<String>(null, new ErrorCallback(failed)) {
                    @Override
                    public Response<String> call(String url) {
                        if (checkError == null) {
                            return Response.success(200, url, "<html></html>");
                        }
                        error = checkError;
                        return null;
                    }
                });
        // Calling doInBackground and then onPostExecute directly runs the check on the test thread
        // without an executor.
        check.onPostExecute(check.doInBackground());
        // Whatever the check finds, the callback still gets the original refused-connection error,
        // not the check's.
        assertSame(failed.error, reported[0]);
        return (String) reported[1];
    }

    @Test
    public void connectivityCheckTellsServerDownFromNoInternet() {
        // A check that answers 200 means the network works, so the message is ServerDown; an
        // unknown host or a failed TLS handshake on the check both give NoInternetConnection.
        assertEquals("ServerDown", messageAfterCheck(null));
        assertEquals("NoInternetConnection", messageAfterCheck(new UnknownHostException("www.google.com")));
        assertEquals("NoInternetConnection", messageAfterCheck(new SSLHandshakeException("no trusted certificate")));
    }
}
