/*
 * Shows one sport video of a category and drives its player, its download and its detail panels.
 * onCreate binds the layout, hands the binding to a SportVideoDetailPresenter and asks it to load
 * the current category and all categories. The public init and fill methods then take the loaded
 * data and rebuild the views, with mSportVideo and mVideoCategory as the shared current selection.
 * A download is started through MultiThreadLoadUtils with a LoadingListener. That listener writes
 * its progress into a SportVideoCache database row and broadcasts "SPORT_VIDEO_DOWNLOAD", which
 * DownloadBroadCast receives to update the controller. On a mobile connection, playback and
 * downloads first ask for confirmation unless clickVideoPlay is set. A non-null
 * mCurrentPlaySprotVideo marks a started playback and makes leaving the screen ask first.
 */
package com.torderio.cn.productzone.ui.activity.sportvideov2;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.AcSportvideoDetailv2Binding;
import com.torderio.cn.productzone.api.TrackReporter;
import com.torderio.cn.productzone.share.ShareDialogs;
import com.torderio.cn.productzone.sportvideo.home.SportVideoDetailPresenter;
import com.torderio.cn.productzone.navigation.ToastHelper;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.model.sportvideo.SportVideo;
import com.torderio.cn.productzone.model.sportvideo.SportVideoCache;
import com.torderio.cn.productzone.model.sportvideo.SportVideoCache_Table;
import com.torderio.cn.productzone.model.sportvideo.SportVideoCategory;
import com.torderio.cn.productzone.ui.adapter.sprotvideov2.SportVideoExpandableListAdapterV2;
import com.torderio.cn.productzone.ui.adapter.sprotvideov2.SportVideosHScrollerAdapterV2;
import com.torderio.cn.productzone.ui.dialog.SportVideoBackDialog;
import com.torderio.cn.productzone.ui.dialog.SportVideoFirstPlayDialog;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.ui.util.ScreenUtils;
import com.torderio.cn.productzone.ui.widget.AvatarView;
import com.torderio.cn.productzone.ui.widget.CustomLinearLayoutManager;
import com.torderio.cn.productzone.ui.widget.HRecyclerView;
import com.torderio.cn.productzone.ui.widget.statusbar.StatusBarCompat;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.util.PreferenceUtil2;
import com.torderio.cn.productzone.util.StringUtils2;
import com.torderio.cn.productzone.util.DensityUtil;
import com.torderio.videolive.utils.MultiThreadDownload;
import com.torderio.videolive.utils.MultiThreadLoadUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.teltator.pulltorefresh.PtrClassicFrameLayout;
import com.teltator.videoplayer.MKVideoController;
import com.teltator.videoplayer.MKVideoView;
import com.teltator.videoplayer.OrientationDetector;
import com.torderio.cn.productzone.ui.dialog.CommonDialog.AlertDialogBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Besides being the screen, the class is the video view's callback (set in initVideoPlayerView).
 * Through onScaleChange, onStart and onPause it receives fullscreen changes, playback start and
 * pauses from the player.
 */
@NBSInstrumented
public class SportVideoDetailActivityV2 extends BaseActivity implements MKVideoView.VideoViewCallback {
    /**
     * Preference key for the id of the last shown video, stored per contact id. initCategoryVideos
     * falls back to it when the intent carries no video id.
     */
    public static final String SPORTVIDEO_CURRENT_PLAY_ID_KEY = "current_play_id";
    /**
     * Preference key, stored per contact id. When its value is "played", the first-play mask
     * (bodyLayout) is hidden instead of wired to the first-play dialog.
     */
    public static final String SPORTVIDEO_FIRST_TIME_KEY = "first_time_play";
    public NBSTraceUnit _nbs_trace;


    /**
     * Created in onCreate before any download can start, because LoadingListener.done and
     * loadVideo show toasts through it.
     */
    ToastHelper mToastPresenter;
    /**
     * Created only on the first initCategoryVideos call and kept afterwards. smoothMoveToPosition
     * and RecyclerViewListener read visible positions from it, so they need initCategoryVideos to
     * have run.
     */
    CustomLinearLayoutManager customLinearLayoutManager;

    /**
     * Replaced on every initCategoryVideos call. onStart and fillVideoPlayerView notify it only
     * when it is non-null.
     */
    SportVideosHScrollerAdapterV2 videosAdapter;
    /**
     * Read once in onCreate. The portrait player height is derived from the width, and fullscreen
     * swaps width and height.
     */
    private int screenWidth = 0;
    int screenHeight = 0;

    /**
     * Both are set by initAllVideo. Until then the adapter is null, which is why clickListener and
     * fillVideoPlayerView check it before notifying.
     */
    ExpandableListView listView;
    SportVideoExpandableListAdapterV2 sportVideoExpandableListAdapter;

    /**
     * Video whose details fill the screen, set by initCategoryVideos and fillVideoPlayerView. Most
     * click handlers return early while it is null.
     */
    public SportVideo mSportVideo;
    /**
     * Set in onStart when playback begins and cleared on completion and when another video is
     * shown. showBackTips asks for confirmation only while it is non-null.
     */
    public SportVideo mCurrentPlaySprotVideo;
    NetWorkStateReceiver netWorkStateReceiver;
    private AcSportvideoDetailv2Binding mBinding;
    private SportVideoDetailPresenter mViewModel;
    /**
     * Portrait player height computed in setVideoAreaSize. onScaleChange restores it when leaving
     * fullscreen, so it stays 0 until that posted runnable has run.
     */
    private int cachedHeight;
    /**
     * URLs of downloads started from this screen, without duplicates. Entries are removed when a
     * download finishes, and in portrait configuration changes when no thread is loading them.
     */
    List<String> videoPath = new ArrayList<>();
    /**
     * Set by any tap on the favorite button. finish then returns it in the result so the caller
     * can refresh.
     */
    boolean isLikeChange = false;
    /**
     * Category requested when the intent carries no extras. The "category_id" extra replaces it
     * (with "" when that key is missing), and so do child clicks on another category in
     * initAllVideo.
     */
    private String mCategoryId = "12313-asdasd-1231";
    /**
     * Mirrors the last onScaleChange value. The back key and prevButton use it to leave fullscreen
     * instead of finishing.
     */
    private boolean isFullscreen;
    /**
     * Added to the fullscreen width and used as right padding in onScaleChange.
     */
    int navBarHeight = 0;
    /**
     * Player position recorded in the onPause callback and carried across recreation through
     * onSaveInstanceState and onRestoreInstanceState.
     */
    private int mSeekPosition;
    private OrientationDetector mOrientationDetector;
    /**
     * Registered for "SPORT_VIDEO_DOWNLOAD" in onCreate and unregistered in onDestroy.
     */
    private DownloadBroadCast mDownloadBroadCast = new DownloadBroadCast();
    /**
     * The "sport_video_id" extra. When non-empty it decides the selected video in
     * initCategoryVideos ahead of the stored preference.
     */
    private String mDownloadVideoId;
    public boolean clickPlay = true;  // whether the download button may start a download
    /**
     * When true, the mobile-connection prompts before playback are skipped and playback starts
     * directly.
     */
    public boolean clickVideoPlay = false;
    /**
     * Category shown in the strip, set by initCategoryVideos. sendTraceView, saveSportVideoCache
     * and the check-in button read its id and name, so they need it set.
     */
    private SportVideoCategory mVideoCategory;

    /**
     * Download reveiver
     */
    class DownloadBroadCast extends BroadcastReceiver {

        /**
         * Reacts only to a status-1 cache row for the video currently shown. It drops that URL
         * from videoPath and sets controller state 2, the state LoadingListener.done also sets.
         * Progress broadcasts (status 3), other statuses and other videos are ignored.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // Same extra key that LoadingListener puts on its broadcasts.
                SportVideoCache sportVideoCache = (SportVideoCache) intent.getSerializableExtra("sport_video_share_bean");
                if (sportVideoCache != null && mSportVideo != null && sportVideoCache.getId().equals(mSportVideo.getId()) && sportVideoCache.getStatus() == 1) {
                    //判断若下载成功或者完成后，删除缓存列表的内容
                    if (videoPath != null && videoPath.contains(sportVideoCache.getUrl())) {
                        videoPath.remove(sportVideoCache.getUrl());
                    }
                    //修改UI
                    mBinding.controller.setDownloadState(2);
                }
            }
        }
    }

    /**
     * One listener per started download, bound to the status-3 row saved in loadVideo. Each
     * callback updates the controller and writes the row: loading sets status 3, done sets 1 or 3,
     * and error sets 4 or 2 depending on the code.
     */
    class LoadingListener implements MultiThreadDownload.DownloadListener {

