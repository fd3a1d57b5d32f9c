package app.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

import ir.lornelix.core.publicmodel.BankModel;

/**
 * Unlike the request bodies, the counts and dates here are primitives. A parcel without a value
 * therefore cannot carry null for them; they always hold some number.
 */
public class DirectdebitIxmevanInfo implements Parcelable
{
	@b.a.a.e.a.e0.c("trace_id") 	public String traceId;
	@b.a.a.e.a.e0.c("amount") 	public String amount;
	@b.a.a.e.a.e0.c("daily") 		public int dailyCount;
	@b.a.a.e.a.e0.c("monthly") 	public int monthlyCount;
	@b.a.a.e.a.e0.c("date_start") public long dateStart;
	@b.a.a.e.a.e0.c("date_end") 	public long dateEnd;
	@b.a.a.e.a.e0.c("ixmevan_code")public String ixmevanCode;
	@b.a.a.e.a.e0.c("bank") 		public BankModel bankModel;
	@b.a.a.e.a.e0.c("ixmevan_id") 	public String ixmevanId;
	@b.a.a.e.a.e0.c("status") 	public boolean active;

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

	/**
	 * The field order and types must match writeToParcel exactly: two strings, two ints, two
	 * longs, a string, a Parcelable, a string, a byte. Reading a long where an int was written
	 * misaligns every later field.
	 */
	public DirectdebitIxmevanInfo(Parcel in)
	{
		traceId = in.readString();
		amount = in.readString();
		dailyCount = in.readInt();
		monthlyCount = in.readInt();
		dateStart = in.readLong();
		dateEnd = in.readLong();
		ixmevanCode = in.readString();
		// BankModel's class loader is passed so the nested Parcelable can be found. The result is
		// null when null was written.
		bankModel = in.readParcelable(BankModel.class.getClassLoader());
		ixmevanId = in.readString();
		// A boolean travels as one byte; any nonzero byte reads back as true.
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
		// Writes 1 for true and 0 for false, matching the readByte check in the constructor.
		dest.writeByte((byte) (active ? 1 : 0));
	}
}
