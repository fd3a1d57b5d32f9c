/*
 * Exercises the direct-debit flow against a test server. The contract list loads for a
 * transaction, each row shows its bank, limit and whether it can pay, and the detail dialog lists
 * the contract's terms. Paying runs through the pay screen and a receipt screen whose results are
 * passed back up to the host's listener. Other tests cover the empty list with its add button, and
 * failed requests ending with a failure code.
 */
package ir.lornelix.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import app.payment.model.PurchaseRequest;

import ir.lornelix.core.activities.addpayman.AddIxmevanActivity;
import ir.lornelix.core.activities.directdebitlist.DirectdebitActivity;
import ir.lornelix.core.activities.directdebitpay.DirectdebitPayActivity;
import ir.lornelix.core.activities.failedresult.FailedResultActivity;
import ir.lornelix.core.activities.successresult.SuccessResultActivity;
import ir.lornelix.core.sdk.LorneLixSdk;

import java.text.SimpleDateFormat;

@RunWith(RobolectricTestRunner.class)
public class DirectDebitTest extends Host.WithServer {
    private static final String PHONE = "09120000000";
    /**
     * Acts as the host's listener; each callback appends one line, so results reads as a log of
     * what the host was told.
     */
    private final Host.Results results = new Host.Results();

    @Before
    public void putTransaction() {
        // the transaction as SelectionActivity would have sent it
        server.transactions.put("1000", new PurchaseRequest(125000, PHONE, "sku-7", 1, host.getPackageName(),
                "", "1.0", "1.3.0", "sku-7"));
    }

    /** Opens the contract list as the payment screen does, waiting for the list to load. */
    private DirectdebitActivity openList(String transactionId, int rows) {
        Intent intent = new Intent(host, DirectdebitActivity.class);
        intent.putExtra("TRANSACTION_ID", transactionId);
        intent.putExtra("UID", "u-1");
        intent.putExtra("AMOUNT", "125000");
        DirectdebitActivity list = Robolectric.buildActivity(DirectdebitActivity.class, intent).setup().get();
        // The looper runs until the adapter exists and holds the expected number of rows, which
        // also covers an empty list.
        Host.await(() -> list.adapter != null && list.adapter.getCount() == rows);
        // Robolectric does not lay out the ListView by itself, so its rows are created here;
        // without this, getChildAt would return null.
        shadowOf((ListView) list.findViewById(R.id.lstIxmevan)).populateItems();
        return list;
    }

    private View row(Activity list, int position) {
        return ((ListView) list.findViewById(R.id.lstIxmevan)).getChildAt(position);
    }

    /** Taps pay on the first row, closes the receipt and hands the list's result to the host. */
    private Class<?> payFirstContract(DirectdebitActivity list) {
        row(list, 0).findViewById(R.id.btnPayment).performClick();
        ShadowActivity.IntentForResult pay = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(LorneLixSdk.LORNELIX_REQUEST_PAYMENT_CODE, pay.requestCode);
        // The pay screen is built from the Intent the list started, as Android would launch it,
        // and the looper runs until it starts the receipt.
        DirectdebitPayActivity payActivity = Robolectric.buildActivity(DirectdebitPayActivity.class, pay.intent).setup().get();
        Host.await(() -> shadowOf(payActivity).peekNextStartedActivityForResult() != null);

        Intent receiptIntent = shadowOf(payActivity).getNextStartedActivityForResult().intent;
        assertEquals("Stand-in shop", receiptIntent.getStringExtra("TERMINAL_NAME"));
        assertEquals("T-77", receiptIntent.getStringExtra("TERMINAL_NUMBER"));
        assertEquals("125000", receiptIntent.getStringExtra("AMOUNT"));
        assertEquals("1000", receiptIntent.getStringExtra("TRANSACTION_NUMBER"));
        assertEquals("BR1000", receiptIntent.getStringExtra("BANK_REFERENCE_NUMBER"));
        assertEquals("parsian", receiptIntent.getStringExtra("BANK_IMAGE"));
        // Which receipt opens depends on whether the server reports the transaction as paid; the
        // caller asserts the expected one.
        Class<? extends Activity> receiptClass = receiptIntent.getComponent().getClassName()
                .equals(SuccessResultActivity.class.getName()) ? SuccessResultActivity.class : FailedResultActivity.class;
        Activity receipt = Robolectric.buildActivity(receiptClass, receiptIntent).setup().get();
        // The back button ends the receipt; its result is then delivered to the pay screen, which
        // must finish in turn.
        receipt.findViewById(R.id.rlBackBtn).performClick();
        Host.giveResult(payActivity, receiptIntent, receipt);
        assertTrue(payActivity.isFinishing());

        // The pay screen's result goes to the list, and the list's own result goes to
        // getPaymentResult, so results sees what the host would.
        Host.giveResult(list, pay.intent, payActivity);
        results.receive(LorneLixSdk.LORNELIX_REQUEST_PAYMENT_CODE, list);
        return receiptClass;
    }

