package s1;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import java.util.function.Consumer;

/**
 * STAND-IN for the Mobile Ads app-open ad (not served here; ad services are not rebuilt): it loads
 * at once and shows a plain full-screen "Ad" that the user dismisses with a tap or Back.
 */
public final class AppOpenAd {

    /**
     * Calls back before returning, whereas real Mobile Ads loading is asynchronous and goes over
     * the network.
     */
    public static void load(Consumer<AppOpenAd> onLoaded) {
        onLoaded.accept(new AppOpenAd());
    }

    public void show(Activity activity, Runnable onDismissed) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView box = h_2.box(activity);
        box.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(box);
        dialog.setOnDismissListener(d -> onDismissed.run());
        dialog.show();
    }
}