        /**
         * The row this listener updates. Every write checks exists(), so a row deleted meanwhile
         * (for example by initDownloadStatusNew) is no longer written.
         */
        private SportVideoCache sportVideoCache;
        /**
         * Time of the last progress broadcast, starting at 0 so the first progress call always
         * broadcasts.
         */
        private long sendTime = 0;

        LoadingListener(SportVideoCache sportVideoCache) {
            this.sportVideoCache = sportVideoCache;
        }

        /**
         * Marks the controller as downloading (state 1) as soon as the download begins.
         */
        @Override
        public void beginLoad(long currentLoad, long sumLoad) {
            mBinding.controller.setDownloadState(1);
        }

        /**
         * The UI part is posted to the controller view, so it runs on the main thread. The row
         * update and broadcast run in the calling thread.
         */
        @Override
        public void done(final String id, long currentLoad, long sumLoad) {
            if (mBinding != null && mBinding.controller != null) {
                mBinding.controller.post(new Runnable() {
                    @Override
                    public void run() {
                        videoPath.remove(id);
                        mBinding.controller.setDownloadState(2);
                        mToastPresenter.showToast(R.string.video_save_folder_tips);
                    }
                });
            }
            //添加下载记录
            if (sportVideoCache != null && sportVideoCache.exists()) {
                // The row is marked complete only when every byte arrived. For example, 500 of 500
                // gives status 1, while 480 of 500 leaves status 3, and DownloadBroadCast ignores
                // that case.
                sportVideoCache.setStatus(currentLoad == sumLoad ? 1 : 3);
                sportVideoCache.setCompleteTime(System.currentTimeMillis());
                sportVideoCache.update();
                // The same broadcast reaches this screen's DownloadBroadCast and any other
                // receiver registered for the action.
                Intent intent = new Intent("SPORT_VIDEO_DOWNLOAD");
                intent.putExtra("sport_video_share_bean", sportVideoCache);
                sendBroadcast(intent);
            }
        }

        /**
         * Called repeatedly with progress. Each call writes the byte count into the row;
         * broadcasts are limited to one per second.
         */
        @Override
        public void loading(long currentLoad, long sumLoad) {
            LogUtil.debug("download", "currentLoad" + currentLoad);
            // Rows already at status 2 are not touched, so progress that arrives after an error
            // does not turn the row back to 3.
            if (sportVideoCache != null && sportVideoCache.exists() && sportVideoCache.getStatus() != 2) {
                sportVideoCache.setDownload(currentLoad);
                sportVideoCache.setStatus(3);
                sportVideoCache.update();
                // With broadcasts at t=0, then calls at 400 ms and 1200 ms, only the 1200 ms call
                // broadcasts, because 400 is not more than 1000.
                if (System.currentTimeMillis() - sendTime > 1000) {
                    sendTime = System.currentTimeMillis();
                    //send broadcast
                    Intent intent = new Intent("SPORT_VIDEO_DOWNLOAD");
                    intent.putExtra("sport_video_share_bean", sportVideoCache);
                    sendBroadcast(intent);
                }
            }

        }

        /**
         * Sets controller state 3 immediately, without posting, then maps the error code onto the
         * row status.
         */
        @Override
        public void error(long errorCode) {
            mBinding.controller.setDownloadState(3);

            //添加下载记录
            if (sportVideoCache != null && sportVideoCache.exists()) {
                // -1000 stores status 4, and -2000 or 1001 store status 2. Any other code leaves
                // the status as it was, but the row is still broadcast.
                if (errorCode == -1000) {
                    sportVideoCache.setStatus(4);
                    sportVideoCache.update();
                } else if (errorCode == -2000) {
                    sportVideoCache.setStatus(2);
                    sportVideoCache.update();
                } else if (errorCode == 1001) {
                    sportVideoCache.setStatus(2);
                    sportVideoCache.update();
                }
                //perform a broadcast
                Intent intent = new Intent("SPORT_VIDEO_DOWNLOAD");
                intent.putExtra("sport_video_share_bean", sportVideoCache);
                sendBroadcast(intent);
            }
        }
    }

    /**
     * 下载管理
     */
    private void initDownloadStatusNew() {
        // Reconciles the stored row with the files on disk and the live download thread to choose
        // the controller state and clickPlay. It reads mSportVideo and its video resource, so it
        // needs both non-null.
        SportVideoCache sportVideoCache = DbManager.getInstance().querySingle2(SportVideoCache.class, SportVideoCache_Table.id.eq(mSportVideo.getId()));
        if (sportVideoCache != null) {
            // The temporary and final file paths are both derived from the save directory and the
            // video URI; the final path also uses the video name.
            File tempFile = MultiThreadDownload.getTmpFile(MultiThreadLoadUtils.getSaveFile(), mSportVideo.getVideoResource().getUri());
            File outFile = MultiThreadDownload.getSaveFile(MultiThreadLoadUtils.getSaveFile(), mSportVideo.getVideoResource().getUri(), mSportVideo.getName());
            MultiThreadDownload threadTmep = MultiThreadLoadUtils.getThread(mSportVideo.getVideoResource().getUri());
            int status = sportVideoCache.getStatus();
            // Status 1 keeps state 2 only while the final file exists. Otherwise the row is
            // deleted and downloading is allowed again.
            if (status == 1) {
                if (outFile != null && outFile.exists()) {
                    mBinding.controller.setDownloadState(2);
                    clickPlay = false;
                } else {
                    sportVideoCache.delete();
                    clickPlay = true;
                    mBinding.controller.setDownloadState(0);
                }
            } else if (status == 3) {  //下载中
                // Status 3 with a temp file shows state 1 while a thread is still loading this
                // URI, else state 3. Without a temp file the row is deleted.
                if (tempFile != null && tempFile.exists()) {
                    if (threadTmep != null && threadTmep.isLoading()) {
                        mBinding.controller.setDownloadState(1);
                        clickPlay = false;
                    } else {
                        mBinding.controller.setDownloadState(3);
                        clickPlay = false;
                    }
                } else {
                    sportVideoCache.delete();
                    clickPlay = true;
                    mBinding.controller.setDownloadState(0);
                }
            } else if (status == 2 || status == 4) { //下载失败或中断，判断是否存在缓存文件
                // Status 2 or 4 with a temp file shows state 3 and blocks a new download. Without
                // one the row is deleted and state resets to 0. Any other status value leaves the
                // state and clickPlay unchanged.
                if (tempFile != null && tempFile.exists()) {
                    clickPlay = false;
                    mBinding.controller.setDownloadState(3);
                } else {
                    sportVideoCache.delete();
                    mBinding.controller.setDownloadState(0);
                    clickPlay = true;
                }
            }
        } else {
            // With no row, the button is reset to state 0 and a download may be started.
            mBinding.controller.setDownloadState(0);
            clickPlay = true;
        }
    }


