/*
 * Backs a RecyclerView that shows either a user's posts or, when expert data is supplied, a single
 * expert Q&A panel. getItemViewType picks the row kind, onCreateViewHolder inflates a data-bound
 * layout, and onBindViewHolder fills it and wires click handlers that call the
 * UBGCArticleClickListener, ActivityNavigator or dialogs. Post rows can also copy text, save
 * images or videos to local storage, republish or delete locally cached posts, and send comments.
 * Downloads run on background threads and post their toasts back through Handlers. State kept
 * across binds includes the download-status table, the list of video URLs being downloaded and the
 * recycled view caches.
 */
package com.torderio.cn.productzone.ui.adapter;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.ui.dialog.CommonDialog;

import com.google.gson.Gson;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.TrackReporter;
import com.torderio.cn.productzone.api.UserApi;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.navigation.ToastHelper;
import com.torderio.cn.productzone.databinding.ItemTimelineArticleBinding;
import com.torderio.cn.productzone.databinding.ItemArticleInfoLayoutBinding;
import com.torderio.cn.productzone.databinding.CommentItemBinding;
import com.torderio.cn.productzone.databinding.ExpertDetailBinding;
import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.model.ArticleRequestCache;
import com.torderio.cn.productzone.model.ArticleRequestCache_Table;
import com.torderio.cn.productzone.model.MediaModel;
import com.torderio.cn.productzone.model.UserType;
import com.torderio.cn.productzone.model.activity.ActivityInfo;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.article.FavoriteUserInfo;
import com.torderio.cn.productzone.model.article.LiveInfo;
import com.torderio.cn.productzone.model.article.Resource;
import com.torderio.cn.productzone.model.article.Resource_Table;
import com.torderio.cn.productzone.model.comment.v2.CommentArticle;
import com.torderio.cn.productzone.model.comment.v2.CommentChild;
import com.torderio.cn.productzone.model.faqv3.ExpertsDetailResponse;
import com.torderio.cn.productzone.model.faqv3.QuestionsBean;
import com.torderio.cn.productzone.model.faqv3.RatesBean;
import com.torderio.cn.productzone.model.passport.MyMCodesResponse;
import com.torderio.cn.productzone.ui.activity.MainActivity;
import com.torderio.cn.productzone.ui.activity.UserHomeActivity;
import com.torderio.cn.productzone.ui.dialog.FqaTipDialog;
import com.torderio.cn.productzone.ui.dialog.MKStarActivityDialog;
import com.torderio.cn.productzone.ui.util.ActivitySpan;
import com.torderio.cn.productzone.ui.util.CommentUserSpan;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.ui.util.MyPostDeleteListener;
import com.torderio.cn.productzone.ui.util.NameLengthFilter;
import com.torderio.cn.productzone.ui.util.ScreenUtils;
import com.torderio.cn.productzone.ui.util.TextViewClickListener;
import com.torderio.cn.productzone.ui.util.TimeLineListener;
import com.torderio.cn.productzone.ui.util.TimeLineOptionsPopupWindowUtil;
import com.torderio.cn.productzone.ui.util.UBGCArticleClickListener;
import com.torderio.cn.productzone.ui.util.ViewStringUtil;
import com.torderio.cn.productzone.ui.widget.LikeUserListView;
import com.torderio.cn.productzone.ui.widget.grid.NineGridlayout;
import com.torderio.cn.productzone.util.AnonymousNameUtils;
import com.torderio.cn.productzone.util.AppHelper;
import com.torderio.cn.productzone.util.ArticlePublisher;
import com.torderio.cn.productzone.util.DateTimeUtils;
import com.torderio.cn.productzone.util.DensityUtil;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.util.PopupUtils;
import com.torderio.cn.productzone.util.StorageUtil;
import com.torderio.cn.productzone.util.StringUtils2;
import com.torderio.cn.productzone.util.UserProfileHelper;
import com.torderio.videolive.LivePlayerService;
import com.torderio.videolive.utils.MultiThreadDownload;
import com.torderio.videolive.utils.MultiThreadLoadUtils;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.raizlabs.android.dbflow.sql.language.SQLCondition;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.apache.commons.io.FileUtils;

/**
 * Works in one of two modes. With an ExpertsDetailResponse it shows exactly one TYPE_QA row.
 * Otherwise it shows one row per Article in mData, either a timeline post or an article card.
 */
