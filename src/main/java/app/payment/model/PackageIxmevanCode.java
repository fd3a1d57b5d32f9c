/*
 * Pairs a package name with an ixmevan code: two strings that Gson maps from package_name and
 * ixmevan_code and that parcels carry in declared order.
 */
package app.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PackageIxmevanCode implements Parcelable
{
    @SerializedName("package_name")   public String packageName;
    @SerializedName("ixmevan_code")    public String ixmevanCode;

    public static final Parcelable.Creator<PackageIxmevanCode> CREATOR = new Parcelable.Creator<PackageIxmevanCode>()
    {
        @Override
        public PackageIxmevanCode createFromParcel(Parcel in)
        {
            return new PackageIxmevanCode(in);
        }

        @Override
        public PackageIxmevanCode[] newArray(int size)
        {
            return new PackageIxmevanCode[size];
        }
    };

    /**
     * Stores both values as given with no checks; a null is kept and survives a parcel round trip
     * as null.
     */
    public PackageIxmevanCode(String packageName, String ixmevanCode)
    {
        this.packageName = packageName;
        this.ixmevanCode = ixmevanCode;
    }

    /**
     * Reads in the same order writeToParcel writes: packageName, then ixmevanCode.
     */
    public PackageIxmevanCode(Parcel in)
    {
        packageName = in.readString();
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
        // Writes packageName first. Swapping these two lines without the matching change in the
        // Parcel constructor would exchange the fields on read.
        dest.writeString(packageName);
        dest.writeString(ixmevanCode);
    }
}
