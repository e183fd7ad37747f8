/*
 * Loads the friends timeline as a chain of requests. requestTimeLine fetches article ids,
 * requestArticleList fetches those articles, and requestArticleComments fetches their comments.
 * Between steps, ArticleListCallback, ArticleListLoadTask, CommentListCallback and
 * CommentListSaveTask call back into this presenter. Those classes share its articles, adapter,
 * commentsByArticleId, favoriteCounts and lastTimestamp, and they end loading through
 * showLoadResult. Local posts not yet uploaded are rebuilt from the request cache and kept at the
 * top. loadCachedArticles shows the stored timeline without a network call, and
 * requestRecommendUsers refreshes the stored suggested users.
 */
package com.torderio.cn.productzone.friendsearch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torderio.cn.productzone.BaseFragment;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.api.ArticleService;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.CommentApiServiceV2;
import com.torderio.cn.productzone.api.SuggestionApiService;
import com.torderio.cn.productzone.api.TimeLineClient;
import com.torderio.cn.productzone.api.UserApi;
import com.torderio.cn.productzone.databinding.FrameRecyclerBinding;
import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.model.ArticleRequestCache;
import com.torderio.cn.productzone.model.ArticleRequestCache_Table;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.article.FavoriteUserInfo;
import com.torderio.cn.productzone.model.article.Resource;
import com.torderio.cn.productzone.model.article.Resource_Table;
import com.torderio.cn.productzone.model.article.Tag;
import com.torderio.cn.productzone.model.cache.ArticleBaseCache;
import com.torderio.cn.productzone.model.cache.SuggestUserCache;
import com.torderio.cn.productzone.model.cache.TimeLineListCache;
import com.torderio.cn.productzone.model.cache.TimeLineListCache_Table;
import com.torderio.cn.productzone.model.comment.v2.CommentArticle;
import com.torderio.cn.productzone.model.friends.CusProfile;
import com.torderio.cn.productzone.model.friends.UsersProfileRequest;
import com.torderio.cn.productzone.model.friends.UsersProfileResponse;
import com.torderio.cn.productzone.model.suggestion.RecommendUserIdsResponse;
import com.torderio.cn.productzone.model.timeline.TimeLineResponse;
import com.torderio.cn.productzone.ui.activity.ArticleDetailActivity;
import com.torderio.cn.productzone.util.AppHelper;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.util.PreferenceUtil2;
import com.torderio.cn.productzone.util.StorageUtil;
import com.torderio.cn.productzone.viewmodel.ArticleListPresenter;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import rx.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TimeLinePresenter extends ArticleListPresenter {

    /**
     * Favorite counts by article id, filled from the cached timeline. A freshly fetched article
     * keeps its count until a total from ugcFavorUsers replaces it.
     */
    Map<String, Integer> favoriteCounts = new HashMap<>();
    /**
     * Comments by article id for the page being loaded. requestArticleComments clears it and
     * CommentListSaveTask fills it.
     */
    HashMap<String, List<CommentArticle>> commentsByArticleId;
    /**
     * The paging cursor sent with each timeline request. A refresh sets it to the current time,
     * and ArticleListLoadTask sets it from the last loaded article's created date after each page.
     */
    long lastTimestamp;
    public int selectedPosition;
    private FrameRecyclerBinding binding;
    /**
     * The number of ids asked for per timeline request. A reply with at least this many ids is
     * taken to mean more pages exist.
     */
    private int pageSize = 5;
    /**
     * Stays true until the first refresh that returns ids. That refresh therefore neither saves
     * the newest id nor sends the broadcast.
     */
    private boolean firstLoad = true;
    private BaseFragment fragment;

    private Context context;

    /**
     * The fragment's activity is the context used for broadcasts and for starting the detail
     * activity.
     */
    public TimeLinePresenter(BaseFragment fragment, FrameRecyclerBinding binding) {
        super(fragment.getActivity());
        context = fragment.getActivity();
        this.fragment = fragment;
        this.binding = binding;
        onLoad();
        commentsByArticleId = new HashMap<>();
    }

    @Override
    public void onCommentsClick(int position) {
        openComments(position, true);
    }

    @Override
    public void onItemClick(int position) {
        selectedPosition = position;
        accountStore.openTimeLineDetailForResult(fragment, articles.get(position));
    }

    @Override
    public void onLocationClick(int position) {
        // Opens the article detail once for every resource of type BGCInUGC, passing that
        // resource's article id. The request code 7654 is what the activity's result callback
        // receives.
        for (int i = 0; i < articles.get(position).getResourceList().size(); i++) {
            if (articles.get(position).getResourceList().get(i).getType().equals("BGCInUGC")) {
                Intent intent = new Intent(context, ArticleDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("articleID", articles.get(position).getResourceList().get(i).getBGCArticleId());
                intent.putExtras(bundle);
                ((Activity) context).startActivityForResult(intent, 7654);
            }

        }
    }

    private void requestTimeLine(final boolean refresh) {
        if (refresh) {
            // A refresh restarts paging from the current time. Load-more reuses the time point set
            // after the previous page.
            lastTimestamp = System.currentTimeMillis();
        }
        LogUtil.logWarn("================111", "requestTimeLineHome timePoint :: " + lastTimestamp);
        CacheHelper
                .getInstance()
                .subscribe(TimeLineClient.getInstance().getHomeTimeLine(pageSize, 0, lastTimestamp),
                        new Observer<TimeLineResponse>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                LogUtil.logException(MainApplication.appName,
                                        "requestTimeLineHome  =====  onError::" + e.getMessage(), e);
                                // A failed id request reports no more data, which stops load-more.
                                showLoadResult(refresh, false);
                            }

                            @Override
                            public void onNext(TimeLineResponse response) {
                                if (response != null) {
                                    List<String> ids = response.getArticleIds();

                                    // A null id list ends loading with no more data. An empty list
                                    // is handled further down, where a refresh also clears the
                                    // shown list.
                                    if (ids == null) {
                                        showLoadResult(refresh, false);

                                        return;
                                    }

                                    if (ids.size() > 0) {
                                        // With pageSize 5, a reply of 5 ids means more may follow.
                                        // A reply of 3 ids marks the last page.
                                        boolean hasMoreData = ids.size() >= pageSize;
                                        String card_ids = "";

                                        // Ids are joined with a leading bar that is then stripped.
                                        // For example, ids a and b give |a|b and then a|b, the
                                        // form passed to getArticleByCard.
                                        for (String id : ids) {
                                            card_ids = card_ids + "|" + id;
                                        }
                                        if (card_ids.subSequence(0, 1).equals("|")) {
                                            card_ids = card_ids.substring(1);
                                        }

                                        requestArticleList(card_ids, refresh, hasMoreData);
                                        // On later refreshes, the newest id is saved under the
                                        // current customer, and a MAIN_TIMELINE_ACTION broadcast
                                        // is sent with show_timeline_new set to false.
                                        if (refresh) {
                                            if (firstLoad) {
                                                firstLoad = false;
                                            } else {
                                                PreferenceUtil2.savePrefixedString("last_timeline_id",
                                                        ids.get(0),
                                                        profile2.getCustomerId());
                                                Intent intent = new Intent();
                                                intent.setAction("MAIN_TIMELINE_ACTION");
                                                intent.putExtra("show_timeline_new", false);
                                                context.sendBroadcast(intent);
                                            }
                                        }

                                    } else {
                                        // An empty page on a refresh empties the shown list and
                                        // the cached timeline. On load-more the list is left as it
                                        // is.
                                        if (refresh) {
                                            articles.clear();
                                            DbManager.getInstance().deleteAll(TimeLineListCache.class);
                                            adapter.notifyDataSetChanged();
                                        }

                                        showLoadResult(refresh, false);
                                    }
                                } else {
                                    showLoadResult(refresh, false);
                                }
                            }
                        });
    }

    /**
     * Fetches profiles for a comma-separated id list and replaces the stored suggested users with
     * them. Profiles are first keyed by customer id, so the stored list follows the order of
     * customerIDLists. Ids with no profile or on the blacklist are dropped.
     */
    private void requestUsersProfile(final String customerIDLists) {
        UsersProfileRequest r = new UsersProfileRequest();
        r.setCustomerIds(customerIDLists);
        r.setDeviceID(MainApplication.getInstance().getDeviceID());

        CacheHelper
                .getInstance()
                .subscribe(UserApi
                        .getInstance()
                        .fetchUsersProfiles(r), new Observer<UsersProfileResponse>() {
                    @Override
                    public void onCompleted() {
                        LogUtil.logWarn(MainApplication.appName, "getUsersProfile onCompleted::");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, and the stored suggested users stay as they
                        // were.
                        LogUtil.logException(MainApplication.appName, "getUsersProfile onError::", e);
                    }

                    @Override
                    public void onNext(UsersProfileResponse response) {
                        if (response != null) {
                            Map<String, CusProfile> cps = new HashMap<>();
                            for (CusProfile cp : response.getProfiles()) {
                                if (cp != null) {
                                    cps.put(cp.getCustomerId(), cp);
                                }
                            }
                            List<CusProfile> profiles = new ArrayList<>();
                            String[] customerIds = customerIDLists.split("\\,");

                            Set<String> blackList = AppHelper.getBlackList();
                            for (String customerId : customerIds) {
                                CusProfile cp = cps.get(customerId);
                                if (cp != null && !blackList.contains(customerId)) {
                                    profiles.add(cp);
                                }

                            }

                            // The stored suggestions are replaced wholesale rather than merged.
                            DbManager.getInstance().deleteAll(SuggestUserCache.class);
                            com.torderio.cn.productzone.model.cache.SuggestUserCache.createCache(profiles);
                        }
                    }
                });
    }

    /**
     * Builds display articles from saved post requests whose status is not
     * article_upload_cache_success. Each article gets the resources found by id, skipping ids with
     * no row. It also gets the request id as a string, empty comment, favorite user and tag lists,
     * type 13 and the request's status.
     */
    private List<Article> loadUnuploadedArticles() {
        List<Article> uploadArticles = new ArrayList<>();

        List<ArticleRequestCache> list = DbManager.getInstance().queryList2(ArticleRequestCache.class, ArticleRequestCache_Table.status.isNot("article_upload_cache_success"));
        if (list != null) {
            Article a;
            String cover = "";
            for (ArticleRequestCache r : list) {
                // A request with no resource ids is deleted from the database and yields no
                // article.
                if (TextUtils.isEmpty(r.getResIds())) {
                    r.delete();
                    continue;
                }
                a = new Article();
                a.setResourceList(new ArrayList<Resource>());
                String[] ids = r.getResIds().split(",");
                for (String id : ids) {
                    Resource resource = DbManager.getInstance()
                            .querySingle2(Resource.class, Resource_Table.Id.eq(id));
                    if (resource != null) {
                        // A video resource without a cover URL gets a local path built from the
                        // image directory, the URI passed through stripExtension, and .jpg.
                        if ("Video".equals(resource.getType())) {
                            if (TextUtils.isEmpty(resource.getCoverUrl())) {
                                cover = StorageUtil.imageDir + "/" + StorageUtil.stripExtension(resource.getURI()) + ".jpg";
                            } else {
                                cover = resource.getCoverUrl();
                            }
                        }
                        a.getResourceList().add(resource);
                    }

                }

                a.setId(r.getId() + "");
                a.setActivityName(r.getActivityName());
                a.setActivitesID(r.getActivityId());
                a.setGeoLocation(r.getGeoLocation());
                a.setLatitude(r.getLatitude());
                a.setLongitude(r.getLongitude());
                a.setCreatedBy(r.getCustomerId());
                a.setDisplayName(r.getDisplayName());
                a.setCurrentCity(r.getCurrentCity());
                a.setCreatedDate(r.getCreatedDate());
                a.setCanDownLoad(r.getUGCDownLoad());
                a.setUGCArticle(true);
                a.setCommentList(new ArrayList<CommentArticle>());
                a.setFavoriteUsers(new ArrayList<FavoriteUserInfo>());
                a.setTags(new ArrayList<Tag>());
                a.parseResourceList();
                if (a.getVideo() != null) {
                    a.getVideo().setCover(cover);
                }
                a.setType(13);
                a.setStatus(r.getStatus());
                uploadArticles.add(a);

            }

        }

        return uploadArticles;
    }

    @Override
    public void onLoad() {
        super.onLoad();
    }

    /**
     * Shows the cached timeline of the signed-in customer without a network call. With no profile,
     * nothing is loaded. In the background, each cached article's resource, favorite user and
     * comment lists are rebuilt from its stored JSON strings. Its favorite count is recorded for
     * the next fetch, and its type is set to 7.
     */
    public void loadCachedArticles() {
        new AsyncTask<Void, Void, List<Article>>() {

            @Override
            protected List<Article> doInBackground(Void... params) {
                if (MainApplication.getInstance().getProfile2() == null) {
                    return null;
                }
                List<Article> list = ArticleBaseCache
                        .getCacheArticleList(TimeLineListCache.class, TimeLineListCache_Table.customerID
                                .eq(MainApplication.getInstance().getProfile2().getCustomerId()), TimeLineListCache_Table.createDate);

                if (list != null) {
                    for (Article a : list) {
                        // These counts are what ArticleListLoadTask carries over when the same
                        // article ids are fetched again.
                        favoriteCounts.put(a.getId(), a.getFavoriteCount());
                        List<Resource> resourceList = (List<Resource>) NBSGsonInstrumentation.fromJson(new Gson(),
                                a.getResourceListString(),
                                new TypeToken<List<Resource>>() {
                                }.getType());
                        List<FavoriteUserInfo> favoriteUserInfos = (List<FavoriteUserInfo>) NBSGsonInstrumentation.fromJson(new Gson(),
                                a.getFavoriteUserString(),
                                new TypeToken<List<FavoriteUserInfo>>() {
                                }.getType());

                        List<CommentArticle> commentArticles = (List<CommentArticle>) NBSGsonInstrumentation.fromJson(new Gson(),
                                a.getCommentListString(),
                                new TypeToken<List<CommentArticle>>() {
                                }.getType());

                        a.setCommentList(commentArticles);
                        a.setFavoriteUsers(favoriteUserInfos);
                        a.setType(7);
                        a.setResourceList(resourceList);
                        // parseResourceList is skipped when no resource list could be rebuilt from
                        // the stored string.
                        if (a.getResourceList() != null) {
                            a.parseResourceList();
                        }
                    }
                }

                return list;
            }

            @Override
            protected void onPostExecute(List<Article> result) {
                // A null result leaves the shown list untouched. Otherwise the list is replaced,
                // with local unuploaded posts put in front.
                if (result != null) {
                    articles.clear();
                    articles.addAll(result);
                    prependUnuploadedArticles();
                    adapter.notifyDataSetChanged();
                }
            }
        }.execute();
    }

    public void releasePlayer() {
        accountStore.openAddFriend();
    }

    /**
     * Fetches recommended user ids, drops the current user's id and any repeats, and passes the
     * rest as one comma-separated string to requestUsersProfile. Errors are only logged.
     */
    public void requestRecommendUsers() {
        CacheHelper.getInstance().subscribe(SuggestionApiService.getInstance()
                .getRecommendUserIds(), new Observer<RecommendUserIdsResponse>() {
            @Override
            public void onCompleted() {
                LogUtil.logWarn(MainApplication.appName, "=====onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.logException(MainApplication.appName, "=====onError", e);
            }

            @Override
            public void onNext(RecommendUserIdsResponse response) {
                if (response != null && response.getCustomerIds() != null && response.getCustomerIds().size() > 0) {
                    String customerIds = "";
                    for (String cid : response.getCustomerIds()) {
                        // Repeats are found by searching the comma-led string with a comma
                        // appended. For example, after a the string is ,a, which contains ,a, so a
                        // second a is skipped, while ab does not match.
                        if (!cid.equals(MainApplication.getInstance().getProfile2().getCustomerId()) && !(customerIds + ",").contains("," + cid + ",")) {
                            customerIds = customerIds + "," + cid;
                        }
                    }

                    if (!TextUtils.isEmpty(customerIds)) {
                        // The leading comma is cut, so ,a,b becomes a,b.
                        customerIds = customerIds.substring(1, customerIds.length());
                        requestUsersProfile(customerIds);
                    }
                }
            }
        });
    }

    /**
     * Inserts each local unuploaded post at index 0 unless articles.contains already finds it.
     * Because of this, several new posts end up in the reverse of their query order. Each
     * insertion redraws the list and scrolls the recycler view to the top when the binding has
     * one.
     */
    public void prependUnuploadedArticles() {
        List<Article> uploadArticles = loadUnuploadedArticles();
        for (Article a : uploadArticles) {
            if (articles.contains(a)) {
                continue;
            } else {
                articles.add(0, a);
                adapter.notifyDataSetChanged();
                if (binding != null && binding.recyclerView != null) {
                    binding.recyclerView.smoothScrollToTop(0);
                }

            }
        }
    }

    /**
     * The adapter and list set here are the ones the callback and task classes reach through
     * presenter.adapter and presenter.articles.
     */
    public void bindAdapter(HeaderFooterRecyclerAdapter adapter, List<Article> articles) {
        this.adapter = adapter;
        this.articles = articles;
    }

    /**
     * Ends the current load by redrawing the content rows and telling the recycler view whether
     * more pages can load. A refresh also ends the pull-to-refresh state. binding must be set when
     * this runs.
     */
    void showLoadResult(boolean refresh, boolean hasMoreData) {
        if (adapter != null) {
            adapter.notifyContentRangeChanged(0, articles.size());
        }
        if (refresh) {
            binding.recyclerView.setRefreshCompleted();
            binding.recyclerView.setLoadMoreCompleted(hasMoreData);
        } else {
            binding.recyclerView.setLoadMoreCompleted(hasMoreData);
        }
    }

    /**
     * The network entry point. true starts over from the current time, and false asks for the page
     * at lastTimestamp.
     */
    public void refresh(final boolean refresh) {
        requestTimeLine(refresh);
    }

    /**
     * Requests the articles for the bar-joined ids. ArticleListCallback continues the chain with
     * this page's refresh and hasMore flags.
     */
    private void requestArticleList(String articleListIDs, boolean refresh, boolean hasMore) {
        LogUtil.logWarn(MainApplication.appName, "requestArticleList : articleListIDs ====" + articleListIDs);
        CacheHelper.getInstance().subscribe(ArticleService
                .getInstance()
                .getArticleByCard(articleListIDs), new ArticleListCallback(this, refresh, hasMore));
    }

    /**
     * Clears the comment map and joins the page's article ids with commas. For example, ids x and
     * y give x,y once the trailing comma is cut. The reply goes to CommentListCallback along with
     * the same list, so comments attach to these objects.
     */
    void requestArticleComments(final List<Article> list, final boolean refresh, final boolean hasMore) {
        commentsByArticleId.clear();
        String articleIds = "";
        for (int i = 0; i < list.size(); i++) {
            articleIds = articleIds + list.get(i).getId() + ",";
        }
        if (articleIds.endsWith(",")) {
            articleIds = articleIds.substring(0, articleIds.length() - 1);
        }
        CacheHelper.getInstance().subscribe(CommentApiServiceV2
                .getInstance()
                .getCommentsByArticleIds(articleIds), new CommentListCallback(this, refresh, hasMore, list));
    }


}
