/*
 * Builds the article screen in a fixed order: the intent extras are read first, then
 * ArticleJsBridge is created with the article id, the action bar and the web view are set up, and
 * only then is the bridge asked to validate and load the article, its read count and its stats.
 * The public update, add and set methods fill views and fields from outside the screen, and
 * several of them change the article field. finish hands that same article back through the result
 * and through the optional Messenger.
 */
package com.torderio.cn.productzone.ui.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.ApiConfig;
import com.torderio.cn.productzone.article.ArticleJsBridge;
import com.torderio.cn.productzone.databinding.ArticleDetailBinding;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.article.ArticleRecommendsResponse;
import com.torderio.cn.productzone.model.article.CosmeticsResponse;
import com.torderio.cn.productzone.model.group.GroupActivityBean;
import com.torderio.cn.productzone.ui.adapter.BgcCosmeticAdapter;
import com.torderio.cn.productzone.ui.dialog.ProgressLoadingDialog;
import com.torderio.cn.productzone.ui.dialog.ShareArticleDialog;
import com.torderio.cn.productzone.util.CodeStringUtils;
import com.torderio.cn.productzone.util.DateTimeUtils;
import com.torderio.cn.productzone.util.StringUtils2;
import com.torderio.cn.productzone.util.baiduspeech.BaiDuSpeechInit;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.torderio.jsbridge.X5WvjbBridge;
import com.torderio.videolive.utils.MultiThreadDownload;
import com.torderio.videolive.utils.MultiThreadLoadUtils;

import java.util.List;

/**
 * 资讯详情
 * Shows one BGC article: the H5 page with its native bridge (ArticleJsBridge), the action bar with
 * favourite, comment and share counts, related products and recommended articles. The article
 * comes as "article" and/or "articleID"; the "bgc_can_*" flags say which actions the page offers.
 * Closing it hands the updated article back (result 7655, and what 6 on the caller's Messenger).
 */
