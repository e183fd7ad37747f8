package com.torderio.cn.productzone.ui.activity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SizeReadyCallback;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ActivityPreviewPostPhotoBinding;
import com.torderio.cn.productzone.article.SimplePresenter;
import com.torderio.cn.productzone.model.article.Resource;
import com.torderio.cn.productzone.navigation.ToastHelper;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.ui.util.ScreenUtils;
import com.torderio.cn.productzone.ui.widget.TouchImageView;
import com.torderio.cn.productzone.ui.widget.largeimage.LargeImageView;
import com.torderio.cn.productzone.ui.widget.largeimage.RecyclingPagerAdapter;
import com.torderio.cn.productzone.ui.widget.largeimage.factory.FileBitmapDecoderFactory;
import com.torderio.cn.productzone.ui.widget.largeimage.glide.ProgressTarget;
import com.torderio.cn.productzone.ui.widget.statusbar.StatusBarCompat;
import com.torderio.cn.productzone.util.BitmapUtil;
import com.torderio.cn.productzone.util.StorageUtil;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.teltator.photoselector.image.ImageUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 功能：预览post详情大图
 */
@NBSInstrumented
public class PreviewPostPhotoActivity extends BaseActivity implements View.OnClickListener {

    public NBSTraceUnit _nbs_trace;

    private int mIndex = 0;
    /**
     * The photos to page through. initData replaces this with the Intent's list whenever an Intent
     * exists, so this initial empty list only remains when there is no Intent.
     */
    private ArrayList<Resource> mResourceList = new ArrayList<>();
    private ToastHelper mToastPresenter;
    private ActivityPreviewPostPhotoBinding mBinding;

