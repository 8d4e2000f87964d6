/*
 * Runs one of three deferred jobs chosen by kind, casting target to the type that kind expects.
 * Kind 14 fails a j_2 target that is still waiting, kind 19 is a clock tick that queues itself
 * again, and kind 20 creates and loads the main screen's banner. Any other kind does nothing.
 */
package compass;

import com.valrolio.celestialcompass.AnalogClockView;
import com.valrolio.celestialcompass.CelestialCompass;

import java.util.Calendar;

import s1.h_2;
import s2.i0_2;
import s2.i_2;
import s2.j_2;

/**
 * Runnable bodies chosen by number, each on its {@code target}: 14 the consent form's load timeout,
 * 19 the clock's tick, 20 the main screen's banner.
 */
public final class PostedTask implements Runnable {

    public final int kind;
    public final Object target;

    public PostedTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 14: {
                // Only a form that still waits for its page gets the timeout.
                i_2 listeners = ((j_2) target).i.getAndSet(null);
                if (listeners != null) {
                    // The failure goes to the b listener in the value just cleared; the main
                    // screen logs its message under Consent.
                    listeners.b.onFailure(new i0_2("Web view timed out.", 4).a());
                }
                break;
            }
            case 19: {
                AnalogClockView clock = (AnalogClockView) target;
                Calendar now = Calendar.getInstance();
                int hours = now.get(Calendar.HOUR_OF_DAY);
                int minutes = now.get(Calendar.MINUTE);
                int seconds = now.get(Calendar.SECOND);
                clock.secondAngle = seconds * 6f;
                // Each second adds 0.1 degree to the minute hand, and each minute adds 0.5 to the
                // hour hand. At 15:40:30 the angles come to 180, 243 and 110, and the sun-clock
                // line to 55.
                clock.minuteAngle = minutes * 6f + seconds / 10f;
                clock.hourAngle = (hours % 12) * 30f + minutes / 2f;
                // The sun-clock line lies halfway between the hour hand and twelve.
                clock.setAdditionalNeedleRotationAngle(clock.hourAngle / 2);
                // Nothing in run ends this chain: each tick queues the next one a second later on
                // the clock's handler.
                clock.handler.postDelayed(this, 1000);
                break;
            }
            case 20: {
                CelestialCompass activity = (CelestialCompass) target;
                h_2 banner = new h_2(activity);
                activity.adContainer.addView(banner);
                activity.bannerView = banner;
                banner.loadAd();
                break;
            }
        }
    }
}
