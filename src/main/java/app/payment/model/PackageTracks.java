/*
 * Bundles the tracked events of one package with its name, package version and SDK version. Each
 * TrackEvent in the list is parcelled through TrackEvent.CREATOR. The three strings precede the
 * list in both the write and the read order.
 */
package app.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PackageTracks implements Parcelable
{
	@SerializedName("package_name") 	public String packageName;
	@SerializedName("package_version"	) public String packageVersion;
	@SerializedName("sdk_version")    public String sdkVersion;
	@SerializedName("tracks")     	public List<TrackEvent> tracks;

	public static final Parcelable.Creator<PackageTracks> CREATOR = new Parcelable.Creator<PackageTracks>()
	{
		@Override
		public PackageTracks createFromParcel(Parcel in)
		{
			return new PackageTracks(in);
		}

		@Override
		public PackageTracks[] newArray(int size)
		{
			return new PackageTracks[size];
		}
	};

	/**
	 * Keeps the caller's list reference rather than copying it, so later changes to that list show
	 * through this object.
	 */
	public PackageTracks(String packageName, String packageVersion, String sdkVersion, List<TrackEvent> tracks)
	{
		this.packageName = packageName;
		this.packageVersion = packageVersion;
		this.sdkVersion = sdkVersion;
		this.tracks = tracks;
	}

	public PackageTracks(Parcel in)
	{
		packageName 	= in.readString();
		packageVersion 	= in.readString();
		sdkVersion 		= in.readString();
		// Builds a new ArrayList, or returns null if a null list was written.
		tracks 			= in.createTypedArrayList(TrackEvent.CREATOR);
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(packageName);
		dest.writeString(packageVersion);
		dest.writeString(sdkVersion);
		// Writes an element count and then each TrackEvent's fields; a null list writes only a
		// marker.
		dest.writeTypedList(tracks);
	}
}
