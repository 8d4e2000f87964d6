/*
 * Logs a debug line under the Ads tag when ads initialisation finishes, naming who started it by
 * source: 0 is the application and any other value is the main screen.
 */
package compass;

import android.util.Log;

/**
 * Told when the Mobile Ads SDK has finished initialising: 0 when the Application started it, 1 when
 * the main screen did.
 */
public class InitCompleteListener implements e2.a_2.OnInitializationCompleteListener {

    public final int source;

    public InitCompleteListener(int source) {
        this.source = source;
    }

    @Override
    public void onInitializationComplete() {
        Log.d("Ads", "Mobile Ads initialised from the " + (source == 0 ? "application" : "main screen"));
    }
}
