package ir.lornelix.core.activities.directdebitpay;

import app.payment.model.DirectdebitIxmevanInfo;
import app.payment.model.DirectdebitPayResponse;
import app.ui.result.ResultActivity;

public class DirectdebitPayActivity extends ResultActivity {

    public static void handlePayResponse(DirectdebitPayActivity activity, DirectdebitPayResponse body, DirectdebitIxmevanInfo request) {
    }

    public static void handlePayError(DirectdebitPayActivity activity) {
    }
}
