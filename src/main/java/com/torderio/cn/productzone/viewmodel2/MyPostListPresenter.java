/*
 * Loads a profile's own posts into a list and adapter supplied through bindAdapter, in pages of
 * five. loadArticles asks the timeline for a page of article IDs, loadArticlesByIds fetches those
 * articles, appends them and writes them to the MyPostCache table, and loadComments then fetches
 * their comments and sets them on each article. Paging state is the offset and lastCreatedDate
 * pair: a refresh sets offset to 0 and the cursor to now, and each loaded page moves the cursor to
 * its last article's date. loadCachedArticles rebuilds the list from the local cache. Completion
 * is reported through binding.recyclerList.
 */
package com.torderio.cn.productzone.viewmodel2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.api.ArticleService;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.CommentApiServiceV2;
import com.torderio.cn.productzone.api.TimeLineClient;
import com.torderio.cn.productzone.databinding.ActivityMyPostBinding;
import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.article.FavoriteUserInfo;
import com.torderio.cn.productzone.model.article.GetArticleResponse;
import com.torderio.cn.productzone.model.article.Resource;
import com.torderio.cn.productzone.model.cache.ArticleBaseCache;
import com.torderio.cn.productzone.model.cache.MyPostCache;
import com.torderio.cn.productzone.model.cache.MyPostCache_Table;
import com.torderio.cn.productzone.model.comment.v2.ArticleCommentsv2;
import com.torderio.cn.productzone.model.comment.v2.CommentArticle;
import com.torderio.cn.productzone.model.comment.v2.GetCommentsByArticleIdsResponseV2;
import com.torderio.cn.productzone.model.timeline.TimeLineResponse;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.ui.activity.ArticleDetailActivity;
import com.torderio.cn.productzone.util.DateTimeUtils;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.viewmodel.ArticleListPresenter;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@NBSInstrumented
public class MyPostListPresenter extends ArticleListPresenter {

  private ActivityMyPostBinding binding;
  private ProfileBean profile;
  /**
   * Set to the clicked row before openArticle runs.
   */
  public int selectedPosition;
  /**
   * Sent to the timeline as the page size; a page with fewer IDs than this turns load-more off.
   */
  private int pageSize = 5;
  private int offset = 0;
  /**
   * Millisecond cursor sent to the timeline. It starts at the current time on refresh, then takes
   * the created date of each page's last article.
   */
  private long lastCreatedDate;
  /**
   * Comments keyed by article ID; cleared on refresh and filled by loadComments, so new articles
   * get null comment lists until their comments arrive.
   */
  private HashMap<String, List<CommentArticle>> commentsByArticleId = new HashMap<>();

  public MyPostListPresenter(Context context) {
    super(context);
    this.context = context;
    onLoad();
  }

  @Override
  public void onLoad() {
    super.onLoad();
  }

