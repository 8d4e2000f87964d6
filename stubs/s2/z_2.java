package s2;

import android.os.Handler;
import android.os.Looper;

/** STAND-IN for the consent SDK's main-thread handler holder (not served here). */
public final class z_2 {
    public static final Handler a = new Handler(Looper.getMainLooper());
}
