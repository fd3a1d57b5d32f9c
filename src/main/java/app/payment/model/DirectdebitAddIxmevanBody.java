/*
 * Carries the fields needed to add a direct-debit ixmevan as seven strings keyed for Gson: the
 * transaction and package, start and end dates, the bank, and the daily and monthly counts. Both
 * constructors fill the same seven fields. The parcel pair writes and reads them in one fixed
 * order, and toString renders them as a single readable line.
 */
package app.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DirectdebitAddIxmevanBody implements Parcelable
{
	@SerializedName("transaction_id") public String transactionId;
	@SerializedName("package_name")	public String packageName;
	@SerializedName("date_start")		public String dateStart;
	@SerializedName("date_end")		public String dateEnd;
	@SerializedName("bank")			public String bank;
	/**
	 * The counts are strings here, while DirectdebitIxmevanInfo holds its daily and monthly values
	 * as ints, so converting between the two needs parsing.
	 */
	@SerializedName("daily_count")	public String dailyCount;
	@SerializedName("monthly_count")	public String monthlyCount;

	public static final Parcelable.Creator<DirectdebitAddIxmevanBody> CREATOR = new Parcelable.Creator<DirectdebitAddIxmevanBody>()
	{
		@Override
		public DirectdebitAddIxmevanBody createFromParcel(Parcel in)
		{
			return new DirectdebitAddIxmevanBody(in);
		}

		@Override
		public DirectdebitAddIxmevanBody[] newArray(int size)
		{
			return new DirectdebitAddIxmevanBody[size];
		}
	};

	public DirectdebitAddIxmevanBody(String transactionId, String packageName, String dateStart, String dateEnd, String bank, String dailyCount, String monthlyCount)
	{
		this.transactionId = transactionId;
		this.packageName = packageName;
		this.dateStart = dateStart;
		this.dateEnd = dateEnd;
		this.bank = bank;
		this.dailyCount = dailyCount;
		this.monthlyCount = monthlyCount;
	}

	/**
	 * Reads seven strings in the order writeToParcel writes them; any change to one method must be
	 * made to the other.
	 */
	public DirectdebitAddIxmevanBody(Parcel in)
	{
		transactionId = in.readString();
		packageName = in.readString();
		dateStart = in.readString();
		dateEnd = in.readString();
		bank = in.readString();
		dailyCount = in.readString();
		monthlyCount = in.readString();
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
		dest.writeString(dateStart);
		dest.writeString(dateEnd);
		dest.writeString(bank);
		dest.writeString(dailyCount);
		dest.writeString(monthlyCount);
	}
	
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		// Each value sits between single quotes, and a null field prints as the text null. For
		// example, a null transactionId gives transactionId='null'.
		sb.append("DirectdebitAddIxmevanBodyModel{").append("transactionId='").append(transactionId).append('\'').append(", packageName='").append(packageName).append('\'').append(", dateStart='").append(dateStart).append('\'').append(", dateEnd='").append(dateEnd).append('\'').append(", bank='").append(bank).append('\'').append(", dailyCount='").append(dailyCount).append('\'').append(", monthlyCount='").append(monthlyCount).append('\'').append('}');
		return sb.toString();
	}
}
