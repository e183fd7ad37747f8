/*
 * Lets the user crop the photo named by the "PHOTO_ENTITY" extra. A worker thread decodes the file
 * and passes the bitmap to the main thread as handler message 1. The bitmap is then scaled to fit
 * the CropImageView, with the style effect applied when "PHOTO_STYLE" is given. Saving writes the
 * cropped image to the cache under "PHOTO_NAME", stores that path in the entity, and returns the
 * entity with RESULT_OK. The "IS_FINISHED" flag is true when saving comes from the title bar's
 * right button and false when it comes from the confirm button. Without an entity the activity
 * closes at once.
 */
package com.teltator.photoselector.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.teltator.photoselector.R;
import com.teltator.photoselector.base.PSBaseActivity;
import com.teltator.photoselector.model.PhotoEntity;
import com.teltator.photoselector.crop.CropImageView;
import com.teltator.photoselector.effect.EffectController;
import com.teltator.photoselector.image.ImageUtils;

/**
 * 剪图页，对图片进行裁剪
 */
@NBSInstrumented
public class PSCropPhotoActivity extends PSBaseActivity implements View.OnClickListener {

    private CropImageView cropImageView;
    private ProgressBar progressBar;
    private PhotoEntity photoEntity;
    private String photoPath;
    private String photoName;
    /**
     * The scaled copy shown in the crop view; it is owned by this activity and recycled in
     * onDestroy.
     */
    private Bitmap bitmap;
    /**
     * Assigned only when photoStyle is not -1.
     */
    private EffectController photoCropper;
    /**
     * -1, the default when the extra is absent, means no style effect is applied.
     */
    private int photoStyle;