    /**
     * Viewport size used to work out the zoom for tall images. The height excludes the title bar
     * and status bar (see initView).
     */
    private int mScreenWidth;
    private int mScreenHeight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(PreviewPostPhotoActivity.class.getName());
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_preview_post_photo);
        SimplePresenter simplePresenter = new SimplePresenter(this);
        mBinding.setPhotoList(simplePresenter);
        // initData must run before initView, because initView reads mResourceList and mIndex to
        // set the counter and the pager's starting page.
        initData();
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 数据初始化
     */
    private void initData() {
        Intent preIntent = getIntent();
        if (preIntent != null) {
            // A missing extra yields null, which is replaced below so that the later add and size
            // calls have a list to work on.
            mResourceList = (ArrayList<Resource>) preIntent.getSerializableExtra("post_photo");
            if (mResourceList == null) {
                mResourceList = new ArrayList<>();
            }
            // URL-only photos are appended after the full resources, wrapped in new Resource
            // objects with only the URI set, so their width and height are whatever a fresh
            // Resource holds.
            ArrayList<String> urlList = (ArrayList<String>) preIntent.getSerializableExtra("post_photo_url");
            if (urlList != null) {
                for (String url : urlList) {
                    Resource resource = new Resource();
                    resource.setURI(url);
                    mResourceList.add(resource);
                }
            }

            //第几张
            mIndex = preIntent.getIntExtra("post_photo_index", 0);

            // When neither extra supplies a photo, the screen closes because there is nothing to
            // page through.
            if (mResourceList.size() <= 0) {
                finish();
            }
        }
    }

    /**
     * 页面初始化
     */
    private void initView() {
        mToastPresenter = new ToastHelper(this);
        // mIndex + 1 is added as numbers before the string concatenation, so index 2 shows "3".
        // Together with the total on the right, this gives a 1-based counter.
        mBinding.leftText.setText(mIndex + 1 + "");
        mBinding.rightText.setText(mResourceList.size() + "");

        mScreenWidth = ScreenUtils.getScreenWidth(this);
        // Example: a 1920 px screen with a 150 px title bar and a 72 px status bar dimension
        // leaves 1698 px of viewport height.
        mScreenHeight = ScreenUtils.getScreenHeight(this) - (int) getResources().getDimension(R.dimen.title_bar_size) - (int) getResources().getDimension(R.dimen.status_bar_height);


        // The adapter is attached before setCurrentItem below, so the pager has pages to jump to
        // when the starting index is applied.
        mBinding.pager.setAdapter(adapter);
        mBinding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // Keeping mIndex in step here is what lets the download button save the photo
                // currently on screen.
                mIndex = position;
                mBinding.leftText.setText(position + 1 + "");
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mBinding.pager.setCurrentItem(mIndex);

        mBinding.rightImage.setOnClickListener(this);
        mBinding.leftImage.setOnClickListener(this);
    }

    /**
     * Builds a new view for every page from the photo's stored width and height. convertView is
     * ignored, so each call creates a fresh image view.
     */
    private RecyclingPagerAdapter adapter = new RecyclingPagerAdapter() {
        @Override
        public int getCount() {
            return mResourceList.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup container) {
            Resource resource = mResourceList.get(position);
            int width = resource.getWidth();
            int height = resource.getHeight();
            // Sizes that pass isMoreThanTriple go to LargeImageView, unless the URI is a GIF.
            // Everything else, including every GIF, uses TouchImageView.
            if (ImageUtils.isMoreThanTriple(width, height) && !BitmapUtil.isGif(resource.getURI()))  {
                final LargeImageView imageView = new LargeImageView(container.getContext());
                // downloadOnly fetches the image as a file rather than a decoded bitmap. The file
                // is later handed to the LargeImageView through a FileBitmapDecoderFactory.
                Glide.with(container.getContext()).load(resource.getURI()).downloadOnly(new ProgressTarget<String, File>(resource.getURI(), null) {
                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                    }

                    @Override
                    public void getSize(SizeReadyCallback cb) {
                        // Integer.MIN_VALUE is Glide's original-size marker, so the download is
                        // not scaled to any view size.
                        cb.onSizeReady(Integer.MIN_VALUE, Integer.MIN_VALUE);
                    }

                    @Override
                    public void onProgress(long progress, long total) {

                    }

                    @Override
                    public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                        super.onResourceReady(resource, glideAnimation);
                        // imageView is final so this callback can fill the view that was already
                        // returned to the pager.
                        imageView.setImage(new FileBitmapDecoderFactory(resource));
                    }
                });
                // The view is returned empty and is filled in when onResourceReady fires.
                return imageView;
            } else {
                TouchImageView imageView = new TouchImageView(container.getContext());

                // Default zoom ceiling of 3x, used for images that are no more than three times
                // taller than they are wide.
                float maxScale = 3;
                // For images over three times taller than wide, the zoom is computed and used both
                // as the starting zoom and as the maximum. Example: a 500x2000 image on a
                // 1080x1800 viewport gives (1080/500)*(2000/1800) = 2.16*1.11 ≈ 2.4.
                if (width * 3 < height) {
                    maxScale = (mScreenWidth * 1.0f / width) * ((height * 1.0f) / mScreenHeight);
                    imageView.setZoom(maxScale);
                }
                imageView.setMaxZoom(maxScale);
                GlideUtil.loadImage(resource.getURI(), R.drawable.default_placeholder, 1, imageView);
                // Tapping a TouchImageView page closes the preview. LargeImageView pages get no
                // tap listener here.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        finish();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                return imageView;
            }
        }
    };

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(PreviewPostPhotoActivity.class.getName());
        super.onResume();
        // Passes this screen's page label to collectPage on every resume.
        collectPage("Image Browse Page", null);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void setStatusBarStyle() {
        StatusBarCompat.translucentStatusBar(this);
    }

    /**
     * overridePendingTransition has to come right after super.finish() for the bottom-out exit
     * animation to replace the default one. Every close path in this class goes through here.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.none, R.anim.dialog_bottom_out);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_left_1:
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_download:
                PreviewPostPhotoActivityPermissionsDispatcher.toDownLoadPicWithCheck(PreviewPostPhotoActivity.this);
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Reached from the dispatcher once storage permissions are held. A URI starting with "http" is
     * downloaded; any other non-empty URI is treated as a local path and copied; a null or empty
     * URI does nothing.
     */
    public void toDownLoadPic() {
        Resource resource = mResourceList.get(mIndex);
        if (!TextUtils.isEmpty(resource.getURI())) {
            if (resource.getURI().startsWith("http")) {
                downloadPic(resource.getURI());
            } else {
                copyPic(resource.getURI());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to the dispatcher
        PreviewPostPhotoActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private void downloadPic(final String url) {
        // The download runs in doInBackground off the main thread, and the toast is shown in
        // onPostExecute on the main thread. A true result shows save_pic_success; false shows the
        // reminder image toast.
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                return StorageUtil.downloadFile(MainApplication.getInstance(), url);
            }

            @Override
            protected void onPostExecute(Boolean result) {
                if (result) {
                    mToastPresenter.showLongTextToast(getString(R.string.save_pic_success));
                } else {
                    mToastPresenter.buildImageToast(R.mipmap.toast_icon_reminder, getResources().getString(R.string.timeLine_item_opt_download_success_tips));
                }
            }
        }.execute();
    }

    private void copyPic(final String url) {
        // Copies the local file in the background, then shows the download prompt on the main
        // thread once the copy returns.
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                return StorageUtil.copyFile(url, false);
            }

            @Override
            protected void onPostExecute(Boolean result) {
                mToastPresenter.showDownloadPrompt();
            }
        }.execute();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, PreviewPostPhotoActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each lifecycle override below runs a tracing begin hook before the super call and an end
     * hook after it, bracketing the platform's work.
     */
    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(PreviewPostPhotoActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(PreviewPostPhotoActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(PreviewPostPhotoActivity.class.getName());
        super.onStop();
    }
}
