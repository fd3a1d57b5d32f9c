package app.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * amount and order_id are long primitives, while the other fields are Strings. The numeric fields
 * therefore never carry null, and nothing here checks their range or sign.
 */
public class PurchaseRequest implements Parcelable
{
	@b.a.a.e.a.e0.c("amount")				public long    amount;
	@b.a.a.e.a.e0.c("mobile")					public String  mobile;
	@b.a.a.e.a.e0.c("description")			public String  description;
	@b.a.a.e.a.e0.c("order_id")				public long order_id;
	@b.a.a.e.a.e0.c("package_name")			public String  packageName;
	@b.a.a.e.a.e0.c("additional_data")		public String  additionalData;
	@b.a.a.e.a.e0.c("package_version")		public String  packageVersion;
	@b.a.a.e.a.e0.c("sdk_version")			public String  sdkVersion;
	@b.a.a.e.a.e0.c("sku")					public String  sku;

	public static final Parcelable.Creator<PurchaseRequest> CREATOR = new Parcelable.Creator<PurchaseRequest>()
	{
		@Override
		public PurchaseRequest createFromParcel(Parcel in)
		{
			return new PurchaseRequest(in);
		}

		@Override
		public PurchaseRequest[] newArray(int size)
		{
			return new PurchaseRequest[size];
		}
	};

	public PurchaseRequest(long amount, String mobile, String description, long order_id, String packageName, String additionalData, String packageVersion, String sdkVersion, String sku)
	{
		this.amount = amount;
		this.mobile = mobile;
		this.description = description;
		this.order_id = order_id;
		this.packageName = packageName;
		this.additionalData = additionalData;
		this.packageVersion = packageVersion;
		this.sdkVersion = sdkVersion;
		this.sku = sku;
	}

	/**
	 * The read order and types must match writeToParcel: long, two strings, long, then five
	 * strings. Swapping a readLong and a readString corrupts every field after it.
	 */
	public PurchaseRequest(Parcel in)
	{
		amount 			    = in.readLong();
		mobile 			    = in.readString();
		description 	    = in.readString();
		order_id 		    = in.readLong();
		packageName 	    = in.readString();
		additionalData 	    = in.readString();
		packageVersion 	    = in.readString();
		sdkVersion 			= in.readString();
		sku 				= in.readString();
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeLong(amount);
		dest.writeString(mobile);
		dest.writeString(description);
		dest.writeLong(order_id);
		dest.writeString(packageName);
		dest.writeString(additionalData);
		dest.writeString(packageVersion);
		dest.writeString(sdkVersion);
		dest.writeString(sku);
	}
}
