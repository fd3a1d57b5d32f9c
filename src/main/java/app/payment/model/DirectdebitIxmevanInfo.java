/*
 * Describes one direct-debit ixmevan as the server returns it: trace id, amount, daily and monthly
 * counts, start and end times as longs, its code and id, the bank and an active flag. The fields
 * mix strings, ints, longs, a nested BankModel and a boolean. The parcel read order must therefore
 * match the write order type by type.
 */
package app.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import ir.lornelix.core.publicmodel.BankModel;

public class DirectdebitIxmevanInfo implements Parcelable
{
	@SerializedName("trace_id") 	public String traceId;
	@SerializedName("amount") 	public String amount;
	@SerializedName("daily") 		public int dailyCount;
	@SerializedName("monthly") 	public int monthlyCount;
	@SerializedName("date_start") public long dateStart;
	@SerializedName("date_end") 	public long dateEnd;
	@SerializedName("ixmevan_code")public String ixmevanCode;
	@SerializedName("bank") 		public BankModel bankModel;
	@SerializedName("ixmevan_id") 	public String ixmevanId;
	/**
	 * Here the JSON key status holds a boolean, unlike the status object in BaseResponse.
	 */
	@SerializedName("status") 	public boolean active;

	public static final Parcelable.Creator<DirectdebitIxmevanInfo> CREATOR = new Parcelable.Creator<DirectdebitIxmevanInfo>()
	{
		@Override
		public DirectdebitIxmevanInfo createFromParcel(Parcel in)
		{
			return new DirectdebitIxmevanInfo(in);
		}

		@Override
		public DirectdebitIxmevanInfo[] newArray(int size)
		{
			return new DirectdebitIxmevanInfo[size];
		}
	};

	public DirectdebitIxmevanInfo(Parcel in)
	{
		traceId = in.readString();
		amount = in.readString();
		dailyCount = in.readInt();
		monthlyCount = in.readInt();
		dateStart = in.readLong();
		dateEnd = in.readLong();
		ixmevanCode = in.readString();
		// Null if writeToParcel wrote a null bankModel.
		bankModel = in.readParcelable(BankModel.class.getClassLoader());
		ixmevanId = in.readString();
		// The flag travels as one byte, written as 1 for true and 0 for false; any nonzero byte
		// reads back as true.
		active = in.readByte() != 0;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(traceId);
		dest.writeString(amount);
		dest.writeInt(dailyCount);
		dest.writeInt(monthlyCount);
		dest.writeLong(dateStart);
		dest.writeLong(dateEnd);
		dest.writeString(ixmevanCode);
		dest.writeParcelable(bankModel, flags);
		dest.writeString(ixmevanId);
		dest.writeByte((byte) (active ? 1 : 0));
	}
}
