/*
 * Builds and keeps a recommended-reading feed of topic header cards, article cards and one
 * activity card, with a header of ads above it. loadCachedArticles shows the feed stored by the
 * last build; loadRecommendTopics fetches topics, rebuilds the feed and its cache table off the
 * main thread, swaps it into the shown list, then calls loadArticlesByIds to fill in subtitles and
 * favorite counts for the article cards. loadAds passes the ads to the hosting
 * RecommendReadActivity, and toggleFavoriteAt opens the target of the ad at a given position. The
 * articles, adapter and favoriteStates members are inherited and are set through setData and
 * setBinding, which must run before any load.
 */
package com.torderio.cn.productzone.activityarticle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.api.ApiConfig;
import com.torderio.cn.productzone.api.ArticleService;
import com.torderio.cn.productzone.api.DashboardClient;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.TopicClient;
import com.torderio.cn.productzone.databinding.ArticleListBinding;
import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.model.activity.ActivityInfo;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.article.GetArticleResponse;
import com.torderio.cn.productzone.model.article.Tag;
import com.torderio.cn.productzone.model.cache.RecommendReadCache;
import com.torderio.cn.productzone.model.dashboard.AD;
import com.torderio.cn.productzone.model.topic.ADListResponse;
import com.torderio.cn.productzone.model.topic.RecommendReadTopicResponse;
import com.torderio.cn.productzone.model.topic.TopicInfo;
import com.torderio.cn.productzone.ui.activity.ArticleDetailActivity;
import com.torderio.cn.productzone.ui.activity.RecommendReadActivity;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.util.StringUtils2;
import com.torderio.cn.productzone.viewmodel.ArticleListPresenter;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.torderio.cn.productzone.api.ApiSubscriber;

public class RecommendReadPresenter extends ArticleListPresenter {
  /**
   * Ads from the last non-empty ad response; it stays null until one arrives, and while null
   * toggleFavoriteAt does nothing.
   */
  private List<AD> adList;
  private ArticleListBinding binding;

  public RecommendReadPresenter(Context context) {
    super(context);
  }

  public void loadRecommendTopics() {
    CacheHelper.getInstance()
        .subscribe(TopicClient.getInstance().getRecommendTopics(),
            new ApiSubscriber<com.torderio.cn.productzone.model.topic.RecommendReadTopicResponse>() {
              @Override public void onNext(
                  com.torderio.cn.productzone.model.topic.RecommendReadTopicResponse recommendReadTopicResponse) {

                // A null response skips the rebuild and only stops refresh and load-more, leaving
                // the current feed on screen.
                if (recommendReadTopicResponse != null) {
                  // cacheTopics deletes and writes database rows, so it runs in doInBackground. It
                  // fills a new list, which replaces the shown one on the main thread.
                  final List<Article> topicArticles = new ArrayList<>();
                  new AsyncTask<Void, Void, String>() {
                    @Override protected String doInBackground(Void... params) {
                      String articleIDs =
                          cacheTopics(recommendReadTopicResponse.getTopicList(), topicArticles);
                      return articleIDs;
                    }

                    @Override protected void onPostExecute(String articleIds) {
                      // The shown list is replaced by the rebuilt one and redrawn before the
                      // article details are fetched.
                      articles.clear();
                      articles.addAll(topicArticles);
                      adapter.notifyDataSetChanged();
                      // An empty id string means the rebuilt feed has no type-8 article cards, so
                      // there is nothing to fetch and the refresh ends here; otherwise
                      // loadArticlesByIds ends it.
                      if (!TextUtils.isEmpty(articleIds)) {
                        loadArticlesByIds(articleIds);
                      } else {
                        binding.pullToRefresh.setRefreshCompleted();
                        binding.pullToRefresh.setLoadMoreCompleted(false);
                      }
                    }
                  }.execute();
                } else {
                  binding.pullToRefresh.setRefreshCompleted();
                  binding.pullToRefresh.setLoadMoreCompleted(false);
                }
              }

              @Override public void onError(Throwable e) {

                LogUtil.logException(MainApplication.appName,
                    "home getDashBoardTopic onError:" + e, e);
                // On a failed topic request the shown feed is kept as it was and only the
                // indicators are stopped.
                binding.pullToRefresh.setRefreshCompleted();
                binding.pullToRefresh.setLoadMoreCompleted(false);
              }

              @Override public void onCompleted() {

              }
            });
  }

