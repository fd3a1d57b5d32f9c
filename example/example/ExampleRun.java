package example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.web.bridge.WebBridge;

import ir.lornelix.core.Host;
import ir.lornelix.core.R;
import ir.lornelix.core.activities.selectionportal.SelectionActivity;
import ir.lornelix.core.activities.web.LorneLixWebActivity;
import standin.PaymentServer;

/**
 * A card payment as a user makes it, against the stand-in server. Run with
 * mvn -q test -Dtest=ExampleRun -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

    @Test
    public void run() throws Exception {
        PaymentServer server = new PaymentServer();
        Host.metaData(server.url());
        ExampleHostActivity host = Robolectric.buildActivity(ExampleHostActivity.class).setup().get();

        host.buy.performClick();
        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
        SelectionActivity selection = Robolectric.buildActivity(SelectionActivity.class, started).setup().get();
        Host.await(() -> selection.findViewById(R.id.btnPortalIpg) != null);
        System.out.println("Terminal: " + ((TextView) selection.findViewById(R.id.txtTerminalName)).getText());
        System.out.println("Amount: " + ((TextView) selection.findViewById(R.id.txtPrice)).getText() + " "
                + ((TextView) selection.findViewById(R.id.txtPricePostfix)).getText());

        selection.findViewById(R.id.btnPortalIpg).performClick();
        Intent page = shadowOf(selection).getNextStartedActivityForResult().intent;
        LorneLixWebActivity web = Robolectric.buildActivity(LorneLixWebActivity.class, page).setup().get();
        System.out.println("Payment page: " + shadowOf(web.webView).getLastLoadedUrl());
        // What the bank's page calls when the card payment is done.
        ((WebBridge) shadowOf(web.webView).getJavascriptInterface("Android"))
                .ipgCallback("{\"transaction_id\":\"1000\",\"status\":true}");

        Host.giveResult(selection, page, web);
        Host.giveResult(host, started, selection);
        server.stop();
    }
}
