/*
 * Builds the contract list screen and fills it with an asynchronous GET, showing any list the
 * server returns, even an empty one, and ending the screen through finishFailed otherwise.
 * onCreate only reads the extras and hands off to loadIxmevans, which both draws the screen and
 * starts the request, so one call is enough to reload. The adapter field is shared with
 * ItemClickListener, which reads rows through it, so rows can only be opened once a load has
 * succeeded. onActivityResult tells the two child screens apart by request code.
 */
package ir.lornelix.core.activities.directdebitlist;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import app.bank.adapter.IxmevanListAdapter;
import app.callback.header.ApiRequest;
import app.common.util.ErrorUtils;
import app.http.client.Callback;
import app.http.client.Response;
import app.net.model.Param;
import app.payment.model.DirectdebitIxmevanInfo;
import app.payment.model.DirectdebitIxmevanListResponse;
import app.ui.AccountSelectView;
import app.ui.result.ResultActivity;

import ir.lornelix.core.R;
import ir.lornelix.core.activities.addpayman.AddIxmevanActivity;
import ir.lornelix.core.sdk.HillaSdkConfig;
import ir.lornelix.core.sdk.LorneLixSdk;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/**
 * Lists the direct-debit contracts for the transaction (extras TRANSACTION_ID, UID, AMOUNT) on the
 * AccountSelectView; a row's detail button shows the contract in a dialog, its pay button opens
 * DirectdebitPayActivity, whose result (LORNELIX_REQUEST_PAYMENT_CODE) goes up unchanged. The add
 * button opens AddIxmevanActivity, after which the list reloads.
 */
public class DirectdebitActivity extends ResultActivity {

    /** ERROR_TYPE of a failed contract list request (network error, non-200 answer or no list). */
    public static final int ERROR_TYPE_IXMEVAN_LIST = 5;

    /**
     * Replaced on each successful load; ItemClickListener reads rows through this field, so a
     * detail click always uses the list that was shown last.
     */
    public IxmevanListAdapter adapter;
    /**
     * Read once in onCreate; it is the transaction_id query parameter and is passed on to the add
     * screen.
     */
    public String transactionId;
    public String uid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        transactionId = getIntent().getStringExtra("TRANSACTION_ID");
        uid = getIntent().getStringExtra("UID");
        // loadIxmevans sets the content view itself, so onCreate calls no setContentView of its
        // own.
        loadIxmevans();
    }

    /**
     * Sets the list screen and fills its list from the server.
     */
    public void loadIxmevans() {
        // The whole view is rebuilt on every call, including the reload after the add screen,
        // which is why the add button's listener is attached again below.
        setContentView(new AccountSelectView().buildView(this));
        // Kept here so a late answer fills this list even after the content was replaced.
        final ListView listView = findViewById(R.id.lstIxmevan);
        findViewById(R.id.btnAddIxmevan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DirectdebitActivity.this, AddIxmevanActivity.class);
                intent.putExtra("TRANSACTION_ID", transactionId);
                intent.putExtra("UID", uid);
                // AMOUNT is forwarded from this screen's own intent as a String, the form
                // SelectionActivity puts it in.
                intent.putExtra("AMOUNT", getIntent().getStringExtra("AMOUNT"));
                // This request code makes onActivityResult reload the list, whatever result the
                // add screen returns.
                startActivityForResult(intent, LorneLixSdk.LORNELIX_REQUEST_DIRECTDEBIT_CODE);
            }
        });
        applyStyles();

        try {
            // GET with no body; the transaction id travels as a query parameter.
            new ApiRequest(HillaSdkConfig.getApiKey(this), this).call.executeAsync("/directdebit/ixmevans",
                    DirectdebitIxmevanListResponse.class, null,
                    Collections.singletonList(new Param("transaction_id", transactionId)), "GET",
                    new Callback<DirectdebitIxmevanListResponse>() {
                        @Override
                        public void onSuccess(Response<DirectdebitIxmevanListResponse> response) {
                            // A null response, a non-200 status, a null body or a null list all
                            // end the screen; an empty list passes and shows no rows.
                            if (response != null && response.status == 200 && response.body != null
                                    && response.body.ixmevanList != null) {
                                adapter = new IxmevanListAdapter(DirectdebitActivity.this, 0, response.body.ixmevanList);
                                // The listener needs the activity so it can reach adapter and
                                // string resources when a row is clicked.
                                adapter.listener = new ItemClickListener(DirectdebitActivity.this);
                                listView.setAdapter(adapter);
                            } else {
                                finishFailed("Direct debit list failed", ERROR_TYPE_IXMEVAN_LIST);
                            }
                        }

                        @Override
                        public void onError(Throwable error, String message) {
                            // The callback's own message is passed on, unlike the fixed text used
                            // for a bad answer.
                            finishFailed(message, ERROR_TYPE_IXMEVAN_LIST);
                        }
                    });
        } catch (IOException e) {
            // An IOException while building or starting the request fails the screen the same way
            // as a failed answer.
            finishFailed(e.getMessage(), ERROR_TYPE_IXMEVAN_LIST);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The payment screen's result code and data go to this screen's caller as they came.
        if (requestCode == LorneLixSdk.LORNELIX_REQUEST_PAYMENT_CODE) {
            setResult(resultCode, data);
            finish();
        } else if (requestCode == LorneLixSdk.LORNELIX_REQUEST_DIRECTDEBIT_CODE) {
            loadIxmevans();
        }
    }

    /**
     * A static nested class that holds the activity explicitly and reaches its adapter through
     * that reference.
     */
    public static class ItemClickListener implements IxmevanListAdapter.ClickListener {
        public final DirectdebitActivity activity;

        public ItemClickListener(DirectdebitActivity activity) {
            this.activity = activity;
        }

        /**
         * Shows the contract of the row: bank, limit, daily and monthly counts, start and end date.
         */
        public void onDetailClick(int position) {
            // The position comes from the adapter's row, so it indexes the list currently set on
            // the ListView.
            DirectdebitIxmevanInfo item = activity.adapter.getItem(position);
            // Locale.US keeps the digits in the formatted dates Western regardless of the device
            // locale.
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
            // The amount goes through formatAmount; the counts are appended as they are, and
            // dateStart and dateEnd are read as epoch milliseconds by new Date(long).
            String message = activity.getString(R.string.price_limit) + ": " + ErrorUtils.formatAmount(item.amount)
                    + "\n" + activity.getString(R.string.directdebit_daily_count) + ": " + item.dailyCount
                    + "\n" + activity.getString(R.string.directdebit_monthly_count) + ": " + item.monthlyCount
                    + "\n" + activity.getString(R.string.directdebit_start_date) + ": " + format.format(new Date(item.dateStart))
                    + "\n" + activity.getString(R.string.directdebit_end_date) + ": " + format.format(new Date(item.dateEnd));
            // The OK button has no listener, so it only closes the dialog.
            new AlertDialog.Builder(activity)
                    .setTitle(item.bankModel.getTitle())
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
    }
}
