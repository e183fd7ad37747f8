/*
 * Drives the article feed of one activity through two tabs, type 0 for the full list and type 1
 * for the hot list, and shares the activity to several channels. A load runs loadArticlePage,
 * fetchActivityArticles, ActivityArticleCallback, ActivityArticleParseTask, fetchArticles,
 * ArticleListCallback and ArticleListLoadTask, and ends in refreshListView. Those tasks read and
 * write this adapter's package fields, such as the paging cursors and the per-id maps. Cached
 * pages from loadCachedArticles, and upload drafts not marked successful in the local database,
 * are shown alongside server pages. bindAdapter, setBinding and an activityInfo must be in place
 * before the list is loaded or redrawn.
 */
package com.torderio.cn.productzone.activityarticle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableField;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.PullRefreshJoinBinding;
import com.torderio.cn.productzone.api.ActivityApiClient;
import com.torderio.cn.productzone.api.ApiConfig;
import com.torderio.cn.productzone.api.ArticleService;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.ShareApiClient;
import com.torderio.cn.productzone.api.ShortUrlService;
import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.model.ArticleRequestCache;
import com.torderio.cn.productzone.model.ArticleRequestCache_Table;
import com.torderio.cn.productzone.model.ShortUrlResponse;
import com.torderio.cn.productzone.model.activity.ActivityDetailResponse;
import com.torderio.cn.productzone.model.activity.ActivityInfo;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.article.Resource;
import com.torderio.cn.productzone.model.article.Resource_Table;
import com.torderio.cn.productzone.model.article.Tag;
import com.torderio.cn.productzone.model.cache.ActivitiesAllListCache;
import com.torderio.cn.productzone.model.cache.ActivitiesHotListCache;
import com.torderio.cn.productzone.model.faqv2.FAQShareContentLocal;
import com.torderio.cn.productzone.model.share.CreateUGCShareRequest;
import com.torderio.cn.productzone.model.share.CreateUGCShareResponse;
import com.torderio.cn.productzone.viewmodel.ArticleListPresenter;
import com.torderio.cn.productzone.ui.activity.ActivitiesActivity;
import com.torderio.cn.productzone.ui.dialog.PopBottomDialog;
import com.torderio.cn.productzone.util.StringUtils2;
import com.torderio.cn.productzone.util.StorageUtil;
import com.torderio.cn.productzone.util.AppHelper;
import com.torderio.cn.productzone.util.BitmapUtil;
import com.torderio.cn.productzone.util.ViewUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.torderio.cn.productzone.api.ApiSubscriber;

public class ActivityArticleListAdapter extends ArticleListPresenter {

    /**
     * Backing lists, one per tab. The inherited articles list is what the adapter shows, and a tab
     * switch refills it from one of these.
     */
    List<Article> allArticles = new ArrayList<>();
    List<Article> hotArticles = new ArrayList<>();
    public PopBottomDialog shareDialog;
    String activityId;
    /**
     * Assigned on each QQ share and used by sendQQShare, so shareToQQ must run first.
     */
    Tencent qqShareApi;
    private PullRefreshJoinBinding binding;
    /**
     * Index of the last clicked item, set after the superclass has handled the click.
     */
    public int selectedPosition;
    public ObservableField<Boolean> loadingState = new ObservableField<>();
    /**
     * Tab last chosen through toggleFavoriteAt. onArticleChanged reads it to decide which other
     * backing list to update.
     */
    private int listType = 1;//0 主页，1 热点主页
    /**
     * Host context. The share and detail code casts it to Activity and to ActivitiesActivity, so
     * it must be one.
     */
    private Context context4;
    ActivityInfo activityInfo;
    /**
     * Per-article state from the id pages, keyed by article id. ActivityArticleParseTask writes
     * these maps and ArticleListLoadTask reads them when it decorates server articles.
     */
    Map<String, Integer> displayIndexes = new HashMap<>();
    Map<String, Boolean> topStates = new HashMap<String, Boolean>();
    Map<String, Boolean> selectedStates = new HashMap<String, Boolean>();
    /**
     * Favorite counts taken from the cached lists, keyed by id, and used for later server pages.
     */
    Map<String, Integer> favoriteCounts = new HashMap<>();
    /**
     * Number of ids per page request. A page with fewer ids than this ends load-more.
     */
    int pageSize = 10;

