/*
 * Drives the screen for adding a direct-debit contract against a test server. Each test opens it
 * with the list screen's extras, waits for the bank list, fills the form and submits. A good
 * submit posts the contract and opens the web screen on the contract page, whose result is fed
 * back so the screen finishes with the signed contract. Other tests check that an empty field
 * blocks the request and that failed server calls fall back to data in the assets.
 */
package ir.lornelix.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.payment.model.DirectdebitIxmevanInfo;

import ir.lornelix.core.activities.addpayman.AddIxmevanActivity;
import ir.lornelix.core.activities.web.LorneLixWebActivity;
import ir.lornelix.core.publicmodel.BankModel;
import ir.lornelix.core.sdk.LorneLixSdk;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AddContractTest extends Host.WithServer {

    /** The add screen as the list screen starts it, waited on until its bank list is shown. */
    private AddIxmevanActivity open(String transactionId) {
        Intent intent = new Intent()
                .putExtra("TRANSACTION_ID", transactionId)
                .putExtra("UID", "u-1")
                .putExtra("AMOUNT", "125000");
        AddIxmevanActivity activity = Robolectric.buildActivity(AddIxmevanActivity.class, intent).setup().get();
        // Runs the main looper so the bank request's answer is delivered before the test reads the
        // spinner.
        Host.await(() -> activity.findViewById(R.id.spnBank) != null);
        return activity;
    }

    private static void fill(Activity activity, String start, String months, String daily, String monthly) {
        ((EditText) activity.findViewById(R.id.edtStartDate)).setText(start);
        ((EditText) activity.findViewById(R.id.edtEndDateMonth)).setText(months);
        ((EditText) activity.findViewById(R.id.edtDailyCount)).setText(daily);
        ((EditText) activity.findViewById(R.id.edtMonthlyCount)).setText(monthly);
    }

    private static String title(Spinner spinner, int position) {
        return ((BankModel) spinner.getAdapter().getItem(position)).getTitle();
    }

    /**
     * Waits for the next activity started for a result, checks that it is the web screen under the
     * direct-debit request code, and returns its Intent. getNextStartedActivityForResult consumes
     * it, so a second call would wait for another start.
     */
    private static Intent awaitWebScreen(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        Host.await(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(LorneLixWebActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(LorneLixSdk.LORNELIX_REQUEST_DIRECTDEBIT_CODE, started.requestCode);
        return started.intent;
    }

    @Test
    public void addContractSignsItOnThePageAndReturnsIt() throws Exception {
        String transactionId = Host.transaction(host);
        AddIxmevanActivity activity = open(transactionId);

        Spinner banks = activity.findViewById(R.id.spnBank);
        // The server's bank list has two banks; the fallback test expects four from the assets
        // instead.
        assertEquals(2, banks.getAdapter().getCount());
        assertEquals("Parsian", title(banks, 0));
        assertEquals("Mellat", title(banks, 1));
        // The start date defaults to today, formatted yyyy/MM/dd with US digits.
        assertEquals(new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(new Date()),
                ((EditText) activity.findViewById(R.id.edtStartDate)).getText().toString());

        // The indicator shows the lowest price, then follows the thumb.
        TextView price = activity.findViewById(R.id.txtPrice);
        assertEquals("۵۰", price.getText().toString());
        SeekBar seekBar = activity.findViewById(R.id.skbPrice);
        float startX = activity.priceIndicatorLayout.getX();
        // Moving the thumb to progress 30 must change the indicator text and shift the indicator
        // layout to the right.
        seekBar.setProgress(30);
        assertEquals("۸۰", price.getText().toString());
        assertTrue(activity.priceIndicatorLayout.getX() > startX);

        fill(activity, "2026/12/12", "6", "2", "20");
        // The end date is the start date plus the month count: 2026/12/12 plus 6 months gives
        // 2027/06/12.
        assertEquals("2027/06/12", ((TextView) activity.findViewById(R.id.txtEndDate)).getText().toString());
        banks.setSelection(1);
        activity.findViewById(R.id.btnSubmitIxmevan).performClick();

        Intent web = awaitWebScreen(activity);
        assertEquals(1, server.contracts.size());
        JsonObject contract = server.contracts.get(0);
        assertEquals("09120000000", contract.get("mobile").getAsString());
        // Code 012 belongs to the bank at position 1, which was selected just before submitting.
        assertEquals("012", contract.getAsJsonObject("bank").get("code").getAsString());
        assertEquals(2, contract.get("daily").getAsInt());
        assertEquals(20, contract.get("monthly").getAsInt());
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
        // Dates are sent as epoch milliseconds of the entered day's local midnight, so they are
        // compared against the same format's parse.
        assertEquals(format.parse("2026/12/12").getTime(), contract.get("date_start").getAsLong());
        assertEquals(format.parse("2027/06/12").getTime(), contract.get("date_end").getAsLong());
        String code = contract.get("ixmevan_code").getAsString();
        // The web screen's URL ends with the contract code the server issued.
        assertEquals(server.url() + "/ixmevan/" + code, web.getStringExtra("URL"));

        // The page's directDebitCallback ends the web screen with the new contract.
        DirectdebitIxmevanInfo signed = new Gson().fromJson(contract, DirectdebitIxmevanInfo.class);
        // Plays the web screen's result: RESULT_OK with the contract parcelled under the
        // direct-debit model key.
        shadowOf(activity).receiveResult(web, Activity.RESULT_OK,
                new Intent().putExtra(LorneLixSdk.LORNELIX_DIRECTDEBIT_MODEL, signed));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        DirectdebitIxmevanInfo returned = shadowOf(activity).getResultIntent()
                .getParcelableExtra(LorneLixSdk.LORNELIX_DIRECTDEBIT_MODEL);
        assertEquals(code, returned.ixmevanCode);
        assertEquals("012", returned.bankModel.code);
    }

    @Test
    public void emptyMonthsShowsAnErrorAndPostsNothing() throws Exception {
        AddIxmevanActivity activity = open(Host.transaction(host));
        fill(activity, "2026/12/12", "", "2", "20");
        activity.findViewById(R.id.btnSubmitIxmevan).performClick();

        // Only the empty months field gets an error; the filled daily count does not.
        assertNotNull(((EditText) activity.findViewById(R.id.edtEndDateMonth)).getError());
        assertNull(((EditText) activity.findViewById(R.id.edtDailyCount)).getError());
        // Sleeping and then idling the looper once gives any request the click might have started
        // time to reach the server before the test asserts that none did.
        Thread.sleep(300);
        Host.await(() -> true);
        assertTrue(server.contracts.isEmpty());
        assertNull(shadowOf(activity).peekNextStartedActivityForResult());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void serverFailuresFallBackToTheAssets() throws Exception {
        // The bank list: the endpoint answers 500, the spinner shows the asset's banks.
        server.banksFail = true;
        // An id the server does not know, so the create request is refused.
        AddIxmevanActivity activity = open("404");
        Spinner banks = activity.findViewById(R.id.spnBank);
        // With the bank endpoint failing, the spinner is filled from the asset file, which holds
        // four banks.
        assertEquals(4, banks.getAdapter().getCount());
        assertEquals("Parsian", title(banks, 0));
        assertEquals("Saman", title(banks, 2));

        // The create request: an unknown transaction is refused, the asset's contract page opens.
        fill(activity, "2026/12/12", "3", "1", "10");
        activity.findViewById(R.id.btnSubmitIxmevan).performClick();
        Intent web = awaitWebScreen(activity);
        assertTrue(server.contracts.isEmpty());
        // The refused create still opens the web screen, on the fixed offline contract page from
        // the assets rather than a server URL.
        assertEquals("https://api.service.example/ixmevan/OFFLINE", web.getStringExtra("URL"));
    }
}
