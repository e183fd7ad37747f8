/*
 * Shows one user post in full: a header with author, location, text, video or image grid, likes
 * and comment count sits above a pull-to-refresh comment list, with a comment input below.
 * onCreate reads the article from the intent and builds the ArticleDetailPresenter that loads data
 * and carries out actions. initView then inflates the header into the header/footer adapter, and
 * initHeaderView fills it from mArticle. Most taps pass through the shared onClick switch; while
 * an upload cached on the device is unfinished, those paths first look up its ArticleRequestCache
 * row and adopt the server id once the row reports success. Image and video saving run on
 * background pools and report back by posting toasts to the main thread, while downloadstatus and
 * videoPath track the work in flight.
 */
package com.torderio.cn.productzone.ui.activity;

import com.torderio.cn.productzone.ui.dialog.CommonDialog;
import com.google.gson.Gson;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.model.ArticleRequestCache;
import com.torderio.cn.productzone.model.ArticleRequestCache_Table;
import com.torderio.cn.productzone.model.MediaModel;
import com.torderio.cn.productzone.model.UserType;
import com.torderio.cn.productzone.model.activity.ActivityInfo;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.article.FavoriteUserInfo;
import com.torderio.cn.productzone.model.article.LiveInfo;
import com.torderio.cn.productzone.model.article.Resource;
import com.torderio.cn.productzone.model.comment.v2.CommentArticle;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.ui.adapter.TimeLineImageAdapter;
import com.torderio.cn.productzone.ui.adapter.UBGCCommentRecyclerAdapter;
import com.torderio.cn.productzone.ui.dialog.MKStarActivityDialog;
import com.torderio.cn.productzone.ui.util.ActivitySpan;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.ui.util.InputCommentResetListener;
import com.torderio.cn.productzone.ui.util.NameLengthFilter;
import com.torderio.cn.productzone.ui.util.ScreenUtils;
import com.torderio.cn.productzone.ui.util.TextViewClickListener;
import com.torderio.cn.productzone.ui.util.TimeLineOptionsPopupWindowUtil;
import com.torderio.cn.productzone.ui.widget.AvatarView;
import com.torderio.cn.productzone.ui.widget.LikeUserListView;
import com.torderio.cn.productzone.ui.widget.grid.NineGridlayout;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.cn.productzone.util.DateTimeUtils;
import com.torderio.cn.productzone.util.DensityUtil;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.util.PopupUtils;
import com.torderio.cn.productzone.util.AppHelper;
import com.torderio.cn.productzone.util.StorageUtil;
import com.torderio.cn.productzone.util.StringUtil;
import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.friendsearch.ArticleDetailPresenter;
import com.torderio.cn.productzone.api.TrackReporter;
import com.torderio.cn.productzone.databinding.PullRecyclerFormBinding;
import com.torderio.cn.productzone.navigation.ToastHelper;
import com.torderio.videolive.ActivityLifeManager;
import com.torderio.videolive.LivePlayerService;
import com.torderio.videolive.utils.MultiThreadDownload;
import com.torderio.videolive.utils.MultiThreadLoadUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.FileUtils;

/**
 * Activity for the post detail screen; it also implements InputCommentResetListener so the comment
 * adapter can ask it to clear the input box after a reply.
 */
@NBSInstrumented
public class TimeLineDetailActivity extends BaseActivity implements View.OnClickListener, InputCommentResetListener {

	/**
	 * Bundle key under which mSeekPosition is written in onSaveInstanceState and read back in
	 * onRestoreInstanceState.
	 */
	private static final String SEEK_POSITION_KEY = "SEEK_POSITION_KEY";

	public NBSTraceUnit _nbs_trace;

	/**
	 * Inflated in initView and added as the adapter's header; every header init method looks its
	 * views up here, so none of them may run before initView inflates it.
	 */
	private View headerView;

	/**
	 * The post on screen. It comes from the "article" extra or is built from "articleID", and is
	 * changed in place (id, status, counts) as actions succeed. onBackPressed hands it back to the
	 * caller.
	 */
	private Article mArticle;

	/**
	 * Raw "articleID" extra; when it is non-empty, onCreate also calls resetInput on the
	 * presenter.
	 */
	private String mArticleId;

	private RelativeLayout mParentLayout;

	private ImageView mCover;

	private ImageView mPlayButton;

	private ProfileBean mProfileBean;

	/**
	 * Presenter built in onCreate with the article id; it loads comments, top data and follow
	 * state, sends comments and owns the accountStore used for navigation.
	 */
	private ArticleDetailPresenter mViewModel;

	/**
	 * Toast helper created in onCreate; the copy, download and video listeners use it, so those
	 * listeners must not fire before onCreate has run.
	 */
	private ToastHelper mPresenter;

	public TextView txtLikeCount;

	public TextView txtImageFavorite;

	private UBGCCommentRecyclerAdapter mAdapter;

	private HeaderFooterRecyclerAdapter mAdapterHF;

	/**
	 * Single list shared by mAdapter and handed to mViewModel.setCommentList, so the presenter
	 * fills the same list the adapter draws.
	 */
	private ArrayList<CommentArticle> commentList = new ArrayList<CommentArticle>();

	/**
	 * The article's video as read in initCoverImage; the play button fills in its name from the
	 * URL when the name is empty.
	 */
	private MediaModel videoModel;

	private PullRecyclerFormBinding mBinding;

	private Context mContext;

	/**
	 * Second toast helper, created in initView and used by the onClick paths.
	 */
	private ToastHelper mToastPresenter;

	/**
	 * Only saved and restored across recreation here; no code in this class otherwise assigns it.
	 */
	private int mSeekPosition; // 进度

	/**
	 * Separate from mArticleId; it is touched only through getArticleId and setArticleId.
	 */
	private String articleId;

	/**
	 * Static, so every instance shares one map and it outlives any single activity.
	 */
	public static Map<String, String> commentLikeMap = new HashMap<>();

	private View mVideoLayout;

	private TextView txtFollow;

	private int screenWidth = 0;

	/**
	 * Pixel bounds from onCreate (174 dp and 232 dp converted by DensityUtil, so about 348 and 464
	 * px on a density-2 screen), passed to TimeLineImageAdapter to size a single image or the
	 * video area.
	 */
	int smallImageSize;

	int largeImageSize;

	private boolean isFullscreen;

	int screenHeight = 0;

	private int cachedHeight;

	int navBarHeight = 0;

	/**
	 * Model last passed to initVideoPlayerView, kept for setVideoAreaSize and the cover load.
	 */
	MediaModel mMediaModel;

	/**
	 * Set by the text's long-click listener and cleared by its touch listener. The finger release
	 * that ends a long press is thereby consumed instead of reaching a link span.
	 */
	boolean isLongClick = false;

	private Resources mResources;

	/**
	 * Created on first play in showVideoPlayerView and reused for later plays.
	 */
	LivePlayerService livePlayerService;

	public static final String REG_URL = "(https?|Http|Https)://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|]";

