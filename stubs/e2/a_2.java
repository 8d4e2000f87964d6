package e2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * STAND-IN for the Mobile Ads SDK's entry point (not served here; ad services are not rebuilt).
 * {@code v} initialises it: there is nothing to set up, so it tells the listener on the main thread.
 */
public final class a_2 {

    public static void v(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onInitializationComplete);
    }

    /**
     * Unlike Mobile Ads, the listener receives no initialisation status.
     */
    public interface OnInitializationCompleteListener {
        void onInitializationComplete();
    }
}
