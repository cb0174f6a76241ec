/*
 * Stand-in for the deep-link SDK's universal object (d.g.a.a.e): a title and a metadata map,
 * Parcelable so it can travel in an intent extra. d(...) builds the share link locally, as there
 * is no link server, and hands it to the callback at once with no error.
 */
package d.g.a.a.e;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class a_2 implements Parcelable {
    private String title;
    private final HashMap<String, String> metadata = new HashMap<>();

    /** Receives the built link; the error is always null in this stand-in. */
    public interface a {
        void a(String url, Exception error);
    }

    public a_2() {
    }

    private a_2(Parcel in) {
        title = in.readString();
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            metadata.put(in.readString(), in.readString());
        }
    }

    public void j(String title) {
        this.title = title;
    }

    public String i() {
        return title;
    }

    public HashMap<String, String> g() {
        return metadata;
    }

    public void d(Context context, d.g.a.a.h.a_2 link, a callback) {
        String url = link.buildLink(context);
        callback.a(url, null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(metadata.size());
        for (Map.Entry<String, String> entry : metadata.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    public static final Creator<a_2> CREATOR = new Creator<a_2>() {
        @Override
        public a_2 createFromParcel(Parcel in) {
            return new a_2(in);
        }

        @Override
        public a_2[] newArray(int size) {
            return new a_2[size];
        }
    };
}
