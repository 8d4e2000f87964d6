/*
 * Links the main screen to its month list and consent flow. A tapped month swaps the big picture,
 * and a successful consent-info update asks the activity to load the form. A loaded form is shown
 * over the activity, and any failure is logged under the Consent tag with the error's message.
 */
package compass;

import android.util.Log;

import com.valrolio.celestialcompass.CelestialCompass;
import com.valrolio.celestialcompass.R;

import e0.l1_2;
import s2.i0_2;
import s2.i_2;
import s2.j_2;

/**
 * The main screen's callbacks: a tapped month, and the consent information and form results.
 */
public class CompassCallbacks implements MonthsAdapter.OnMonthClickListener, l1_2.OnConsentInfoUpdateSuccessListener,
        i_2.OnConsentFormLoadSuccessListener, i0_2.OnFailureListener {

    // Position 0 is January, as in month_names.
    public static final int[] MONTH_DRAWABLES = {
        R.drawable.january, R.drawable.february, R.drawable.march, R.drawable.april, R.drawable.may, R.drawable.june,
        R.drawable.july, R.drawable.august, R.drawable.september, R.drawable.october, R.drawable.november,
        R.drawable.december
    };

    public final CelestialCompass activity;

    public CompassCallbacks(CelestialCompass activity) {
        this.activity = activity;
    }

    @Override
    public void onMonthClick(int position) {
        // The position indexes MONTH_DRAWABLES directly, so it must lie in 0 to 11. monthDrawable
        // is set first, so the field always names the picture on screen.
        activity.monthDrawable = MONTH_DRAWABLES[position];
        activity.monthImage.setImageResource(activity.monthDrawable);
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        activity.loadConsentForm();
    }

    @Override
    public void onConsentFormLoadSuccess(j_2 form) {
        form.show(activity);
    }

    @Override
    public void onFailure(i0_2 error) {
        Log.w("Consent", error.message);
    }
}
