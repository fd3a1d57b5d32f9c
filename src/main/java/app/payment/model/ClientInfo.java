/*
 * Describes the calling client as five strings: device time, carrier, package name, package
 * version and SDK version, mapped by Gson from snake_case JSON keys. The Parcel constructor reads
 * the strings in exactly the order writeToParcel writes them. Because all five are strings,
 * reordering one side would shift values into the wrong fields without any error.
 */
package app.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ClientInfo implements Parcelable
{
    /**
     * Kept as a string rather than a number, so no time parsing happens in this class.
     */
    @SerializedName("device_timestamp")		public String deviceTimestamp;
    @SerializedName("carrier") 				public String carrier;
    @SerializedName("package_name") 			public String packageName;
    @SerializedName("package_version") 		public String packageVersion;
    @SerializedName("sdk_version") 			public String sdkVersion;

    public static final Parcelable.Creator<ClientInfo> CREATOR = new Parcelable.Creator<ClientInfo>()
    {

        @Override
        public ClientInfo createFromParcel(Parcel in)
        {
            return new ClientInfo(in);
        }

        @Override
        public ClientInfo[] newArray(int size)
        {
            return new ClientInfo[size];
        }
    };


    public ClientInfo(String deviceTimestamp, String carrier, String packageName, String packageVersion, String sdkVersion)
    {
        this.deviceTimestamp = deviceTimestamp;
        this.carrier = carrier;
        this.packageName = packageName;
        this.packageVersion = packageVersion;
        this.sdkVersion = sdkVersion;
    }

    /**
     * Each readString may return null, mirroring a null field that writeString recorded.
     */
    public ClientInfo(Parcel in)
    {
        deviceTimestamp 	= in.readString();
        carrier 			= in.readString();
        packageName 		= in.readString();
        packageVersion 	= in.readString();
        sdkVersion 	= in.readString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(deviceTimestamp);
        dest.writeString(carrier);
        dest.writeString(packageName);
        dest.writeString(packageVersion);
        dest.writeString(sdkVersion);
    }
}