public class ArticleDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set whenever an article is held at finish, whether or not it changed.
     */
    private static final int RESULT_ARTICLE_CHANGED = 7655;
    /**
     * Sent only when the starter passed a Messenger under "group_handler".
     */
    private static final int MSG_ARTICLE_CHANGED = 6;

    private ArticleDetailBinding mBinding;
    private ArticleJsBridge mViewModel;

    private Article article;
    private String articleId;
    private String accessToken;
    private String friendId;
    private GroupActivityBean groupActivityBean;
    /**
     * Null when the intent has no "group_handler" extra.
     */
    private Messenger mMessenger;
    private boolean isComment;
    private boolean isShare;
    private boolean isFavorite;
    /**
     * One-shot: it is cleared on the first finished page load, so later page loads do not jump to
     * the bottom again.
     */
    private boolean scrollToComment;

    private String inviteCode;
    private String shareData;
    /**
     * Kept here so that updateShareCount can add one to the last count set.
     */
    private int shareCount;
    private ProgressLoadingDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_article_detail);
        // articleId and the bgc_can_* flags must be set before the bridge and the action bar are
        // built.
        getValueByIntent();
        progressDialog = new ProgressLoadingDialog(this);

        // The bridge reads the article and its id from this screen while it is built.
        mViewModel = new ArticleJsBridge(this, articleId);
        mViewModel.setDetailBinding(mBinding);
        mBinding.setViewModel(mViewModel);
        if (groupActivityBean != null) {
            mViewModel.setGroupActivity(groupActivityBean);
        }

        initActionBar();
        // Installs the bridge's web callback, so it must run before the load calls below.
        initWebView();

        mViewModel.validateContent(articleId);
        // article may be null here, in which case only articleId identifies what to load.
        mViewModel.loadArticle(article, articleId, true);
        mViewModel.loadReadCount(articleId);
        mViewModel.sendArticleStat(articleId);
        // The invitation code is only requested when a profile is present.
        if (MainApplication.getInstance().getProfile2() != null) {
            mViewModel.loadInvitationCode();
        }
    }

    private void getValueByIntent() {
        Bundle bundle = getIntent().getExtras();
        // Without extras, every read below falls back to its default: no article, no id, the
        // current access token, all actions allowed, and no scroll to comments.
        if (bundle == null) {
            bundle = new Bundle();
        }
        article = (Article) bundle.getSerializable("article");
        articleId = bundle.getString("articleID");
        // When "articleID" is absent or empty, the id comes from the article; if both are missing,
        // articleId stays null.
        if (StringUtils2.isEmpty(articleId) && article != null) {
            articleId = article.getId();
        }
        // An "access_token" extra takes the place of the current token.
        accessToken = bundle.getString("access_token", ApiConfig.getAccessToken());
        isComment = bundle.getBoolean("bgc_can_comment", true);
        isShare = bundle.getBoolean("bgc_can_share", true);
        isFavorite = bundle.getBoolean("bgc_can_favorite", true);
        scrollToComment = bundle.getBoolean("scroll_to_comment", false);
        friendId = bundle.getString("friend_id");
        groupActivityBean = (GroupActivityBean) bundle.getSerializable("group");
        mMessenger = getIntent().getParcelableExtra("group_handler");
    }

    private void initActionBar() {
        ViewGroup actionBar = (ViewGroup) findViewById(R.id.layout_action_bar);
        // The action bar is optional, and the share button is added only when sharing is allowed.
        if (actionBar != null) {
            setActionBar(actionBar);
            setLeftButton1(getResources().getDrawable(R.mipmap.topbar_back_white), "", this);
            if (isShare) {
                setRightButton1(getResources().getDrawable(R.mipmap.white_share_btn), "", this);
            }
        }
        View favorite = findViewById(R.id.img_article_favorite);
        if (favorite != null) {
            // The flags only hide the views; the click listener is set either way.
            favorite.setVisibility(isFavorite ? View.VISIBLE : View.GONE);
            favorite.setOnClickListener(this);
        }
        View comments = findViewById(R.id.txt_comment_count);
        if (comments != null) {
            comments.setVisibility(isComment ? View.VISIBLE : View.GONE);
            comments.setOnClickListener(this);
        }
        findViewById(R.id.rel_bgc_read).setOnClickListener(this);
    }

    private void initWebView() {
        WebSettings webSettings = mBinding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // The default user agent is kept, and ApiConfig.userAgent is appended after a space.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " " + ApiConfig.userAgent);
        mBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The flag is cleared before scrolling, so only the first page load after opening
                // scrolls to the comments.
                if (scrollToComment) {
                    scrollToComment = false;
                    mBinding.scrollView.fullScroll(View.FOCUS_DOWN);
                }
            }
        });
        mViewModel.setWebCallback(new X5WvjbBridge(mBinding.webView));
    }

    /**
     * Opens the article page with the token and the actions this screen allows.
     */
    public void loadUrl(Article article) {
        // For id "a1" with comment and favourite allowed but share not, this gives
        // "?articleId=a1&at=<token>&IsComment=1&IsShare=0&IsFavorite=1&t=<millis>". The t value
        // makes every load's address distinct.
        String url = ApiConfig.articleInfoUrl + "?articleId=" + article.getId() + "&at=" + accessToken
                + "&IsComment=" + (isComment ? 1 : 0) + "&IsShare=" + (isShare ? 1 : 0)
                + "&IsFavorite=" + (isFavorite ? 1 : 0) + "&t=" + System.currentTimeMillis();
        mBinding.webView.loadUrl(url);
        setText(R.id.txt_article_title, article.getTitle());
        setText(R.id.txt_author, article.getDisplayName());
        // The creation time is shown as a relative time.
        setText(R.id.post_time, DateTimeUtils.formatRelativeTime(article.getCreatedDate(), true));
        // Related products first, then the recommended articles.
        mViewModel.sendComment();
    }

    public void loadError() {
        mToastPresenter.showShortResToast(R.string.net_error);
    }

    public void loadNotFound() {
        mToastPresenter.showShortResToast(R.string.no_find_article);
        // The screen closes after the toast; finish still returns the article if one is held.
        finish();
    }

    /**
     * Sets both counts and the favourite icon in one call.
     */
    public void updateActionBar(int favoriteCount, int commentCount, boolean favorite) {
        setText(R.id.txt_article_favourite_count, String.valueOf(favoriteCount));
        setText(R.id.txt_comment_count, String.valueOf(commentCount));
        updateFavourite(favorite);
    }

    public void updateFavourite(boolean favorite) {
        ImageView image = (ImageView) findViewById(R.id.img_article_favorite);
        if (image != null) {
            image.setImageResource(favorite ? R.mipmap.article_favorite_selected : R.mipmap.article_favorite_normal);
        }
    }

    /**
     * Shown at once when the user taps favourite; the request follows.
     */
    public void updateFavouriteChangerCount(boolean add) {
        // Without an article, nothing changes, not even the icon.
        if (article == null) {
            return;
        }
        article.setFavorite(add);
        // The count never goes below zero: 0 with add false stays at 0 (max of 0 and -1), and 3
        // with add true becomes 4.
        article.setFavoriteCount(Math.max(0, article.getFavoriteCount() + (add ? 1 : -1)));
        updateActionBar(article.getFavoriteCount(), article.getCommentCount(), add);
    }

    public void updateTitleCommentCount(int commentCount) {
        // The comment count text is updated even when no article is held.
        if (article != null) {
            article.setCommentCount(commentCount);
        }
        setText(R.id.txt_comment_count, String.valueOf(commentCount));
    }

    public void updateReadCount(int readCount) {
        setText(R.id.read_count, String.valueOf(readCount));
    }

    public void updateShareCount() {
        // Counts locally from the last value set, with no new data from the server.
        setShareCount(shareCount + 1);
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
        setText(R.id.tv_share_count, String.valueOf(shareCount));
    }

    /**
     * The first sharers of this article; only their number is shown in the top bar.
     */
    public void updateTopBarShareView(List list, int total) {
        setShareCount(total);
    }

    public void addCosmetics(CosmeticsResponse response, long contractId) {
        // Each call appends another horizontal list of products to layoutImages.
        RecyclerView cosmetics = new RecyclerView(this);
        cosmetics.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        cosmetics.setAdapter(new BgcCosmeticAdapter(this, response.getCosmetics(), article, contractId));
        mBinding.layoutImages.addView(cosmetics);
    }

    public void addRecommends(ArticleRecommendsResponse response) {
        // A null list adds no rows.
        if (response.getList() == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        for (final ArticleRecommendsResponse.ListBean recommend : response.getList()) {
            View item = inflater.inflate(R.layout.item_article_detail_recommend_bgc, mBinding.layoutBottom, false);
            ((TextView) item.findViewById(R.id.txt_title)).setText(recommend.getTitle());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The Article passed on carries only the recommended id; its other fields are
                    // left unset.
                    Article recommended = new Article();
                    recommended.setId(recommend.getArticleId());
                    mViewModel.accountStore.openArticleDetail(recommended);
                }
            });
            mBinding.layoutBottom.addView(item);
        }
    }

    /**
     * Saves a video of the article under the download folder; runs once storage may be written.
     */
    public void loadVideo(String url, String videoTitle) {
        // If a download of the same URL is already running, only a toast is shown.
        MultiThreadDownload thread = MultiThreadLoadUtils.getThread(url);
        if (thread != null && thread.isLoading()) {
            mToastPresenter.showLongResToast(R.string.video_download_loading);
            return;
        }
        // With 8 or more download threads the user is told to wait, but the download is still
        // added.
        if (MultiThreadLoadUtils.allThread.size() >= 8) {
            mToastPresenter.showLongResToast(R.string.video_download_waitting);
        }
        MultiThreadLoadUtils.addThead(url, videoTitle, downloadListener);
    }

    /**
     * Download callbacks post their toasts through this main-thread handler, so the toasts run on
     * the UI thread whatever thread calls the listener.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final MultiThreadDownload.DownloadListener downloadListener = new MultiThreadDownload.DownloadListener() {
        // Progress is not shown; only the begin, done and error callbacks produce toasts.
        @Override
        public void loading(long downLength, long total) {
        }

        @Override
        public void done(String path, long downLength, long total) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mToastPresenter.showLongResToast(R.string.video_save_folder_tips);
                }
            });
        }

        @Override
        public void error(long downLength) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mToastPresenter.showLongResToast(R.string.sport_video_download_error_tip);
                }
            });
        }

        @Override
        public void beginLoad(long downLength, long total) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mToastPresenter.showLongResToast(R.string.timeline_download_begin_tips);
                }
            });
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code and grants are also passed to
        // ArticleDetailActivityPermissionsDispatcher.
        ArticleDetailActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_left_1) {
            finish();
        } else if (id == R.id.btn_right_1) {
            showShareDialog();
        } else if (id == R.id.img_article_favorite) {
            mViewModel.showEmptyView();
        } else if (id == R.id.txt_comment_count) {
            mViewModel.showMoreComment();
        } else if (id == R.id.rel_bgc_read && article != null) {
            mBgcReadDialog.setReadingArticleId(articleId);
            mBgcReadDialog.setReadStatus(1);
            mBgcReadDialog.showReadDialog(getWindow().getDecorView());
            BaiDuSpeechInit.getInstance().speak(this, article.getTextContent());
        }
    }

    private void showShareDialog() {
        String friendCode = null;
        if (MainApplication.getInstance().getProfile2() != null) {
            // The friend code is the encoded customer id, and it stays null when no profile is
            // present.
            friendCode = CodeStringUtils.encodeString(MainApplication.getInstance().getProfile2().getCustomerId());
        }
        ShareArticleDialog dialog = new ShareArticleDialog(this);
        dialog.setData(groupActivityBean, mViewModel.cusProfile, null, article, shareData, mViewModel, inviteCode, friendCode);
        dialog.show();
    }

    @Override
    public void finish() {
        // Without an article, no result is set and no message is sent.
        if (article != null) {
            Intent intent = new Intent();
            intent.putExtra("article", article);
            setResult(RESULT_ARTICLE_CHANGED, intent);
            if (mMessenger != null) {
                // message.obj is the Article itself; a failed send is logged and finish goes on.
                Message message = Message.obtain();
                message.what = MSG_ARTICLE_CHANGED;
                message.obj = article;
                try {
                    mMessenger.send(message);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing is dismissed first, and the web view is destroyed before the
        // activity itself.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        mBinding.webView.destroy();
        super.onDestroy();
    }

    /**
     * Ids that are not in the current layout are ignored.
     */
    private void setText(int id, String text) {
        TextView view = (TextView) findViewById(id);
        if (view != null) {
            view.setText(text);
        }
    }

    public Article getArticle() {
        return article;
    }

    public void setArticle(Article article) {
        this.article = article;
    }

    public String getArticleId() {
        return articleId;
    }

    public boolean isComment() {
        return isComment;
    }

    public String getFriendId() {
        return friendId;
    }

    public GroupActivityBean getGroupActivityBean() {
        return groupActivityBean;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setShareData(String shareData) {
        this.shareData = shareData;
    }

    /**
     * The article's page address without session data; share links add their own parameters.
     */
    public String getShareURL() {
        // Built from articleId alone, so it works even before the article has loaded.
        return ApiConfig.articleInfoUrl + "?articleId=" + articleId;
    }

    public ProgressLoadingDialog getProgressDialog() {
        return progressDialog;
    }
}