  /**
   * Reads cached posts of the current customer, ordered by createDate. An empty or null result
   * leaves the shown list untouched.
   */
  public void loadCachedArticles() {
    List<Article> articles = ArticleBaseCache.getCacheArticleList(MyPostCache.class,
        MyPostCache_Table.customerID.eq(MainApplication.getInstance().getProfile2().getCustomerId()),
        MyPostCache_Table.createDate);

    if (articles != null && articles.size() > 0) {
      for (Article article : articles) {
        // A state held in favoriteStates overrides the cached favourite flag; the cached flag is
        // used only when no state is recorded for the ID.
        boolean isFavorite = favoriteStates.get(article.getId()) == null ? article.getFavorite() : favoriteStates.get(article.getId());
        article.setFavorite(isFavorite);

        // Resources, comments and favourite users are stored as JSON strings in the cache row and
        // are rebuilt into lists here.
        Type resourceListType = new TypeToken<List<Resource>>() {
        }.getType();
        Gson gson = new Gson();
        List<Resource> resources = NBSGsonInstrumentation.fromJson(gson, article.getResourceListString(), resourceListType);

        Type CmtListType = new TypeToken<List<CommentArticle>>() {
        }.getType();
        List<CommentArticle> comments = NBSGsonInstrumentation.fromJson(gson, article.getCommentListString(), CmtListType);

        Type favoriteInfoListType = new TypeToken<List<FavoriteUserInfo>>() {
        }.getType();
        List<FavoriteUserInfo> favoriteUsers = NBSGsonInstrumentation.fromJson(gson, article.getFavoriteUserString(), favoriteInfoListType);

        article.setFavoriteUsers(favoriteUsers);
        article.setCommentList(comments);
        // Every article in this list gets type 7, both here and on network load.
        article.setType(7);
        article.setResourceList(resources);
        if (article.getResourceList() != null) {
          article.parseResourceList();
        }
      }

      // The list is replaced, not appended to, and only after every row has been rebuilt.
      this.articles.clear();
      this.articles.addAll(articles);
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onCommentsClick(int position) {
    openComments(position, true);
  }

  @Override
  public void onItemClick(int position) {
    selectedPosition = position;
    openArticle(position);
  }

  @Override
  public void onLocationClick(int position) {
    // Each resource of type "BGCInUGC" starts the detail screen for its linked article with
    // request code 7654, so an article with several such resources starts one screen per match.
    for (int i = 0; i < this.articles.get(position).getResourceList().size(); i++) {
      if (this.articles.get(position).getResourceList().get(i).getType().equals("BGCInUGC")) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("articleID", this.articles.get(position).getResourceList().get(i).getBGCArticleId());
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, 7654);
      }
    }
  }

  public void setProfile(ProfileBean profile) {
    this.profile = profile;
  }

  public void setBinding(ActivityMyPostBinding binding) {
    this.binding = binding;
  }

  /**
   * The presenter mutates this list in place as pages arrive, so it must be the same list the
   * adapter displays.
   */
  public void bindAdapter(HeaderFooterRecyclerAdapter adapter, ArrayList<Article> articles) {
    this.adapter = adapter;
    this.articles = articles;
  }

  /**
   * Without refresh, the previous offset and cursor are reused. profile must be set first, because
   * its customer ID is sent.
   */
  public void loadArticles(boolean refresh) {
    if (refresh) {
      offset = 0;
      lastCreatedDate = System.currentTimeMillis();
    }

    CacheHelper.getInstance().subscribe(
        TimeLineClient.getInstance().getUserTimeLine(pageSize, offset, lastCreatedDate, profile.getCustomerId()),
        new rx.Observer<TimeLineResponse>() {
          @Override
          public void onError(Throwable e) {
            // A timeline error ends loading but keeps load-more available.
            finishLoading(refresh, true);
          }

          @Override
          public void onCompleted() {
          }

          @Override
          public void onNext(TimeLineResponse response) {
            if (response != null) {
              // An empty ID list ends loading with no more pages, and no article request is made.
              if (response.getArticleIds().size() == 0) {
                finishLoading(refresh, false);
                return;
              }

              // E.g. 5 IDs with pageSize 5 gives hasMore true; 3 IDs gives false.
              boolean hasMore = response.getArticleIds().size() >= pageSize;

              // IDs are joined with "|" and the leading separator is stripped: ["a","b"] becomes
              // "|a|b", then "a|b".
              String articleIds = "";
              for (String id : response.getArticleIds()) {
                articleIds += "|" + id;
              }

              String firstStr = "";
              if (articleIds.subSequence(0, 1).equals("|")) {
                firstStr = articleIds.substring(1);
              } else {
                firstStr = articleIds;
              }

              loadArticlesByIds(refresh, hasMore, firstStr);
            }
          }
        });
  }

