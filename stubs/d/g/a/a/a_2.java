/*
 * Stand-in for the main class of a deep-link SDK that ships under obfuscated names (d.g.a.a).
 * There is no link server here: the class only keeps what it is given (the context and key from
 * x0, the two switches and the name of the activity that handles opened links).
 */
package d.g.a.a;

import android.content.Context;

public class a_2 {
    private static final a_2 instance = new a_2();

    private Context context;
    private String key;
    private boolean b1;
    private boolean c1;
    private String handlerActivityName;

    private a_2() {
    }

    public static void x0(Context context, String key) {
        instance.context = context.getApplicationContext();
        instance.key = key;
    }

    public static a_2 w0() {
        return instance;
    }

    public void b1(boolean value) {
        b1 = value;
    }

    public void c1(boolean value) {
        c1 = value;
    }

    public void Z0(String handlerActivityName) {
        this.handlerActivityName = handlerActivityName;
    }
}
