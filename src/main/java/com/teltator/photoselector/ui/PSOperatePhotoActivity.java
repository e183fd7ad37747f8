/*
 * Lets the user edit one photo passed in the launching intent. It decodes the photo on a
 * background thread, scales it to fit the display view, and offers three bottom panels: stickers,
 * colour filters, and rotate/crop. Filters go to an effect controller on the image view, and
 * stickers are drawn on an overlay. Rotation is written to a cached file at once, and cropping is
 * handed to a separate screen whose result reloads the image. "Next" snapshots the visible image
 * area, trims it to the picture's bounds, caches it under one generated name and returns the
 * updated photo entity. "Back" deletes that cache and returns a cancel flag.
 */
package com.teltator.photoselector.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.teltator.photoselector.R;
import com.teltator.photoselector.data.SelectedItems;
import com.teltator.photoselector.base.PSBaseActivity;
import com.teltator.photoselector.model.PhotoEntity;
import com.teltator.photoselector.effect.EffectController;
import com.teltator.photoselector.filter.FilterAdapter;
import com.teltator.photoselector.filter.FilterItem;
import com.teltator.photoselector.image.ImageUtils;
import com.teltator.photoselector.stickers.StickerAdapter;
import com.teltator.photoselector.stickers.StickerView;
import com.teltator.photoselector.stickers.Sticker;
import com.teltator.photoselector.view.RotateImageView;

import com.torderio.cn.productzone.ui.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑图片页面
 */
