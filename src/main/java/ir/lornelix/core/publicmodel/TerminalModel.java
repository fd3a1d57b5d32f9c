/*
 * Holds a title and id pair that Gson fills from the JSON keys "title" and "id", and that Android
 * can pass between components as a Parcelable. toString builds a multi-line debug text of both
 * fields.
 */
package ir.lornelix.core.publicmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TerminalModel implements Parcelable {

    @SerializedName("title")
    public String title;

    @SerializedName("id")
    public String id;


    public TerminalModel(String title, String id) {
        this.title = title;
        this.id = id;
    }

    /**
     * Reads title and then id, the same order writeToParcel writes them; changing the order on
     * only one side would swap the two values on arrival.
     */
    public TerminalModel(Parcel in) {
        title = in.readString();
        id = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances, and newArray gives typed
     * arrays for parcelled lists.
     */
    public static final Creator<TerminalModel> CREATOR = new Creator<TerminalModel>() {
        @Override
        public TerminalModel createFromParcel(Parcel in) {
            return new TerminalModel(in);
        }

        @Override
        public TerminalModel[] newArray(int size) {
            return new TerminalModel[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries only two strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(id);
    }

    @Override
    public String toString() {
        StringBuilder r = new StringBuilder();
        r.append("TerminalModel{");
        r.append("\n");

        String NEW_LINE = "\n";

        // StringBuilder.append prints a null field as the text null, so an unset id still shows as
        // id='null'.
        r.append("title='").append(this.title).append('\'')
                .append(NEW_LINE)
                .append(", id='").append(id).append('\'')
                .append(NEW_LINE);

        r.append('}');
        return r.toString();
    }
}