  public void loadCachedArticles() {
    new AsyncTask<Void, Void, List<Article>>() {
      @Override protected List<Article> doInBackground(Void... params) {
        // Reads the feed saved by cacheTopics and copies each item's favorite flag into
        // favoriteStates, so a later rebuild can carry those flags over.
        List<Article> articles = RecommendReadCache.getCacheArticleList();
        if (articles != null) {
          for (Article item : articles) {
            favoriteStates.put(item.getId(), item.getFavorite());

            // 9 is a topic header card, 10 the recommend-read activity card; all else shows as article card 8
            if (9 == item.getType()
                || 10 == item.getType()) {
            } else {
              item.setType(8);
            }
          }
        }
        return articles;
      }

      @Override protected void onPostExecute(List<Article> list) {
        // Cached items are appended to whatever is already shown, and the indicators are stopped
        // only when the cache held something; an empty cache leaves the refresh state untouched.
        if (list != null && list.size() > 0) {
          articles.addAll(list);
          binding.pullToRefresh.setRefreshCompleted();
          binding.pullToRefresh.setLoadMoreCompleted(false);
        }
      }
    }.execute();
  }

  public void loadAds() {
    // The same endpoint string serves as both arguments. Each non-empty response replaces adList
    // and updates the header through a cast, so context must be a RecommendReadActivity.
    CacheHelper.getInstance()
        .loadWithCache(ADListResponse.class, "v1/BGCAdvertisement",
            "v1/BGCAdvertisement",
            DashboardClient.getInstance().getAds())
        .subscribe(new ApiSubscriber<ADListResponse>() {
          @Override public void onCompleted() {
          }

          @Override public void onError(Throwable e) {
            LogUtil.logException(MainApplication.appName,
                "home getDashBoardTopic onError:" + e, e);
          }

          @Override public void onNext(ADListResponse response) {
            // A null or empty ad list keeps the previous adList and header.
            if (response != null && response.getAdList() != null && response.getAdList().size() > 0) {
              adList = new ArrayList<>();
              adList.addAll(response.getAdList());
              ((RecommendReadActivity)context).updateHeader(response);
            }
          }
        });
  }

  /**
   * Builds the feed into the given list, which the caller shows on the main thread. Clears that
   * list and the cache table first, so the rebuild never appends to stale cards. Returns each
   * type-8 id prefixed with "|"; for example, articles a1 and a2 give "|a1|a2".
   */
  private String cacheTopics(List<TopicInfo> cacheTopicList, List<Article> articles) {
    articles.clear();
    DbManager.getInstance().deleteAll(RecommendReadCache.class);
    for (int i = 0; i < cacheTopicList.size(); i++) {
      TopicInfo topic = cacheTopicList.get(i);
      Article tag = new Article();
      tag.setTitle(topic.getName());
      tag.setId(topic.getId());
      tag.setArticleCount(topic.getArticleCount());
      // topic header card
      tag.setType(9);
      articles.add(tag);

      if (topic.getArticles() != null && topic.getArticles().size() > 0) {
        for (Article item : topic.getArticles()) {
          item.setType(8);
          // Carries over a favorite flag already recorded for this id in favoriteStates, such as
          // one restored by loadCachedArticles, so a rebuild does not reset it.
          if (favoriteStates.get(item.getId()) != null) {
            item.setFavorite(favoriteStates.get(item.getId()));
          }

          item.parseResourceList();
          articles.add(item);
        }
      }

      // The activity card goes right after the first topic's block and appears only once. For
      // topic T1 with articles a1 and a2 and topic T2 with a3, the list becomes T1 header, a1, a2,
      // activity card, T2 header, a3. An empty topic list yields no cards at all and an empty id
      // string.
      if (i == 0) {
        Article activityCard = new Article();
        activityCard.setId("ARTICLE_TYPE_RECOMMEND_READ_ACTIVITY");
        activityCard.setType(10);
        articles.add(activityCard);
      }
    }

    String articleIds = "";

    // Only type-8 cards are fetched later; header (9) and activity (10) cards are left out of the
    // id string.
    for (Article item : articles) {
      if (8 == item.getType()) {
        articleIds += "|" + item.getId();
      }
    }

    Log.v("======", "=====" + articleIds);

    // The whole rebuilt feed, headers and activity card included, is stored so that
    // loadCachedArticles can show it later.
    RecommendReadCache.createCache(articles);

    return articleIds;
  }

