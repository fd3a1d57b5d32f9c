/*
 * Runs a purchase from the intent extras to a chosen payment screen in up to three steps: an
 * optional phone step, the /transaction/send request and the portal choice. onCreate copies every
 * extra into fields and either shows the phone form or sends at once; the phone confirm click
 * sends from onClick. A successful send stores the transaction and draws the portal buttons, whose
 * clicks read that stored transaction. Views are built in code, and each screen ends with
 * applyStyles after setContentView. The text and button helpers share the id scheme that onClick
 * matches against.
 */
package ir.lornelix.core.activities.selectionportal;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.callback.header.ApiRequest;
import app.common.util.ErrorUtils;
import app.http.client.Callback;
import app.http.client.Response;
import app.payment.model.PurchaseRequest;
import app.payment.model.TransactionModel;
import app.payment.model.TransactionSendResponse;
import app.ui.ProgressView;
import app.ui.layout.LayoutUtils;
import app.ui.result.ResultActivity;

import ir.lornelix.core.R;
import ir.lornelix.core.activities.directdebitlist.DirectdebitActivity;
import ir.lornelix.core.activities.web.LorneLixWebActivity;
import ir.lornelix.core.sdk.HillaSdkConfig;
import ir.lornelix.core.sdk.LorneLixSdk;

import java.io.IOException;

/**
 * The screen LorneLixSdk.payment starts. With PHONE_BY_USER it first asks for the mobile number;
 * it then posts the purchase to /transaction/send and shows the terminal, the amount and one
 * button per portal the transaction allows: IPG opens LorneLixWebActivity on the transaction URL,
 * direct debit opens DirectdebitActivity. What those screens return goes up to the host unchanged.
 * A failed request finishes with RESULT_OK, FAILED, ERROR_MESSAGE and {@link #ERROR_TYPE_TRANSACTION}.
 */
public class SelectionActivity extends ResultActivity implements View.OnClickListener {

    /**
     * ERROR_TYPE of a purchase that could not be sent: no connection ("NoInternetConnection"), the
     * server unreachable ("ServerDown") or any answer but a 200 with a transaction (the HTTP message).
     */
    public static final int ERROR_TYPE_TRANSACTION = 1;

    /**
     * Prefills the phone form and is replaced by what the user confirms before it is sent.
     */
    public String phoneNumber;
    /**
     * Defaults to 0 when AMOUNT is missing; it is both sent and shown, so a missing extra shows 0.
     */
    public long amount;
    public String additionalData;
    /**
     * Defaults to 0 when ORDER_ID is missing.
     */
    public long orderId;
    public String description;
    public String uid;
    /**
     * Read from the intent but not used by the code here.
     */
    public String gameObject;
    public boolean phoneByUser;
    public String sku;
    /** The transaction the server created; set when the portals are shown. */
    public TransactionModel transaction;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        phoneNumber = getIntent().getStringExtra("PHONE_NUMBER");
        amount = getIntent().getLongExtra("AMOUNT", 0);
        additionalData = getIntent().getStringExtra("ADDITIONAL_DATA");
        orderId = getIntent().getLongExtra("ORDER_ID", 0);
        description = getIntent().getStringExtra("DESCRIPTION");
        uid = getIntent().getStringExtra("UID");
        gameObject = getIntent().getStringExtra("GAME_OBJECT");
        // Defaults to false, in which case PHONE_NUMBER is sent as it is, even if absent.
        phoneByUser = getIntent().getBooleanExtra("PHONE_BY_USER", false);
        sku = getIntent().getStringExtra("SKU");

