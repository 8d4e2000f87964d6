package e0;

import android.app.Activity;

import s2.d_2;
import s2.k_2;
import s2.l;
import s2.z_2;

/**
 * STAND-IN for the consent SDK's consent-information request (not served here). There is no server:
 * it stores a plain form config (base URL and HTML page) in the form loader and tells the success
 * listener on the main thread.
 */
public final class l1_2 implements Runnable {

    private final Activity activity;
    private final OnConsentInfoUpdateSuccessListener success;

    /**
     * The executor, parameters and failure listener go unused, so this never fails, unlike the
     * consent SDK's request.
     */
    public l1_2(g1.k_2 executor, Activity activity, s3.a_2 params, OnConsentInfoUpdateSuccessListener success,
            s2.i0_2.OnFailureListener failure) {
        this.activity = activity;
        this.success = success;
    }

    @Override
    public void run() {
        k_2 formLoader = (k_2) d_2.a(activity).e.d();
        formLoader.b.set(new l("https://localhost/consent/",
                "<html><body><h3>Your choice</h3><p>This app shows ads.</p></body></html>"));
        z_2.a.post(success::onConsentInfoUpdateSuccess);
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }
}
