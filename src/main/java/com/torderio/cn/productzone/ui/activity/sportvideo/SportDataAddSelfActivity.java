/*
 * Lets the user enter a sport name and a calorie value and attach up to three pictures before
 * handing everything to SportDataAddPresenter for submission. onCreate reads the SportDataAdd and
 * date from the intent and gives both to the presenter. It then prefills the inputs and rebuilds
 * picture Resources from the comma-separated image ids. Pictures come back from the selector
 * through onActivityResult and are appended to mResources. Each change redraws the thumbnail strip
 * through updateResourcesUI, and the save button submits the same list.
 */
package com.torderio.cn.productzone.ui.activity.sportvideo;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.FileHasher;
import com.torderio.cn.productzone.api.MimeTypeResolver;
import com.torderio.cn.productzone.databinding.AvatarEditBinding;
import com.torderio.cn.productzone.model.MediaModel;
import com.torderio.cn.productzone.model.article.Resource;
import com.torderio.cn.productzone.model.sportvideo.SportDataAdd;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.navigation.ToastHelper;
import com.torderio.cn.productzone.share.SportDataAddPresenter;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.ui.widget.SquareImageView;
import com.torderio.cn.productzone.util.BitmapUtil;
import com.torderio.cn.productzone.util.FormatUtils;
import com.torderio.cn.productzone.util.ListUtils;
import com.torderio.cn.productzone.util.StringUtils2;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.teltator.photoselector.image.ImageUtils;
import com.teltator.photoselector.data.SelectedItems;
import com.teltator.photoselector.model.PhotoEntity;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class SportDataAddSelfActivity extends BaseActivity implements View.OnClickListener {
    public NBSTraceUnit _nbs_trace;
    private AvatarEditBinding mBinding;
    /**
     * Pictures shown in actionContainer, in display order; the add view is hidden once three
     * entries are drawn, and the selector is asked for only the remaining slots.
     */
    private List<Resource> mResources;
    private LayoutInflater mInflater;
    private SportDataAdd sportDataAdd;
    private long date;
    private ActivityNavigator mAppNavigator;
    private SportDataAddPresenter mViewModel;
    private ToastHelper toastPresenter;
    /**
     * Target width and height, in pixels, passed to GlideUtil.loadLargeImage for long images.
     */
    private int PREVIEW_SIZE = 240;

    /**
     * Copies the array into a new ArrayList in the same order; a null array gives an empty list
     * rather than null.
     */
    private List<String> getListByArray(String[] strs){
        List<String> arrList = new ArrayList<>();
        if(strs!=null){
            for (int i=0;i<strs.length;i++){
                arrList.add(strs[i]);
            }
        }
        return arrList;
    }

    private void initBaseView() {
        mBinding.avatarView.setOnClickListener(this);
        mInflater = LayoutInflater.from(this);
        // Prefill happens only for a non-empty name that differs from the "report_other" string.
        // That entry leaves both inputs blank, and in that case the calorie value is not copied
        // either.
        if (sportDataAdd != null) {
            String name = sportDataAdd.getSportDataAddName();
            if(StringUtils2.isNotEmpty(name)){
                if(!name.equals(getString(R.string.report_other))){
                    mBinding.contentInput.setText(name);
                    // Puts the caret after the prefilled text so further typing appends.
                    mBinding.contentInput.setSelection(name.length());
                    String kcal = FormatUtils.formatDecimal(sportDataAdd.getCalorie());
                    mBinding.nameInput.setText(kcal);
                }
            }
        }
        mBinding.nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Works on the trimmed text, so the limit counts characters without leading or
                // trailing spaces.
                String trimmed = s.toString().trim();
                if (trimmed.length() < 4) {

                } else {
                    // Four or more characters are cut back to the first three, e.g. "1234" becomes
                    // "123". The setText call fires this watcher again with "123", whose length is
                    // under 4, so it does not loop.
                    mBinding.nameInput.setText(trimmed.substring(0,3));
                    mBinding.nameInput.setSelection(3);
                    toastPresenter.showToast(getString(R.string.input_3_more));
                }
            }
        });

        mBinding.contentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same truncation rule as the field above, but with a 20-character cap: 21
                // characters become the first 20, and the re-fired watcher then sees 20 and stops.
                String trimmed = s.toString().trim();
                if (trimmed.length() < 21) {

                } else {
                    mBinding.contentInput.setText(trimmed.substring(0,20));
                    mBinding.contentInput.setSelection(20);
                    toastPresenter.showToast(getString(R.string.input_20_more));
                }
            }
        });
    }

    private void initPhotoView() {
        // Each comma-separated id is used directly as a file path: it becomes the URI, is measured
        // by BitmapUtil and is hashed by addS3Information.
        String ids = sportDataAdd.getImgIds();
        List<String> arrList;
        if(StringUtils2.isNotEmpty(ids)){
            arrList = getListByArray(ids.split(","));
            if(!ListUtils.isEmpty(arrList)){
                for (String imgId : arrList){
                    Resource resource = new Resource();
                    resource.setType("Picture");
                    resource.setURI(imgId);
                    MediaModel mediaModel = BitmapUtil.getMediaModel(resource.getURI());
                    resource.setHeight(mediaModel.getHeight());
                    resource.setWidth(mediaModel.getWidth());
                    addS3Information(resource);
                    mResources.add(resource);
                }
                // Redraws once after all ids are added instead of once per picture.
                updateResourcesUI();
            }
        }
    }

    private void initTopBar() {
        RelativeLayout rootView = (RelativeLayout) findViewById(R.id.layout_action_bar);
        setActionBar(rootView);
        setPageTitle(getString(R.string.sport_data_add));
        // Both top-bar buttons use this activity as their listener, so their clicks are handled in
        // onClick by the btn_left_1 and btn_right_1 ids.
        setLeftButton1(getDrawable(R.mipmap.topbar_back_white), "", this);
        setRightButton1(null, "保存", this);
    }

    @Override
    public void onClick(final View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_left_1:
                finish();
                break;
            case R.id.btn_right_1:
                // Passes the current list itself, so the presenter sees every picture added or
                // deleted up to this click.
                mViewModel.submitForm(mResources);
                break;
            case R.id.btn_add:
                // 启动相册
                mAppNavigator.openImageSelector(3 - mResources.size(), 1);
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void updateResourcesUI() {
        // Clears and reinflates every thumbnail, so after any add or delete the views always match
        // mResources.
        mBinding.actionContainer.removeAllViews();
        for (int i = 0; i < mResources.size(); i++) {
            // Copied into a final local so each preview listener keeps the position of its own
            // picture.
            final int index = i;
            final Resource resource = mResources.get(i);
            LinearLayout resourceView = (LinearLayout) mInflater.inflate(R.layout.item_sport_add_resource, mBinding.actionContainer, false);
            SquareImageView img = (SquareImageView) resourceView.findViewById(R.id.img_resource);
            mBinding.actionContainer.addView(resourceView);

            resourceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    navToPreviewPostPhoto(index, mResources, null);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            //长图用 GlideUtil.loadLargeImage 加载，其余直接加载
            if (ImageUtils.isLongImage(resource.getUrl())) {
                GlideUtil.loadLargeImage(resource.getURI(), PREVIEW_SIZE, PREVIEW_SIZE, R.drawable.default_placeholder, img);
            } else {
                DrawableRequestBuilder requestManager = Glide.with(this)
                        .load(resource.getURI());
                requestManager.error(R.drawable.default_placeholder);
                requestManager.placeholder(R.drawable.default_placeholder);
                requestManager.into(img);
            }

            ImageView btnDelete = (ImageView) resourceView.findViewById(R.id.btn_delete);
            btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Removes by object rather than by index, then rebuilds, so the remaining
                    // pictures get fresh positions and listeners.
                    mResources.remove(resource);
                    updateResourcesUI();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        // Three or more thumbnails hide the add view, which keeps the list at the same cap of
        // three used by the selector request.
        if (mBinding.actionContainer.getChildCount() >= 3) mBinding.avatarView.setVisibility(View.GONE);
        else mBinding.avatarView.setVisibility(View.VISIBLE);
    }

    /**
     * 添加 contentHash、contentType、contentLength、objectKey
     */
    public void addS3Information(Resource resource) {
        // Without a path there is nothing to hash or measure, so the resource is left without
        // upload fields.
        if (resource == null || StringUtils2.isEmpty(resource.getURI())) {
            return;
        }

        File file = new File(resource.getURI());
        String sha256;
        try {
            sha256 = FileHasher.sha256(file.getAbsolutePath());
        } catch (Exception e) {
            // If hashing throws, the method returns before setting any of the four fields, so the
            // resource keeps its type, URI and size but has no hash, length, type or key.
            return;
        }
        resource.setContentHash(sha256);
        // The file size in bytes is stored as a decimal string.
        resource.setContentLength(file.length() + "");
        resource.setContentType(MimeTypeResolver.getMimeType(file));
        // Only the file name, without its directory, becomes the object key.
        resource.setObjectKey(file.getName());
    }

    public void navToPreviewPostPhoto(int index, List<Resource> resources, List<String> photoUrls) {
        Bundle bundle = new Bundle();
        if (resources != null) {
            // The cast relies on the list's runtime class being serializable, which holds for the
            // ArrayList in mResources. A null list is left out of the bundle.
            bundle.putSerializable("post_photo", (Serializable) resources);
        }
        if (photoUrls != null) {
            bundle.putSerializable("post_photo_url", (Serializable) photoUrls);
        }
        bundle.putInt("post_photo_index", index);
        mAppNavigator.openPreviewPostPhoto(bundle);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results and request codes other than 1 are ignored.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 1:
                    if (data == null) {
                        break;
                    }
                    // The chosen photos are read from the SelectedItems singleton, not from the
                    // intent; the intent is only checked for null.
                    List<PhotoEntity> photoBeen = SelectedItems.getInstance().getItems();
                    if (photoBeen == null) {
                        break;
                    }
                    for (PhotoEntity photoEntity : photoBeen) {
                        String filePathString = photoEntity.getPath();
                        Resource resource = new Resource();
                        resource.setType("Picture");
                        resource.setURI(filePathString);
                        MediaModel mediaModel = BitmapUtil.getMediaModel(resource.getURI());
                        resource.setHeight(mediaModel.getHeight());
                        resource.setWidth(mediaModel.getWidth());
                        addS3Information(resource);
                        mResources.add(resource);
                    }
                    // 处理更新UI
                    updateResourcesUI();
                    // Empties the shared selection after it is copied, so the next selector result
                    // does not add the same photos again.
                    photoBeen.clear();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(SportDataAddSelfActivity.class.getName());
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.ac_sport_data_add_self);
        mViewModel = new SportDataAddPresenter(this);
        mViewModel.setBinding(mBinding);
        mAppNavigator = new ActivityNavigator(this);
        // Must exist before initPhotoView, which appends to it.
        mResources = new ArrayList<>();
        sportDataAdd = (SportDataAdd) getIntent().getSerializableExtra("sportDataAdd");
        // A missing extra gives 0.
        date = getIntent().getLongExtra("date",0);
        mViewModel.setSportDataAdd(sportDataAdd);
        mViewModel.setDate(date);
        initTopBar();
        initBaseView();
        initPhotoView();
        toastPresenter  = new ToastHelper(this);
        // Marks the end of the traced creation that startTracing began at the top of onCreate.
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each lifecycle and key override below reports the event to the instrumentation agent
        // around the superclass call, and otherwise keeps the default behaviour.
        NBSActionInstrumentation.onKeyDownAction(keyCode, SportDataAddSelfActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(SportDataAddSelfActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(SportDataAddSelfActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(SportDataAddSelfActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(SportDataAddSelfActivity.class.getName());
        super.onStop();
    }
}
