package s2;

import android.content.Context;
import android.webkit.WebView;

/** STAND-IN for the consent SDK's form web view (not served here): {@code a} is its form. */
public final class n_2 extends WebView {

    public final j_2 a;

    n_2(Context context, j_2 form) {
        super(context);
        a = form;
    }
}
