/*
 * Runs a portrait camera screen that finds codes in preview frames and sends a found code to a
 * server to redeem it. Once camera permission is granted, openCamera starts the preview and a
 * DecodeThread. Each preview frame becomes a FrameDecodeTask on the shared taskQueue, and the
 * thread runs these tasks one at a time. A task rotates the frame, decodes only the crop area, and
 * on success stops the preview and posts handleScanResult to the UI thread. That method checks the
 * text, calls the API and updates the stored profile, then shows either a success screen or an
 * error dialog whose dismissal resumes scanning through restartPreview.
 */
package com.torderio.zbar;

import com.google.gson.Gson;

import android.app.ProgressDialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dtr.zbar.build.ZBarDecoder;
import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.UserApi;
import com.torderio.cn.productzone.model.passport.QRCode;
import com.torderio.cn.productzone.model.passport.QRCodeRequest;
import com.torderio.cn.productzone.model.passport.QRCodeResponse;
import com.torderio.cn.productzone.model.passport.RenewalDetail;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.navigation.ToastHelper;
import com.torderio.cn.productzone.util.AppUtil;
import com.torderio.cn.productzone.util.StringUtils2;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@NBSInstrumented
public class CaptureActivity extends BaseActivity {

    /**
     * Created in openCamera, so it is null until the camera opens. It drives the once-per-second
     * autofocus loop.
     */
    private Handler handler;

    private FrameLayout previewContainer;

    private RelativeLayout container;

    private RelativeLayout cropView;

    private ImageView scanLine;

    /**
     * Recomputed by calculateCropRect for every decoded frame, then read on the decode thread
     * right after.
     */
    private Rect cropRect = null;

    /**
     * Also works as a liveness flag. onDestroy sets it to null, which ends the decode loop and
     * makes the network callbacks return early. It is volatile so the decode thread sees that
     * change.
     */
    private volatile DecodeThread decodeThread = new DecodeThread();

    /**
     * Shared by the preview callback, which adds tasks, and the decode thread, which takes them.
     * Its own monitor guards changes and carries the wait/notify signalling.
     */
    public List<Runnable> taskQueue = new ArrayList<Runnable>();

    /**
     * Set after a successful decode stops the preview. restartPreview acts only while this is true
     * and clears it, so a second call does nothing.
     */
    private boolean previewPaused = false;

    /**
     * Gates both frame intake and the autofocus loop. It is cleared when a code is found or the
     * camera is released.
     */
    private boolean scanning = true;

    /**
     * Read from the "capture_renewal" intent extra and passed to the success screen.
     */
    private boolean renewalMode = false;

    private CameraPreview previewView;

    private Camera camera;

    private ProgressDialog progressDialog;

    private CameraManager cameraManager;

