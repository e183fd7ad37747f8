/*
 * Builds and publishes a timeline post made of pictures, a single video with a chosen cover frame,
 * a shared article card, or text alone, plus an optional activity tag and location. onCreate
 * creates the binding and presenter. initData reads the intent extras. initView wires the
 * listeners, seeds the media grid from the entry point, and finally appends an "Add" placeholder.
 * mDataList feeds the grid adapter, uploadList holds the resources to upload, and
 * mArticleRequestCache gathers the post's metadata and its comma-joined resource ids. Picker
 * results arrive in onActivityResult; on send, the cache and resources are saved to the database
 * before an ArticlePublisher runs on the application executor.
 */
package com.torderio.cn.productzone.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.FileHasher;
import com.torderio.cn.productzone.api.MimeTypeResolver;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.friendsearch.TimelinePostPresenter;
import com.torderio.cn.productzone.databinding.ProductDetailBinding;
import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.model.ArticleRequestCache;
import com.torderio.cn.productzone.model.MediaModel;
import com.torderio.cn.productzone.model.activity.ActivityInfo;
import com.torderio.cn.productzone.model.article.CoverItem;
import com.torderio.cn.productzone.model.article.Resource;
import com.torderio.cn.productzone.model.article.Resource_Table;
import com.torderio.cn.productzone.model.timeline.TimeLineOutSideModel;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.model.weather.PoisDescription;
import com.torderio.cn.productzone.ui.adapter.TimeLineAdapter;
import com.torderio.cn.productzone.ui.adapter.VideoCoverAdapter;
import com.torderio.cn.productzone.ui.dialog.ProgressLoadingDialog;
import com.torderio.cn.productzone.ui.util.FullyGridLayoutManager;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.ui.util.OnRecyclerItemClickListener;
import com.torderio.cn.productzone.ui.util.ScreenUtils;
import com.torderio.cn.productzone.ui.util.SensitiveDialogUtil;
import com.torderio.cn.productzone.ui.widget.CustomGridLayoutManager;
import com.torderio.cn.productzone.ui.widget.CustomLinearLayoutManager;
import com.torderio.cn.productzone.ui.widget.EditTextWithTag;
import com.torderio.cn.productzone.ui.widget.ObservableScrollView;
import com.torderio.cn.productzone.ui.widget.dragandsort.MyItemTouchCallback;
import com.torderio.cn.productzone.ui.widget.statusbar.StatusBarCompat;
import com.torderio.cn.productzone.util.AppHelper;
import com.torderio.cn.productzone.util.ArticlePublisher;
import com.torderio.cn.productzone.util.BitmapUtil;
import com.torderio.cn.productzone.util.DensityUtil;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.util.PreferenceUtil2;
import com.torderio.cn.productzone.util.SensitiveWordFilter;
import com.torderio.cn.productzone.util.StorageUtil;
import com.torderio.cn.productzone.util.TextReplacer;
import com.torderio.cn.productzone.util.VideoCoverExtractor;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.raizlabs.android.dbflow.sql.language.SQLCondition;
import com.teltator.photoselector.data.SelectedItems;
import com.teltator.photoselector.model.PhotoEntity;