    /**
     * Offset into the hot list. It is reset to 0 on a new request and advanced by the size of each
     * page received.
     */
    int hotLoadedCount;
    /**
     * Cursor for the full list. It is set to the current time on a new request, then to the
     * minimum ticks reported with the last page.
     */
    long allListCursor;


    /**
     * Keeps the context for dialogs, shares and casts, then runs onLoad.
     */
    public ActivityArticleListAdapter(Context context) {
        super(context);
        context4 = context;
        onLoad();
    }

    @Override
    public void onItemClick(int position) {
        super.onItemClick(position);
        selectedPosition = position;
    }

    /**
     * Turns local upload drafts for the current activity into articles for display.
     */
    private List<Article> loadUploadCacheArticles() {
        List<Article> list = new ArrayList<>();
        // Only rows whose status is not the success marker are treated as drafts.
        List<ArticleRequestCache> uploadCaches = DbManager.getInstance().queryList2(ArticleRequestCache.class,
                ArticleRequestCache_Table.status.isNot("article_upload_cache_success"));
        if (uploadCaches != null) {
            // Declared outside both loops, so it holds the cover of the last video seen in any
            // earlier row or resource. It is applied to a post only when that post has a video.
            String imgSec = "";
            for (ArticleRequestCache cache : uploadCaches) {
                String spilte = cache.getResIds();
                // A row with no resource ids has nothing to show, so it is deleted from the
                // database.
                if (TextUtils.isEmpty(spilte)) {
                    cache.delete();
                } else {
                    // Rows of other activities are left in place. activityInfo must be set at this
                    // point or this line throws.
                    if (!activityInfo.getId().equals(cache.getActivityId())) {
                        continue;
                    }
                    Article post = new Article();
                    post.setResourceList(new ArrayList<Resource>());
                    // Resource ids are comma separated. An id with no matching resource row is
                    // skipped.
                    for (String resId : cache.getResIds().split(",")) {
                        Resource resource = DbManager.getInstance().querySingle2(
                                Resource.class, Resource_Table.Id.eq(resId));
                        if (resource != null) {
                            if ("Video".equals(resource.getType())) {
                                // A video without a cover URL uses a local jpg in
                                // StorageUtil.imageDir, named after its URI with stripExtension
                                // applied.
                                if (TextUtils.isEmpty(resource.getCoverUrl())) {
                                    imgSec = StorageUtil.stripExtension(resource.getURI());
                                    imgSec = StorageUtil.imageDir + "/" + imgSec + ".jpg";
                                } else {
                                    imgSec = resource.getCoverUrl();
                                }
                            }
                            post.getResourceList().add(resource);
                        }
                    }
                    // The draft's local row id becomes the article id. Type 5 with the UGC flag
                    // marks it as a local post, and empty comment, favorite and tag lists are
                    // attached.
                    post.setId(cache.getId() + "");
                    post.setActivityName(cache.getActivityName());
                    post.setActivitesID(cache.getActivityId());
                    post.setGeoLocation(cache.getGeoLocation());
                    post.setLatitude(cache.getLatitude());
                    post.setLongitude(cache.getLongitude());
                    post.setCreatedBy(cache.getCustomerId());
                    post.setDisplayName(cache.getDisplayName());
                    post.setCurrentCity(cache.getCurrentCity());
                    post.setCreatedDate(cache.getCreatedDate());
                    post.setCanDownLoad(cache.getUGCDownLoad());
                    post.setUGCArticle(true);
                    post.setCommentList(new ArrayList<>());
                    post.setFavoriteUsers(new ArrayList<>());
                    post.setTags(new ArrayList<Tag>());
                    post.parseResourceList();
                    if (post.getVideo() != null) {
                        post.getVideo().setCover(imgSec);
                    }
                    post.setType(5);
                    post.setStatus(cache.getStatus());
                    list.add(post);
                }
            }
        }
        return list;
    }

