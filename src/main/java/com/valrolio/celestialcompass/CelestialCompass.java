/*
 * Shows a back-camera preview behind a month image that the user can drag, pinch-zoom and rotate,
 * picks the image for the current month, and starts the consent and banner ad flows. onCreate
 * requests the camera permission, binds the views and touch listeners, fills the month list,
 * selects the current month and starts the consent request. The camera is opened in onResume and
 * released in onPause or surfaceDestroyed, and the SurfaceHolder callbacks attach the preview to
 * the surface. onTouch keeps the gesture state in the matrix, point and angle fields between
 * events, so each move builds on the state stored by the pointer-down events.
 */
package com.valrolio.celestialcompass;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.a0_2;
import androidx.appcompat.widget.m4;
import androidx.core.content.ContextCompat;
import androidx.core.os.BuildCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import compass.CompassCallbacks;
import compass.CompassTouchListener;
import compass.InitCompleteListener;
import compass.MonthsAdapter;
import compass.PostedTask;

import e0.l1_2;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.concurrent.Executor;

import s1.h_2;

import s2.d_2;
import s2.e0_2;
import s2.i0_2;
import s2.i_2;
import s2.j0_2;
import s2.j_2;
import s2.k_2;
import s2.l;
import s2.m_2;
import s2.o_2;
import s2.z_2;

public class CelestialCompass extends AppCompatActivity implements View.OnTouchListener, SurfaceHolder.Callback
{
  public static final int zero = 0;

  /**
   * Matrix set on the image after every touch event; it holds the image's current placement.
   */
  public final Matrix savedMatrix = new Matrix();

  /**
   * Snapshot taken when a gesture starts; drag and zoom rebuild from it on each move, so the full
   * offset or scale from the start is applied once instead of building up over many moves.
   */
  public final Matrix previousMatrix = new Matrix();

  // 0 = none, 1 = drag, 2 = zoom, 3 = rotate
  public int touchMode = 0;

  /**
   * Position of the first pointer at ACTION_DOWN, used as the origin of the drag offset.
   */
  public final PointF startPoint = new PointF();
  /**
   * Point halfway between the first two pointers when the second one went down; it is the pivot
   * for zoom and also for rotation, which never updates it.
   */
  public final PointF midPoint = new PointF();

  /**
   * Pointer spacing when zoom began; each move scales by the new spacing divided by this one.
   */
  public float oldDistance = 1.0F;
  /**
   * Angle seen at the last rotate step; rotation is applied one step at a time from this value.
   */
  public float previousRotation = 0.0F;
  public float currentRotation = 0.0F;

  public Camera camera;

  public SurfaceView surfaceView;
  public SurfaceHolder surfaceHolder;
  public RelativeLayout dynamicLayout;
  public RelativeLayout cameraLayout;
  public RelativeLayout abbLayout;

  public ImageView monthImage;

  /**
   * Stays -1 when no entry of monthNames matches the formatted month name.
   */
  public int currentMonth = -1;

  public int monthDrawable = R.drawable.march;

  public String[] monthNames;

  public final String[] permissions =
      {
          "android.permission.CAMERA"
      };

  public boolean active = true;

  public CelestialCompass instance;

  public h_2 bannerView;
  public j0_2 consentInformation;
  public FrameLayout adContainer;