import com.torderio.cn.productzone.ui.dialog.CommonDialog;
import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RuntimePermissions
@NBSInstrumented
public class TimeLinePostActivity extends BaseActivity implements View.OnClickListener,
        MyItemTouchCallback.OnDragListener {

    public static final int PUBLISH_ARTICLE_REQUEST = 6422;

    public static final int PUBLISH_ARTICLE_RESULT = 6421;

    public NBSTraceUnit _nbs_trace;

    private final int RC_SETTINGS_SCREEN = 1002;

    /**
     * Binding for the activity_time_line_post layout; the same instance is handed to the
     * presenter, so both sides update the same views.
     */
    private ProductDetailBinding mBinding;

    /**
     * Presenter that holds the selected activity, the loaded activity list, the loading dialog and
     * the index used by editImageFinish; it is public because the presenter and the adapters reach
     * it from outside.
     */
    public TimelinePostPresenter mViewModel;

    /**
     * Request code that onRequestPermissionsResult checks for the camera permission result.
     */
    private static final int RC_CAMERA_PERM = 123;

    /**
     * Article id from the "articleID" extra; only the shared-article mode (select type 4) uses it,
     * storing it on the card resource.
     */
    private String id;

    private String imgUrl;

    private String title;

    /**
     * When true, both sending and confirming exit just finish this screen; otherwise they navigate
     * to the main screen with a timeline action.
     */
    private boolean isFromActivitys;

    /**
     * Chooses between the two entry flows: from home, the user picks media by select type and may
     * tag an activity; otherwise content and activity come prefilled from mTimeLineOutSideModel.
     */
    private boolean isFromHome;

    /**
     * Only read when not coming from home; picks initWalkImage (local paths) over initClockImage
     * (remote URLs).
     */
    private boolean isWALK;

    /**
     * Last video picked; cover thumbnails are written for this resource, and while it is null the
     * thumbnail methods return early.
     */
    private Resource mVideoResource;

    /**
     * Copied into the cache only inside initArticleRequestCacheDB during onCreate, so a value set
     * later does not reach the cache through this field.
     */
    private String activityId;

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    /**
     * Mode chosen by the caller, default 1: 1 opens the picture picker, 2 the video picker, 3
     * hides all media for a text-only post, 4 shows a shared-article card; publish-button rules in
     * changeBtnStatus depend on it.
     */
    private int selectType;

    /**
     * Post text read when sending; the background publish task reads this field after it has been
     * filtered and converted.
     */
    private String content;

    /**
     * Grid items in display order; each element's type is "Picture", "Video", "BGCInUGC" or the
     * trailing "Add" placeholder, and several checks treat a list holding only "Add" as having no
     * media.
     */
    private List<Resource> mDataList;
    /**
     * Frames extracted from the current video, one per cell in the five-column cover strip; its
     * size bounds how far the selector frame can be dragged.
     */
    private List<CoverItem> mCoversList;

    private ItemTouchHelper mItemTouchHelper;

    private TimeLineAdapter mAdapter;
    private VideoCoverAdapter mCoverAdapter;

    private ActivityNavigator mAppNavigator;

    /**
     * Resources that will actually be uploaded; the "Add" placeholder never enters it, and a
     * "Text" resource is appended on send.
     */
    private List<Resource> uploadList;

    /**
     * Record of the post being composed; it is built in initView, filled as the user edits, and
     * saved to the database on send.
     */
    private ArticleRequestCache mArticleRequestCache;

    /**
     * Screen-Y threshold of screen height minus title bar height, compared against linLocationTop
     * to toggle infoLayout.
     */
    private int lin2LocationTop;

    /**
     * Latest on-screen top of favoriteLayout, refreshed on every layout pass and every scroll.
     */
    private int linLocationTop;

    /**
     * Raw X of the last accepted touch point while the cover selector is dragged.
     */
    private int lastX;
    private int screenWidth, screenHeight;
    /**
     * Width of one cover cell: a fifth of the screen width, matching the five-column cover grid,
     * e.g. 1080 px gives 216.
     */
    private int mCoverSize;
    /**
     * Side of the square selector frame: one cell plus margin_2 on each side, e.g. 216 + 2 × 4 =
     * 224 when the margin is 4 px.
     */
    private int mSelectCoverSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Starts the monitoring trace for this screen; the matching end call comes after initView.
        NBSTraceEngine.startTracing(TimeLinePostActivity.class.getName());
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(TimeLinePostActivity.this, R.layout.activity_time_line_post);
        // The presenter is created before initData because initData may already pass a preselected
        // activity to it.
        mViewModel = new TimelinePostPresenter(TimeLinePostActivity.this, mBinding);
        mBinding.setProduct(mViewModel);
        screenWidth = ScreenUtils.getScreenWidth(this);
        screenHeight = ScreenUtils.getScreenHeight(this);
        mCoverSize = screenWidth / 5;
        // getDimension returns a float; it is truncated to int before doubling.
        mSelectCoverSize = mCoverSize + (int) getResources().getDimension(R.dimen.margin_2) * 2;
        // Cover sizes and screen dimensions must be set before initView, which uses them for the
        // selector and the location threshold.
        initData();

        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void setStatusBarStyle() {
        // Translucent status bar with dark (light-mode) icons.
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.setStatusBarLightMode(this);
    }

    /**
     * Reads every extra that drives the screen. When FROM_HOME is false, the caller must supply
     * time_line_outside_model, because initView dereferences it without a check.
     */
    public void initData() {

        // 数据源
        mDataList = new ArrayList<Resource>();
        uploadList = new ArrayList<Resource>();
        mCoversList = new ArrayList<CoverItem>();
        mAppNavigator = new ActivityNavigator(this);
        // Missing SELECT_TYPE falls back to 1, the picture mode.
        selectType = getIntent().getIntExtra("SELECT_TYPE", 1);

        id = getIntent().getStringExtra("articleID");
        imgUrl = getIntent().getStringExtra("imgUrl");
        title = getIntent().getStringExtra("title");
        isFromActivitys = getIntent().getBooleanExtra("FROM_ACTIVITYS", false);
        isWALK = getIntent().getBooleanExtra("FROM_WALK", false);
        isFromHome = getIntent().getBooleanExtra("FROM_HOME", false);
        mTimeLineOutSideModel = (TimeLineOutSideModel) getIntent().getSerializableExtra("time_line_outside_model");
        ActivityInfo activity = (ActivityInfo) getIntent().getSerializableExtra("select_activity");
        // A preselected activity is stored in the presenter and shown as a purple "#name" tag in
        // the text field.
        if (activity != null) {
            mViewModel.setSelectedActivity(activity);
            mBinding.searchInput.setTagTextColor(getResources().getColor(R.color.font_color_purple));
            mBinding.searchInput.setTagText("#" + activity.getName());
        }

    }

    public void initLoadingDialog() {
        // The presenter shows this dialog while the activity list is still loading (see
        // showActivitiesSelectDialog).
        mViewModel.setLoadingDialog(new ProgressLoadingDialog(this));
    }

    /**
     * Shows the selector frame and makes it a square of mSelectCoverSize; called once the first
     * video frame arrives.
     */
    private void initCoverSelectView() {
        mBinding.coverImage.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBinding.coverImage.getLayoutParams();
        params.height = params.width = mSelectCoverSize;
        mBinding.coverImage.setLayoutParams(params);
    }

    /**
     * 分享页面
     */
    private void initView() {
        mBinding.favoriteIcon.setOnClickListener(this);
        mBinding.priceText.setOnClickListener(this);
        mBinding.actionLayout.setOnClickListener(this);
        // Publish stays disabled until changeBtnStatus finds enough content.
        mBinding.priceText.setEnabled(false);
        mBinding.searchInput.setFilters(2000);
        initLoadingDialog();
        mBinding.searchInput.setOnTagClickListener(new EditTextWithTag.OnTagClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // The activity tag can only be changed when the post started from home; in other
                // flows the tag is fixed.
                if (isFromHome) {
                    showActivitiesSelectDialog(view);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        mBinding.searchInput.setOnDeleteFinishListener(new EditTextWithTag.OnDeleteFinishListener() {
            @Override
            public void onDeleteFinish() {
                // Deleting the tag clears the selection and puts the grey hint text back in its
                // place.
                if (isFromHome) {
                    mViewModel.setSelectedActivity(null);
                    mBinding.searchInput.setTagTextColor(Color.parseColor("#b9b9bc"));
                    mBinding.searchInput.setTagText(getString(R.string.post_activity_hint));
                    mBinding.searchInput.updateTagUI();
                }

            }
        });

        mBinding.searchInput.setOnTextChangeListener(new EditTextWithTag.OnTextChangeListener() {
            @Override
            public void onTextChange() {
                // Re-evaluates the publish state on every text edit, which matters most in
                // text-only mode.
                changeBtnStatus();
            }
        });

        mProgressBar = mBinding.loadingBar;

        // Threshold used by setLinLocationShow, e.g. 1920 − 144 = 1776 px for a 144 px title bar.
        lin2LocationTop = screenHeight - (int) getResources().getDimension(R.dimen.title_bar_size);

        // The cache must exist before the seeding below, because updateResourceIds and the
        // non-home branch both write into it.
        initArticleRequestCacheDB();

        if (isFromHome) {
            // Starts fetching activities early so the tag popup can open at once when they arrive.
            mViewModel.loadActivities();
        }

        // The adapter shares mDataList itself, so every change to the list needs a notify call to
        // show on screen.
        mAdapter = new TimeLineAdapter(this, mDataList);
        mBinding.commentList.setHasFixedSize(true);
        mBinding.commentList.setAdapter(mAdapter);
        // Three-column picture grid.
        mBinding.commentList.setLayoutManager(new FullyGridLayoutManager(TimeLinePostActivity.this, 3));
        // 1.初始化ItemTouchHelper
        mItemTouchHelper = new ItemTouchHelper(new MyItemTouchCallback(mAdapter).setOnDragListener(this));
        mItemTouchHelper.attachToRecyclerView(mBinding.commentList);
        mBinding.commentList.addOnItemTouchListener(new OnRecyclerItemClickListener(mBinding.commentList) {

            @Override
            public void onLongClick(RecyclerView.ViewHolder viewHolder) {
                // Only pictures can be dragged; the "Add" cell and a video stay in place.
                if (mDataList.get(viewHolder.getLayoutPosition()).getType().equals("Picture")) {
                    mItemTouchHelper.startDrag(viewHolder);
                }
            }

            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {

            }

        });

        mCoverAdapter = new VideoCoverAdapter(this, mCoversList);
        mBinding.imageList.setAdapter(mCoverAdapter);
        mBinding.imageList.setLayoutManager(new CustomGridLayoutManager(TimeLinePostActivity.this, 5));

        mBinding.favoriteLayout.setOnClickListener(this);

        if (isFromHome) {
            switch (selectType) {
                case 1:
                    // Opens the picture picker allowing up to nine images; selections come back
                    // through onActivityResult.
                    mAppNavigator.openImageSelector(9, 1);
                    mBinding.dateText.setText(getResources().getString(R.string.timeLine_post_option_pic_tips));
                    break;
                case 2:
                    // Opens the picker in video mode for a single item.
                    mAppNavigator.openImageSelectorMode(1, 2);
                    mBinding.dateText.setText(getResources().getString(R.string.timeLine_post_option_video_tips));
                    break;
                case 4:
                    mBinding.shareLayout.setVisibility(View.VISIBLE);
                    GlideUtil.loadImage(imgUrl, R.drawable.default_placeholder, mBinding.searchIcon);
                    mBinding.countText.setText(title);
                    // Shared article as a "BGCInUGC" resource carrying the article id, title and
                    // cover URL; the grid and the extra rows are hidden so only the card shows.
                    final Resource resource = new Resource();
                    resource.setType("BGCInUGC");
                    resource.setURI(imgUrl);
                    MediaModel model = BitmapUtil.getImageInfo(resource.getURI());

                    resource.setHeight(model.getHeight());
                    resource.setWidth(model.getWidth());

                    resource.setBGCArticleId(id);
                    resource.setBGCArticleTitle(title);
                    resource.setBGCArticleEnvelopUrl(imgUrl);
                    // If imgUrl is not an existing local file, addS3Information returns without
                    // setting the hash, length, type or key.
                    addS3Information(resource);
                    resource.addToUploadList(uploadList);
                    mDataList.add(resource);

                    mBinding.dateText.setText(getResources().getString(R.string.timeLine_post_option_txt_tips));
                    mBinding.actionLayout.setVisibility(View.GONE);
                    mBinding.divider.setVisibility(View.GONE);
                    mBinding.searchInput.setTagText("");
                    mBinding.searchInput.setTagBackground(0);
                    mBinding.searchInput.setNeedTag(false);
                    mBinding.searchInput.updateTagUI();
                    mBinding.priceLayout.setVisibility(View.GONE);
                    mBinding.commentList.setVisibility(View.GONE);
                    // The card is added before initAddButton runs at the end of initView, so the
                    // list becomes [card, Add] and only the card's id is written.
                    updateResourceIds();
                    break;
                // Text-only mode hides the same rows as mode 4 but adds no resource, so the list
                // stays [Add].
                case 3:
                    mBinding.dateText.setText(getResources().getString(R.string.timeLine_post_option_txt_tips));
                    mBinding.actionLayout.setVisibility(View.GONE);
                    mBinding.divider.setVisibility(View.GONE);
                    mBinding.searchInput.setTagText("");
                    mBinding.searchInput.setTagBackground(0);
                    mBinding.searchInput.setNeedTag(false);
                    mBinding.searchInput.updateTagUI();
                    mBinding.priceLayout.setVisibility(View.GONE);
                    mBinding.commentList.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

            // Slide-up entry animation; finish plays the matching slide-down exit.
            overridePendingTransition(R.anim.dialog_bottom_in, R.anim.none);
        } else {
            // Non-home flow: the activity, tag and text come from the outside model, then its
            // images are loaded in one of two ways.
            mArticleRequestCache.setActivityId(mTimeLineOutSideModel.getActivityId());
            mBinding.searchInput.setTagText("#" + mTimeLineOutSideModel.getActivityName());
            mBinding.searchInput.setText(mTimeLineOutSideModel.getContent());
            if (isWALK) {
                initWalkImage();
            } else {
                initClockImage();
            }
        }
        // Recomputes favoriteLayout's position after every layout pass so infoLayout's visibility
        // follows content size changes, such as typing.
        mBinding.scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                int[] locationLinLocation = new int[2];
                mBinding.commentLayout.getLocationOnScreen(locationLinLocation);

                int[] linLocation = new int[2];
                mBinding.favoriteLayout.getLocationOnScreen(linLocation);

                linLocationTop = linLocation[1];
                setLinLocationShow();
            }
        });
        // Same position check on scroll, so infoLayout appears or hides as favoriteLayout moves
        // relative to the threshold.
        mBinding.scrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {

            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {

                int[] locationLinLocation = new int[2];
                mBinding.commentLayout.getLocationOnScreen(locationLinLocation);

                int[] linLocation = new int[2];
                mBinding.favoriteLayout.getLocationOnScreen(linLocation);

                linLocationTop = linLocation[1];
                setLinLocationShow();
            }

        });
        // Lets the user drag the selector frame horizontally across the cover strip, previewing
        // the frame beneath it, and snaps it to a cell on release.
        mBinding.coverImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Remembers where the drag began so each MOVE applies only the delta since
                        // the last accepted point.
                        lastX = (int) event.getRawX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Only the horizontal position changes; top and bottom stay as laid out.
                        int dx = (int) event.getRawX() - lastX;
                        int l = v.getLeft() + dx;
                        int t = v.getTop();
                        int r = v.getRight() + dx;
                        int b = v.getBottom();
                        // The move is accepted only while the frame stays inside the strip, e.g.
                        // with 5 covers of 216 px its right edge must stay under 1080. A rejected
                        // move returns false and leaves lastX unchanged, so the next move is
                        // measured from the last accepted point.
                        if (l > 0 && r < mCoverSize * mCoversList.size()) {
                            // Previews the cover under the frame's centre: left edge plus half the
                            // frame width.
                            setCoverImage(l + mSelectCoverSize / 2);
                            mBinding.coverImage.layout(l, t, r, b);
                            lastX = (int) event.getRawX();
                        } else {
                            return false;
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        // Snaps to the cell under the frame's centre, e.g. left 300 with a 224
                        // frame gives (300 + 112) / 216 = 1.
                        int x = (mBinding.coverImage.getLeft() + mSelectCoverSize / 2) / mCoverSize;
                        fixSelectCoverX(x);
                        break;
                }
                return true;
            }
        });
        // Appended last, after any seeded resources, so "Add" stays the final grid cell.
        initAddButton();
    }

    /**
     * Turns a pixel offset into a cell index by integer division; offsets past the last extracted
     * frame are ignored, so the preview does not change.
     */
    private void setCoverImage(int x) {
        int index = x / mCoverSize;
        if (index < mCoversList.size()) {
            CoverItem item = mCoversList.get(index);
            mAdapter.setVideoCover(item.getBitmap());
            mBinding.coverImage.setImageBitmap(item.getBitmap());
        }
    }

    /**
     * Centres the frame over cell x by moving it left by half the extra width, clamped to [0,
     * screenWidth − frame]. For example, cell 0 gives −4, clamped to 0; cell 4 on a 1080 screen
     * gives 864 − 4 = 860, clamped to 856. The right edge moves by the same amount, so the width
     * is kept, and the thumbnail file is then rewritten.
     */
    private void fixSelectCoverX(int x) {
        int left = mBinding.coverImage.getLeft();
        int tempX = mCoverSize * x - (mSelectCoverSize - mCoverSize) / 2;
        if (tempX < 0)
            tempX = 0;
        else if (tempX > screenWidth - mSelectCoverSize)
            tempX = screenWidth - mSelectCoverSize;
        int top = mBinding.coverImage.getTop();
        int right = mBinding.coverImage.getRight() + (tempX - left);
        int bottom = mBinding.coverImage.getBottom();
        mBinding.coverImage.layout(tempX, top, right, bottom);
        findVideoThumbImage();
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation instead of closing straight away.
        showExitConfirmDialog();
    }

    /**
     * Turns the outside model's local image paths into picture resources. A null list leaves the
     * grid with only the "Add" cell appended later in initView.
     */
    private void initWalkImage() {
        List<String> stringList = mTimeLineOutSideModel.getLocalImageURI();
        Resource resource = null;
        if (stringList != null) {
            for (String path : stringList) {
                resource = new Resource();
                resource.setType("Picture");
                resource.setURI(path);
                resource.setDuration(0);
                MediaModel model = BitmapUtil.getImageInfo(resource.getURI());

                resource.setHeight(model.getHeight());
                resource.setWidth(model.getWidth());

                addS3Information(resource);
                resource.addToUploadList(uploadList);
                mDataList.add(resource);
            }
            // Runs before initAddButton, so the list holds only pictures here; updateResourceIds
            // writes their ids into the cache.
            mViewModel.setResources(mDataList);
            mAdapter.notifyDataSetChanged();
            updateTitleButton();
            updateResourceIds();
        }
    }

    /**
     * Builds remote picture resources from the outside model's '|'-separated image names and
     * resource ids, joined by position and capped at nine. For example, images "a.jpg|b.jpg" with
     * ids "11|12" and prefix P give {11 → P+a.jpg, 12 → P+b.jpg}. If the two counts differ, the
     * map stays empty and no pictures are added.
     */
    public void initClockImage() {

        // LinkedHashMap keeps the server order for the grid; a repeated id keeps its first
        // position but takes the last URL.
        Map<String, String> maps = new LinkedHashMap<>();

        if (mTimeLineOutSideModel.getImages() != null) {

            String[] urlList = mTimeLineOutSideModel.getImages().split("\\|");

            if (mTimeLineOutSideModel.getResourceIds() != null) {

                String[] resIds = mTimeLineOutSideModel.getResourceIds().split("\\|");

                if (urlList != null && resIds != null && urlList.length == resIds.length) {

                    int count = urlList.length < 9 ? urlList.length : 9;

                    for (int i = 0; i < count; i++) {

                        maps.put(resIds[i], mTimeLineOutSideModel.getImgUrl() + urlList[i]);
                    }
                }
                for (Map.Entry<String, String> map : maps.entrySet()) {
                    Resource resource = new Resource();
                    resource.setId(map.getKey());
                    resource.setType("Picture");
                    resource.setURI(maps.get(map.getKey()));
                    resource.setDuration(0);
                    MediaModel model = BitmapUtil.getImageInfo(resource.getURI());

                    resource.setHeight(model.getHeight());
                    resource.setWidth(model.getWidth());

                    addS3Information(resource);
                    resource.addToUploadList(uploadList);

                    // Unlike the other loading paths, these resources keep their existing server
                    // ids and are saved to the database right away.
                    resource.save();

                    mDataList.add(resource);
                }

                mViewModel.setResources(mDataList);
                mAdapter.notifyDataSetChanged();
                updateTitleButton();

                updateResourceIds();
            }
        }
    }


    /**
     * Starts a fresh cache record: init status, local origin, activityId, price 0, the last shared
     * coordinates from preferences, and a creation time written as "/Date(millis)/". With no
     * profile, customer, name and avatar stay unset; with a profile, a null name or avatar becomes
     * an empty string.
     */
    public void initArticleRequestCacheDB() {
        mArticleRequestCache = new ArticleRequestCache();
        mArticleRequestCache.setStatus("article_upload_cache_init");
        mArticleRequestCache.setComefrom("local");
        mArticleRequestCache.setActivityId(activityId);
        mArticleRequestCache.setPrice(0);
        mArticleRequestCache.setLatitude(PreferenceUtil2.getString2("share_latitude"));
        mArticleRequestCache.setLongitude(PreferenceUtil2.getString2("share_longitude"));

        mArticleRequestCache.setCreatedDate("/Date(" + (System.currentTimeMillis()) + ")/");
        ProfileBean profileBean = MainApplication.getInstance().getProfile2();
        if (profileBean != null) {
            mArticleRequestCache.setCustomerId(profileBean.getCustomerId());
            mArticleRequestCache.setDisplayName(profileBean.getNickName() == null ? "" : profileBean.getNickName());
            mArticleRequestCache.setAvatarUrl(profileBean.getAvatarUrl() != null ? profileBean.getAvatarUrl() : "");
        }
    }


    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(TimeLinePostActivity.class.getName());
        super.onResume();
        // Reports the page view under the name "Publish Page".
        collectPage("Publish Page", null);
        // Redraws the tag in case the selection changed while the screen was paused.
        mBinding.searchInput.updateTagUI();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    final Intent data) {
        // Request codes 1 and 4 carry picker results; the cap and id refresh further down run for
        // every RESULT_OK, whatever the request code.
        if (RESULT_OK == resultCode) {

            if (requestCode == 1 || requestCode == 4) {


                // Media kind comes from the picker's result, not from selectType; 2 means video.
                int type = data.getIntExtra("SELECT_TYPE", 1);
                // Selections are read from the picker's shared SelectedItems singleton and cleared
                // afterwards, so the next pick starts empty.
                List<PhotoEntity> items = SelectedItems.getInstance().getItems();
                if (items != null && items.size() > 0) {
                    for (PhotoEntity item : items) {
                        Resource resource = new Resource();
                        if (type == 2) {
                            resource.setType("Video");
                            resource.setOriginalURL(item.getOriginalPath());
                            resource.setURI(item.getPath());
                            // The cover goes to the image directory under the video path's base
                            // name with ".jpg", the same name findVideoThumbImage writes.
                            resource.setCoverUrl(StorageUtil.imageDir + "/" + StorageUtil.stripExtension(item.getPath()) + ".jpg");
                            resource.setDuration(item.getDuration());

                            MediaModel model = AppHelper.getVideoInfo(resource.getURI());

                            resource.setWidth(model.getWidth());
                            resource.setHeight(model.getHeight());
                            resource.setSize(item.getSize());

                            addS3Information(resource);

                            // Kept so that later cover choices rewrite this resource's thumbnail.
                            mVideoResource = resource;

                            // Starts async frame extraction, which fills the cover strip.
                            showVideoCovers(resource);

                        } else {
                            //同一会话要切换视频和图片，此处图片要设空才能重新选
                            mCoversList.clear();
                            // Picking pictures hides the cover strip that a video would have
                            // shown.
                            mBinding.priceLayout.setVisibility(View.GONE);
                            resource.setType("Picture");
                            resource.setURI(item.getPath());
                            resource.setDuration(item.getDuration());
                            MediaModel model = BitmapUtil.getImageInfo(resource.getURI());

                            resource.setHeight(model.getHeight());
                            resource.setWidth(model.getWidth());

                            addS3Information(resource);

                        }
                        resource.addToUploadList(uploadList);
                        // Inserts before the last element so "Add" stays at the end, e.g. [A, Add]
                        // plus P gives [A, P, Add].
                        mDataList.add(mDataList.size() - 1, resource);

                        if (type == 2) {
                            // Starting from [Add], inserting a video gives [Video, Add], and
                            // removing index 1 leaves [Video] with no add cell.
                            mDataList.remove(1);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                    changeBtnStatus();
                }
                items.clear();
            }

            // Ten elements means nine pictures plus "Add"; dropping index 9 removes the add cell
            // so no more can be picked.
            if (mDataList.size() >= 10) {
                mDataList.remove(9);
            }

            // The presenter gets the updated list, and the cache gets the ids in grid order.
            mViewModel.setResources(mDataList);
            updateResourceIds();

        } else if (requestCode == 8641 && resultCode == 8642) {
            //选择地址
            PoisDescription poi = (PoisDescription) data.getSerializableExtra("select_poi");
            if (data == null) {
                return;
            }
            String city = data.getStringExtra("select_city");
            switch (poi.getType()) {
                case 0:
                case 2:
                    String middle;
                    // Type 0 joins city and address with a middle dot, e.g. "Shanghai·Bund"; type
                    // 2 joins them directly.
                    if (poi.getType() == 0) {
                        middle = "·";
                    } else {
                        middle = "";
                    }
                    // When the address is the city itself, it is shown only once.
                    if (city.equals(poi.getAddressName())) {
                        mBinding.txtLocation.setText(poi.getAddressName());
                        mBinding.txtLocation2.setText(poi.getAddressName());

                    } else {
                        mBinding.txtLocation.setText(city + middle + poi.getAddressName());
                        mBinding.txtLocation2.setText(city + middle + poi.getAddressName());
                    }
                    // Coordinates are re-read from the same preference keys used in
                    // initArticleRequestCacheDB, and both location rows show the highlighted icon.
                    mArticleRequestCache.setLatitude(PreferenceUtil2.getString2("share_latitude"));
                    mArticleRequestCache.setLongitude(PreferenceUtil2.getString2("share_longitude"));
                    mArticleRequestCache.setGeoLocation(poi.getAddressName());
                    mArticleRequestCache.setCurrentCity(city);
                    mBinding.txtLocation.setCompoundDrawablesWithIntrinsicBounds(
                            getResources().getDrawable(R.mipmap.icon_location_light), null, null, null);
                    mBinding.txtLocation2.setCompoundDrawablesWithIntrinsicBounds(
                            getResources().getDrawable(R.mipmap.icon_location_light), null, null, null);

                    break;
                case 1:

                    // "No address" clears the location fields in the cache and restores the plain
                    // icon.
                    mBinding.txtLocation.setText(getString(R.string.timeLine_post_no_address));
                    mBinding.txtLocation2.setText(getString(R.string.timeLine_post_no_address));
                    mArticleRequestCache.setLatitude("");
                    mArticleRequestCache.setLongitude("");
                    mArticleRequestCache.setGeoLocation("");
                    mArticleRequestCache.setCurrentCity("");
                    mBinding.txtLocation.setCompoundDrawablesWithIntrinsicBounds(
                            getResources().getDrawable(R.mipmap.icon_location), null, null, null);
                    mBinding.txtLocation2.setCompoundDrawablesWithIntrinsicBounds(
                            getResources().getDrawable(R.mipmap.icon_location), null, null, null);

                    break;
                default:
                    break;
            }
        } else if (requestCode == TimeLinePostActivitiesSelectActivity.REQUEST_CODE) {
            ActivityInfo activity = (ActivityInfo) data.getSerializableExtra("select_activity");
            // Activity chosen on the separate selection screen goes straight to the presenter.
            mViewModel.setSelectedActivity(activity);
        } else {
            // For a cancelled or other result, a grid holding only "Add" closes the screen, e.g.
            // when the user backs out of the first picker.
            if (mDataList == null || (mDataList.size() == 1 && "Add".equals(mDataList.get(0).getType()))) {
                finish();
            }
        }

        // The header publish button is refreshed after every result, whatever branch ran.
        updateTitleButton();

    }

    /**
     * The header button is disabled only when the grid holds just the "Add" cell; any other list,
     * including an empty one, enables it.
     */
    public void updateTitleButton() {
        if (mDataList.size() == 1) {
            if (mDataList.get(0).getType().equals("Add")) {
                // 0--初始化,图片、音频、小视频至少一个
                updateTitleButton(false);
            }else{
                updateTitleButton(true);
            }
        } else {
            updateTitleButton(true);
        }
    }

    /**
     * Appends the placeholder cell that the adapter shows as the add button; callers use it to
     * keep "Add" last.
     */
    public void initAddButton() {

        Resource resource = new Resource();
        resource.setType("Add");
        mDataList.add(resource);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Joins the ids of every non-"Add" item in grid order, each followed by a comma, e.g.
     * "11,12,"; a grid of only "Add" gives "".
     */
    public String getResourceIds() {
        StringBuilder sb = new StringBuilder();
        for (Resource temp : mDataList) {
            if (!temp.getType().equals("Add")) {
                sb.append(temp.getId()).append(",");
            }
        }

        return sb.toString();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the generated dispatcher for methods annotated with
        // @NeedsPermission.
        TimeLinePostActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
        if (requestCode == RC_CAMERA_PERM) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                List<String> deniedPermissions = new ArrayList<>();
                for (String permission : permissions) {
                    deniedPermissions.add(permission);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.timeline_send_close_btn:
                showExitConfirmDialog();
                break;
            case R.id.timeline_send_send_btn:

                // Sending is ignored while no media is present, except in text-only mode.
                if (selectType != 3 && mDataList.size() == 1 && mDataList.get(0).getType().equals("Add")) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                content = mBinding.searchInput.getText();

                // From home, the activity comes from the presenter's selection, if any; otherwise
                // it comes from the outside model.
                if (isFromHome) {
                    ActivityInfo activity = mViewModel.getSelectedActivity();
                    if (activity != null) {
                        mArticleRequestCache.setActivityId(activity.getId());
                        mArticleRequestCache.setActivityName(activity.getName());
                    }
                } else {
                    mArticleRequestCache.setActivityId(mTimeLineOutSideModel.getActivityId());
                    mArticleRequestCache.setActivityName(mTimeLineOutSideModel.getActivityName());
                }

                // The option toggle stores "1" in the thumbnail view's tag; that tag alone decides
                // the download flag.
                if ("1".equals(mBinding.thumbnail.getTag())) {
                    mArticleRequestCache.setUGCDownLoad(true);
                } else {
                    mArticleRequestCache.setUGCDownLoad(false);
                }

                if (!TextUtils.isEmpty(content)) {

                    // Sensitive text stops the send before anything is saved or uploaded.
                    if(SensitiveWordFilter.containsSensitiveWord(content)){
                        SensitiveDialogUtil.getInstance(this).showSensitiveDialog(getString(R.string.sensitive_prompt));
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    content = TextReplacer.convertText(content);

                    // The text becomes its own upload resource, and its id is appended to the
                    // cache's id list after the grid ids.
                    Resource resource = new Resource();
                    resource.setText(content.trim());
                    resource.setType("Text");
                    resource.addToUploadList(uploadList);
                    updateResourceIds(resource.getId());
                }

                // Saved first so the cache has a database id for each resource's aid link.
                mArticleRequestCache.save();
                mArticleRequestCache.setStatus("article_upload_cache_sending");

                // Every upload resource is reset to the init status, linked to this post and
                // saved, so the publisher finds them in the database.
                for (Resource resource : uploadList) {
                    resource.setStatus("upload_cache_init");
                    resource.setAid(mArticleRequestCache.getId());
                    resource.save();
                }
                // Upload and publish run off the main thread; the task reads uploadList, content
                // and the cache from this activity.
                MainApplication.getInstance().getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {

                        ArticlePublisher articlePublisher = new ArticlePublisher(MainApplication.getInstance(), uploadList, content, mArticleRequestCache);
                        articlePublisher.startPublish();

                    }
                });

                hideKeyboard(mBinding.searchInput);

                // From the activities screen, a flag tells it a new article was sent; otherwise
                // the main screen opens on the following-timeline action.
                if (isFromActivitys) {
                    ActivitiesActivity.sendNewArticle = true;
                    finish();
                } else {
                    mAppNavigator.openMainWithAction("com.activity.to_timeline_attention_action");
                }
                break;
            case R.id.lin_location:
            case R.id.lin_location2:
                // Both location rows delegate to the presenter.
                mViewModel.openActivityPicker();

                break;

            case R.id.lin_option:
                // Toggles the thumbnail view between the checked tag "1" and no tag, swapping its
                // icon.
                if ("1".equals(mBinding.thumbnail.getTag())) {
                    mBinding.thumbnail.setTag(null);
                    mBinding.thumbnail.setImageResource(R.mipmap.timeline_send_location_uncheck);
                } else {
                    mBinding.thumbnail.setTag("1");
                    mBinding.thumbnail.setImageResource(R.mipmap.timeline_send_location_checked);
                }
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Shows the popup if activities are loaded. Otherwise it marks the presenter as waiting, shows
     * the loading dialog, and starts a load unless one is already running.
     */
    public void showActivitiesSelectDialog(View view) {

        if (isFromHome) {
            if ((mViewModel.getActivities() != null && mViewModel.getActivities().size() > 0)) {
                showMakeGradeMarkedWindow(view);
            } else {
                mViewModel.setWaitingForActivities(true);
                mViewModel.getLoadingDialog().show();
                if (!mViewModel.isActivitiesLoading()) {
                    mViewModel.loadActivities();
                }
            }
        }
    }

    private PopupWindow mActivitiesPpupWindow;

    /**
     * Drop-down popup 200 dp tall below the tag. It can take focus and has a transparent
     * background, dims the window to 0.7 alpha while open, restores full alpha on dismiss, and
     * hides the keyboard.
     */
    private void showMakeGradeMarkedWindow(View view) {
        View mWindow = LayoutInflater.from(this).inflate(R.layout.layout_activities_select, null);
        initActivitiesList(mWindow);
        //设置PopupWindow弹窗
        mActivitiesPpupWindow = new PopupWindow(mWindow, ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(this, 200.0F));
        mActivitiesPpupWindow.setFocusable(true);//设置PopupWindow可获得焦点
        ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
        mActivitiesPpupWindow.setBackgroundDrawable(cd);
        mActivitiesPpupWindow.showAsDropDown(view, 0, 10);
        //此处为popupwindow 的背景设置透明度。
        //添加pop窗口关闭事件，恢复原来的透明度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        //0.0~1.0
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        mActivitiesPpupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });

        hideKeyboard(mBinding.searchInput);
    }

    public void initActivitiesList(View popupView) {
        RecyclerView recyclerView = (RecyclerView) popupView.findViewById(R.id.list_activities_select);
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(this,
                CustomLinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter keeps a reference to the presenter's list, so the popup shows it as it
        // stands when opened.
        ActivityAdapter activityAdapter = new ActivityAdapter(mViewModel.getActivities());
        recyclerView.setAdapter(activityAdapter);

    }

    /**
     * Publish enablement: disabled when only "Add" is present outside text mode; in text mode it
     * needs non-empty text; mode 4 is always enabled, overriding both.
     */
    public void changeBtnStatus() {

        if (selectType != 3 && mDataList.size() == 1 && mDataList.get(0).getType().equals("Add")) {
            mBinding.priceText.setEnabled(false);
        }else{
            String content = mBinding.searchInput.getText();
            if(selectType == 3 && TextUtils.isEmpty(content)){
                mBinding.priceText.setEnabled(false);
            }else{
                mBinding.priceText.setEnabled(true);
            }
        }

        if (selectType == 4) {
            mBinding.priceText.setEnabled(true);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Slide-down exit to match the slide-up entry.
        overridePendingTransition(R.anim.none, R.anim.view_bottom_out);
    }

    /**
     * Rows for the activity popup showing "#name#", with the current selection in purple; tapping
     * a row toggles the selection, updates the tag, closes the popup and redraws the rows.
     */
    class ActivityAdapter extends RecyclerView.Adapter<ActivityAdapter.MyViewHolder> {

        List<ActivityInfo> activityInfoList;

        public ActivityAdapter(List<ActivityInfo> list) {
            activityInfoList = list;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(TimeLinePostActivity.this).inflate(R.layout.item_activity, parent, false));
        }

        @Override
        public int getItemCount() {
            return activityInfoList == null ? 0 : activityInfoList.size();
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            holder.activityName.setText("#" + activityInfoList.get(position).getName() + "#");
            // Selection is compared by id, not by object, so a fresh copy of the same activity
            // still shows as selected.
            if (mViewModel.getSelectedActivity() != null && mViewModel.getSelectedActivity().getId().equals(activityInfoList.get(position).getId())) {
                holder.activityName.setTextColor(getResources().getColor(R.color.font_color_purple));
            } else {
                holder.activityName.setTextColor(getResources().getColor(R.color.tab_text_color));
            }
            holder.activityName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Tapping the selected activity clears it and restores the grey hint; tapping
                    // another selects it.
                    if (mViewModel.getSelectedActivity() != null && mViewModel.getSelectedActivity().getId().equals(activityInfoList.get(position).getId())) {
                        mViewModel.setSelectedActivity(null);
                        mBinding.searchInput.setTagTextColor(Color.GRAY);
                        mBinding.searchInput.setTagText(getString(R.string.post_activity_hint));
                        mBinding.searchInput.updateTagUI();
                    } else {
                        mViewModel.setSelectedActivity(activityInfoList.get(position));
                        mBinding.searchInput.setTagText("#" + activityInfoList.get(position).getName());
                        mBinding.searchInput.setTagTextColor(getResources().getColor(R.color.font_color_purple));
                        mBinding.searchInput.updateTagUI();
                    }

                    // Dismissing also restores the window alpha through the popup's dismiss
                    // listener.
                    mActivitiesPpupWindow.dismiss();
                    notifyDataSetChanged();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            TextView activityName;

            public MyViewHolder(View itemView) {
                super(itemView);
                activityName = (TextView) itemView.findViewById(R.id.txt_activity_name);
            }
        }
    }

    private TimeLineOutSideModel mTimeLineOutSideModel;

    private void findVideoThumbImage() {
        if (mVideoResource == null) {
            return;
        }
        // Same base-name ".jpg" scheme as the cover path set when the video was picked.
        String fileName = StorageUtil.stripExtension(mVideoResource.getURI()) + ".jpg";
        createCoverImage(fileName, mVideoResource);
    }

    /**
     * Saves the adapter's current cover bitmap under fileName and stores the returned path as the
     * resource's cover URL; it does nothing while no video is held.
     */
    public void createCoverImage(String fileName, Resource resource) {
        if (mVideoResource == null) {
            return;
        }
        String path = BitmapUtil.saveBitmap(mAdapter.getVideoCover(), fileName);
        resource.setCoverUrl(path);
    }

    /**
     * Fills the upload fields from the local file: SHA-256, byte length, MIME type and an object
     * key of "<millis>.<extension>". A missing file or a hashing failure returns with no fields
     * set; any other exception is printed and ignored.
     */
    public void addS3Information(Resource resource) {
        try {
            File file = new File(resource.getURI());
            if (!file.exists()) {
                return;
            }

            String sha256 = "";

            try {
                sha256 = FileHasher.sha256(file.getAbsolutePath());
            } catch (Exception e) {
                return;
            }

            resource.setContentHash(sha256);
            resource.setContentLength(file.length() + "");
            resource.setContentType(MimeTypeResolver.getMimeType(file));
            resource.setObjectKey(System.currentTimeMillis() + "." + StorageUtil.getFileExtension(file.getName()));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Deletes the resource's database row, refreshes the cache ids from mDataList as it stands at
     * call time, and drops the resource from uploadList.
     */
    public void deleteResource(String resId) {
        DbManager.getInstance().deleteWhere(Resource.class, new SQLCondition[]{Resource_Table.Id.eq(resId)});
        LogUtil.logWarn(MainApplication.appName, "deleteResource    ==============  " + mArticleRequestCache);
        mArticleRequestCache.setResIds(getResourceIds());
        removeResourceUploadCacheFromUploadListById(resId);

        int size = mDataList.size();

        // Restores the "Add" cell when the grid is empty, or when it holds 2 to 8 items and the
        // last is not "Add", e.g. [P1, P2] becomes [P1, P2, Add].
        if (size == 0) {
            initAddButton();
        } else if (size > 1 && size < 9) {
            if (!mDataList.get(mDataList.size() - 1).getType().equals("Add")) {
                initAddButton();
            }
        }

        // A visible cover strip means a video was shown; deleting clears the frames and hides both
        // cover rows.
        if (mBinding.priceLayout.getVisibility() != View.GONE) {
            mCoversList.clear();
            mCoverAdapter.notifyDataSetChanged();
            mBinding.priceLayout.setVisibility(View.GONE);
            mBinding.tagLayout.setVisibility(View.GONE);
        }

        // 重置按钮状态
        changeBtnStatus();
    }

    /**
     * Removes only the first match, then stops, so the loop never continues after changing the
     * list.
     */
    public void removeResourceUploadCacheFromUploadListById(String resId) {

        for (Resource res : uploadList) {

            if (res.getId().equals(resId)) {
                uploadList.remove(res);
                break;
            }
        }
    }

    public void updateResourceIds() {
        LogUtil.logWarn(MainApplication.appName, "updateResourceIds    ==============  " + getResourceIds());

        mArticleRequestCache.setResIds(getResourceIds());
    }

    /**
     * Appends one extra id not in the grid, e.g. "11,12," plus "13" gives "11,12,13,"; used for
     * the Text resource on send.
     */
    public void updateResourceIds(String resIds) {
        LogUtil.logWarn(MainApplication.appName, "updateResourceIds    ==============  " + getResourceIds());

        mArticleRequestCache.setResIds(getResourceIds() + resIds + ",");

    }

    /**
     * Replaces the picture at the presenter's index with the edited image at the same position,
     * dropping the old row and upload entry first.
     */
    public void editImageFinish(PhotoEntity item) {
        final Resource resource = new Resource();
        deleteResource(mDataList.get(mViewModel.index).getId());
        mDataList.remove(mViewModel.index);
        resource.setType("Picture");
        resource.setURI(item.getPath());
        MediaModel model = BitmapUtil.getImageInfo(item.getPath());
        resource.setHeight(model.getHeight());
        resource.setWidth(model.getWidth());
        addS3Information(resource);
        resource.addToUploadList(uploadList);
        mDataList.add(mViewModel.index, resource);
        mAdapter.notifyDataSetChanged();
        updateResourceIds();
    }

    @NeedsPermission(Manifest.permission.RECORD_AUDIO)
    public void showAudioRecorder() {

    }

    /**
     * Opens the picker for the remaining slots of nine, e.g. 3 existing items allow 6 more.
     */
    public void showPhotoSelect(int size) {
        mAppNavigator.openImageSelectorForCount(9 - size);
    }

    public int getSelectType() {
        return selectType;
    }

    /**
     * Clears old frames, shows the cover rows and extracts frames from the original file when
     * available, otherwise from the picked path; frames arrive one at a time through the callback.
     */
    private void showVideoCovers(Resource resource) {
        mCoversList.clear();
        mBinding.tagLayout.setVisibility(View.VISIBLE);
        mBinding.priceLayout.setVisibility(View.VISIBLE);
        String video = TextUtils.isEmpty(resource.getOriginalURL()) ? resource.getURI() : resource.getOriginalURL();
        VideoCoverExtractor.newInstance().loadCover(video, new VideoCoverExtractor.CoverCallback() {
            @Override
            public void onGetCover(Bitmap bitmap) {
                CoverItem item = new CoverItem();
                item.setBitmap(bitmap);
                mCoversList.add(item);
                // Only the first frame becomes the default cover: it is marked selected,
                // previewed, written as the thumbnail, and the selector frame is sized.
                if (mCoversList.size() == 1) {
                    item.setSelected(true);
                    mAdapter.setVideoCover(null);
                    mBinding.coverImage.setImageBitmap(null);
                    mBinding.coverImage.setImageBitmap(bitmap);
                    mAdapter.setVideoCover(item.getBitmap());
                    findVideoThumbImage();
                    initCoverSelectView();
                }
                mCoverAdapter.notifyDataSetChanged();
            }
        });

        // Tapping a cover selects it, previews it, snaps the frame to that cell and rewrites the
        // thumbnail.
        mCoverAdapter.setOnCoverClickListener(new VideoCoverAdapter.CoverClickCallback() {
            @Override
            public void onCoverClick(int position, CoverItem item) {
                item.setSelected(true);
                mAdapter.setVideoCover(item.getBitmap());
                mBinding.coverImage.setImageBitmap(item.getBitmap());
                fixSelectCoverX(position);
                findVideoThumbImage();
            }
        });
    }

    /**
     * Index of the first video in the grid, or −1 if there is none.
     */
    public int findVideo() {

        for (Resource resource : mDataList) {

            if (resource.getType().equals("Video")) {
                return mDataList.indexOf(resource);
            }
        }
        return -1;
    }

    @Override
    public void onFinishDrag() {
        // Redraws the grid after a drag has reordered items.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * infoLayout is shown while favoriteLayout's top is below the threshold and hidden otherwise;
     * visibility is only set when it would change.
     */
    private void setLinLocationShow() {
        if (linLocationTop > lin2LocationTop) {
            if (mBinding.infoLayout.getVisibility() != View.VISIBLE)
                mBinding.infoLayout.setVisibility(View.VISIBLE);
        } else {
            if (mBinding.infoLayout.getVisibility() != View.GONE)
                mBinding.infoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Confirmation dialog: cancel just closes it; quit either finishes or opens the main screen on
     * the timeline action, depending on isFromActivitys.
     */
    private void showExitConfirmDialog() {
        CommonDialog.AlertDialogBuilder builder = new CommonDialog.AlertDialogBuilder(TimeLinePostActivity.this);
        builder.setMessage(R.string.exit_compose_confirm_message);
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        builder.setPositiveButton(R.string.quit, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (isFromActivitys) {
                    finish();
                } else {
                    mViewModel.accountStore.openMainWithAction("com.activity.to_timeline_action");
                }
            }
        });
        builder.create().show();
    }

    /**
     * Enabled passes this activity as the header button's click listener; disabled passes null
     * with the disabled colour, so taps do nothing.
     */
    public void updateTitleButton(boolean enable) {
        if (enable) {
            setRightButton1(null,getResources().getString(R.string.publish),R.color.action_bar_title_enable_color,this);
        }else {
            setRightButton1(null,getResources().getString(R.string.publish),R.color.action_bar_title_disable_color,null);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press for monitoring, then keeps default handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, TimeLinePostActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(TimeLinePostActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        // Reports the start to the monitoring state tracker before normal start handling.
        NBSApplicationStateMonitor.getInstance().activityStarted(TimeLinePostActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // Reports the stop to the monitoring state tracker before normal stop handling.
        NBSApplicationStateMonitor.getInstance().activityStopped(TimeLinePostActivity.class.getName());
        super.onStop();
    }
}