  /**
   * Opens the destination of the ad at the given position in adList, chosen by the ad's target
   * type; the position must fall within adList. Types that are not listed here do nothing.
   */
  public void toggleFavoriteAt(int position) {
    if (adList == null) {
      return;
    }
    AD ad = adList.get(position);
    String type = ad.getTargetType();
    switch (type) {
      case "Topic":
        // Topic ads open the selected-topics screen with an item typed "Activity"; ContentActivity
        // ads below open the same screen without setting a type.
        ActivityInfo topicActivity = new ActivityInfo();
        topicActivity.setId(ad.getTargetId());
        topicActivity.setActivityType("Activity");
        accountStore.openSelectedTopics(topicActivity);
        break;
      case "Label":
        // Label targets pass group type 3003 together with a Tag built from the ad, whereas
        // BGCCategory targets pass 3002 with the ad title as text; both pass the target id.
        Tag tag = new Tag();
        tag.setTagId(ad.getTargetId());
        tag.setTagName(ad.getTitle());

        Bundle tagBundle = new Bundle();
        tagBundle.putInt("group_topic_type", 3003);
        tagBundle.putSerializable("key_to_groupNav_tag", tag);
        tagBundle.putString("group_topic_id", ad.getTargetId());

        accountStore.openTopic(tagBundle);
        break;
      case "BGCCategory":
        Bundle categoryBundle = new Bundle();
        categoryBundle.putInt("group_topic_type", 3002);
        categoryBundle.putString("key_to_groupNav_txt", ad.getTitle());
        categoryBundle.putString("group_topic_id", ad.getTargetId());
        accountStore.openTopic(categoryBundle);
        break;
      case "Article":
        Article article = new Article();
        article.setId(ad.getTargetId());
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        Bundle bundle = new Bundle();

        bundle.putString("articleID", article.getId());
        bundle.putSerializable("article", article);
        // Each permission flag the ad leaves null defaults to true here. Request code 7654 lets
        // the hosting activity recognise the result when the detail screen returns.
        boolean canComment = ad.isComment() == null ? true : ad.isComment();
        bundle.putBoolean("bgc_can_comment", canComment);
        boolean canShare = ad.isShare() == null ? true : ad.isShare();
        bundle.putBoolean("bgc_can_share", canShare);
        boolean canFavorite = ad.isFavorite() == null ? true : ad.isFavorite();
        bundle.putBoolean("bgc_can_favorite", canFavorite);
        bundle.putString("access_token", ApiConfig.getAccessToken());
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, 7654);
        break;
      case "TimeLine":
        Article timeLine = new Article();
        timeLine.setId(ad.getTargetId());
        accountStore.openTimeLineDetailWithId(timeLine, true);
        break;
      case "ExternalUrl":
        String targetURL = ad.getTargetUrl();
        if (!StringUtils2.isEmpty(targetURL)) {
          // Links to the in-app article page open the native detail screen when an articleId can
          // be read from the query; any other URL goes to the web view, with permission flags
          // defaulting to false instead of true.
          if (targetURL.contains(ApiConfig.articleInfoUrl)) {
            String[] url = targetURL.split("\\?");
            String aID = "";
            try {
              if (url.length >= 2) {
                // Each query parameter whose text contains "articleId" sets aID, and the last
                // match wins; for "?from=ad&articleId=42" aID becomes "42". A matching parameter
                // with no "=" throws inside the try, which leaves aID as it was.
                String[] fg = url[1].split("&");
                for (String aFg : fg) {
                  if (aFg.contains("articleId")) {
                    aID = aFg.split("=")[1];
                  }
                }
              }
            } catch (Exception e) {
              e.printStackTrace();
            }

            Bundle linkBundle = new Bundle();
            boolean linkCanComment = ad.isComment() == null ? true : ad.isComment();
            linkBundle.putBoolean("bgc_can_comment", linkCanComment);
            boolean linkCanShare = ad.isShare() == null ? true : ad.isShare();
            linkBundle.putBoolean("bgc_can_share", linkCanShare);
            boolean linkCanFavorite = ad.isFavorite() == null ? true : ad.isFavorite();
            linkBundle.putBoolean("bgc_can_favorite", linkCanFavorite);

            // When no id was found, the link falls back to the web view but keeps the in-app
            // link's true-by-default flags.
            if (StringUtils2.isEmpty(aID)) {
              //跳转到webview.
              accountStore.openWebView(ad.getTitle(), ad.getTargetUrl(), linkBundle);
            } else {

              // Unlike the Article case, this starts the detail screen without asking for a result
              // and passes no Article object.
              Intent articleIntent = new Intent(context, ArticleDetailActivity.class);
              linkBundle.putSerializable("articleID", aID);
              linkBundle.putString("access_token", ApiConfig.getAccessToken());
              articleIntent.putExtras(linkBundle);
              context.startActivity(articleIntent);
            }
          } else {
            Bundle linkBundle = new Bundle();
            boolean linkCanComment = ad.isComment() == null ? false : ad.isComment();
            linkBundle.putBoolean("bgc_can_comment", linkCanComment);
            boolean linkCanShare = ad.isShare() == null ? false : ad.isShare();
            linkBundle.putBoolean("bgc_can_share", linkCanShare);
            boolean linkCanFavorite = ad.isFavorite() == null ? false : ad.isFavorite();
            linkBundle.putBoolean("bgc_can_favorite", linkCanFavorite);
            //跳转到webview.
            accountStore.openWebView(ad.getTitle(), ad.getTargetUrl(), linkBundle);
          }
        }
        break;
      case "ContentActivity":
        ActivityInfo contentActivity = new ActivityInfo();
        contentActivity.setId(ad.getTargetId());
        accountStore.openSelectedTopics(contentActivity);
        break;
      case "Activity":
        ActivityInfo activity = new ActivityInfo();
        activity.setId(ad.getTargetId());
        activity.setActivityType("Activity");
        accountStore.openActivities(activity);
        break;
      // Question ads are accepted but ignored, the same as any unlisted type.
      case "Question":

        break;
    }
  }

  /**
   * Every completion path drives binding.pullToRefresh, so this must be set before any load
   * starts.
   */
  public void setBinding(ArticleListBinding binding) {
    this.binding = binding;
  }

  /**
   * The given list must be the one the adapter shows, since every load writes into it in place.
   */
  public void setData(HeaderFooterRecyclerAdapter adapter, List<Article> articles) {
    this.adapter = adapter;
    this.articles = articles;
  }

  private void loadArticlesByIds(String articleIds) {
    // cacheTopics puts "|" before every id, so a non-empty string from it always passes this
    // check. The first "|" is then removed, so "|a1|a2" is sent as "a1|a2".
    String start = articleIds.subSequence(0, 1).toString();
    if (start.equals("|")) {
      CacheHelper.getInstance()
          .subscribe(
              ArticleService.getInstance().getArticleByCard(articleIds.replaceFirst("\\|", "")),
              new ApiSubscriber<GetArticleResponse>() {
                @Override public void onCompleted() {
                }

                @Override public void onError(Throwable e) {
                  LogUtil.logException(MainApplication.appName,
                      "getArticleListRequest onError " + e.getMessage(), e);
                  binding.pullToRefresh.setRefreshCompleted();
                  binding.pullToRefresh.setLoadMoreCompleted(false);
                }

                @Override public void onNext(GetArticleResponse response) {
                  if (response == null) {
                    return;
                  }

                  if (response.getArticleList() != null
                      && response.getArticleList().size() > 0) {
                    new AsyncTask<Void, Void, List<Article>>() {
                      @Override protected List<Article> doInBackground(Void... params) {
                        List<Article> list = response.getArticleList();
                        // Fetched articles are indexed by id; if an id repeats, the later entry
                        // replaces the earlier one.
                        Map<String, Article> map = new HashMap<>();
                        for (Article item : list) {
                          map.put(item.getId(), item);
                        }
                        //更新当前的artlist
                        for (Article item : articles) {
                          Article remove = map.get(item.getId());
                          // Cards without a fetched match, which includes every header and
                          // activity card, get an empty subtitle and a favorite count of zero.
                          if (remove == null) {
                            item.setSubTitle("");
                            item.setFavoriteCount(0);
                          } else {
                            item.setSubTitle(remove.getSubTitle());
                            item.setFavoriteCount(remove.getFavoriteCount());
                          }

                          // Each card in the shown feed is written locally, updating stored rows
                          // and inserting new ones.
                          if (item.exists()) {
                            item.update();
                          } else {
                            item.save();
                          }
                        }
                        return articles;
                      }

                      @Override protected void onPostExecute(List<Article> list) {
                        binding.pullToRefresh.setRefreshCompleted();
                        binding.pullToRefresh.setLoadMoreCompleted(false);
                        // Runs on the main thread once every card has been written, and passes the
                        // whole shown list to the inherited loadFavoriteStatus.
                        loadFavoriteStatus(list);
                      }
                    }.execute();
                  }
                }
              });
    }
  }
}
