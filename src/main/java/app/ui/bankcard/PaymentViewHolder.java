package app.ui.bankcard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ir.lornelix.core.R;

/**
 * Holds the views of a contract row: the bank, the pay button, the price limit and the detail
 * button.
 */
public class PaymentViewHolder extends BankViewHolder {
    public final View paymentButton;
    public final ImageView paymentButtonImage;
    public final TextView priceLimitText;
    public final View detailButton;

    public PaymentViewHolder(View view) {
        super(view);
        paymentButton = view.findViewById(R.id.btnPayment);
        paymentButtonImage = view.findViewById(R.id.imgBtnPayment);
        priceLimitText = view.findViewById(R.id.txtPriceLimit);
        detailButton = view.findViewById(R.id.btnDetail);
    }
}
