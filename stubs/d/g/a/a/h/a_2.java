/*
 * Stand-in for the deep-link SDK's link properties (d.g.a.a.h): channel, feature, tag, stage, one
 * more value set through z, the control parameters and the link built from them, or read back
 * from such a link. Parcelable, so it can travel in an intent extra.
 */
package d.g.a.a.h;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class a_2 implements Parcelable {
    private String channel;
    private String feature;
    private String tag;
    private String stage;
    private String z;
    // Kept in the order they were added, so the link lists them that way.
    private final HashMap<String, String> controlParams = new LinkedHashMap<>();
    private String link;

    public a_2() {
    }

    private a_2(Parcel in) {
        channel = in.readString();
        feature = in.readString();
        tag = in.readString();
        stage = in.readString();
        z = in.readString();
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            controlParams.put(in.readString(), in.readString());
        }
        link = in.readString();
    }

    public void v(String channel) {
        this.channel = channel;
    }

    public void x(String feature) {
        this.feature = feature;
    }

    public void b(String tag) {
        this.tag = tag;
    }

    public void F(String stage) {
        this.stage = stage;
    }

    public void z(String value) {
        z = value;
    }

    public void a(String key, String value) {
        controlParams.put(key, value);
    }

    public String f() {
        return channel;
    }

    public HashMap<String, String> g() {
        return controlParams;
    }

    public String k() {
        return link;
    }

    /**
     * Builds the link locally, as there is no link server: the app's package name is the scheme
     * and the query carries the channel, feature, tag, stage and control parameters. k() returns
     * it afterwards.
     */
    public String buildLink(Context context) {
        Uri.Builder builder = new Uri.Builder().scheme(context.getPackageName()).authority("link");
        appendIfSet(builder, "channel", channel);
        appendIfSet(builder, "feature", feature);
        appendIfSet(builder, "tag", tag);
        appendIfSet(builder, "stage", stage);
        for (Map.Entry<String, String> param : controlParams.entrySet()) {
            appendIfSet(builder, param.getKey(), param.getValue());
        }
        link = builder.build().toString();
        return link;
    }

    /** The properties back from a link that buildLink made; the link itself is kept as k(). */
    public static a_2 fromLink(Uri uri) {
        a_2 properties = new a_2();
        for (String name : uri.getQueryParameterNames()) {
            String value = uri.getQueryParameter(name);
            switch (name) {
                case "channel":
                    properties.channel = value;
                    break;
                case "feature":
                    properties.feature = value;
                    break;
                case "tag":
                    properties.tag = value;
                    break;
                case "stage":
                    properties.stage = value;
                    break;
                default:
                    properties.controlParams.put(name, value);
            }
        }
        properties.link = uri.toString();
        return properties;
    }

    private static void appendIfSet(Uri.Builder builder, String name, String value) {
        if (value != null) {
            builder.appendQueryParameter(name, value);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channel);
        dest.writeString(feature);
        dest.writeString(tag);
        dest.writeString(stage);
        dest.writeString(z);
        dest.writeInt(controlParams.size());
        for (Map.Entry<String, String> param : controlParams.entrySet()) {
            dest.writeString(param.getKey());
            dest.writeString(param.getValue());
        }
        dest.writeString(link);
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
