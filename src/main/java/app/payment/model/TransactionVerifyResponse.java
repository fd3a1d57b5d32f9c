/*
 * Wraps the response to a transaction verify request: the inherited status plus a
 * TransactionVerifyModel under result_transaction_verify. It is parcelled as the status first,
 * then the model.
 */
package app.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import ir.lornelix.core.publicmodel.TransactionVerifyModel;

public class TransactionVerifyResponse extends BaseResponse
{
    @SerializedName("result_transaction_verify")	public TransactionVerifyModel transactionVerify;

    public static final Parcelable.Creator<TransactionVerifyResponse> CREATOR = new Parcelable.Creator<TransactionVerifyResponse>()
    {
        @Override
        public TransactionVerifyResponse createFromParcel(Parcel in)
        {
            return new TransactionVerifyResponse(in);
        }

        @Override
        public TransactionVerifyResponse[] newArray(int size)
        {
            return new TransactionVerifyResponse[size];
        }
    };

    public TransactionVerifyResponse(Parcel in)
    {
        super(in);
        // Runs after super(in) has consumed the status from the parcel; null comes back when a
        // null model was written.
        transactionVerify = in.readParcelable(TransactionVerifyModel.class.getClassLoader());
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Must precede the model so the layout matches the constructor's read order.
        dest.writeParcelable(responseStatus, flags);
        dest.writeParcelable(transactionVerify, flags);
    }
}
