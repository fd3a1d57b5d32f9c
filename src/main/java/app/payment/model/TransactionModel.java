/*
 * Describes the transaction the server returns for a send request: id, URL, terminal title and id,
 * amount, mobile, wage and description, plus four flags for the mpl, ipg, wallet and directdebit
 * options. Gson fills the fields from JSON, and getters expose the URL, the terminal fields and
 * the flags. The parcel pair carries all twelve fields, eight strings followed by four bytes.
 */
package app.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TransactionModel implements Parcelable
{
	@SerializedName("transaction_id") 	public String transactionId;
	@SerializedName("transaction_url") 	public String transactionUrl;
	@SerializedName("terminal_title") 	public String terminalTitle;
	@SerializedName("terminal_id") 		public String terminalId;
	/**
	 * amount and wage are strings, so any arithmetic on them needs parsing first.
	 */
	@SerializedName("amount") 			public String amount;
	@SerializedName("mobile") 			public String mobile;
	@SerializedName("wage") 				public String wage;
	@SerializedName("description")		public String description;
	@SerializedName("mpl")				public boolean mplEnabled;
	@SerializedName("ipg")				public boolean ipgEnabled;
	@SerializedName("wallet")				public boolean walletEnabled;
	@SerializedName("directdebit")		public boolean directdebitEnabled;

	public static final Parcelable.Creator<TransactionModel> CREATOR = new Parcelable.Creator<TransactionModel>()
	{
		@Override
		public TransactionModel createFromParcel(Parcel in)
		{
			return new TransactionModel(in);
		}

		@Override
		public TransactionModel[] newArray(int size)
		{
			return new TransactionModel[size];
		}
	};

	/**
	 * Only some fields have getters; transactionId, amount, mobile, wage and description are read
	 * through the public fields.
	 */
	public String getTransactionUrl()
	{
		return transactionUrl;
	}

	public String getTerminalTitle() {
		return terminalTitle;
	}

	public String getTerminalId() {
		return terminalId;
	}

	public boolean isMplEnabled() {
		return mplEnabled;
	}

	public boolean isIpgEnabled() {
		return ipgEnabled;
	}

	public boolean isWalletEnabled() {
		return walletEnabled;
	}

	public boolean isDirectdebitEnabled() {
		return directdebitEnabled;
	}

	public TransactionModel(Parcel in)
	{
		transactionId 		= in.readString();
		transactionUrl 		= in.readString();
		terminalTitle 	 	= in.readString();
		terminalId 			= in.readString();
		amount 				= in.readString();
		mobile 	  			= in.readString();
		wage 	  			= in.readString();
		description 	  	= in.readString();
		// Each flag is one byte, and any nonzero byte reads back as true.
		mplEnabled 	  	    = in.readByte() != 0;
		ipgEnabled 	  	    = in.readByte() != 0;
		walletEnabled 	    = in.readByte() != 0;
		directdebitEnabled 	= in.readByte() != 0;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(transactionId);
		dest.writeString(transactionUrl);
		dest.writeString(terminalTitle);
		dest.writeString(terminalId);
		dest.writeString(amount);
		dest.writeString(mobile);
		dest.writeString(wage);
		dest.writeString(description);
		// The four flags follow the eight strings in the order mpl, ipg, wallet, directdebit. The
		// constructor reads them in that order, so a swap would attach each byte to the wrong
		// option.
		dest.writeByte((byte) (mplEnabled ? 1 : 0));
		dest.writeByte((byte) (ipgEnabled ? 1 : 0));
		dest.writeByte((byte) (walletEnabled ? 1 : 0));
		dest.writeByte((byte) (directdebitEnabled ? 1 : 0));
	}
}
