package s2;

import android.content.Context;

/** STAND-IN for the consent SDK's web view factory (not served here): {@code d()} makes the form's view. */
public final class o_2 {

    private final Context context;
    private final j_2 form;

    o_2(Context context, j_2 form) {
        this.context = context;
        this.form = form;
    }

    public n_2 d() {
        return new n_2(context, form);
    }
}
