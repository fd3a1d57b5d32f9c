/*
 * Holds what the server reports after a direct-debit contract is charged, filled by Gson from the
 * annotated JSON keys, and carries it in an Intent as a Parcelable. The Parcel constructor reads
 * the five fields in exactly the order writeToParcel writes them. A Parcel keeps no field names,
 * so adding, removing or reordering a field on one side only would shift every later read.
 */
package ir.lornelix.core.publicmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The outcome of a payment charged to a direct-debit contract.
 */
public class DirectdebitPayModel implements Parcelable {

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

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public DirectdebitPayModel(Parcel in) {
        transactionId = in.readString();
        amount = in.readString();
        bankReferenceNumber = in.readString();
        // A boolean crosses the Parcel as one byte: true is written as 1 and false as 0, and any
        // nonzero byte reads back as true.
        status = in.readByte() != 0;
        terminal = in.readParcelable(TerminalModel.class.getClassLoader());
    }

    public static final Creator<DirectdebitPayModel> CREATOR = new Creator<DirectdebitPayModel>() {
        @Override
        public DirectdebitPayModel createFromParcel(Parcel in) {
            return new DirectdebitPayModel(in);
        }

        @Override
        public DirectdebitPayModel[] newArray(int size) {
            return new DirectdebitPayModel[size];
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
    }
}