	/**
	 * Copy option for the post text; the text comes from the view's tag, which initDetailContent
	 * sets, and an untagged view copies nothing.
	 */
	View.OnClickListener copy = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			NBSActionInstrumentation.onClickEventEnter(v, this);
			// The instrumentation enter and exit calls must stay paired, so each early return
			// calls onClickEventExit first.
			if (v.getTag() == null) {
				NBSActionInstrumentation.onClickEventExit();
				return;
			}
			// Puts the tag text on the system clipboard under the label "txt", then confirms with
			// a short toast.
			ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setPrimaryClip(ClipData.newPlainText("txt", v.getTag().toString()));
			mPresenter.showShortResToast(R.string.timeLine_item_opt_copy_tips);
			NBSActionInstrumentation.onClickEventExit();
		}
	};

	/**
	 * Save state per image list, keyed by the list's toString with the values "begin", "success"
	 * or "fail". Hashtable methods are synchronized, which matters because the pool thread writes
	 * while the main thread reads.
	 */
	Hashtable<String, String> downloadstatus = new Hashtable<String, String>();

	/**
	 * Save-all-images option; its tag is the image list from initCoverImage. A tap while that list
	 * is at "begin" only shows a wait toast, and after "success" or "fail" a new tap starts the
	 * save again.
	 */
	View.OnClickListener download = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			NBSActionInstrumentation.onClickEventEnter(v, this);
			if (v.getTag() instanceof List) {
				List<Resource> resource = (List<Resource>) v.getTag();
				if ("begin".equals(downloadstatus.get(resource.toString()))) {
					mPresenter.showLongTextToast(mContext.getString(R.string.timeLine_item_opt_download_tips));
				} else {
					downloadAllPic(resource);
				}
			}
			NBSActionInstrumentation.onClickEventExit();
		}
	};

	/**
	 * Five-thread pool for image saves; onDestroy casts it to ExecutorService to shut it down,
	 * which relies on it coming from Executors.newFixedThreadPool.
	 */
	Executor executor = Executors.newFixedThreadPool(5);
	/**
	 * Built while the activity is constructed on the main thread, so posting to it brings pool
	 * results back to the UI thread.
	 */
	Handler mHandle = new Handler();
	/**
	 * URLs of video downloads started from this screen, without duplicates. done() and
	 * cleanVideoPath remove entries.
	 */
	List<String> videoPath = new ArrayList<String>();

	/**
	 * The key is set to "begin" before the task is queued, so a second tap before the task even
	 * starts is already refused.
	 */
	private void downloadAllPic(final List<Resource> resource) {
		downloadstatus.put(resource.toString(), "begin");
		executor.execute(new Runnable() {

			@Override
			public void run() {
				boolean flag = false;
				// Files are fetched one after another; one failure marks the whole batch "fail"
				// but the rest are still tried, e.g. of three images where the second fails, the
				// third is still saved and the status ends as "fail".
				for (Resource r : resource) {
					boolean flagitem = StorageUtil.downloadFile(MainApplication.getInstance(), r.getURI());
					if (!flagitem) {
						flag = true;
					}
				}
				// run() is on a pool thread, so each toast is posted through mHandle rather than
				// shown directly.
				if (flag) {
					downloadstatus.put(resource.toString(), "fail");
					mHandle.post(new Runnable() {

						@Override
						public void run() {
							mPresenter.buildImageToast(R.mipmap.toast_icon_reminder, mContext.getResources().getString(R.string.timeLine_item_opt_download_success_tips));
						}
					});
				} else {
					downloadstatus.put(resource.toString(), "success");
					mHandle.post(new Runnable() {

						@Override
						public void run() {
							mPresenter.showLongTextToast(mContext.getString(R.string.save_pic_success));
						}
					});
				}

			}
		});

	}

	/**
	 * Video save option whose tag is a MediaModel. It has three paths: a local path starting with
	 * "/" is copied into the save folder, an already saved remote video is only rescanned, and
	 * anything else is downloaded.
	 */
	View.OnClickListener videoDownload = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			NBSActionInstrumentation.onClickEventEnter(v, this);
			if (v.getTag() instanceof MediaModel) {
				final MediaModel model = (MediaModel) v.getTag();
				if (StringUtil.isEmpty(model.getName())) {
					String name = model.getUrl();
					if (name != null && !name.endsWith("/")) {
						model.setName(name.substring(name.lastIndexOf("/") + 1, name.length()));
					}
				}
				// Local file branch: the copy keeps the source file name inside
				// MultiThreadLoadUtils' save folder. A missing source file ends the tap with no
				// toast.
				if (model.getUrl() != null && model.getUrl().startsWith("/")) {
					final File file = new File(model.getUrl());
					if (file.exists()) {
						final File desCache = new File(MultiThreadLoadUtils.getSaveFile().getAbsoluteFile(), file.getName());
						if (desCache.exists()) {
							// An existing copy is not copied again; scanning registers it with the
							// media store so gallery apps list it.
							MediaScannerConnection.scanFile(mContext, new String[] { desCache.toString() }, null, new MediaScannerConnection.OnScanCompletedListener() {
								public void onScanCompleted(String path, Uri uri) {
									LogUtil.logDebug("ExternalStorage", "Scanned " + path + ":");
									LogUtil.logDebug("ExternalStorage", "-> uri=" + uri);
								}
							});
							if (handler != null) {
								handler.post(new Runnable() {

									@Override
									public void run() {
										mPresenter.showLongResToast(R.string.video_save_folder_tips);
									}
								});
							}
							NBSActionInstrumentation.onClickEventExit();
							return;
						} else {
							// The copy runs on MultiThreadLoadUtils.pool, off the main thread. On
							// IOException a partial destination is deleted, so a later tap does
							// not find it and skip the copy.
							MultiThreadLoadUtils.pool.execute(new Runnable() {

								@Override
								public void run() {
									try {
										FileUtils.copyFile(file, desCache);
										if (handler != null) {
											handler.post(new Runnable() {

												@Override
												public void run() {
													mPresenter.showLongResToast(R.string.video_save_folder_tips);
												}
											});
										}
									} catch (IOException e) {
										if (desCache.exists()) {
											desCache.delete();
										}
										if (handler != null) {
											handler.post(new Runnable() {

												@Override
												public void run() {
													mPresenter.showLongResToast(R.string.timeLine_item_opt_download_success_tips);
												}
											});
										}
										e.printStackTrace();
									}
								}
							});
						}

					}
					NBSActionInstrumentation.onClickEventExit();
					return;
				}
				// Target path built from the save folder, URL and name; if a file is already
				// there, no download starts and it is only rescanned.
				File desFile = MultiThreadDownload.getSaveFile(MultiThreadLoadUtils.getSaveFile(), model.getUrl(), model.getName());
				if (desFile.exists()) {

					// MediaScannerConnection.scanFile with this signature exists from API level 8
					// (FROYO), hence the version guard.
					if (MultiThreadDownload.getSaveFile(MultiThreadLoadUtils.getSaveFile(), model.getUrl(), model.getName()) != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
						MediaScannerConnection.scanFile(mContext, new String[] { MultiThreadDownload.getSaveFile(MultiThreadLoadUtils.getSaveFile(), model.getUrl(), model.getName()).toString() }, null,
								new MediaScannerConnection.OnScanCompletedListener() {
									public void onScanCompleted(String path, Uri uri) {
										LogUtil.logDebug("ExternalStorage", "Scanned " + path + ":");
										LogUtil.logDebug("ExternalStorage", "-> uri=" + uri);
									}
								});
					}
					mPresenter.showLongResToast(R.string.video_save_folder_tips);
					NBSActionInstrumentation.onClickEventExit();
					return;
				}
				// When getConnectedType returns 0 the download waits for the user to confirm in a
				// dialog; any other value starts it at once.
				if (MultiThreadLoadUtils.getConnectedType(mContext) == 0) {
					final CommonDialog.AlertDialogBuilder builder = new CommonDialog.AlertDialogBuilder(mContext);
					builder.setCancelable(true);
					builder.setTitle(R.string.live_player_gprs_title);
					builder.setMessage(R.string.live_player_gprs_message_download);
					builder.setNegativeButton(R.string.live_player_gprs_cancle_download, new android.content.DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.setPositiveButton(R.string.live_player_gprs_download, new android.content.DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							loadVideo(model.getUrl(), model.getName());
						}
					});
					Dialog dialog = builder.create();
					// The confirm button is looked up only after create() builds the dialog's
					// views, and is recoloured before show.
					TextView okButton = (TextView) dialog.findViewById(R.id.btn_confirm);
					okButton.setTextColor(Color.parseColor("#ff779a"));
					dialog.show(); 
				} else {
					loadVideo(model.getUrl(), model.getName());
				}
			}
			NBSActionInstrumentation.onClickEventExit();
		}
	};

	/**
	 * Records the URL once, then either reattaches this screen's listener to a thread still
	 * loading that URL (with a "loading" toast) or queues a new thread through addThead.
	 */
	public void loadVideo(String url, String name) {
		if (!videoPath.contains(url)) {
			videoPath.add(url);
		}
		MultiThreadDownload thread = MultiThreadLoadUtils.getThread(url);
		if (thread != null && thread.isLoading()) {
			thread.setDownloadListener(downloadListener);
			mPresenter.showLongResToast(R.string.video_download_loading);
		} else if (thread == null || !thread.isLoading()) {
			// With 8 or more threads already in allThread the user is told to wait, but the new
			// thread is still added.
			if (MultiThreadLoadUtils.allThread.size() >= 8) {
				mPresenter.showLongResToast(R.string.video_download_waitting);
			}
			MultiThreadLoadUtils.addThead(url, name, downloadListener);
		}
	}

	/**
	 * Main-looper handler used by the video paths, so download callbacks from worker threads
	 * update the UI on the main thread.
	 */
	Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Listener handed to each video download thread; loadVideo and cleanVideoPath rebind it to
	 * threads still running.
	 */
	MultiThreadDownload.DownloadListener downloadListener = new MultiThreadDownload.DownloadListener() {

		@Override
		public void beginLoad(long filesize, long downloadsize) {
			if (handler != null) {
				handler.post(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(mContext, "开始下载", Toast.LENGTH_SHORT).show();
					}
				});
			}
		}

		@Override
		public void done(final String info, long filesize, long downloadsize) {
			if (handler != null) {
				handler.post(new Runnable() {

					@Override
					public void run() {
						videoPath.remove(info);
						mPresenter.showLongResToast(R.string.video_save_folder_tips);
					}
				});
			}
		}

		@Override
		public void loading(long filesize, long downloadsize) {
			LogUtil.logInfo("DownloadProgress", filesize + "/" + downloadsize);
		}

		@Override
		public void error(long filesize) {

		}
	};

	/**
	 * Serialises the LiveInfo passed to the video player.
	 */
	Gson gson = new Gson();

	/**
	 * Expects the intent to carry extras. With only an id, a stub Article is built holding that id
	 * and an empty creator, so later creator comparisons have a string to work with.
	 */
	private void getValueByIntent() {
		mArticle = (Article) getIntent().getExtras().getSerializable("article");
		mArticleId = getIntent().getExtras().getString("articleID");
		if (mArticle == null && !TextUtils.isEmpty(mArticleId)) {
			mArticle = new Article();
			mArticle.setId(mArticleId);
			mArticle.setCreatedBy("");
		}
		// type 13: article still being uploaded from the local cache
		if (mArticle.getType() != 13 || mArticle.getStatus().equals("article_upload_cache_success")) {
			TrackReporter.getInstance().reportUgcView(mArticle.getId(), "UGC");
		}
	}

	/**
	 * Must run after initLikeStatus, which can raise the count before it is shown here.
	 */
	private void initLikeCount() {
		txtLikeCount.setText(mArticle.getFavoriteCount() + "");
	}

	/**
	 * Picks the liked or unliked icon. A liked article whose count reads 0 is raised to 1 so the
	 * shown count includes the user's own like.
	 */
	private void initLikeStatus() {
		if (mArticle.getFavorite()) {
			txtImageFavorite.setBackgroundResource(R.mipmap.btn_like);
			if (mArticle.getFavoriteCount() == 0) {
				mArticle.setFavoriteCount(1);
			}
		} else {
			txtImageFavorite.setBackgroundResource(R.mipmap.btn_unlike);
		}
	}

	/**
	 * Has no body; initHeaderView calls it once.
	 */
	public void initOrientationDetector() {
	}

	/**
	 * Back and right buttons receive this activity as listener, so their taps land in onClick;
	 * mResources must already be set.
	 */
	private void initTopBar() {
		setActionBar((RelativeLayout) findViewById(R.id.layout_action_bar));
		setLeftButton1(mResources.getDrawable(R.mipmap.topbar_back_white), "", this);
		setRightButton1(mResources.getDrawable(R.mipmap.topbar_blacklist), "", this);
	}

	/**
	 * When ActivityLifeManager.doBackKeyDown returns true the back press is taken there and only
	 * videoPath is pruned. Otherwise the updated article goes back to the caller under "article"
	 * with result code 231.
	 */
	@Override
	public void onBackPressed() {
		if (ActivityLifeManager.doBackKeyDown()) {
			cleanVideoPath();
			return;
		}
		Intent intent = new Intent();
		intent.putExtra("article", mArticle);
		setResult(231, intent);
		super.onBackPressed();
	}

	/**
	 * Sizes the video area, then loads the cover: "http..." values through loadImage, any other
	 * non-null value as a local file path, and a null cover loads nothing.
	 */
	private void initVideoPlayerView(final MediaModel model) {
		mMediaModel = model;
		setVideoAreaSize(mMediaModel);

		if (mMediaModel.getCover() != null && mMediaModel.getCover().startsWith("http")) {
			GlideUtil.loadImage(mMediaModel.getCover(), 0, mCover);
		} else if (mMediaModel.getCover() != null) {
			GlideUtil.loadDynamicImage(new File(mMediaModel.getCover()), 0, 1, mCover, System.currentTimeMillis() + "");
		}

		// The name is filled in on the videoModel field while playback uses the model parameter;
		// initCoverImage passes that same object, so both refer to one model.
		mPlayButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v, this);
				if (StringUtil.isEmpty(videoModel.getName())) {
					String name = videoModel.getUrl();
					if (name != null && !name.endsWith("/")) {
						videoModel.setName(name.substring(name.lastIndexOf("/") + 1, name.length()));
					}
				}
				showVideoPlayerView(model);
				NBSActionInstrumentation.onClickEventExit();
			}
		});
	}

	/**
	 * reMeasureVideo rewrites the layout params from the media's width and height within the large
	 * and small bounds; mVideoLayout must already be bound by initHeaderView.
	 */
	private void setVideoAreaSize(MediaModel media) {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mVideoLayout.getLayoutParams();
		lp = (RelativeLayout.LayoutParams) TimeLineImageAdapter.reMeasureVideo(lp, media.getWidth(), media.getHeight(), largeImageSize, smallImageSize);
		mVideoLayout.setLayoutParams(lp);
	}

	/**
	 * Builds a non-live, downloadable, portrait-capable LiveInfo from the model's name and URL and
	 * hands it to the player as JSON.
	 */
	private void showVideoPlayerView(MediaModel media) {
		LiveInfo info = new LiveInfo();
		info.setTitle(media.getName());
		info.setLive(false);
		info.setUrl(media.getUrl());
		info.setCanDownload(true);
		info.setEnablePortrait(true);
		if(livePlayerService ==null){
			livePlayerService = new LivePlayerService((Activity)mContext);
		}
		// gson is always a Gson here, so the NBSGsonInstrumentation.toJson branch produces the
		// JSON.
		livePlayerService.show(!(gson instanceof Gson) ? gson.toJson(info) : NBSGsonInstrumentation.toJson(gson, info));
	}

	/**
	 * The "#name#" tag shows only when the article has both an activity id and an activity name;
	 * either one empty hides it.
	 */
	public void initDetailActivity() {
		TextView txtActivity = (TextView) headerView.findViewById(R.id.txt_activity);
		if (TextUtils.isEmpty(mArticle.getActivitesID())) {
			txtActivity.setVisibility(View.GONE);
		} else {
			if (!TextUtils.isEmpty(mArticle.getActivityName())) {
				txtActivity.setText("#" + mArticle.getActivityName() + "#");
				txtActivity.setVisibility(View.VISIBLE);
				txtActivity.setOnClickListener(this);
			} else {
				txtActivity.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Fills the text block in one of two layouts: plain text, or text led by a tappable
	 * "#activity#" tag. It also sets up the linked-article card, the copy option and the
	 * long-press copy popup.
	 */
	@SuppressLint("ClickableViewAccessibility")
	public void initDetailContent() {
		TextView txtOptCopy = (TextView) headerView.findViewById(R.id.txt_opt_copy);
		final TextView txtContent = (TextView) headerView.findViewById(R.id.txt_content);
		LinearLayout lin_bgc = (LinearLayout) headerView.findViewById(R.id.lin_bgc);
		TextView txt_bgc = (TextView) headerView.findViewById(R.id.tv_bgc_content);
		ImageView img_bgc = (ImageView) headerView.findViewById(R.id.img_bgc);
		txtOptCopy.setOnClickListener(copy);
		String activityId = mArticle.getActivitesID();
		String childContent = mArticle.getTextContent();
		if (mArticle.getResourceList() != null) {
			// Each "BGCInUGC" resource makes the linked card visible; with more than one, the last
			// one's image and title stay on the card.
			for (int i = 0; i < mArticle.getResourceList().size(); i++) {
				if (mArticle.getResourceList().get(i).getType().equals("BGCInUGC")) {
					lin_bgc.setVisibility(View.VISIBLE);
					lin_bgc.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							NBSActionInstrumentation.onClickEventEnter(v, this);
							// The tap opens ArticleDetailActivity with request code 7654 once for
							// every "BGCInUGC" resource, passing its linked article id and this
							// post's id.
							for (int j = 0; j < mArticle.getResourceList().size(); j++) {
								if (mArticle.getResourceList().get(j).getType().equals("BGCInUGC")) {
									Intent intent = new Intent(mContext, ArticleDetailActivity.class);
									Bundle bundle = new Bundle();
									bundle.putString("articleID", mArticle.getResourceList().get(j).getBGCArticleId());
									bundle.putString("ugcID", mArticle.getId());
									intent.putExtras(bundle);
									((Activity) mContext).startActivityForResult(intent, 7654);
								}
							}
							NBSActionInstrumentation.onClickEventExit();
						}
					});
					GlideUtil.loadImage(mArticle.getResourceList().get(i).getBGCArticleEnvelopUrl(), R.drawable.default_placeholder, img_bgc);
					txt_bgc.setText(mArticle.getResourceList().get(i).getBGCArticleTitle());
				}
			}
		}
		// The plain layout is used when any of activity id, activity name or text is empty; empty
		// text also hides the copy option.
		if (TextUtils.isEmpty(activityId) || TextUtils.isEmpty(mArticle.getActivityName()) || TextUtils.isEmpty(childContent)) {
			if (TextUtils.isEmpty(childContent)) {
				txtContent.setVisibility(View.GONE);
				txtOptCopy.setVisibility(View.GONE);
			} else {
				SpannableStringBuilder builder = new SpannableStringBuilder(childContent);
				// Only posts from special users get tappable URL spans; others show their URLs as
				// plain text.
				if (AppHelper.isSpecialUser(mArticle.getCreatedBy())) {
					Pattern urlMatcher = Pattern.compile(REG_URL);
					Matcher matcher = urlMatcher.matcher(childContent);
					while (matcher.find()) {
						String url = matcher.group();
						JayceSpan jayceSpan = new JayceSpan(url);
						builder.setSpan(jayceSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

					}
				}
				txtContent.setText(builder);
				txtContent.setMovementMethod(LinkMovementMethod.getInstance());
				txtContent.setVisibility(View.VISIBLE);
				// The copy option shows only when the article allows download, but its tag is
				// always set to the raw text.
				if (mArticle.getCanDownLoad()) {
					txtOptCopy.setVisibility(View.VISIBLE);
				} else {
					txtOptCopy.setVisibility(View.GONE);
				}
				txtOptCopy.setTag(childContent);
			}
		} else {
			// Newlines become <br> before Html.fromHtml, which would otherwise fold them into
			// spaces; toString then drops the markup and keeps plain text.
			String content = Html.fromHtml(String.format(mContext.getString(R.string.timeLine_detail_content), mArticle.getActivityName(), childContent.replaceAll("\n", "<br>"))).toString();
			SpannableStringBuilder builder = new SpannableStringBuilder(content);
			ActivitySpan activitySpan = new ActivitySpan(mContext, new TextViewClickListener() {

				@Override
				public void onUserNameClick(View view) {
					ActivityInfo info = new ActivityInfo();
					info.setId(mArticle.getActivitesID());
					info.setActivityType("Activity");
					mViewModel.accountStore.openActivities(info);

				}
			});
			// The activity span covers from index 0 through the second '#', e.g. "#Summer# hi" has
			// '#' at 0 and 7, so the span is 0 to 8; with fewer than two '#' no span is set.
			int activitySpannableList = content.indexOf("#");
			int activitySpannableLstart = content.indexOf("#", activitySpannableList + 1);
			if (activitySpannableLstart != -1) {
				builder.setSpan(activitySpan, 0, activitySpannableLstart + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

			if (AppHelper.isSpecialUser(mArticle.getCreatedBy())) {
				// URLs are matched in the formatted content, not childContent, so match offsets
				// line up with the builder.
				Pattern urlMatcher = Pattern.compile(REG_URL);
				Matcher matcher = urlMatcher.matcher(content);
				while (matcher.find()) {
					String url = matcher.group();
					JayceSpan jayceSpan = new JayceSpan(url);
					builder.setSpan(jayceSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

				}
			}
			txtContent.setText(builder);
			txtContent.setMovementMethod(LinkMovementMethod.getInstance());
			txtContent.setVisibility(View.VISIBLE);
			if (mArticle.getCanDownLoad()) {
				txtOptCopy.setVisibility(View.VISIBLE);
			} else {
				txtOptCopy.setVisibility(View.GONE);
			}

			txtOptCopy.setTag(childContent);
		}
		txtContent.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// swallow the touch-up that ends a long click
				if(event.getAction() == MotionEvent.ACTION_UP && isLongClick){
					isLongClick = false;
					return true;
				} 
				// Clearing the flag on each press means a stale flag from an earlier gesture
				// cannot swallow the next tap.
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					isLongClick = false;
				}
				return v.onTouchEvent(event);
			}
		});
		// Long press marks isLongClick, shows the copy popup for the full article text and returns
		// true to consume the event.
		View.OnLongClickListener listener = new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) { 
				NBSActionInstrumentation.onLongClickEventEnter(v, this);
				isLongClick = true;
				PopupUtils.showCopyPopup(mContext, txtContent, mArticle.getTextContent());
				NBSActionInstrumentation.onLongClickEventExit();
				return true;
			}
		};

		txtContent.setOnLongClickListener(listener);
	}

	/**
	 * 点击标签中的url
	 */
	@NBSInstrumented
	private class JayceSpan extends ClickableSpan {

		/**
		 * URL matched by REG_URL that this span opens.
		 */
		private String mSpan;

		JayceSpan(String span) {
			mSpan = span;
		}

		/**
		 * Opens mSpan through ActivityNavigator.openWebView with an empty title and flags that
		 * turn off comment, share and favourite and leave copy on.
		 */
		@Override
		public void onClick(View widget) {
			NBSActionInstrumentation.onClickEventEnter(widget, this);
			String url = mSpan;
			Intent intent = new Intent(Intent.ACTION_VIEW);
			Uri content_url = Uri.parse(url);
			intent.setData(content_url);
			Bundle data = new Bundle();
			data.putBoolean("bgc_can_comment", false);
			data.putBoolean("bgc_can_share", false);
			data.putBoolean("bgc_can_favorite", false);
			data.putBoolean("bgc_can_copy", true);
			new ActivityNavigator(TimeLineDetailActivity.this).openWebView("", url, data);
			NBSActionInstrumentation.onClickEventExit();
		}
	}

	/**
	 * 用户信息
	 */
	public void initFriendInfo() {
		// Fills avatar, display name and relative post time from the article's creator fields.
		AvatarView imgHead = (AvatarView) headerView.findViewById(R.id.img_head);
		imgHead.setCustomerID(mArticle.getCreatedBy());
		imgHead.setUsername(mArticle.getDisplayName());
		String authorName = mArticle.getDisplayName();
		TextView txtAuthor = (TextView) headerView.findViewById(R.id.txt_author);
		TextView txtPostTime = (TextView) headerView.findViewById(R.id.post_time);
		txtAuthor.setText(authorName);
		txtPostTime.setText(DateTimeUtils.formatRelativeTime(mArticle.getCreatedDate(), true));
		// 位置信息
		String addr = mArticle.getGeoLocation();
		TextView txtUserAddress = (TextView) headerView.findViewById(R.id.txt_user_address);
		// With no geo location the address row is hidden and its listener cleared. Otherwise it
		// shows city plus location, and a tap passes longitude, latitude and that text to
		// accountStore's map screen.
		if (TextUtils.isEmpty(addr)) {
			txtUserAddress.setVisibility(View.GONE);
			txtUserAddress.setOnClickListener(null);
		} else {
			txtUserAddress.setText(mArticle.getCurrentCity() + mArticle.getGeoLocation());
			txtUserAddress.setVisibility(View.VISIBLE);
			txtUserAddress.setOnClickListener(new View.OnClickListener() { 
				@Override
				public void onClick(View v) {
					NBSActionInstrumentation.onClickEventEnter(v, this);
					Bundle data = new Bundle();
					data.putString("map_longitude", mArticle.getLongitude());
					data.putString("map_latitude", mArticle.getLatitude());
					data.putString("map_current_city",mArticle.getCurrentCity() + mArticle.getGeoLocation());
					mViewModel.accountStore.openBaiduMap(data);
					NBSActionInstrumentation.onClickEventExit();
				}
			});
		}

		// 跳转到个人信息详情页
		LinearLayout cusOutLayout = (LinearLayout) headerView.findViewById(R.id.linOut_cusInfo);
		// The whole author block routes to onClick's linOut_cusInfo case, which opens the author's
		// home page.
		cusOutLayout.setOnClickListener(this);
	}

	/**
	 * Chooses between video and images. The video area, image grid and both download options are
	 * each shown or hidden here from the article's video, image list and canDownLoad flag.
	 */
	@SuppressLint("JavascriptInterface")
	public void initCoverImage() {
		NineGridlayout imgGrid = (NineGridlayout) headerView.findViewById(R.id.image_grid);
		TextView txtOptDownload = (TextView) headerView.findViewById(R.id.txt_opt_download);
		TextView img_opt_full_screen = (TextView) headerView.findViewById(R.id.txt_opt_video_download);

		// 视频
		videoModel = mArticle.getVideo();
		// A video shows the player area, and its save option appears only if downloads are
		// allowed. Without a video the screen is locked to portrait.
		if (videoModel != null) {
			videoModel.setCanBeDownload(mArticle.getCanDownLoad());
			mParentLayout.setVisibility(View.VISIBLE);
			if (mArticle.getCanDownLoad()) {
				img_opt_full_screen.setVisibility(View.VISIBLE);
			} else {
				img_opt_full_screen.setVisibility(View.GONE);
			}
			img_opt_full_screen.setOnClickListener(videoDownload);
			img_opt_full_screen.setTag(videoModel);
			initVideoPlayerView(videoModel);
		} else {
			mParentLayout.setVisibility(View.GONE);
			img_opt_full_screen.setVisibility(View.GONE);
			setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		// 图片 imgList
		List<Resource> imgList = mArticle.getImgList();
		// The grid shows only when there are images and isShowVideoPlay is false.
		if (imgList != null && imgList.size() > 0 && !mArticle.isShowVideoPlay()) {
			imgGrid.setVisibility(View.VISIBLE);
			// A lone image is re-measured to its own aspect ratio within the size bounds; two or
			// more keep the grid's own layout.
			if (imgList.size() == 1) {
				Resource r = imgList.get(0);
				TimeLineImageAdapter.reMeasure(imgGrid, r.getWidth(), r.getHeight(), largeImageSize, smallImageSize);
			}
			TimeLineImageAdapter imageAdapter = new TimeLineImageAdapter(mContext, imgList);
			imgGrid.setAdapter(imageAdapter);
			if (mArticle.getCanDownLoad()) {
				txtOptDownload.setVisibility(View.VISIBLE);
			} else {
				txtOptDownload.setVisibility(View.GONE);
			}
			txtOptDownload.setOnClickListener(download);
			txtOptDownload.setTag(imgList);
		} else {
			imgGrid.setVisibility(View.GONE);
			txtOptDownload.setVisibility(View.GONE);
		}
	}

	/**
	 * Collects the ids of liking users for the list view (passed with 6 as second argument), then
	 * sets like status before the count.
	 */
	public void initLikeInfo() {
		LikeUserListView userLikeList = (LikeUserListView) headerView.findViewById(R.id.linOut_favourite_user);
		// 点赞用户提取
		List<String> likeUserList = new ArrayList<>();
		List<FavoriteUserInfo> favoriteUserInfos = mArticle.getFavoriteUsers();
		if (favoriteUserInfos != null && favoriteUserInfos.size() > 0) {
			for (FavoriteUserInfo favoriteUserInfo : favoriteUserInfos) {
				likeUserList.add(favoriteUserInfo.getUserId());
			}
		}

		userLikeList.initLikeUserListView(likeUserList, 6);
		initLikeStatus();
		initLikeCount();
	}

	/**
	 * A count of zero uses its own string instead of the formatted count string.
	 */
	public void updateCommentCount() {
		TextView txtNoneComment = (TextView) headerView.findViewById(R.id.txt_comment_count);
		int commentCount = mArticle.getCommentCount();
		if (commentCount == 0) {
			txtNoneComment.setText(mContext.getString(R.string.user_article_home_no_comment_count));
		} else {
			txtNoneComment.setText(String.format(mContext.getString(R.string.user_article_home_comment_count), commentCount));
		}
	}

	/**
	 * Also writes the new count into mArticle and the presenter, so the article returned by
	 * onBackPressed carries it.
	 */
	public void updateCommentCount(int commentCount) {
		TextView txtNoneComment = (TextView) headerView.findViewById(R.id.txt_comment_count);
		if (commentCount == 0) {
			txtNoneComment.setText(mContext.getString(R.string.user_article_home_no_comment_count));
		} else {
			txtNoneComment.setText(String.format(mContext.getString(R.string.user_article_home_comment_count), commentCount));
		}
		mArticle.setCommentCount(commentCount);
		mViewModel.setCommentCount(commentCount);
		Intent intent = new Intent();
		intent.putExtra("article", mArticle);
	}

	/**
	 * Must follow the inflation in initView. Binds shared header views, sets the creator's badge,
	 * hides the follow block on the user's own post, then fills the header sections in order.
	 * Nothing below the profile check runs when no login profile exists.
	 */
	public void initHeaderView() {
		mParentLayout = (RelativeLayout) headerView.findViewById(R.id.layout_video_parent);
		mCover = (ImageView) headerView.findViewById(R.id.img_cover);
		mPlayButton = (ImageView) headerView.findViewById(R.id.img_play);
		mVideoLayout = headerView.findViewById(R.id.video_layout);
		txtFollow = (TextView) headerView.findViewById(R.id.txt_friend_follow);
		LinearLayout linOutFollow = (LinearLayout) headerView.findViewById(R.id.linOut_follow);
		
		ImageView avataImg = (ImageView) headerView.findViewById(R.id.img_honorary_title);
		avataImg.setOnClickListener(this);
		// A null type or SpecialUser hides the badge, while JuniorStar and SuperStar set their
		// icons; any other value leaves it visible with its layout image.
		UserType currentUserType = AppHelper.getUserType(mArticle.getCreatedBy());
		if (currentUserType == null) {
			// 初始化用户身份的图标，设置为普通用户的
			avataImg.setVisibility(View.GONE);
		} else if (currentUserType != null) {
			avataImg.setVisibility(View.VISIBLE);
			switch (currentUserType) {
			case SpecialUser:
				avataImg.setVisibility(View.GONE);
				break;
			case JuniorStar:
				avataImg.setImageResource(R.mipmap.label_juniorstar);
				break;
			case SuperStar:
				avataImg.setImageResource(R.mipmap.label_superstar);
				break;
			}

		}
		// 是否可关注
		boolean isFollowable = true;
		ProfileBean loginProfile = MainApplication.getInstance().getProfile2();
		if (mArticle != null && loginProfile != null) {
			if (mArticle.getCreatedBy() != null) {
				if (mArticle.getCreatedBy().equals(loginProfile.getCustomerId())) {
					isFollowable = false;
				}
			}
			// 是否关注隐藏
			if (!isFollowable) {
				linOutFollow.setVisibility(View.GONE);
			} else {
				linOutFollow.setVisibility(View.VISIBLE);
			}
			// 关注状态
			txtFollow.setOnClickListener(this);
			// 点赞数
			txtImageFavorite = (TextView) headerView.findViewById(R.id.img_article_favorite);
			txtImageFavorite.setOnClickListener(this);
			txtLikeCount = (TextView) headerView.findViewById(R.id.txt_article_favourite_count);

			initFriendInfo();
			initOrientationDetector();
			initCoverImage();
			initLikeInfo();
			initDetailContent();
			
			updateCommentCount();
		}
	}

	/**
	 * Input length is capped by NameLengthFilter(1000). The header is added before the presenter
	 * receives the adapter, and initHeaderView runs before autoRefresh starts the first load.
	 */
	private void initView() { 
		mToastPresenter = new ToastHelper(this);
		InputFilter[] filters = { new NameLengthFilter(1000) };
		mBinding.input.setFilters(filters);
		PullLoadMoreRecyclerView recyclerView = mBinding.recyclerView;
		recyclerView.setLinearLayout();
		recyclerView.setEmptyViewContent(R.mipmap.search_empty, R.string.none_timeline);
		mAdapter = new UBGCCommentRecyclerAdapter(mContext, commentList);
		mAdapter.setViewModel(mViewModel);
		mAdapter.setInputCommentResetListener(this);
		mAdapterHF = new HeaderFooterRecyclerAdapter(mAdapter); 
		recyclerView.setAdapter(mAdapterHF);
		recyclerView.setLoadMoreEnable(true);
		recyclerView.setAutoLoadMoreEnable(true);

		headerView = LayoutInflater.from(mContext).inflate(R.layout.header_time_line_detail, null, false);
		mAdapterHF.addHeaderView(headerView);
		mViewModel.setCommentList(mAdapterHF, commentList);

		recyclerView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
			@Override
			public void onRefresh() {
				// For a pending upload the local cache row is looked up by mArticle's id, which
				// must parse as a long. If the row reports success the server id is adopted, yet
				// this refresh still only sets list state and comments load on the next pull.
				if (mArticle.getType() == 13 && !mArticle.getStatus().equals("article_upload_cache_success")) {
					ArticleRequestCache cache = DbManager.getInstance().querySingle2(ArticleRequestCache.class, ArticleRequestCache_Table.id.eq(Long.parseLong(mArticle.getId())));
					if (cache != null && "article_upload_cache_success".equals(cache.getStatus())) {
						mArticle.setId(cache.getArticleId());
						mArticle.setStatus("article_upload_cache_success");
					}
					mViewModel.setListState(true, false);
				} else {
					mViewModel.loadComments(true);
				}
			}

			@Override
			public void onLoadMore() {
				// Same pending-upload handling as onRefresh, with the load-more flag in
				// setListState.
				if (mArticle.getType() == 13 && !mArticle.getStatus().equals("article_upload_cache_success")) {
					ArticleRequestCache cache = DbManager.getInstance().querySingle2(ArticleRequestCache.class, ArticleRequestCache_Table.id.eq(Long.parseLong(mArticle.getId())));
					if (cache != null && "article_upload_cache_success".equals(cache.getStatus())) {
						mArticle.setId(cache.getArticleId());
						mArticle.setStatus("article_upload_cache_success");
					}
					mViewModel.setListState(false, false);
				} else {
					mViewModel.loadComments(false);
				}
			}

			@Override
			public void onNoMore() {

			}
		});
		initHeaderView();
		// Triggers onRefresh, which loads the first page of comments or sets list state for a
		// pending upload.
		recyclerView.autoRefresh();

		mBinding.emptyText.setOnClickListener(this);

		setCommentEditListener(mBinding.input, mBinding.emptyText);

	}

	/**
	 * Called by the comment adapter; hides the keyboard, empties the input, restores the default
	 * hint and clears the presenter's commentArticle.
	 */
	@Override
	public void onInputCommentReset() {
		hideKeyboard(mBinding.input); 
		mBinding.input.setText("");
		mBinding.input.setHint(R.string.home_timeline_comment_content_hint);
		mViewModel.commentArticle = null;
	}

	/**
	 * Shared tap handler for views that registered this activity.
	 */
	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.txt_comment_send:
			// Empty input is refused with a toast. For a pending upload the send goes ahead only
			// once its cache row reports success and the server id has been adopted; otherwise a
			// wait toast is shown.
			if (StringUtil.isEmpty(mBinding.input.getText().toString())) {
				mToastPresenter.showShortTextToast("空内容不可以发送");
			} else {
				if (mArticle.getType() == 13 && !mArticle.getStatus().equals("article_upload_cache_success")) {
					ArticleRequestCache cache = DbManager.getInstance().querySingle2(ArticleRequestCache.class, ArticleRequestCache_Table.id.eq(Long.parseLong(mArticle.getId())));
					if (cache != null && "article_upload_cache_success".equals(cache.getStatus())) {
						mArticle.setId(cache.getArticleId());
						mArticle.setStatus("article_upload_cache_success");
						hideKeyboard(mBinding.layout);
						mViewModel.send(mBinding.input, mBinding.emptyText);
					} else {
						mToastPresenter.buildImageToast(R.mipmap.toast_icon_reminder, getString((R.string.article_sending_waitting)));
					}
				} else {
					hideKeyboard(mBinding.layout);
					mViewModel.send(mBinding.input, mBinding.emptyText);
				}
			}
			break;
		case R.id.linOut_cusInfo: { 
			Bundle data = new Bundle();
			data.putString("friend_id", mArticle.getCreatedBy());
			data.putString("friend_avatar_url", mArticle.getAvatarUrl());
			data.putString("friend_nickname", mArticle.getDisplayName()); 
			mViewModel.accountStore.openUserHome(data);
		}
			break;
		case R.id.btn_left_1:
			onBackPressed();
			break; 
		case R.id.btn_right_1: {
			// Sets the timeline type on the article before the options dialog reads it, then
			// applies the same pending-upload check as sending.
			mArticle.setTypeTimeLine(1);
			if (mArticle.getType() == 13 && !mArticle.getStatus().equals("article_upload_cache_success")) {
				ArticleRequestCache cache = DbManager.getInstance().querySingle2(ArticleRequestCache.class, ArticleRequestCache_Table.id.eq(Long.parseLong(mArticle.getId())));
				if (cache != null && "article_upload_cache_success".equals(cache.getStatus())) {
					mArticle.setId(cache.getArticleId());
					mArticle.setStatus("article_upload_cache_success");
					showOptionDialog();
				} else {
					mToastPresenter.buildImageToast(R.mipmap.toast_icon_reminder, getString((R.string.article_sending_waitting)));
				}
			} else {
				showOptionDialog();
			}
		}

			break;
		case R.id.img_article_favorite:
			// Same pending-upload check before calling the presenter's showEmptyView.
			if (mArticle.getType() == 13 && !mArticle.getStatus().equals("article_upload_cache_success")) {
				ArticleRequestCache cache = DbManager.getInstance().querySingle2(ArticleRequestCache.class, ArticleRequestCache_Table.id.eq(Long.parseLong(mArticle.getId())));
				if (cache != null && "article_upload_cache_success".equals(cache.getStatus())) {
					mArticle.setId(cache.getArticleId());
					mArticle.setStatus("article_upload_cache_success");
					mViewModel.showEmptyView();
				} else {
					mToastPresenter.buildImageToast(R.mipmap.toast_icon_reminder, getString((R.string.article_sending_waitting)));
				}
			} else {
				mViewModel.showEmptyView();
			}
			break;
		// Reports the badge tap, then shows the badge dialog, which an outside touch cannot
		// dismiss.
		case R.id.img_honorary_title: { 
			TrackReporter.getInstance().clickUgcTitleIcon();
			MKStarActivityDialog.Builder builder = new MKStarActivityDialog.Builder(mContext);
			Dialog dialog = builder.create();
			if(dialog != null){
				dialog.setCanceledOnTouchOutside(false);
				dialog.show(); 
			}
		}
			break;
		default:
			break;
		}
		NBSActionInstrumentation.onClickEventExit();
	}

	/**
	 * 显示 更多操作 的Diaolg
	 * 
	 */
	public void showOptionDialog() {
		// Passes "UGC", the presenter's invitationCode and the current article to the options
		// popup.
		TimeLineOptionsPopupWindowUtil dialog = new TimeLineOptionsPopupWindowUtil(mContext, "UGC", mViewModel.invitationCode);
		dialog.setArticle(mArticle);
		dialog.showTimeLineOptionDialog();
	}

	/* 更新关注状态 */
	public void updateFollowStatus(int status, boolean customerIDExist) {
		if (customerIDExist) {
			txtFollow.setTextColor(mContext.getResources().getColor(R.color.follow_font_color));
			txtFollow.setBackgroundResource(R.drawable.bg_round_rect_purple);
			txtFollow.setText(mContext.getString(R.string.remove_black_list));
			txtFollow.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					NBSActionInstrumentation.onClickEventEnter(v, this);
					mViewModel.disableSend();
					NBSActionInstrumentation.onClickEventExit();
				}
			});
		} else {
			// Only this branch re-enables the button.
			txtFollow.setEnabled(true);
			if (status == 0) { // 0：没有关注
				txtFollow.setTextColor(Color.WHITE);
				txtFollow.setBackgroundResource(R.drawable.bg_round_rect_purple_nomarl);
				txtFollow.setText(R.string.user_home_follow);
				txtFollow.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						NBSActionInstrumentation.onClickEventEnter(v, this);
						mViewModel.updateCommentCount2();
						NBSActionInstrumentation.onClickEventExit();
					}
				});
			} else if (status == 1) {// 1：关注
				txtFollow.setTextColor(mContext.getResources().getColor(R.color.follow_font_color));
				txtFollow.setBackgroundResource(R.drawable.bg_round_rect_purple);
				txtFollow.setText(R.string.user_home_followed);
				txtFollow.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						NBSActionInstrumentation.onClickEventEnter(v, this);
						showCancelDialog(mContext.getString(R.string.follow_cancel_dialog_prompt));
						NBSActionInstrumentation.onClickEventExit();
					}
				});
			}
		}
	}

	/**
	 * Clears the right top-bar button's icon, text and listener.
	 */
	public void resetRightButton() {
		setRightButton1(null, "", null);
	}

	/**
	 * Order matters: getValueByIntent fills mArticle before the presenter is built with its id,
	 * mResources is set before initTopBar, and the image bounds are computed before initView
	 * reaches initCoverImage.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(TimeLineDetailActivity.class.getName());
		super.onCreate(savedInstanceState);
		mContext = this;
		mProfileBean = MainApplication.getInstance().getProfile2();
		getValueByIntent();
		mPresenter = new ToastHelper(this);
		mResources = mContext.getResources();
		mBinding = DataBindingUtil.setContentView(this, R.layout.activity_time_line_detail);
		mViewModel = new ArticleDetailPresenter(this, mArticle.getId());
		mViewModel.setActivity(this);
		mViewModel.setBinding(mBinding);
		mViewModel.setArticle(mArticle);
		mViewModel.setRecyclerView(mBinding.recyclerView);
		mViewModel.onLoad();
		mViewModel.setCommentCount(mArticle.getCommentCount());

		// Top data and input reset are skipped for a pending upload (type 13 without the success
		// status).
		if (mArticle == null || mArticle.getType() != 13 || mArticle.getStatus().equals("article_upload_cache_success")) {
			if (mArticle != null) {
				mViewModel.loadArticleTop();
			}
			if (!TextUtils.isEmpty(mArticleId)) {
				mViewModel.resetInput();
			}
		}
		screenWidth = ScreenUtils.getScreenWidth(this);
		screenHeight = ScreenUtils.getScreenHeight(this);
		navBarHeight = ScreenUtils.getNavigationBarHeight(this);
		smallImageSize = DensityUtil.dip2px(mContext, 174);
		largeImageSize = DensityUtil.dip2px(mContext, 232);
		initTopBar();
		initView();

		NBSAppInstrumentation.activityCreateEndIns();
	}

	/**
	 * Shows the empty layout with the "none" timeline text.
	 */
	public void showEmpty() {
		RelativeLayout emptyLayout = (RelativeLayout) findViewById(R.id.layout_empty_timeline);
		TextView txtNoneContent = (TextView) emptyLayout.findViewById(R.id.txt_none_content);
		txtNoneContent.setText(R.string.none_timeline);
		emptyLayout.setVisibility(View.VISIBLE);
	}

	public void setArticle(Article article) {
		mArticle = article;
	}

	public Article getArticle() {
		return this.mArticle;
	}

	public String getArticleId() {
		return articleId;
	}

	public void setArticleId(String articleId) {
		this.articleId = articleId;
	}

	/**
	 * 取消关注
	 * 
	 * @param msg
	 */
	public void showCancelDialog(final String msg) {
		final CommonDialog.AlertDialogBuilder builder = new CommonDialog.AlertDialogBuilder(mContext);
		builder.setMessage(msg);

		builder.setPositiveButton(R.string.cancel_dialog_ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				mViewModel.refreshList();
			}

		});
		builder.setNegativeButton(R.string.cancel_dialog_cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}

		});
		builder.create().show();
	}

	@Override
	protected void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(TimeLineDetailActivity.class.getName());
		super.onResume();
		ActivityLifeManager.doResume();
		if (!TextUtils.isEmpty(mArticle.getId())) {
			Map<String, Object> data = new HashMap<>();
			data.put("ArticleId", mArticle.getId());
			collectPage("Article:UGC Page", data);
		}
		if (mArticle != null) {
			mViewModel.loadFollowRelationship();
		}
		NBSAppInstrumentation.activityResumeEndIns();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
		NBSActionInstrumentation.onKeyDownAction(keyCode,TimeLineDetailActivity.class.getName());
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(SEEK_POSITION_KEY, mSeekPosition);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		mSeekPosition = savedInstanceState.getInt(SEEK_POSITION_KEY);
	}

	@Override
	protected void onPause() {
		super.onPause();
		ActivityLifeManager.doPause();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 7666) {
			if (resultCode == RESULT_OK && data != null) {
				int commentCount = data.getIntExtra("comment_count", mArticle.getCommentCount()); 
				updateCommentCount(commentCount); 
				mBinding.recyclerView.autoRefresh();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityLifeManager.doDestroy();
		((ExecutorService) executor).shutdown();
		
	}

	/**
	 * Keeps only URLs whose thread is still loading, rebinding this screen's listener to them.
	 * Iterator.remove drops the rest without a ConcurrentModificationException.
	 */
	public void cleanVideoPath() {
		if (videoPath.size() > 0) {
			Iterator<String> iterator = videoPath.iterator();
			while (iterator.hasNext()) {
				String url = iterator.next();
				MultiThreadDownload thread = MultiThreadLoadUtils.getThread(url);
				if (thread != null && thread.isLoading()) {
					thread.setDownloadListener(downloadListener);
				} else {
					iterator.remove();
				}
			}
		}

	}
	
	
	@Override
	public void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(TimeLineDetailActivity.class.getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}
	
	@Override
	public void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(TimeLineDetailActivity.class.getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}
	
	@Override
	public void onStop() {
		// Reports the stop to the instrumentation monitor before the base class runs.
		NBSApplicationStateMonitor.getInstance().activityStopped(TimeLineDetailActivity.class.getName());
		super.onStop();
	}

}
