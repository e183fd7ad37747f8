/*
 * Lets the user crop one photo passed in the launching intent under "PHOTO_ENTITY" and returns it
 * with the crop saved as a PNG file. On OK, a background thread takes the cropped bitmap from the
 * clip layout and writes it to the external cache. It then stores the file path on the entity and
 * makes that entity the only item in SelectedItems. Finally it posts doneWhat to the main-thread
 * handler, which closes the progress dialog, sets RESULT_OK with the entity and finishes. Cancel
 * finishes without setting a result.
 */
package com.teltator.photoselector.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.teltator.photoselector.R;
import com.teltator.photoselector.data.SelectedItems;
import com.teltator.photoselector.model.PhotoEntity;
import com.teltator.photoselector.view.ClipImageLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/***
 * 图片剪切Activity
 */

public class PSClipActivity extends Activity implements View.OnClickListener {

    private ClipImageLayout clipLayout;
    private PhotoEntity photoEntity;
    private ProgressDialog progressDialog;

    /**
     * Message code the worker thread posts; as a final int with a constant initializer it can
     * serve as the case label in handler.
     */
    private final int doneWhat = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip);
        clipLayout = (ClipImageLayout) findViewById(R.id.id_clipImageLayout);
        Button btnOK = (Button) findViewById(R.id.btn_ok);
        btnOK.setOnClickListener(this);
        Button btnCancel = (Button) findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(this);
        // The image is loaded into the clip view only when this extra is present.
        photoEntity = (PhotoEntity) getIntent().getSerializableExtra("PHOTO_ENTITY");

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.roate_image_message));
        // The dialog cannot be dismissed by the user; only the handler closes it once the save
        // thread reports back.
        progressDialog.setCancelable(false);

        if (photoEntity != null) {
            clipLayout.setImageURL(photoEntity.getImageUrl());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_ok) {
            progressDialog.show();
            // Cropping and PNG encoding run off the main thread; the result comes back through
            // handler so that setResult and finish run on the main thread.
            new Thread() {
                @Override
                public void run() {

                    Bitmap bitmap = clipLayout.getBitmap();
                    // saveBitmapToFile returns null when writing fails, so the clip path can be
                    // null here.
                    photoEntity.setClipPath(saveBitmapToFile(bitmap));

                    // Clearing before adding leaves the cropped entity as the single selected
                    // item.
                    SelectedItems.getInstance().clear();
                    SelectedItems.getInstance().add(photoEntity);

                    handler.sendEmptyMessage(doneWhat);
                }
            }.start();
        } else if (id == R.id.btn_cancel) {
            finish();
        }
    }

    /**
     * Writes the bitmap to the "image" folder of the external cache dir under a name made of the
     * current time in milliseconds plus ".png", and returns the file path, or null on an IO
     * exception. PNG is lossless, so Bitmap.compress ignores the quality value 80.
     */
    public String saveBitmapToFile(Bitmap bitmap) {
        String name = System.currentTimeMillis() + ".png";
        String path = getExternalCacheDir().getAbsolutePath() + "/image";
        // mkdirs creates any missing parents; its false result when the folder already exists is
        // ignored.
        new File(path).mkdirs();
        File f = new File(path, name);
        try {
            f.createNewFile();
            FileOutputStream fOut = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, fOut);
            fOut.flush();
            fOut.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return f.getPath();
    }


    /**
     * Built as a field while the activity is constructed on the main thread, so handleMessage runs
     * there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case doneWhat:

                    progressDialog.cancel();

                    // Returns the launching intent itself, now carrying the entity with its clip
                    // path, as the result data.
                    setResult(RESULT_OK, getIntent()
                            .putExtra("PHOTO_ENTITY", photoEntity));
                    finish();
                    break;

            }


        }
    };
}