    /**
     * 初始化数据
     */
    private void setupToast() {
        photoEntity = (PhotoEntity) getIntent().getSerializableExtra("PHOTO_ENTITY");
        photoName = getIntent().getStringExtra("PHOTO_NAME");
        photoStyle = getIntent().getIntExtra("PHOTO_STYLE",-1);
        if (photoEntity != null) {
            photoPath = photoEntity.getPath();
            // Decoding a full-size file is done off the main thread. bmBitmap is null if decoding
            // fails, and showCropBitmap then ignores it.
            new Thread() {
                public void run() {
                    Bitmap bmBitmap = NBSBitmapFactoryInstrumentation.decodeFile(photoPath);
                    Message msg = handler.obtainMessage(); // 获取消息
                    msg.what = 1;  //消息标识
                    msg.obj = bmBitmap; //消息内容存放
                    handler.sendMessage(msg); // 发送消息
                }
            }.start();

            // Runs while decoding may still be in progress. The handler message is processed on
            // the main thread only after onCreate returns, so the views found here exist by the
            // time showCropBitmap uses them.
            initViews();
        }
        else {
            // Without an entity there is nothing to crop, so the activity closes with the same
            // fade used by the other exits.
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }


    @Override
    protected void onRightClick() {
        super.onRightClick();
        // true tells the caller that the whole flow is complete; the confirm button passes false.
        saveCroppedResult(true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int i = v.getId();
        if (i == R.id.btn_cancel) {
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }

        // 恢复到原图
        else if (i == R.id.btn_reset) {
            cropImageView.reset();
        }

        // 保存
        else if (i == R.id.btn_confirm) {
            // false marks this as an intermediate save; saveCroppedResult then also applies the
            // fade transition.
            saveCroppedResult(false);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {   //定义处理消息的方法
            // Only message 1 is sent, carrying the decoded bitmap in obj.
            if (msg.what == 1) {
                // 显示图片
                showCropBitmap((Bitmap) msg.obj);
            }
        }
    };

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(PSCropPhotoActivity.class.getName());
        super.onCreate(bundle);
        setupToast();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checking for null and for isRecycled avoids recycling twice, or recycling when no image
        // was ever shown.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_crop;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The right button becomes the "next step" action that saves through onRightClick.
        rightButton.setText(getString(R.string.next_step));
        rightButton.setTextColor(getResources().getColor(R.color.btn_next_color));
        titleView.setVisibility(View.GONE);

        progressBar = (ProgressBar) findViewById(R.id.progress);
        ImageButton cancelBtn = (ImageButton) findViewById(R.id.btn_cancel);
        cancelBtn.setOnClickListener(this);
        Button resetBtn = (Button) findViewById(R.id.btn_reset);
        resetBtn.setOnClickListener(this);
        ImageButton confirmBtn = (ImageButton) findViewById(R.id.btn_confirm);
        confirmBtn.setOnClickListener(this);
        cropImageView = (CropImageView) findViewById(R.id.crop_image_view);

        // Decoded from the drawable and used for the corner handles of the crop overlay.
        Bitmap point = NBSBitmapFactoryInstrumentation.decodeResource(getResources(),R.drawable.crop_point);
        cropImageView.setCropOverlayCornerBitmap(point);
        cropImageView.setGuidelines(1);
        // With the aspect ratio not fixed, the user can drag the crop rectangle to any proportion.
        cropImageView.setFixedAspectRatio(false);
    }

    /**
     * 显示待裁剪的图片
     *
     * @param bitmap 图片对象
     */
    private void showCropBitmap(final Bitmap bitmap) {
        if (bitmap == null)
            return;

        final int sourceWidth = bitmap.getWidth();
        final int sourceHeight = bitmap.getHeight();
        // The view's width and height are read inside the delayed runnable, not here, so they
        // reflect the view after layout instead of 0 before it.
        cropImageView
                .postDelayed(new Runnable() {

                                 @Override
                                 public void run() {
                                     int w = cropImageView.getWidth();
                                     int h = cropImageView.getHeight();

                                     int tempWidth = w;
                                     int tempheight = h;
                                     // Fits the image inside the view while keeping its aspect
                                     // ratio. For a 4000x3000 source in a 1000x1000 view, 4.0 >
                                     // 3.0, so the width is bound: the height becomes
                                     // 3000*1000/4000 = 750, giving 1000x750. Otherwise the height
                                     // is bound and the width is derived.
                                     if (sourceWidth * 1.0f / w > sourceHeight * 1.0f / h) {
                                         tempheight = (int) ((sourceHeight * 1.0 * tempWidth) / sourceWidth);
                                     }
                                     else {
                                         tempWidth = (int) ((sourceWidth * 1.0 * tempheight) / sourceHeight);
                                     }

                                     // With filter false the scaling uses no bilinear filtering.
                                     // The result is kept in the field so that onDestroy can
                                     // recycle it.
                                     PSCropPhotoActivity.this.bitmap = Bitmap.createScaledBitmap(bitmap, tempWidth,
                                             tempheight, false);

                                     cropImageView.setImageBitmap(PSCropPhotoActivity.this.bitmap);

                                     // The effect is built on the crop view's inner ImageView, so
                                     // it affects what is displayed.
                                     if (photoStyle != -1){
                                         photoCropper = new EffectController
                                                 .Builder(cropImageView.getImageView(), -1)
                                                 .build();
                                         photoCropper.setStyle(photoStyle);
                                         photoCropper.apply();
                                     }

                                     // The progress bar disappears only once the image is in
                                     // place; it stays visible if the bitmap was null.
                                     progressBar.setVisibility(View.GONE);
                                 }
                             }
                        , 200L);
    }

    /**
     * 保存裁剪完的图像信息
     *
     * @param finished 是否完成当前任务
     */
    private void saveCroppedResult(boolean finished) {
        // With no crop available the method returns early: nothing is saved, and the activity
        // stays open.
        Bitmap croppedImage = cropImageView.getCroppedImage();
        if (croppedImage == null)
            return;
        Bitmap tmpBitmap = Bitmap.createBitmap(croppedImage);
        String savePath = ImageUtils.saveBitmapToCache(this, tmpBitmap,
                photoName);

        // The entity is updated in place and then placed in the result intent.
        photoEntity.setCropPath(savePath);

        // The launching intent is reused, so its original extras also go back to the caller.
        Intent intent = getIntent();
        intent.putExtra("PHOTO_ENTITY", photoEntity);
        intent.putExtra("IS_FINISHED", finished);
        setResult(RESULT_OK, intent);
        finish();

        // Only the intermediate save fades out; the finished path uses the default transition.
        if (!finished) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }



    /**
     * This override and the lifecycle overrides below only wrap the super call with the tracing
     * agent's hooks.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, PSCropPhotoActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(PSCropPhotoActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(PSCropPhotoActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(PSCropPhotoActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(PSCropPhotoActivity.class.getName());
        super.onStop();
    }
}
