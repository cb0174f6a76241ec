/*
 * Stand-in for an image loading library that ships under obfuscated names (d.c.a). Only loading a
 * drawable resource into an ImageView is used: r(context).o(resId).l(view) sets the resource on
 * the view, as the platform loads it; nothing here starts an animation.
 */
package d.c.a;

import android.content.Context;
import android.widget.ImageView;

public class c_2 {
    private int resId;

    private c_2() {
    }

    public static c_2 r(Context context) {
        return new c_2();
    }

    public c_2 o(int resId) {
        this.resId = resId;
        return this;
    }

    public void l(ImageView view) {
        view.setImageResource(resId);
    }
}
