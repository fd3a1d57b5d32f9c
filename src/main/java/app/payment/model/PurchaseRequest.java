/*
 * Carries a purchase request: the amount and order id as longs, plus mobile, description, package,
 * version, SKU and extra-data strings, all keyed for Gson. The constructor sets all nine fields,
 * which travel through parcels in declaration order with longs and strings interleaved. The read
 * sequence has to mirror the write sequence type for type.
 */
package app.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PurchaseRequest implements Parcelable
{
	/**
	 * A long here, while TransactionModel keeps its amount as a string.
	 */
	@SerializedName("amount")				public long    amount;
	@SerializedName("mobile")					public String  mobile;
	@SerializedName("description")			public String  description;
	@SerializedName("order_id")				public long order_id;
	@SerializedName("package_name")			public String  packageName;
	@SerializedName("additional_data")		public String  additionalData;
	@SerializedName("package_version")		public String  packageVersion;
	@SerializedName("sdk_version")			public String  sdkVersion;
	@SerializedName("sku")					public String  sku;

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

	public PurchaseRequest(Parcel in)
	{
		// The longs sit at the first and fourth positions. Reading a long where a string was
		// written, or the reverse, misaligns every later field.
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
