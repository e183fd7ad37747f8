/*
 * Runs the favourited UGC article list: it shows cached entries, pages favourite ids by a time
 * cursor, fetches their details and handles cancelling a like. refreshFavorites asks for a page of
 * ids and hands the reply to UgcFavoriteIdsCallback. That leads on to UgcFavoriteIdsJoinTask,
 * which moves cursorTime, then to loadArticlesByIds, UgcArticlesCallback and UgcArticlesCacheTask,
 * which ends by calling finishRefresh. bind must run before any load or cancel, since those use
 * adapter, articles and binding. favoriteCounts is filled from the cache and read when fresh pages
 * arrive.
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
import com.torderio.cn.productzone.api.UgcFavourApi;
import com.torderio.cn.productzone.databinding.FragmentMyFavouriteTimelineBinding;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.article.Resource;
import com.torderio.cn.productzone.model.cache.FavouriteActivityListCache;
import com.torderio.cn.productzone.model.ugcfavor.UGCArticleLikeResponse;
import com.torderio.cn.productzone.ui.fragment.TimeLineChosenListFragment;
import com.torderio.cn.productzone.ui.fragment.TimeLineListFragment;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.viewmodel.ArticleListPresenter;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import rx.Observer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FavoriteActivityController extends ArticleListPresenter{
    /**
     * Page size for each id request; a page with at least this many ids makes load-more stay
     * enabled.
     */
    int pageSize = 10;
    private int offset = 0;
    private FragmentMyFavouriteTimelineBinding binding;
    /**
     * Time cursor as a millisecond string. It starts at construction time, is reset to now on each
     * refresh, and is moved by UgcFavoriteIdsJoinTask to the favour time of the last entry of each
     * page.
     */
    String cursorTime = System.currentTimeMillis() + "";

    /**
     * Favourite counts by article id, taken from the cache so that UgcArticlesCacheTask can give
     * freshly fetched articles the same counts; an id missing here gets 0 there.
     */
    Map<String,Integer> favoriteCounts = new HashMap<>();
    private Context context;

    public FavoriteActivityController(Context context) {
        super(context);
        this.context=context;
        onLoad();
    }

    /**
     * After the inherited handling, raises the static dataRefresh flag on both timeline list
     * fragments.
     */
    @Override
    public void onFavoriteClick( int position) {
        super.onFavoriteClick(position);
        TimeLineListFragment.dataRefresh=true;
        TimeLineChosenListFragment.dataRefresh=true;
    }

    /**
     * Asks the server to remove the like. Only a result of exactly "true" marks the article not
     * favourite and removes it from the list and cache. On error a message is shown, the article
     * is set back to favourite, its count goes up by one and the list is redrawn. Completion and
     * error both call enableAfterDelay.
     */
    @Override
    public void cancelUgcFavorite(final Article article) {
        CacheHelper.getInstance().subscribe(UgcFavourApi.getInstance().deleteUgcLike(article.getId()),
                new Observer<UGCArticleLikeResponse>() {
                    @Override
                    public void onNext(UGCArticleLikeResponse ugcArticleLikeResponse) {
                        if(ugcArticleLikeResponse!=null&&ugcArticleLikeResponse.getResult().equals("true")){
                            favoriteStates.put(article.getId(), false);
                            addFavoriteUser(article);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        enableAfterDelay();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.logException(MainApplication.appName,
                                "===== requestUGCCancelPostFavorite ===== onError " + e.getMessage(), e);
                        toaster.show(context.getString(R.string.favorite_option_error));
                        enableAfterDelay();
                        article.setFavorite(true);
                        article.setFavoriteCount(article.getFavoriteCount()+1);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onLoad() {
        super.onLoad();
    }

    /**
     * Removes the first listed article with the same id from the list and from the activity cache,
     * then redraws. The break right after remove stops the for-each loop, which would otherwise go
     * on over a changed list and throw ConcurrentModificationException. With no match, nothing
     * changes.
     */
    public void addFavoriteUser(Article likeUser) {

        for (Article user : articles) {
            if (user.getId().equals(likeUser.getId())) {
                FavouriteActivityListCache.deleteItem(likeUser.getId());
                articles.remove(user);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }
    /**
     * Reads the activity cache in the background, records each entry's favourite count, rebuilds
     * its resources, and sets type 5 and favourite true. On the main thread it then replaces the
     * shown list.
     */
    public void loadCachedFavorites() {
        // 读取缓存，并且绑定到ViewModel中，调用刷新
        new AsyncTask<Void, Void, List<Article>>() {
            @Override
            protected List<Article> doInBackground(Void... params) {

                List<Article> articleList= FavouriteActivityListCache.getCacheArticleList();

                if(articleList!=null) {
                    for(Article data:articleList){
                        favoriteCounts.put(data.getId(),data.getFavoriteCount());
                        data.setFavorite(favoriteStates.get(data.getId())==null?false:favoriteStates.get(data.getId()));

                        // Resources are kept in the cache row as a JSON string and parsed back
                        // into a list here; parseResourceList runs only when that gives a non-null
                        // list.
                        List<Resource> resourceList=NBSGsonInstrumentation.fromJson(new Gson(),data.getResourceListString(),new TypeToken<List<Resource>>(){}.getType());
                        data.setType(5);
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

                // A null cache result leaves the shown list as it is; an empty one clears it.
                if (articles != null) {

                    // The list object given to bind is kept, and only its contents are replaced.
                    FavoriteActivityController.this.articles.clear();
                    FavoriteActivityController.this.articles.addAll(articles);
                    adapter.notifyDataSetChanged();
                }
            }

        }.execute();
    }


	/**
	 * ids is the '|'-joined string from UgcFavoriteIdsJoinTask; hasMore is passed through
	 * unchanged to the details callback.
	 */
	void loadArticlesByIds(String ids,final boolean isRefresh, boolean hasMore){
        CacheHelper.getInstance().subscribe(ArticleService.getInstance().getArticleByCard(ids),
                new UgcArticlesCallback(this, isRefresh, hasMore));
	}

    public void bind(HeaderFooterRecyclerAdapter adapter, List<Article> articles, FragmentMyFavouriteTimelineBinding binding) {
        this.adapter = adapter;
        this.articles = articles;
        this.binding=binding;
    }

    /**
     * A refresh restarts the cursor at the current time; a load-more keeps the cursor the previous
     * page left. offset is sent as is each time, since paging goes by cursorTime.
     */
    public void refreshFavorites(final boolean isRefresh) {
        if (isRefresh) {
            cursorTime = System.currentTimeMillis()+"";
        }
        CacheHelper.getInstance().subscribe(UgcFavourApi.getInstance().getFavorUgcArticles(pageSize, offset, cursorTime),
                new UgcFavoriteIdsCallback(this, isRefresh));
    }


    /**
     * A refresh also stops the pull-to-refresh indicator; in both cases hasMore decides whether
     * load-more stays on.
     */
    void finishRefresh(boolean isRefresh, boolean hasMore) {
        if (isRefresh) {
            binding.recyclerView.setRefreshCompleted();
            binding.recyclerView.setLoadMoreCompleted(hasMore);
        } else {
            binding.recyclerView.setLoadMoreCompleted(hasMore);
        }

    }

}
