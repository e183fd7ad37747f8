/*
 * Lets the user clip the image named by the "PHOTO_ENTITY" extra in a ClipImageLayout and returns
 * it once the clip is saved. Pressing OK shows a progress dialog and starts a worker thread. The
 * thread gets the clipped bitmap, writes it as a PNG under the external cache, and reports back
 * through the handler with message 1 for success or 2 for failure. The handler dismisses the
 * dialog, sets the result and finishes. On success the shared SelectedItems singleton is reset so
 * that it holds only this entity.
 */
package com.teltator.photoselector.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.teltator.photoselector.R;
import com.teltator.photoselector.data.SelectedItems;
import com.teltator.photoselector.model.PhotoEntity;
import com.teltator.photoselector.view.ClipImageLayout;

import java.io.File;
import java.io.FileOutputStream;

@NBSInstrumented
public class CropImageActivity extends Activity implements View.OnClickListener {

    private ClipImageLayout clipImageLayout;
    private PhotoEntity photoEntity;
    /**
     * Created as non-cancelable in onCreate, so only the handler can dismiss it, after the worker
     * thread reports.
     */
    private ProgressDialog progressDialog;

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int i = v.getId();
        if (i == R.id.btn_ok) {
            // The dialog is shown before the thread starts, and both handler branches cancel it.
            progressDialog.show();
            new Thread() {
                public void run() {
                    // The clip and the file write both run on the worker thread, so the main
                    // thread stays responsive while saving.
                    Bitmap bitmap = clipImageLayout.getBitmap();
                    String cropPath = saveBitmap(bitmap);
                    // A null path means saveBitmap caught an exception; message 2 makes the
                    // handler return RESULT_CANCELED.
                    if (cropPath == null) {
                        handler.sendEmptyMessage(2);
                        return;
                    }
                    photoEntity.setCropPath(cropPath);
                    // The selection is cleared before adding, so it ends up containing exactly
                    // this one entity.
                    SelectedItems.getInstance().clearAll();
                    SelectedItems.getInstance().add(photoEntity);
                    handler.sendEmptyMessage(1);
                }

            }.start();
        }
        else if (i == R.id.btn_cancel) {
            // No result is set here, so the caller receives Android's default RESULT_CANCELED.
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(CropImageActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip);

        clipImageLayout = (ClipImageLayout) findViewById(R.id.id_clipImageLayout);

        Button btnOK = (Button) findViewById(R.id.btn_ok);
        btnOK.setOnClickListener(this);
        Button btnCancel = (Button) findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(this);

        // May be null; in that case no image is loaded, and the layout keeps whatever it shows by
        // default.
        photoEntity = (PhotoEntity) getIntent().getSerializableExtra("PHOTO_ENTITY");

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.roate_image_message));
        progressDialog.setCancelable(false);

        if (photoEntity != null && !TextUtils.isEmpty(photoEntity.getPath())) {
            clipImageLayout.setImageURL(photoEntity.getPath());
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Writes the bitmap to "<external cache>/image/<current millis>.png", so a time of 1234 ms
     * gives 1234.png. Returns the file path, or null if any step throws.
     */
    public String saveBitmap(Bitmap bm) {
        String imageName = System.currentTimeMillis() + ".png";
        String path = getExternalCacheDir().getAbsolutePath() + "/image";

        File f = new File(path, imageName);
        try {
            // Creates the image folder when it is missing; if creation fails, the problem surfaces
            // as an exception when the stream opens.
            f.getParentFile().mkdirs();
            f.createNewFile();

            FileOutputStream fos=new FileOutputStream(f);
            // PNG is lossless, so Android ignores the quality value 80 for this format.
            bm.compress(Bitmap.CompressFormat.PNG, 80, fos);
            fos.flush();
            fos.close();

        } catch (Exception e) {
            e.printStackTrace();
            // Removes any partly written file so that a failed save leaves nothing behind.
            f.delete();
            return null;
        }

        return f.getPath();
    }

    /**
     * The Handler is constructed with the activity on the main thread, so handleMessage runs there
     * and may touch the dialog and finish the activity.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {

            if (msg.what == 1) {
                progressDialog.cancel();

                // The launching intent itself is returned, with the entity that now carries the
                // crop path.
                setResult(RESULT_OK, getIntent().putExtra("PHOTO_ENTITY", photoEntity));
                CropImageActivity.this.finish();
            } else if (msg.what == 2) {
                progressDialog.cancel();
                setResult(RESULT_CANCELED);
                CropImageActivity.this.finish();
            }
        }
    };

    /**
     * This override and the lifecycle overrides below only wrap the super call with the tracing
     * agent's begin and end hooks.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, CropImageActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(CropImageActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(CropImageActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(CropImageActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(CropImageActivity.class.getName());
        super.onStop();
    }
}
