/*
 * Shows the payment screen by setting the activity_payment layout as its content, then calls the
 * inherited applyStyles once that layout is in place.
 */
package ir.lornelix.core.activities.payment;

import android.os.Bundle;

import app.ui.result.ResultActivity;

import ir.lornelix.core.R;

public class PaymentActivity extends ResultActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        applyStyles();
    }
}
