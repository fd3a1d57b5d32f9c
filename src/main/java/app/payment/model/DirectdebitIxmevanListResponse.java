/*
 * Wraps the response that lists direct-debit ixmevans: BaseResponse's status plus the
 * result_directdebit_ixmevan_list array, which Gson turns into DirectdebitIxmevanInfo objects. The
 * Parcel constructor calls super(in) first so the status is consumed before the list, and
 * writeToParcel writes them in the same order.
 */
package app.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Parcel layout: the status, then a typed list of DirectdebitIxmevanInfo entries.
 */
public class DirectdebitIxmevanListResponse extends BaseResponse
{
    /**
     * Null when the JSON lacks the key. It stays null after a parcel round trip, because
     * writeTypedList marks a null list and createTypedArrayList returns null for it.
     */
    @SerializedName("result_directdebit_ixmevan_list")	public List<DirectdebitIxmevanInfo> ixmevanList;

    public static final Parcelable.Creator<DirectdebitIxmevanListResponse> CREATOR = new Parcelable.Creator<DirectdebitIxmevanListResponse>()
    {
        @Override
        public DirectdebitIxmevanListResponse createFromParcel(Parcel in)
        {
            return new DirectdebitIxmevanListResponse(in);
        }

        @Override
        public DirectdebitIxmevanListResponse[] newArray(int size)
        {
            return new DirectdebitIxmevanListResponse[size];
        }
    };

    public DirectdebitIxmevanListResponse(Parcel in)
    {
        super(in);
        // Each entry is rebuilt through DirectdebitIxmevanInfo.CREATOR, so that class's own field
        // order governs every element.
        ixmevanList = in.createTypedArrayList(DirectdebitIxmevanInfo.CREATOR);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Writes the status directly rather than through super, so this line must stay first to
        // match super(in) in the constructor.
        dest.writeParcelable(responseStatus, flags);
        dest.writeTypedList(ixmevanList);
    }
}
