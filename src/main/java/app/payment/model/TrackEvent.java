/*
 * Records one tracked action with its description and the device time, as three strings keyed for
 * Gson. PackageTracks parcels lists of these through CREATOR, so the read order here governs every
 * element of such a list.
 */
package app.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TrackEvent implements Parcelable
{
	@SerializedName("action") 			public String action;
	@SerializedName("description")    	public String description;
	@SerializedName("device_timestamp")   public String deviceTimestamp;

	public static final Parcelable.Creator<TrackEvent> CREATOR = new Parcelable.Creator<TrackEvent>()
	{
		@Override
		public TrackEvent createFromParcel(Parcel in)
		{
			return new TrackEvent(in);
		}

		@Override
		public TrackEvent[] newArray(int size)
		{
			return new TrackEvent[size];
		}
	};

	/**
	 * All three values are stored as passed, null included.
	 */
	public TrackEvent(String action, String description, String deviceTimestamp)
	{
		this.action = action;
		this.description = description;
		this.deviceTimestamp = deviceTimestamp;
	}

	public TrackEvent(Parcel in)
	{
		action 	= in.readString();
		description = in.readString();
		deviceTimestamp = in.readString();
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(action);
		dest.writeString(description);
		dest.writeString(deviceTimestamp);
	}

}
