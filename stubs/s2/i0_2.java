package s2;

/** STAND-IN for the consent SDK's error (not served here): {@code a()} gives the error to hand on. */
public final class i0_2 {

    public final String message;
    public final int code;

    public i0_2(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public i0_2 a() {
        return this;
    }

    public interface OnFailureListener {
        void onFailure(i0_2 error);
    }
}
