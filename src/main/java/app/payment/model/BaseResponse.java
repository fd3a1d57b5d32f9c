/*
 * Holds the status block shared by the response classes: Gson fills responseStatus from the JSON
 * key status, and the Parcelable methods carry it as one nested ResponseStatus. Subclasses read it
 * first through super(in) and write it first themselves, so it heads each subclass parcel.
 */
package app.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BaseResponse implements Parcelable
{
    @SerializedName("status") public ResponseStatus responseStatus;

    public static final Parcelable.Creator<BaseResponse> CREATOR = new Parcelable.Creator<BaseResponse>()
    {
        @Override
        public BaseResponse createFromParcel(Parcel in)
        {
            return new BaseResponse(in);
        }

        @Override
        public BaseResponse[] newArray(int size)
        {
            return new BaseResponse[size];
        }
    };

    public BaseResponse(Parcel in)
    {
        // Returns null when writeToParcel wrote a null status, so a missing status survives the
        // round trip.
        responseStatus = in.readParcelable(ResponseStatus.class.getClassLoader());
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
    }
}
