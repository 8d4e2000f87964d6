package s2;

/** STAND-IN for the consent SDK's pair of form-load listeners (not served here): {@code a} success, {@code b} failure. */
public final class i_2 {

    public final OnConsentFormLoadSuccessListener a;
    public final i0_2.OnFailureListener b;

    public i_2(OnConsentFormLoadSuccessListener a, i0_2.OnFailureListener b) {
        this.a = a;
        this.b = b;
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(j_2 form);
    }
}
