package s1;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * STAND-IN for the Mobile Ads banner view (not served here; ad services are not rebuilt): once
 * loaded it shows a plain "Ad" box. {@code a()} destroys it, {@code c()} resumes it.
 */
public class h_2 extends FrameLayout {

    public boolean resumed;
    public boolean destroyed;

    public h_2(Context context) {
        super(context);
    }

    /**
     * No request is taken and the box appears at once, while the Mobile Ads banner loads
     * asynchronously.
     */
    public void loadAd() {
        addView(box(getContext()), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void a() {
        destroyed = true;
        removeAllViews();
    }

    public void c() {
        resumed = true;
    }

    /** The plain "Ad" box that the ad stand-ins show: white on grey. */
    public static TextView box(Context context) {
        TextView box = new TextView(context);
        box.setText("Ad");
        box.setGravity(Gravity.CENTER);
        box.setTextColor(0xFFFFFFFF);
        box.setBackgroundColor(0xFF455A64);
        return box;
    }
}
