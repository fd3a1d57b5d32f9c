/*
 * Tests LorneLixSdk.verify. It starts VerifyActivity for a result with the user id and the IPG
 * callback's transaction. VerifyActivity asks the server to verify, then opens
 * SuccessResultActivity or FailedResultActivity according to the receipt's status. When the
 * receipt closes, VerifyActivity passes a TransactionVerifyModel to the host, which lands in
 * results.model. An unknown transaction or an unreachable server ends in a failure with
 * ERROR_TYPE_VERIFY and no receipt. The last test opens both receipt screens with sparse intents.
 */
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import ir.lornelix.core.activities.failedresult.FailedResultActivity;
import ir.lornelix.core.activities.successresult.SuccessResultActivity;
import ir.lornelix.core.activities.verify.VerifyActivity;
import ir.lornelix.core.publicmodel.IpgCallbackModel;
import ir.lornelix.core.publicmodel.TransactionVerifyModel;
import ir.lornelix.core.sdk.LorneLixSdk;

@RunWith(RobolectricTestRunner.class)
public class VerifyTest extends Host.WithServer {
    private final Host.Results results = new Host.Results();

    /**
     * Builds the model from the same JSON shape the IPG page sends through the bridge, with status
     * true.
     */
    private static IpgCallbackModel ipgModel(String transactionId) {
        return new Gson().fromJson("{\"transaction_id\":\"" + transactionId + "\",\"status\":true}", IpgCallbackModel.class);
    }

    /** Calls verify as the host does and opens the VerifyActivity it started. */
    private Activity startVerify(String transactionId) {
        LorneLixSdk.verify(host, "user-7", ipgModel(transactionId));
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        // deliver hands the result over under this same verify request code.
        assertEquals(LorneLixSdk.LORNELIX_REQUEST_VERIFY_CODE, started.requestCode);
        assertEquals("user-7", started.intent.getStringExtra("UID"));
        return Robolectric.buildActivity(VerifyActivity.class, started.intent).setup().get();
    }

    /** Hands the verify screen's result to the host's getPaymentResult. */
    private void deliver(Activity verify) {
        results.receive(LorneLixSdk.LORNELIX_REQUEST_VERIFY_CODE, verify);
    }

    /** Waits for the receipt VerifyActivity starts, opens it, taps back and passes its result back. */
    private Activity receipt(Activity verify, Class<? extends Activity> expected, List<String> shown) {
        // A one-element array lets the lambda keep the intent it found. The poll repeats until
        // VerifyActivity has launched the receipt.
        final ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        Host.await(() -> (started[0] = shadowOf(verify).getNextStartedActivityForResult()) != null);
        assertEquals(expected.getName(), started[0].intent.getComponent().getClassName());
        Activity child = Robolectric.buildActivity(expected, started[0].intent).setup().get();
        // Reads the five rows in order: terminal name, terminal number, price, transaction id and
        // bank reference.
        for (int id : new int[]{R.id.txtTerminalName, R.id.txtTerminalNumber, R.id.txtPrice, R.id.txtTransaction,
                R.id.txtBankPortNumber}) {
            shown.add(((TextView) child.findViewById(id)).getText().toString());
        }
        // VerifyActivity stays open while the receipt is shown, and reports to the host only after
        // the receipt returns.
        assertFalse(verify.isFinishing());
        child.findViewById(R.id.rlBackBtn).performClick();
        Host.giveResult(verify, started[0].intent, child);
        return child;
    }

    @Test
    public void unpaidTransactionShowsFailedReceiptThenVerifyResultFalse() throws Exception {
        // On a fresh server the transaction id is 1000, which the rows below show.
        Activity verify = startVerify(Host.transaction(host));
        List<String> shown = new ArrayList<>();
        receipt(verify, FailedResultActivity.class, shown);
        // The rows come from the server receipt: 125000 is shown as 125,000, and the bank
        // reference is "BR" plus the id.
        assertEquals(List.of("Stand-in shop", "T-77", "125,000", "1000", "BR1000"), shown);

        deliver(verify);
        assertEquals(List.of("verify false"), results);
        TransactionVerifyModel verified = (TransactionVerifyModel) results.model;
        assertEquals("1000", verified.transactionId);
        assertEquals("125000", verified.amount);
        // An unpaid receipt carries no card number, so the model's cardNumber stays null.
        assertNull(verified.cardNumber);
    }

    @Test
    public void paidTransactionShowsSuccessReceiptWithCardThenVerifyResultTrue() throws Exception {
        String id = Host.transaction(host);
        // Marking the id paid before verify makes the receipt report status true and include a
        // masked card number.
        server.markPaid(id);
        Activity verify = startVerify(id);
        List<String> shown = new ArrayList<>();
        Activity child = receipt(verify, SuccessResultActivity.class, shown);
        assertEquals(List.of("Stand-in shop", "T-77", "125,000", "1000", "BR1000"), shown);
        assertEquals("6037-99**-****-1234", ((TextView) child.findViewById(R.id.txtCard)).getText().toString());

        deliver(verify);
        assertEquals(List.of("verify true"), results);
        TransactionVerifyModel verified = (TransactionVerifyModel) results.model;
        assertTrue(verified.status);
        // The model keeps the receipt's nested terminal object.
        assertEquals("Stand-in shop", verified.terminal.title);
    }

    @Test
    public void unknownTransactionAndStoppedServerEndInFailed() {
        // The server answers an id it never created with 404. VerifyActivity then finishes without
        // opening a receipt.
        Activity unknown = startVerify("4242");
        Host.await(unknown::isFinishing);
        deliver(unknown);
        assertEquals(List.of("failed Verify failed " + VerifyActivity.ERROR_TYPE_VERIFY), results);
        assertNull(shadowOf(unknown).getNextStartedActivityForResult());

        // An unreachable server ends exactly like an unknown id.
        server.stop();
        results.clear();
        Activity offline = startVerify("1000");
        Host.await(offline::isFinishing);
        deliver(offline);
        assertEquals(List.of("failed Verify failed " + VerifyActivity.ERROR_TYPE_VERIFY), results);
    }

    @Test
    public void receiptWithoutCardOrBankImageOpensWithBlankRows() {
        // Only AMOUNT is given. Missing extras show as empty text, and the card image is hidden
        // when there is no card.
        Intent intent = new Intent(host, SuccessResultActivity.class).putExtra("AMOUNT", "125000");
        Activity success = Robolectric.buildActivity(SuccessResultActivity.class, intent).setup().get();
        assertEquals("", ((TextView) success.findViewById(R.id.txtCard)).getText().toString());
        assertEquals(View.GONE, success.findViewById(R.id.imgCard).getVisibility());
        assertEquals("", ((TextView) success.findViewById(R.id.txtTerminalName)).getText().toString());
        assertEquals("125,000", ((TextView) success.findViewById(R.id.txtPrice)).getText().toString());

        Activity failed = Robolectric.buildActivity(FailedResultActivity.class, new Intent(host, FailedResultActivity.class)).setup().get();
        assertEquals("", ((TextView) failed.findViewById(R.id.txtTransaction)).getText().toString());
        // With an empty intent, the back button still closes the failed receipt with RESULT_OK.
        failed.findViewById(R.id.rlBackBtn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(failed).getResultCode());
    }
}
