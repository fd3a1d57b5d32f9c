package app.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * amount and wage are Strings here, unlike the long amount in PurchaseRequest, so no numeric check
 * happens. The four flags report which payment options are enabled for the transaction.
 */
public class TransactionModel implements Parcelable
{
	@b.a.a.e.a.e0.c("transaction_id") 	public String transactionId;
	@b.a.a.e.a.e0.c("transaction_url") 	public String transactionUrl;
	@b.a.a.e.a.e0.c("terminal_title") 	public String terminalTitle;
	@b.a.a.e.a.e0.c("terminal_id") 		public String terminalId;
	@b.a.a.e.a.e0.c("amount") 			public String amount;
	@b.a.a.e.a.e0.c("mobile") 			public String mobile;
	@b.a.a.e.a.e0.c("wage") 				public String wage;
	@b.a.a.e.a.e0.c("description")		public String description;
	@b.a.a.e.a.e0.c("mpl")				public boolean mplEnabled;
	@b.a.a.e.a.e0.c("ipg")				public boolean ipgEnabled;
	@b.a.a.e.a.e0.c("wallet")				public boolean walletEnabled;
	@b.a.a.e.a.e0.c("directdebit")		public boolean directdebitEnabled;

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

	/**
	 * Eight strings are read first, then four flag bytes, exactly as writeToParcel lays them out.
	 * A string inserted among the bytes on only one side would misread all the flags.
	 */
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
		// Each flag is stored as a single byte, and any nonzero value reads back as true.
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
		dest.writeByte((byte) (mplEnabled ? 1 : 0));
		dest.writeByte((byte) (ipgEnabled ? 1 : 0));
		dest.writeByte((byte) (walletEnabled ? 1 : 0));
		dest.writeByte((byte) (directdebitEnabled ? 1 : 0));
	}
}
