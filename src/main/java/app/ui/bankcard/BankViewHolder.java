package app.ui.bankcard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ir.lornelix.core.R;

/**
 * Holds the logo and name views of a bank row.
 */
public class BankViewHolder {
    public final ImageView bankImage;
    public final TextView bankName;

    public BankViewHolder(View view) {
        bankImage = view.findViewById(R.id.imgBank);
        bankName = view.findViewById(R.id.txtBankName);
    }

    public void setBankName(String name) {
        if (bankName != null) bankName.setText(name);
    }
}