    @Test
    public void contractsAreListedShownAndPaid() throws Exception {
        // The first contract has a 2,000,000 limit and a set start date, and its true flag leaves
        // its pay button enabled; the second, with false, has the button disabled.
        server.addContract(PHONE, "054", "2000000", true).addProperty("date_start",
                new SimpleDateFormat("yyyy/MM/dd").parse("2024/03/05").getTime());
        server.addContract(PHONE, "012", "500000", false);

        DirectdebitActivity list = openList("1000", 2);
        assertEquals("Parsian", ((TextView) row(list, 0).findViewById(R.id.txtBankName)).getText().toString());
        // Limits are shown with thousands separators: 2000000 becomes 2,000,000.
        assertEquals("2,000,000", ((TextView) row(list, 0).findViewById(R.id.txtPriceLimit)).getText().toString());
        assertTrue(row(list, 0).findViewById(R.id.btnPayment).isEnabled());
        assertEquals("Mellat", ((TextView) row(list, 1).findViewById(R.id.txtBankName)).getText().toString());
        assertEquals("500,000", ((TextView) row(list, 1).findViewById(R.id.txtPriceLimit)).getText().toString());
        assertFalse(row(list, 1).findViewById(R.id.btnPayment).isEnabled());

        row(list, 0).findViewById(R.id.btnDetail).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Parsian", shadowOf(dialog).getTitle().toString());
        String message = shadowOf(dialog).getMessage().toString();
        // The assertion message is the dialog text, so a failure shows what was actually rendered.
        assertTrue(message, message.contains("Limit: 2,000,000") && message.contains("Daily payments: 1")
                && message.contains("Monthly payments: 10") && message.contains("Start date: 2024/03/05"));
        dialog.dismiss();

        // The transaction is not yet paid on the server, so the first payment ends on the failed
        // receipt and the listener gets directDebit with false; results prints in brackets because
        // it is an ArrayList.
        assertEquals(FailedResultActivity.class, payFirstContract(list));
        assertEquals("[directDebit 1000 125000 false]", results.toString());

        server.markPaid("1000");
        // After the server marks it paid, a freshly opened list pays again and ends on the success
        // receipt; its line is the second entry.
        assertEquals(SuccessResultActivity.class, payFirstContract(openList("1000", 2)));
        assertEquals("directDebit 1000 125000 true", results.get(1));
    }

    @Test
    public void emptyListShowsAddButtonAndReloadsAfterAdding() {
        DirectdebitActivity list = openList("1000", 0);
        assertEquals(0, ((ListView) list.findViewById(R.id.lstIxmevan)).getChildCount());
        View add = list.findViewById(R.id.btnAddIxmevan);
        // With no contracts, the add button is visible.
        assertTrue(add.isShown());

        add.performClick();
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(AddIxmevanActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(LorneLixSdk.LORNELIX_REQUEST_DIRECTDEBIT_CODE, started.requestCode);
        assertEquals("1000", started.intent.getStringExtra("TRANSACTION_ID"));
        assertEquals("u-1", started.intent.getStringExtra("UID"));
        assertEquals("125000", started.intent.getStringExtra("AMOUNT"));

        // the contract was signed on the add screen; whatever it returns, the list reloads
        server.addContract(PHONE, "054", "125000", true);
        // Even a cancelled result with no data makes the list reload, so the contract added on the
        // server shows up as one row.
        shadowOf(list).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        Host.await(() -> list.adapter.getCount() == 1);
        shadowOf((ListView) list.findViewById(R.id.lstIxmevan)).populateItems();
        assertEquals("Parsian", ((TextView) row(list, 0).findViewById(R.id.txtBankName)).getText().toString());
        assertFalse(list.isFinishing());
    }

    @Test
    public void failedRequestsEndFailed() {
        server.addContract(PHONE, "054", "2000000", true);
        DirectdebitActivity list = openList("1000", 1);
        // Removing the transaction from the server makes the pay request fail; the pay screen then
        // finishes by itself with error code 6.
        server.transactions.clear();
        row(list, 0).findViewById(R.id.btnPayment).performClick();
        Intent payIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        DirectdebitPayActivity pay = Robolectric.buildActivity(DirectdebitPayActivity.class, payIntent).setup().get();
        Host.await(pay::isFinishing);
        results.receive(LorneLixSdk.LORNELIX_REQUEST_PAYMENT_CODE, pay);
        assertEquals("[failed Direct debit payment failed 6]", results.toString());

        // With the server stopped, loading the list fails and the list screen finishes with code
        // 5; only the prefix and the code are checked, not the message text.
        server.stop();
        Intent intent = new Intent(host, DirectdebitActivity.class);
        intent.putExtra("TRANSACTION_ID", "1000");
        DirectdebitActivity failing = Robolectric.buildActivity(DirectdebitActivity.class, intent).setup().get();
        Host.await(failing::isFinishing);
        results.receive(LorneLixSdk.LORNELIX_REQUEST_PAYMENT_CODE, failing);
        assertEquals(2, results.size());
        assertTrue(results.get(1), results.get(1).startsWith("failed ") && results.get(1).endsWith(" 5"));
    }
}
