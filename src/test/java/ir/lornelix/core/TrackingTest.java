/*
 * Covers the SDK's background traffic: registration, usage tracks and the shared HTTP client.
 * register posts client info and marks success in the HILLA_PAY_PREF preferences. Tracks are
 * stored in HILLA_PAY_TRACK_PREF and removed once the server has them. The tests check the
 * PaymentServer's recorded lists and these preference files to see what was sent and what was
 * kept, including when the server cannot be reached.
 */
package ir.lornelix.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.http.client.Callback;
import app.http.client.Response;
import app.callback.header.ApiRequest;
import app.payment.model.BaseResponse;

import com.google.gson.JsonSyntaxException;

import ir.lornelix.core.sdk.LorneLixSdk;

@RunWith(RobolectricTestRunner.class)
public class TrackingTest extends Host.WithServer {

    /**
     * Opens the host app's private preference file by name, where the SDK keeps its registered
     * flag and queued tracks.
     */
    private SharedPreferences prefs(String name) {
        return host.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Test
    public void registerSendsClientInfoOnce() {
        LorneLixSdk.register(host, "key-1");
        // The registered flag stays false when the server is unreachable (see the last test), so
        // waiting on it also waits for the request to succeed.
        Host.await(() -> prefs("HILLA_PAY_PREF").getBoolean("HILLA_PAY_REGISTERED", false));
        assertEquals(1, server.registrations.size());
        assertEquals("key-1", server.registrationKeys.get(0));
        assertEquals(host.getPackageName(), server.registrations.get(0).packageName);
        assertEquals("1.3.0 , 9", server.registrations.get(0).sdkVersion);
        assertTrue(server.registrations.get(0).packageVersion != null);

        // A second register after the flag is set must not post again, so the registration count
        // stays at one.
        LorneLixSdk.register(host, "key-1");
        Host.await(() -> true);
        assertEquals(1, server.registrations.size());
    }

    @Test
    public void tracksReachTheServerAndAreCleared() {
        LorneLixSdk.openTrack(host, "home");
        // Each wait needs both the server's count and an empty track store, because a track stays
        // stored until its upload succeeds.
        Host.await(() -> server.tracks.size() == 1 && prefs("HILLA_PAY_TRACK_PREF").getAll().isEmpty());
        LorneLixSdk.tracker(host, "purchase", "sku-7 bought", "shop");
        Host.await(() -> server.tracks.size() == 2 && prefs("HILLA_PAY_TRACK_PREF").getAll().isEmpty());
        assertEquals("open", server.tracks.get(0).action);
        assertEquals("home", server.tracks.get(0).description);
        // openTrack sends the action "open" to the hillapaysdk collection. tracker takes action,
        // description and collection explicitly. The collection travels as the query parameter.
        assertEquals("hillapaysdk", server.trackCollections.get(0));
        assertEquals("purchase", server.tracks.get(1).action);
        assertEquals("sku-7 bought", server.tracks.get(1).description);
        assertEquals("shop", server.trackCollections.get(1));
    }

    @Test
    public void inactiveTrackingStoresAndSendsNothing() {
        server.registrations.clear();
        // The false argument turns tracking off. openTrack then stores nothing, while registration
        // still completes.
        LorneLixSdk.register(host, "key-1", false);
        LorneLixSdk.openTrack(host, "home");
        assertTrue(prefs("HILLA_PAY_TRACK_PREF").getAll().isEmpty());
        Host.await(() -> prefs("HILLA_PAY_PREF").getBoolean("HILLA_PAY_REGISTERED", false));
        assertTrue(server.tracks.isEmpty());
    }

    /** Sends a request through the library and waits for its outcome: the error and the message, or "success". */
    private Object[] outcome(String path, String method) throws Exception {
        // Slot 0 receives the throwable and slot 1 the message or "success". Both callback
        // branches set slot 1, so the wait polls that slot.
        final Object[] outcome = new Object[2];
        new ApiRequest("key-1", host).call.executeAsync(path, BaseResponse.class, null, null, method,
                new Callback<BaseResponse>() {
                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                        outcome[1] = "success";
                    }

                    @Override
                    public void onError(Throwable throwable, String message) {
                        outcome[0] = throwable;
                        outcome[1] = message;
                    }
                });
        Host.await(() -> outcome[1] != null);
        return outcome;
    }

    @Test
    public void answerThatIsNotJsonEndsInOnError() throws Exception {
        // The server answers /ipg/ paths with HTML, so parsing the body as BaseResponse fails with
        // JsonSyntaxException, reported as "Unknown".
        Object[] error = outcome("/ipg/1000", "GET");
        assertEquals("Unknown", error[1]);
        assertTrue(error[0] instanceof JsonSyntaxException);
    }

    @Test
    public void unreachableServerEndsInOnErrorAndKeepsState() throws Exception {
        server.stop();
        // A refused connection is reported as NoInternetConnection, not as a parse error.
        assertEquals("NoInternetConnection", outcome("/register", "POST")[1]);

        LorneLixSdk.register(host, "key-1");
        LorneLixSdk.openTrack(host, "home");
        // The sleep gives the failed register and track upload time to finish. Afterwards the
        // registered flag is still false and the one track is still queued.
        Thread.sleep(500);
        Host.await(() -> true);
        assertFalse(prefs("HILLA_PAY_PREF").getBoolean("HILLA_PAY_REGISTERED", false));
        assertEquals(1, prefs("HILLA_PAY_TRACK_PREF").getAll().size());
    }
}
