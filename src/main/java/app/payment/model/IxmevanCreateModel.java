/*
 * Holds the code and URL returned when an ixmevan is created. Gson maps them from ixmevan_code and
 * ixmevan_url, and parcels carry them as two strings.
 */
package app.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class IxmevanCreateModel implements Parcelable
{
	@SerializedName("ixmevan_code") 	public String ixmevanCode;
	@SerializedName("ixmevan_url") 	public String ixmevanUrl;

	public static final Parcelable.Creator<IxmevanCreateModel> CREATOR = new Parcelable.Creator<IxmevanCreateModel>()
	{

		@Override
		public IxmevanCreateModel createFromParcel(Parcel in)
		{
			return new IxmevanCreateModel(in);
		}

		@Override
		public IxmevanCreateModel[] newArray(int size)
		{
			return new IxmevanCreateModel[size];
		}

	};

	/**
	 * Reads ixmevanCode and then ixmevanUrl, the same order writeToParcel uses.
	 */
	public IxmevanCreateModel(Parcel in)
	{
		ixmevanCode 		= in.readString();
		ixmevanUrl 		= in.readString();
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Either field may be null; writeString and readString keep a null as null.
		dest.writeString(ixmevanCode);
		dest.writeString(ixmevanUrl);
	}
}
