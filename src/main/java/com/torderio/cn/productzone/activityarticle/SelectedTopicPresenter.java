/*
 * Drives the list of selected articles for one activity, along with its header and a view filled
 * from the cache. A load runs in two requests. loadActivityArticleIds fetches a page of ids, and
 * ActivityArticleIdsTask joins them and calls requestArticleList. ArticleListParseTask then merges
 * the articles and calls finishRefresh. Those tasks read and write this presenter's package fields
 * directly, so displayIndexMap, activityInfo and the inherited article list and favorite states
 * are shared state. setDataSources must run before any load, since the adapter, the article list
 * and the activity info come from it.
 */
package com.torderio.cn.productzone.activityarticle;

import android.content.Context;
import android.os.AsyncTask;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.api.ActivityApiClient;
import com.torderio.cn.productzone.api.ArticleService;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.databinding.ActivitySelectedTopicsBinding;
import com.torderio.cn.productzone.model.activity.ActivityDetailResponse;
import com.torderio.cn.productzone.model.activity.ActivityInfo;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.article.Resource;
import com.torderio.cn.productzone.model.article.Tag;
import com.torderio.cn.productzone.model.cache.SelectedTopicCache;
import com.torderio.cn.productzone.ui.activity.SelectedTopicsActivity;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.viewmodel.ArticleListPresenter;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import rx.Observer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectedTopicPresenter extends ArticleListPresenter
{
    private ActivitySelectedTopicsBinding binding;

    /**
     * Maps article id to display index; filled by ActivityArticleIdsTask from the id pages and
     * read by ArticleListParseTask when the articles come in.
     */
    Map<String, Integer> displayIndexMap = new HashMap<>();

    /**
     * Page length asked for in each id request, and the threshold for hasMore: a page shorter than
     * this ends load-more.
     */
    int pageSize = 10;

    /**
     * Set by ActivityArticleIdsTask from the metadata of each id page.
     */
    long minTicks;

    /**
     * Offset of the next id request: zero on refresh, else the number of articles already shown,
     * so with 20 shown the next page starts at 20.
     */
    private int requestOffset = 0;

    ActivityInfo activityInfo;

    /**
     * Cast to SelectedTopicsActivity for header updates, so the presenter must be built with that
     * activity as its context.
     */
    Context activityContext;

    public SelectedTopicPresenter(Context context, ActivitySelectedTopicsBinding binding)
    {
        super(context);
        this.activityContext = context;
        this.binding = binding;

        onLoad();
    }

    /**
     * Shows the cached articles of an activity; a null cache result leaves the list untouched.
     * Cached articles keep resources and tags as JSON strings, so each is rebuilt with Gson in the
     * background before the list is swapped and redrawn on the main thread.
     */
    public void loadCachedArticles(final String activityId)
    {
        final List<Article> cachedArticles = SelectedTopicCache.getCacheArticleList(activityId);
        if (cachedArticles != null)
        {
            new AsyncTask<Void,Void,List<Article>>()
            {
                @Override
                protected List<Article> doInBackground(Void... params)
                {
                    for(Article article:cachedArticles) {
                        // The TypeToken keeps the generic element type, which Gson needs to build
                        // a list of Resource objects rather than plain maps.
                        article.setResourceList((List<Resource>) NBSGsonInstrumentation.fromJson(new Gson(),
                                article.getResourceListString(), new TypeToken<List<Resource>>() {
                                }.getType()));
                        article.setTags((List<Tag>) NBSGsonInstrumentation.fromJson(new Gson(), article.getTagString(),
                                new TypeToken<List<Tag>>() {
                                }.getType()));
                        article.setFavorite(favoriteStates.get(article.getId()) == null ? false : favoriteStates.get(article.getId()));
                        article.parseResourceList();
                        article.setType(11);
                    }
                    return cachedArticles;
                }

                @Override
                protected void onPostExecute(List<Article> list)
                {
                    articles.clear();
                    articles.addAll(list);
                    adapter.notifyDataSetChanged();
                }
            }.execute();

        }
    }

    /**
     * Loads the activity's details through CacheHelper. On a non-null result it stores the info
     * and fills the activity's header. Errors are only logged, so the header stays as it was.
     */
    public void requestActivityDetail(String activityId)
    {
        final Class<ActivityDetailResponse> cls = ActivityDetailResponse.class;
        final String urlPattern = "v1/Activities/{ActivityId}";
        // The key joins the pattern, the activity id and the current customer id, so each customer
        // and activity get their own cache entry.
        final String cacheKey = urlPattern+activityId+MainApplication.getInstance().getProfile2().getCustomerId();
        final String url = urlPattern+activityId+MainApplication.getInstance().getProfile2().getCustomerId();

        CacheHelper.getInstance().loadWithCache(cls, cacheKey, url,
                ActivityApiClient.getInstance().getActivityDetail(activityId)).subscribe(new Observer<ActivityDetailResponse>()
        {
            @Override
            public void onCompleted()
            {
                LogUtil.logWarn(MainApplication.appName, "requestActivityDetails onCompleted --");
            }

            @Override
            public void onError(Throwable e)
            {
                LogUtil.logException(MainApplication.appName, "requestActivityDetails onError --", e);
            }

            @Override
            public void onNext(ActivityDetailResponse response)
            {
                LogUtil.logWarn(MainApplication.appName, "requestActivityDetails onNext --");
                if (response == null) {
                    return;
                }
                // This info supplies the activity id that ArticleListParseTask writes into each
                // article.
                activityInfo = response.getActivityInfo();
                ((SelectedTopicsActivity)activityContext).initHeader(activityInfo);
            }
        });

    }

    public void setDataSources(HeaderFooterRecyclerAdapter adapter, List<Article> articles, ActivityInfo activityInfo)
    {
        this.adapter = adapter;
        this.articles = articles;
        this.activityInfo = activityInfo;
    }

    public void loadActivityArticleIds(String activityId, boolean refresh)
    {
        if (refresh)
        {
            System.currentTimeMillis();
            requestOffset = 0;
        }
        else
        {
            requestOffset = articles.size();
        }

        // The callback carries refresh and activityId through both requests, so later steps know
        // whether to replace or append.
        CacheHelper.getInstance().subscribe(ActivityApiClient.getInstance().
                getActivitySelectionArticles(activityId, requestOffset, pageSize),
                new ActivityArticleIdCallback(this, refresh, activityId));
    }

    /**
     * Second step of a load: fetches the full articles for the bar-joined ids; hasMore comes from
     * the id page and rides on the callback to finishRefresh.
     */
    final void requestArticleList(String articleIds, boolean refresh, boolean hasMore, String activityId)
    {
        CacheHelper.getInstance().subscribe(ArticleService.getInstance().getArticleByCard(articleIds),
                new ArticleListCallback(this, refresh, activityId, hasMore));
    }

    /**
     * Ends the list's loading state: a refresh also stops the pull-to-refresh indicator, and both
     * kinds set whether load-more stays open.
     */
    void finishRefresh(boolean refresh, boolean hasMore)
    {
        if (refresh)
        {
            binding.recyclerList.setRefreshCompleted();
            binding.recyclerList.setLoadMoreCompleted(hasMore);
        }
        else
        {
            binding.recyclerList.setLoadMoreCompleted(hasMore);
        }
    }
}
