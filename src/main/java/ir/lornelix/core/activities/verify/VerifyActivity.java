package ir.lornelix.core.activities.verify;

import app.payment.model.TransactionVerifyResponse;
import app.ui.result.ResultActivity;

import ir.lornelix.core.publicmodel.IpgCallbackModel;

public class VerifyActivity extends ResultActivity {

    public static void handleVerifyResponse(VerifyActivity activity, TransactionVerifyResponse body, IpgCallbackModel model) {
    }

    public static void handleVerifyError(VerifyActivity activity) {
    }
}