        // The progress view from ResultActivity stays up while the purchase is sent.
        if (phoneByUser)
            showPhoneStep();
        else
            sendTransaction(phoneNumber);
    }

    /**
     * The mobile number, prefilled with PHONE_NUMBER, and a confirm button.
     */
    public void showPhoneStep() {
        // Each step builds a fresh root and content layout from ErrorUtils and replaces the whole
        // content view.
        RelativeLayout root = ErrorUtils.createRoot(this);
        LinearLayout content = ErrorUtils.createContentLayout(this, LinearLayout.LayoutParams.WRAP_CONTENT);
        content.setPadding(LayoutUtils.dimenToPx(this, R.dimen.p_16), LayoutUtils.dimenToPx(this, R.dimen.p_16),
                LayoutUtils.dimenToPx(this, R.dimen.p_16), LayoutUtils.dimenToPx(this, R.dimen.p_16));

        TextView txtPhone = text(R.id.txtPhone, getString(R.string.phone_label));
        LayoutUtils.setTextSizeAndParams(txtPhone, ErrorUtils.getDimension(this, R.dimen.t_14),
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        content.addView(txtPhone);

        EditText edtPhone = new EditText(this);
        edtPhone.setId(R.id.edtPhone);
        // TYPE_CLASS_PHONE brings up the phone keypad but does not check the format.
        edtPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        edtPhone.setTextColor(ErrorUtils.getColor(this, R.color.text_font));
        // Prefilled with PHONE_NUMBER; a null extra leaves the field empty.
        edtPhone.setText(phoneNumber);
        LayoutUtils.setTextSizeAndParams(edtPhone, ErrorUtils.getDimension(this, R.dimen.t_14),
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        content.addView(edtPhone);

        // rlBtnPhone is the clickable container, and it is the id onClick matches for the confirm
        // action.
        content.addView(button(R.id.rlBtnPhone, R.id.imgBtnPhone, R.id.llBtnPhone, R.id.txtBtnPhone, R.string.phone_confirm));

        root.addView(content);
        setContentView(root);
        // Called after setContentView so the styles reach the views just set.
        applyStyles();
    }

    /**
     * Posts the purchase; a 200 with a transaction shows the portals, anything else fails.
     */
    public void sendTransaction(String mobile) {
        try {
            // ApiRequest supplies the package name, app version and SDK version that go into the
            // body with the intent values.
            ApiRequest request = new ApiRequest(HillaSdkConfig.getApiKey(this), this);
            PurchaseRequest body = new PurchaseRequest(amount, mobile, description, orderId, request.packageName,
                    additionalData, request.appVersion, request.sdkVersion, sku);
            // POST with a body and no query parameters.
            request.call.executeAsync("/transaction/send", TransactionSendResponse.class, body, null, "POST",
                    new Callback<TransactionSendResponse>() {
                        @Override
                        public void onSuccess(Response<TransactionSendResponse> response) {
                            // A 200 without a transaction still fails, and then response.message
                            // becomes the error text.
                            if (response.status == 200 && response.body != null && response.body.transactionSend != null)
                                showPortals(response.body.transactionSend);
                            else
                                finishFailed(response.message, ERROR_TYPE_TRANSACTION);
                        }

                        @Override
                        public void onError(Throwable error, String message) {
                            // The callback's message is passed on as ERROR_MESSAGE.
                            finishFailed(message, ERROR_TYPE_TRANSACTION);
                        }
                    });
        } catch (IOException e) {
            // An IOException while building or starting the request fails the same way as a failed
            // answer.
            finishFailed(e.getMessage(), ERROR_TYPE_TRANSACTION);
        }
    }

    /**
     * The terminal title, the amount and a button for each enabled portal.
     */
    public void showPortals(TransactionModel transaction) {
        // Kept for onClick, which reads the URL and id from it when a portal button is pressed.
        this.transaction = transaction;
        RelativeLayout root = ErrorUtils.createRoot(this);
        LinearLayout content = ErrorUtils.createContentLayout(this, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Only bottom padding: the header and the buttons set their own side and top margins.
        content.setPadding(0, 0, 0, LayoutUtils.dimenToPx(this, R.dimen.p_16));

        TextView txtHeader1 = text(R.id.txtHeader1, getString(R.string.payment));
        LinearLayout.LayoutParams headerParams = LayoutUtils.createTextParams(txtHeader1, ErrorUtils.getDimension(this, R.dimen.t_16),
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The header is centred, with a top margin separating it from the top edge.
        headerParams.gravity = Gravity.CENTER;
        headerParams.topMargin = LayoutUtils.dimenToPx(this, R.dimen.m_16);
        txtHeader1.setLayoutParams(headerParams);
        content.addView(txtHeader1);

        LinearLayout rlTop = new LinearLayout(this);
        rlTop.setId(R.id.rlTop);
        rlTop.setOrientation(LinearLayout.VERTICAL);
        rlTop.setBackgroundResource(R.color.main_top);
        int p16 = LayoutUtils.dimenToPx(this, R.dimen.p_16);
        rlTop.setPadding(p16, p16, p16, p16);
        LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        topParams.topMargin = LayoutUtils.dimenToPx(this, R.dimen.m_8);
        // The summary box is inset m_24 on both sides, more than the buttons' m_18.
        topParams.leftMargin = LayoutUtils.dimenToPx(this, R.dimen.m_24);
        topParams.rightMargin = LayoutUtils.dimenToPx(this, R.dimen.m_24);
        rlTop.setLayoutParams(topParams);

        // Each row: the label pinned right, its value left, as on the result screens.
        RelativeLayout rlTerminal = new RelativeLayout(this);
        rlTerminal.addView(text(R.id.txtTerminalLabel, getString(R.string.terminal_name), RelativeLayout.ALIGN_PARENT_RIGHT));
        rlTerminal.addView(text(R.id.txtTerminalName, transaction.terminalTitle, RelativeLayout.ALIGN_PARENT_LEFT));
        rlTop.addView(rlTerminal);

        View viewLine1 = new View(this);
        viewLine1.setId(R.id.viewLine1);
        viewLine1.setBackgroundResource(R.color.line_success);
        // A divider h_1 tall between the terminal row and the price row, with m_8 above and below.
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LayoutUtils.dimenToPx(this, R.dimen.h_1));
        lineParams.topMargin = LayoutUtils.dimenToPx(this, R.dimen.m_8);
        lineParams.bottomMargin = LayoutUtils.dimenToPx(this, R.dimen.m_8);
        viewLine1.setLayoutParams(lineParams);
        rlTop.addView(viewLine1);

        RelativeLayout rlPrice = new RelativeLayout(this);
        rlPrice.addView(text(R.id.txtPriceLabel, getString(R.string.price), RelativeLayout.ALIGN_PARENT_RIGHT));
        LinearLayout llPrice = new LinearLayout(this);
        // The unit label is added to llPrice before the amount, and a horizontal LinearLayout
        // places it left of the number, m_4 apart.
        TextView txtPricePostfix = text(R.id.txtPricePostfix, getString(R.string.rial));
        LinearLayout.LayoutParams postfixParams = LayoutUtils.createTextParams(txtPricePostfix, ErrorUtils.getDimension(this, R.dimen.t_14),
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        postfixParams.rightMargin = LayoutUtils.dimenToPx(this, R.dimen.m_4);
        txtPricePostfix.setLayoutParams(postfixParams);
        llPrice.addView(txtPricePostfix);
        // The shown amount is this screen's AMOUNT extra, not a value from the server's
        // transaction.
        TextView txtPrice = text(R.id.txtPrice, ErrorUtils.formatAmount(String.valueOf(amount)));
        LayoutUtils.setTextSizeAndParams(txtPrice, ErrorUtils.getDimension(this, R.dimen.t_14),
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llPrice.addView(txtPrice);
        rlPrice.addView(llPrice);
        rlTop.addView(rlPrice);
        content.addView(rlTop);

        // Each portal button is added only when the transaction enables it, so the screen shows
        // zero, one or two buttons.
        if (transaction.ipgEnabled)
            content.addView(button(R.id.btnPortalIpg, View.NO_ID, R.id.llBtnPortalIpg, View.NO_ID, R.string.portal_ipg));
        if (transaction.directdebitEnabled)
            content.addView(button(R.id.btnPortalDirectdebit, View.NO_ID, R.id.llBtnPortalDirectdebit, View.NO_ID, R.string.portal_directdebit));

        root.addView(content);
        setContentView(root);
        applyStyles();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the phone step has this id; the portal ids below exist only after showPortals.
        if (id == R.id.rlBtnPhone) {
            EditText edtPhone = findViewById(R.id.edtPhone);
            // An empty number is not sent; the field says why.
            if (TextUtils.isEmpty(edtPhone.getText())) {
                edtPhone.setError(getString(R.string.phone_empty));
                return;
            }
            phoneNumber = edtPhone.getText().toString();
            // The progress view replaces the phone form, since sendTransaction itself changes no
            // view.
            setContentView(new ProgressView().buildView(this));
            sendTransaction(phoneNumber);
        } else if (id == R.id.btnPortalIpg) {
            Intent intent = new Intent(this, LorneLixWebActivity.class);
            // The IPG portal loads the transaction's URL in the web screen.
            intent.putExtra("URL", transaction.transactionUrl);
            startActivityForResult(intent, LorneLixSdk.LORNELIX_REQUEST_PAYMENT_CODE);
        } else if (id == R.id.btnPortalDirectdebit) {
            Intent intent = new Intent(this, DirectdebitActivity.class);
            intent.putExtra("TRANSACTION_ID", transaction.transactionId);
            intent.putExtra("UID", uid);
            // AMOUNT goes as a String here, and DirectdebitActivity forwards it as a String.
            intent.putExtra("AMOUNT", String.valueOf(amount));
            // Both portals use the same request code, and onActivityResult does not check it.
            startActivityForResult(intent, LorneLixSdk.LORNELIX_REQUEST_PAYMENT_CODE);
        }
    }

    /**
     * The portal screens' result goes up to the host as it came.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result, a cancelled one too, ends this screen with the portal screen's code and
        // data.
        super.onActivityResult(requestCode, resultCode, data);
        setResult(resultCode, data);
        finish();
    }

    /**
     * Sets only id, colour and text; callers add the size and layout params for their parent.
     */
    private TextView text(int id, CharSequence value) {
        TextView textView = new TextView(this);
        textView.setId(id);
        textView.setTextColor(ErrorUtils.getColor(this, R.color.text_font));
        textView.setText(value);
        return textView;
    }

    /**
     * Adds t_14 text and WRAP_CONTENT params with one RelativeLayout rule, such as
     * ALIGN_PARENT_RIGHT, for rows in a RelativeLayout.
     */
    private TextView text(int id, CharSequence value, int rule) {
        TextView textView = text(id, value);
        LayoutUtils.setTextSizeWithRule(textView, ErrorUtils.getDimension(this, R.dimen.t_14),
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, rule);
        return textView;
    }

    /**
     * A button as on the result screens: an image stretched over the bounds of its centred label,
     * in a container that is the clickable view.
     */
    private RelativeLayout button(int id, int imageId, int labelId, int textId, int text) {
        // This container carries the id that onClick matches, so the whole button area is
        // clickable.
        RelativeLayout rlButton = new RelativeLayout(this);
        rlButton.setId(id);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.leftMargin = LayoutUtils.dimenToPx(this, R.dimen.m_18);
        buttonParams.rightMargin = LayoutUtils.dimenToPx(this, R.dimen.m_18);
        buttonParams.topMargin = LayoutUtils.dimenToPx(this, R.dimen.m_8);
        rlButton.setLayoutParams(buttonParams);
        rlButton.setOnClickListener(this);

        ImageView imgButton = new ImageView(this);
        imgButton.setId(imageId);
        // FIT_XY stretches the background to whatever bounds the alignment rules give it.
        imgButton.setScaleType(ImageView.ScaleType.FIT_XY);
        imgButton.setImageResource(R.drawable.bg_success);
        // The declared h_0 height does not size the image: the four alignment rules stretch it to
        // the label's box.
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, LayoutUtils.dimenToPx(this, R.dimen.h_0));
        // The rules need labelId to be an id that a view in this container carries, which llButton
        // gets below.
        imageParams.addRule(RelativeLayout.ALIGN_LEFT, labelId);
        imageParams.addRule(RelativeLayout.ALIGN_RIGHT, labelId);
        imageParams.addRule(RelativeLayout.ALIGN_TOP, labelId);
        imageParams.addRule(RelativeLayout.ALIGN_BOTTOM, labelId);
        imgButton.setLayoutParams(imageParams);
        rlButton.addView(imgButton);

        LinearLayout llButton = new LinearLayout(this);
        llButton.setId(labelId);
        llButton.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The label fills the width and is centred, so the text sits in the middle of the button.
        labelParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        llButton.setLayoutParams(labelParams);

        TextView txtButton = new TextView(this);
        txtButton.setId(textId);
        int p4 = LayoutUtils.dimenToPx(this, R.dimen.p_4);
        txtButton.setPadding(p4, p4, p4, p4);
        txtButton.setTextSize(ErrorUtils.getDimension(this, R.dimen.t_16));
        txtButton.setTextColor(ErrorUtils.getColor(this, R.color.button_font));
        txtButton.setText(text);
        llButton.addView(txtButton);
        // The image is added first, so it is drawn behind the label.
        rlButton.addView(llButton);
        return rlButton;
    }
}
