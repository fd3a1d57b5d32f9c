/*
 * Builds a payment-success receipt screen entirely in code, then fills it from Intent extras.
 * onCreate first assembles a view tree: a success icon, a header, a colored block of label/value
 * rows and a back button. The rows cover terminal name, terminal number, card, price, transaction
 * and bank reference. Each value view gets an id when it is created, and after the tree is
 * installed onCreate finds those views by id and sets their text from the extras. The back button
 * and the system back key both set RESULT_OK and finish, so the caller sees the same result from
 * either.
 */
package ir.lornelix.core.activities.successresult;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.result.ResultActivity;
import app.common.util.ErrorUtils;

import app.ui.layout.LayoutUtils;

import ir.lornelix.core.R;

/**
 * Acts as its own click listener. Only the back-button container is registered, and onClick checks
 * its id before acting.
 */
public class SuccessResultActivity extends ResultActivity implements View.OnClickListener {

    /**
     * Runs the steps in this order: build the tree, install it with setContentView, bind the
     * extras, register the click listener, and call applyStyles last. The id lookups must come
     * after setContentView, because findViewById searches the installed content view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // rootLayout receives parentRlResult at the end. parentRlResult receives, in this order,
        // the icon wrapper, the header, the detail block and the back button.
        RelativeLayout rootLayout = ErrorUtils.createRoot(this);
        // Resources.getDimension returns a float pixel value, so it is rounded to an int before
        // being passed as the content layout's height. For example, 412.6 becomes 413.
        LinearLayout parentRlResult = ErrorUtils.createContentLayout(this,
                Math.round(getResources().getDimension(R.dimen.height_activity_success_result)));

        // The wrapper spans the full width so the icon's CENTER_IN_PARENT rule lands it in the
        // horizontal middle. That rule only works with a RelativeLayout parent.
        RelativeLayout rlImgResult = new RelativeLayout(this);
        LinearLayout.LayoutParams llpRlImgResult = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llpRlImgResult.topMargin = LayoutUtils.dimenToPx(this, R.dimen.m_8);
        rlImgResult.setLayoutParams(llpRlImgResult);

        ImageView imgResult = new ImageView(this);
        imgResult.setImageResource(R.drawable.ic_success);
        RelativeLayout.LayoutParams rpImgResult = new RelativeLayout.LayoutParams(LayoutUtils.dimenToPx(this, R.dimen.w_48),
                LayoutUtils.dimenToPx(this, R.dimen.h_48));
        rpImgResult.addRule(RelativeLayout.CENTER_IN_PARENT);
        imgResult.setLayoutParams(rpImgResult);
        rlImgResult.addView(imgResult);
        parentRlResult.addView(rlImgResult);


        // The header text is fixed to R.string.success in the success color. It has an id, but
        // nothing in this class looks it up again.
        TextView txtResult = new TextView(this);
        txtResult.setId(R.id.txtSuccessHeader);
        txtResult.setTextColor(ErrorUtils.getColor(this, R.color.success));
        txtResult.setText(R.string.success);
        // createTextParams takes the view, a text size and two WRAP_CONTENT dimensions. The params
        // it returns are then given center gravity and an m_8 top margin before being applied.
        // Gravity on the layout params positions the view within its parent, unlike setGravity,
        // which positions text inside the view.
        LinearLayout.LayoutParams llTxtResult =
                LayoutUtils.createTextParams(txtResult, ErrorUtils.getDimension(this, R.dimen.t_15),
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        llTxtResult.gravity = Gravity.CENTER;
        llTxtResult.topMargin = LayoutUtils.dimenToPx(this, R.dimen.m_8);
        txtResult.setLayoutParams(llTxtResult);

        parentRlResult.addView(txtResult);


        // rlTop is the detail block. It has the main_top background, is inset by m_24 on each
        // side, and holds one vertical LinearLayout (parentLiLayout) that stacks the rows and
        // divider lines.
        RelativeLayout rlTop = new RelativeLayout(this);
        rlTop.setId(R.id.rlTop);
        rlTop.setBackgroundResource(R.color.main_top);
        LinearLayout.LayoutParams llpRlTop = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llpRlTop.topMargin = LayoutUtils.dimenToPx(this, R.dimen.m_8);
        llpRlTop.leftMargin = LayoutUtils.dimenToPx(this, R.dimen.m_24);
        llpRlTop.rightMargin = LayoutUtils.dimenToPx(this, R.dimen.m_24);
        rlTop.setLayoutParams(llpRlTop);

        LinearLayout parentLiLayout = new LinearLayout(this);
        parentLiLayout.setOrientation(LinearLayout.VERTICAL);
        parentLiLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        // Each detail row follows one pattern: a full-width RelativeLayout with m_16 side margins,
        // a label pinned with ALIGN_PARENT_RIGHT and a value pinned with ALIGN_PARENT_LEFT. The
        // two therefore sit at opposite ends of the row whatever their lengths. Only this first
        // row has a top margin (m_24), which spaces it from the block's edge.
        RelativeLayout rlTerminalName = new RelativeLayout(this);
        LinearLayout.LayoutParams llpRlTerminalName = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llpRlTerminalName.topMargin = LayoutUtils.dimenToPx(this, R.dimen.m_24);
        llpRlTerminalName.leftMargin = LayoutUtils.dimenToPx(this, R.dimen.m_16);
        llpRlTerminalName.rightMargin = LayoutUtils.dimenToPx(this, R.dimen.m_16);
        rlTerminalName.setLayoutParams(llpRlTerminalName);

        TextView txtTerminalNameLabel = new TextView(this);
        txtTerminalNameLabel.setTextColor(ErrorUtils.getColor(this, R.color.text_font));
        txtTerminalNameLabel.setId(R.id.txtTerminalLabel);
        txtTerminalNameLabel.setText(R.string.terminal_name);
        // setTextSizeWithRule receives the size, both dimensions and a single RelativeLayout verb.
        // Here the verb is ALIGN_PARENT_RIGHT, so the label goes to the row's right edge.
        LayoutUtils.setTextSizeWithRule(txtTerminalNameLabel, ErrorUtils.getDimension(this, R.dimen.t_14),
                WRAP_CONTENT, WRAP_CONTENT, RelativeLayout.ALIGN_PARENT_RIGHT);
        rlTerminalName.addView(txtTerminalNameLabel);


        // The value view starts without text. It is filled only if TERMINAL_NAME is present and
        // non-empty, so otherwise the row shows the label alone.
        TextView txtTerminalName = new TextView(this);
        txtTerminalName.setTextColor(ErrorUtils.getColor(this, R.color.text_font));
        txtTerminalName.setId(R.id.txtTerminalName);
        LayoutUtils.setTextSizeWithRule(txtTerminalName,
                ErrorUtils.getDimension(this, R.dimen.t_14), WRAP_CONTENT, WRAP_CONTENT, RelativeLayout.ALIGN_PARENT_LEFT);
        rlTerminalName.addView(txtTerminalName);
        parentLiLayout.addView(rlTerminalName);

        // Each divider is a full-width View with height h_1, colored line_success, with m_8 above
        // and below. The same construction follows each row except the bank reference row, giving
        // five dividers, viewLine1 to viewLine5.
        View viewTerminalName = new View(this);
        viewTerminalName.setId(R.id.viewLine1);
        viewTerminalName.setBackgroundResource(R.color.line_success);
        LinearLayout.LayoutParams llpViewLine1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LayoutUtils.dimenToPx(this, R.dimen.h_1));
        llpViewLine1.bottomMargin = LayoutUtils.dimenToPx(this, R.dimen.m_8);
        llpViewLine1.topMargin = LayoutUtils.dimenToPx(this, R.dimen.m_8);
        viewTerminalName.setLayoutParams(llpViewLine1);
        parentLiLayout.addView(viewTerminalName);

        // This row has no top margin, so its distance from the divider above comes only from that
        // divider's m_8 bottom margin.
        RelativeLayout rlTerminalNumber = new RelativeLayout(this);
        LinearLayout.LayoutParams llpRlTerminalNumber = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llpRlTerminalNumber.leftMargin = LayoutUtils.dimenToPx(this, R.dimen.m_16);
        llpRlTerminalNumber.rightMargin = LayoutUtils.dimenToPx(this, R.dimen.m_16);
        llpRlTerminalNumber.width = LayoutParams.MATCH_PARENT;
        llpRlTerminalNumber.height = LayoutParams.WRAP_CONTENT;
        rlTerminalNumber.setLayoutParams(llpRlTerminalNumber);

        TextView txtTerminalNumberLabel = new TextView(this);
        txtTerminalNumberLabel.setTextColor(ErrorUtils.getColor(this, R.color.text_font));
        txtTerminalNumberLabel.setId(R.id.txtTerminalNumberLabel);
        txtTerminalNumberLabel.setText(R.string.terminal_number);
        LayoutUtils.setTextSizeWithRule(txtTerminalNumberLabel,
                ErrorUtils.getDimension(this, R.dimen.t_14), WRAP_CONTENT, WRAP_CONTENT, RelativeLayout.ALIGN_PARENT_RIGHT);
        rlTerminalNumber.addView(txtTerminalNumberLabel);


        TextView txtTerminalNumber = new TextView(this);
        txtTerminalNumber.setTextColor(ErrorUtils.getColor(this, R.color.text_font));
        txtTerminalNumber.setId(R.id.txtTerminalNumber);
        LayoutUtils.setTextSizeWithRule(txtTerminalNumber,
                ErrorUtils.getDimension(this, R.dimen.t_14), WRAP_CONTENT, WRAP_CONTENT, RelativeLayout.ALIGN_PARENT_LEFT);
        rlTerminalNumber.addView(txtTerminalNumber);
        parentLiLayout.addView(rlTerminalNumber);

        View viewTerminalNumber = new View(this);
        viewTerminalNumber.setId(R.id.viewLine2);
        viewTerminalNumber.setBackgroundResource(R.color.line_success);
        LinearLayout.LayoutParams llpViewLine2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LayoutUtils.dimenToPx(this, R.dimen.h_1));
        llpViewLine2.bottomMargin = LayoutUtils.dimenToPx(this, R.dimen.m_8);
        llpViewLine2.topMargin = LayoutUtils.dimenToPx(this, R.dimen.m_8);
        viewTerminalNumber.setLayoutParams(llpViewLine2);
        parentLiLayout.addView(viewTerminalNumber);


        // The card row is built differently from the others. Its label is set up inline with
        // CENTER_VERTICAL added. Its value side is a horizontal LinearLayout holding the bank
        // image and then the card text, also vertically centered, so the taller image and the
        // single text line stay aligned.
        RelativeLayout rlLayoutCart = new RelativeLayout(this);
        LinearLayout.LayoutParams llpRlLayoutCart = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llpRlLayoutCart.leftMargin = LayoutUtils.dimenToPx(this, R.dimen.m_16);
        llpRlLayoutCart.rightMargin = LayoutUtils.dimenToPx(this, R.dimen.m_16);
        rlLayoutCart.setLayoutParams(llpRlLayoutCart);

        TextView txtCardLabel = new TextView(this);
        txtCardLabel.setTextColor(ErrorUtils.getColor(this, R.color.text_font));
        txtCardLabel.setId(R.id.txtCardLabel);
        txtCardLabel.setText(R.string.card);
        txtCardLabel.setTextSize(ErrorUtils.getDimension(this, R.dimen.t_14));
        RelativeLayout.LayoutParams rpTxtCardLabel = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        rpTxtCardLabel.addRule(RelativeLayout.CENTER_VERTICAL);
        rpTxtCardLabel.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        txtCardLabel.setLayoutParams(rpTxtCardLabel);

        rlLayoutCart.addView(txtCardLabel);


        LinearLayout linearLayoutCard = new LinearLayout(this);
        linearLayoutCard.setGravity(Gravity.CENTER);
        linearLayoutCard.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams rpTxtCard = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        rpTxtCard.addRule(RelativeLayout.CENTER_VERTICAL);
        rpTxtCard.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        linearLayoutCard.setLayoutParams(rpTxtCard);

        // imgCard starts VISIBLE with FIT_XY scaling in a w_24 by h_24 box, so any drawable is
        // stretched to that size. Its m_4 right margin separates it from the card text. The
        // BANK_IMAGE check below either sets its drawable or switches it to GONE.
        ImageView imgCard = new ImageView(this);
        imgCard.setScaleType(ImageView.ScaleType.FIT_XY);
        imgCard.setVisibility(View.VISIBLE);
        imgCard.setId(R.id.imgCard);
        LinearLayout.LayoutParams llImgCard =
                new LinearLayout.LayoutParams(LayoutUtils.dimenToPx(this, R.dimen.w_24),
                        LayoutUtils.dimenToPx(this, R.dimen.h_24));
        llImgCard.rightMargin = LayoutUtils.dimenToPx(this, R.dimen.m_4);
        imgCard.setLayoutParams(llImgCard);
        linearLayoutCard.addView(imgCard);

        TextView txtCard = new TextView(this);
        txtCard.setTextColor(ErrorUtils.getColor(this, R.color.text_font));
        txtCard.setGravity(Gravity.CENTER);
        txtCard.setId(R.id.txtCard);
        LayoutUtils.setTextSizeAndParams(txtCard, ErrorUtils.getDimension(this, R.dimen.t_14),
                WRAP_CONTENT, WRAP_CONTENT);
        linearLayoutCard.addView(txtCard);

        rlLayoutCart.addView(linearLayoutCard);
        parentLiLayout.addView(rlLayoutCart);

        View viewCart = new View(this);
        viewCart.setId(R.id.viewLine3);
        viewCart.setBackgroundResource(R.color.line_success);
        LinearLayout.LayoutParams llpViewLine3 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LayoutUtils.dimenToPx(this, R.dimen.h_1));
        llpViewLine3.bottomMargin = LayoutUtils.dimenToPx(this, R.dimen.m_8);
        llpViewLine3.topMargin = LayoutUtils.dimenToPx(this, R.dimen.m_8);
        viewCart.setLayoutParams(llpViewLine3);
        parentLiLayout.addView(viewCart);

        // In the price row the label is pinned right. The amount and its rial postfix sit together
        // in parentPrice, which gets no alignment rule, unlike the ALIGN_PARENT_LEFT used for the
        // other values. RelativeLayout therefore places it at its default position.
        RelativeLayout rlPriceLabel = new RelativeLayout(this);
        LinearLayout.LayoutParams llpRlPriceLabel = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llpRlPriceLabel.leftMargin = LayoutUtils.dimenToPx(this, R.dimen.m_16);
        llpRlPriceLabel.rightMargin = LayoutUtils.dimenToPx(this, R.dimen.m_16);
        rlPriceLabel.setLayoutParams(llpRlPriceLabel);

        TextView txtPriceLabel = new TextView(this);
        txtPriceLabel.setTextColor(ErrorUtils.getColor(this, R.color.text_font));
        txtPriceLabel.setId(R.id.txtPriceLabel);
        txtPriceLabel.setText(R.string.price);
        LayoutUtils.setTextSizeWithRule(txtPriceLabel, ErrorUtils.getDimension(this, R.dimen.t_14),
                WRAP_CONTENT, WRAP_CONTENT, RelativeLayout.ALIGN_PARENT_RIGHT);
        rlPriceLabel.addView(txtPriceLabel);

        LinearLayout parentPrice = new LinearLayout(this);
        parentPrice.setOrientation(LinearLayout.HORIZONTAL);
        parentPrice.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        // The postfix is added to parentPrice before txtPrice, so it comes first in the horizontal
        // child order. Its m_4 right margin sets the gap between the two.
        TextView txtPricePostfix = new TextView(this);
        txtPricePostfix.setTextColor(ErrorUtils.getColor(this, R.color.text_font));
        txtPricePostfix.setGravity(Gravity.CENTER);
        txtPricePostfix.setId(R.id.txtPricePostfix);
        txtPricePostfix.setText(R.string.rial);
        LinearLayout.LayoutParams llTxtPricePostfix =
                LayoutUtils.createTextParams(txtPricePostfix, ErrorUtils.getDimension(this, R.dimen.t_14), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        llTxtPricePostfix.rightMargin = LayoutUtils.dimenToPx(this, R.dimen.m_4);
        txtPricePostfix.setLayoutParams(llTxtPricePostfix);
        parentPrice.addView(txtPricePostfix);


        TextView txtPrice = new TextView(this);
        txtPrice.setTextColor(ErrorUtils.getColor(this, R.color.text_font));
        txtPrice.setGravity(Gravity.CENTER);
        txtPrice.setId(R.id.txtPrice);
        LayoutUtils.setTextSizeAndParams(txtPrice,
                ErrorUtils.getDimension(this, R.dimen.t_14), WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        parentPrice.addView(txtPrice);
        rlPriceLabel.addView(parentPrice);
        parentLiLayout.addView(rlPriceLabel);

        View viewAmount = new View(this);
        viewAmount.setId(R.id.viewLine4);
        viewAmount.setBackgroundResource(R.color.line_success);
        LinearLayout.LayoutParams llpViewLine4 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LayoutUtils.dimenToPx(this, R.dimen.h_1));
        llpViewLine4.bottomMargin = LayoutUtils.dimenToPx(this, R.dimen.m_8);
        llpViewLine4.topMargin = LayoutUtils.dimenToPx(this, R.dimen.m_8);
        viewAmount.setLayoutParams(llpViewLine4);
        parentLiLayout.addView(viewAmount);

        RelativeLayout rlTransactionLabel = new RelativeLayout(this);
        LinearLayout.LayoutParams llpRlTransactionLabel = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llpRlTransactionLabel.leftMargin = LayoutUtils.dimenToPx(this, R.dimen.m_16);
        llpRlTransactionLabel.rightMargin = LayoutUtils.dimenToPx(this, R.dimen.m_16);
        llpRlTransactionLabel.width = LayoutParams.MATCH_PARENT;
        llpRlTransactionLabel.height = LayoutParams.WRAP_CONTENT;
        rlTransactionLabel.setLayoutParams(llpRlTransactionLabel);

        TextView txtTransactionLabel = new TextView(this);
        txtTransactionLabel.setTextColor(ErrorUtils.getColor(this, R.color.text_font));
        txtTransactionLabel.setId(R.id.txtTransactionLabel);
        txtTransactionLabel.setText(R.string.transaction);
        LayoutUtils.setTextSizeWithRule(txtTransactionLabel, ErrorUtils.getDimension(this, R.dimen.t_14),
                WRAP_CONTENT, WRAP_CONTENT, RelativeLayout.ALIGN_PARENT_RIGHT);
        rlTransactionLabel.addView(txtTransactionLabel);

        TextView txtTransaction = new TextView(this);
        txtTransaction.setTextColor(ErrorUtils.getColor(this, R.color.text_font));
        txtTransaction.setId(R.id.txtTransaction);
        LayoutUtils.setTextSizeWithRule(txtTransaction,
                ErrorUtils.getDimension(this, R.dimen.t_14), WRAP_CONTENT, WRAP_CONTENT, RelativeLayout.ALIGN_PARENT_LEFT);
        rlTransactionLabel.addView(txtTransaction);
        parentLiLayout.addView(rlTransactionLabel);

        View viewTransaction = new View(this);
        viewTransaction.setId(R.id.viewLine5);
        viewTransaction.setBackgroundResource(R.color.line_success);
        LinearLayout.LayoutParams llpViewLine5 =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LayoutUtils.dimenToPx(this, R.dimen.h_1));
        llpViewLine5.bottomMargin = LayoutUtils.dimenToPx(this, R.dimen.m_8);
        llpViewLine5.topMargin = LayoutUtils.dimenToPx(this, R.dimen.m_8);
        viewTransaction.setLayoutParams(llpViewLine5);
        parentLiLayout.addView(viewTransaction);

        // The last row has an m_24 bottom margin instead of a trailing divider, so the block
        // closes with the same spacing used above the first row.
        RelativeLayout rlBankPort = new RelativeLayout(this);
        LinearLayout.LayoutParams llpRlBankPort = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llpRlBankPort.bottomMargin = LayoutUtils.dimenToPx(this, R.dimen.m_24);
        llpRlBankPort.leftMargin = LayoutUtils.dimenToPx(this, R.dimen.m_16);
        llpRlBankPort.rightMargin = LayoutUtils.dimenToPx(this, R.dimen.m_16);
        rlBankPort.setLayoutParams(llpRlBankPort);

        TextView txtBankPortNumberLabel = new TextView(this);
        txtBankPortNumberLabel.setTextColor(ErrorUtils.getColor(this, R.color.text_font));
        txtBankPortNumberLabel.setId(R.id.txtBankPortNumberLabel);
        txtBankPortNumberLabel.setText(R.string.bank_port_number);
        LayoutUtils.setTextSizeWithRule(txtBankPortNumberLabel,
                ErrorUtils.getDimension(this, R.dimen.t_14), WRAP_CONTENT, WRAP_CONTENT, RelativeLayout.ALIGN_PARENT_RIGHT);
        rlBankPort.addView(txtBankPortNumberLabel);

        TextView txtBankPortNumber = new TextView(this);
        txtBankPortNumber.setTextColor(ErrorUtils.getColor(this, R.color.text_font));
        txtBankPortNumber.setId(R.id.txtBankPortNumber);
        LayoutUtils.setTextSizeWithRule(txtBankPortNumber,
                ErrorUtils.getDimension(this, R.dimen.t_14), WRAP_CONTENT, WRAP_CONTENT, RelativeLayout.ALIGN_PARENT_LEFT);
        rlBankPort.addView(txtBankPortNumber);
        parentLiLayout.addView(rlBankPort);
        // Nesting is completed from the inside out: the row container goes into rlTop, and rlTop
        // goes into parentRlResult after the header. This keeps the child order icon, header,
        // details, button.
        rlTop.addView(parentLiLayout);
        parentRlResult.addView(rlTop);

        // The back button is the RelativeLayout with id rlBackBtn. This container, not the text
        // inside it, receives clicks, which is why onClick compares against R.id.rlBackBtn.
        RelativeLayout rlBackBtn = new RelativeLayout(this);
        rlBackBtn.setId(R.id.rlBackBtn);
        LinearLayout.LayoutParams llpRlBackBtn =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llpRlBackBtn.leftMargin = LayoutUtils.dimenToPx(this, R.dimen.m_18);
        llpRlBackBtn.rightMargin = LayoutUtils.dimenToPx(this, R.dimen.m_18);
        llpRlBackBtn.topMargin = LayoutUtils.dimenToPx(this, R.dimen.m_8);
        rlBackBtn.setLayoutParams(llpRlBackBtn);

        ImageView imgBtnSuccess = new ImageView(this);
        imgBtnSuccess.setId(R.id.imgBtnSuccess);
        imgBtnSuccess.setScaleType(ImageView.ScaleType.FIT_XY);
        imgBtnSuccess.setImageResource(R.drawable.bg_success);
        // The background image is sized entirely by the ALIGN_LEFT, ALIGN_RIGHT, ALIGN_TOP and
        // ALIGN_BOTTOM rules against llBtnSuccess. It therefore stretches to exactly the button's
        // bounds, and the top and bottom rules override the h_0 height. The rules can name
        // llBtnSuccess before that view exists, because RelativeLayout resolves sibling ids when
        // it lays out.
        RelativeLayout.LayoutParams rlpImgBtnSuccess =
                new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutUtils.dimenToPx(this, R.dimen.h_0));
        rlpImgBtnSuccess.addRule(RelativeLayout.ALIGN_LEFT, R.id.llBtnSuccess);
        rlpImgBtnSuccess.addRule(RelativeLayout.ALIGN_RIGHT, R.id.llBtnSuccess);
        rlpImgBtnSuccess.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.llBtnSuccess);
        rlpImgBtnSuccess.addRule(RelativeLayout.ALIGN_TOP, R.id.llBtnSuccess);
        imgBtnSuccess.setLayoutParams(rlpImgBtnSuccess);
        // Added before llBtnSuccess so it is drawn underneath the button text; RelativeLayout
        // draws children in the order they were added.
        rlBackBtn.addView(imgBtnSuccess);

        LinearLayout llBtnSuccess = new LinearLayout(this);
        llBtnSuccess.setId(R.id.llBtnSuccess);
        llBtnSuccess.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams rlpLlBtnSuccess =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlpLlBtnSuccess.addRule(RelativeLayout.CENTER_IN_PARENT);
        llBtnSuccess.setLayoutParams(rlpLlBtnSuccess);

        // The text has p_4 padding on every side. This sets the button's height, because
        // llBtnSuccess wraps its content and the background image follows llBtnSuccess's bounds.
        TextView txtBtnSuccess = new TextView(this);
        txtBtnSuccess.setId(R.id.txtBtnSuccess);
        txtBtnSuccess.setPadding(LayoutUtils.dimenToPx(this, R.dimen.p_4),
                LayoutUtils.dimenToPx(this, R.dimen.p_4), LayoutUtils.dimenToPx(this, R.dimen.p_4), LayoutUtils.dimenToPx(this, R.dimen.p_4));
        txtBtnSuccess.setTextSize(ErrorUtils.getDimension(this, R.dimen.t_19));
        txtBtnSuccess.setTextColor(ErrorUtils.getColor(this, R.color.button_font));
        txtBtnSuccess.setText(R.string.back);
        LinearLayout.LayoutParams llTxtBtnSuccess = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        txtBtnSuccess.setLayoutParams(llTxtBtnSuccess);
        llBtnSuccess.addView(txtBtnSuccess);
        rlBackBtn.addView(llBtnSuccess);
        parentRlResult.addView(rlBackBtn);

        // setContentView must run before the findViewById calls below, which search the installed
        // hierarchy. Each lookup depends on a matching setId call above. A changed id makes the
        // lookup return null, and the later setText or setOnClickListener then throws a
        // NullPointerException.
        rootLayout.addView(parentRlResult);
        setContentView(rootLayout);

        TextView txtTerminalNameView = findViewById(R.id.txtTerminalName);
        TextView txtTerminalNumberView = findViewById(R.id.txtTerminalNumber);
        TextView txtPriceView = findViewById(R.id.txtPrice);
        TextView txtTransactionView = findViewById(R.id.txtTransaction);
        TextView txtBankPortNumberView = findViewById(R.id.txtBankPortNumber);
        TextView txtCardView = findViewById(R.id.txtCard);
        ImageView imgCardView = findViewById(R.id.imgCard);
        RelativeLayout rlBackBtnView = findViewById(R.id.rlBackBtn);

        // Each extra is applied only when present and non-empty. TextUtils.isEmpty is true for
        // both null and "", so an extra holding an empty string leaves the field blank, just as an
        // absent one does. The keys are string literals that the starting Intent must match
        // exactly.
        if (getIntent().hasExtra("TERMINAL_NAME") &&
                !TextUtils.isEmpty(getIntent().getStringExtra("TERMINAL_NAME")))
            txtTerminalNameView.setText(getIntent().getStringExtra("TERMINAL_NAME"));
        if (getIntent().hasExtra("TERMINAL_NUMBER") &&
                !TextUtils.isEmpty(getIntent().getStringExtra("TERMINAL_NUMBER")))
            txtTerminalNumberView.setText(getIntent().getStringExtra("TERMINAL_NUMBER"));
        // AMOUNT is the only value passed through ErrorUtils.formatAmount before display; the
        // others are shown exactly as received.
        if (getIntent().hasExtra("AMOUNT") &&
                !TextUtils.isEmpty(getIntent().getStringExtra("AMOUNT")))
            txtPriceView.setText(ErrorUtils.formatAmount(getIntent().getStringExtra("AMOUNT")));
        if (getIntent().hasExtra("TRANSACTION_NUMBER") &&
                !TextUtils.isEmpty(getIntent().getStringExtra("TRANSACTION_NUMBER")))
            txtTransactionView.setText(getIntent().getStringExtra("TRANSACTION_NUMBER"));
        if (getIntent().hasExtra("BANK_REFERENCE_NUMBER") &&
                !TextUtils.isEmpty(getIntent().getStringExtra("BANK_REFERENCE_NUMBER")))
            txtBankPortNumberView.setText(getIntent().getStringExtra("BANK_REFERENCE_NUMBER"));
        if (getIntent().hasExtra("CARD_NUMBER") &&
                !TextUtils.isEmpty(getIntent().getStringExtra("CARD_NUMBER")))
            txtCardView.setText(getIntent().getStringExtra("CARD_NUMBER"));
        // BANK_IMAGE is a drawable resource name, resolved at run time by getIdentifier within
        // this package's drawable type, which returns 0 when no such resource exists. An absent
        // extra and an unknown name both set the image to GONE. GONE also removes its space and
        // margin, so the card text sits alone.
        if (getIntent().getStringExtra("BANK_IMAGE") != null) {
            String bankImageName = getIntent().getStringExtra("BANK_IMAGE");
            if (getResources().getIdentifier(bankImageName, "drawable", getPackageName()) > 0)
                imgCardView.setImageResource(getResources().getIdentifier(bankImageName, "drawable", getPackageName()));
            else
                imgCardView.setVisibility(View.GONE);
        } else
            imgCardView.setVisibility(View.GONE);
        // Registered after setContentView, on the container found by the rlBackBtn id.
        rlBackBtnView.setOnClickListener(this);

        // applyStyles runs last, after the content view and every bound value are in place, in the
        // same order PaymentActivity uses.
        applyStyles();
    }

    /**
     * Acts only on the rlBackBtn id; any other view passed here is ignored.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rlBackBtn) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * The back key ends the screen with RESULT_OK, as the button does, so the caller gets the same
     * result either way. super.onBackPressed is not called, so finish() is the only exit taken
     * here.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }
}
