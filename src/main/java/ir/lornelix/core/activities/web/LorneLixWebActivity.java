package ir.lornelix.core.activities.web;

import app.payment.model.DirectdebitIxmevanInfo;
import app.ui.result.ResultActivity;
import app.web.bridge.WebBridge;

public class LorneLixWebActivity extends ResultActivity {

    public class WebBridgeHandler implements WebBridge.WebBridgeListener {
        public void onIpgResult(String model) {
        }

        public void onDirectDebitResult(DirectdebitIxmevanInfo model) {
        }
    }
}
