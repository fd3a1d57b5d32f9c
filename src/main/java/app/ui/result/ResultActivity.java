/*
 * Base Android screen for the payment result flow: it opens on a progress view, styles whichever
 * layout a subclass sets later, and hands results back to its caller. Both setContentView
 * overrides send every layout change through the progress helpers. The progress layout starts the
 * pulse animation, and any other layout stops it and hides the progress area. They share the
 * progressImage and progressLayout fields with those helpers. applyStyles reads HillaSdkConfig for
 * backgrounds, colors, font, corner size and seek bar background, and touches only views present
 * when it is called, so it must run after the layout it styles is set. receiptIntent and
 * finishFailed build the intents for the success or failed receipt screens and for the caller's
 * result.
 */
package app.ui.result;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.util.ErrorUtils;
import app.ui.ProgressView;

import ir.lornelix.core.R;
import ir.lornelix.core.activities.failedresult.FailedResultActivity;
import ir.lornelix.core.activities.successresult.SuccessResultActivity;
import ir.lornelix.core.publicmodel.TerminalModel;
import ir.lornelix.core.sdk.HillaSdkConfig;

public class ResultActivity extends Activity {

    /**
     * Last imgProgress view found by startProgressAnimation or hideProgress. It is replaced only
     * when the current layout has that id, so it may still point at a view from an earlier layout.
     */
    public ImageView progressImage;
    /**
     * Last llProgress view found. hideProgress sets it GONE, and like progressImage it keeps its
     * old value when the current layout lacks the id.
     */
    public LinearLayout progressLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows the progress view before any subclass layout. The setContentView override below
        // starts its animation when the built view carries the progressLayout id.
        setContentView(new ProgressView().buildView(this));
    }

    @Override
    public void setContentView(View view) {
        // The root id decides the mode: the progress root starts the pulse, and any other view
        // stops it and hides llProgress if the new tree contains one. The super call comes first
        // so that findViewById in both helpers sees the new views.
        super.setContentView(view);
        if (view.getId() == R.id.progressLayout)
            startProgressAnimation();
        else
            hideProgress();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Same split as the View overload, but keyed on the layout resource id instead of the root
        // view id, so only layout_progress starts the animation.
        super.setContentView(layoutResID);
        if (layoutResID == R.layout.layout_progress)
            startProgressAnimation();
        else
            hideProgress();
    }
    @Override
    public void onPause() {
        super.onPause();
        // The window background switches between two color resources: transparent while paused,
        // for example while a child screen from startActivityForResult is in front, and
        // activity_transparent again in onResume.
        getWindow().setBackgroundDrawableResource(R.color.transparent);
    }

    @Override
    public void onResume() {
        super.onResume();
        getWindow().setBackgroundDrawableResource(R.color.activity_transparent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Swaps the current screen for the progress view before launching. The override above may
        // start the animation, so hideProgress right after stops it and sets llProgress GONE, and
        // the child screen then starts over that view.
        setContentView(new ProgressView().buildView(this));
        hideProgress();
        super.startActivityForResult(intent, requestCode);
    }

    public void applyStyles() {
        // Tapping the outer area cancels the screen. It returns RESULT_OK with the same FAILED,
        // ERROR_MESSAGE and ERROR_TYPE extras that finishFailed builds, here with type 9. Each
        // lookup is null-checked because this method serves several layouts and skips any id a
        // layout lacks.
        if (findViewById(R.id.rlMainPage) != null)
            findViewById(R.id.rlMainPage).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("FAILED", true);
                    returnIntent.putExtra("ERROR_MESSAGE", "Canceled by user");
                    returnIntent.putExtra("ERROR_TYPE", 9);
                    setResult(RESULT_OK, returnIntent);
                    finish();
                }
            });
        // Giving llMain a listener makes it clickable, and that is what keeps taps inside it from
        // reaching rlMainPage.
        if (findViewById(R.id.llMain) != null)
            findViewById(R.id.llMain).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Swallow clicks on the content so only the outer area cancels
                }
            });

        //Theme Background Images
        if (HillaSdkConfig.getImgMain(this) > 0 && findViewById(R.id.llMain) != null)
            findViewById(R.id.llMain).setBackgroundResource(HillaSdkConfig.getImgMain(this));

        // As with llMain above, a config value of zero or less keeps the layout's own rlTop
        // background, and a positive value is passed on as a drawable resource id.
        if (HillaSdkConfig.getImgMain2(this) > 0 && findViewById(R.id.rlTop) != null)
            findViewById(R.id.rlTop).setBackgroundResource(HillaSdkConfig.getImgMain2(this));

        //Theme Line Color
        int lineColor = 0;

        // The assignment inside the test reads the line color resource once and reuses it for all
        // five divider views. A value of zero or less skips them.
        if ((lineColor = HillaSdkConfig.getLineColor(this)) > 0) {
            if (findViewById(R.id.viewLine1) != null)
                findViewById(R.id.viewLine1).setBackgroundResource(lineColor);
            if (findViewById(R.id.viewLine2) != null)
                findViewById(R.id.viewLine2).setBackgroundResource(lineColor);
            if (findViewById(R.id.viewLine3) != null)
                findViewById(R.id.viewLine3).setBackgroundResource(lineColor);
            if (findViewById(R.id.viewLine4) != null)
                findViewById(R.id.viewLine4).setBackgroundResource(lineColor);
            if (findViewById(R.id.viewLine5) != null)
                findViewById(R.id.viewLine5).setBackgroundResource(lineColor);
        }
        //Theme Text Color
        if (HillaSdkConfig.getTextColor(this) > 0) {

            int textColor = 0;
            // The config gives a color resource id, which is resolved here to an ARGB int. API 23
            // and later use the theme-aware getColor overload, and earlier versions use the older
            // one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                textColor = getResources().getColor(HillaSdkConfig.getTextColor(this), getTheme());
            } else {
                textColor = getResources().getColor(HillaSdkConfig.getTextColor(this));
            }

            // Each cast requires that the view found under the id is a TextView or a subclass, or
            // it throws ClassCastException. Ids absent from the current layout are skipped.
            if (findViewById(R.id.txtHeader1) != null)
                ((TextView) findViewById(R.id.txtHeader1)).setTextColor(textColor);
            if (findViewById(R.id.txtTerminalLabel) != null)
                ((TextView) findViewById(R.id.txtTerminalLabel)).setTextColor(textColor);
            if (findViewById(R.id.txtTerminalName) != null)
                ((TextView) findViewById(R.id.txtTerminalName)).setTextColor(textColor);
            if (findViewById(R.id.txtTerminalNumber) != null)
                ((TextView) findViewById(R.id.txtTerminalNumber)).setTextColor(textColor);
            if (findViewById(R.id.txtTerminalNumberLabel) != null)
                ((TextView) findViewById(R.id.txtTerminalNumberLabel)).setTextColor(textColor);
            if (findViewById(R.id.txtHeader2) != null)
                ((TextView) findViewById(R.id.txtHeader2)).setTextColor(textColor);
            if (findViewById(R.id.txtPriceLabel) != null)
                ((TextView) findViewById(R.id.txtPriceLabel)).setTextColor(textColor);
            if (findViewById(R.id.txtPrice) != null)
                ((TextView) findViewById(R.id.txtPrice)).setTextColor(textColor);
            if (findViewById(R.id.txtTransactionLabel) != null)
                ((TextView) findViewById(R.id.txtTransactionLabel)).setTextColor(textColor);
            if (findViewById(R.id.txtTransaction) != null)
                ((TextView) findViewById(R.id.txtTransaction)).setTextColor(textColor);
            if (findViewById(R.id.txtBankPortNumber) != null)
                ((TextView) findViewById(R.id.txtBankPortNumber)).setTextColor(textColor);
            if (findViewById(R.id.txtBankPortNumberLabel) != null)
                ((TextView) findViewById(R.id.txtBankPortNumberLabel)).setTextColor(textColor);
            if (findViewById(R.id.txtHeader2Colon) != null)
                ((TextView) findViewById(R.id.txtHeader2Colon)).setTextColor(textColor);
            if (findViewById(R.id.txtCardLabel) != null)
                ((TextView) findViewById(R.id.txtCardLabel)).setTextColor(textColor);
            if (findViewById(R.id.txtCard) != null)
                ((TextView) findViewById(R.id.txtCard)).setTextColor(textColor);
            if (findViewById(R.id.txtPricePostfix) != null)
                ((TextView) findViewById(R.id.txtPricePostfix)).setTextColor(textColor);
            if (findViewById(R.id.txtAppName) != null)
                ((TextView) findViewById(R.id.txtAppName)).setTextColor(textColor);
            if (findViewById(R.id.txtAppLabel) != null)
                ((TextView) findViewById(R.id.txtAppLabel)).setTextColor(textColor);
            if (findViewById(R.id.txtSelectAccount) != null)
                ((TextView) findViewById(R.id.txtSelectAccount)).setTextColor(textColor);
            if (findViewById(R.id.txtPriceLabel) != null)
                ((TextView) findViewById(R.id.txtPriceLabel)).setTextColor(textColor);
            if (findViewById(R.id.txtEndPrice) != null)
                ((TextView) findViewById(R.id.txtEndPrice)).setTextColor(textColor);
            if (findViewById(R.id.txtStartPrice) != null)
                ((TextView) findViewById(R.id.txtStartPrice)).setTextColor(textColor);
            if (findViewById(R.id.txtBankName) != null)
                ((TextView) findViewById(R.id.txtBankName)).setTextColor(textColor);
            if (findViewById(R.id.txtStartDate) != null)
                ((TextView) findViewById(R.id.txtStartDate)).setTextColor(textColor);
            if (findViewById(R.id.txtEndDateMonth) != null)
                ((TextView) findViewById(R.id.txtEndDateMonth)).setTextColor(textColor);
            if (findViewById(R.id.txtMonthlyCount) != null)
                ((TextView) findViewById(R.id.txtMonthlyCount)).setTextColor(textColor);

            if (findViewById(R.id.txtMonthlyCount) != null)
                ((TextView) findViewById(R.id.txtMonthlyCount)).setTextColor(textColor);
            if (findViewById(R.id.txtDailyCount) != null)
                ((TextView) findViewById(R.id.txtDailyCount)).setTextColor(textColor);


            // EditText extends TextView, so the input fields take the same resolved color.
            if (findViewById(R.id.edtStartDate) != null)
                ((EditText) findViewById(R.id.edtStartDate)).setTextColor(textColor);
            if (findViewById(R.id.edtEndDateMonth) != null)
                ((EditText) findViewById(R.id.edtEndDateMonth)).setTextColor(textColor);
            if (findViewById(R.id.edtMonthlyCount) != null)
                ((EditText) findViewById(R.id.edtMonthlyCount)).setTextColor(textColor);
            if (findViewById(R.id.edtDailyCount) != null)
                ((EditText) findViewById(R.id.edtDailyCount)).setTextColor(textColor);
        }


        //Set Typeface For Apply UI
        Typeface typeface = null;
        // A configured, non-empty font asset path wins, and otherwise the bundled
        // fonts/lornelix_font.ttf is used, so the typeface passed on is never null.
        // createFromAsset throws if the path names no asset.
        if (HillaSdkConfig.getFont(this) != null && !HillaSdkConfig.getFont(this).isEmpty())
            typeface = Typeface.createFromAsset(getAssets(), HillaSdkConfig.getFont(this));
        else
            typeface = Typeface.createFromAsset(getAssets(), "fonts/lornelix_font.ttf");


        applyTypeface(typeface);


        //Set Curved Corner
        if (HillaSdkConfig.getCurvedSize(this) >= 0) {
            // The test is >= 0, so a size of zero still replaces the button images with flat
            // colored drawables, and only a negative size keeps the layout's own images. The
            // converter's result is used as the corner radius in pixels.
            int cornerRadius = ErrorUtils.curvedSizeToPx(this, HillaSdkConfig.getCurvedSize(this));

            // parseColor turns six-digit hex strings into fully opaque ARGB ints.
            int red = Color.parseColor("#ef1401");
            int green = Color.parseColor("#18900C");

            GradientDrawable redCorner = new GradientDrawable();
            redCorner.setColor(red);
            redCorner.setCornerRadius(cornerRadius);

            GradientDrawable greenCorner = new GradientDrawable();
            greenCorner.setColor(green);
            greenCorner.setCornerRadius(cornerRadius);

            // The red drawable goes to the failed and payment buttons and the green one to the
            // success and phone buttons. Each pair shares a single drawable instance.
            if (findViewById(R.id.imgBtnFailed) != null)
                ((ImageView) findViewById(R.id.imgBtnFailed)).setImageDrawable(redCorner);
            if (findViewById(R.id.imgBtnPayment) != null)
                ((ImageView) findViewById(R.id.imgBtnPayment)).setImageDrawable(redCorner);
            if (findViewById(R.id.imgBtnSuccess) != null)
                ((ImageView) findViewById(R.id.imgBtnSuccess)).setImageDrawable(greenCorner);
            if (findViewById(R.id.imgBtnPhone) != null)
                ((ImageView) findViewById(R.id.imgBtnPhone)).setImageDrawable(greenCorner);
        }


        // Same rule as the other backgrounds: a positive config value is a drawable resource id
        // for rlSeekBarMain, and anything else leaves it unchanged.
        if (HillaSdkConfig.getBgSeekBar(this) > 0 && findViewById(R.id.rlSeekBarMain) != null)
            findViewById(R.id.rlSeekBarMain).setBackgroundResource(HillaSdkConfig.getBgSeekBar(this));


    }

    /**
     * The success or failed receipt screen for a payment's status, with the receipt extras both
     * screens read.
     */
    public Intent receiptIntent(boolean status, TerminalModel terminal, String amount, String transactionNumber,
                                String bankReferenceNumber) {
        // status picks the target: true opens SuccessResultActivity and false opens
        // FailedResultActivity. terminal must not be null, since its title and id are read
        // directly. Null strings are stored as null extras.
        Intent intent = new Intent(this, status ? SuccessResultActivity.class : FailedResultActivity.class);
        intent.putExtra("TERMINAL_NAME", terminal.title);
        intent.putExtra("TERMINAL_NUMBER", terminal.id);
        intent.putExtra("AMOUNT", amount);
        intent.putExtra("TRANSACTION_NUMBER", transactionNumber);
        intent.putExtra("BANK_REFERENCE_NUMBER", bankReferenceNumber);
        return intent;
    }

    /**
     * Finishes with RESULT_OK and the failure extras that LorneLixSdk.getPaymentResult hands to the
     * host's failed(message, type).
     */
    public void finishFailed(String message, int type) {
        // RESULT_OK is sent even for a failure, so the caller tells outcomes apart by the FAILED
        // extra. setResult runs before finish so that the result is set when the screen closes.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("FAILED", true);
        returnIntent.putExtra("ERROR_MESSAGE", message);
        returnIntent.putExtra("ERROR_TYPE", type);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    public void startProgressAnimation() {

        // The fields are refreshed only when the id is found. Otherwise progressImage keeps its
        // earlier view and the animation below runs on that view, or is skipped if the field was
        // never set.
        if (findViewById(R.id.imgProgress) != null)
            progressImage = findViewById(R.id.imgProgress);

        if (findViewById(R.id.llProgress) != null)
            progressLayout = findViewById(R.id.llProgress);

        if (progressImage != null) {
            // Fades from 0.1 to full opacity over 1500 ms, then with the default RESTART repeat
            // mode jumps back to 0.1 and repeats until hideProgress clears it.
            AlphaAnimation animation = new AlphaAnimation(0.1f, 1.0f);
            animation.setRepeatCount(Animation.INFINITE);
            animation.setDuration(1500);
            // startAnimation replaces any animation already set on the view, so repeated calls do
            // not stack.
            progressImage.startAnimation(animation);
        }

    }

    public void hideProgress() {
        // Stops the pulse and takes llProgress out of the layout with GONE. It is called for every
        // non-progress setContentView and right after the progress view is set in
        // startActivityForResult.
        if (findViewById(R.id.imgProgress) != null) {
            progressImage = findViewById(R.id.imgProgress);
            progressImage.clearAnimation();
        }

        if (findViewById(R.id.llProgress) != null) {
            progressLayout = findViewById(R.id.llProgress);
            progressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Being final, this method keeps subclasses from changing which views receive the font. It
     * sets the typeface on each listed TextView or EditText id present in the current layout,
     * including the progress text and button labels. Absent ids are skipped, and a found view of
     * another type makes its cast throw.
     */
    public final void applyTypeface(Typeface typeface) {
        //Apply Typeface
        if (findViewById(R.id.txtHeader1) != null)
            ((TextView) findViewById(R.id.txtHeader1)).setTypeface(typeface);
        if (findViewById(R.id.txtTerminalLabel) != null)
            ((TextView) findViewById(R.id.txtTerminalLabel)).setTypeface(typeface);
        if (findViewById(R.id.txtTerminalName) != null)
            ((TextView) findViewById(R.id.txtTerminalName)).setTypeface(typeface);
        if (findViewById(R.id.txtTerminalNumber) != null)
            ((TextView) findViewById(R.id.txtTerminalNumber)).setTypeface(typeface);
        if (findViewById(R.id.txtTerminalNumberLabel) != null)
            ((TextView) findViewById(R.id.txtTerminalNumberLabel)).setTypeface(typeface);
        if (findViewById(R.id.txtHeader2) != null)
            ((TextView) findViewById(R.id.txtHeader2)).setTypeface(typeface);
        if (findViewById(R.id.txtPriceLabel) != null)
            ((TextView) findViewById(R.id.txtPriceLabel)).setTypeface(typeface);
        if (findViewById(R.id.txtPrice) != null)
            ((TextView) findViewById(R.id.txtPrice)).setTypeface(typeface);
        if (findViewById(R.id.txtTransactionLabel) != null)
            ((TextView) findViewById(R.id.txtTransactionLabel)).setTypeface(typeface);
        if (findViewById(R.id.txtTransaction) != null)
            ((TextView) findViewById(R.id.txtTransaction)).setTypeface(typeface);
        if (findViewById(R.id.txtBankPortNumber) != null)
            ((TextView) findViewById(R.id.txtBankPortNumber)).setTypeface(typeface);
        if (findViewById(R.id.txtBankPortNumberLabel) != null)
            ((TextView) findViewById(R.id.txtBankPortNumberLabel)).setTypeface(typeface);
        if (findViewById(R.id.txtHeader2Colon) != null)
            ((TextView) findViewById(R.id.txtHeader2Colon)).setTypeface(typeface);
        if (findViewById(R.id.txtAmount) != null)
            ((TextView) findViewById(R.id.txtAmount)).setTypeface(typeface);
        if (findViewById(R.id.txtToman) != null)
            ((TextView) findViewById(R.id.txtToman)).setTypeface(typeface);
        if (findViewById(R.id.txtAmountColon) != null)
            ((TextView) findViewById(R.id.txtAmountColon)).setTypeface(typeface);
        if (findViewById(R.id.txtPriceLabel) != null)
            ((TextView) findViewById(R.id.txtPriceLabel)).setTypeface(typeface);
        if (findViewById(R.id.txtCardLabel) != null)
            ((TextView) findViewById(R.id.txtCardLabel)).setTypeface(typeface);
        if (findViewById(R.id.txtCard) != null)
            ((TextView) findViewById(R.id.txtCard)).setTypeface(typeface);
        if (findViewById(R.id.txtPricePostfix) != null)
            ((TextView) findViewById(R.id.txtPricePostfix)).setTypeface(typeface);
        if (findViewById(R.id.txtAppName) != null)
            ((TextView) findViewById(R.id.txtAppName)).setTypeface(typeface);
        if (findViewById(R.id.txtAppLabel) != null)
            ((TextView) findViewById(R.id.txtAppLabel)).setTypeface(typeface);
        if (findViewById(R.id.txtProgress) != null)
            ((TextView) findViewById(R.id.txtProgress)).setTypeface(typeface);
        if (findViewById(R.id.txtSelectAccount) != null)
            ((TextView) findViewById(R.id.txtSelectAccount)).setTypeface(typeface);
        if (findViewById(R.id.txtAddIxmevan) != null)
            ((TextView) findViewById(R.id.txtAddIxmevan)).setTypeface(typeface);
        if (findViewById(R.id.txtPriceLabel) != null)
            ((TextView) findViewById(R.id.txtPriceLabel)).setTypeface(typeface);
        if (findViewById(R.id.txtEndPrice) != null)
            ((TextView) findViewById(R.id.txtEndPrice)).setTypeface(typeface);
        if (findViewById(R.id.txtStartPrice) != null)
            ((TextView) findViewById(R.id.txtStartPrice)).setTypeface(typeface);
        if (findViewById(R.id.txtBankName) != null)
            ((TextView) findViewById(R.id.txtBankName)).setTypeface(typeface);
        if (findViewById(R.id.txtStartDate) != null)
            ((TextView) findViewById(R.id.txtStartDate)).setTypeface(typeface);
        if (findViewById(R.id.txtEndDateMonth) != null)
            ((TextView) findViewById(R.id.txtEndDateMonth)).setTypeface(typeface);
        if (findViewById(R.id.txtMonthlyCount) != null)
            ((TextView) findViewById(R.id.txtMonthlyCount)).setTypeface(typeface);

        if (findViewById(R.id.txtMonthlyCount) != null)
            ((TextView) findViewById(R.id.txtMonthlyCount)).setTypeface(typeface);
        if (findViewById(R.id.txtDailyCount) != null)
            ((TextView) findViewById(R.id.txtDailyCount)).setTypeface(typeface);
        if (findViewById(R.id.txtPhone) != null)
            ((TextView) findViewById(R.id.txtPhone)).setTypeface(typeface);
        if (findViewById(R.id.txtBtnSuccess) != null)
            ((TextView) findViewById(R.id.txtBtnSuccess)).setTypeface(typeface);
        if (findViewById(R.id.txtBtnFailed) != null)
            ((TextView) findViewById(R.id.txtBtnFailed)).setTypeface(typeface);
        if (findViewById(R.id.txtBtnPhone) != null)
            ((TextView) findViewById(R.id.txtBtnPhone)).setTypeface(typeface);


        // EditText inherits setTypeface from TextView, so the input fields are handled the same
        // way as the labels.
        if (findViewById(R.id.edtStartDate) != null)
            ((EditText) findViewById(R.id.edtStartDate)).setTypeface(typeface);
        if (findViewById(R.id.edtEndDateMonth) != null)
            ((EditText) findViewById(R.id.edtEndDateMonth)).setTypeface(typeface);
        if (findViewById(R.id.edtMonthlyCount) != null)
            ((EditText) findViewById(R.id.edtMonthlyCount)).setTypeface(typeface);
        if (findViewById(R.id.edtDailyCount) != null)
            ((EditText) findViewById(R.id.edtDailyCount)).setTypeface(typeface);


        if (findViewById(R.id.edtPhone) != null)
            ((EditText) findViewById(R.id.edtPhone)).setTypeface(typeface);
        if (findViewById(R.id.txtFailedHeader) != null)
            ((TextView) findViewById(R.id.txtFailedHeader)).setTypeface(typeface);
        if (findViewById(R.id.txtSuccessHeader) != null)
            ((TextView) findViewById(R.id.txtSuccessHeader)).setTypeface(typeface);


    }


}
