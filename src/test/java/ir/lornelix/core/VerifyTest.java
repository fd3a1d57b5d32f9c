package ir.lornelix.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import app.callback.header.ApiRequest;
import app.http.client.Callback;
import app.http.client.Response;
import app.payment.model.PurchaseRequest;
import app.payment.model.TransactionSendResponse;

import ir.lornelix.core.activities.failedresult.FailedResultActivity;
import ir.lornelix.core.activities.successresult.SuccessResultActivity;
import ir.lornelix.core.activities.verify.VerifyActivity;
import ir.lornelix.core.publicmodel.DirectdebitPayModel;
import ir.lornelix.core.publicmodel.IpgCallbackModel;
import ir.lornelix.core.publicmodel.TransactionVerifyModel;
import ir.lornelix.core.sdk.LorneLixSdk;
import ir.lornelix.core.sdk.LorneLixSdkListener;
import standin.PaymentServer;

@RunWith(RobolectricTestRunner.class)
public class VerifyTest {
    private PaymentServer server;
    private Activity host;
    private final List<String> results = new ArrayList<>();
    private TransactionVerifyModel verified;

    private final LorneLixSdkListener listener = new LorneLixSdkListener() {
        @Override
        public void paymentResult(IpgCallbackModel model, boolean success) {
            results.add("payment " + success);
        }

        @Override
        public void verifyResult(TransactionVerifyModel model, boolean success) {
            verified = model;
            results.add("verify " + success);
        }

        @Override
        public void directDebitResult(DirectdebitPayModel model, boolean success) {
            results.add("directDebit " + success);
        }

        @Override
        public void failed(String message, int errorCode) {
            results.add("failed " + message + " " + errorCode);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = new PaymentServer();
        Host.metaData(server.url());
        host = Host.activity();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Creates the transaction through the library's own request, as SelectionActivity would. */
    private void pay() throws Exception {
        final boolean[] done = new boolean[1];
        new ApiRequest("key-1", host).call.executeAsync("/transaction/send", TransactionSendResponse.class,
                new PurchaseRequest(125000, "09120000000", "coins", 1024, host.getPackageName(), "", "1", "1", "sku-1"),
                null, "POST", new Callback<TransactionSendResponse>() {
                    @Override
                    public void onSuccess(Response<TransactionSendResponse> response) {
                        done[0] = true;
                    }

                    @Override
                    public void onError(Throwable throwable, String message) {
                        done[0] = true;
                    }
                });
        Host.await(() -> done[0]);
        assertTrue(server.transactions.containsKey("1000"));
    }

    private static IpgCallbackModel ipgModel(String transactionId) {
        return new Gson().fromJson("{\"transaction_id\":\"" + transactionId + "\",\"status\":true}", IpgCallbackModel.class);
    }

    /** Calls verify as the host does and opens the VerifyActivity it started. */
    private Activity startVerify(String transactionId) {
        LorneLixSdk.verify(host, "user-7", ipgModel(transactionId));
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(LorneLixSdk.LORNELIX_REQUEST_VERIFY_CODE, started.requestCode);
        assertEquals("user-7", started.intent.getStringExtra("UID"));
        return Robolectric.buildActivity(VerifyActivity.class, started.intent).setup().get();
    }

    /** Hands the verify screen's result to the host's getPaymentResult. */
    private void deliver(Activity verify) {
        assertTrue(verify.isFinishing());
        LorneLixSdk.getPaymentResult(LorneLixSdk.LORNELIX_REQUEST_VERIFY_CODE, shadowOf(verify).getResultCode(),
                shadowOf(verify).getResultIntent(), listener);
    }

    /** Waits for the receipt VerifyActivity starts, opens it, taps back and passes its result back. */
    private Activity receipt(Activity verify, Class<? extends Activity> expected, List<String> shown) {
        final ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        Host.await(() -> (started[0] = shadowOf(verify).getNextStartedActivityForResult()) != null);
        assertEquals(expected.getName(), started[0].intent.getComponent().getClassName());
        Activity child = Robolectric.buildActivity(expected, started[0].intent).setup().get();
        for (int id : new int[]{R.id.txtTerminalName, R.id.txtTerminalNumber, R.id.txtPrice, R.id.txtTransaction,
                R.id.txtBankPortNumber}) {
            shown.add(((TextView) child.findViewById(id)).getText().toString());
        }
        assertFalse(verify.isFinishing());
        child.findViewById(R.id.rlBackBtn).performClick();
        shadowOf(verify).receiveResult(started[0].intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        return child;
    }

    @Test
    public void unpaidTransactionShowsFailedReceiptThenVerifyResultFalse() throws Exception {
        pay();
        Activity verify = startVerify("1000");
        List<String> shown = new ArrayList<>();
        receipt(verify, FailedResultActivity.class, shown);
        assertEquals(List.of("Stand-in shop", "T-77", "125,000", "1000", "BR1000"), shown);

        deliver(verify);
        assertEquals(List.of("verify false"), results);
        assertEquals("1000", verified.transactionId);
        assertEquals("125000", verified.amount);
        assertNull(verified.cardNumber);
    }

    @Test
    public void paidTransactionShowsSuccessReceiptWithCardThenVerifyResultTrue() throws Exception {
        pay();
        server.markPaid("1000");
        Activity verify = startVerify("1000");
        List<String> shown = new ArrayList<>();
        Activity child = receipt(verify, SuccessResultActivity.class, shown);
        assertEquals(List.of("Stand-in shop", "T-77", "125,000", "1000", "BR1000"), shown);
        assertEquals("6037-99**-****-1234", ((TextView) child.findViewById(R.id.txtCard)).getText().toString());

        deliver(verify);
        assertEquals(List.of("verify true"), results);
        assertTrue(verified.status);
        assertEquals("Stand-in shop", verified.terminal.title);
    }

    @Test
    public void unknownTransactionAndStoppedServerEndInFailed() {
        Activity unknown = startVerify("4242");
        Host.await(unknown::isFinishing);
        deliver(unknown);
        assertEquals(List.of("failed Verify failed " + VerifyActivity.ERROR_TYPE_VERIFY), results);
        assertNull(shadowOf(unknown).getNextStartedActivityForResult());

        server.stop();
        results.clear();
        Activity offline = startVerify("1000");
        Host.await(offline::isFinishing);
        deliver(offline);
        assertEquals(List.of("failed Verify failed " + VerifyActivity.ERROR_TYPE_VERIFY), results);
    }

    @Test
    public void receiptWithoutCardOrBankImageOpensWithBlankRows() {
        Intent intent = new Intent(host, SuccessResultActivity.class).putExtra("AMOUNT", "125000");
        Activity success = Robolectric.buildActivity(SuccessResultActivity.class, intent).setup().get();
        assertEquals("", ((TextView) success.findViewById(R.id.txtCard)).getText().toString());
        assertEquals(View.GONE, success.findViewById(R.id.imgCard).getVisibility());
        assertEquals("", ((TextView) success.findViewById(R.id.txtTerminalName)).getText().toString());
        assertEquals("125,000", ((TextView) success.findViewById(R.id.txtPrice)).getText().toString());

        Activity failed = Robolectric.buildActivity(FailedResultActivity.class, new Intent(host, FailedResultActivity.class)).setup().get();
        assertEquals("", ((TextView) failed.findViewById(R.id.txtTransaction)).getText().toString());
        failed.findViewById(R.id.rlBackBtn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(failed).getResultCode());
    }
}
