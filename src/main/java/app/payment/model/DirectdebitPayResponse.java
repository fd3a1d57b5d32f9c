/*
 * Wraps the direct-debit payment response: the inherited status plus one DirectdebitPayModel read
 * from result_directdebit_pay. Parcels hold the status and then the payment result, each as a
 * nested Parcelable that may be null.
 */
package app.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import ir.lornelix.core.publicmodel.DirectdebitPayModel;

public class DirectdebitPayResponse extends BaseResponse
{
	@SerializedName("result_directdebit_pay")
	public DirectdebitPayModel payResult;

	public static final Parcelable.Creator<DirectdebitPayResponse> CREATOR = new Parcelable.Creator<DirectdebitPayResponse>()
	{
		@Override
		public DirectdebitPayResponse createFromParcel(Parcel in)
		{
			return new DirectdebitPayResponse(in);
		}

		@Override
		public DirectdebitPayResponse[] newArray(int size)
		{
			return new DirectdebitPayResponse[size];
		}
	};

	public DirectdebitPayResponse(Parcel in)
	{
		super(in);
		// DirectdebitPayModel's class loader lets Parcel locate that class's creator.
		payResult = in.readParcelable(DirectdebitPayModel.class.getClassLoader());
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeParcelable(responseStatus, flags);
		dest.writeParcelable(payResult, flags);
	}

}
