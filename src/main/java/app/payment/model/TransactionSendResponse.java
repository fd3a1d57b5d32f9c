/*
 * Wraps the response to a transaction send: the inherited status plus the TransactionModel under
 * result_transaction_send. The parcel layout is the status and then the model, each a nested
 * Parcelable.
 */
package app.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TransactionSendResponse extends BaseResponse
{
    @SerializedName("result_transaction_send")	public TransactionModel transactionSend;

    public static final Parcelable.Creator<TransactionSendResponse> CREATOR = new Parcelable.Creator<TransactionSendResponse>()
    {
        @Override
        public TransactionSendResponse createFromParcel(Parcel in)
        {
            return new TransactionSendResponse(in);
        }

        @Override
        public TransactionSendResponse[] newArray(int size)
        {
            return new TransactionSendResponse[size];
        }
    };

    public TransactionSendResponse(Parcel in)
    {
        super(in);
        // TransactionModel's class loader lets Parcel find its CREATOR; null comes back if null
        // was written.
        transactionSend = in.readParcelable(TransactionModel.class.getClassLoader());
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Must stay before the model, because super(in) reads the status first.
        dest.writeParcelable(responseStatus, flags);
        dest.writeParcelable(transactionSend, flags);
    }
}
