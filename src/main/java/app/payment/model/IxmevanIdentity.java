/*
 * Identifies one ixmevan within a transaction and package by its id and code, as four strings
 * keyed for Gson. Callers build it with the four-argument constructor, and parcel transport writes
 * and reads the strings in a fixed order.
 */
package app.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class IxmevanIdentity implements Parcelable
{
    @SerializedName("transaction_id")   public String transactionId;
    @SerializedName("package_name") 	public String packageName;
    @SerializedName("ixmevan_id")  	public String ixmevanId;
    @SerializedName("ixmevan_code")  	public String ixmevanCode;

    public static final Parcelable.Creator<IxmevanIdentity> CREATOR = new Parcelable.Creator<IxmevanIdentity>()
    {
        @Override
        public IxmevanIdentity createFromParcel(Parcel in)
        {
            return new IxmevanIdentity(in);
        }

        @Override
        public IxmevanIdentity[] newArray(int size)
        {
            return new IxmevanIdentity[size];
        }
    };

    /**
     * Assigns the arguments in declared order; since all four are strings, swapped arguments
     * compile and go unnoticed.
     */
    public IxmevanIdentity(String transactionId, String packageName, String ixmevanId, String ixmevanCode)
    {
        this.transactionId = transactionId;
        this.packageName = packageName;
        this.ixmevanId = ixmevanId;
        this.ixmevanCode = ixmevanCode;
    }

    /**
     * The read order mirrors writeToParcel: transactionId, packageName, ixmevanId, ixmevanCode. A
     * mismatch silently puts values into the wrong fields, since all four are the same type.
     */
    public IxmevanIdentity(Parcel in)
    {
        transactionId = in.readString();
        packageName = in.readString();
        ixmevanId = in.readString();
        ixmevanCode = in.readString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Changing this order requires the same change in the Parcel constructor.
        dest.writeString(transactionId);
        dest.writeString(packageName);
        dest.writeString(ixmevanId);
        dest.writeString(ixmevanCode);
    }
}
