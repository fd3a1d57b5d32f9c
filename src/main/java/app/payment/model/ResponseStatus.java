/*
 * Holds the status block of a server response: a numeric code, a message, a date as a long and a
 * request id. It is the nested Parcelable that BaseResponse and each response subclass here write
 * first.
 */
package app.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ResponseStatus implements Parcelable
{
    /**
     * The JSON key status maps to this int, inside the object that BaseResponse reads from a key
     * also named status.
     */
    @SerializedName("status")         public int statusCode;
    @SerializedName("message") 	    public String message;
    @SerializedName("date")           public long date;
    @SerializedName("request_id") 	public String requestId;

    public static final Parcelable.Creator<ResponseStatus> CREATOR = new Parcelable.Creator<ResponseStatus>()
    {
        @Override
        public ResponseStatus createFromParcel(Parcel in)
        {
            return new ResponseStatus(in);
        }

        @Override
        public ResponseStatus[] newArray(int size)
        {
            return new ResponseStatus[size];
        }
    };

    public ResponseStatus(Parcel in)
    {
        // Reads an int, a string, a long and a string, in the exact order writeToParcel writes
        // them.
        statusCode      = in.readInt();
        message         = in.readString();
        date            = in.readLong();
        requestId       = in.readString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(statusCode);
        dest.writeString(message);
        dest.writeLong(date);
        dest.writeString(requestId);
    }
}
