/*
 * Wraps the response that lists direct-debit banks: the status inherited from BaseResponse,
 * followed by a list of BankModel entries under result_directdebit_bank_list. In a parcel the
 * status comes first and the list second, matching super(in) followed by createTypedArrayList.
 */
package app.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import ir.lornelix.core.publicmodel.BankModel;

import java.util.List;

public class DirectdebitBankListResponse extends BaseResponse
{
	@SerializedName("result_directdebit_bank_list")
	public List<BankModel> bankList;

	public static final Parcelable.Creator<DirectdebitBankListResponse> CREATOR = new Parcelable.Creator<DirectdebitBankListResponse>()
	{
		@Override
		public DirectdebitBankListResponse createFromParcel(Parcel in)
		{
			return new DirectdebitBankListResponse(in);
		}

		@Override
		public DirectdebitBankListResponse[] newArray(int size)
		{
			return new DirectdebitBankListResponse[size];
		}
	};

	public DirectdebitBankListResponse(Parcel in)
	{
		super(in);
		// Builds each element with BankModel.CREATOR, and returns null if a null list was written.
		bankList = in.createTypedArrayList(BankModel.CREATOR);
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
		dest.writeTypedList(bankList);
	}
}
