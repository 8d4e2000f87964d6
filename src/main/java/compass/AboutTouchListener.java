/*
 * Turns a finger lift on one of the about screen's entries into an outgoing intent chosen by
 * index, then starts it from the held CelestCompAbb activity. Every other touch action is consumed
 * and does nothing.
 */
package compass;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.valrolio.celestialcompass.CelestCompAbb;
import com.valrolio.celestialcompass.R;

/**
 * The about screen's entries, acting when the finger lifts: 0 web, 1 the pro version's store page,
 * 2 videos, 3 share the app's store link, 4 mail.
 */
public class AboutTouchListener implements View.OnTouchListener {

    public final CelestCompAbb activity;
    public final int index;

    public AboutTouchListener(CelestCompAbb activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning true for ACTION_DOWN keeps the rest of the gesture, including ACTION_UP,
        // coming to this listener; returning false there would stop any entry from firing.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        Intent intent;
        switch (index) {
            case 0:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.strweb)));
                break;
            case 1:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.proPackageName));
                break;
            case 2:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.tubeUrl));
                break;
            case 3:
                intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                break;
            // Every index other than 0 to 3 lands here. The mailto URI carries no address, so the
            // user picks the recipient and only the subject is filled.
            default:
                intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                        .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        }
        activity.startActivity(intent);
        return true;
    }
}