@NBSInstrumented
public class PSOperatePhotoActivity extends PSBaseActivity implements View.OnClickListener,
        StickerAdapter.StickerListener, FilterAdapter.FilterListener {

    /**
     * Read from the "PHOTO_ENTITY" extra. Its path is rewritten to the cached file after each
     * rotation and the final save, and is replaced by the crop screen's result; this object is
     * what goes back to the caller.
     */
    private PhotoEntity photoEntity; // 需要编辑的图片信息

    /**
     * Path most recently handed to loadBitmap; it is refreshed from the entity returned by the
     * crop screen.
     */
    private String photoPath; // 需要编辑的图片地址
    /**
     * Digits of the current time in milliseconds, set once in initData. The rotation save and the
     * final save both cache under this name, so each write overwrites the last. It is also passed
     * to the crop screen and deleted on cancel.
     */
    private String photoName; // 编辑后的图片名称

    /**
     * Built in initViews on rotateImageView with a 300 ms duration. It is reconfigured via
     * setStyle followed by apply, both on filter choice and after a crop returns.
     */
    private EffectController effectController;
    /**
     * Last filter value from onFilterSelected, where the first filter item passes -1. It is sent
     * to the crop screen and reapplied when that screen returns.
     */
    private int style; // 当前图片的风格
    /**
     * Cumulative degrees that grow by 90 per rotate tap and are never wrapped here; the value is
     * reset to 0 after a crop. saveRotatedBitmap reduces it modulo 360, and saveEditedPhoto checks
     * whether it is an odd multiple of 90 to swap width and height.
     */
    private int rotation = 0; // 图片的旋转角度
    /**
     * Scaled copy produced in showImage; it is null until the first load finishes. Both the
     * rotation save and the filter thumbnails are derived from it, and it is recycled in
     * onDestroy.
     */
    private Bitmap sourceBitmap; // 原始的图片

    /**
     * Tab whose panel is currently shown. switchPanel compares against it to decide which panel to
     * slide out.
     */
    private int selectedRadioId; //当前选中的单选按钮ID

    private LinearLayout filterLayout;
    private LinearLayout stickerLayout;
    private LinearLayout operateLayout;

    private RelativeLayout imageShowLayout;
    private RotateImageView rotateImageView;  // 显示图片的ImageView
    private StickerView stickerView;
    private RecyclerView filterList;
    private RecyclerView stickerList;

    /**
     * Shown from loadBitmap until showImage finishes. onRightClick and rotateImage treat a visible
     * bar as "busy" and do nothing.
     */
    private ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initViews must run before initData, because loading shows progressBar and its completion
        // writes into rotateImageView and filterList. The start and end tracing calls bracket the
        // whole creation.
        NBSTraceEngine.startTracing(PSOperatePhotoActivity.class.getName());
        super.onCreate(savedInstanceState);
        initViews();
        initData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_operate;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // rightButton and titleView come from the base activity. The right button becomes the
        // "next step" action and the title is hidden.
        rightButton.setText(getString(R.string.next_step));
        rightButton.setTextColor(getResources().getColor(R.color.btn_next_color));
        titleView.setVisibility(View.GONE);

        progressBar = (ProgressBar) findViewById(R.id.progress);

        // 显示图片的布局
        imageShowLayout = (RelativeLayout) findViewById(R.id.layout_image_show);
        rotateImageView = (RotateImageView) findViewById(R.id.image_view);
        // sourceBitmap is still null at this point; the decoded image is set later in showImage.
        rotateImageView.setImageBitmap(sourceBitmap);

        EffectController.Builder builder = new EffectController.Builder(rotateImageView, -1);
        builder.setDuration(300L);
        effectController = builder.build();

        RadioButton radioSticker = (RadioButton) findViewById(R.id.radio_sticker);
        radioSticker.setOnClickListener(this);
        // The sticker tab starts checked, and selectedRadioId is set to match. This way the first
        // switchPanel call hides the sticker layout.
        radioSticker.setChecked(true); // 初始选择贴图

        selectedRadioId = R.id.radio_sticker;

        RadioButton radioFilter = (RadioButton) findViewById(R.id.radio_filter);
        radioFilter.setOnClickListener(this);
        RadioButton radioOperate = (RadioButton) findViewById(R.id.radio_operate);
        radioOperate.setOnClickListener(this);

        ImageButton rotateButton = (ImageButton) findViewById(R.id.btn_rotate);
        rotateButton.setOnClickListener(this);
        ImageButton btnCrop = (ImageButton) findViewById(R.id.btn_crop);
        btnCrop.setOnClickListener(this);

        filterLayout = (LinearLayout) findViewById(R.id.layout_filter);
        stickerLayout = (LinearLayout) findViewById(R.id.layout_sticker);
        operateLayout = (LinearLayout) findViewById(R.id.layout_operate);

        stickerView = (StickerView) findViewById(R.id.sticker_view);

        filterList = (RecyclerView) findViewById(R.id.filter_list);
        stickerList = (RecyclerView) findViewById(R.id.sticker_list);

        // Both lists get layout managers now. Stickers are filled immediately, while filters wait
        // for the decoded image because their thumbnails are cut from sourceBitmap.
        initRecyclerViews();
    }

    /**
     * Builds eight fixed sticker entries with empty names; taps come back through
     * onStickerSelected.
     */
    private void initStickers() {
        List<Sticker> stickers = new ArrayList<>();

        stickers.add(new Sticker("",R.mipmap.diamond));
        stickers.add(new Sticker("",R.mipmap.girl));
        stickers.add(new Sticker("",R.mipmap.hi));
        stickers.add(new Sticker("",R.mipmap.ilovemk));
        stickers.add(new Sticker("",R.mipmap.like));
        stickers.add(new Sticker("",R.mipmap.melon));
        stickers.add(new Sticker("",R.mipmap.plane));
        stickers.add(new Sticker("",R.mipmap.woman));

        StickerAdapter stickerAdapter = new StickerAdapter(this, stickers, this);
        stickerList.setAdapter(stickerAdapter);
    }

    @Override
    protected void onLeftClick() {
        // Cancel path: clears the shared selection singleton and deletes the file cached under
        // photoName. It then returns RESULT_OK with IS_CANCEL set to true, so the caller must
        // check that flag to tell a cancel from a save.
        SelectedItems.getInstance().clearAll();
        ImageUtils.deleteCachedImage(this, photoName);
        setResult(RESULT_OK, getIntent().putExtra("IS_CANCEL", true));
        super.onLeftClick();
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // Ignores "next" while a load is running, since the snapshot would be taken without the
        // scaled image in place.
        if (progressBar.getVisibility() != View.GONE) {
            return;
        }

        saveEditedPhoto();
    }

    private void initData() {
        // A missing entity closes the screen at once. Otherwise a time-based cache name is fixed
        // and decoding starts.
        photoEntity = (PhotoEntity) getIntent().getSerializableExtra("PHOTO_ENTITY");
        if (photoEntity != null) {
            photoPath = photoEntity.getPath();
            photoName = System.currentTimeMillis() + "";
            loadBitmap(photoPath);
        } else {
            finish();
        }
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerViews() {
        // Both lists scroll horizontally starting from item 0. setHasFixedSize tells RecyclerView
        // that adapter changes do not resize the list itself.
        LinearLayoutManager filterLayoutManager = new LinearLayoutManager(this);
        filterLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        filterLayoutManager.scrollToPosition(0);
        filterList.setLayoutManager(filterLayoutManager);
        filterList.setHasFixedSize(true);

        LinearLayoutManager stickerLayoutManager = new LinearLayoutManager(this);
        stickerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        stickerLayoutManager.scrollToPosition(0);
        stickerList.setLayoutManager(stickerLayoutManager);
        stickerList.setHasFixedSize(true);

        initStickers();
    }


    /**
     * Created during activity construction on the main thread, so handleMessage runs on the UI
     * thread. what == 1 is the only message sent, carrying the decoded Bitmap, which may be null.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    showImage((Bitmap) msg.obj);
                    break;
            }
        }
    };

    /**
     * 载入需要编辑的图片
     *
     * @param path 图片地址
     */
    private void loadBitmap(final String path) {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }

        // Each call decodes the full-size file on a new thread and posts the result through
        // handler; there is no cancellation of an earlier load.
        new Thread() {
            @Override
            public void run() {
                Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(path);
                Message message = handler.obtainMessage();
                message.what = 1;
                message.obj = bitmap;
                handler.sendMessage(message);
            }
        }.start();
    }

    /**
     * 显示图片
     *
     * @param image 载入的图片
     */
    private void showImage(final Bitmap image) {
        // A failed decode returns here, leaving the progress bar visible, so rotate and "next"
        // stay blocked.
        if (image == null) {
            return;
        }

        final int width = image.getWidth();
        final int height = image.getHeight();

        // The view size is read when this runnable runs, 200 ms after posting. The image is fitted
        // inside the view while keeping its aspect ratio. For example, a 4000x3000 image in a
        // 1000x1200 view gives 4.0 > 2.5, so the result is 1000x750. A 3000x4000 image in the same
        // view gives 3.0 < 3.33, so the result is 900x1200.
        rotateImageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                int viewWidth = rotateImageView.getWidth();
                int viewHeight = rotateImageView.getHeight();
                int scaledWidth, scaledHeight;
                if (((width * 1.0f) / viewWidth) > ((height * 1.0f) / viewHeight)) {
                    scaledWidth = viewWidth;
                    scaledHeight = (int) ((height * 1.0f) * scaledWidth / width);
                } else {
                    scaledHeight = viewHeight;
                    scaledWidth = (int) ((width * 1.0f) * scaledHeight / height);
                }

                // Scaled without filtering. Only this scaled copy is kept; the full decoded bitmap
                // is not stored in a field.
                sourceBitmap = Bitmap.createScaledBitmap(image, scaledWidth, scaledHeight, false);
                rotateImageView.setImageBitmap(sourceBitmap);

                // Thumbnails are rebuilt on every load, so after a crop the filter list previews
                // the new image.
                initFilters();
                progressBar.setVisibility(View.GONE);

            }
        }, 200);

    }

    /**
     * 显示从底部进入的动画
     *
     * @param viewGroup 要显示的布局
     */
    private void showPanel(ViewGroup viewGroup) {
        // Slide-in-from-bottom animation. The caller makes the panel visible before calling this.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.view_bottom_in);
        viewGroup.startAnimation(animation);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);

        final int id = v.getId();
        if (id == R.id.btn_rotate) {
            // 旋转图片
            if (stickerView.getStickers().size() > 0) {
                confirmClearStickers(id);
            } else {
                rotateImage();
            }
        } else if (id == R.id.btn_crop) {
            // 裁剪图片
            if (stickerView.getStickers().size() > 0) {
                confirmClearStickers(id);
            } else {
                startCropActivity();
            }
        } else if (id == R.id.radio_filter) {
            switchPanel(id, filterLayout);
        } else if (id == R.id.radio_operate) {
            switchPanel(id, operateLayout);
        } else if (id == R.id.radio_sticker) {
            switchPanel(id, stickerLayout);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 确认清除贴纸的提示框
     *
     * @param id 点击的按钮ID
     */
    private void confirmClearStickers(final int id) {
        CommonDialog.AlertDialogBuilder builder = new CommonDialog.AlertDialogBuilder(this);

        builder.setTitle(R.string.dialog_notice);

        int resId = 0;
        if (id == R.id.btn_rotate) {
            resId = R.string.rotate_clear_warn;
        } else if (id == R.id.btn_crop) {
            resId = R.string.crop_clear_warn;
        }
        builder.setMessage(resId);

        // Confirm clears all stickers and then performs the deferred action for the button that
        // opened the dialog. Cancel only dismisses, leaving stickers and image untouched.
        builder.setPositiveButton(R.string.dialog_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                stickerView.clearStickers();
                if (id == R.id.btn_rotate) {
                    rotateImage();
                } else if (id == R.id.btn_crop) {
                    startCropActivity();
                }
            }
        });

        builder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();

    }

    /**
     * 切换Layout
     *
     * @param radioId 单选按钮ID
     * @param newView 显示的布局
     */
    private void switchPanel(int radioId, ViewGroup newView) {
        // Tapping the tab already shown does nothing. Otherwise, for example sticker to filter,
        // stickerLayout slides out, selectedRadioId becomes radio_filter, and filterLayout is
        // shown and slides in.
        if (selectedRadioId != radioId) {
            if (selectedRadioId == R.id.radio_filter) {
                hidePanel(filterLayout);
            } else if (selectedRadioId == R.id.radio_sticker) {
                hidePanel(stickerLayout);
            } else if (selectedRadioId == R.id.radio_operate) {
                hidePanel(operateLayout);
            }
            selectedRadioId = radioId;

            newView.setVisibility(View.VISIBLE);
            showPanel(newView);
        }
    }

    /**
     * 隐藏指定布局
     *
     * @param panel 要隐藏的布局
     */
    private void hidePanel(final ViewGroup panel) {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.view_bottom_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The panel is hidden only when the slide-out ends, so the animation stays visible
                // while it plays.
                panel.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        panel.startAnimation(animation);
    }

    /**
     * 图片旋转
     */
    private void rotateImage() {
        // The view turns at once, and the cached file is then written in order under the same
        // photoName.
        if (progressBar.getVisibility() != View.GONE) {
            return;
        }
        // For example, three taps give 270 and five give 450; saveRotatedBitmap turns 450 into 90.
        rotation += 90;
        rotateImageView.rotateTo(rotation, true);
        saveRotatedBitmap();
    }

    /**
     * 使用滤镜
     * @param style 滤镜风格
     */
    @Override
    public void onFilterSelected(int style) {
        // Stores the style for the crop handoff and re-renders the image view with it. It also
        // clears the sticker overlay's selection.
        this.style = style;
        effectController.setStyle(style);
        effectController.apply();
        stickerView.clearSelection();
    }

    /**
     * 使用指定贴纸
     * @param sticker 贴纸
     */
    @Override
    public void onStickerSelected(Sticker sticker) {
        // Adds the sticker's drawable resource to the overlay view.
        stickerView.addSticker(getResources().getDrawable(sticker.getResId()));
    }

    /**
     * 打开编辑图片裁剪页面
     */
    private void startCropActivity() {
        // Passes the current entity, whose path may already point at the rotated cache file, along
        // with the cache name and filter style. Request code 5 is matched in onActivityResult.
        Intent intent = new Intent(this, PSCropPhotoActivity.class);
        intent.putExtra("PHOTO_ENTITY", photoEntity);
        intent.putExtra("PHOTO_NAME", photoName);
        intent.putExtra("PHOTO_STYLE", style);
        startActivityForResult(intent, 5);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * 从裁剪图片页面回来，获取裁剪结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 5 with RESULT_OK and a non-null entity changes state. A cancelled crop
        // leaves the current image, rotation and stickers as they were.
        if (requestCode == 5) {
            if (resultCode == RESULT_OK) {
                photoEntity = (PhotoEntity) data.getSerializableExtra("PHOTO_ENTITY");
                boolean isFinished = data.getBooleanExtra("IS_FINISHED", false);

                if (photoEntity != null) {
                    photoPath = photoEntity.getPath();

                    // The rotation counter and the view angle are both zeroed, so later rotations
                    // and the width/height swap in saveEditedPhoto count from the reloaded image.
                    rotation = 0;
                    loadBitmap(photoPath);

                    rotateImageView.rotateTo(0, false);
                    // The previously chosen filter is applied again, so the cropped image keeps
                    // its look.
                    effectController.setStyle(style);
                    effectController.apply();


                    // When the crop screen reports IS_FINISHED, the cropped entity goes straight
                    // back to the caller and this screen closes.
                    if (isFinished) {
                        SelectedItems.getInstance().clearAll();
                        setResult(RESULT_OK, getIntent().putExtra("PHOTO_ENTITY", photoEntity));
                        finish();
                    }
                }
            }
        }
    }

    /**
     * 保存旋转后的图片
     */
    private void saveRotatedBitmap() {
        // Always rotates the unrotated scaled source by the total angle, not the previously saved
        // file. For example, rotation 450 gives 450 % 360 = 90. The copy is written under
        // photoName, replacing any earlier rotation.
        int rotate = rotation % 360;
        Bitmap bitmap = ImageUtils.rotateBitmap(sourceBitmap, rotate);
        String filePath = ImageUtils.saveBitmapToCache(PSOperatePhotoActivity.this,
                Bitmap.createBitmap(bitmap), photoName);
        photoEntity.setPath(filePath);
    }

    /**
     * 保存编辑后的图片，包括旋转、滤镜、贴图等
     */
    private void saveEditedPhoto() {

        // Clears the sticker selection, then captures the whole layout: the filtered image plus
        // the sticker overlay.
        stickerView.clearSelection();
        imageShowLayout.setDrawingCacheEnabled(true);

        Bitmap viewBitmap = imageShowLayout.getDrawingCache();

        int bitmapWidth, bitmapHeight;
        // An even quotient means 0, 180 or 360 degrees, so width and height stay as reported by
        // getBitmapWH. For example, 270 gives 3 % 2 = 1, so the two are swapped.
        if ((rotation / 90) % 2 == 0) {
            bitmapWidth = rotateImageView.getBitmapWH()[0];
            bitmapHeight = rotateImageView.getBitmapWH()[1];
        } else {
            bitmapWidth = rotateImageView.getBitmapWH()[1];
            bitmapHeight = rotateImageView.getBitmapWH()[0];
        }

        int viewWidth = imageShowLayout.getWidth();
        int viewHeight = imageShowLayout.getHeight();

        int scaledWidth, scaledHeight;

        // The on-screen size is fitted first to the view width and then to the view height. For
        // example, a 1200x1600 bitmap in a 1000x1200 layout gives 1000x1333, then 900x1200.
        if (bitmapWidth > viewWidth) {
            scaledWidth = viewWidth;
            scaledHeight = (int) ((scaledWidth * 1.0f) / bitmapWidth * bitmapHeight);
        } else {
            scaledWidth = bitmapWidth;
            scaledHeight = bitmapHeight;
        }

        if (scaledHeight > viewHeight) {
            scaledWidth = (int) ((viewHeight * 1.0f) / scaledHeight * scaledWidth);
            scaledHeight = viewHeight;
        }

        // The crop rectangle assumes the picture is centred in the layout. In the example above,
        // left = (1000 - 900) / 2 = 50 and top = 0.
        int left = (imageShowLayout.getWidth() - scaledWidth) / 2;
        int top = (imageShowLayout.getHeight() - scaledHeight) / 2;

        SelectedItems.getInstance().clearAll();

        // Copies the picture area out of the drawing cache before caching is turned off below.
        Bitmap bitmap = Bitmap.createBitmap(viewBitmap, left, top, scaledWidth, scaledHeight);
        String filePath = ImageUtils.saveBitmapToCache(PSOperatePhotoActivity.this, bitmap, photoName);
        photoEntity.setPath(filePath);

        imageShowLayout.setDrawingCacheEnabled(false);

        // Returns the entity, now pointing at the saved snapshot, and closes the screen.
        setResult(RESULT_OK, getIntent().putExtra("PHOTO_ENTITY", photoEntity));
        finish();
    }

    /**
     * 生成缩略图并填充滤镜列表
     */
    private void initFilters() {
        // The shorter side of the thumbnail is scaled to the thumbnail_size dimension. For
        // example, with a size of 100 and a 1000x750 source, height is 100 and width is 100 / 750
        // * 1000 = 133.
        float thumbSize = getResources().getDimension(R.dimen.thumbnail_size);
        int width = 0, height = 0;
        if (sourceBitmap.getWidth() > sourceBitmap.getHeight()) {
            height = (int) thumbSize;
            width = (int) ((thumbSize / sourceBitmap.getHeight()) * sourceBitmap.getWidth());
        } else {
            width = (int) thumbSize;
            height = (int) ((thumbSize / sourceBitmap.getWidth()) * sourceBitmap.getHeight());
        }
        Bitmap thumbImage = Bitmap.createScaledBitmap(sourceBitmap, width, height, false);

        // All ten items share the one thumbnail and differ only in label and style value. -1 is
        // for the first item and 1 to 9 for the rest; the value reaches onFilterSelected when an
        // item is tapped.
        List<FilterItem> items = new ArrayList<>();
        items.add(new FilterItem("原图", thumbImage, -1));
        items.add(new FilterItem("灰度", thumbImage, 1));
        items.add(new FilterItem("底片", thumbImage, 2));
        items.add(new FilterItem("反转", thumbImage, 3));
        items.add(new FilterItem("老照片", thumbImage, 4));
        items.add(new FilterItem("黑白", thumbImage, 5));
        items.add(new FilterItem("明亮", thumbImage, 6));
        items.add(new FilterItem("针孔", thumbImage, 7));
        items.add(new FilterItem("柯达", thumbImage, 8));
        items.add(new FilterItem("染印", thumbImage, 9));

        FilterAdapter filterAdapter = new FilterAdapter(items, this);
        filterList.setAdapter(filterAdapter);
        filterAdapter.notifyDataSetChanged();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the scaled source bitmap once the screen is destroyed, guarding against null or
        // already recycled bitmaps.
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            sourceBitmap.recycle();
            sourceBitmap = null;
        }
    }

    @Override
    protected void onResume() {
        // This and the following lifecycle and key callbacks only wrap the super calls with
        // performance-monitoring begin and end hooks.
        NBSAppInstrumentation.activityResumeBeginIns(PSOperatePhotoActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, PSOperatePhotoActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(PSOperatePhotoActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(PSOperatePhotoActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(PSOperatePhotoActivity.class.getName());
        super.onStop();
    }
}
