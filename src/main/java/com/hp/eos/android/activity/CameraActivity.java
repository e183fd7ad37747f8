/*
 * Full-screen camera capture screen built entirely in code. A Preview surface owns the camera,
 * opening it when its surface is created and releasing it when destroyed, while buttons along the
 * bottom trigger capture, focus or cancel and buttons at the right step the zoom. A captured JPEG
 * is written to the path of the "output" Uri in the launching intent, after which the activity
 * reports RESULT_OK and closes. Preview and picture sizes are picked by getBestSize from the
 * display's pixel size, and the preview orientation from the current screen rotation.
 */
package com.hp.eos.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.apache.commons.io.IOUtils;

@NBSInstrumented
public class CameraActivity extends Activity {
    private static final String TAG = CameraActivity.class.getName();
    public NBSTraceUnit _nbs_trace;
    /**
     * Set by Preview.surfaceCreated and reset to null whenever it is released, so null means no
     * camera is open; button handlers reach it through this field.
     */
    Camera camera;
    Preview preview;
    /**
     * Only logs; it is one of the three callbacks handed to takePicture by the save button.
     */
    Camera.ShutterCallback shutterCallback = new Camera.ShutterCallback() {
        @Override
        public void onShutter() {
            Log.d(CameraActivity.TAG, "onShutter'd");
        }
    };

