package ir.lornelix.core.publicmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * What the bank's payment page reports back: the transaction and whether it was paid.
 */
public class IpgCallbackModel implements Parcelable {

    @SerializedName("transaction_id")
    public String transactionId;

    @SerializedName("status")
    public boolean status;

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public IpgCallbackModel(Parcel in) {
        transactionId = in.readString();
        // The boolean is read from one byte: 1 means paid, anything non-zero counts as true.
        status = in.readByte() != 0;
    }

    public static final Creator<IpgCallbackModel> CREATOR = new Creator<IpgCallbackModel>() {
        @Override
        public IpgCallbackModel createFromParcel(Parcel in) {
            return new IpgCallbackModel(in);
        }

        @Override
        public IpgCallbackModel[] newArray(int size) {
            return new IpgCallbackModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor; adding a field means adding it at the same
        // position in both.
        dest.writeString(transactionId);
        dest.writeByte((byte) (status ? 1 : 0));
    }
}
