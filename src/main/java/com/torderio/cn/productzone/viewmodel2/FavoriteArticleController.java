/*
 * Runs the favourite article list: it shows cached entries, pages favourite ids by offset, fetches
 * their details and handles cancelling a favourite. refreshFavorites goes to requestUserFavorites,
 * whose reply UserFavoritesCallback uses to advance offset and loadedCount before
 * FavoriteIdsJoinTask joins the ids. From there loadArticlesByIds and ArticlesCallback lead to
 * ArticlesCacheTask, which merges the page into articles and loadedArticles and calls
 * finishRefresh. bind must run before any load or cancel, since those use adapter, articles and
 * binding.
 */
package com.torderio.cn.productzone.viewmodel2;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.ArticleService;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.FavoriteApiService;
import com.torderio.cn.productzone.databinding.FragmentMyFavouriteArticleBinding;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.article.Resource;
import com.torderio.cn.productzone.model.cache.FavouriteArticleListCache;
import com.torderio.cn.productzone.model.comment.CancelFavoriteRequest;
import com.torderio.cn.productzone.model.comment.CancelFavoriteResponse;
import com.torderio.cn.productzone.model.comment.GetUserFavoritesRequest;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.viewmodel.ArticleListPresenter;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import rx.Observer;

import java.util.ArrayList;
import java.util.List;

public class FavoriteArticleController extends ArticleListPresenter{
    /**
     * Page size for each id request; a page with at least this many ids makes load-more stay
     * enabled.
     */
    int pageSize = 10;

    /**
     * Number of ids received since the last reset, sent as the next request's offset. It is reset
     * to 0 on a refresh and when the last loaded favourite is cancelled.
     */
    int offset = 0;

    /**
     * Running total of ids received over all pages; UserFavoritesCallback adds each page's count
     * and nothing here resets it.
     */
    int loadedCount = 0;

    /**
     * Every article merged in by ArticlesCacheTask, in arrival order; entries are not removed when
     * a favourite is cancelled.
     */
    List<Article> loadedArticles = new ArrayList<>();
	private FragmentMyFavouriteArticleBinding binding;
	private Context context;

    public FavoriteArticleController(Context context) {
        super(context);
		this.context=context;
        onLoad();
    }

    @Override
    public void onLoad() {
        super.onLoad();
    }

