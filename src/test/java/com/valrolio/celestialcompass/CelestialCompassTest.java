/*
 * Drives the main compass screen under Robolectric. It covers launch and permission handling, the
 * camera preview lifecycle and orientation, the month list and picture, gestures on the picture,
 * the buttons, the consent form and the banner. Static helpers build multi-pointer events, taps
 * and camera infos, and formAwaitingTimeout scans the main looper's queue for a pending consent
 * timeout.
 */
package com.valrolio.celestialcompass;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import compass.PostedTask;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import s1.h_2;
import s2.d_2;
import s2.j_2;
import s2.k_2;

@RunWith(RobolectricTestRunner.class)
public class CelestialCompassTest {

    /**
     * Robolectric's application for each test; the tests read its currentActivity and adManager
     * fields.
     */
    private final CelCompCle app = (CelCompCle) RuntimeEnvironment.getApplication();

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static CelestialCompass start() {
        CelestialCompass activity = Robolectric.buildActivity(CelestialCompass.class).setup().get();
        // Idling runs the work posted during setup before any test looks at the screen.
        idle();
        return activity;
    }

    /**
     * Registers camera id 0 with the given facing and sensor orientation. Calling it again
     * replaces that entry, which is how the orientation test switches to a front camera.
     */
    static void cameraInfo(int facing, int orientation) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        info.orientation = orientation;
        ShadowCamera.addCameraInfo(0, info);
    }

    /**
     * Looks a drawable up by the lower-cased month name, so January maps to R.drawable.january;
     * getIdentifier returns 0 when nothing matches.
     */
    static int drawable(CelestialCompass activity, String month) {
        return activity.getResources().getIdentifier(month.toLowerCase(Locale.ROOT), "drawable", activity.getPackageName());
    }

    /**
     * Turns on the camera feature, grants CAMERA and registers a back camera at 90 degrees before
     * starting, so the activity asks for no permission and gets a camera.
     */
    CelestialCompass startWithCamera() {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        shadowOf(app).grantPermissions("android.permission.CAMERA");
        cameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, 90);
        return start();
    }

    /**
     * Builds one event with a pointer for each x,y pair, with ids counting up from 0. For example,
     * event(ACTION_MOVE, 3, 4, 0, 0) gives pointers at (3,4) and (0,0); an odd trailing value is
     * dropped.
     */
    static MotionEvent event(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * A down followed by an up at (1,1), which is enough for listeners that act only on ACTION_UP.
     */
    static void tap(View view) {
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 1, 1));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 1, 1));
    }

    /**
     * Compares all nine matrix values within 0.001 to allow for float rounding after scaling and
     * rotation.
     */
    static void assertMatrix(Matrix expected, Matrix actual) {
        float[] want = new float[9];
        float[] have = new float[9];
        expected.getValues(want);
        actual.getValues(have);
        assertArrayEquals(want, have, 1e-3f);
    }

    /** The consent form whose timeout waits in the main queue, if any. */
    static j_2 formAwaitingTimeout() {
        // Walks the queue's private linked message list by reflection and returns the target of
        // the first PostedTask of kind 14.
        Message message = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages");
        for (; message != null; message = ReflectionHelpers.getField(message, "next")) {
            if (message.getCallback() instanceof PostedTask && ((PostedTask) message.getCallback()).kind == 14) {
                return (j_2) ((PostedTask) message.getCallback()).target;
            }
        }
        return null;
    }

    @Test
    public void appStartsWithItsApplicationAndTheLauncherScreen() {
        // The launcher intent has to name CelestialCompass.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(CelestialCompass.class.getName(), launch.getComponent().getClassName());
        CelestialCompass activity = start();
        assertSame(activity, app.currentActivity);
        assertNotNull(app.adManager);
    }

    @Test
    public void cameraPermissionIsRequestedAndOnlyAGrantRestartsTheScreen() {
        CelestialCompass activity = start();
        // Without a camera grant, the screen asks for CAMERA with request code 1.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[] {"android.permission.CAMERA"}, request.requestedPermissions);
        // A denial leaves the screen running; only a grant finishes it and starts a fresh
        // CelestialCompass.
        activity.onRequestPermissionsResult(1, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertFalse(activity.isFinishing());
        activity.onRequestPermissionsResult(1, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(activity.isFinishing());
        assertEquals(CelestialCompass.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyPermissionEntryThrows() {
        ActivityController<CelestialCompass> controller = Robolectric.buildActivity(CelestialCompass.class);
        // permissions is read during create, so an empty name placed there beforehand makes create
        // fail with IllegalArgumentException.
        controller.get().permissions[0] = "";
        assertThrows(IllegalArgumentException.class, controller::create);
    }

    @Test
    public void resumeStartsThePreviewOnceAndTheSurfaceRestartsOrReleasesIt() {
        CelestialCompass activity = startWithCamera();
        // With the grant in place, nothing is requested, and the preview runs on the activity's
        // surfaceHolder at the 90 degrees registered for the back camera.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        Camera camera = activity.camera;
        assertTrue(shadowOf(camera).isPreviewing());
        assertSame(activity.surfaceHolder, shadowOf(camera).getPreviewDisplay());
        assertEquals(90, shadowOf(camera).getDisplayOrientation());
        // A second resume keeps the same camera instead of opening another.
        activity.onResume();
        assertSame(camera, activity.camera);
        // Once the preview is stopped by hand, surfaceCreated starts it again. surfaceDestroyed
        // then releases the camera and clears the field.
        camera.stopPreview();
        activity.surfaceCreated(activity.surfaceHolder);
        assertTrue(shadowOf(camera).isPreviewing());
        activity.surfaceDestroyed(activity.surfaceHolder);
        assertTrue(shadowOf(camera).isReleased());
        assertNull(activity.camera);
    }

    @Test
    public void orientationFollowsTheCamerasFacingAndTheDisplayRotation() {
        CelestialCompass activity = startWithCamera();
        // The expected results: a back camera at 90 with the display turned 90 gives 0, and a
        // front camera at 270 with the display at 0 gives 90.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        activity.setCameraOrientation();
        assertEquals(0, shadowOf(activity.camera).getDisplayOrientation());
        cameraInfo(Camera.CameraInfo.CAMERA_FACING_FRONT, 270);
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_0);
        activity.setCameraOrientation();
        assertEquals(90, shadowOf(activity.camera).getDisplayOrientation());
    }

    @Test
    public void startShowsTheCurrentMonthsPictureSelectedInTheList() {
        CelestialCompass activity = start();
        // The current month's English name picks the expected drawable. The list must hold 12
        // items, with that name selected at currentMonth.
        String month = new SimpleDateFormat("MMMM", Locale.ENGLISH).format(new Date());
        assertEquals(drawable(activity, month), activity.monthDrawable);
        assertEquals(activity.monthDrawable, shadowOf(activity.monthImage.getDrawable()).getCreatedFromResId());
        RecyclerView list = activity.findViewById(R.id.monthsRecyclerView);
        assertEquals(12, list.getAdapter().getItemCount());
        View item = list.getLayoutManager().findViewByPosition(activity.currentMonth);
        assertEquals(month, ((android.widget.TextView) item).getText().toString());
        assertTrue(item.isSelected());
    }

    @Test
    @Config(qualifiers = "fr")
    public void aMonthNameNotFoundKeepsTheFieldsPicture() {
        // Under the fr qualifier the current month is not matched, so currentMonth stays -1 and
        // monthDrawable keeps R.drawable.march.
        CelestialCompass activity = start();
        assertEquals(-1, activity.currentMonth);
        assertEquals(R.drawable.march, activity.monthDrawable);
    }

    @Test
    public void tappingAMonthShowsItsPictureAndSelectsIt() {
        CelestialCompass activity = start();
        RecyclerView list = activity.findViewById(R.id.monthsRecyclerView);
        // Picks a month other than the current one: 1 when the current month is January, otherwise
        // the month before.
        int other = activity.currentMonth == 0 ? 1 : activity.currentMonth - 1;
        list.getLayoutManager().findViewByPosition(other).performClick();
        idle();
        assertEquals(drawable(activity, activity.monthNames[other]), activity.monthDrawable);
        assertEquals(activity.monthDrawable, shadowOf(activity.monthImage.getDrawable()).getCreatedFromResId());
        // After the rebind only the tapped row is selected, and the current month's row has lost
        // its highlight.
        assertTrue(list.findViewHolderForAdapterPosition(other).itemView.isSelected());
        assertFalse(list.findViewHolderForAdapterPosition(activity.currentMonth).itemView.isSelected());
    }

    @Test
    public void dragZoomAndRotateMoveTheImageMatrix() {
        ImageView image = start().monthImage;
        image.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 50, 50));
        Matrix expected = new Matrix(image.getImageMatrix());
        // One finger moving from (50,50) to (80,40) translates the picture by (30,-10).
        image.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 80, 40));
        expected.postTranslate(30, -10);
        assertMatrix(expected, image.getImageMatrix());
        // Two fingers 100 apart that spread to 150 scale by 150/100 = 1.5 about their starting
        // midpoint (50,0).
        image.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN, 0, 0, 100, 0));
        image.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 0, 0, 150, 0));
        expected.postScale(1.5f, 1.5f, 50, 0);
        assertMatrix(expected, image.getImageMatrix());
        // The first two pointers turn from lying along x to lying along y, a 90-degree turn about
        // the midpoint (50,0); the third pointer plays no part.
        image.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN, 100, 0, 0, 0, 9, 9));
        image.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 0, 100, 0, 0, 9, 9));
        expected.postRotate(90, 50, 0);
        assertMatrix(expected, image.getImageMatrix());
    }

    @Test
    public void nearFingersDoNotZoomAndALiftedFingerEndsTheGesture() {
        CelestialCompass activity = start();
        ImageView image = activity.monthImage;
        image.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 0, 0));
        Matrix before = new Matrix(image.getImageMatrix());
        // Two fingers start 100 apart, and a move that brings them to 4 apart leaves the matrix
        // unchanged.
        image.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN, 0, 0, 100, 0));
        image.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 0, 0, 4, 0));
        assertMatrix(before, image.getImageMatrix());
        // Lifting a pointer returns touchMode to 0, after which a one-finger move no longer drags
        // the picture.
        image.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_UP, 0, 0, 100, 0));
        assertEquals(0, activity.touchMode);
        image.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 70, 70));
        assertMatrix(before, image.getImageMatrix());
    }

    @Test
    public void angleAndDistanceOfTheFirstTwoPointers() {
        // The distance from (3,4) to (0,0) is 5. The angle in degrees is 0 for (10,0) against
        // (0,0) and -90 for (0,0) against (0,10).
        assertEquals(5f, CelestialCompass.getDistance(event(MotionEvent.ACTION_MOVE, 3, 4, 0, 0)), 1e-4f);
        assertEquals(0f, CelestialCompass.getAngle(event(MotionEvent.ACTION_MOVE, 10, 0, 0, 0)), 1e-4f);
        assertEquals(-90f, CelestialCompass.getAngle(event(MotionEvent.ACTION_MOVE, 0, 0, 0, 10)), 1e-4f);
    }

    @Test
    public void buttonsOpenAboutAndSunClockAndTurnThePreviewOffAndOn() {
        CelestialCompass activity = startWithCamera();
        // ACTION_DOWN alone starts nothing; the intent appears only after ACTION_UP.
        activity.abbLayout.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 1, 1));
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.abbLayout.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 1, 1));
        assertEquals(CelestCompAbb.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tap(activity.dynamicLayout);
        assertEquals(Solar.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Each tap on the camera button flips active, and the preview flips with it.
        tap(activity.cameraLayout);
        assertFalse(activity.active);
        assertFalse(shadowOf(activity.camera).isPreviewing());
        tap(activity.cameraLayout);
        assertTrue(activity.active);
        assertTrue(shadowOf(activity.camera).isPreviewing());
    }

    @Test
    public void consentFormTimesOutOrLoadsAndIsShown() {
        CelestialCompass activity = start();
        // Right after start a form is waiting with its timeout queued, and its g has been loaded
        // with d.b as data.
        j_2 form = formAwaitingTimeout();
        assertEquals(form.d.b, shadowOf(form.g).getLastLoadDataWithBaseURL().data);
        // Ten idle seconds let the timeout run: it logs its message under Consent, and no dialog
        // appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("Web view timed out.", ShadowLog.getLogsForTag("Consent").get(0).msg);
        assertNull(ShadowDialog.getLatestDialog());

        // A second load, finished by calling onPageFinished at d.a, shows a dialog whose content
        // view holds g.
        activity.loadConsentForm();
        form = formAwaitingTimeout();
        shadowOf(form.g).getWebViewClient().onPageFinished(form.g, form.d.a);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertSame(form.g.getParent(), ShadowDialog.getLatestDialog().findViewById(android.R.id.content));
        // That form's timeout now reports nothing, so the Consent log still holds only one line.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1, ShadowLog.getLogsForTag("Consent").size());
    }

    @Test
    public void consentFormNeedsTheMainThreadAndAConfig() throws Exception {
        CelestialCompass activity = start();
        // Running the first form's timeout here keeps it out of the queue check below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Called off the main thread, loadConsentForm fails with IllegalStateException, which
        // arrives as the cause of the future's ExecutionException.
        Future<?> offMain = Executors.newSingleThreadExecutor().submit(activity::loadConsentForm);
        assertTrue(assertThrows(ExecutionException.class, offMain::get).getCause() instanceof IllegalStateException);
        ((k_2) d_2.a(activity).e.d()).b.set(null);
        // Once the b reference reached through d_2.a(activity) is set to null, loading queues no
        // timeout.
        activity.loadConsentForm();
        assertNull(formAwaitingTimeout());
    }

    @Test
    public void bannerIsPlacedResumedAndDestroyed() {
        ActivityController<CelestialCompass> controller = Robolectric.buildActivity(CelestialCompass.class).setup();
        idle();
        CelestialCompass activity = controller.get();
        // The banner posted during start is the container's first child and holds one child of its
        // own.
        h_2 banner = activity.bannerView;
        assertSame(banner, activity.adContainer.getChildAt(0));
        assertEquals(1, banner.getChildCount());
        // Resuming the activity resumes the banner, and destroying the activity destroys it.
        controller.pause().resume();
        assertTrue(banner.resumed);
        controller.pause().stop().destroy();
        assertTrue(banner.destroyed);
    }
}
