package com.valrolio.celestialcompass;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import compass.PostedTask;

/**
 * Android Clock Image Rendering
 */
public class AnalogClockView extends View {
    /**
     * Used only as the origin of the background source and destination rectangles.
     */
    public static final int zero = 0;

    // Handler that posts the redraw task
    public Handler handler;
    public PostedTask redrawTask;

    public Bitmap hourBitmap;
    public Bitmap minuteBitmap;
    public Bitmap secondBitmap;

    public Bitmap arrowBitmap;

    public Bitmap backgroundBitmap;

    public float hourAngle;

    public float minuteAngle;

    public float secondAngle;

    // This floating point variable is used to store the value of rotation angle
    public float additionalNeedleRotationAngle;

    /**
     * Bitmaps are decoded once here so onDraw never allocates. Solar.plainHourHand is read only at
     * construction, so changing it later does not change the hour bitmap of an existing view.
     */
    public AnalogClockView(Context context, AttributeSet attribSet){

        super(context, attribSet);
        if (Solar.plainHourHand) {
            hourBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.clock_hour);
        } else {
            hourBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.clock_hournorth);
        }
        minuteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.clock_minute);
        secondBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.clock_second);

        arrowBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.blue_arrow);


        backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.clock_background);

        // Initialize Handler and Runnable for updating the clock
        handler = new Handler();
        redrawTask = new PostedTask(19, this);
    }

    /**
     * Posting on attach and removing on detach means the redraw task only runs while the view is
     * in a window.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Start updating the clock
        handler.post(redrawTask);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stop updating the clock
        handler.removeCallbacks(redrawTask);
    }

    @Override
    public final void onDraw(Canvas canvas){
        super.onDraw(canvas);

        int viewWidth = getWidth();
        int viewHeight = getHeight();
        // Hands are placed against the shorter side so they fit a non-square view. A 400x600 view
        // gives minSize 400, so the hand tops sit at 300 - 200 = 100.
        int minSize = Math.min(viewWidth, viewHeight);

        int centerX = viewWidth / 2;
        int centerY = viewHeight / 2;

        // Draw background image
        Rect backSrc = new Rect(zero, zero, backgroundBitmap.getWidth(), backgroundBitmap.getHeight());
        // The background is stretched to the full view without keeping its aspect ratio.
        Rect backDst = new Rect(zero, zero, viewWidth, viewHeight);
        canvas.drawBitmap(backgroundBitmap, backSrc, backDst, null);

        // Left edge shared by the hour, minute and second hands
        int hourLeft = centerX - hourBitmap.getWidth() / 2;

        // Draw hour hand
        canvas.save();
        // Every hand is rotated about the view centre between save and restore, so one hand's
        // rotation never adds to the next. Canvas angles are in degrees, clockwise.
        canvas.rotate(hourAngle, centerX, centerY);
        canvas.drawBitmap(hourBitmap, hourLeft, centerY - minSize / 2, null);
        canvas.restore();

        // Draw minute hand
        canvas.save();
        canvas.rotate(minuteAngle, centerX, centerY);
        canvas.drawBitmap(minuteBitmap, hourLeft, centerY - minSize / 2, null);
        canvas.restore();

        // Draw second hand
        canvas.save();
        canvas.rotate(secondAngle, centerX, centerY);
        canvas.drawBitmap(secondBitmap, hourLeft, centerY - minSize / 2, null);
        canvas.restore();

        // Draw additional arrow rotating position in the clock view
        int arrowLeft = centerX - arrowBitmap.getWidth() / 2;

        // Save canvas for additional rotation
        canvas.save();
        canvas.rotate(additionalNeedleRotationAngle, centerX, centerY);
        canvas.drawBitmap(arrowBitmap, arrowLeft, centerY - minSize / 2, null);
        canvas.restore(); // Restore the canvas so that other drawings dont rotate with the arrow
    }

    // Sets the angle of the additional needle
    public void setAdditionalNeedleRotationAngle(float angle) {
        this.additionalNeedleRotationAngle = angle;
        // Must be called on the UI thread, as invalidate requires.
        invalidate(); // Request to redraw the view
    }
}
