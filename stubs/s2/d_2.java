package s2;

import android.content.Context;

/**
 * STAND-IN for the consent SDK's component (not served here): one instance for the application,
 * {@code h} provides the consent information ({@link j0_2}), {@code e} the form loader ({@link k_2}).
 */
public final class d_2 {

    private static d_2 instance;

    public final Context c;
    public final e0_2 h;
    public final e0_2 e;

    private d_2(Context context) {
        c = context;
        j0_2 information = new j0_2();
        k_2 formLoader = new k_2(this);
        h = () -> information;
        e = () -> formLoader;
    }

    public static synchronized d_2 a(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.c != application) {
            instance = new d_2(application);
        }
        return instance;
    }
}
