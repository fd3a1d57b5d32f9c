/*
 * Checks how host-app metadata restyles the SDK's screens. Host.metaData returns a Bundle, which
 * the tests fill with color and corner-size keys before building SuccessResultActivity. The test
 * then reads back the text color, line color, button drawable and font. Absent keys keep the
 * resource defaults, and a color of 0 does too. A last test opens PaymentActivity and
 * DefaultResultActivity to show that they inflate and respond.
 */
package ir.lornelix.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.common.util.ErrorUtils;
import app.ui.result.DefaultResultActivity;

import ir.lornelix.core.activities.payment.PaymentActivity;
import ir.lornelix.core.activities.successresult.SuccessResultActivity;

@RunWith(RobolectricTestRunner.class)
public class ThemeTest {

    /**
     * Resolves the color resource against the activity's own theme, as its views do, so expected
     * and actual values are comparable.
     */
    private static int color(Activity activity, int id) {
        return activity.getResources().getColor(id, activity.getTheme());
    }

    @Test
    public void hostMetaDataRestylesTheReceipt() {
        Bundle metaData = Host.metaData("http://127.0.0.1:9");
        metaData.putInt("ir.lornelix.core.TEXT_COLOR", R.color.failed);
        metaData.putInt("ir.lornelix.core.LINE_COLOR", R.color.success);
        // The keys are put before the activity is built, which is when they take effect in these
        // tests.
        metaData.putInt("ir.lornelix.core.CURVED_BUTTON_SIZE", 20);
        Activity receipt = Robolectric.buildActivity(SuccessResultActivity.class).setup().get();

        assertEquals(color(receipt, R.color.failed), ((TextView) receipt.findViewById(R.id.txtTerminalLabel)).getCurrentTextColor());
        assertEquals(color(receipt, R.color.success), ((ColorDrawable) receipt.findViewById(R.id.viewLine1).getBackground()).getColor());
        GradientDrawable button = (GradientDrawable) ((ImageView) receipt.findViewById(R.id.imgBtnSuccess)).getDrawable();
        // A nonzero CURVED_BUTTON_SIZE replaces the button image with a GradientDrawable. Its
        // corner radius is curvedSizeToPx of that size.
        assertEquals(ErrorUtils.curvedSizeToPx(receipt, 20), button.getCornerRadius(), 0.01);
        assertEquals(0xFF18900C, button.getColor().getDefaultColor());
        Typeface font = ((TextView) receipt.findViewById(R.id.txtTerminalLabel)).getTypeface();
        assertNotNull(font);
        // The receipt applies its own typeface rather than the platform default.
        assertNotEquals(Typeface.DEFAULT, font);
    }

    @Test
    public void unsetAndZeroSettingsKeepTheDefaults() {
        // With no styling keys, the text keeps R.color.text_font and the button keeps its bitmap
        // image.
        Host.metaData("http://127.0.0.1:9");
        Activity plain = Robolectric.buildActivity(SuccessResultActivity.class).setup().get();
        assertEquals(color(plain, R.color.text_font), ((TextView) plain.findViewById(R.id.txtTerminalLabel)).getCurrentTextColor());
        assertTrue(((ImageView) plain.findViewById(R.id.imgBtnSuccess)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);

        Bundle metaData = Host.metaData("http://127.0.0.1:9");
        // A zero color is treated like an absent one. A zero corner size still switches the button
        // to a GradientDrawable, with radius 0, unlike an absent key.
        metaData.putInt("ir.lornelix.core.TEXT_COLOR", 0);
        metaData.putInt("ir.lornelix.core.CURVED_BUTTON_SIZE", 0);
        Activity zero = Robolectric.buildActivity(SuccessResultActivity.class).setup().get();
        assertEquals(color(zero, R.color.text_font), ((TextView) zero.findViewById(R.id.txtTerminalLabel)).getCurrentTextColor());
        assertEquals(0f, ((GradientDrawable) ((ImageView) zero.findViewById(R.id.imgBtnSuccess)).getDrawable()).getCornerRadius(), 0.01);
    }

    @Test
    public void declaredScreensOpen() {
        Host.metaData("http://127.0.0.1:9");
        Activity payment = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        assertNotNull(payment.findViewById(R.id.txtHeader1));
        // Tapping the main page closes PaymentActivity with RESULT_OK and ERROR_TYPE 9, the same
        // error type a canceled payment reports.
        payment.findViewById(R.id.rlMainPage).performClick();
        assertTrue(payment.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(payment).getResultCode());
        assertEquals(9, shadowOf(payment).getResultIntent().getIntExtra("ERROR_TYPE", 0));

        Activity progress = Robolectric.buildActivity(DefaultResultActivity.class).setup().get();
        // DefaultResultActivity opens with its progress block visible and an animation attached to
        // the progress image.
        assertEquals(View.VISIBLE, progress.findViewById(R.id.llProgress).getVisibility());
        assertNotNull(progress.findViewById(R.id.imgProgress).getAnimation());
    }
}
