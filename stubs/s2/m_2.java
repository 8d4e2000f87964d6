package s2;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** STAND-IN for the consent SDK's form web view client (not served here): a finished page loads the form. */
public final class m_2 extends WebViewClient {

    private final n_2 view;

    public m_2(n_2 view) {
        this.view = view;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        i_2 listeners = view.a.i.getAndSet(null);
        if (listeners != null) {
            listeners.a.onConsentFormLoadSuccess(view.a);
        }
    }
}