  @Override
  public final void onCreate(Bundle savedInstanceState)
  {

    super.onCreate(savedInstanceState);
    setContentView(R.layout.celestcomp);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    instance = this;

//    Request Permissions

    String[] requested = this.permissions;
    // A single missing permission is enough to request the whole list.
    boolean allGranted = true;
    for (final String permission : requested) {
      // One missing permission is enough to request the whole list.
      if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
        allGranted = false;
        break;
      }
    }
    if (!allGranted) {
      // Indices of entries dropped from the request on this platform.
      HashSet<Integer> skipped = new HashSet<>();
      for (int i = 0; i < requested.length; i++) {
        if (TextUtils.isEmpty(requested[i])) {
          throw new IllegalArgumentException("Permission request for permissions " + Arrays.toString(requested)
              + " must not contain null or empty values");
        }
        // Notification permission is left out on older platforms
        if (!BuildCompat.isAtLeastT() && TextUtils.equals(requested[i], "android.permission.POST_NOTIFICATIONS")) {
          skipped.add(i);
        }
      }
      int skippedCount = skipped.size();
      // Example: three entries with one skipped give a new array of two; with none skipped the
      // same array is reused.
      String[] filtered = skippedCount > 0 ? new String[requested.length - skippedCount] : requested;
      // The request goes ahead unless every entry was skipped; with only the camera entry,
      // skippedCount is 0.
      if (skippedCount == 0 || skippedCount != requested.length) {
        if (skippedCount > 0) {
          int next = 0;
          for (int i = 0; i < requested.length; i++) {
            if (!skipped.contains(i)) {
              filtered[next] = requested[i];
              next++;
            }
          }
        }
        // On M and later the system shows the prompt and reports back through
        // onRequestPermissionsResult with code 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          requestPermissions(requested, 1);
        } else {
          // Before M, permissions are granted at install time, so the current states are read and
          // passed to onRequestPermissionsResult later on the main thread, as if a prompt had
          // answered.
          new Handler(Looper.getMainLooper()).post(() -> {
            int[] grants = new int[filtered.length];
            for (int i = 0; i < filtered.length; i++) {
              grants[i] = getPackageManager().checkPermission(filtered[i], getPackageName());
            }
            onRequestPermissionsResult(1, filtered, grants);
          });
        }
      }
    }

//  Binding layouts and event listeners to the content of the XML

    this.dynamicLayout = findViewById(R.id.laydynt);
    this.cameraLayout = findViewById(R.id.laycam);
    this.abbLayout = findViewById(R.id.layabb);
    this.surfaceView = findViewById(R.id.surfaceView);

    surfaceHolder = surfaceView.getHolder();
    // This activity receives the surface callbacks that attach and detach the camera preview.
    surfaceHolder.addCallback(this);

    // The integer tells the shared listener class which layout it serves: abb 0, camera 1, dynamic
    // 2.
    abbLayout.setOnTouchListener(new CompassTouchListener(this, 0));
    cameraLayout.setOnTouchListener(new CompassTouchListener(this, 1));
    dynamicLayout.setOnTouchListener(new CompassTouchListener(this,2));

    monthImage = findViewById(R.id.imgmaxsize);

    final RecyclerView monthsRecyclerView = findViewById(R.id.monthsRecyclerView);

    final LinearLayoutManager monthsLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
    monthsRecyclerView.setLayoutManager(monthsLayoutManager);

    monthNames = getResources().getStringArray(R.array.month_names);

    final MonthsAdapter monthsAdapter = new MonthsAdapter(this, monthNames);
    monthsRecyclerView.setAdapter(monthsAdapter);

    // Click listener for RecyclerView items

    monthsAdapter.onMonthClickListener = new CompassCallbacks(this);

    Date currentDate = new Date();

    // The month name is formatted in the default locale and must equal an entry of the resource
    // array exactly, case included; when the locale and the array differ, no entry matches and
    // currentMonth stays -1.
    String currentMonthName = new SimpleDateFormat("MMMM", Locale.getDefault()).format(currentDate);

    monthNames = getResources().getStringArray(R.array.month_names);

    // Find the current month

    for (int i = 0; i < monthNames.length; i++) {
      if (monthNames[i].equals(currentMonthName)) {
        currentMonth = i;
        break;
      }
    }



    // Cases are month numbers, index + 1. Not found (-1) gives 0, which keeps the drawable set in the field.
    switch (currentMonth + 1) {
      case 1:
        monthDrawable = R.drawable.january;
        break;
      case 2:
        monthDrawable = R.drawable.february;
        break;
      case 3:
        monthDrawable = R.drawable.march;
        break;
      case 4:
        monthDrawable = R.drawable.april;
        break;
      case 5:
        monthDrawable = R.drawable.may;
        break;
      case 6:
        monthDrawable = R.drawable.june;
        break;
      case 7:
        monthDrawable = R.drawable.july;
        break;
      case 8:
        monthDrawable = R.drawable.august;
        break;
      case 9:
        monthDrawable = R.drawable.september;
        break;
      case 10:
        monthDrawable = R.drawable.october;
        break;
      case 11:
        monthDrawable = R.drawable.november;
        break;
      case 12:
        monthDrawable = R.drawable.december;
        break;
    }

    monthImage.setImageResource(monthDrawable);
    monthImage.setOnTouchListener(this);

    // The adapter's highlighted row and the scroll position follow the same index as the image.
    monthsAdapter.selectedPosition = currentMonth;
    monthsAdapter.notifyDataSetChanged();
    monthsAdapter.notifyDataSetChanged();
    monthsRecyclerView.scrollToPosition(currentMonth);