    /**
     * Builds the title, plain-text description, large icon and topic link from activityInfo. With
     * no activityInfo it returns an empty object, never null.
     */
    private FAQShareContentLocal buildShareContent() {
        FAQShareContentLocal result = new FAQShareContentLocal();
        if (this.activityInfo != null) {

            String title = "";
            if (this.activityInfo != null) {
                title = "有奖话题#" + this.activityInfo.getName() + "#，等你来参与!";
            }
            // The title is cut to 512 bytes and the content to 1000. If truncation throws, the
            // untruncated text is kept.
            if (StringUtils2.getByteLength(title) > 512) {
                try {
                    title = StringUtils2.truncateByBytes(title, 512);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            String content = "有奖话题，等你来参与";
            if (this.activityInfo.getDescription() != null) {
                content = StringUtils2.toPlainText(this.activityInfo.getDescription());
            }

            if (StringUtils2.getByteLength(content) > 1000) {
                try {
                    content = StringUtils2.truncateByBytes(content, 1000);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            String iconUrl = AppHelper.getResourceUrl("ActivityLarge", this.activityInfo);
            // The link is topicInfoUrl with an id query; for example, id A1 gives topicInfoUrl
            // plus "?id=A1". Because this link already contains "?", callers append rootId after
            // "&".
            String url = ApiConfig.topicInfoUrl+"?id="+this.activityInfo.getId();
            result.setTitle(title);
            result.setContent(content);
            result.setThumbIconUrl(iconUrl);
            result.setShareUrl(url);

        }
        return result;
    }


    /**
     * Loads activity details through CacheHelper with a key made of the path template, the
     * activity id and the customer id, so each user and activity gets its own cached entry. A
     * response updates the header, title and info of the host ActivitiesActivity.
     */
    public void loadActivityDetail(String activiyId) {
        CacheHelper cacheHelper = CacheHelper.getInstance();
        String key = "v1/Activities/{ActivityId}" + activiyId + MainApplication.getInstance().getProfile2().getCustomerId();
        String actionName = "v1/Activities/{ActivityId}" + activiyId + MainApplication.getInstance().getProfile2().getCustomerId();
        cacheHelper.loadWithCache(ActivityDetailResponse.class, key, actionName, ActivityApiClient.getInstance().getActivityDetail(activiyId)).subscribe(new ApiSubscriber<ActivityDetailResponse>() {

            @Override
            public void onNext(ActivityDetailResponse activityDetailResponse) {
                if (activityDetailResponse != null) {
                    // Stores activityInfo, which later loads, tab switches and shares dereference.
                    activityInfo = activityDetailResponse.getActivityInfo();
                    ((ActivitiesActivity) context4).initHeader(activityDetailResponse.getActivityInfo());
                    ((ActivitiesActivity) context4).setPageTitle(activityInfo.getName());
                    ((ActivitiesActivity) context4).setActivityInfo(activityInfo);
                    // The join button is visible only while the activity is active.
                    if (activityDetailResponse.getActivityInfo().getActived()) {
                        binding.joinButton.setVisibility(View.VISIBLE);
                    } else {
                        binding.joinButton.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onCompleted() {

            }

            // Errors are ignored, so the header and join button keep their previous state.
            @Override
            public void onError(Throwable e) {

            }

        });
    }


    @Override
    public void onLoad() {
        super.onLoad();
    }


    /**
     * Switches the shown tab to type 0 or 1. If that tab's backing list is empty, its cached copy
     * and a fresh first page are loaded. Otherwise the backing list is copied into the displayed
     * list without a request, and for type 0 the upload drafts are put back on top.
     */
    public void toggleFavoriteAt(int type) {
        listType = type;
        switch (type) {
            case 0: {
                if (allArticles.size() == 0) {
                    loadCachedArticles(this.activityInfo.getId(), 0);
                    loadArticlePage(this.activityInfo.getId(), true, type);
                } else {
                    articles.clear();
                    articles.addAll(allArticles);
                    prependUploadArticles();
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            case 1: {
                if (hotArticles.size() == 0) {
                    loadCachedArticles(this.activityInfo.getId(), 1);
                    loadArticlePage(this.activityInfo.getId(), true, type);
                } else {
                    articles.clear();
                    articles.addAll(hotArticles);
                    adapter.notifyDataSetChanged();
                }
                break;
            }
        }
        // Passes true, as refreshListView does for hasMore, so the new tab can load more.
        binding.pullRefreshView.setLoadMoreCompleted(true);
    }

    /**
     * Shows the bottom share sheet. Each channel button closes the sheet and registers a share for
     * activityId through createShare. The returned id is passed as rootId to that channel's share
     * method, and a null response or an error shows the share error toast.
     */
    public void showShareDialog() {
        shareDialog = new PopBottomDialog(context4);
        View mView = LayoutInflater.from(context4).inflate(R.layout.dialog_timeline_options, null, false);
        mView.findViewById(R.id.view_line).setVisibility(View.GONE);
        mView.findViewById(R.id.space_view).setVisibility(View.VISIBLE);
        mView.findViewById(R.id.linOut_options).setVisibility(View.GONE);
        ((TextView) mView.findViewById(R.id.txt_title)).setText(context4.getString(R.string.bgc_share_title));
        ViewUtil.setupShareLayout((LinearLayout) mView.findViewById(R.id.ll_share));
        ((TextView) mView.findViewById(R.id.txt_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click handler is bracketed by the NBS instrumentation enter and exit calls.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                shareDialog.cancel();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        ((TextView) mView.findViewById(R.id.txt_shared_weChat))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        shareDialog.cancel();
                        // activityId is the value last set by loadCachedArticles in this class.
                        // The false flag sends to a WeChat chat.
                        createShare("WECHAT", activityId, new ApiSubscriber<CreateUGCShareResponse>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                toaster.showToast(R.string.ugc_share_error_tips);
                            }

                            @Override
                            public void onNext(CreateUGCShareResponse response) {
                                if (response != null) {
                                    shareToWeChat(false, response.id);
                                } else {
                                    toaster.showToast(R.string.ugc_share_error_tips);
                                }

                            }
                        });
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
        ((TextView) mView.findViewById(R.id.txt_shared_weChat_Moments))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        shareDialog.cancel();
                        // The true flag sends to WeChat Moments.
                        createShare("WECHAT_MOMENT", activityId, new ApiSubscriber<CreateUGCShareResponse>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                toaster.showToast(R.string.ugc_share_error_tips);
                            }

                            @Override
                            public void onNext(CreateUGCShareResponse response) {
                                if (response != null) {
                                    shareToWeChat(true, response.id);
                                } else {
                                    toaster.showToast(R.string.ugc_share_error_tips);
                                }
                            }
                        });
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
        ((TextView) mView.findViewById(R.id.txt_shared_qq))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        shareDialog.cancel();
                        // The true flag selects QQ friend sharing in sendQQShare.
                        createShare("QQ", activityId, new ApiSubscriber<CreateUGCShareResponse>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                toaster.showToast(R.string.ugc_share_error_tips);
                            }

                            @Override
                            public void onNext(CreateUGCShareResponse response) {
                                if (response != null) {
                                    shareToQQ(true, response.id);
                                } else {
                                    toaster.showToast(R.string.ugc_share_error_tips);
                                }
                            }
                        });
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
        ((TextView) mView.findViewById(R.id.txt_shared_qZone))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        shareDialog.cancel();
                        // The false flag selects QZone in sendQQShare.
                        createShare("QQ_ZONE", activityId, new ApiSubscriber<CreateUGCShareResponse>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                toaster.showToast(R.string.ugc_share_error_tips);
                            }

                            @Override
                            public void onNext(CreateUGCShareResponse response) {
                                if (response != null) {
                                    shareToQQ(false, response.id);
                                } else {
                                    toaster.showToast(R.string.ugc_share_error_tips);
                                }
                            }
                        });
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
        ((TextView) mView.findViewById(R.id.txt_shared_huaYang))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        shareDialog.cancel();
                        // This channel creates no share record. It opens a timeline post with the
                        // activity's picture, name and id.
                        accountStore.openTimeLinePostWithArticle(activityInfo.getPicURL(),activityInfo.getName(),activityInfo.getId(),4);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
        shareDialog.setContentView(mView);
        shareDialog.show();
    }

    /**
     * Inserts each upload draft not already shown at index 0, so drafts d1 then d2 end up as d2,
     * d1 above the server articles. Each insertion notifies the adapter and, when the view is
     * bound, scrolls to the top.
     */
    public void prependUploadArticles() {
        for (Article article : loadUploadCacheArticles()) {
            if (!articles.contains(article)) {
                articles.add(0, article);
                adapter.notifyDataSetChanged();
                if (binding != null && binding.pullRefreshView != null) {
                    binding.pullRefreshView.smoothScrollToTop(0);
                }
            }
        }
    }

    /**
     * Shares to QQ or QZone. It appends rootId to the share link, requests a short URL, and sends
     * once the shortening stream ends, whether it succeeds or fails.
     */
    private void shareToQQ(final boolean isFriend, final String rootId) {
        final FAQShareContentLocal local = buildShareContent();
        if (local == null) {
            return;
        }
        // qqShareApi is set here so that sendQQShare can use it.
        qqShareApi = MainApplication.getTencentApi(context4);

        final Bundle params = new Bundle();
        params.putString("title", local.getTitle());
        params.putString("summary", local.getContent());

        String url = local.getShareUrl();
        if (!TextUtils.isEmpty(url)) {
            // A link with an existing query gets "&rootId=", otherwise "?rootId=" starts the
            // query; for example, "...?id=A1" becomes "...?id=A1&rootId=R9".
            if (url.contains("?")) {
                url += "&rootId=" + rootId;
            } else {
                url += "?rootId=" + rootId;
            }
        }
        // Both onCompleted and onError send the share, so a failed shortening sends the link held
        // in local. onNext swaps in the short link only when it is non-empty.
        CacheHelper.getInstance().subscribe(ShortUrlService.getInstance().shortenUrl(url), new ApiSubscriber<ShortUrlResponse>() {

            @Override
            public void onCompleted() {
                sendQQShare(params, local, isFriend);
            }

            @Override
            public void onNext(ShortUrlResponse response) {
                if (response != null && StringUtils2.isNotEmpty(response.getShortX())) {
                    local.setShareUrl(response.getShortX());
                }
            }

            @Override
            public void onError(Throwable e) {
                sendQQShare(params, local, isFriend);
            }
        });
    }

    /**
     * Copies the favorite flag and count of a changed article into the entry with the same id in
     * the other tab's backing list: tab 0 updates hotArticles and tab 1 updates allArticles. The
     * scan stops at the first match.
     */
    @Override
    public void onArticleChanged(Article article) {
        switch (listType) {
            case 0: {
                if (hotArticles != null && hotArticles.size() > 0) {
                    for (Article a : hotArticles) {
                        if (a.getId().equals(article.getId())) {
                            a.setFavorite(article.getFavorite());
                            a.setFavoriteCount(article.getFavoriteCount());
                            break;
                        }
                    }
                }
                break;
            }
            case 1: {
                if (allArticles != null && allArticles.size() > 0) {
                    for (Article a : allArticles) {
                        if (a.getId().equals(article.getId())) {
                            a.setFavorite(article.getFavorite());
                            a.setFavoriteCount(article.getFavoriteCount());
                            break;
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Must be called before loading. Every redraw uses adapter and articles, and cache and draft
     * loading use activityInfo.
     */
    public void bindAdapter(HeaderFooterRecyclerAdapter adatper, List<Article> list, ActivityInfo activityInfo) {
        this.adapter = adatper;
        this.articles = list;
        this.activityInfo = activityInfo;
    }

    /**
     * Must be called before refreshListView, toggleFavoriteAt or a detail response, all of which
     * use the binding.
     */
    public void setBinding(PullRefreshJoinBinding binding) {
        this.binding = binding;
    }

    /**
     * Shows the cached copy of tab 0 or 1 for activity id. The cache is read and parsed off the
     * main thread, and the result replaces both the displayed list and that tab's backing list. It
     * also records id as activityId, which share creation and cache cleanup use.
     */
    public void loadCachedArticles(final String id, final int type) {
        activityId = id;
        new AsyncTask<Void, Void, List<Article>>() {
            @Override
            protected List<Article> doInBackground(Void... params) {
                List<Article> cachedArticles = null;
                switch (type) {
                    case 0:
                        cachedArticles = ActivitiesAllListCache.getCacheArticleList(id);
                        break;
                    case 1:
                        cachedArticles = ActivitiesHotListCache.getCacheArticleList(id);
                        break;
                }
                // Cached rows keep resources and tags as JSON strings, which Gson rebuilds here.
                // Favorite counts are saved for later server pages, and favorite flags come from
                // favoriteStates, defaulting to false.
                if (cachedArticles != null) {
                    for (Article article : cachedArticles) {
                        favoriteCounts.put(article.getId(), article.getFavoriteCount());
                        article.setResourceList((List<Resource>) NBSGsonInstrumentation.fromJson(new Gson(),
                                article.getResourceListString(),
                                new TypeToken<List<Resource>>() {
                                }.getType()));
                        List<Tag> tagList = (List<Tag>) NBSGsonInstrumentation.fromJson(new Gson(),
                                article.getTagString(), new TypeToken<List<Tag>>() {
                                }.getType());
                        article.setType(activityInfo.getActivityType().equals("Activity") ? 5 : 1);
                        article.setTags(tagList);
                        article.setFavorite(favoriteStates.get(article.getId()) == null ? false : favoriteStates.get(article.getId()));
                        article.parseResourceList();
                    }
                }
                // A missing cache or an unknown type yields an empty list, which still clears the
                // displayed list.
                return cachedArticles != null ? cachedArticles : new ArrayList<Article>();
            }

            @Override
            protected void onPostExecute(List<Article> articleList) {
                articles.clear();
                switch (type) {
                    case 0:
                        allArticles.clear();
                        allArticles.addAll(articleList);
                        articles.addAll(articleList);
                        break;
                    case 1:
                        hotArticles.clear();
                        hotArticles.addAll(articleList);
                        articles.addAll(articleList);
                        break;
                }

                adapter.notifyDataSetChanged();
            }
        }.execute();
    }

    /**
     * Starts a page request. A new request first resets the cursor of its tab.
     */
    public void loadArticlePage(String id, boolean isNewRequest, int type) {
        if (isNewRequest) {
            switch (type) {
                case 0:
                    allListCursor = System.currentTimeMillis();
                    break;
                case 1:
                    hotLoadedCount = 0;
                    break;
            }
        }
        fetchActivityArticles(isNewRequest, id, type);
    }

    /**
     * The reply goes to ActivityArticleCallback with the same refresh flag and type.
     */
    private void fetchActivityArticles(final boolean refresh, final String activityId, final int type) {
        // the hot list pages by offset, the full list by timestamp cursor
        CacheHelper.getInstance().subscribe(type == 1
                        ? ActivityApiClient.getInstance().getActivityArticlesByOffset(activityId, pageSize, hotLoadedCount)
                        : ActivityApiClient.getInstance().getActivityArticles(activityId, pageSize, allListCursor),
                new ActivityArticleCallback(this, refresh, type));
    }

    /**
     * Requests the full articles for the bar-joined ids and passes hasMore through to
     * ArticleListCallback.
     */
    final void fetchArticles(final String articleIds, final boolean refresh, final boolean hasMore, final int type) {
        CacheHelper.getInstance().subscribe(ArticleService.getInstance().getArticleByCard(articleIds),
                new ArticleListCallback(this, refresh, type, hasMore));
    }

    /**
     * Ends the loading indicator. A refresh also completes pull-to-refresh, and hasMore decides
     * whether load-more stays on.
     */
    void refreshListView(boolean refresh, boolean hasMore) {
        if (refresh) {
            adapter.notifyDataSetChanged();
            binding.pullRefreshView.setRefreshCompleted();
            binding.pullRefreshView.setLoadMoreCompleted(hasMore);
        } else {
            adapter.notifyDataSetChanged();
            binding.pullRefreshView.setLoadMoreCompleted(hasMore);
        }
    }

    /**
     * Shares to a WeChat chat or to Moments from a background task. It builds the link with
     * rootId, requests a short URL, attaches a thumbnail and sends. It does nothing when there is
     * no login response.
     */
    @SuppressLint("StaticFieldLeak")
    private void shareToWeChat(final boolean isTimeLine, final String rootId) {

        if (MainApplication.getInstance().getLoginResponse() == null) {
            return;
        }

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                final WXWebpageObject webPageObject = new WXWebpageObject();
                FAQShareContentLocal local = buildShareContent();
                String url = local.getShareUrl();
                if (!TextUtils.isEmpty(url)) {
                    if (url.contains("?")) {
                        url += "&rootId=" + rootId;
                    } else {
                        url += "?rootId=" + rootId;
                    }
                }
                webPageObject.webpageUrl = url;
                // The short link replaces webpageUrl only when a non-empty one arrives.
                ShortUrlService.getInstance().shortenUrl(webPageObject.webpageUrl).subscribe(new ApiSubscriber<ShortUrlResponse>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(ShortUrlResponse response) {
                        if (response != null && StringUtils2.isNotEmpty(response.getShortX())) {
                            webPageObject.webpageUrl = response.getShortX();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
                WXMediaMessage msg = new WXMediaMessage(webPageObject);
                msg.title = local.getTitle();
                msg.description = local.getContent();

                // The thumbnail is downloaded on this background thread. If the download fails,
                // the app icon is used instead.
                Bitmap thumb = StorageUtil.downloadBitmap(local.getThumbIconUrl());

                if (thumb != null) {
                    Bitmap thumbBmp = BitmapUtil.resize(thumb, 200, 200, 32);
                    msg.thumbData = BitmapUtil.toByteArray(thumbBmp, true);
                } else {
                    Bitmap thumbBmp = NBSBitmapFactoryInstrumentation.decodeResource(context4.getResources(), R.mipmap.app_icon);
                    msg.thumbData = BitmapUtil.toByteArray(thumbBmp, true);
                }

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current time serves as a transaction id for the request.
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                if (isTimeLine) {
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                } else {
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                }
                MainApplication.getInstance().getWxApi().sendReq(req);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
            }
        }.execute(null, null);

    }

    /**
     * Registers a share of a UGC topic for the given channel and target id. obs receives the
     * response, whose id callers use as rootId.
     */
    public void createShare(String shareChannel, String faqId, ApiSubscriber<CreateUGCShareResponse> obs) {
        CreateUGCShareRequest request = new CreateUGCShareRequest();
        request.setShareChannel(shareChannel);
        request.setTargetType("UGC_TOPIC");
        request.setTargetId(faqId);
        CacheHelper.getInstance().subscribe(ShareApiClient.getInstance().createUgcShare(request), obs);
    }

    /**
     * Puts the final link into params and sends it. Friend mode passes one image URL string to
     * shareToQQ, and QZone mode passes a one-element list to shareToQzone. Both use req_type 1 and
     * need context4 to be an Activity; the listeners only log or do nothing.
     */
    private void sendQQShare(Bundle params, FAQShareContentLocal local, boolean isFriend) {
        params.putString("targetUrl", local.getShareUrl());
        if (isFriend) {
            params.putInt("req_type", 1);
            params.putString("imageUrl", local.getThumbIconUrl());
            qqShareApi.shareToQQ((Activity) context4, params, new IUiListener() {
                @Override
                public void onComplete(Object response) {
                    Log.d("QQShare", "onComplete");
                }

                @Override
                public void onError(UiError e) {
                    Log.d("QQShare", "onError");
                }

                @Override
                public void onCancel() {
                    Log.d("QQShare", "onCancel");

                }
            });
        } else {//qZone
            ArrayList<String> list = new ArrayList<String>();
            list.add(local.getThumbIconUrl());
            params.putStringArrayList("imageUrl", list);
            params.putInt("req_type", 1);
            qqShareApi.shareToQzone((Activity) context4, params, new IUiListener() {
                @Override
                public void onComplete(Object response) {
                }

                @Override
                public void onError(UiError e) {
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

}
