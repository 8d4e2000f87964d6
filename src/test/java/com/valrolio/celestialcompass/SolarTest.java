/*
 * Renders the sun clock with Robolectric's native graphics. One test checks that the tick sets the
 * hand angles from the current time and stops once the view is detached. The other draws fixed
 * angles and samples pixels to check each picture's direction and which hour-hand picture
 * plainHourHand chooses.
 */
package com.valrolio.celestialcompass;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SolarTest {

    static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void clockTicksEverySecondToTheCurrentTimeWhileAttached() {
        Solar solar = Robolectric.buildActivity(Solar.class).setup().get();
        AnalogClockView clock = solar.findViewById(R.id.clock);
        Calendar now;
        // Repeats until the second read before idling equals the second read after, so the tick
        // that ran in between saw the same time as now.
        do {
            now = Calendar.getInstance();
            idleFor(1);
        } while (now.get(Calendar.SECOND) != Calendar.getInstance().get(Calendar.SECOND));
        int minutes = now.get(Calendar.MINUTE);
        int seconds = now.get(Calendar.SECOND);
        assertEquals(seconds * 6f, clock.secondAngle, 1e-4f);
        assertEquals(minutes * 6f + seconds / 10f, clock.minuteAngle, 1e-4f);
        assertEquals(now.get(Calendar.HOUR) * 30f + minutes / 2f, clock.hourAngle, 1e-4f);
        assertEquals(clock.hourAngle / 2, clock.additionalNeedleRotationAngle, 1e-4f);

        ((ViewGroup) clock.getParent()).removeView(clock);
        // No tick produces this value, so if it survives two more seconds, no tick ran after the
        // view left its parent.
        clock.secondAngle = -1;
        idleFor(2);
        assertEquals(-1f, clock.secondAngle, 0f);
    }

    @Test
    public void eachPictureTurnsAboutTheCentreAndPlainHourHandPicksTheHourHand() {
        Solar solar = Robolectric.buildActivity(Solar.class).setup().get();
        for (boolean plain : new boolean[] {true, false}) {
            Solar.plainHourHand = plain;
            AnalogClockView clock = new AnalogClockView(solar, null);
            clock.layout(0, 0, 320, 320);
            clock.hourAngle = 90;
            clock.minuteAngle = 180;
            clock.secondAngle = 270;
            clock.additionalNeedleRotationAngle = 0;
            Bitmap screen = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
            clock.draw(new Canvas(screen));
            // With the centre at (160,160) and angles measured clockwise from twelve, each sample
            // lies on one picture. The hour hand at 90 is to the right, the minute hand at 180
            // below, the second hand at 270 to the left and the sun-clock line at 0 above;
            // (100,100) lies on none of them.
            assertEquals(plain ? 0xFF1A237E : 0xFFB71C1C, screen.getPixel(200, 160));
            assertEquals(0xFF1B5E20, screen.getPixel(160, 250));
            assertEquals(0xFFFF6F00, screen.getPixel(60, 160));
            assertEquals(0xFF2196F3, screen.getPixel(160, 100));
            assertEquals(0xFFFFF8E1, screen.getPixel(100, 100));
        }
    }
}