// Consent information request

    s3.a_2 paramsBuilder = new s3.a_2();
    paramsBuilder.c = false;
    s3.a_2 params = new s3.a_2(paramsBuilder);
    consentInformation = (j0_2) d_2.a(this).h.d();
    CompassCallbacks successListener = new CompassCallbacks(this);
    CompassCallbacks failureListener = new CompassCallbacks(this);
    g1.k_2 executorHolder = consentInformation.b;
    ((Executor) executorHolder.d).execute(new l1_2(executorHolder, this, params, successListener, failureListener));

    e2.a_2.v(this, new InitCompleteListener(1));

    // Banner ad container

    adContainer = findViewById(R.id.ad_view_container);
    // Posting runs the task later on the main thread, after onCreate has returned.
    adContainer.post(new PostedTask(20, this));

  }

  // Angle in degrees of the line through the first two pointers
  public static float getAngle(MotionEvent event) {
    // atan2 returns values from -180 to 180 degrees; example: pointer 0 at (100,100) and pointer 1
    // at (0,0) give atan2(100,100), which is 45 degrees. The event must hold at least two
    // pointers.
    double deltaX = event.getX(0) - event.getX(1);
    double deltaY = event.getY(0) - event.getY(1);
    double radians = Math.atan2(deltaY, deltaX);
    return (float) Math.toDegrees(radians);
  }

  // Distance between the first two pointers
  public static float getDistance(MotionEvent event) {
    // Example: pointer 0 at (3,4) and pointer 1 at (0,0) give sqrt(16+9), which is 5.
    float x = event.getX(0) - event.getX(1);
    float y = event.getY(0) - event.getY(1);
    return (float) Math.sqrt(y * y + x * x);
  }

  // Builds the consent form and loads it into its web view
  public final void loadConsentForm() {
    CompassCallbacks successListener = new CompassCallbacks(this);
    CompassCallbacks failureListener = new CompassCallbacks(this);
    k_2 formLoader = (k_2) d_2.a(this).e.d();
    // The check runs after the loader lookup but before any form is built, so a call from another
    // thread throws without building a form.
    if (Looper.myLooper() != Looper.getMainLooper()) {
      throw new IllegalStateException("Method must be call on main thread.");
    }
    l formConfig = formLoader.b.get();
    // With no form config, an i0_2 object is built with a message and the code 3, its a method is
    // called, and nothing is loaded.
    if (formConfig == null) {
      new i0_2("No available form can be built.", 3).a();
    } else {
      a0_2 formBuilder = (a0_2) formLoader.a.d();
      formBuilder.e = formConfig;
      j_2 form = (j_2) ((e0_2) new m4((d_2) formBuilder.d, formConfig).e).d();
      s2.n_2 formView = ((o_2) form.e).d();
      form.g = formView;
      // The web view is made transparent and allowed to run JavaScript before it loads the form's
      // HTML.
      formView.setBackgroundColor(Color.TRANSPARENT);
      formView.getSettings().setJavaScriptEnabled(true);
      formView.setWebViewClient(new m_2(formView));
      form.i.set(new i_2(successListener, failureListener));
      l loadedConfig = form.d;
      form.g.loadDataWithBaseURL(loadedConfig.a, loadedConfig.b, "text/html", "UTF-8", null);
      // Ten seconds (10000 ms) after the load starts, a PostedTask with code 14 runs on the form.
      z_2.a.postDelayed(new PostedTask(14, form), 10000L);
    }
  }


  @Override
  public final boolean onTouch(View v, MotionEvent e) {
    // This listener is attached only to monthImage, so the cast holds; MATRIX scale type is
    // required for setImageMatrix to take effect.
    ImageView view = (ImageView) v;
    view.setScaleType(ImageView.ScaleType.MATRIX);

    // Log the touch event
    String[] names =
      {"DOWN", "UP", "MOVE", "CANCEL", "OUTSIDE", "POINTER_DOWN", "POINTER_UP", "7?", "8?", "9?"};

    StringBuilder sb =
      new StringBuilder();
    int action = e.getAction();
    int actionCode = action & MotionEvent.ACTION_MASK;

    sb.append("event ACTION_").append(names[actionCode]);
    if(actionCode == MotionEvent.ACTION_POINTER_DOWN || actionCode == MotionEvent.ACTION_POINTER_UP) {
      // The shifted action value is the index of the pointer that went down or up.
      sb.append("(pid ").append(action >> MotionEvent.ACTION_POINTER_INDEX_SHIFT);
      sb.append(")");
    }
    sb.append("[");

    for(int i = 0; i < e.getPointerCount(); i++) {
      sb.append("#").append(i);
      sb.append("(pid ").append(e.getPointerId(i));
      sb.append(")=").append((int) e.getX(i));
      sb.append(",").append((int) e.getY(i));

      if(i + 1 < e.getPointerCount()) {
        sb.append(";");
      }
    }

    sb.append("]");
    Log.d("Touch Events ---------", sb.toString());

    switch (e.getAction() & MotionEvent.ACTION_MASK) {
      case MotionEvent.ACTION_DOWN:
        // A new gesture starts from the image's current matrix, so the image does not jump back.
        savedMatrix.set(view.getImageMatrix());
        previousMatrix.set(savedMatrix);
        startPoint.set(e.getX(), e.getY());
        Log.d("Touch", "mode=DRAG");
        touchMode = 1;
        break;
      case MotionEvent.ACTION_POINTER_DOWN:
        // The second pointer starts zoom and the third starts rotate; a fourth leaves the mode
        // unchanged.
        if (e.getPointerCount() == 2) {
          oldDistance = getDistance(e);
          Log.d("Touch", "oldDist=" + oldDistance);
          previousMatrix.set(savedMatrix);
          float x = e.getX(0) + e.getX(1);
          float y = e.getY(0) + e.getY(1);
          midPoint.set(x / 2f, y / 2f);
          touchMode = 2;
          Log.d("Touch", "mode=ZOOM");
        } else if (e.getPointerCount() == 3) {
          touchMode = 3;
          previousRotation = getAngle(e);
        }
        break;
      case MotionEvent.ACTION_POINTER_UP:
        // Lifting any pointer ends the gesture, so dragging does not resume with the remaining
        // finger until a new ACTION_DOWN.
        touchMode = 0;
        Log.d("Touch", "mode=NONE");
        break;
      case MotionEvent.ACTION_MOVE:
        // Handle all modes of touch
        if (touchMode == 1) {
          // Translate (move) the object
          savedMatrix.set(previousMatrix);
          // Example: start at (100,200) and pointer now at (130,180) move the snapshot by
          // (30,-20).
          savedMatrix.postTranslate(e.getX() - startPoint.x, e.getY() - startPoint.y);
        } else if (touchMode == 2) {
          float newDistance = getDistance(e);
          Log.d("Touch", "newDist=" + newDistance);
          // Spacing of 5 pixels or less is ignored, which keeps the scale from collapsing toward
          // zero; example: old 200 and new 300 scale by 1.5 around midPoint.
          if (newDistance > 5f) {
            savedMatrix.set(previousMatrix);
            float scale = newDistance / oldDistance;
            savedMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
          }
        } else if (touchMode == 3) {
          currentRotation = getAngle(e);
          float deltaAngle = currentRotation - previousRotation;
          // Unlike drag and zoom, rotation adds to savedMatrix directly; example: previous 30 and
          // current 40 degrees rotate by 10 degrees.
          savedMatrix.postRotate(deltaAngle, midPoint.x, midPoint.y);
          previousRotation = currentRotation;
        }
        break;
      case MotionEvent.ACTION_UP:
        touchMode = 0;
        Log.d("Touch", "mode=NONE");
        break;
    }

    // The matrix is set on every event, including those that change nothing.
    view.setImageMatrix(savedMatrix);

    return true;
  }

  @Override
  public final void onResume()
  {

    super.onResume();

    if (bannerView != null) {
      bannerView.c();
    }
// Camera

    if (this.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
      // Opened when not open. If opening fails, the camera stays null and the preview is skipped.
      if (camera == null) {
        try {
          camera = Camera.open();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      // Orientation is set before the preview starts; any failure is printed and the preview stays
      // off.
      if (camera != null && surfaceHolder != null) {
        try {
          setCameraOrientation();
          camera.setPreviewDisplay(surfaceHolder);
          camera.startPreview();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * Camera info is read for the camera id equal to CAMERA_FACING_BACK, and the display rotation is
   * turned into degrees. Back-facing example: sensor 90 and display rotation 90 give
   * (90-90+360)%360, which is 0. Front-facing example: sensor 270 and rotation 0 give 270, then
   * (360-270)%360, which is 90, undoing the mirror.
   */
  public final void setCameraOrientation() {
    Camera.CameraInfo info = new Camera.CameraInfo();
    Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, info);
    int rotation = getWindowManager().getDefaultDisplay().getRotation();
    int degrees = 0;
    switch (rotation) {
      case Surface.ROTATION_0: degrees = 0; break;
      case Surface.ROTATION_90: degrees = 90; break;
      case Surface.ROTATION_180: degrees = 180; break;
      case Surface.ROTATION_270: degrees = 270; break;
    }

    int result;
    if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
      result = (info.orientation + degrees) % 360;
      result = (360 - result) % 360; // Compensate for the mirror
    } else {
      result = (info.orientation - degrees + 360) % 360;
    }
    camera.setDisplayOrientation(result);
  }

  @Override
  public final void onRequestPermissionsResult(final int requestCode, final String[] requestedPermissions, final int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, requestedPermissions, grantResults);
    // Code 1 matches both request paths in onCreate.
    if (requestCode == 1) {
      boolean granted = true;
      // An empty result array leaves granted true.
      for (int result : grantResults) {
        if (result != PackageManager.PERMISSION_GRANTED) {
          granted = false;
          break;
        }
      }
      if (granted) {
        // Restart the activity so the camera can be opened
        Intent intent = getIntent();
        // Finishing and starting the same intent runs onCreate and onResume again with the
        // permission in place, so the camera can open.
        finish();
        startActivity(intent);
      }
    }
  }

  @Override
  public final void surfaceCreated(SurfaceHolder holder) {

    try {
      // camera is null when onResume could not open it or it was already released.
      if (camera != null) {
        camera.setPreviewDisplay(holder);
        camera.startPreview();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    // The preview is stopped before parameters change; a failure to stop, as when no preview is
    // running, is ignored.
    if (surfaceHolder.getSurface() == null) {
      return;
    }
    try {
      camera.stopPreview();
    } catch (Exception e) {
      // ignore
    }
    try {
      Camera.Parameters parameters = camera.getParameters();
      Display display = getWindowManager().getDefaultDisplay();
      int rotation = display.getRotation();
      int degrees = 0;
      switch (rotation) {
        case Surface.ROTATION_0: degrees = 0; break;
        case Surface.ROTATION_90: degrees = 90; break;
        case Surface.ROTATION_180: degrees = 180; break;
        case Surface.ROTATION_270: degrees = 270; break;
      }

      Camera.CameraInfo info = new Camera.CameraInfo();
      Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, info);
      int result;
      if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
        result = (info.orientation + degrees) % 360;
        result = (360 - result) % 360; // compensate the mirror
      } else { // back-facing
        result = (info.orientation - degrees + 360) % 360;
      }
      // The same angle sets the rotation stored in parameters and the orientation shown on screen;
      // any failure in this block is printed and the preview is left stopped.
      parameters.setRotation(result);
      camera.setDisplayOrientation(result);
      camera.setParameters(parameters);
      camera.setPreviewDisplay(surfaceHolder);
      camera.startPreview();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public final void onPause() {
    // Released while paused. onResume opens it again.
    if (camera != null) {
      // onPause and surfaceDestroyed both release and clear the field, and the null check lets
      // whichever runs second do nothing.
      camera.release();
      camera = null;
    }
    super.onPause();
  }

  @Override
  public final void surfaceDestroyed(SurfaceHolder holder) {
    if (camera != null) {
      camera.release();
      camera = null;
    }
  }

  @Override
  public final void onDestroy() {
    if (bannerView != null) {
      bannerView.a();
    }

    super.onDestroy();
  }


}