public class UserArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public ActivityNavigator mAppNavigator;
	private int coinValue;
	private Context mContext;
	private List<Article> mData;
	private UBGCArticleClickListener mListener;
	ToastHelper mPresenter;
	/**
	 * View-type values returned by getItemViewType and matched in onCreateViewHolder and
	 * onBindViewHolder; the three must stay distinct.
	 */
	public final int TYPE_TIMELINE = 0;
	public final int TYPE_ARTICLE = 1;
	public final int TYPE_QA = 2;
	/**
	 * Usable content width in pixels: the screen width minus padding_10 on each side, set in both
	 * constructors and used as the width for every computed image size.
	 */
	private int screenWidth = 0;
	private static int IMAGE_CATEGORY_SQUARE = 0;
	private static int IMAGE_CATEGORY_RECTANGLE = 1;
	private static int IMAGE_CATEGORY_FULLSCREEN = 2;
	/**
	 * Pixel sizes for 232dp and 174dp, passed to TimeLineImageAdapter when a single image or a
	 * video cover is re-measured.
	 */
	int largeImageSize, smallImageSize;
	/**
	 * Kept as a float, but compared with TextView.getMaxLines() and cast to int; the value 6
	 * survives both conversions exactly.
	 */
	private static float ARTICLE_CONTENT_SHOW_MAX_LINES = 6;
	/**
	 * Applied to each comment EditText so input is capped by NameLengthFilter(1000).
	 */
	private InputFilter[] filters = new InputFilter[] { new NameLengthFilter(1000) };
	/**
	 * View pools shared by every bound row; they are handed to TimeLineImageAdapter and
	 * LikeUserListView so those widgets can reuse views across rows.
	 */
	private List<View> imagesCacheViews = new ArrayList<>();
	private List<View> photoCacheViews = new ArrayList<>();
	/**
	 * Upper bounds on the comments shown under a post and the size passed to the like-avatar
	 * strip.
	 */
	private static int COMMENT_COUNT = 2;
	private static int LIKE_AVATAR_COUNT = 3;
	private MyPostDeleteListener myPostDeleteListener;
	private AnonymousNameUtils faqUtils = new AnonymousNameUtils();
	private ExpertsDetailResponse expertsDetailResponse;

	private boolean isUserHome = false;

	/**
	 * Expert-mode constructor: the non-null expertsDetailResponse makes getItemViewType return
	 * TYPE_QA, and coinValue decides whether the ask button is active. It also starts queryMCode
	 * so inviteCode can later be passed to the options popup.
	 */
	public UserArticleAdapter(Context mContext, List<Article> mData, ExpertsDetailResponse expertsDetailResponse,
			int coinValue, UBGCArticleClickListener listener) {
		this.mContext = mContext;
		this.mData = mData;
		this.expertsDetailResponse = expertsDetailResponse;
		this.coinValue = coinValue;
		this.mListener = listener;
		screenWidth = (int) (ScreenUtils.getScreenWidth(mContext)
				- mContext.getResources().getDimension(R.dimen.padding_10) * 2);
		// Field initializers run before the constructor body, so defaultHeight still holds 140
		// here and becomes 140dp in pixels.
		defaultHeight = DensityUtil.dp2px(mContext, defaultHeight);
		mPresenter = new ToastHelper(mContext);
		smallImageSize = DensityUtil.dp2px(mContext, 174.0F);
		largeImageSize = DensityUtil.dp2px(mContext, 232.0F);
		mPresenter = new ToastHelper(mContext);
		mAppNavigator = new ActivityNavigator(mContext);
		queryMCode();
	}

	/**
	 * Article-list constructor; it does not call queryMCode, so inviteCode stays null unless
	 * queryMCode is called later.
	 */
	public UserArticleAdapter(Context mContext, List<Article> mData, UBGCArticleClickListener listener) {
		this.mContext = mContext;
		this.mData = mData;
		this.mListener = listener;
		screenWidth = (int) (ScreenUtils.getScreenWidth(mContext)
				- mContext.getResources().getDimension(R.dimen.padding_10) * 2);
		defaultHeight = DensityUtil.dp2px(mContext, defaultHeight);
		mPresenter = new ToastHelper(mContext);
		smallImageSize = DensityUtil.dp2px(mContext, 174.0F);
		largeImageSize = DensityUtil.dp2px(mContext, 232.0F);
		mPresenter = new ToastHelper(mContext);
		mAppNavigator = new ActivityNavigator(mContext);
	}

	/**
	 * Opens UserHomeActivity for the author of a rating, passing id, avatar URL and nickname under
	 * the friend_* keys the activity reads from its extras.
	 */
	private void avatarClick(RatesBean ratesBean) {
		// 打开User Home 界面
		Intent intent = new Intent(mContext, UserHomeActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("friend_id", ratesBean.getCreatedBy());
		bundle.putString("friend_avatar_url", ratesBean.getAvatarUrl());
		bundle.putString("friend_nickname", ratesBean.getNickName());
		intent.putExtras(bundle);
		mContext.startActivity(intent);
	}

	/**
	 * Shows a formatted comment line and makes the part before the first ':' a clickable
	 * CommentUserSpan that opens the commenter's home. For "Amy:hi" the span covers indexes 0 to
	 * 3, the name only. Text without ':' gets no span. LinkMovementMethod is required for the span
	 * to receive clicks.
	 */
	private void initContentAndClick(String s, final CommentArticle mComment, TextView content) {
		SpannableStringBuilder builder = new SpannableStringBuilder(s);
		CommentUserSpan span = new CommentUserSpan(mContext, new TextViewClickListener() {
			@Override
			public void onUserNameClick(View v) {
				gotoUserHomeScreen(mComment.getUser_id());
			}
		});

		if (s.indexOf(":") != -1) {
			builder.setSpan(span, 0, s.indexOf(":"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		content.setText(builder);
		content.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * Same navigation as the RatesBean overload, using the asker of a question.
	 */
	private void avatarClick(QuestionsBean questionsBean) {
		// 打开User Home 界面
		Intent intent = new Intent(mContext, UserHomeActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("friend_id", questionsBean.getCreatedBy());
		bundle.putString("friend_avatar_url", questionsBean.getAvatarUrl());
		bundle.putString("friend_nickname", questionsBean.getNickName());
		intent.putExtras(bundle);
		mContext.startActivity(intent);
	}

	/**
	 * Fits an image into screenWidth while bounding its aspect ratio. Zero width or height is
	 * treated as a square. Wider than 16:9 is capped at 16:9 height; taller than 3:4 is capped at
	 * 4:3 height; anything else keeps its own ratio. With screenWidth 1000: 2000x1000 gives 562,
	 * 600x1000 gives 1333, 800x600 gives 1000*600/800 = 750.
	 */
	private RelativeLayout.LayoutParams calculationImageSize(RelativeLayout.LayoutParams params, int w, int h) {
		int width = 0;
		float mRatio = 0;
		if (w == 0 || h == 0) {
			w = screenWidth;
			h = screenWidth;
			width = screenWidth;
			mRatio = 1;
		} else {
			width = w;
			float ratio = w * 1.0f / h;
			mRatio = ratio;
		}

		// The w > h and w < h guards keep a square (ratio 1) out of both capped branches, so it
		// falls through to the proportional case.
		if (w > h && mRatio > 16f / 9) {

			params.width = screenWidth;
			params.height = (int) (screenWidth * 9.0f / 16);// 限制高度
		}

		else if (w < h && mRatio < 3f / 4) {

			params.width = screenWidth;
			params.height = (int) (screenWidth * 4.0 / 3f);
		} else {
			params.width = screenWidth;
			// Integer arithmetic: multiply before dividing so the height is not truncated to zero
			// for ratios below 1.
			params.height = screenWidth * h / width;
		}
		return params;
	}

	/**
	 * Same sizing rule as the RelativeLayout overload, for any ViewGroup.LayoutParams.
	 */
	private ViewGroup.LayoutParams calculationImageSize(ViewGroup.LayoutParams params, int w, int h) {
		int width = 0;
		float mRatio = 0;
		if (w == 0 || h == 0) {
			w = screenWidth;
			h = screenWidth;
			width = screenWidth;
			mRatio = 1;
		} else {
			width = w;
			float ratio = w * 1.0f / h;
			mRatio = ratio;
		}

		if (w > h && mRatio > 16f / 9) {

			params.width = screenWidth;
			params.height = (int) (screenWidth * 9.0f / 16);// 限制高度
		}

		else if (w < h && mRatio < 3f / 4) {

			params.width = screenWidth;
			params.height = (int) (screenWidth * 4.0 / 3f);
		} else {
			params.width = screenWidth;
			params.height = screenWidth * h / width;
		}
		return params;
	}

	float defaultHeight = 140;
	/**
	 * Created with the looper of the thread that constructs the adapter; downloadAllPic posts its
	 * result toasts through it.
	 */
	Handler mHandler = new Handler();

	/**
	 * Builds "name:" + content, passing the name part through StringUtils2.formatUserName. The
	 * caller runs the result through Html.fromHtml before spanning the name.
	 */
	private String formatComment(CommentArticle mComment) {
		String content = mComment.getDisplay_name() + ":";
		content = StringUtils2.formatUserName(content) + mComment.getContent();
		return content;
	}

	/**
	 * Copies the view's tag (the post text set in onBindViewHolder) to the clipboard; a view with
	 * no tag does nothing.
	 */
	View.OnClickListener copy = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getTag() == null) {
				return;
			}
			ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setPrimaryClip(ClipData.newPlainText("txt", v.getTag().toString()));
			mPresenter.showShortResToast(R.string.timeLine_item_opt_copy_tips);
		}
	};
	/**
	 * Per-image-list download state keyed by List.toString(). Only "begin" blocks a new request.
	 * Success removes the key and failure leaves "fail", so both allow a retry. Hashtable is
	 * synchronized because the executor thread writes it while click handlers read it.
	 */
	Hashtable<String, String> downloadstatus = new Hashtable<String, String>();
	View.OnClickListener download = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The download view's tag is the article's image list. A list whose key is still
			// "begin" only gets a wait toast instead of a second concurrent download.
			if (v.getTag() instanceof List) {
				final List<Resource> resources = (List<Resource>) v.getTag();
				if ("begin".equals(downloadstatus.get(resources.toString()))) {
					mPresenter.showLongTextToast(mContext.getString(R.string.timeLine_item_opt_download_tips));
				} else {
					downloadAllPic(resources);
				}

			}
		}
	};

	/**
	 * Marks the list as started, then saves each image on the shared executor. Paths starting with
	 * "/" are local files copied into StorageUtil.galleryDir, skipped when source and target are
	 * the same file, and registered with MediaScannerConnection. Any other URI goes through
	 * StorageUtil.downloadFile. Any single failure makes the whole batch count as failed.
	 */
	private void downloadAllPic(final List<Resource> resources) {
		downloadstatus.put(resources.toString(), "begin");
		executor.execute(new Runnable() {
			@Override
			public void run() {
				boolean fail = false;
				for (Resource resource : resources) {
					if (resource.getURI() != null && resource.getURI().startsWith("/")) {
						File from = new File(resource.getURI());
						if (from.exists()) {
							File to = new File(StorageUtil.galleryDir + "/" + from.getName());
							if (!to.getAbsolutePath().equals(from.getAbsolutePath())) {
								try {
									FileUtils.copyFile(from, to);
									if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
										MediaScannerConnection.scanFile(mContext, new String[] { to.getAbsolutePath() },
												null, new MediaScannerConnection.OnScanCompletedListener() {
													public void onScanCompleted(String path, Uri uri) {
														LogUtil.logDebug("ExternalStorage", "Scanned " + path + ":");
														LogUtil.logDebug("ExternalStorage", "-> uri=" + uri);
													}
												});
									}
								} catch (IOException e) {
									// A failed copy may leave a partial target file; it is deleted
									// so a later retry starts clean.
									fail = true;
									if (to.exists()) {
										to.delete();
									}
									e.printStackTrace();
								}
							}
						}
					} else {
						if (!StorageUtil.downloadFile(MainApplication.getInstance(), resource.getURI())) {
							fail = true;
						}
					}
				}
				if (!fail) {
					// The status is written and then removed, so a successful batch leaves no
					// entry and can be downloaded again.
					downloadstatus.put(resources.toString(), "success");
					downloadstatus.remove(resources.toString());
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							mPresenter.showLongTextToast(mContext.getString(R.string.save_pic_success));
						}
					});
				} else {
					downloadstatus.put(resources.toString(), "fail");
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							mPresenter.buildImageToast(R.mipmap.toast_icon_reminder, mContext.getResources()
									.getString(R.string.timeLine_item_opt_download_success_tips));
						}
					});
				}

			}
		});
	}

	/**
	 * URLs of video downloads started from this adapter. cleanVideoPath uses it to re-attach
	 * downloadListener to threads that are still running.
	 */
	List<String> videoPath = new ArrayList<String>();
	/**
	 * Saves the tagged MediaModel's video. A missing name is taken from the last URL segment
	 * ("a/b/v.mp4" gives "v.mp4"; a URL ending in "/" keeps the empty name). Local paths are
	 * copied into the MultiThreadLoadUtils save folder on its pool, and every local case returns
	 * here. Remote URLs either rescan an existing saved file or start a download, asking for
	 * confirmation first when getConnectedType returns 0.
	 */
	View.OnClickListener videoDownload = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getTag() instanceof MediaModel) {
				final MediaModel media = (MediaModel) v.getTag();
				if (StringUtils2.isEmpty((CharSequence) media.getName())) {
					String name = media.getUrl();
					if (name != null && !name.endsWith("/")) {
						media.setName(name.substring(name.lastIndexOf("/") + 1, name.length()));
					}
				}
				if (media.getUrl() != null && media.getUrl().startsWith("/")) {
					File file = new File(media.getUrl());
					if (file.exists()) {
						final File savedFile = new File(MultiThreadLoadUtils.getSaveFile().getAbsoluteFile(), file.getName());
						// The target already exists, so nothing is copied and only the
						// saved-folder toast is shown.
						if (savedFile.exists()) {
							if (handler != null) {
								handler.post(new Runnable() {
									@Override
									public void run() {
										mPresenter.showLongResToast(R.string.video_save_folder_tips);
									}
								});
							}
							return;
						} else {
							MultiThreadLoadUtils.pool.execute(new Runnable() {
								@Override
								public void run() {
									try {
										if (handler != null) {
											handler.post(new Runnable() {
												@Override
												public void run() {
													mPresenter.showShortResToast(R.string.timeline_download_begin_tips);
												}
											});
										}
										FileUtils.copyFile(file, savedFile);
										if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
											MediaScannerConnection.scanFile(mContext,
													new String[] { savedFile.getAbsolutePath() }, null,
													new MediaScannerConnection.OnScanCompletedListener() {
														public void onScanCompleted(String path, Uri uri) {
															LogUtil.logDebug("ExternalStorage", "Scanned " + path
																	+ ":");
															LogUtil.logDebug("ExternalStorage", "-> uri=" + uri);
														}
													});
										}
										if (handler != null) {
											handler.post(new Runnable() {
												@Override
												public void run() {
													mPresenter.showLongResToast(R.string.video_save_folder_tips);
												}
											});
										}
									} catch (IOException e) {
										// Removes a partial copy on IOException so the existence
										// check above does not treat it as saved.
										if (savedFile.exists()) {
											savedFile.delete();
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
							return;
						}
					} else {
						return;
					}
				}
				// Checks whether MultiThreadDownload's save path for this URL and name already
				// exists. If it does, the file is rescanned and reported instead of downloaded
				// again.
				if (MultiThreadDownload.getSaveFile(MultiThreadLoadUtils.getSaveFile(), media.getUrl(), media.getName())
						.exists()) {
					if (MultiThreadDownload.getSaveFile(MultiThreadLoadUtils.getSaveFile(), media.getUrl(),
							media.getName()) != null
							&& Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
						MediaScannerConnection.scanFile(
								mContext,
								new String[] { MultiThreadDownload.getSaveFile(MultiThreadLoadUtils.getSaveFile(),
										media.getUrl(), media.getName()).toString() }, null,
								new MediaScannerConnection.OnScanCompletedListener() {
									public void onScanCompleted(String path, Uri uri) {
										LogUtil.logDebug("ExternalStorage", "Scanned " + path + ":");
										LogUtil.logDebug("ExternalStorage", "-> uri=" + uri);
									}
								});
					}
					mPresenter.showLongResToast(R.string.video_save_folder_tips);

					return;
				}
				// 连接类型为0时先确认再下载
				if (MultiThreadLoadUtils.getConnectedType(mContext) == 0) {
					// Confirmation dialog: cancel only dismisses it, while confirm dismisses it
					// and calls loadVideo with the same URL and name.
					CommonDialog.AlertDialogBuilder builder = new CommonDialog.AlertDialogBuilder(mContext);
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
							loadVideo(media.getUrl(), media.getName());
						}
					});
					Dialog dialog = builder.create();
					TextView txt = (TextView) dialog.findViewById(R.id.btn_confirm);
					txt.setTextColor(Color.parseColor("#ff779a"));
					dialog.show();
				} else {
					loadVideo(media.getUrl(), media.getName());
				}
			}
		}
	};

	/**
	 * Bound to the main looper, so posts from download threads reach the UI thread.
	 */
	android.os.Handler handler = new android.os.Handler(Looper.getMainLooper()); // 标志为主线程
	/**
	 * Shared callback for every MultiThreadDownload this adapter starts or re-attaches. Each UI
	 * effect is posted to the main thread, so toasts and the videoPath edit in done happen there.
	 * Progress is only logged.
	 */
	MultiThreadDownload.DownloadListener downloadListener = new MultiThreadDownload.DownloadListener() {

		@Override
		public void loading(long length, long totaladd) {
			LogUtil.logInfo("DownloadProgress", length + "/" + totaladd);

		}

		@Override
		public void error(long totaladd) {
			if (handler != null) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						mPresenter.showLongResToast(R.string.timeLine_item_opt_download_success_tips);
					}
				});
			}
		}

		@Override
		public void done(final String path, long length, long totaladd) {
			if (handler != null) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						// Drops the finished path from videoPath so cleanVideoPath no longer tries
						// to re-attach it.
						videoPath.remove(path);
						mPresenter.showLongResToast(R.string.video_save_folder_tips);
					}
				});
			}
		}

		@Override
		public void beginLoad(long length, long totaladd) {
			if (handler != null) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(mContext, R.string.timeline_download_begin_tips, Toast.LENGTH_SHORT).show();
					}
				});
			}

		}
	};

	/**
	 * Handles the tags set on moreText and favorText: the tagged Article is deleted for txt_delete
	 * or republished for txt_republish. Any other id, or a missing tag, does nothing.
	 */
	View.OnClickListener opitons = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getTag() == null) {
				return;
			}
			Article article = (Article) v.getTag();
			switch (v.getId()) {
			case R.id.txt_delete:
				showDeleteDialog(article);
				break;
			case R.id.txt_republish:
				rePublishArticle(article);
				break;
			}
		}
	};

	/**
	 * Plays the MediaModel stored under the R.id.img_video tag, filling a missing name from the
	 * URL's last segment first, the same way videoDownload does.
	 */
	View.OnClickListener videoPlayClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (!(v.getTag(R.id.img_video) instanceof MediaModel)) {
				return;
			}
			MediaModel media = (MediaModel) v.getTag(R.id.img_video);
			if (StringUtils2.isEmpty((CharSequence) media.getName())) {
				String name = media.getUrl();
				if (name != null && !name.endsWith("/")) {
					media.setName(name.substring(name.lastIndexOf("/") + 1, name.length()));
				}
			}
			showVideoPlayerView(media);
		}

	};

	/**
	 * Walks videoPath and re-attaches downloadListener to each thread still loading, and drops
	 * URLs whose thread is gone or finished. Iterator.remove avoids a
	 * ConcurrentModificationException during the walk.
	 */
	public void cleanVideoPath() {
		if (videoPath.size() > 0) {
			Iterator<String> iterator = videoPath.iterator();
			while (iterator.hasNext()) {
				String path = iterator.next();
				MultiThreadDownload thread = MultiThreadLoadUtils.getThread(path);
				if (thread != null && thread.isLoading()) {
					thread.setDownloadListener(downloadListener);
				} else {
					iterator.remove();
				}
			}
		}

	}

	/**
	 * 重新发布本地缓存的动态
	 * 
	 * @param article
	 */
	public void rePublishArticle(final Article article) {
		// Loads the cached request row by the article id parsed as a long; a non-numeric id throws
		// NumberFormatException. Its Resource rows are matched by aid.
		ArticleRequestCache acache = DbManager.getInstance().querySingle(ArticleRequestCache.class,
				ArticleRequestCache_Table.id.eq(Long.parseLong(article.getId())));
		final List<Resource> mResourceToUpload = new ArrayList<Resource>();
		String articleContent = "";
		for (Resource resource : DbManager.getInstance().queryList(Resource.class, Resource_Table.aid.eq(acache.getId()))) {
			// Rows with a null type or status are skipped entirely. VideoCover rows and rows
			// already marked upload_cache_success are not uploaded again. The Text row supplies
			// the post body.
			if (resource != null && resource.getType() != null && resource.getStatus() != null) {
				// If this resource has been uploaded, we should exclude it from
				// the list.
				if (!resource.getType().equals("VideoCover")
						&& !resource.getStatus().equals("upload_cache_success")) {
					mResourceToUpload.add(resource);
				}
				if (resource.getType().equals("Text")) {
					articleContent = resource.getText();
				}
				if (resource.getType().equals("Video")) {
					// A video without a cover URL gets imageDir/<URI without extension>.jpg as its
					// expected cover path.
					if (TextUtils.isEmpty(resource.getCoverUrl())) {
						resource.setCoverUrl(StorageUtil.imageDir + "/" + StorageUtil.stripExtension(resource.getURI())
								+ ".jpg");
					}
				}
			}
		}
		// The row is removed from the list and the adapter is notified before publishing starts.
		mData.remove(article);
		notifyDataSetChanged();
		final String finalContent = articleContent;
		// Publishing runs on a new thread with the application context, so it does not depend on
		// this adapter or its Activity.
		new Thread(new Runnable() {
			@Override
			public void run() {
				ArticlePublisher articlePublisher = new ArticlePublisher(MainApplication.getInstance(),
						mResourceToUpload, finalContent, acache);
				articlePublisher.startPublish();
			}
		}).start();
	}

	/**
	 * 进入个人主页
	 * @param userId
	 */
	private void gotoUserHomeScreen(String userId) {
		if (!TextUtils.isEmpty(userId)) {
			Bundle bundle = new Bundle();
			bundle.putString("friend_id", userId);
			new ActivityNavigator(mContext).openUserHome(bundle);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		switch (viewType) {
		case TYPE_TIMELINE:
			View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_timeline_article, viewGroup,
					false);
			return new BindingHolder(view);
		case TYPE_ARTICLE:
			view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_article_info_layout, viewGroup,
					false);
			return new BindingHolder(view);
		case TYPE_QA:
			view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_answer_layout, viewGroup, false);
			return new BindingHolder(view);
		}
		return null;
	}

	/**
	 * Toggles a post between the six-line preview and full text. It needs a sibling TextView with
	 * id txt_content inside the clicked view's parent. The label text switches between the close
	 * and show strings to match.
	 */
	View.OnClickListener click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			View parentView = (View) v.getParent();
			TextView txt_content = (TextView) parentView.findViewById(R.id.txt_content);
			TextView txt_See_All = (TextView) v;
			if (txt_content.getMaxLines() == ARTICLE_CONTENT_SHOW_MAX_LINES) {
				txt_content.setMaxLines(Integer.MAX_VALUE);
				txt_See_All.setText(Html.fromHtml(v.getResources().getString(R.string.timeLine_item_close_tip)));
			} else {
				txt_content.setMaxLines((int) ARTICLE_CONTENT_SHOW_MAX_LINES);
				txt_See_All.setText(Html.fromHtml(txt_See_All.getResources()
						.getString(R.string.timeLine_item_show_tip)));
			}
		}
	};
	Gson gson = new Gson();
	LivePlayerService livePlayerService;
	/**
	 * Static, so all adapter instances share these five threads for image saving.
	 */
	static Executor executor = Executors.newFixedThreadPool(5);

	@Override
	public int getItemViewType(int position) {
		if (expertsDetailResponse != null)
			return TYPE_QA;
		if (mData != null && mData.get(position).getUGCArticle()) {
			return TYPE_TIMELINE;
		}
		return TYPE_ARTICLE;
	}

	@Override
	public int getItemCount() {
		// Expert mode always reports one row, regardless of mData.
		return expertsDetailResponse != null ? 1 : mData == null ? 0 : mData.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
		// In TYPE_QA mode article is null, so only the QA branch may run without an Article.
		int type = getItemViewType(position);
		final Article article = type == TYPE_QA ? null : mData.get(position);
		switch (type) {
		case TYPE_TIMELINE:
			final boolean favorite = article.getFavorite();
			// A fresh CommentChild per bind collects the reply target and text for this row's
			// comment box; comment-row clicks and the send button share it.
			CommentChild mChild = new CommentChild();
			int commentCount = article.getCommentCount();
			final ItemTimelineArticleBinding articleFeedBinding = (ItemTimelineArticleBinding) ((BindingHolder) viewHolder)
					.getBinding();

			articleFeedBinding.setVariable(BR.article, article);
			((BindingHolder) viewHolder).binding.executePendingBindings();

			// On a user's own home page the tag area is made non-clickable.
			if (isUserHome) {
				articleFeedBinding.tagLayout.setClickable(false);
			}

			final TextView txtContent = articleFeedBinding.commentCountText;
			final TextView txtSeeAll = articleFeedBinding.txtSeeAll;
			final TextView txtActivity = articleFeedBinding.titleText;
			final TextView txtLike = articleFeedBinding.nameText;
			final TextView txtLikeCount = articleFeedBinding.bodyText;
			final LinearLayout topInclude = articleFeedBinding.topLayout;
			final ImageView imgVideo = articleFeedBinding.commentImage;
			final NineGridlayout mGridlayout = articleFeedBinding.imageGrid;
			final CommentChild finalChild = mChild;
			final TextView txtComment = articleFeedBinding.likeCountText;
			final EditText etCommentContent = articleFeedBinding.contentEdit;
			// The filter array is shared; each EditText receives the same NameLengthFilter
			// instance.
			etCommentContent.setFilters(filters);
			final TextView txtSend = articleFeedBinding.footerText;
			final LinearLayout llCommentList = articleFeedBinding.actionLayout;
			final LikeUserListView likeUserListView = articleFeedBinding.likeUsers;
			final LinearLayout llGeoInclude = articleFeedBinding.llGeoInclude;
			// Rows are recycled, so the tag text is reset before this article's data is applied.
			articleFeedBinding.tagText.setText("");

			UserType userType = AppHelper.getUserType(article.getCreatedBy());

			// A null user type hides the badge; SpecialUser hides it too, and the star types set
			// their label image. Any other type keeps the badge visible with whatever image the
			// view already had.
			if (userType == null) {
				articleFeedBinding.likeImage.setVisibility(View.GONE);
			} else {
				articleFeedBinding.likeImage.setVisibility(View.VISIBLE);
				switch (userType) {

				case SpecialUser:
					articleFeedBinding.likeImage.setVisibility(View.GONE);
					break;
				case SuperStar:
					articleFeedBinding.likeImage.setImageResource(R.mipmap.label_superstar);
					break;

				case JuniorStar:
					articleFeedBinding.likeImage.setImageResource(R.mipmap.label_juniorstar);
					break;
				}
			}

			articleFeedBinding.likeImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					TrackReporter.getInstance().clickUgcTitleIcon();
					Dialog dialog = new MKStarActivityDialog.Builder(mContext).create();
					if (dialog != null) {
						dialog.setCanceledOnTouchOutside(false);
						dialog.show();
					}
				}
			});

			// Installed before commentInput.setText("") further down, so that clearing fires the
			// new watcher and leaves the send button disabled.
			setCommentEditListener(etCommentContent, txtSend);
			final TextView txtCopy = articleFeedBinding.sourceText;
			final TextView txtDownload = articleFeedBinding.authorText;
			final TextView txtVideoDownLoad = articleFeedBinding.levelText;

			txtLikeCount.setText("" + article.getFavoriteCount());

			String content = article.getTextContent();
			// The preview width is the screen minus padding_16 on both sides. getSubStringTimeLine
			// decides, against six lines, whether the "see all" toggle is needed.
			float maxWidth = ScreenUtils.getScreenWidth(MainApplication.getInstance())
					- (MainApplication.getInstance().getResources().getDimension(R.dimen.padding_16) * 2);
			if (ViewStringUtil.getSubStringTimeLine(ARTICLE_CONTENT_SHOW_MAX_LINES, txtContent, content, maxWidth,
					mContext.getString(R.string.see_all))) {
				txtSeeAll.setVisibility(View.VISIBLE);
				txtSeeAll.setOnClickListener(click);
				txtContent.setMaxLines((int) ARTICLE_CONTENT_SHOW_MAX_LINES);
				setContent(txtContent, article);
				txtSeeAll.setText(Html.fromHtml(txtSeeAll.getResources().getString(R.string.timeLine_item_show_tip)));
			} else {
				setContent(txtContent, article);
				txtSeeAll.setVisibility(View.GONE);
			}

			txtCopy.setOnClickListener(copy);
			// The copy button's tag holds the raw text that the copy listener puts on the
			// clipboard.
			txtCopy.setTag(content);
			txtContent.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {

					// Returning false does not consume the long press, so other touch handling can
					// still run after the popup opens.
					PopupUtils.showCopyPopup(mContext, txtContent, content);
					return false;
				}
			});
			txtContent.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mListener != null) {
						mListener.onItemClick(position);
					}
				}
			});

			if (!TextUtils.isEmpty(article.getActivityName())) {
				txtActivity.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ActivityInfo info = new ActivityInfo();
						info.setId(article.getActivitesID());
						info.setActivityType("Activity");
						new ActivityNavigator(mContext).openActivities(info);
					}
				});
			}
			txtActivity.setVisibility(View.GONE);
			// Zero comments uses its own string; otherwise the count is formatted into the count
			// template.
			if (commentCount == 0) {
				txtComment.setText(mContext.getString(R.string.user_article_home_no_comment_count));
			} else {
				txtComment.setText(String.format(mContext.getString(R.string.user_article_home_comment_count),
						article.getCommentCount()));
			}

			// Location row: visible with a geo location. Without one, INVISIBLE for
			// upload_cache_success posts so the space is kept, and GONE otherwise.
			if (!TextUtils.isEmpty(article.getGeoLocation())) {
				articleFeedBinding.layoutLocation.setVisibility(View.VISIBLE);
			} else {
				if (article.getStatus() != null && article.getStatus().equals("article_upload_cache_success")) {
					articleFeedBinding.layoutLocation.setVisibility(View.INVISIBLE);
				} else {
					articleFeedBinding.layoutLocation.setVisibility(View.GONE);
				}
			}

			articleFeedBinding.playImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mListener != null) {
						// The options popup gets the "UGC" source and inviteCode, which is null
						// until queryMCode has returned. After a delete, the row is removed and
						// either the MyPostDeleteListener refreshes or the adapter notifies
						// itself.
						TimeLineOptionsPopupWindowUtil timeLineOptionsPopupWindowUtil = new TimeLineOptionsPopupWindowUtil(
								mContext, "UGC", inviteCode);
						article.setTypeTimeLine(0);
						timeLineOptionsPopupWindowUtil.setArticle(article);
						timeLineOptionsPopupWindowUtil.setTimeLineListener(new TimeLineListener() {
							@Override
							public void onTimeLineDelete() {
								mData.remove(article);
								if (myPostDeleteListener != null) {
									myPostDeleteListener.onMyPostDelete();
								} else {
									notifyDataSetChanged();
								}
							}
						});
						timeLineOptionsPopupWindowUtil.showTimeLineOptionDialog();
					}
				}
			});
			articleFeedBinding.avatarView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mListener != null) {
						mListener.onAvatarClick(position);
					}
				}
			});
			llGeoInclude.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mListener != null) {
						mListener.onItemClick(position);
					}
				}
			});

			articleFeedBinding.bottomLayout.setVisibility(View.GONE);
			articleFeedBinding.topLayout.setVisibility(View.VISIBLE);
			boolean isBGCResource = false;
			// A BGCInUGC resource replaces the top media area with a linked-article card. If
			// several match, the last one's image and title are shown.
			for (int i = 0; i < article.getResourceList().size(); i++) {
				if (article.getResourceList().get(i).getType().equals("BGCInUGC")) {
					isBGCResource = true;
					articleFeedBinding.bottomLayout.setVisibility(View.VISIBLE);
					articleFeedBinding.bottomLayout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (mListener != null) {
								mListener.onLocationClick(position);
							}
						}
					});
					articleFeedBinding.topLayout.setVisibility(View.GONE);
					String url = article.getResourceList().get(i).getBGCArticleEnvelopUrl();
					GlideUtil.loadImage(url, R.drawable.default_placeholder, articleFeedBinding.moreImage);
					articleFeedBinding.timeText.setText(article.getResourceList().get(i).getBGCArticleTitle());
				}
			}
			boolean matchPic = false;
			// matchPic records whether the post has a video or images; it decides below whether
			// the copy button may appear.
			MediaModel media = article.getVideo();
			// Video
			if (media != null) {
				matchPic = true;
				media.setCanBeDownload(article.getCanDownLoad());
				String coverUrl = media.getCover();
				if (!TextUtils.isEmpty(coverUrl)) {
					RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) imgVideo.getLayoutParams();
					// reMeasureVideo sizes the cover from the video's dimensions within the large
					// and small limits. A video with an empty cover URL keeps its old layout and
					// click tag.
					lParams = (RelativeLayout.LayoutParams) TimeLineImageAdapter.reMeasureVideo(lParams,
							media.getWidth(), media.getHeight(), largeImageSize, smallImageSize);
					imgVideo.setOnClickListener(videoPlayClick);
					imgVideo.setTag(R.id.img_video, media);
					imgVideo.setLayoutParams(lParams);
					GlideUtil.loadImage(coverUrl, screenWidth, screenWidth, R.drawable.default_placeholder,
							1, imgVideo);
					mGridlayout.setVisibility(View.GONE);
				}
				if (article.getCanDownLoad()) {
					txtVideoDownLoad.setVisibility(View.VISIBLE);
				} else {
					txtVideoDownLoad.setVisibility(View.GONE);
				}

				txtVideoDownLoad.setTag(media);
				txtVideoDownLoad.setOnClickListener(videoDownload);
			} else {
				txtVideoDownLoad.setVisibility(View.GONE);
			}
			List<Resource> imgs = article.getImgList();

			// The first clause requires isShowVideoPlay() to be false, so the second reduces to
			// !isBGCResource. The grid shows only for images with no video-play flag and no
			// BGCInUGC resource.
			if (imgs != null && imgs.size() > 0 && !article.isShowVideoPlay()
					&& (!isBGCResource || article.isShowVideoPlay())) {
				mGridlayout.setVisibility(View.VISIBLE);
				matchPic = true;
				if (article.getCanDownLoad()) {
					txtDownload.setVisibility(View.VISIBLE);
				} else {
					txtDownload.setVisibility(View.GONE);
				}
				txtDownload.setTag(imgs);
				txtDownload.setOnClickListener(download);
				// Only a single image is re-measured to its own size; larger sets use the grid's
				// own layout.
				if (imgs.size() == 1) {
					Resource resource = imgs.get(0);
					TimeLineImageAdapter.reMeasure(mGridlayout, resource.getWidth(), resource.getHeight(), largeImageSize,
							smallImageSize);
				}
				mGridlayout.setAdapter(new TimeLineImageAdapter(mContext, imgs, imagesCacheViews));
			} else {
				txtDownload.setVisibility(View.GONE);
				mGridlayout.setVisibility(View.GONE);
			}

			// topInclude is the same view as topLayout, so this result replaces the visibility set
			// in the BGCInUGC loop.
			if (mGridlayout.getVisibility() == View.GONE && media == null) {
				topInclude.setVisibility(View.GONE);
			} else {
				topInclude.setVisibility(View.VISIBLE);
			}

			// Copy needs non-empty text, downloads allowed, and at least one picture or video.
			if (TextUtils.isEmpty(content) || !article.getCanDownLoad() || !matchPic) {
				txtCopy.setVisibility(View.GONE);
			} else {
				txtCopy.setVisibility(View.VISIBLE);
			}

			final List<String> list = new ArrayList<>();
			List<FavoriteUserInfo> mInfoList = article.getFavoriteUsers();
			if (mInfoList != null && mInfoList.size() > 0) {
				for (FavoriteUserInfo info : mInfoList) {
					list.add(info.getUserId());
				}
			}
			likeUserListView.initLikeUserListView(list, LIKE_AVATAR_COUNT, photoCacheViews);

			if (favorite) {
				txtLike.setBackgroundResource(R.mipmap.btn_like);
				// A liked post with a zero count is raised to 1 in the model. txtLikeCount was
				// already set above, so the raised value shows on the next bind.
				if (article.getFavoriteCount() == 0) {
					article.setFavoriteCount(1);
				}
			} else {
				txtLike.setBackgroundResource(R.mipmap.btn_unlike);
			}
			txtLike.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mListener != null) {
						// A type 13 post can be liked only once its status is
						// article_upload_cache_success; otherwise the click is ignored.
						if (article.getType() != 13
								|| article.getStatus().equals("article_upload_cache_success"))
							mListener.onFavoriteClick(position);
					}
				}
			});

			// Comment rows from a previous binding of this recycled view are removed before new
			// ones are added.
			llCommentList.removeAllViews();

			if (article.getCommentList() != null && article.getCommentList().size() > 0) {
				int commentCountTemp = article.getCommentList().size();
				// At most COMMENT_COUNT rows: a post with 5 comments shows its first 2.
				if (commentCountTemp > COMMENT_COUNT) {
					commentCountTemp = COMMENT_COUNT;
				}
				for (int i = 0; i < commentCountTemp; i++) {
					final CommentArticle mComment = article.getCommentList().get(i);
					View view = LayoutInflater.from(mContext).inflate(R.layout.item_user_home_comment, null);
					String commentText = Html.fromHtml(formatComment(mComment)).toString();
					initContentAndClick(commentText, mComment, (TextView) view.findViewById(R.id.txt_user_home_comment_item));
					llCommentList.addView(view);

					// Tapping a comment turns the box into a reply: it focuses the box, shows the
					// name in the hint, stores the comment id as parent_id in finalChild and
					// toggles the soft keyboard.
					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							etCommentContent.setFocusable(true);
							etCommentContent.setFocusableInTouchMode(true);
							etCommentContent.requestFocus();
							etCommentContent.setHint(mContext.getString(R.string.comment_reply) + " "
									+ mComment.getDisplay_name());
							finalChild.setParent_id(mComment.getId());
							((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE))
									.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
						}
					});
				}
			}

			final EditText commentInput = etCommentContent;
			commentInput.setHint(mContext.getString(R.string.home_timeline_comment_content_hint));
			// Clears text left from a previous bind; the watcher from setCommentEditListener then
			// disables the send button.
			commentInput.setText("");

			txtSend.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((BaseActivity) mContext).hideKeyboard(commentInput);
					if (UserProfileHelper.isWriteRestricted()) {
						new ToastHelper(mContext).buildImageToast(R.mipmap.toast_icon_reminder,
								mContext.getString(R.string.no_write_tips));
						return;
					}
					if (mListener != null) {
						String inputText = commentInput.getText().toString();
						// Empty input only shows a toast. Otherwise the article id and text go
						// into finalChild, including any reply parent set earlier, and are passed
						// to onSendCommentToArticle.
						if (StringUtils2.isEmpty((CharSequence) inputText)) {
							Toast.makeText(mContext, "空内容不可以发送", Toast.LENGTH_SHORT).show();
						} else {
							finalChild.setArticle_id(article.getId());
							finalChild.setContent(commentInput.getText().toString());
							mListener.onSendCommentToArticle(position, finalChild);
							commentInput.setHint(mContext.getString(R.string.home_timeline_comment_content_hint));
						}
					}

				}
			});

			viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mListener != null) {
						mListener.onItemClick(position);
					}
				}
			});

			// A type 13 post that has not reached upload_cache_success hides its actions, location
			// and options button. Sending and init show hintText; faild shows stateText and
			// midLayout. Any other status leaves those three views as they were.
			if (article.getType() == 13
					&& !article.getStatus().equals("article_upload_cache_success")) {
				articleFeedBinding.layoutActions.setVisibility(View.GONE);
				articleFeedBinding.layoutLocation.setVisibility(View.GONE);
				if (article.getStatus().equals("article_upload_cache_sending")
						|| article.getStatus().equals("article_upload_cache_init")) {
					articleFeedBinding.stateText.setVisibility(View.GONE);
					articleFeedBinding.midLayout.setVisibility(View.GONE);
					articleFeedBinding.hintText.setVisibility(View.VISIBLE);
				} else if (article.getStatus().equals("article_upload_cache_faild")) {
					articleFeedBinding.hintText.setVisibility(View.GONE);
					articleFeedBinding.stateText.setVisibility(View.VISIBLE);
					articleFeedBinding.midLayout.setVisibility(View.VISIBLE);

				}
				articleFeedBinding.playImage.setVisibility(View.GONE);

			} else {
				articleFeedBinding.stateText.setVisibility(View.GONE);
				articleFeedBinding.midLayout.setVisibility(View.GONE);
				articleFeedBinding.hintText.setVisibility(View.GONE);
				articleFeedBinding.layoutActions.setVisibility(View.VISIBLE);
				articleFeedBinding.playImage.setVisibility(View.VISIBLE);
			}
			// Both buttons share the opitons listener; their tags carry the article, and their
			// view ids choose delete or republish.
			articleFeedBinding.moreText.setOnClickListener(opitons);
			articleFeedBinding.favorText.setOnClickListener(opitons);
			articleFeedBinding.moreText.setTag(article);
			articleFeedBinding.favorText.setTag(article);
			break;
		case TYPE_ARTICLE:
			ItemArticleInfoLayoutBinding itemArticleInfoLayoutBinding = (ItemArticleInfoLayoutBinding) ((BindingHolder) viewHolder).getBinding();
			itemArticleInfoLayoutBinding.setVariable(BR.article, article);
			GlideUtil.loadImage(article.getEnvelopeUrl(), itemArticleInfoLayoutBinding.imgArticle);
			// The read count is shown with a fixed suffix appended to the number.
			itemArticleInfoLayoutBinding.subTitleText.setText(article.getReadCount() + "次阅读");
			itemArticleInfoLayoutBinding.layoutArticle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					new ActivityNavigator(mContext).openArticleDetail(article);
				}
			});
			break;
		case TYPE_QA:
			ExpertDetailBinding expertDetailBinding = (ExpertDetailBinding) ((BindingHolder) viewHolder).getBinding();
			// The panel and both containers are made visible first, because the empty-list checks
			// below may hide them again on this recycled view.
			expertDetailBinding.setVariable(BR.data, expertsDetailResponse);
			expertDetailBinding.panelRoot.setVisibility(View.VISIBLE);
			expertDetailBinding.containerC.setVisibility(View.VISIBLE);
			expertDetailBinding.containerA.setVisibility(View.VISIBLE);
			expertDetailBinding.nameView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mAppNavigator.openHowToGetCoin();
				}
			});
			expertDetailBinding.descView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					new FqaTipDialog(mContext, mContext.getResources().getString(R.string.tv_qa_tips), "", "同意").show();
				}
			});

			// The current user's customer id is compared with the expert's user id. When they
			// match, the expert's own view shows the unanswered count and a link to the answer
			// list instead of the ask button.
			if (MainApplication.getInstance().getProfile2().getCustomerId()
					.equals(expertsDetailResponse.getExpert().getUserId())) {
				expertDetailBinding.actionButton.setText(expertsDetailResponse.getNoAnswerNum() + "个未回答");
				expertDetailBinding.actionButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						new ActivityNavigator(mContext).openFaqExpertAnswerList(expertsDetailResponse.getExpert()
								.getId());
					}
				});
				String tipsContent = "今天已回答" + expertsDetailResponse.getAnswerNum();
				tipsContent += "个问题\n辛苦啦！记得去设置精选哦～";
				SpannableString s = new SpannableString(tipsContent);
				// The prefix literal is 5 characters and the suffix is 17, so the pink span covers
				// exactly the answer count. With 12 the text is 24 characters long and the span is
				// indexes 5 to 7.
				s.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.pink_ffb0d5)), 5, s.length()
						- 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				expertDetailBinding.titleView.setText(s);
				expertDetailBinding.descView.setVisibility(View.GONE);
				expertDetailBinding.nameView.setVisibility(View.GONE);

			} else if (expertsDetailResponse.getExpert().isIsRest()) {
				expertDetailBinding.actionButton.setBackground(mContext.getDrawable(R.drawable.bg_qa_btn_normal));
				expertDetailBinding.actionButton.setText("休息中");
				// The rest end time is formatted once at bind time; the dialog shown on click
				// reuses that string.
				final String date = DateTimeUtils.formatDateChinese(expertsDetailResponse.getExpert()
						.getRestEndTime() + "");
				expertDetailBinding.actionButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						new FqaTipDialog(mContext, "专家休息中，欢迎在" + date + "之后再来提问哦～", "", "知道了").show();
						TrackReporter.getInstance().clickRest(expertsDetailResponse.getExpert().getId());
					}
				});
			} else {
				// The ask button is active only when asking is allowed and coinValue covers the
				// expert's price. With 10 coins and a price of 20 it stays grey.
				if (expertsDetailResponse.isCanAskQuestion()
						&& coinValue >= expertsDetailResponse.getExpert().getCoinNum()) {
					expertDetailBinding.actionButton.setBackground(mContext.getDrawable(R.drawable.bg_qa_btn_selected));
					expertDetailBinding.actionButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							TrackReporter.getInstance().clickHighLight(expertsDetailResponse.getExpert().getId());
							new ActivityNavigator(mContext).openFaqReleaseWithCoins(expertsDetailResponse.getExpert()
									.getId(), expertsDetailResponse.getExpert().getCoinNum());
						}
					});
				} else {

					expertDetailBinding.actionButton.setBackground(mContext.getDrawable(R.drawable.bg_qa_btn_normal));
					expertDetailBinding.actionButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The grey button explains which condition failed: the daily question
							// limit, or not enough coins.
							if (!expertsDetailResponse.isCanAskQuestion()) {
								new FqaTipDialog(mContext, "啊哦，该专家今天的总提问次数(共"
										+ expertsDetailResponse.getExpert().getQuestionMaxNum() + "次)已经被抢光咯，请明天赶早哦～", "",
										"知道了").show();
								TrackReporter.getInstance().clickGreyExpertHomePage(
										expertsDetailResponse.getExpert().getId());
							} else {
								new FqaTipDialog(mContext, "啊哦，花瓣不够哦，赶紧查看花瓣秘籍去赚花瓣吧！", "暂不提问", "赚花瓣").show();
								TrackReporter.getInstance().clickGreyExpertHomePage(
										expertsDetailResponse.getExpert().getId());
							}

						}
					});
				}
				expertDetailBinding.actionButton.setText(expertsDetailResponse.getExpert().getCoinNum() + "花瓣/次");
			}

			if (expertsDetailResponse.getRates() == null || expertsDetailResponse.getRates().size() == 0) {
				expertDetailBinding.containerC.setVisibility(View.GONE);
			} else {
				expertDetailBinding.containerD.removeAllViews();
				int evaluateCount = 0;
				// At most two ratings are shown, bounded by getRateCount(); getRates() is indexed
				// up to that bound.
				if (expertsDetailResponse.getRateCount() > 2) {
					evaluateCount = 2;
				} else {
					evaluateCount = expertsDetailResponse.getRateCount();
				}
				for (int i = 0; i < evaluateCount; i++) {

					final RatesBean ratesBean = expertsDetailResponse.getRates().get(i);
					View view = LayoutInflater.from(mContext).inflate(R.layout.item_qa_new, null);
					final CommentItemBinding commentItemBinding = (CommentItemBinding) android.databinding.DataBindingUtil.bind(view);
					String nickname = faqUtils.loadRateAvatar(commentItemBinding.imgAvatar, ratesBean,
							ratesBean.getCreatedBy());
					commentItemBinding.txtNickname.setText(nickname);
					// Rate types 1 to 4 map to emoji icons from disappointed to awesome; any other
					// value keeps the layout's default image.
					if (1 == ratesBean.getRateType()) {
						commentItemBinding.imgRateEmoji.setImageResource(R.drawable.icon_emoji_disappointed);
					}

					if (2 == ratesBean.getRateType()) {
						commentItemBinding.imgRateEmoji.setImageResource(R.drawable.icon_emoji_general);
					}

					if (3 == ratesBean.getRateType()) {
						commentItemBinding.imgRateEmoji.setImageResource(R.drawable.icon_emoji_satisfied);
					}

					if (4 == ratesBean.getRateType()) {
						commentItemBinding.imgRateEmoji.setImageResource(R.drawable.icon_emoji_awesome);
					}
					commentItemBinding.txtContent.setText(ratesBean.getContent());
					commentItemBinding.txtRateTime.setText(DateTimeUtils.formatRelativeTime(ratesBean.getCreatedTime() + "",
							new boolean[] { true }));

					// When there are more than two ratings, the second row carries the "more" link
					// to the full rating list.
					if (1 == i && expertsDetailResponse.getRateCount() > 2) {
						commentItemBinding.txtMore.setVisibility(View.VISIBLE);
						commentItemBinding.txtMore.setText(R.string.tv_more_evaluation);
						commentItemBinding.txtMore.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								mAppNavigator.openFaqComment(expertsDetailResponse.getExpert().getId());
							}
						});
					}
					commentItemBinding.imgAvatar.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Anonymous ratings do not open the rater's home page.
							if (!ratesBean.isIsAnonymous()) {
								avatarClick(ratesBean);
							}
						}
					});
					expertDetailBinding.containerD.addView(view);
				}
			}

			if (expertsDetailResponse.getQuestions() == null || expertsDetailResponse.getQuestions().size() == 0) {
				expertDetailBinding.containerA.setVisibility(View.GONE);
			} else {
				expertDetailBinding.containerB.removeAllViews();
				int questionCount = 0;
				// Questions are capped at three in the same way; the divider under the last shown
				// row is hidden.
				if (expertsDetailResponse.getQuestionCount() > 3) {
					questionCount = 3;
				} else {
					questionCount = expertsDetailResponse.getQuestionCount();
				}
				for (int i = 0; i < questionCount; i++) {
					final QuestionsBean questionsBean = expertsDetailResponse.getQuestions().get(i);
					View view = LayoutInflater.from(mContext).inflate(R.layout.item_qa_new, null);
					final CommentItemBinding commentItemBinding = (CommentItemBinding) android.databinding.DataBindingUtil.bind(view);
					commentItemBinding.imgRateEmoji.setVisibility(View.GONE);
					commentItemBinding.txtRateTime.setVisibility(View.GONE);
					commentItemBinding.txtQuestionTime.setVisibility(View.VISIBLE);
					commentItemBinding.viewDivider.setVisibility(View.VISIBLE);
					String nickname = faqUtils.loadQuestionsBeanAvatar(commentItemBinding.imgAvatar, questionsBean,
							questionsBean.getCreatedBy());
					commentItemBinding.txtNickname.setText(nickname);
					commentItemBinding.txtContent.setText(questionsBean.getQuestionContent());
					commentItemBinding.txtQuestionTime.setText(DateTimeUtils.formatRelativeTime(
							questionsBean.getCreatedDate() + "", new boolean[] { true }));
					commentItemBinding.txtContent.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							new ActivityNavigator(mContext).openFaqComment(questionsBean.getId() + "");
						}
					});
					commentItemBinding.imgAvatar.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The asker's home opens only when getIsAnonymous() returns 1.
							if (1 == questionsBean.getIsAnonymous()) {
								avatarClick(questionsBean);
							}
						}
					});

					if (i == questionCount - 1) {
						commentItemBinding.viewDivider.setVisibility(View.INVISIBLE);
					}

					// With more than three questions, the third row shows the "more" link to the
					// expert's answered list.
					if (2 == i && expertsDetailResponse.getQuestionCount() > 3) {
						commentItemBinding.viewDivider.setVisibility(View.INVISIBLE);
						commentItemBinding.txtMore.setVisibility(View.VISIBLE);
						commentItemBinding.txtMore.setText(R.string.tv_more_qa);
						commentItemBinding.txtMore.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								new ActivityNavigator(mContext).openFaqExpertAnswered(expertsDetailResponse
										.getExpert().getId());
							}
						});
					}

					// The attachment icon marks questions that carry resources.
					if (expertsDetailResponse.getQuestions().get(i).getResources() != null
							&& expertsDetailResponse.getQuestions().get(i).getResources().size() > 0) {
						commentItemBinding.imgAttachment.setVisibility(View.VISIBLE);
					} else {
						commentItemBinding.imgAttachment.setVisibility(View.GONE);
					}
					expertDetailBinding.containerB.addView(view);
				}
			}
			break;

		}

	}

	/**
	 * Plays a non-live video in portrait with download enabled. The player service is created on
	 * first use and needs mContext to be an Activity.
	 */
	private void showVideoPlayerView(MediaModel media) {
		LiveInfo liveInfo = new LiveInfo();
		liveInfo.setTitle("");
		liveInfo.setLive(false);
		liveInfo.setUrl(media.getUrl());

		liveInfo.setCanDownload(true);
		liveInfo.setEnablePortrait(true);
		if (livePlayerService == null) {
			livePlayerService = new LivePlayerService((Activity) mContext);
		}
		// gson is a non-null Gson field, so the instanceof test holds and the JSON is produced
		// through NBSGsonInstrumentation.toJson.
		if (!(gson instanceof Gson)) {
			livePlayerService.show(gson.toJson(liveInfo));
		} else {
			livePlayerService.show(NBSGsonInstrumentation.toJson(gson, liveInfo));
		}

	}

	/**
	 * Records the URL for cleanVideoPath, then reuses a running thread for that URL by attaching
	 * downloadListener. Otherwise it queues a new one. At 8 or more threads the user is told to
	 * wait, but the thread is still added.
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
			if (MultiThreadLoadUtils.allThread.size() >= 8) {
				mPresenter.showLongResToast(R.string.video_download_waitting);
			}
			MultiThreadLoadUtils.addThead(url, name, downloadListener);
		}
	}

	public void setCommentEditListener(final EditText input, final TextView textView) {
		input.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Shows the cursor on the first touch. Returning false lets the EditText handle
				// the touch normally.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					input.setCursorVisible(true);
				}
				return false;
			}
		});

		// Recycled EditTexts keep their old watcher in the R.id.img_video tag. It is removed
		// before the new one is added, so watchers do not pile up and a stale one cannot control
		// another row's send button.
		Object oldWatcher = input.getTag(R.id.img_video);
		if (oldWatcher instanceof TextWatcher) {
			input.removeTextChangedListener((TextWatcher) oldWatcher);
		}
		TextWatcher watcher = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The send button is enabled and recoloured only when the box has text; empty text
				// disables it.
				if (TextUtils.isEmpty(input.getText())) {
					textView.setEnabled(false);
					textView.setTextColor(mContext.getResources().getColor(R.color.home_timeline_comment_font_color));

				} else {
					textView.setEnabled(true);
					textView.setTextColor(mContext.getResources().getColor(R.color.default_purple_color));
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		};
		input.setTag(R.id.img_video, watcher);
		input.addTextChangedListener(watcher);
	}

	public String inviteCode;

	/**
	 * Fetches the device's invitation code and keeps it in inviteCode when present; errors leave
	 * the previous value.
	 */
	public void queryMCode() {
		CacheHelper.getInstance().subscribe(UserApi.getInstance().fetchMyMCodes(MainApplication.getInstance().getDeviceID()),
				new rx.Observer<MyMCodesResponse>() {
			@Override
			public void onNext(MyMCodesResponse response) {
				if (response != null && response.getInvitationCode() != null) {
					inviteCode = response.getInvitationCode();
				}
			}

			@Override
			public void onError(Throwable e) {
			}

			@Override
			public void onCompleted() {
			}
		});
	}

	/**
	 * Only swaps the list reference; the caller must notify the adapter to redraw.
	 */
	public void setArticleData(List<Article> mData) {
		this.mData = mData;
	}

	public void setMyPostDeleteListener(MyPostDeleteListener listener) {
		this.myPostDeleteListener = listener;
	}

	public void setUserHome(boolean isUserHome) {
		this.isUserHome = isUserHome;
	}

	/**
	 * Asks for confirmation, then deletes the cached request and its resources by the parsed
	 * article id and removes the row. MainActivity's publish-failed notice is hidden once no
	 * cached request remains outside upload_cache_success.
	 */
	public void showDeleteDialog(final Article article) {
		CommonDialog.AlertDialogBuilder alertDialogBuilder = new CommonDialog.AlertDialogBuilder(mContext);
		alertDialogBuilder.setTitle(mContext.getString(R.string.time_line_options_delete_dialog_prompt));
		alertDialogBuilder.setPositiveButton(mContext.getString(R.string.ok), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				DbManager.getInstance().delete(
						ArticleRequestCache.class,
						new SQLCondition[] { ArticleRequestCache_Table.id.eq(Long.parseLong(article.getId())) });
				DbManager.getInstance().delete(Resource.class,
						new SQLCondition[] { Resource_Table.aid.eq(Long.parseLong(article.getId())) });
				mData.remove(article);
				List<ArticleRequestCache> publishFail = DbManager.getInstance().queryList(ArticleRequestCache.class,
						ArticleRequestCache_Table.status.isNot("article_upload_cache_success"));
				if (publishFail == null || publishFail.size() == 0) {
					MainActivity.getInstance().getPublishFailedNotice().setVisibility(View.GONE);
				}
				notifyDataSetChanged();
				dialog.dismiss();
			}
		});
		alertDialogBuilder.setNegativeButton(mContext.getString(R.string.cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		alertDialogBuilder.create().show();
	}

	/**
	 * Opens the expert's own home page; does nothing until expert data with an expert is present.
	 */
	public void avatarClick() {
		if (expertsDetailResponse != null && expertsDetailResponse.getExpert() != null) {
			// 打开User Home 界面
			Intent intent = new Intent(mContext, UserHomeActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("friend_id", expertsDetailResponse.getExpert().getUserId());
			bundle.putString("friend_avatar_url", expertsDetailResponse.getExpert().getAvatarUrl());
			bundle.putString("friend_nickname", expertsDetailResponse.getExpert().getNickName());
			intent.putExtras(bundle);
			mContext.startActivity(intent);
		}
	}

	/**
	 * Switches the adapter into expert mode or updates the coin balance, without notifying.
	 */
	public void setData(ExpertsDetailResponse expertsDetailResponse, int coinValue) {
		this.expertsDetailResponse = expertsDetailResponse;
		this.coinValue = coinValue;
	}

	/**
	 * Holds the ViewDataBinding created from the inflated item view; onBindViewHolder casts it to
	 * the layout's generated binding class.
	 */
	public class BindingHolder extends RecyclerView.ViewHolder {
		private ViewDataBinding binding;
		private View view;

		public BindingHolder(View itemView) {
			super(itemView);
			binding = android.databinding.DataBindingUtil.bind(itemView);
			view = itemView;
		}

		public ViewDataBinding getBinding() {
			return binding;
		}

		public void setBinding(ViewDataBinding binding) {
			this.binding = binding;
		}

		public void setOnClickListener(View.OnClickListener listener) {
			view.setOnClickListener(listener);
		}
	}

	/**
	 * Shows the post text. For a post with an activity, the text is wrapped in the
	 * timeLine_detail_content template, with newlines turned into <br> so Html.fromHtml keeps
	 * them. The start of the text up to and including the second '#' becomes a clickable
	 * ActivitySpan. Without an activity, empty text hides the view.
	 */
	public void setContent(final TextView content, final Article mArticle) {
		String s = mArticle.getTextContent();
		if (!TextUtils.isEmpty(mArticle.getActivitesID()) && !TextUtils.isEmpty(mArticle.getActivityName())) {
			s = Html.fromHtml(
					String.format(mContext.getString(R.string.timeLine_detail_content), mArticle.getActivityName(),
							s.replaceAll("\n", "<br>"))).toString();
			SpannableStringBuilder builder = new SpannableStringBuilder(s);
			ActivitySpan span = new ActivitySpan(mContext, new TextViewClickListener() {
				@Override
				public void onUserNameClick(View v) {
					ActivityInfo info = new ActivityInfo();
					info.setId(mArticle.getActivitesID());
					info.setActivityType("Activity");
					new ActivityNavigator(mContext).openActivities(info);
				}
			});

			// Finds the second '#': for "#Run#go" it is index 4, so the span covers indexes 0 to
			// 5. With fewer than two '#' the index is -1 and no span is set.
			int index = s.indexOf("#", s.indexOf("#") + 1);

			if (index != -1) {
				builder.setSpan(span, 0, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

			content.setText(builder);
			content.setMovementMethod(LinkMovementMethod.getInstance());
			content.setVisibility(View.VISIBLE);
		} else {
			if (TextUtils.isEmpty(s)) {
				content.setVisibility(View.GONE);
			} else {
				content.setText(s);
				content.setVisibility(View.VISIBLE);
			}
		}
	}
}
