package ir.lornelix.core.publicmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A bank that offers direct debit: its code, title and the drawable name of its logo.
 */
public class BankModel implements Parcelable {

    /**
     * Gson reads and writes this field under the JSON key in the annotation, so renaming the Java
     * field is harmless but changing the key string breaks parsing.
     */
    @SerializedName("code")
    public String code;

    @SerializedName("title")
    public String title;

    @SerializedName("image")
    public String image;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public BankModel(Parcel in) {
        code = in.readString();
        title = in.readString();
        image = in.readString();
    }

    /**
     * Android rebuilds the model through this public static CREATOR, for example when it travels
     * as an Intent extra.
     */
    public static final Creator<BankModel> CREATOR = new Creator<BankModel>() {
        @Override
        public BankModel createFromParcel(Parcel in) {
            return new BankModel(in);
        }

        @Override
        public BankModel[] newArray(int size) {
            return new BankModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor field for field, or every later field
        // reads back wrong.
        dest.writeString(code);
        dest.writeString(title);
        dest.writeString(image);
    }
}
