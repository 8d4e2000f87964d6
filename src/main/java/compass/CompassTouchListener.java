/*
 * Dispatches the main screen's three buttons by index when the finger lifts, either starting an
 * activity or toggling the camera preview that the CelestialCompass activity holds. True is
 * returned for every action so that the lift reaches the listener.
 */
package compass;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.valrolio.celestialcompass.CelestCompAbb;
import com.valrolio.celestialcompass.CelestialCompass;
import com.valrolio.celestialcompass.Solar;

/**
 * The main screen's buttons, acting when the finger lifts: 0 about screen, 1 camera preview off and
 * on, 2 sun-clock screen.
 */
public class CompassTouchListener implements View.OnTouchListener {

    public final CelestialCompass activity;
    public final int index;

    public CompassTouchListener(CelestialCompass activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        if (index == 0) {
            activity.startActivity(new Intent(activity, CelestCompAbb.class));
        } else if (index == 1) {
            // active records whether the preview should run: when it is true the preview stops,
            // and when it is false the preview starts. The flag flips even when camera is null.
            if (activity.camera != null) {
                if (activity.active) {
                    activity.camera.stopPreview();
                } else {
                    activity.camera.startPreview();
                }
            }
            activity.active = !activity.active;
        } else {
            activity.startActivity(new Intent(activity, Solar.class));
        }
        return true;
    }
}