    /**
     * Registered once by initNetWorkListener for connectivity changes.
     */
    public class NetWorkStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mWifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mGPRS = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // Only the case where both network infos are non-null, Wi-Fi is down and mobile is up
            // does anything. In that case a playing video is paused and showWifChange offers to
            // resume. Every other combination, including a null info, is ignored.
            if (mWifi != null && mGPRS != null && mWifi.isConnected() && mGPRS.isConnected()) {
            } else if (mWifi != null && mGPRS != null && mWifi.isConnected() && !mGPRS.isConnected()) {
            } else if (mWifi != null && mGPRS != null && !mWifi.isConnected() && mGPRS.isConnected()) {
                //gprs
                if (mBinding.videoView.isPlaying()) {
                    mBinding.videoView.pause();
                    showWifChange(R.string.sport_video_wifichange_tips);
                }
            }
        }
    }

    /**
     * Shared by several views (imgCollection, avatarImage, the strip container, titleText). It
     * acts only for the four ids in the switch; any other id reaches default and does nothing.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            switch (v.getId()) {
                case R.id.rel_show_video_all:
                    mBinding.headerLayout.container.setVisibility(View.VISIBLE);
                    if (sportVideoExpandableListAdapter != null) {
                        sportVideoExpandableListAdapter.notifyDataSetChanged();
                    }
                    break;
                case R.id.btn_invite_share_btn:
                    ShareDialogs.showSportVideoShareDialog(SportVideoDetailActivityV2.this, mSportVideo, mViewModel.invitationCode);
                    break;
                case R.id.img_video_introduce:
                    mBinding.footerLayout.linearLayout.setVisibility(View.VISIBLE);
                    break;
                case R.id.tv_video_desc_more:
                    // Toggles the description between full length with the extra paragraphs shown,
                    // and three lines with them hidden. The three lines match the collapsed state
                    // set by fillFirshPage.
                    if (!isDesShowing) {
                        isDesShowing = true;
                        mBinding.pointsText.setMaxLines(Integer.MAX_VALUE);
                        mBinding.bottomLayout.setVisibility(View.VISIBLE);
                        mBinding.imgCollection.setImageResource(R.mipmap.icon_up);
                    } else {
                        isDesShowing = false;
                        mBinding.pointsText.setMaxLines(3);
                        mBinding.bottomLayout.setVisibility(View.GONE);
                        mBinding.imgCollection.setImageResource(R.mipmap.icon_pulldown_faq);
                    }
                    break;
                default:
                    break;
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Formats seconds as HH:MM:SS with zero padding, and the hour part is always present. For
     * example, 3725 gives hour 1, min 2, s 5, so "01:02:05"; 59 gives "00:00:59"; 36000 gives
     * "10:00:00".
     */
    public String getTimeStr(int timeSum) {
        long hour = timeSum / (60 * 60);
        long min = (timeSum % (60 * 60)) / 60;
        long s = timeSum % 60;

        String timeStr = "";
        if (hour > 0) {
            if (hour < 10) {
                timeStr = "0" + hour + ":";
            } else {
                timeStr = hour + ":";
            }
        } else if (hour == 0) {
            timeStr = "00:";
        }

        if (min < 10) {
            timeStr += "0" + min;
        } else {
            timeStr += min;
        }

        if (s < 10) {
            timeStr += ":0" + s;
        } else {
            timeStr += ":" + s;
        }
        return timeStr;
    }


    /**
     * Sizes the player and sets its source. Both steps are posted to the content layout, so they
     * run after the current UI work. They read mSportVideo, so it must be set first.
     */
    private void setVideoAreaSize() {
        mBinding.contentLayout.post(new Runnable() {
            @Override
            public void run() {
                // The height keeps a 375:204 shape using integer division. For example, a width of
                // 1080 gives 1080*204/375 = 587.
                cachedHeight = screenWidth * 204 / 375;
                ViewGroup.LayoutParams videoLayoutParams = mBinding.contentLayout.getLayoutParams();
                videoLayoutParams.width = screenWidth;
                videoLayoutParams.height = cachedHeight;
                mBinding.contentLayout.setLayoutParams(videoLayoutParams);

                ViewGroup.LayoutParams params = mBinding.pauseLayout.getLayoutParams();
                params.width = screenWidth;
                params.height = cachedHeight;

                mBinding.pauseLayout.setLayoutParams(params);
                mBinding.pauseLayout.requestLayout();


                String url = mSportVideo.getVideoResource().getUri();
                //获得本地的路径
                File file = MultiThreadDownload.getSaveFile(MultiThreadLoadUtils.getSaveFile(), url, mSportVideo.getName());
                String path;
                // A finished download plays from its local file; otherwise the remote URL is
                // streamed.
                if (file != null && file.exists()) { //use 本地
                    path = file.getAbsolutePath();
                } else {
                    path = url;
                }

                mBinding.videoView.setVideoPath(path);
                mBinding.videoView.requestFocus();
            }
        });
    }

    /**
     * Converts seconds to whole minutes, rounding any remainder up. For example, 125 gives 2
     * minutes plus 5 seconds, so 3; 120 gives 2; 0 gives 0.
     */
    public int getTime(int sec) {
        int moreTime = sec % 60;
        sec = sec / 60;
        if (moreTime > 0) {
            return sec + 1;
        } else
            return sec;
    }


    /**
     * The binding is created before the presenter, the orientation detector and the player setup,
     * because each of them reads views from it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(SportVideoDetailActivityV2.class.getName());
        super.onCreate(savedInstanceState);

        //获取分类id
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // When extras exist but lack "category_id", an empty string replaces the default
            // category id.
            mCategoryId = bundle.getString("category_id", "");
            mDownloadVideoId = bundle.getString("sport_video_id", "");
        }

        // The presenter gets the binding and is exposed to the layout as its video info, so both
        // sides share the same views.
        mBinding = DataBindingUtil.setContentView(this, R.layout.ac_sportvideo_detailv2);
        mViewModel = new SportVideoDetailPresenter(this);
        mBinding.setVideoInfo(mViewModel);
        mViewModel.setBinding(mBinding);
        mToastPresenter = new ToastHelper(this);

        screenWidth = ScreenUtils.getScreenWidth(this);
        screenHeight = ScreenUtils.getScreenHeight(this);
        navBarHeight = ScreenUtils.getNavigationBarHeight(this);

        // Attaches the detector to the video view, so it must follow the setContentView call
        // above.
        initOrientationDetector();
        mViewModel.loadCategoryDetails(mCategoryId);
        mViewModel.loadAllVideos();
        initVideoPlayerView();
        IntentFilter filter = new IntentFilter();
        filter.addAction("SPORT_VIDEO_DOWNLOAD");
        // The download receiver is registered here, and onDestroy unregisters it.
        registerReceiver(mDownloadBroadCast, filter);
        initNetWorkListener();
        getIntent().getIntExtra("sport_video_category_type_id", 0);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Chooses the video to show inside the loaded category, requests its details and builds the
     * horizontal strip. mVideoCategory is set even when the list is empty, and in that case only
     * the no-data toast follows.
     */
    public void initCategoryVideos(final SportVideoCategory category) {
        List<SportVideo> items = category.getVideos();
        mVideoCategory = category;
        if (items == null || items.size() == 0) {
            showNoDataTips();
        } else {
            String cacheCurrentPlayId = PreferenceUtil2.getString(SportVideoDetailActivityV2.SPORTVIDEO_CURRENT_PLAY_ID_KEY, MainApplication.getInstance().getProfile2().getContactId());
            String curPlayId = getIntent().getStringExtra("sport_video_id");
            // A non-empty "sport_video_id" extra wins over the id stored in preferences.
            curPlayId = !TextUtils.isEmpty(curPlayId) ? curPlayId : cacheCurrentPlayId;

            int selectedPosition = 0;
            int size = items.size();
            // If mDownloadVideoId is non-empty, it is matched. Otherwise the chosen id is matched,
            // and the preference only matters when the extra is missing or empty. The last match
            // wins, and no match selects index 0.
            for (int i = 0; i < size; i++) {
                SportVideo video = items.get(i);
                if (StringUtils2.isNotEmpty(mDownloadVideoId)) {
                    if (video.getId().equals(mDownloadVideoId)) {
                        selectedPosition = i;
                    }
                } else {
                    if (video.getId().equals(curPlayId)) {
                        selectedPosition = i;
                    }
                }
            }
            // Details are requested for the selected video, and mSportVideo is set to it right
            // away so the handlers below can compare against it.
            mViewModel.loadVideoDetail(items.get(selectedPosition).getId(), mVideoCategory.getId());
            mSportVideo = items.get(selectedPosition);
            mBinding.horizontalList.titleText.setText(category.getName());
            mBinding.horizontalList.moreText.setText(String.format(getString(R.string.sport_video_train_count_tips), "" + category.getVideos().size()));
            final HRecyclerView mHRecyclerView = mBinding.horizontalList.horizontalList;
            // The layout manager is created once and reused when later calls replace the adapter.
            if (customLinearLayoutManager == null) {
                customLinearLayoutManager = new CustomLinearLayoutManager(SportVideoDetailActivityV2.this, LinearLayoutManager.HORIZONTAL, false);
                customLinearLayoutManager.setSmoothScrollbarEnabled(true);
                mHRecyclerView.setLayoutManager(customLinearLayoutManager);
            }
            final int finalSelectedPosition = selectedPosition;
            // Taps on the video already shown are ignored. Otherwise the position comes from the
            // item view's R.id.ic_video_mask tag, details are requested, and the strip scrolls
            // toward it.
            videosAdapter = new SportVideosHScrollerAdapterV2(category.getVideos(), this, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    SportVideo videoTemp = (SportVideo) view.getTag(R.layout.item_sport_category_videos_list);
                    if (videoTemp != null && !videoTemp.getId().equals(mSportVideo.getId())) {
                        final int position = (Integer) view.getTag(R.id.ic_video_mask);
                        mViewModel.loadVideoDetail(videoTemp.getId(), mVideoCategory.getId());
                        mHRecyclerView.addOnScrollListener(new RecyclerViewListener());
                        move(position);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            mHRecyclerView.setAdapter(videosAdapter);
            PtrClassicFrameLayout ptrClassicFrameLayout = new PtrClassicFrameLayout(this);
            mHRecyclerView.setNestParent(ptrClassicFrameLayout);
            // Scrolling is posted so it runs after the new adapter has laid out its items.
            mHRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mHRecyclerView.scrollToPosition(finalSelectedPosition);
                }
            });


            List<String> trainUsers = category.getUsers();
            if (trainUsers.size() > 0) {
                // Collections.reverse reorders the list returned by getUsers in place before the
                // avatars are drawn.
                Collections.reverse(trainUsers);
                filltrainUsers(trainUsers);
            }

            mBinding.productLayout.trainingNumText.setText(category.getTrainingUserNum() + "人次参加");
            mBinding.productLayout.completeNumText.setText(category.getCompleteUserNum() + "次已完成");
        }


    }

    /**
     * Finishes a scroll started by smoothMoveToPosition when the target lay past the last visible
     * item. Once scrolling goes idle with move set, it scrolls once more by the target child's
     * offset and clears the flag.
     */
    class RecyclerViewListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            final HRecyclerView mHRecyclerView = mBinding.horizontalList.horizontalList;
            // move is cleared first, so only the first idle state after a far jump adjusts the
            // position.
            if (move && newState == RecyclerView.SCROLL_STATE_IDLE) {
                move = false;
                // n is the target's index among the visible children. For example, mIndex 12 with
                // first visible position 9 gives child 3. Targets outside the visible range are
                // skipped.
                int n = mIndex - customLinearLayoutManager.findFirstVisibleItemPosition();
                if (0 <= n && n < mHRecyclerView.getChildCount()) {
                    //获取要移动的view顶部坐标  
                    int top = mHRecyclerView.getChildAt(n).getTop();
                    //最后的移动  
                    mHRecyclerView.smoothScrollBy(top, 0);
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    }

    /**
     * Target position of the latest move call, read by RecyclerViewListener.
     */
    private int mIndex = 0;


    // 手动监听视频的滑动
    private void smoothMoveToPosition(int n) {
        // Three cases, shown with first visible 4 and last visible 8. n=2 uses
        // smoothScrollToPosition. n=6 scrolls by the left edge of child 2. n=11 scrolls to the
        // position and sets move so RecyclerViewListener finishes the adjustment.
        final HRecyclerView mHRecyclerView = mBinding.horizontalList.horizontalList;
        // 解决滑动平滑效果
        // 第一个可见的view
        int firstItem = customLinearLayoutManager.findFirstVisibleItemPosition();
        // 最后一个可见的view
        int lastItem = customLinearLayoutManager.findLastVisibleItemPosition();

        if (n <= firstItem) {
            //当要跳转的位置小于等于第一个可见项时,直接调用这个方法
            mHRecyclerView.smoothScrollToPosition(n);
        } else if (n <= lastItem) {  //当要跳转的位置在第一个可见项之后且在最后一个可见项之前
            //(dx,dy):第一个参数是要水平移动的距离，第二个是参数要垂直移动的距离。
            int left = mHRecyclerView.getChildAt(n - firstItem).getLeft();
            mHRecyclerView.smoothScrollBy(left, 0);
        } else {
            //当要跳转的位置在最后可见项之后，调用smoothScrollToPosition(n)方法,
            // 并将move变量设为true
            mHRecyclerView.smoothScrollToPosition(n);
            move = true;
        }
    }

    /**
     * Set only by smoothMoveToPosition for targets past the last visible item, and cleared by
     * RecyclerViewListener.
     */
    boolean move = false;

    /**
     * Records the target, then stops any ongoing scroll so the visible range read by
     * smoothMoveToPosition is settled.
     */
    private void move(int index) {
        mIndex = index;
        final HRecyclerView mHRecyclerView = mBinding.horizontalList.horizontalList;
        mHRecyclerView.stopScroll();
        smoothMoveToPosition(index);
    }

    /**
     * Builds the all-categories list in the header, opens the group of the current category, and
     * lets a child tap switch videos or categories.
     */
    public void initAllVideo(List<SportVideoCategory> sportVideoCategories) {
        listView = mBinding.headerLayout.list;
        sportVideoExpandableListAdapter = new SportVideoExpandableListAdapterV2(this, sportVideoCategories);
        listView.setAdapter(sportVideoExpandableListAdapter);
        // Keeps at most one group open. For example, expanding group 2 of 5 collapses groups 0, 1,
        // 3 and 4.
        listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                int groupCount = listView.getExpandableListAdapter().getGroupCount();//获取父列表总数
                for (int i = 0; i < groupCount; i++) {
                    if (i != groupPosition) {//关闭非当前打开列表
                        listView.collapseGroup(i);
                    }
                }
            }
        });

        // Only the first category whose id equals mCategoryId is expanded. With no match, all
        // groups stay collapsed.
        int size = sportVideoCategories.size();
        for (int i = 0; i < size; i++) {
            if (sportVideoCategories.get(i).getId().equals(mCategoryId)) {
                listView.expandGroup(i);
                break;
            }
        }


        mBinding.headerLayout.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mBinding.headerLayout.container.setVisibility(View.GONE);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Returns true so the list does not handle the tap further. The tapped id is stored as the
        // current play id before the category check.
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                SportVideo item = (SportVideo) sportVideoExpandableListAdapter.getChild(groupPosition, childPosition);
                SportVideoCategory spotvideocategory = (SportVideoCategory) sportVideoExpandableListAdapter.getGroup(groupPosition);
                mViewModel.loadVideoDetail(item.getId(), spotvideocategory.getId());
                PreferenceUtil2.putString(SportVideoDetailActivityV2.SPORTVIDEO_CURRENT_PLAY_ID_KEY, item.getId(), MainApplication.getInstance().getProfile2().getContactId());
                // The assignment inside the call updates mCategoryId before the presenter loads
                // the new category. Inside the current category, the strip scrolls to the child's
                // position instead.
                if (!spotvideocategory.getId().equals(mCategoryId))
                    mViewModel.loadCategoryDetails(mCategoryId = spotvideocategory.getId());
                else
                    move(childPosition);
                return true;
            }
        });

    }

    /**
     * The detector is enabled here and in onResume, and disabled in the onPause callback and in
     * onDestroy.
     */
    public void initOrientationDetector() {
        mOrientationDetector = new OrientationDetector(this);
        mOrientationDetector.attachVideoView(mBinding.videoView);
        mOrientationDetector.enable();
    }


    /**
     * Renders the HTML introduction with JavaScript enabled and no base URL. The footer's image
     * button hides the panel that the img_video_introduce click shows.
     */
    public void initIntroduce(String introduce) {
        WebView webView = mBinding.footerLayout.webView;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.loadDataWithBaseURL(null, introduce, "text/html", "utf-8", null);
        mBinding.footerLayout.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mBinding.footerLayout.linearLayout.setVisibility(View.GONE);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Wires the controller to its views and sets every click and player listener. It runs once,
     * from onCreate, after the binding and the orientation detector exist.
     */
    public void initVideoPlayerView() {
        mBinding.controller.setCoverImageView(mBinding.coverImage);
        mBinding.controller.setPlayLay(mBinding.seekbarControl);
        mBinding.controller.setPlayButton(mBinding.iconImage);
        mBinding.controller.setPlayMinus(mBinding.backButton);
        mBinding.controller.setPlayAdd(mBinding.moreButton);
        mBinding.videoView.setMediaController(mBinding.controller);
        // The download button acts only while clickPlay is true and a video is set, and otherwise
        // ignores taps.
        mBinding.controller.setDownloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (mSportVideo == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                final String url = mSportVideo.getVideoResource().getUri();
                if (clickPlay) {
                    // A connected type of 0 first shows the mobile-data download dialog. Only its
                    // positive button starts the download.
                    if (MultiThreadLoadUtils.getConnectedType(SportVideoDetailActivityV2.this) == 0) {
                        AlertDialogBuilder builder = new AlertDialogBuilder(SportVideoDetailActivityV2.this);
                        builder.setCancelable(true);
                        builder.setTitle(R.string.live_player_gprs_title);
                        builder.setMessage(R.string.live_player_gprs_message_download);
                        builder.setNegativeButton(R.string.live_player_gprs_cancle_download, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.setPositiveButton(R.string.live_player_gprs_download, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // clickPlay is cleared before loadVideo, so a second tap cannot
                                // start another download of the same video.
                                clickPlay = false;
                                loadVideo(url, mSportVideo.getName());
                            }
                        });
                        Dialog dialog = builder.create();
                        TextView confrim = (TextView) dialog.findViewById(R.id.btn_confirm);
                        dialog.show();

                    } else {
                        clickPlay = false;
                        loadVideo(url, mSportVideo.getName());
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Registers this activity for the onScaleChange, onStart and onPause callbacks.
        // Auto-rotation is turned off in the player because the activity manages orientation
        // itself.
        mBinding.videoView.setVideoViewCallback(this);
        mBinding.videoView.setAutoRotation(false);
        mBinding.iconImage.setVisibility(View.VISIBLE);
        mBinding.moreButton.setVisibility(View.GONE);
        mBinding.backButton.setVisibility(View.GONE);
        // Play button over the cover. Both the prompted and the direct path switch to the playing
        // UI, start the controller and record a "Play" event.
        mBinding.tagImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (mSportVideo == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // The prompt appears only on connected type 0 while clickVideoPlay is false.
                // Dismissing it leaves the cover in place.
                if (MultiThreadLoadUtils.getConnectedType(SportVideoDetailActivityV2.this) == 0 && !clickVideoPlay) {
                    AlertDialogBuilder builder = new AlertDialogBuilder(SportVideoDetailActivityV2.this);
                    builder.setCancelable(true);
                    builder.setTitle(R.string.live_player_gprs_title);
                    builder.setMessage(R.string.sport_video_mobile_net);
                    builder.setNegativeButton(R.string.sport_video_wifichange_stop, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setPositiveButton(R.string.sport_video_wifichange_play, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            beginPlayUI();
                            mBinding.controller.startPlay();
                            sendTraceView("Play", mSportVideo.getCategoryType());

                        }
                    });
                    builder.create().show();
                } else {
                    //播放视频
                    beginPlayUI();
                    mBinding.controller.startPlay();
                    sendTraceView("Play", mSportVideo.getCategoryType());


                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // On completion the controller and the completion panel are shown. mCurrentPlaySprotVideo
        // is cleared so that a later back press finishes without the confirmation dialog.
        mBinding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                //播放完成
                mBinding.controller.showCompleteState();
                fillCompleteView();
                //防止播放结束后，按返回键弹提示框
                mCurrentPlaySprotVideo = null;
                mBinding.descriptionLayout.frameLayout.setVisibility(View.VISIBLE);
            }
        });
        //判断是否显示mask
        String hasPalyed = PreferenceUtil2.getString(SportVideoDetailActivityV2.SPORTVIDEO_FIRST_TIME_KEY, MainApplication.getInstance().getProfile2().getContactId());
        // The "played" value is written only by the first-play dialog's yes button below, per
        // contact id.
        if ("played".equals(hasPalyed)) {
            mBinding.bodyLayout.setVisibility(View.GONE);

        } else {
            // Tapping the mask opens the first-play dialog. Only txt_yes stores "played", hides
            // the mask and starts playback through the video view, with the same mobile-connection
            // check.
            mBinding.bodyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    new SportVideoFirstPlayDialog.Builder(SportVideoDetailActivityV2.this)
                            .create(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    NBSActionInstrumentation.onClickEventEnter(view, this);
                                    switch (view.getId()) {
                                        case R.id.txt_yes:
                                            PreferenceUtil2.putString(SportVideoDetailActivityV2.SPORTVIDEO_FIRST_TIME_KEY, "played", MainApplication.getInstance().getProfile2().getContactId());
                                            mBinding.bodyLayout.setVisibility(View.GONE);
                                            if (MultiThreadLoadUtils.getConnectedType(SportVideoDetailActivityV2.this) == 0 && !clickVideoPlay) {
                                                AlertDialogBuilder builder = new AlertDialogBuilder(SportVideoDetailActivityV2.this);
                                                builder.setCancelable(true);
                                                builder.setTitle(R.string.live_player_gprs_title);
                                                builder.setMessage(R.string.sport_video_mobile_net);
                                                builder.setNegativeButton(R.string.sport_video_wifichange_stop, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                                builder.setPositiveButton(R.string.sport_video_wifichange_play, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                        beginPlayUI();
                                                        mBinding.videoView.start();
                                                    }
                                                });
                                                builder.create().show();
                                            } else {
                                                beginPlayUI();
                                                mBinding.videoView.start();
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                    NBSActionInstrumentation.onClickEventExit();
                                }
                            }).show();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        // Closes the completion panel. completeShowing is cleared so that setPortrait's delayed
        // callback may unlock rotation again; here the sensor orientation is restored directly.
        mBinding.descriptionLayout.imageOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                mBinding.controller.completeShowing = false;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                mBinding.descriptionLayout.frameLayout.setVisibility(View.GONE);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        //打卡
        mBinding.descriptionLayout.textOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Collects the share image URIs and opens the check-in share screen. It reads
                // mSportVideo, its share images and mVideoCategory, so all must be set.
                ArrayList<String> imageUris = new ArrayList<>();
                for (SportVideo.ImgResourceBean bean : mSportVideo.getImgShareResource()) {
                    imageUris.add(bean.getUri());
                }

                new ActivityNavigator(SportVideoDetailActivityV2.this).openSportVideoShare(mVideoCategory.getId(), mBinding.horizontalList.titleText.getText().toString(), mSportVideo.getId(), mSportVideo.getName(),
                        mSportVideo.getCalorie() + "", "" + getTimeStr(mSportVideo.getVideoResource().getDuration()), imageUris);
                sendTraceView("ClockIn", mSportVideo.getCategoryType());
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Opens the user's own sport video page after recording the check-in page click.
        mBinding.descriptionLayout.textTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                TrackReporter.getInstance().trackMySportsEvent("Click_ClockInPage");
                new ActivityNavigator(SportVideoDetailActivityV2.this).openMySportVideoMain();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The favorite toggle relies on the image tag set by fillFirshPage: null means not yet a
        // favorite. The tag itself is not changed here.
        mBinding.commentLayout.likeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (mSportVideo == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                isLikeChange = true;
                // Only adding a favorite sends a "Favorited" event; cancelling sends none.
                if (view.getTag() == null) {
                    mViewModel.collectVideo(mSportVideo.getId());
                    sendTraceView("Favorited", mSportVideo.getCategoryType());
                } else {
                    mViewModel.cancelFavorite(mSportVideo.getId());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        mBinding.productLayout.trainUsersButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                new ActivityNavigator(SportVideoDetailActivityV2.this).openSportVideoTimeLine();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The controller uses this listener for both its back and share buttons, told apart by the
        // view id.
        mBinding.controller.setBackButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (v.getId() != R.id.share_btn) {
                    showBackTips();
                } else {
                    ShareDialogs.showSportVideoShareDialog(SportVideoDetailActivityV2.this, mSportVideo, mViewModel.invitationCode);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // In fullscreen the button returns to portrait; otherwise it closes the screen.
        mBinding.prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (isFullscreen) {
                    setPortrait();
                } else {
                    finish();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Returning true stops the controller from starting playback. It starts later from the
        // dialog's positive button through startPlay. Returning false lets it play after the
        // "Play" event is sent.
        mBinding.controller.setControllerCallBack(new MKVideoController.ControllerCallback() {
            @Override
            public boolean interceptPlay() {
                if (MultiThreadLoadUtils.getConnectedType(SportVideoDetailActivityV2.this) == 0 && !clickVideoPlay) {
                    AlertDialogBuilder builder = new AlertDialogBuilder(SportVideoDetailActivityV2.this);
                    builder.setCancelable(true);
                    builder.setTitle(R.string.live_player_gprs_title);
                    builder.setMessage(R.string.sport_video_wifichange_tips);
                    builder.setNegativeButton(R.string.sport_video_wifichange_stop, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setPositiveButton(R.string.sport_video_wifichange_play, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            sendTraceView("Play", mSportVideo.getCategoryType());
                            mBinding.controller.startPlay();
                        }
                    });
                    Dialog dialog = builder.create();
                    TextView confrim = (TextView) dialog.findViewById(R.id.btn_confirm);
                    dialog.show();
                    return true;
                } else {
                    sendTraceView("Play", mSportVideo.getCategoryType());
                }
                return false;
            }
        });

        mBinding.descriptionLayout.textTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                TrackReporter.getInstance().trackMySportsEvent("Click_ClockInPage");
                new ActivityNavigator(SportVideoDetailActivityV2.this).openMySportVideoMain();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Opens the donation page after recording a details click.
        mBinding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                TrackReporter.getInstance().trackMySportsEvent("Click_Details");
                new ActivityNavigator(SportVideoDetailActivityV2.this).openSportDonation();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Leaves fullscreen before opening the share dialog, so the dialog shows in portrait.
        mBinding.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                setPortrait();
                ShareDialogs.showSportVideoShareDialog(SportVideoDetailActivityV2.this, mSportVideo, mViewModel.invitationCode);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Reports a video event with the user's nickname and phone number, the current video and the
     * current category. It needs mSportVideo and mVideoCategory set.
     */
    public void sendTraceView(String eventName, int categoryType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("UserNickName", MainApplication.getInstance().getProfile2().getNickName());
        map.put("UserMobile", MainApplication.getInstance().getProfile2().getPhoneNumber());
        map.put("VideoId", mSportVideo.getId());
        map.put("VideoTitle", mSportVideo.getName());
        map.put("CourseId", mVideoCategory.getId());
        map.put("CourseTitle", mVideoCategory.getName());
        // The series label depends on the categoryType argument. 2 gives "7minutes", 3 gives
        // "1minute", and any other value keeps "23minutes".
        String category = "23minutes";
        if (categoryType == 2) { //7分钟
            category = "7minutes";
        } else if (categoryType == 3) { //每日一分钟
            category = "1minute";
        }
        map.put("EventName", eventName);
        map.put("Series", category);
        TrackReporter.getInstance().trackVideoEvent(map);
    }


    /**
     * Switches the overlay from cover mode to playing mode: cover and play tag hidden, pause icon
     * and seek buttons shown, prev and next buttons hidden.
     */
    public void beginPlayUI() {
        mBinding.tagImage.setVisibility(View.GONE);
        mBinding.coverImage.setVisibility(View.GONE);
        mBinding.moreButton.setVisibility(View.VISIBLE);

        mBinding.iconImage.setImageResource(R.mipmap.icon_pause);
        mBinding.backButton.setVisibility(View.VISIBLE);
        mBinding.prevButton.setVisibility(View.GONE);
        mBinding.nextButton.setVisibility(View.GONE);
    }


    /**
     * Returns true only when the final file exists and no row is stored. In that case it also
     * saves a status-1 row, so the next check finds one. While any row exists it returns false,
     * whatever the file state.
     */
    private boolean isLocalVideoExist() {
        SportVideoCache sportVideoCache = DbManager.getInstance().querySingle2(SportVideoCache.class, SportVideoCache_Table.id.eq(mSportVideo.getId()));
        File outFile = MultiThreadDownload.getSaveFile(MultiThreadLoadUtils.getSaveFile(), mSportVideo.getVideoResource().getUri(), mSportVideo.getName());
        if (outFile != null && outFile.exists() && sportVideoCache == null) {
            //若本地存在视频,但是无下载记录
            saveSportVideoCache(1);
            return true;
        }
        return false;
    }

    /**
     * Records the URL and then either starts a download or, for a local file found without a row,
     * marks the video as downloaded. setResult tells the caller that something changed; finish may
     * override the result with the favorite flag.
     */
    public void loadVideo(String url, String fileName) {
        if (!videoPath.contains(url)) {
            videoPath.add(url);
        }
        // Reaching this branch means no local-file shortcut applied, so a new download thread is
        // added below.
        if (!isLocalVideoExist()) {    //云端视频
            MultiThreadDownload mt = MultiThreadLoadUtils.getThread(url);
            // A thread already loading this URL is removed first, so the addThead call below
            // starts it anew with a fresh listener.
            if (mt != null && mt.isLoading()) {

                if (mt.isLoading())
                    MultiThreadLoadUtils.removeThread(mSportVideo.getVideoResource().getUri());
            } else {
                if (mt == null || !mt.isLoading()) {
                    // With eight or more threads tracked, a waiting toast is shown, but the
                    // download is still added.
                    if (MultiThreadLoadUtils.allThread.size() >= 8) {
                        mToastPresenter.showToast(R.string.video_download_waitting);
                    }
                }
            }

            mBinding.controller.setDownloadState(1);
            // The status-3 row saved here is the row the new LoadingListener updates for the rest
            // of the download.
            MultiThreadLoadUtils.addThead(url, fileName, new LoadingListener(saveSportVideoCache(3)));
            sendTraceView("Download", mSportVideo.getCategoryType());

        } else { //Local video
            // Sets state 2 directly, because isLocalVideoExist has just saved a status-1 row.
            mBinding.controller.setDownloadState(2);
        }
        setResult(RESULT_OK);
    }

    /**
     * Builds and persists a new row keyed by the video id, with display fields taken from the
     * current video and category. It needs mVideoCategory, the video resource and the thumbnail
     * set, and it returns the saved row.
     */
    private SportVideoCache saveSportVideoCache(int status) {
        SportVideoCache sportVideoCache = new SportVideoCache();
        sportVideoCache.setCustomerId(MainApplication.getInstance().getProfile2().getCustomerId());
        sportVideoCache.setId(mSportVideo.getId());
        sportVideoCache.setCategoryId(mVideoCategory.getId());
        sportVideoCache.setCategoryName(mVideoCategory.getName());
        sportVideoCache.setVideoName(mSportVideo.getName());
        // The total size is set only when a video resource exists.
        if (mSportVideo.getVideoResource() != null) {
            sportVideoCache.setTotal(mSportVideo.getVideoResource().getResourceSize());
        }

        sportVideoCache.setDuration("" + getTimeStr(mSportVideo.getVideoResource().getDuration()));
        sportVideoCache.setUrl(mSportVideo.getVideoResource().getUri());
        sportVideoCache.setCover(mSportVideo.getThumbnailImgResource().getUri());
        sportVideoCache.setStatus(status);
        sportVideoCache.save();
        return sportVideoCache;
    }

    /**
     * Draws overlapping avatars anchored at the right edge. Avatar i sits (34dp - 9dp) * i from
     * the right, so avatar 2 sits 50dp in (converted to px). Later avatars are added on top of
     * earlier ones.
     */
    public void filltrainUsers(List<String> users) {
        // Clears the old avatars, so repeated calls do not stack duplicates.
        mBinding.productLayout.avatarLayout.removeAllViews();
        int size = users.size();
        int width = DensityUtil.dpToPx(this, 34f);
        int margin = DensityUtil.dpToPx(this, 9f);
        for (int i = 0; i < size; i++) {
            AvatarView avatar = new AvatarView(this);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, width);
            if (i == 0) {
                lp.rightMargin = 0;
            } else {
                lp.rightMargin = (width - margin) * i;
            }
            lp.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            avatar.setOnClickListener(null);
            avatar.setBorderWidth((int) getResources().getDimension(R.dimen.margin_2));
            avatar.setBorderColor(getResources().getColor(R.color.white));
            avatar.setLayoutParams(lp);
            avatar.setCustomerID(users.get(i));
            FrameLayout container = mBinding.productLayout.avatarLayout;
            container.addView(avatar, container.getChildCount());
        }
    }

    /**
     * 播放完成后，填充完成页内容
     */
    public void fillCompleteView() {
        // Fills the completion panel for the current video and asks the presenter for its check-in
        // status. completeShowing set to true keeps setPortrait's delayed callback from unlocking
        // rotation while the panel shows.
        if (mSportVideo != null) {
            //将蒙层显示
            mBinding.controller.completeShowing = true;
            mBinding.videoView.setFullscreen(false);
            mBinding.descriptionLayout.textThree.setText(mBinding.horizontalList.titleText.getText());
            mBinding.descriptionLayout.textFour.setText(mSportVideo.getName());
            mBinding.descriptionLayout.textFive.setText(mSportVideo.getCalorie() + "");
            mBinding.descriptionLayout.textSix.setText("" + getTimeStr(mSportVideo.getVideoResource().getDuration()));
            //查询打卡用户
            mViewModel.loadDonationStatus(mSportVideo.getId());
            // The completion panel is locked to portrait until its close button sets the sensor
            // orientation again.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }


    /**
     * 更多视频选中后，处理UI显示内容(刷新头部和主体内容）
     */
    public void fillVideoPlayerView(SportVideo mSportVideo) {
        // Refreshes the whole screen for a newly selected video. The parameter shadows the field:
        // code before the assignment uses the parameter, and the helpers called after it read the
        // updated field.
        if (mSportVideo == null) {
            return;
        }
        //7分钟及每日一分钟系列
        if (mSportVideo.getCategoryType() == 2 || mSportVideo.getCategoryType() == 3) {
            // Categories of type 2 and 3 get the reduced layout and a recordVideoEnd call. Other
            // types show the order before the name, so order 3 and name "Squat" give "3. Squat".
            setSevenUI();
            mBinding.commentLayout.nameText.setText(mSportVideo.getName());
            mViewModel.recordVideoEnd(mSportVideo.getId());
        } else {
            mBinding.commentLayout.nameText.setText(mSportVideo.getOrder() + ". " + mSportVideo.getName());
        }

        mBinding.scrollLayout.setVisibility(View.VISIBLE);

        // Any running playback is stopped before switching, and the playback marker is cleared so
        // a back press does not ask for confirmation.
        if (mBinding.videoView.isPlaying()) {
            mBinding.videoView.pause();
            mBinding.videoView.stopVideo();
        }
        mBinding.moreButton.setVisibility(View.GONE);
        mBinding.backButton.setVisibility(View.GONE);
        mCurrentPlaySprotVideo = null;
        if (mSportVideo.getImgResource() != null) { //若有封面图片,显示封面
            mBinding.coverImage.setVisibility(View.VISIBLE);
        }

        //存储当前视频id
        PreferenceUtil2.putString(SportVideoDetailActivityV2.SPORTVIDEO_CURRENT_PLAY_ID_KEY, mSportVideo.getId(), MainApplication.getInstance().getProfile2().getContactId());
        // The field must be updated here, before fillFirshPage, initDownloadStatusNew and
        // setVideoAreaSize, because each of them reads mSportVideo.
        this.mSportVideo = mSportVideo;
        sendTraceView("View", this.mSportVideo.getCategoryType()); //上传

        //Load First page
        fillFirshPage();
        initShare();
        //initial download state
        initDownloadStatusNew();

        //Load video cover
        if (this.mSportVideo.getImgResource() != null && StringUtils2.isNotEmpty(this.mSportVideo.getImgResource().getUri()) && this.mSportVideo.getImgResource().getUri().startsWith("http")) {
            // The cover is loaded only for URIs starting with "http", which also covers "https".
            GlideUtil.loadImage(this.mSportVideo.getImgResource().getUri(), 0, mBinding.coverImage);
        }

        if (videosAdapter != null) {
            videosAdapter.notifyDataSetChanged();
        }

        if (sportVideoExpandableListAdapter != null) {
            sportVideoExpandableListAdapter.notifyDataSetChanged();
        }
        //设置播放器的宽高
        setVideoAreaSize();

        if (mSportVideo != null && mSportVideo.getImgResource() != null) {
            GlideUtil.loadImageGS(mSportVideo.getImgResource().getUri(), mBinding.descriptionLayout.imageTwo);
        }
        // One second after the switch, the orientation is handed back to the sensor.
        mBinding.videoView.postDelayed(new Runnable() {
            @Override
            public void run() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        }, 1000);
    }

    /**
     * Fills the info panel from mSportVideo: supplies, favorite count and state, calories,
     * description, share text, length and equipment, with fixed fallback text when supplies or
     * equipment are empty.
     */
    public void fillFirshPage() {
        String things = mSportVideo.getThings();
        if (StringUtils2.isEmpty(things)) {
            things = "无用品";
        }
        mBinding.commentLayout.replyText.setText(things);
        mBinding.commentLayout.dateText.setText(mSportVideo.getFavoriteNum() + "");

        mBinding.instrumentLayout.textOne.setText("" + mSportVideo.getCalorie());
        if (mSportVideo.isFavorite()) {
            // The tag written here is what the favorite button reads to choose between collecting
            // and cancelling.
            mBinding.commentLayout.likeImage.setTag("liked");
            mBinding.commentLayout.likeImage.setImageResource(R.mipmap.icon_sportvideo_collect);
        } else {
            mBinding.commentLayout.likeImage.setTag(null);
            mBinding.commentLayout.likeImage.setImageResource(R.mipmap.icon_item_home_collect);
        }

        String videoDescStr = mSportVideo.getVideoDescribe();
        if (!TextUtils.isEmpty(videoDescStr)) {
            // The description is split on "#blacksport#". For example,
            // "A#blacksport#B#blacksport#C" puts "A" in pointsText and adds "B" and "C" as items
            // in bottomLayout.
            final String[] alldes = videoDescStr.split("#blacksport#");
            mBinding.bottomLayout.removeAllViews();
            if (alldes.length > 1) {
                //添加描述
                for (int i = 1; i < alldes.length; i++) {
                    addDesView(alldes[i], mBinding.bottomLayout);
                }
                mBinding.pointsText.setText(alldes[0]);
            } else {
                mBinding.pointsText.setText(alldes[0]);
            }
            // The line count is known only after layout, so the check is posted. The arrow appears
            // when the text exceeds three lines or has extra paragraphs.
            mBinding.pointsText.post(new Runnable() {
                @Override
                public void run() {
                    //如果小等于3行，则不显示下拉标志
                    if (mBinding.pointsText.getLineCount() > 3 || alldes.length > 1) {
                        mBinding.imgCollection.setVisibility(View.VISIBLE);
                        isDesShowing = false;
                        mBinding.pointsText.setMaxLines(3);
                        mBinding.bottomLayout.setVisibility(View.GONE);
                        mBinding.imgCollection.setImageResource(R.mipmap.icon_pulldown_faq);
                    } else {
                        mBinding.imgCollection.setVisibility(View.GONE);
                    }
                }
            });
            mBinding.imgCollection.setOnClickListener(clickListener);
            // The share content is split the same way, each part becoming an item. This runs only
            // when the description is non-empty.
            if (!TextUtils.isEmpty(mSportVideo.getShare_content())) {
                mBinding.productName.removeAllViews();
                String[] shareContent = mSportVideo.getShare_content().split("#blacksport#");
                int size = shareContent.length;
                for (int i = 0; i < size; i++) {
                    addDesView(shareContent[i], mBinding.productName);
                }
            }
        } else {
            mBinding.imgCollection.setVisibility(View.GONE);
        }

        // The length is shown in whole minutes rounded up by getTime.
        mBinding.instrumentLayout.textThree.setText("" + getTime(mSportVideo.getLength()));
        String equipment = mSportVideo.getEquipment();
        if (StringUtils2.isEmpty(equipment)) {
            equipment = "无器械";
        }
        mBinding.instrumentLayout.textTwo.setText(equipment);

        //训练说明
        mBinding.commentLayout.avatarImage.setOnClickListener(clickListener);
        //训练安排
        mBinding.horizontalList.container.setOnClickListener(clickListener);
    }

    /**
     * Expanded state of the description, toggled by clickListener and reset to false when
     * fillFirshPage collapses it.
     */
    boolean isDesShowing = false;

    /**
     * The item is inflated without attaching, then appended at the end of the container, so parts
     * keep their order.
     */
    public void addDesView(String desv, LinearLayout containerLayout) {
        View itemView = LayoutInflater.from(this).inflate(R.layout.item_sport_text_details, containerLayout, false);
        TextView itemText = itemView.findViewById(R.id.item_text);
        itemText.setText(desv);
        containerLayout.addView(itemView);
    }

    /**
     * titleText shares clickListener with the other detail views.
     */
    public void initShare() {
        //分享
        mBinding.titleText.setOnClickListener(clickListener);
    }

    /**
     * 设置竖屏
     */
    public void setPortrait() {
        // Forces portrait and leaves fullscreen. For two seconds the screen stays portrait even if
        // the device is held sideways. Then the sensor orientation returns, unless the activity is
        // finishing or the completion panel is showing.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mBinding.videoView.setFullscreen(false);
        mBinding.prevButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinish) {
                    if (!mBinding.controller.completeShowing)
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);  //延迟后弹回摇头模式
                }
            }
        }, 2000);
    }

    /**
     * Resizes the player area and toggles the status bar on every switch between fullscreen and
     * normal size, and stores the new state for the back key.
     */
    @Override
    public void onScaleChange(boolean isFullscreen) {
        this.isFullscreen = isFullscreen;
        if (isFullscreen) {     //全屏，隐藏状态栏
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            mBinding.scrollLayout.setVisibility(View.GONE);
            mBinding.pauseLayout.setBackgroundColor(Color.BLACK);
            ViewGroup.LayoutParams layoutParams = mBinding.pauseLayout.getLayoutParams();
            // Width and height are swapped for landscape. The width adds the navigation bar, and
            // the right padding takes it back. For example, with 1080x1920 and a 126 px bar, the
            // layout is 2046x1080 with 126 padding, and the content is 1920x1080.
            layoutParams.height = screenWidth;
            layoutParams.width = screenHeight + navBarHeight;
            mBinding.pauseLayout.setPadding(0, 0, navBarHeight, 0);

            mBinding.pauseLayout.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams videoLayoutParams = mBinding.contentLayout.getLayoutParams();
            videoLayoutParams.height = screenWidth;
            videoLayoutParams.width = screenHeight;
            mBinding.contentLayout.setLayoutParams(videoLayoutParams);

            mBinding.pauseLayout.requestLayout();

        } else {  //竖屏，显示状态栏
            mBinding.scrollLayout.setVisibility(View.VISIBLE);
            mBinding.pauseLayout.setBackgroundColor(Color.TRANSPARENT);
            ViewGroup.LayoutParams layoutParams = mBinding.pauseLayout.getLayoutParams();
            // Back in normal size the area uses the portrait height from setVideoAreaSize, so
            // cachedHeight must already be computed.
            layoutParams.width = screenWidth;
            layoutParams.height = cachedHeight;

            mBinding.pauseLayout.setLayoutParams(layoutParams);
            mBinding.pauseLayout.setPadding(0, 0, 0, 0);
            //显示状态栏
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            attrs.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE;
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * Called when playback starts. It marks the current video as playing, which enables the back
     * confirmation, and refreshes the strip.
     */
    @Override
    public void onStart(MediaPlayer mediaPlayer) {
        mCurrentPlaySprotVideo = mSportVideo;
        if (videosAdapter != null) {
            videosAdapter.notifyDataSetChanged();
        }
        mBinding.coverImage.setVisibility(View.GONE);
        beginPlayUI();

    }

    @Override
    public void onBufferingStart(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onBufferingEnd(MediaPlayer mediaPlayer) {

    }

    /**
     * The position is saved only while the video plays. The detector is disabled in every case and
     * re-enabled in onResume.
     */
    @Override
    public void onPause(MediaPlayer mediaPlayer) {
        if (mBinding.videoView != null && mBinding.videoView.isPlaying()) {
            mSeekPosition = mBinding.videoView.getCurrentPosition();
            mBinding.videoView.pause();
        }

        mOrientationDetector.disable();
    }

    /**
     * 竖屏时移除已不在下载的地址，并同步全屏状态
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // In portrait, finished or stopped downloads are pruned from videoPath. The orientation
        // then sets the player's fullscreen state.
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && videoPath.size() > 0) {
            try {
                Iterator<String> iterator = videoPath.iterator();
                while (iterator.hasNext()) {
                    MultiThreadDownload thread = MultiThreadLoadUtils.getThread(iterator.next());
                    // For example, with two URLs where only the first still has a loading thread,
                    // the second is removed through the iterator. Removing through the iterator
                    // avoids a concurrent modification error.
                    if (thread == null || !thread.isLoading()) {
                        iterator.remove();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mBinding.videoView.setFullscreen(false);
        } else {
            mBinding.videoView.setFullscreen(true);
        }
    }


    /**
     * Restores the position saved under "SEEK_POSITION_KEY" by onSaveInstanceState.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mSeekPosition = savedInstanceState.getInt("SEEK_POSITION_KEY");
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("SEEK_POSITION_KEY", mSeekPosition);
    }


    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(SportVideoDetailActivityV2.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();

    }


    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(SportVideoDetailActivityV2.class.getName());
        super.onResume();

        // Re-enables the detector that the onPause callback disabled, then reports the page view.
        mOrientationDetector.enable();
        collectPage("Sport:Video List:Video Detail", null);
        NBSAppInstrumentation.activityResumeEndIns();
    }


    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(SportVideoDetailActivityV2.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }


    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(SportVideoDetailActivityV2.class.getName());
        super.onStop();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mOrientationDetector != null) {
            mOrientationDetector.disable();
        }
        // Unregistering is wrapped, so an exception from unregisterReceiver is printed instead of
        // thrown. The network receiver is unregistered only if it was created.
        try {
            unregisterReceiver(mDownloadBroadCast);
            if (netWorkStateReceiver != null)
                unregisterReceiver(netWorkStateReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Set by finish and read by setPortrait's delayed task, so the task does not change
     * orientation on a closing screen.
     */
    private boolean isFinish = false;

    @Override
    public void finish() {
        isFinish = true;
        // A favorite change replaces any earlier result with RESULT_OK plus the change flag.
        if (isLikeChange) {
            Intent intent = new Intent();
            intent.putExtra("is_sport_favorite_state_change", isLikeChange);
            setResult(RESULT_OK, intent);
        }
        // Portrait is requested before finishing, so the screen does not close in landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.finish();
    }

    /**
     * Used by the back dialog's continue button. On connected type 0 without clickVideoPlay it
     * asks first; otherwise it resumes playback directly.
     */
    private void judgeNetWork() {
        if (MultiThreadLoadUtils.getConnectedType((SportVideoDetailActivityV2.this)) == 0 && !clickVideoPlay) {
            showWifChange(R.string.sport_video_mobile_net);
        } else {
            mBinding.videoView.start();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, SportVideoDetailActivityV2.class.getName());
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // In fullscreen, back returns to portrait and consumes the key.
            if (isFullscreen) {  //全屏时返回竖屏
                setPortrait();
                return true;
            } else {
                // When the confirmation dialog is shown the key is consumed. Otherwise the screen
                // finishes and the key goes on to the superclass.
                boolean tipsShown = showBackTips();
                if (tipsShown) return true;
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public boolean showBackTips() {
        // While a video is playing, it pauses and asks. txt_no stops the video and finishes;
        // txt_yes resumes through judgeNetWork. With nothing playing, it finishes at once and
        // returns false.
        if (mCurrentPlaySprotVideo != null) {  //弹框
            mBinding.videoView.pause();
            new SportVideoBackDialog.Builder(this)
                    .create(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NBSActionInstrumentation.onClickEventEnter(view, this);
                            switch (view.getId()) {
                                case R.id.txt_no:
                                    mBinding.videoView.stopVideo();
                                    finish();
                                    break;
                                case R.id.txt_yes:
                                    judgeNetWork();
                                    break;
                                default:
                                    break;
                            }
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    }).show();
            return true;
        } else {
            finish();
            return false;

        }
    }

    /**
     * Makes the status bar translucent over the layout.
     */
    @Override
    public void setStatusBarStyle() {
        StatusBarCompat.translucentStatusBar(this, true);
    }

    /**
     * Reduced layout used by fillVideoPlayerView for category types 2 and 3. It hides the reply
     * and content texts, the price, the strip, the divider and the instrument panel, and shows the
     * image layout.
     */
    public void setSevenUI() {
        mBinding.commentLayout.replyText.setVisibility(View.GONE);
        mBinding.commentLayout.contentText.setVisibility(View.GONE);
        mBinding.imgLayout.setVisibility(View.VISIBLE);
        mBinding.productPrice.setVisibility(View.GONE);

        mBinding.horizontalList.getRoot().setVisibility(View.GONE);
        mBinding.divider.setVisibility(View.GONE);
        mBinding.instrumentLayout.getRoot().setVisibility(View.GONE);
    }

    /**
     * Each call creates a new ToastHelper to show the network error.
     */
    public void showErrorTips() {
        new ToastHelper(this).showIconToast(R.mipmap.toast_icon_reminder, getString(R.string.net_error));
    }

    /**
     * 获取视频分类信息失败
     */
    public void showNoDataTips() {
        // Shown by initCategoryVideos when the category has no videos.
        new ToastHelper(this).showIconToast(R.mipmap.toast_icon_reminder, getString(R.string.sport_video_no_data_tips));
    }

    /**
     * Cancelable prompt with a given message. Only the positive button resumes the video; the
     * negative button just closes it and leaves the video paused.
     */
    public void showWifChange(int messageId) {
        AlertDialogBuilder builder = new AlertDialogBuilder(SportVideoDetailActivityV2.this);
        builder.setCancelable(true);
        builder.setTitle(R.string.live_player_gprs_title);
        builder.setMessage(messageId);
        builder.setNegativeButton(R.string.sport_video_wifichange_stop, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(R.string.sport_video_wifichange_play, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mBinding.videoView.start();
            }
        });
        builder.create().show();
    }


    public void initNetWorkListener() {
        // The null check keeps the receiver registered at most once per activity. onDestroy
        // unregisters it.
        if (netWorkStateReceiver == null) {
            netWorkStateReceiver = new NetWorkStateReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(netWorkStateReceiver, filter);
        }
    }

}
