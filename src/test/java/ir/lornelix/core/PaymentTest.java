/*
 * Drives the SDK's payment flow end to end under Robolectric. LorneLixSdk.payment starts
 * SelectionActivity for a result, and SelectionActivity sends the purchase to the local
 * PaymentServer. Its portal buttons then open the web payment page or the direct-debit list, and
 * the page's JavaScript bridge callbacks end the flow. Robolectric only records started intents,
 * so each test builds the next activity from the recorded intent itself. Results are passed back
 * through Host.giveResult, and results.receive collects them as ordered strings for comparison.
 */
package ir.lornelix.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import app.payment.model.DirectdebitIxmevanInfo;
import app.payment.model.PurchaseRequest;
import app.web.bridge.WebBridge;

import ir.lornelix.core.activities.directdebitlist.DirectdebitActivity;
import ir.lornelix.core.activities.selectionportal.SelectionActivity;
import ir.lornelix.core.activities.web.LorneLixWebActivity;
import ir.lornelix.core.sdk.LorneLixSdk;
import standin.PaymentServer;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest extends Host.WithServer {
    /**
     * Collects each result delivered to the host as a string such as "payment 1000 true". The
     * assertions compare it against a List of strings, in delivery order.
     */
    private final Host.Results results = new Host.Results();

    /** The host's payment call, and the SelectionActivity it started. */
    private SelectionActivity pay(boolean phoneByUser) {
        // Amount and order id go in as strings, and the server receives them as the numbers 125000
        // and 1024. The last argument decides whether SelectionActivity first shows the phone step
        // (true) or goes straight to sending the transaction (false).
        LorneLixSdk.payment(host, "125000", "09121234567", "1024", "Gold pack", "user-7", "{\"lvl\":3}", "sku-gold", phoneByUser);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(LorneLixSdk.LORNELIX_REQUEST_PAYMENT_CODE, started.requestCode);
        // setup() drives the activity to resumed. The server answer arrives later, so callers that
        // need the portals must wait for them.
        return Robolectric.buildActivity(SelectionActivity.class, started.intent).setup().get();
    }

    private SelectionActivity payAndWaitForPortals() {
        SelectionActivity selection = pay(false);
        // The IPG button is only found once the transaction answer has been shown, so finding it
        // marks the send as complete.
        Host.await(() -> selection.findViewById(R.id.btnPortalIpg) != null);
        return selection;
    }

    private LorneLixWebActivity openIpg(SelectionActivity selection) {
        selection.findViewById(R.id.btnPortalIpg).performClick();
        // The IPG button starts LorneLixWebActivity for a result, and that intent is what the web
        // screen is built from.
        Intent intent = shadowOf(selection).getNextStartedActivityForResult().intent;
        assertEquals(LorneLixWebActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LorneLixWebActivity.class, intent).setup().get();
    }

    @Test
    public void ipgPaymentEndsInPaymentResult() {
        // Runs the flow twice on one server. The server numbers transactions as 1000 plus the
        // count already stored, so the paid run gets 1000 and the unpaid run gets 1001.
        for (boolean paid : new boolean[]{true, false}) {
            SelectionActivity selection = payAndWaitForPortals();
            String id = paid ? "1000" : "1001";
            PurchaseRequest sent = server.transactions.get(id);
            assertEquals(125000, sent.amount);
            assertEquals("09121234567", sent.mobile);
            assertEquals("Gold pack", sent.description);
            assertEquals(1024, sent.order_id);
            assertEquals(host.getPackageName(), sent.packageName);
            assertEquals("{\"lvl\":3}", sent.additionalData);
            assertEquals("sku-gold", sent.sku);
            assertEquals("1.3.0 , 9", sent.sdkVersion);
            assertNotNull(sent.packageVersion);
            assertEquals("Stand-in shop", ((TextView) selection.findViewById(R.id.txtTerminalName)).getText().toString());
            // The raw amount 125000 is displayed with a thousands separator as 125,000.
            assertEquals("125,000", ((TextView) selection.findViewById(R.id.txtPrice)).getText().toString());

            LorneLixWebActivity web = openIpg(selection);
            // The page loads the transaction_url that the server returned for this id.
            assertEquals(server.url() + "/ipg/" + id, shadowOf(web.webView).getLastLoadedUrl());
            assertTrue(web.webView.getSettings().getJavaScriptEnabled());
            ((WebBridge) shadowOf(web.webView).getJavascriptInterface("Android"))
                    .ipgCallback("{\"transaction_id\":\"" + id + "\",\"status\":" + paid + "}");
            // Hands the web screen's result back to SelectionActivity, then passes
            // SelectionActivity's result to the host, where it is recorded as "payment <id>
            // <status>".
            Host.giveResult(selection, web.getIntent(), web);
            results.receive(LorneLixSdk.LORNELIX_REQUEST_PAYMENT_CODE, selection);
        }
        assertEquals(List.of("payment 1000 true", "payment 1001 false"), results);
    }

    @Test
    public void phoneStepSendsOnlyAGivenNumber() throws Exception {
        SelectionActivity selection = pay(true);
        EditText edtPhone = selection.findViewById(R.id.edtPhone);
        assertEquals("09121234567", edtPhone.getText().toString());
        // With the field empty, the phone button must not send: an error is set on the field, no
        // transaction reaches the server, and the screen stays open.
        edtPhone.setText("");
        selection.findViewById(R.id.rlBtnPhone).performClick();
        assertNotNull(edtPhone.getError());
        // The sleep followed by an always-true wait gives any request that had already been fired
        // time to land, so the empty check below means something.
        Thread.sleep(300);
        Host.await(() -> true);
        assertTrue(server.transactions.isEmpty());
        assertFalse(selection.isFinishing());

        edtPhone.setText("09350000000");
        selection.findViewById(R.id.rlBtnPhone).performClick();
        Host.await(() -> selection.findViewById(R.id.btnPortalIpg) != null);
        // The server stores the edited number, not the one passed to payment, under 1000, the
        // first transaction on this server.
        assertEquals("09350000000", server.transactions.get("1000").mobile);
    }

    @Test
    public void directDebitButtonAndContractPageReturn() {
        SelectionActivity selection = payAndWaitForPortals();
        // The direct-debit button reuses the payment request code and passes the transaction id,
        // user id and amount as string extras.
        selection.findViewById(R.id.btnPortalDirectdebit).performClick();
        ShadowActivity.IntentForResult list = shadowOf(selection).getNextStartedActivityForResult();
        assertEquals(LorneLixSdk.LORNELIX_REQUEST_PAYMENT_CODE, list.requestCode);
        assertEquals(DirectdebitActivity.class.getName(), list.intent.getComponent().getClassName());
        assertEquals("1000", list.intent.getStringExtra("TRANSACTION_ID"));
        assertEquals("user-7", list.intent.getStringExtra("UID"));
        assertEquals("125000", list.intent.getStringExtra("AMOUNT"));

        // The contract page is opened directly with a URL extra. The server answers any /ixmevan/
        // path with a page.
        Intent contractPage = new Intent(host, LorneLixWebActivity.class).putExtra("URL", server.url() + "/ixmevan/C1");
        LorneLixWebActivity web = Robolectric.buildActivity(LorneLixWebActivity.class, contractPage).setup().get();
        ((WebBridge) shadowOf(web.webView).getJavascriptInterface("Android"))
                .directDebitCallback("{\"ixmevan_code\":\"C1\",\"amount\":\"125000\",\"status\":true}");
        // directDebitCallback with status true sets RESULT_OK and a parcelable contract. Its
        // ixmevan_code becomes ixmevanCode and its status becomes active.
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
        DirectdebitIxmevanInfo contract = shadowOf(web).getResultIntent().getParcelableExtra(LorneLixSdk.LORNELIX_DIRECTDEBIT_MODEL);
        assertEquals("C1", contract.ixmevanCode);
        assertTrue(contract.active);
    }

    @Test
    public void unreachableServerAndCancelEndInFailed() throws Exception {
        // With the server stopped, the transaction send fails. SelectionActivity finishes by
        // itself and reports NoInternetConnection with ERROR_TYPE_TRANSACTION.
        server.stop();
        SelectionActivity unreachable = pay(false);
        Host.await(unreachable::isFinishing);
        results.receive(LorneLixSdk.LORNELIX_REQUEST_PAYMENT_CODE, unreachable);
        assertEquals(List.of("failed NoInternetConnection " + SelectionActivity.ERROR_TYPE_TRANSACTION), results);
        results.clear();

        // The new server binds a fresh port (it is created on port 0), so the host metadata has to
        // be pointed at its URL before paying again.
        server = new PaymentServer();
        Host.metaData(server.url());
        SelectionActivity selection = payAndWaitForPortals();
        LorneLixWebActivity web = openIpg(selection);
        // Back on the web page opens a confirm dialog. Choosing to continue dismisses the dialog
        // and keeps the page open.
        web.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.btnContinuePayment).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(web.isFinishing());

        web.onBackPressed();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Cancelling finishes the page. The host receives this as a failure with error type 9.
        dialog.findViewById(R.id.btnCancelPayment).performClick();
        assertTrue(web.isFinishing());
        Host.giveResult(selection, web.getIntent(), web);
        results.receive(LorneLixSdk.LORNELIX_REQUEST_PAYMENT_CODE, selection);
        assertEquals(List.of("failed Canceled by user 9"), results);
    }
}