    /**
     * Raw image data is not used; only the JPEG callback stores anything.
     */
    Camera.PictureCallback rawCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            Log.d(CameraActivity.TAG, "onPictureTaken - raw");
        }
    };

    /**
     * Writes the JPEG bytes to the path of the "output" Uri the caller put in the launching
     * intent, then returns RESULT_OK and finishes.
     */
    Camera.PictureCallback jpegCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            FileOutputStream outStream = null;
            try {
                Intent intent = getIntent();
                Uri fileUri = (Uri) intent.getParcelableExtra("output");
                outStream = new FileOutputStream(fileUri.getPath());
                outStream.write(data);
                outStream.close();
                Log.d(CameraActivity.TAG, "onPictureTaken - wrote bytes: " + data.length);
                setResult(Activity.RESULT_OK, null);
                // On a file or write error the catch blocks only print the trace, so the activity
                // stays open and no result is set.
                finish();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e2) {
                e2.printStackTrace();
            } finally {
                // Covers the path where write throws before the explicit close; closing an already
                // closed stream here is silent.
                IOUtils.closeQuietly(outStream);
            }
            Log.d(CameraActivity.TAG, "onPictureTaken - jpeg");
        }
    };

    /**
     * SurfaceView whose surface callbacks drive the camera's whole life: open and configure in
     * surfaceCreated, resize in surfaceChanged, release in surfaceDestroyed.
     */
    class Preview extends SurfaceView implements SurfaceHolder.Callback {
        private static final String TAG = "Preview";
        SurfaceHolder mHolder = getHolder();

        // Prefers a size with a matching aspect ratio whose height is closest to the target,
        // otherwise falls back to the size whose height alone is closest.
        private Camera.Size getBestSize(List<Camera.Size> list, int width, int height) {
            // The ratio is compared against size.height over size.width, with the screen width and
            // height in the other order. Example: a 1080x1920 screen gives 0.5625, and a 1920x1080
            // size gives 1080/1920 = 0.5625, a difference of 0 within the 0.1 tolerance.
            double targetRatio = ((double) width) / ((double) height);
            Camera.Size bestSize = null;
            if (list == null) {
                return null;
            }
            double fallbackDiff = Double.MAX_VALUE;
            double minDiff = Double.MAX_VALUE;
            for (Camera.Size size : list) {
                // Skips sizes off the target ratio by more than 0.1 or not strictly closer in
                // height, so on a tie the earlier size in the list wins. With a target height of
                // 1920, 1920x1080 (diff 840) beats 1280x720 (diff 1200).
                if (Math.abs((((double) size.height) / ((double) size.width)) - targetRatio) > 0.1d
                        || !(Math.abs(size.height - height) < minDiff)) {
                    continue;
                }
                minDiff = (double) Math.abs(size.height - height);
                bestSize = size;
            }
            // Reached when no size is within the ratio tolerance, or the list is empty, in which
            // case null is returned.
            if (bestSize == null) {
                for (Camera.Size size : list) {
                    if (((double) Math.abs(size.height - height)) < fallbackDiff) {
                        fallbackDiff = (double) Math.abs(size.height - height);
                        bestSize = size;
                    }
                }
            }
            return bestSize;
        }

        Preview(Context context) {
            super(context);
            // Registering this view as the holder's callback is what makes the surface methods
            // below run at all.
            this.mHolder.addCallback(this);
            this.mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            // Requests a surface the size of the display in pixels, the same values later used as
            // targets for preview and picture sizes.
            this.mHolder.setFixedSize(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
            this.mHolder.setKeepScreenOn(true);
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            try {
                // Camera.open takes the first back-facing camera and throws when it is busy or
                // unavailable; either failure leaves the field null and closes the activity.
                CameraActivity.this.camera = Camera.open();
            } catch (RuntimeException e) {
                e.printStackTrace();
                CameraActivity.this.camera = null;
            }
            if (CameraActivity.this.camera == null) {
                CameraActivity.this.finish();
                return;
            }
            try {
                // The preview target and orientation are set, and the parameters applied, before
                // startPreview is called.
                CameraActivity.this.camera.setPreviewDisplay(holder);
                CameraActivity.this.camera.setDisplayOrientation(CameraActivity.getPreviewDegree(CameraActivity.this));
                Camera.Parameters p = CameraActivity.this.camera.getParameters();
                p.setPictureFormat(ImageFormat.JPEG);
                p.setSceneMode("auto");
                List<Camera.Size> sizes = p.getSupportedPreviewSizes();
                Camera.Size size = sizes.get(0);
                // The preview size is chosen from the supported list against the display size, for
                // example 1920x1080 on a 1080x1920 screen.
                Camera.Size previewSize = getBestSize(sizes, getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
                p.setPreviewSize(previewSize.width, previewSize.height);
                p.setJpegQuality(80);
                sizes = p.getSupportedPictureSizes();
                // The picture size is chosen by the same rule from the supported picture sizes, so
                // the saved JPEG roughly matches the preview's shape.
                Camera.Size pictureSize = getBestSize(sizes, getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
                p.setPictureSize(pictureSize.width, pictureSize.height);
                CameraActivity.this.camera.setParameters(p);
                CameraActivity.this.camera.startPreview();
            } catch (IOException exception) {
                // Releasing and clearing the field here makes surfaceChanged and surfaceDestroyed
                // skip the camera afterwards.
                CameraActivity.this.camera.release();
                CameraActivity.this.camera = null;
                exception.printStackTrace();
            }
        }

        @Override
        public void draw(Canvas canvas) {
            super.draw(canvas);
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (CameraActivity.this.camera == null) {
                return;
            }
            // Releases the device when the surface goes away and clears the field, so a new
            // surfaceCreated must open it again.
            CameraActivity.this.camera.release();
            CameraActivity.this.camera = null;
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
            if (CameraActivity.this.camera == null) {
                return;
            }
            List<Camera.Size> sizes = CameraActivity.this.camera.getParameters().getSupportedPreviewSizes();
            Camera.Size size = sizes.get(0);
            // Picks a preview size for the new surface dimensions and stretches the view height by
            // that size's long-to-short ratio.
            Camera.Size bSize = getBestSize(sizes, w, h);
            // Example: w=1080, h=1920 with a 1920x1080 size gives h = 1920 * 1920 / 1080 = 3413
            // pixels, with the fraction dropped.
            h = (int) ((((double) h) * ((double) bSize.width)) / ((double) bSize.height));
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(w, h);
            setLayoutParams(lp);
        }
    }

    /**
     * Maps the screen rotation to a preview rotation equal to (90 minus the rotation in degrees)
     * modulo 360, so upright portrait (0) gives 90 and landscape (90) gives 0.
     */
    public static int getPreviewDegree(Activity activity) {
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:
                return 90;
            case Surface.ROTATION_90:
                return 0;
            case Surface.ROTATION_180:
                return 270;
            case Surface.ROTATION_270:
                return 180;
            default:
                return 0;
        }
    }

    /**
     * Converts dp to pixels using densityDpi over 160, with the fraction truncated; at 480 dpi,
     * 100 dp becomes 300 pixels.
     */
    public int dip2pix(float dp) {
        return (int) ((((float) getResources().getDisplayMetrics().densityDpi) / 160.0f) * dp);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(CameraActivity.class.getName());
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        RelativeLayout layout = new RelativeLayout(this);
        setContentView(layout);
        // Adding the preview here starts the chain: once its surface exists, surfaceCreated opens
        // the camera.
        this.preview = new Preview(this);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layout.addView(this.preview, lp);
        Button btnSave = new Button(this);
        // Button labels are string resources looked up by name at runtime, so the resource names
        // camera_save, camera_focus and camera_cancel have to exist in the app package.
        btnSave.setText(getResources().getIdentifier("camera_save", "string", getPackageName()));
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The picture is taken inside the focus callback whether or not focusing
                // succeeded, so the save button always captures once focusing ends.
                CameraActivity.this.camera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {
                        try {
                            camera.takePicture(CameraActivity.this.shutterCallback, CameraActivity.this.rawCallback, CameraActivity.this.jpegCallback);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        Button btnFocus = new Button(this);
        btnFocus.setText(getResources().getIdentifier("camera_focus", "string", getPackageName()));
        btnFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                CameraActivity.this.camera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {
                        // After a focus pass ends, another autoFocus is started with no callback.
                        camera.autoFocus(null);
                    }
                });
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        Button btnExit = new Button(this);
        btnExit.setText(getResources().getIdentifier("camera_cancel", "string", getPackageName()));
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                CameraActivity.this.finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        LinearLayout bottomBar = new LinearLayout(this);
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);
        // The three bottom buttons share one parameter object, each 100 dp wide.
        LinearLayout.LayoutParams layoutParamsControl = new LinearLayout.LayoutParams(dip2pix(100.0f), LinearLayout.LayoutParams.WRAP_CONTENT);
        bottomBar.addView(btnSave, layoutParamsControl);
        bottomBar.addView(btnFocus, layoutParamsControl);
        bottomBar.addView(btnExit, layoutParamsControl);
        RelativeLayout.LayoutParams bottomBarParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        bottomBarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomBarParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layout.addView(bottomBar, bottomBarParams);
        RelativeLayout.LayoutParams zoomBarParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        zoomBarParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        zoomBarParams.addRule(RelativeLayout.CENTER_VERTICAL);
        LinearLayout zoomBar = new LinearLayout(this);
        zoomBar.setOrientation(LinearLayout.VERTICAL);
        layout.addView(zoomBar, zoomBarParams);
        Button btnZOOM_IN = new Button(this);
        btnZOOM_IN.setText("+");
        Button btnZOOM_OUT = new Button(this);
        btnZOOM_OUT.setText("-");
        zoomBar.addView(btnZOOM_IN, new LinearLayout.LayoutParams(dip2pix(80.0f), LinearLayout.LayoutParams.WRAP_CONTENT));
        zoomBar.addView(btnZOOM_OUT, new LinearLayout.LayoutParams(dip2pix(80.0f), LinearLayout.LayoutParams.WRAP_CONTENT));
        btnZOOM_IN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Camera.Parameters params = CameraActivity.this.camera.getParameters();
                // Zoom moves one step at a time, capped at getMaxZoom; parameters are written back
                // even when already at the limit.
                if (params.getZoom() < params.getMaxZoom()) {
                    params.setZoom(params.getZoom() + 1);
                }
                CameraActivity.this.camera.setParameters(params);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        btnZOOM_OUT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Camera.Parameters params = CameraActivity.this.camera.getParameters();
                // Zoom stops at 0, the widest setting.
                if (params.getZoom() > 0) {
                    params.setZoom(params.getZoom() - 1);
                }
                CameraActivity.this.camera.setParameters(params);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This and the other lifecycle overrides only add tracing calls around the standard
        // superclass behaviour.
        NBSActionInstrumentation.onKeyDownAction(keyCode, CameraActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(CameraActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(CameraActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(CameraActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(CameraActivity.class.getName());
        super.onStop();
    }
}
