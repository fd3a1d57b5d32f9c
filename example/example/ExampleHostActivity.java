package example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import ir.lornelix.core.publicmodel.DirectdebitPayModel;
import ir.lornelix.core.publicmodel.IpgCallbackModel;
import ir.lornelix.core.publicmodel.TransactionVerifyModel;
import ir.lornelix.core.sdk.LorneLixSdk;
import ir.lornelix.core.sdk.LorneLixSdkListener;

/**
 * A host app's part of a payment: register, call payment, hand the result to getPaymentResult.
 */
public class ExampleHostActivity extends Activity implements LorneLixSdkListener {
    public Button buy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LorneLixSdk.register(this, "key-1");
        buy = new Button(this);
        buy.setText("Buy the gold pack");
        buy.setOnClickListener(view -> LorneLixSdk.payment(this, "125000", "09121234567", "1024", "Gold pack",
                "user-7", "{\"lvl\":3}", "sku-gold", false));
        setContentView(buy);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LorneLixSdk.getPaymentResult(requestCode, resultCode, data, this);
    }

    public void paymentResult(IpgCallbackModel model, boolean success) {
        System.out.println("paymentResult: transaction " + model.transactionId + ", success " + success);
    }

    public void verifyResult(TransactionVerifyModel model, boolean success) {
        System.out.println("verifyResult: transaction " + model.transactionId + ", success " + success);
    }

    public void directDebitResult(DirectdebitPayModel model, boolean success) {
        System.out.println("directDebitResult: transaction " + model.transactionId + ", success " + success);
    }

    public void failed(String message, int errorCode) {
        System.out.println("failed: " + message + " (type " + errorCode + ")");
    }
}