  public void loadArticlesByIds(final boolean refresh, final boolean hasMore, String articleIds) {
    CacheHelper.getInstance().subscribe(ArticleService.getInstance().getArticle(articleIds),
        new rx.Observer<GetArticleResponse>() {
          @Override
          public void onCompleted() {
          }

          @Override
          public void onError(Throwable e) {
            finishLoading(refresh, hasMore);
          }

          @Override
          public void onNext(GetArticleResponse articleResponse) {
            // On refresh, the list and the whole MyPostCache table are cleared as soon as any
            // reply arrives, before the body is checked.
            if (refresh) {
              articles.clear();
              DbManager.getInstance().deleteAll(MyPostCache.class);
            }

            if (articleResponse == null) {
              return;
            }
            List<Article> articles = articleResponse.getArticleList();
            if (articles == null || articles.size() <= 0) {
              finishLoading(refresh, hasMore);
              return;
            }

            String createdDate = articles.get(articles.size() - 1).getCreatedDate();// 取此刻集合最后一个item的时间作为接口参数返回更多数据
            if (!TextUtils.isEmpty(createdDate)) {
              // The first number taken from the date string is parsed as a long; an empty date
              // leaves the cursor unchanged.
              String time = DateTimeUtils.extractFirstNumber(createdDate);
              lastCreatedDate = Long.parseLong(time);
            }

            for (Article article : articles) {
              article.parseResourceList();
              article.setTop(false);

              // The map holds only comments fetched by earlier loadComments calls, so this page's
              // lists are filled later by loadComments.
              article.setCommentList(commentsByArticleId.get(article.getId()));
              article.setType(7);
            }

            // The local list shadows the field, hence the qualified name to append to the shared
            // list.
            MyPostListPresenter.this.articles.addAll(articles);

            //加入到本地缓存
            ArticleBaseCache.createCache(articles, MyPostCache.class);

            // Loading is marked finished before comments arrive; a successful comment load marks
            // it finished again.
            loadUgcFavorites(articles);
            finishLoading(refresh, hasMore);
            loadComments(refresh, hasMore, articles);
          }
        });
  }

  private void loadComments(boolean refresh, boolean hasMore, final List<Article> articles) {
    if (refresh) {
      commentsByArticleId.clear();
    }

    // IDs are comma-joined and the trailing comma is removed: ids a and b become "a,b".
    String articlesIds = "";

    for (int i = 0; i < articles.size(); i++) {
      articlesIds += articles.get(i).getId() + ",";
    }

    if (articlesIds.endsWith(",")) {
      articlesIds = articlesIds.substring(0, articlesIds.length() - 1);
    }

    CacheHelper.getInstance().subscribe(
        CommentApiServiceV2.getInstance().getCommentsByArticleIds(articlesIds),
        new rx.Observer<GetCommentsByArticleIdsResponseV2>() {
          @Override
          public void onCompleted() {
            LogUtil.logWarn(MainApplication.appName, "getArticlesComments  onCompleted " );
          }

          @Override
          public void onError(Throwable e) {
            LogUtil.logException(MainApplication.appName, "getArticlesComments  onError ", e);
          }

          @Override
          public void onNext(GetCommentsByArticleIdsResponseV2 response) {
            LogUtil.logWarn(MainApplication.appName, "getArticlesComments  onNext========= ");
            if (response == null) {
              return;
            }

            List<ArticleCommentsv2> articleComments = response.getArticleComments();
            if (articleComments == null || articleComments.size() <= 0) {
              return;
            }

            // Each entry replaces any earlier list stored for the same article ID.
            for (ArticleCommentsv2 ac : articleComments) {
              commentsByArticleId.put(ac.getArticleId(), ac.getCommentList());
            }

            // Only this page's articles are updated; an error or empty reply returns earlier and
            // leaves their comment lists as they were.
            for (Article article : articles) {
              article.setCommentList(commentsByArticleId.get(article.getId()));
              article.parseResourceList();
              article.update();
            }

            finishLoading(refresh, hasMore);
          }
        });
  }

  /**
   * Refresh and load-more completion are separate signals; hasMore is used only for load-more.
   */
  private void finishLoading(boolean refresh, boolean hasMore) {
    if (refresh) {
      binding.recyclerList.setRefreshCompleted();
    } else {
      binding.recyclerList.setLoadMoreCompleted(hasMore);
    }
  }
}