    /**
     * Re-arms autofocus only while scanning. Exceptions, such as a call on a released camera, are
     * printed and dropped, so the loop simply stops.
     */
    private Runnable autoFocusTask = new Runnable() {

        @Override
        public void run() {
            try {
                if (scanning) {
                    camera.autoFocus(autoFocusCallback);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        public void onPreviewFrame(byte[] data, Camera camera) {
            if (!scanning) {
                return;
            }

            // Drops the frame when two or more tasks are already waiting. Sizes 0 and 1 accept one
            // more frame, so at most two frames wait while another is being decoded.
            if (taskQueue.size() > 1) {
                return;
            }
            try {
                Camera.Parameters parameter = camera.getParameters();
                Camera.Size size = parameter.getPreviewSize();
                // The task later swaps width and height on this Size object to match the rotated
                // frame.
                FrameDecodeTask task = new FrameDecodeTask(data, size);
                decodeThread.addTask(task);
            } catch (Exception e) {
                // A failure while reading the preview parameters is reported to the crash service
                // and closes the screen.
                CrashReport.postCatchedException(e);
                finish();
            }
        }
    };

    Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        public void onAutoFocus(boolean success, Camera camera) {
            // Each focus completion schedules the next attempt one second later, whether or not
            // focus succeeded.
            handler.postDelayed(autoFocusTask, 1000L);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {

        NBSTraceEngine.startTracing(CaptureActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        new ToastHelper(this);

        // Without extras, renewalMode keeps its false default.
        if (getIntent().getExtras() != null) {
            renewalMode = getIntent().getExtras().getBoolean("capture_renewal", false);
        }
        initViews();
        initTopActionBar();
        // Either opens the camera at once or waits for onRequestPermissionsResult to do so.
        checkCameraPermission();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing first clears scanning and detaches the preview callback, so no new frames are
        // queued during teardown.
        releaseCamera();
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Nulling the thread field, then clearing the queue and calling notifyAll under its lock,
        // wakes a decode thread blocked in wait. Its loop then sees null and exits, and any
        // pending frames are dropped.
        decodeThread = null;
        synchronized (taskQueue) {
            taskQueue.clear();
            taskQueue.notifyAll();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        NBSActionInstrumentation.onKeyDownAction(keyCode,CaptureActivity.class.getName());

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 1000 is the request code used by both checkCameraPermission and requestCameraPermission.
        // A denied or empty result closes the screen with an error toast.
        if (requestCode == 1000) {
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                finish();
                Toast.makeText(this, R.string.permission_error, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(CaptureActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(CaptureActivity.class.getName());
        super.onResume();
        collectPage("Scan Page", null);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(CaptureActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(CaptureActivity.class.getName());
        super.onStop();
    }

    private void initViews() {
        previewContainer = (FrameLayout) findViewById(R.id.capture_preview);
        container = (RelativeLayout) findViewById(R.id.capture_container);
        cropView = (RelativeLayout) findViewById(R.id.capture_crop_view);
        scanLine = (ImageView) findViewById(R.id.capture_scan_line);
    }

    private void initTopActionBar() {
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout_action_bar);
        layout.setBackgroundColor(getResources().getColor(R.color.title_bar_bg_color));
        setActionBar(layout);
        setPageTitle("\u626b\u63cf\u4ea7\u54c1\u5305\u88c5\u4e8c\u7ef4\u7801");
        Drawable back = getResources().getDrawable(com.teltator.videoplayer.R.mipmap.topbar_back_white);
        setLeftButton1(back, "", new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        setRightButton1(null, "", null);
    }

    private void checkCameraPermission() {
        // Runtime permission checks exist only from M onward. On older versions the camera is
        // opened directly and any exception is discarded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{android.Manifest.permission.CAMERA}, 1000);
            } else {
                openCamera();
            }
        } else {
            try {
                openCamera();
            } catch (Exception e) {
            }
        }
    }

    // Reads the system status bar height through the internal dimension resource.
    private int getStatusBarHeight() {
        try {
            // On any reflection or lookup failure the method returns 0, and the crop top is then
            // not shifted.
            Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
            Object dimens = dimenClass.newInstance();
            Field field = dimenClass.getField("status_bar_height");
            int resourceId = Integer.parseInt(field.get(dimens).toString());
            return getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    // Maps the crop view's on-screen bounds into camera preview coordinates.
    private void calculateCropRect() {
        // Width takes the resolution's y and height its x. This matches the frame after
        // FrameDecodeTask rotates it 90 degrees.
        int cameraWidth = cameraManager.getCameraResolution().y;
        int cameraHeight = cameraManager.getCameraResolution().x;
        int[] p = new int[2];
        cropView.getLocationInWindow(p);

        int cropLeft = p[0];
        // Window coordinates include the status bar, so its height is subtracted from the top.
        int cropTop = p[1] - getStatusBarHeight();

        int cropWidth = cropView.getWidth();
        int cropHeight = cropView.getHeight();

        int viewWidth = container.getWidth();
        int viewHeight = container.getHeight();

        // Each value is multiplied before the integer division to keep precision. Example: crop
        // left 90 in a 720-wide container with camera width 1080 gives x = 90*1080/720 = 135, and
        // a crop width of 540 gives 810.
        int x = cropLeft * cameraWidth / viewWidth;
        int y = cropTop * cameraHeight / viewHeight;
        int width = cropWidth * cameraWidth / viewWidth;
        int height = cropHeight * cameraHeight / viewHeight;

        // Rect takes right and bottom edges, so the width and height are added to the origin.
        cropRect = new Rect(x, y, width + x, height + y);
    }

    private void openCamera() {
        // The handler and camera manager are created here, so neither exists until permission is
        // granted.
        handler = new Handler();
        cameraManager = new CameraManager(this);
        boolean openSuccess = false;
        try {
            cameraManager.open();
            camera = cameraManager.getCamera();

            // A null camera after open counts as a failure, the same as an exception.
            if (camera == null) {
                throw new RuntimeException("Camera is error");
            }
            openSuccess = true;

        } catch (Exception e) {
            e.printStackTrace();
            // A failed open with the permission already granted ends the screen with an error;
            // otherwise it is treated as a missing permission and asks again, and the answer comes
            // back through onRequestPermissionsResult. Below M nothing happens.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && checkSelfPermission(android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, R.string.permission_error, Toast.LENGTH_LONG).show();
                finish();
            } else {
                requestCameraPermission();
            }
        }

        // On failure nothing else is set up and the decode thread is not started.
        if (!openSuccess) {
            return;
        }

        // Passes the preview callback and autofocus callback to the preview view, which ties frame
        // capture to this activity.
        previewView = new CameraPreview(this, camera, previewCallback, autoFocusCallback);

        previewContainer.addView(previewView);

        // The scan line moves down 85% of the parent height; an INFINITE repeat count repeats forever
        // and REVERSE mode reverses each pass, so it sweeps back and forth.
        TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.85f);

        ta.setDuration(3000L);
        ta.setRepeatCount(Animation.INFINITE);
        ta.setRepeatMode(Animation.REVERSE);
        scanLine.startAnimation(ta);
        // A Thread can be started only once, so this success path must run at most once per
        // activity instance.
        decodeThread.start();
    }

    private void releaseCamera() {
        // Uses the same monitor as the stop step in FrameDecodeTask, so stopping the preview and
        // releasing the camera cannot interleave.
        synchronized (this) {
            if (camera != null) {
                // Cleared before release so a preview callback already in flight returns without
                // queuing a task.
                scanning = false;
                camera.setPreviewCallback(null);
                camera.release();
                camera = null;
            }
        }

    }

    public void requestCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{android.Manifest.permission.CAMERA}, 1000);
        }
    }

    private void restartPreview() {
        // Acts only after a successful decode paused the preview. It restores the callback,
        // restarts the preview, re-enables scanning and restarts the autofocus loop, in that
        // order.
        if (previewPaused) {
            previewPaused = false;
            if (camera != null) {
                camera.setPreviewCallback(previewCallback);
                camera.startPreview();
                scanning = true;
                camera.autoFocus(autoFocusCallback);
            }
        }
    }

    private void handleScanResult(final String result) {
        // Created before the try block so the catch handler can cancel it even if it was never
        // shown.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("\u5df2\u626b\u63cf\uff0c\u6b63\u5728\u5904\u7406");
        try {
            final Vibrator vb = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
            vb.vibrate(100);
            // Text that lacks the required marker substring, or that contains the excluded one, is
            // rejected locally without a network call. The error dialog then resumes scanning when
            // dismissed.
            if (!result.contains("q.scan.example") || result.contains("https://qrcode.app.example/")) {
                showErrorDialog("\u8bf7\u626b\u63cfAcme\u4ea7\u54c1\u5305\u88c5\u76d2\u4e8c\u7ef4\u7801");
                return;
            }

            progressDialog.show();
            QRCodeRequest request = new QRCodeRequest();
            request.setCode(result);
            request.setDeviceID(MainApplication.getInstance().getDeviceID());

            // The call is asynchronous. On Android, Retrofit's default executor delivers these
            // callbacks on the main thread, where dialogs can be shown.
            UserApi.getInstance().consumeQrCode(request).enqueue(new Callback<QRCodeResponse>() {
                @Override
                public void onFailure(Call<QRCodeResponse> call, Throwable t) {
                    // A null decodeThread means onDestroy has run, so no UI is touched.
                    if (decodeThread == null) {
                        return;
                    }
                    progressDialog.cancel();
                    showErrorDialog("\u5904\u7406\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u626b\u63cf");
                }

                @Override
                public void onResponse(Call<QRCodeResponse> call, Response<QRCodeResponse> response) {
                    if (decodeThread == null) {
                        return;
                    }
                    progressDialog.cancel();
                    // The saved code record takes the customer id when a profile exists and always
                    // takes the scanned text.
                    final ProfileBean profileBean = MainApplication.getInstance().getProfile2();
                    final QRCode qrCode = new QRCode();
                    if (profileBean != null) {
                        qrCode.setCustomerId(profileBean.getCustomerId());
                    }
                    qrCode.setCode(result);
                    if (response.code() == 200) {
                        QRCodeResponse qrCodeResponse = response.body();
                        if (qrCodeResponse.isResult()) {
                            // Expiration is stored as a string of epoch milliseconds. An empty
                            // value starts from now. The first three multiplications are done in
                            // int, and the final one by 1000L makes the result long. For example,
                            // 30 days adds 30*86400*1000 = 2,592,000,000 ms.
                            Long expire = !StringUtils2.isEmpty((CharSequence) profileBean.getExpiration()) ? Long.valueOf(profileBean.getExpiration()) : System.currentTimeMillis();
                            expire = expire + qrCodeResponse.getAddedValidDays() * 24 * 60 * 60 * 1000l;
                            profileBean.setExpiration("" + expire);
                            profileBean.save();

                            // After a successful redemption the scanned code is saved locally with
                            // a fixed message.
                            qrCode.setMessage("此产品码您已经使用过");
                            qrCode.save();

                            // Copies the server's reward and purchaser fields into the object
                            // shown by the success screen.
                            RenewalDetail renewalDetail = new RenewalDetail();
                            renewalDetail.setAddedValidDays(qrCodeResponse.getAddedValidDays());
                            renewalDetail.setAddedCoins(qrCodeResponse.getAddedCoins());
                            renewalDetail.setDescription(qrCodeResponse.getDescription());
                            renewalDetail.setBCFirstName(qrCodeResponse.getBCFirstName());
                            renewalDetail.setBCLastName(qrCodeResponse.getBCLastName());
                            renewalDetail.setAddedValidDays(qrCodeResponse.getAddedValidDays());
                            renewalDetail.setPurchaserAvatarurl(qrCodeResponse.getPurchaserAvatarurl());
                            renewalDetail.setPurchaserCustomerId(qrCodeResponse.getPurchaserCustomerId());
                            renewalDetail.setPurchaserNickName(qrCodeResponse.getPurchaserNickName());
                            renewalDetail.setPurchaserProvince(qrCodeResponse.getPurchaserProvince());
                            renewalDetail.setPurchaserCity(qrCodeResponse.getPurchaserCity());
                            renewalDetail.setPurchaserSpecialTitle(qrCodeResponse.getPurchaserSpecialTitle());
                            AppUtil.showVerifySuccess(CaptureActivity.this, renewalDetail, renewalMode);
                        } else {
                            // A refusal from the server is both shown to the user and stored on
                            // the code record.
                            qrCode.setMessage(qrCodeResponse.getMessage());
                            qrCode.save();
                            showErrorDialog(qrCodeResponse.getMessage());
                        }
                    } else {
                        // For non-200 replies the error body is parsed as a QRCodeResponse. Only a
                        // response status carrying an error code shows a dialog. Otherwise, or
                        // when parsing fails, scanning resumes silently.
                        Gson gson = new Gson();
                        try {
                            QRCodeResponse qrCodeResponse = NBSGsonInstrumentation.fromJson(gson, response.errorBody().string(), QRCodeResponse.class);
                            if (qrCodeResponse.getResponseStatus() != null && !StringUtils2.isEmpty((CharSequence) qrCodeResponse.getResponseStatus().getErrorCode())) {
                                showErrorDialog(qrCodeResponse.getMessage());
                                qrCode.setMessage(qrCodeResponse.getResponseStatus().getMessage());
                                qrCode.save();
                            }else{
                                restartPreview();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            restartPreview();
                        }
                    }

                }
            });

        } catch (Exception e) {
            // Any exception in the synchronous part, such as getting the vibrator or building the
            // request, cancels the dialog and resumes scanning.
            e.printStackTrace();
            progressDialog.cancel();
            restartPreview();
        }

    }

    /**
     * Both the confirm button and the dismiss listener call restartPreview. The previewPaused flag
     * turns the second call into a no-op.
     */
    public void showErrorDialog(final String message) {
        com.torderio.cn.productzone.ui.dialog.CommonDialog.AlertDialogBuilder alertDialog = new com.torderio.cn.productzone.ui.dialog.CommonDialog
                .AlertDialogBuilder(CaptureActivity.this);
        alertDialog.setTitle("验证失败");
        alertDialog.setMessage(message);

        alertDialog.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                restartPreview();
            }
        });
        com.torderio.cn.productzone.ui.dialog.CommonDialog instance = alertDialog.create();
        instance.setDismissListener(new com.torderio.cn.productzone.ui.dialog.CommonDialog.DismissListener() {
            @Override
            public void onDismiss() {
                restartPreview();
            }
        });
        instance.show();
    }

    /**
     * The single consumer of taskQueue. Each task runs on this thread so decoding stays off the UI
     * thread.
     */
    public class DecodeThread extends Thread {

        /**
         * Called from the preview callback. notifyAll wakes the loop if it is waiting on an empty
         * queue.
         */
        public void addTask(Runnable task) {
            synchronized (taskQueue) {
                taskQueue.add(task);
                taskQueue.notifyAll();
            }
        }

        @Override
        public void run() {

            // The loop runs until onDestroy nulls the field. The empty check is repeated inside
            // the lock before waiting, so a task or shutdown signal that arrives between the two
            // checks is not missed.
            while (decodeThread != null) {
                if (taskQueue.size() == 0) {
                    try {
                        synchronized (taskQueue) {
                            if (decodeThread != null && taskQueue.size() == 0) {
                                taskQueue.wait();
                            }
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    continue;
                }
                if (decodeThread != null) {
                    Runnable r;
                    synchronized (taskQueue) {
                        // The queue can be cleared between the outer size check and this lock, by
                        // onDestroy or by a task that found a code.
                        if (taskQueue.isEmpty()) {
                            continue;
                        }
                        r = taskQueue.remove(0);
                    }
                    // Runs outside the lock so the preview callback can keep adding frames during
                    // a decode.
                    r.run();
                }
            }
        }
    }

    /**
     * Holds one preview frame and its size until the decode thread processes it.
     */
    class FrameDecodeTask implements Runnable {

        byte[] data;

        Camera.Size previewSize;

        public FrameDecodeTask(byte[] data, Camera.Size previewSize) {
            this.data = data;
            this.previewSize = previewSize;
        }

        @Override
        public void run() {

            // Rotate the frame 90 degrees clockwise to match the portrait layout.
            byte[] rotatedData = new byte[data.length];
            // The source pixel (x, y) moves to row x and column height-1-y of a frame whose width
            // is the old height. With width 4 and height 3, pixel (0,0) lands at index 0*3+3-0-1 =
            // 2. Only width*height bytes are copied, and the rest of the new array stays zero.
            for (int y = 0; y < previewSize.height; y++) {
                for (int x = 0; x < previewSize.width; x++)
                    rotatedData[x * previewSize.height + previewSize.height
                            - y - 1] = data[x + y * previewSize.width];
            }
            // Swaps the dimensions in place so the decoder gets the rotated frame's width and
            // height.
            int tmp = previewSize.width;
            previewSize.width = previewSize.height;
            previewSize.height = tmp;

            // Recomputed per frame from the current view layout, then read immediately below.
            calculateCropRect();

            ZBarDecoder decoder = new ZBarDecoder();
            final String result = decoder.decodeCrop(rotatedData, previewSize.width, previewSize.height,
                    cropRect.left, cropRect.top, cropRect.width(), cropRect.height());

            // Drops the frame reference once decoding is done.
            data = null;

            // A null camera means it was released during decoding, so the result is ignored.
            if (!TextUtils.isEmpty(result) && camera != null) {
                synchronized (taskQueue) {
                    // Frames queued before the stop are discarded so they cannot produce a second
                    // result.
                    taskQueue.clear();
                }

                synchronized (CaptureActivity.this) {
                    // Re-checked under the activity monitor because releaseCamera may have run in
                    // the meantime.
                    if (camera != null && scanning) {
                        camera.setPreviewCallback(null);
                        camera.stopPreview();
                        scanning = false;
                    }
                }
                // Lets a later restartPreview call actually restart the preview.
                previewPaused = true;

                // Posting through a view moves result handling onto the UI thread, where dialogs
                // and the network callbacks are handled.
                cropView.post(new Runnable() {
                    @Override
                    public void run() {
                        handleScanResult(result);
                    }
                });
            }
        }
    }
}
