/*
 * Carries the server's answer to a transaction check, as Gson maps it from the annotated JSON
 * keys, and passes it between screens as a Parcelable. Its first five fields match the
 * direct-debit payment result in the same Parcel order, and the card number is written last. Reads
 * and writes must stay in step field by field, because the Parcel is read by position.
 */
package ir.lornelix.core.publicmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The server's verdict on a transaction, with the receipt details shown to the user.
 */
public class TransactionVerifyModel implements Parcelable {

    @SerializedName("transaction_id")
    public String transactionId;

    @SerializedName("amount")
    public String amount;

    @SerializedName("bank_reference_number")
    public String bankReferenceNumber;

    @SerializedName("status")
    public boolean status;

    @SerializedName("terminal")
    public TerminalModel terminal;

    @SerializedName("card_number")
    public String cardNumber;

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public TransactionVerifyModel(Parcel in) {
        transactionId = in.readString();
        amount = in.readString();
        bankReferenceNumber = in.readString();
        status = in.readByte() != 0;
        // The nested terminal is read with its own class's loader so its Creator can be found; a
        // null terminal written by writeParcelable comes back as null.
        terminal = in.readParcelable(TerminalModel.class.getClassLoader());
        cardNumber = in.readString();
    }

    public static final Creator<TransactionVerifyModel> CREATOR = new Creator<TransactionVerifyModel>() {
        @Override
        public TransactionVerifyModel createFromParcel(Parcel in) {
            return new TransactionVerifyModel(in);
        }

        @Override
        public TransactionVerifyModel[] newArray(int size) {
            return new TransactionVerifyModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(transactionId);
        dest.writeString(amount);
        dest.writeString(bankReferenceNumber);
        dest.writeByte((byte) (status ? 1 : 0));
        dest.writeParcelable(terminal, flags);
        dest.writeString(cardNumber);
    }
}