    /**
     * Removes the first listed article with the same id from the list and from the
     * favourite-article cache, then redraws. The break right after remove stops the for-each loop
     * before it goes on over the changed list, which would throw ConcurrentModificationException.
     */
    public void addFavoriteUser(Article likeUser) {

        for (Article user : articles) {
            if (user.getId().equals(likeUser.getId())) {
                FavouriteArticleListCache.deleteItem(likeUser.getId());
                articles.remove(user);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }
    /**
     * Reads the favourite-article cache in the background, rebuilds each entry's resources from
     * JSON, and sets type 8 and favourite true. On the main thread it replaces the shown list, but
     * only when the cache result is not null.
     */
    public void loadCachedFavorites() {
        // 读取缓存，并且绑定到ViewModel中，调用刷新
        new AsyncTask<Void, Void, List<Article>>() {
            @Override
            protected List<Article> doInBackground(Void... params) {
                List<Article> articleList= FavouriteArticleListCache.getCacheArticleList();

                if(articleList!=null) {
                    for(Article data:articleList){
                        data.setFavorite(favoriteStates.get(data.getId())==null?false:favoriteStates.get(data.getId()));

                        // Resources are kept in the cache row as a JSON string; parseResourceList
                        // runs only when parsing gives a non-null list.
                        List<Resource> resourceList=NBSGsonInstrumentation.fromJson(new Gson(),data.getResourceListString(),new TypeToken<List<Resource>>(){}.getType());
                        data.setType(8);
                        data.setFavorite(true);
                        data.setResourceList(resourceList);
                        if(data.getResourceList()!=null)
                            data.parseResourceList();
                    }
                }
                return articleList;
            }

            @Override
            protected void onPostExecute(List<Article> articles) {
                if (articles != null) {
					FavoriteArticleController.this.articles.clear();
					FavoriteArticleController.this.articles.addAll(articles);
                    adapter.notifyDataSetChanged();
                }
            }

        }.execute();
    }

    /**
     * 从网络分页获取收藏文章的ID
     */
    private void requestUserFavorites(final boolean isRefresh){
		// Each page asks for pageSize ids from offset, limited to the "BGC" article type.
		GetUserFavoritesRequest request=new GetUserFavoritesRequest();
		request.setOffset(offset);
		request.setLimit(pageSize);
		request.setArticleType("BGC");
        CacheHelper.getInstance().subscribe(FavoriteApiService.getInstance().getUserFavorites(request),
                new UserFavoritesCallback(this, isRefresh));

    }

	/**
	 * 通过IDS加载Articles的数据
	 */
	void loadArticlesByIds(String ids,final boolean isRefresh, boolean hasMore){
        // ids is the '|'-joined string from FavoriteIdsJoinTask; hasMore is passed through to
        // ArticlesCallback.
        CacheHelper.getInstance().subscribe(ArticleService.getInstance().getArticleByCard(ids),
                new ArticlesCallback(this, isRefresh, hasMore));

	}

    /**
     * Must be called before any load or cancel; the list object given here is kept, and only its
     * contents change.
     */
    public void bind(HeaderFooterRecyclerAdapter adapter, List<Article> articles, FragmentMyFavouriteArticleBinding binding) {
        this.adapter = adapter;
        this.articles = articles;
        this.binding=binding;
    }

    /**
     * A refresh restarts at offset 0; a load-more uses the offset advanced by earlier pages, e.g.
     * 20 after two full pages of 10.
     */
    public void refreshFavorites(final boolean isRefresh) {
        if (isRefresh) {
            offset = 0;
        }
        requestUserFavorites(isRefresh);
    }

    @Override
    public void cancelFavorite(final Article article){
        CancelFavoriteRequest request = new CancelFavoriteRequest();
        request.setTargetID(article.getId());
        request.setTargetType("Article");
        LogUtil.logWarn(MainApplication.appName, "===== requestCancelPostFavorite ===== param " + request);
        CacheHelper.getInstance().subscribe(FavoriteApiService.getInstance().cancelFavorite(request),
                new Observer<CancelFavoriteResponse>() {
            @Override
            public void onNext(CancelFavoriteResponse cancelFavoriteResponse) {
                LogUtil.logWarn(MainApplication.appName, "===== requestCancelPostFavorite ===== onNext " + cancelFavoriteResponse);
                // Any response that arrives is taken as success: the article is marked not
                // favourite and removed from the list and cache.
                favoriteStates.put(article.getId(), false);
                addFavoriteUser(article);
                // 删除的是最后一条已加载的收藏时，重新加载
                if(loadedCount > 0 && loadedCount <= loadedArticles.size() && article.getId().equals(loadedArticles.get(loadedCount-1).getId())){
                    // refreshFavorites(false) does not reset offset itself, so it is done here.
                    // The pages that come back are appended as a load-more rather than replacing
                    // the list.
                    offset = 0;
                    refreshFavorites(false);
                }

            }

            @Override
            public void onCompleted() {
                enableAfterDelay();
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.logException(MainApplication.appName,
                        "===== requestCancelPostFavorite ===== onError " + e.getMessage(), e);
                toaster.show(context.getString(R.string.favorite_option_error));
                enableAfterDelay();
                article.setFavorite(true);
                article.setFavoriteCount(article.getFavoriteCount()+1);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * A refresh also stops the pull-to-refresh indicator; in both cases hasMore decides whether
     * load-more stays on.
     */
    void finishRefresh(boolean isRefresh, boolean hasMore) {
        if (isRefresh) {
            binding.list.setRefreshCompleted();
            binding.list.setLoadMoreCompleted(hasMore);
        } else {
            binding.list.setLoadMoreCompleted(hasMore);
        }

    }

}
