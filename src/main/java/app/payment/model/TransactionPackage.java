/*
 * Pairs a transaction id with a package name: two strings keyed for Gson and carried through
 * parcels in that order.
 */
package app.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TransactionPackage implements Parcelable
{
    @SerializedName("transaction_id")   public String transactionId;
    @SerializedName("package_name")   public String packageName;

    public static final Parcelable.Creator<TransactionPackage> CREATOR = new Parcelable.Creator<TransactionPackage>()
    {
        @Override
        public TransactionPackage createFromParcel(Parcel in)
        {
            return new TransactionPackage(in);
        }

        @Override
        public TransactionPackage[] newArray(int size)
        {
            return new TransactionPackage[size];
        }
    };

    /**
     * Stores both values without checks, null included.
     */
    public TransactionPackage(String transactionId, String packageName)
    {
        this.transactionId = transactionId;
        this.packageName = packageName;
    }

    /**
     * Reads transactionId before packageName, matching writeToParcel; because both are strings, a
     * mismatch would swap them without error.
     */
    public TransactionPackage(Parcel in)
    {
        transactionId = in.readString();
        packageName = in.readString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(transactionId);
        dest.writeString(packageName);
    }
}
