package app.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Parcel layout: the status, then one IxmevanCreateModel Parcelable, which may be null.
 */
public class IxmevanCreateResponse extends BaseResponse
{
	@SerializedName("result_directdebit_ixmevan_create")
	public IxmevanCreateModel ixmevanCreate;

	public static final Parcelable.Creator<IxmevanCreateResponse> CREATOR = new Parcelable.Creator<IxmevanCreateResponse>()
	{

		@Override
		public IxmevanCreateResponse createFromParcel(Parcel in)
		{
			return new IxmevanCreateResponse(in);
		}

		@Override
		public IxmevanCreateResponse[] newArray(int size)
		{
			return new IxmevanCreateResponse[size];
		}
	};

	public IxmevanCreateResponse(Parcel in)
	{
		// Must precede reading ixmevanCreate, which follows the status in the parcel.
		super(in);
		ixmevanCreate  = in.readParcelable(IxmevanCreateModel.class.getClassLoader());
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The status goes first, matching super(in); then the nested model.
		dest.writeParcelable(responseStatus, flags);
		dest.writeParcelable(ixmevanCreate, flags);
	}
}
