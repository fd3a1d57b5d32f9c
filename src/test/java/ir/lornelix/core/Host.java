package ir.lornelix.core;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.callback.header.ApiRequest;
import app.http.client.Callback;
import app.http.client.Response;
import app.payment.model.PurchaseRequest;
import app.payment.model.TransactionSendResponse;

import ir.lornelix.core.publicmodel.DirectdebitPayModel;
import ir.lornelix.core.publicmodel.IpgCallbackModel;
import ir.lornelix.core.publicmodel.TransactionVerifyModel;
import ir.lornelix.core.sdk.LorneLixSdk;
import ir.lornelix.core.sdk.LorneLixSdkListener;
import standin.PaymentServer;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/**
 * Test helpers: the host app's manifest meta-data, a host activity and its listener, waiting for the
 * library's background requests, and a stand-in server per test.
 */
public final class Host {

    /** Puts the host's meta-data: the API key and the stand-in's URL. */
    public static Bundle metaData(String apiUrl) {
        // Writes the meta-data into the package info that the library reads as the host manifest.
        // WithServer does this before building the host activity.
        Context context = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        metaData.putString("ir.lornelix.core.HILLA_API_KEY", "key-1");
        metaData.putString("ir.lornelix.core.API_URL", apiUrl);
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData = metaData;
        return metaData;
    }

    public static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void await(BooleanSupplier condition) {
        // Ten-second deadline, measured in wall-clock time.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Each pass delivers callbacks that background requests posted to the main looper.
            ShadowLooper.idleMainLooper();
            try {
                // The sleep gives the background threads time to make progress between checks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Passes the child's result to the parent that started it, as Android would. */
    public static void giveResult(Activity parent, Intent started, Activity child) {
        // Passes on the result code and intent the child held at the moment of the call.
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Creates a transaction at the stand-in through the library's own request, as SelectionActivity would; its id. */
    public static String transaction(Activity activity) throws Exception {
        // Arrays let the anonymous callback write these values.
        final String[] id = new String[1];
        final boolean[] done = new boolean[1];
        // Goes through the library's own ApiRequest with the same key "key-1" that metaData puts.
        new ApiRequest("key-1", activity).call.executeAsync("/transaction/send", TransactionSendResponse.class,
                new PurchaseRequest(125000, "09120000000", "coins", 1024, activity.getPackageName(), "", "1.0", "1.3.0", "sku-1"),
                null, "POST", new Callback<TransactionSendResponse>() {
                    @Override
                    public void onSuccess(Response<TransactionSendResponse> response) {
                        id[0] = response.body.transactionSend.transactionId;
                        done[0] = true;
                    }

                    @Override
                    public void onError(Throwable throwable, String message) {
                        // An error ends the wait with no id, so assertNotNull fails at once
                        // instead of timing out.
                        done[0] = true;
                    }
                });
        await(() -> done[0]);
        assertNotNull(id[0]);
        return id[0];
    }

    /** The host's listener: records each call as a string and keeps the last model it got. */
    public static final class Results extends ArrayList<String> implements LorneLixSdkListener {
        public Object model;

        /** Hands what the finished screen returned to getPaymentResult, as the host's onActivityResult does. */
        public void receive(int requestCode, Activity finished) {
            // Reading the result of a screen that has not finished would hand an unset result to
            // the listener.
            assertTrue(finished.isFinishing());
            LorneLixSdk.getPaymentResult(requestCode, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent(), this);
        }

        @Override
        public void paymentResult(IpgCallbackModel model, boolean success) {
            this.model = model;
            // Each call becomes one string, so tests can compare the whole list through toString,
            // for example "[directDebit 1000 125000 false]".
            add("payment " + model.transactionId + " " + success);
        }

        @Override
        public void verifyResult(TransactionVerifyModel model, boolean success) {
            this.model = model;
            add("verify " + success);
        }

        @Override
        public void directDebitResult(DirectdebitPayModel model, boolean success) {
            this.model = model;
            add("directDebit " + model.transactionId + " " + model.amount + " " + success);
        }

        @Override
        public void failed(String message, int errorCode) {
            add("failed " + message + " " + errorCode);
        }
    }

    /** A test against a fresh stand-in server with a host activity; the server stops after each test. */
    public abstract static class WithServer {
        protected PaymentServer server;
        protected Activity host;

        @Before
        public void startServer() throws Exception {
            // A new server per test keeps one test's transactions and contracts out of the next.
            server = new PaymentServer();
            metaData(server.url());
            host = activity();
        }

        @After
        public void stopServer() {
            server.stop();
        }
    }
}
