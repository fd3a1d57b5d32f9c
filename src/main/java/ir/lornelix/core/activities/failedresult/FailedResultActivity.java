/*
 * Builds a result screen entirely in code, with no layout resource, and fills it from the
 * launching Intent. The tree is nested in this order: an outer RelativeLayout from ErrorUtils, a
 * content LinearLayout, a centered icon and header text, a shaded box with five label/value rows
 * separated by divider lines, and a back button. The views are attached with setContentView, found
 * again by id, and given the Intent extras that are present and non-empty. Both the back button
 * and the system back key set RESULT_OK and finish the activity.
 */
package ir.lornelix.core.activities.failedresult;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.result.ResultActivity;

import app.ui.layout.LayoutUtils;

import app.common.util.ErrorUtils;

import ir.lornelix.core.R;

/**
 * Implements View.OnClickListener itself, so the back button's listener is this activity and
 * onClick routes clicks by view id.
 */
public class FailedResultActivity extends ResultActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The ResultActivity setup runs before any view is built here.
        super.onCreate(savedInstanceState);

        RelativeLayout mainRelative = ErrorUtils.createRoot(this);

        // The height dimension is read as a float in pixels and rounded to the nearest whole pixel
        // before it is handed to createContentLayout.
        LinearLayout root = ErrorUtils.createContentLayout(this, Math.round(getResources().getDimension(R.dimen.height_activity_failed_result)));

        //region header
        RelativeLayout rlIcon = new RelativeLayout(this);
        // The header row takes the full width, so the icon centered inside it sits in the middle
        // of the screen width and not just inside a wrapped box.
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        headerParams.topMargin = LayoutUtils.dimenToPx(this, R.dimen.m_8);
        rlIcon.setLayoutParams(headerParams);

        ImageView imgRemove = new ImageView(this);
        imgRemove.setImageResource(R.drawable.ic_failed);

        // The icon gets a fixed size from the w_48 and h_48 dimensions. CENTER_IN_PARENT centers
        // it both ways inside the header row.
        RelativeLayout.LayoutParams removeParams = new RelativeLayout.LayoutParams(LayoutUtils.dimenToPx(this, R.dimen.w_48), LayoutUtils.dimenToPx(this, R.dimen.h_48));
        removeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        imgRemove.setLayoutParams(removeParams);
        rlIcon.addView(imgRemove);

        root.addView(rlIcon);

        final TextView txt = new TextView(this);
        txt.setId(R.id.txtFailedHeader);
        txt.setTextColor(ErrorUtils.getColor(this, R.color.failed));
        txt.setText(R.string.failed);
        LinearLayout.LayoutParams txtParams = LayoutUtils.createTextParams(txt, ErrorUtils.getDimension(this, R.dimen.t_15), LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Gravity is set on the layout params, not the text. This places the wrap-sized header
        // text in the middle of its slot in root.
        txtParams.gravity = Gravity.CENTER;
        txtParams.topMargin = LayoutUtils.dimenToPx(this, R.dimen.m_8);
        txt.setLayoutParams(txtParams);
        root.addView(txt);

        //endregion

        RelativeLayout reDetails = new RelativeLayout(this);
        // Gives the details box an id and a background color, which mark it apart from the plain
        // content area around it.
        reDetails.setId(R.id.rlTop);
        reDetails.setBackgroundResource(R.color.main_top);

        // Full width, height fitting the rows.
        LinearLayout.LayoutParams detailsParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        detailsParams.topMargin = LayoutUtils.dimenToPx(this, R.dimen.m_8);
        detailsParams.leftMargin = LayoutUtils.dimenToPx(this, R.dimen.m_24);
        detailsParams.rightMargin = LayoutUtils.dimenToPx(this, R.dimen.m_24);
        reDetails.setLayoutParams(detailsParams);


        // Stacks the rows vertically in the order they are added: terminal name, line, terminal
        // number, line, price, line, transaction, line, bank port.
        LinearLayout llLayout = new LinearLayout(this);
        llLayout.setOrientation(LinearLayout.VERTICAL);
        llLayout.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));


        RelativeLayout reTerminalName = new RelativeLayout(this);
        LinearLayout.LayoutParams reTerminalNameParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Only the first row gets a top margin of m_24, and only the last row gets a bottom margin
        // of m_24. Together they act as inner padding at the top and bottom of the shaded box.
        reTerminalNameParams.topMargin = LayoutUtils.dimenToPx(this, R.dimen.m_24);
        reTerminalNameParams.leftMargin = LayoutUtils.dimenToPx(this, R.dimen.m_16);
        reTerminalNameParams.rightMargin = LayoutUtils.dimenToPx(this, R.dimen.m_16);
        reTerminalName.setLayoutParams(reTerminalNameParams);

        TextView txtTerminalName = new TextView(this);
        txtTerminalName.setTextColor(ErrorUtils.getColor(this, R.color.text_font));
        txtTerminalName.setId(R.id.txtTerminalLabel);
        txtTerminalName.setText(R.string.terminal_name);
        // In each row the label is pinned to the parent's right edge and its value to the left
        // edge. Both are wrap_content, so the two sit on opposite sides of the same line.
        LayoutUtils.setTextSizeWithRule(txtTerminalName, ErrorUtils.getDimension(this, R.dimen.t_14), RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.ALIGN_PARENT_RIGHT);

        reTerminalName.addView(txtTerminalName);


        final TextView txtName = new TextView(this);
        txtName.setTextColor(ErrorUtils.getColor(this, R.color.text_font));
        // No text is set on this value view. It stays blank unless the TERMINAL_NAME extra fills
        // it after setContentView.
        txtName.setId(R.id.txtTerminalName);
        LayoutUtils.setTextSizeWithRule(txtName, ErrorUtils.getDimension(this, R.dimen.t_14), RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.ALIGN_PARENT_LEFT);
        reTerminalName.addView(txtName);
        llLayout.addView(reTerminalName);


        final View viewLine1 = new View(this);
        viewLine1.setId(R.id.viewLine1);
        viewLine1.setBackgroundResource(R.color.line_success);
        LinearLayout.LayoutParams viewParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LayoutUtils.dimenToPx(this, R.dimen.h_1));
        viewParams1.bottomMargin = LayoutUtils.dimenToPx(this, R.dimen.m_8);
        viewParams1.topMargin = LayoutUtils.dimenToPx(this, R.dimen.m_8);
        viewLine1.setLayoutParams(viewParams1);
        llLayout.addView(viewLine1);

        // Unlike the first row, this row has no top margin. The divider's m_8 bottom margin
        // supplies the spacing above it.
        RelativeLayout reTerminalNumber = new RelativeLayout(this);
        LinearLayout.LayoutParams relativeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        relativeParams.leftMargin = LayoutUtils.dimenToPx(this, R.dimen.m_16);
        relativeParams.rightMargin = LayoutUtils.dimenToPx(this, R.dimen.m_16);
        // These repeat the sizes already passed to the constructor, so the row stays full-width
        // and wrap-height.
        relativeParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        relativeParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;

        reTerminalNumber.setLayoutParams(relativeParams);

        TextView txtTerminalNumberLabel = new TextView(this);
        txtTerminalNumberLabel.setTextColor(ErrorUtils.getColor(this, R.color.text_font));
        txtTerminalNumberLabel.setId(R.id.txtTerminalNumberLabel);
        txtTerminalNumberLabel.setText(R.string.terminal_number);
        LayoutUtils.setTextSizeWithRule(txtTerminalNumberLabel, ErrorUtils.getDimension(this, R.dimen.t_14), RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.ALIGN_PARENT_RIGHT);
        reTerminalNumber.addView(txtTerminalNumberLabel);


        final TextView txtTerminalNumber = new TextView(this);
        txtTerminalNumber.setTextColor(ErrorUtils.getColor(this, R.color.text_font));
        txtTerminalNumber.setId(R.id.txtTerminalNumber);
        // Same right-label, left-value layout as the name row. The value is filled later from
        // TERMINAL_NUMBER.
        LayoutUtils.setTextSizeWithRule(txtTerminalNumber, ErrorUtils.getDimension(this, R.dimen.t_14), RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.ALIGN_PARENT_LEFT);


        reTerminalNumber.addView(txtTerminalNumber);
        llLayout.addView(reTerminalNumber);


        final View viewLine2 = new View(this);
        viewLine2.setId(R.id.viewLine2);
        viewLine2.setBackgroundResource(R.color.line_success);
        LinearLayout.LayoutParams viewParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LayoutUtils.dimenToPx(this, R.dimen.h_1));
        viewParams2.bottomMargin = LayoutUtils.dimenToPx(this, R.dimen.m_8);
        viewParams2.topMargin = LayoutUtils.dimenToPx(this, R.dimen.m_8);
        viewLine2.setLayoutParams(viewParams2);
        llLayout.addView(viewLine2);


        RelativeLayout reActualPrice = new RelativeLayout(this);
        LinearLayout.LayoutParams actualPriceParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        actualPriceParam.leftMargin = LayoutUtils.dimenToPx(this, R.dimen.m_16);
        actualPriceParam.rightMargin = LayoutUtils.dimenToPx(this, R.dimen.m_16);
        reActualPrice.setLayoutParams(actualPriceParam);

        TextView txtPriceLabel = new TextView(this);
        txtPriceLabel.setTextColor(ErrorUtils.getColor(this, R.color.text_font));
        txtPriceLabel.setId(R.id.txtPriceLabel);
        txtPriceLabel.setText(R.string.price);
        LayoutUtils.setTextSizeWithRule(txtPriceLabel, ErrorUtils.getDimension(this, R.dimen.t_14), RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.ALIGN_PARENT_RIGHT);
        reActualPrice.addView(txtPriceLabel);

        // The price value is a horizontal pair of the currency text and the amount. Grouping them
        // keeps both on the value side of the row as one unit.
        LinearLayout llPrice = new LinearLayout(this);
        llPrice.setOrientation(LinearLayout.HORIZONTAL);
        // llPrice gets no alignment rule, so RelativeLayout places it at its default top-start
        // position, opposite the right-aligned label.
        llPrice.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        final TextView txtPricePostfix = new TextView(this);
        txtPricePostfix.setTextColor(ErrorUtils.getColor(this, R.color.text_font));
        txtPricePostfix.setGravity(Gravity.CENTER);
        txtPricePostfix.setId(R.id.txtPricePostfix);
        txtPricePostfix.setText(R.string.rial);
        LinearLayout.LayoutParams txtPricePostfixParams = LayoutUtils.createTextParams(txtPricePostfix, ErrorUtils.getDimension(this, R.dimen.t_14), LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        txtPricePostfixParams.rightMargin = LayoutUtils.dimenToPx(this, R.dimen.m_4);
        txtPricePostfix.setLayoutParams(txtPricePostfixParams);
        // The postfix is added before the amount, so in the horizontal order the currency text
        // comes first. Its m_4 right margin separates it from the amount.
        llPrice.addView(txtPricePostfix);

        final TextView txtPrice = new TextView(this);
        txtPrice.setTextColor(ErrorUtils.getColor(this, R.color.text_font));
        txtPrice.setGravity(Gravity.CENTER);
        txtPrice.setId(R.id.txtPrice);


        // The amount view has no text here. It is set from the AMOUNT extra after formatting.
        LayoutUtils.setTextSizeAndParams(txtPrice, ErrorUtils.getDimension(this, R.dimen.t_14), LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        llPrice.addView(txtPrice);

        reActualPrice.addView(llPrice);
        llLayout.addView(reActualPrice);


        final View viewLine3 = new View(this);
        viewLine3.setId(R.id.viewLine3);
        viewLine3.setBackgroundResource(R.color.line_success);
        LinearLayout.LayoutParams viewParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LayoutUtils.dimenToPx(this, R.dimen.h_1));
        viewParams3.bottomMargin = LayoutUtils.dimenToPx(this, R.dimen.m_8);
        viewParams3.topMargin = LayoutUtils.dimenToPx(this, R.dimen.m_8);
        viewLine3.setLayoutParams(viewParams3);
        llLayout.addView(viewLine3);

        RelativeLayout reTransaction = new RelativeLayout(this);
        LinearLayout.LayoutParams transactionParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        transactionParams.leftMargin = LayoutUtils.dimenToPx(this, R.dimen.m_16);
        transactionParams.rightMargin = LayoutUtils.dimenToPx(this, R.dimen.m_16);
        transactionParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        transactionParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;

        reTransaction.setLayoutParams(transactionParams);

        TextView txtTransactionLabel = new TextView(this);
        txtTransactionLabel.setTextColor(ErrorUtils.getColor(this, R.color.text_font));
        txtTransactionLabel.setId(R.id.txtTransactionLabel);
        txtTransactionLabel.setText(R.string.transaction);
        LayoutUtils.setTextSizeWithRule(txtTransactionLabel, ErrorUtils.getDimension(this, R.dimen.t_14), RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.ALIGN_PARENT_RIGHT);
        reTransaction.addView(txtTransactionLabel);


        final TextView txtTransaction = new TextView(this);
        txtTransaction.setTextColor(ErrorUtils.getColor(this, R.color.text_font));
        txtTransaction.setId(R.id.txtTransaction);
        // The transaction value is filled later from the TRANSACTION_NUMBER extra.
        LayoutUtils.setTextSizeWithRule(txtTransaction, ErrorUtils.getDimension(this, R.dimen.t_14), RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.ALIGN_PARENT_LEFT);
        reTransaction.addView(txtTransaction);

        llLayout.addView(reTransaction);


        final View viewLine4 = new View(this);
        viewLine4.setId(R.id.viewLine4);
        viewLine4.setBackgroundResource(R.color.line_success);
        LinearLayout.LayoutParams viewParams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LayoutUtils.dimenToPx(this, R.dimen.h_1));
        viewParams4.bottomMargin = LayoutUtils.dimenToPx(this, R.dimen.m_8);
        viewParams4.topMargin = LayoutUtils.dimenToPx(this, R.dimen.m_8);
        viewLine4.setLayoutParams(viewParams4);
        llLayout.addView(viewLine4);

        RelativeLayout reBankPort = new RelativeLayout(this);
        LinearLayout.LayoutParams lpBankPort = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The bank port row is the last row, so it carries the bottom margin that closes the
        // shaded box.
        lpBankPort.bottomMargin = LayoutUtils.dimenToPx(this, R.dimen.m_24);
        lpBankPort.leftMargin = LayoutUtils.dimenToPx(this, R.dimen.m_16);
        lpBankPort.rightMargin = LayoutUtils.dimenToPx(this, R.dimen.m_16);
        reBankPort.setLayoutParams(lpBankPort);

        TextView txtBankPortNumberLabel = new TextView(this);
        txtBankPortNumberLabel.setTextColor(ErrorUtils.getColor(this, R.color.text_font));
        txtBankPortNumberLabel.setId(R.id.txtBankPortNumberLabel);
        txtBankPortNumberLabel.setText(R.string.bank_port_number);
        LayoutUtils.setTextSizeWithRule(txtBankPortNumberLabel, ErrorUtils.getDimension(this, R.dimen.t_14), RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.ALIGN_PARENT_RIGHT);
        reBankPort.addView(txtBankPortNumberLabel);

        final TextView txtBankPortNumber = new TextView(this);
        txtBankPortNumber.setTextColor(ErrorUtils.getColor(this, R.color.text_font));
        txtBankPortNumber.setId(R.id.txtBankPortNumber);
        // The bank port value is filled from the BANK_REFERENCE_NUMBER extra, not from an extra
        // named after the bank port.
        LayoutUtils.setTextSizeWithRule(txtBankPortNumber, ErrorUtils.getDimension(this, R.dimen.t_14), RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.ALIGN_PARENT_LEFT);
        reBankPort.addView(txtBankPortNumber);
        llLayout.addView(reBankPort);

        reDetails.addView(llLayout);

        //region Root
        root.addView(reDetails);
        //endregion

        RelativeLayout rlButton = new RelativeLayout(this);
        // The rlBackBtn id is the one onClick checks, and the click listener is attached to this
        // container.
        rlButton.setId(R.id.rlBackBtn);
        LinearLayout.LayoutParams lpBut = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lpBut.leftMargin = LayoutUtils.dimenToPx(this, R.dimen.m_18);
        lpBut.rightMargin = LayoutUtils.dimenToPx(this, R.dimen.m_18);
        lpBut.topMargin = LayoutUtils.dimenToPx(this, R.dimen.m_8);
        rlButton.setLayoutParams(lpBut);

        ImageView btn = new ImageView(this);
        btn.setId(R.id.imgBtnFailed);
        // FIT_XY stretches the bg_failed drawable to whatever bounds the image gets. Its size
        // therefore comes entirely from the alignment rules below.
        btn.setScaleType(ImageView.ScaleType.FIT_XY);
        btn.setImageResource(R.drawable.bg_failed);

        // the background image stretches over the bounds of the button content
        final RelativeLayout.LayoutParams rLPBtn = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, LayoutUtils.dimenToPx(this, R.dimen.h_0));
        // The rules point at llBtnFailed, which is added to rlButton after this image.
        // RelativeLayout resolves sibling rules when it measures, not when views are added, so the
        // order of addView does not matter. Both views must stay children of the same rlButton.
        rLPBtn.addRule(RelativeLayout.ALIGN_LEFT, R.id.llBtnFailed);
        rLPBtn.addRule(RelativeLayout.ALIGN_RIGHT, R.id.llBtnFailed);
        rLPBtn.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.llBtnFailed);
        // With both top and bottom aligned to the anchor, RelativeLayout measures the image at
        // exactly the anchor's height. The h_0 height passed above is then never used.
        rLPBtn.addRule(RelativeLayout.ALIGN_TOP, R.id.llBtnFailed);
        btn.setLayoutParams(rLPBtn);

        rlButton.addView(btn);

        LinearLayout llButton = new LinearLayout(this);
        llButton.setId(R.id.llBtnFailed);
        llButton.setGravity(Gravity.CENTER);
        // The text holder is full width and wrap height, centered in rlButton. The button's
        // height, and so the stretched image, follows the text size plus its p_4 padding.
        final RelativeLayout.LayoutParams rLPllBtn = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rLPllBtn.addRule(RelativeLayout.CENTER_IN_PARENT);
        llButton.setLayoutParams(rLPllBtn);


        TextView txtBtnBack = new TextView(this);
        txtBtnBack.setId(R.id.txtBtnFailed);
        txtBtnBack.setPadding(LayoutUtils.dimenToPx(this, R.dimen.p_4), LayoutUtils.dimenToPx(this, R.dimen.p_4), LayoutUtils.dimenToPx(this, R.dimen.p_4), LayoutUtils.dimenToPx(this, R.dimen.p_4));
        // Unlike the other texts, the size here is set straight on the TextView instead of through
        // a LayoutUtils helper.
        txtBtnBack.setTextSize(ErrorUtils.getDimension(this, R.dimen.t_19));
        txtBtnBack.setTextColor(ErrorUtils.getColor(this, R.color.button_font));
        txtBtnBack.setText(R.string.back);

        LinearLayout.LayoutParams lpTxt = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        txtBtnBack.setLayoutParams(lpTxt);

        llButton.addView(txtBtnBack);

        rlButton.addView(llButton);
        root.addView(rlButton);


        // The content is attached to the outer container only after the whole tree is built. It is
        // shown with setContentView, and the id lookups below need this to have happened first.
        mainRelative.addView(root);

        setContentView(mainRelative);
        // These lookups return the views created above by id. Each id must stay unique in this
        // tree, because findViewById returns the first match it finds.
        TextView terminalNameView = findViewById(R.id.txtTerminalName);
        TextView terminalNumberView = findViewById(R.id.txtTerminalNumber);
        final TextView priceView = findViewById(R.id.txtPrice);
        TextView transactionView = findViewById(R.id.txtTransaction);
        final TextView bankPortNumberView = findViewById(R.id.txtBankPortNumber);
        RelativeLayout rlButtonBack = findViewById(R.id.rlBackBtn);


        // Each field is set only when the extra exists and is non-empty. If TERMINAL_NAME is
        // missing, null or "", the view keeps its initial empty text.
        if (getIntent().hasExtra("TERMINAL_NAME")) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("TERMINAL_NAME"))) {
                terminalNameView.setText(getIntent().getStringExtra("TERMINAL_NAME"));
            }
        }

        if (getIntent().hasExtra("TERMINAL_NUMBER")) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("TERMINAL_NUMBER"))) {
                terminalNumberView.setText(getIntent().getStringExtra("TERMINAL_NUMBER"));
            }
        }


        if (getIntent().hasExtra("AMOUNT")) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("AMOUNT"))) {
                // The raw AMOUNT string is passed through ErrorUtils.formatAmount before display.
                // The other extras are shown exactly as received.
                priceView.setText(ErrorUtils.formatAmount(getIntent().getStringExtra("AMOUNT")));
            }
        }


        if (getIntent().hasExtra("TRANSACTION_NUMBER")) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("TRANSACTION_NUMBER"))) {
                transactionView.setText(getIntent().getStringExtra("TRANSACTION_NUMBER"));
            }
        }

        // The extra is named BANK_REFERENCE_NUMBER, while the view it fills is labeled
        // bank_port_number.
        if (getIntent().hasExtra("BANK_REFERENCE_NUMBER")) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("BANK_REFERENCE_NUMBER"))) {
                bankPortNumberView.setText(getIntent().getStringExtra("BANK_REFERENCE_NUMBER"));
            }
        }

        // The listener sits on the rlBackBtn container. The inner image, holder and text are not
        // made clickable here, so the onClick id check is written against the container's id.
        rlButtonBack.setOnClickListener(this);
        // applyStyles comes from ResultActivity and runs after the tree is attached and the extras
        // are applied.
        applyStyles();

    }

    @Override
    public void onClick(View view) {
        // Only a click reported for rlBackBtn ends the screen. A click from any other view using
        // this listener is ignored.
        int id = view.getId();
        if (id == R.id.rlBackBtn) {
            // The result is set before finish so the caller receives it. It is RESULT_OK, the same
            // value the system back path returns, so the caller cannot tell the two exits apart.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called. The activity instead sets the same RESULT_OK as the
        // button and finishes itself.
        setResult(RESULT_OK);
        finish();
    }

}
