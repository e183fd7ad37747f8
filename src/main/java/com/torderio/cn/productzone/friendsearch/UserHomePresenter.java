/*
 * Drives a user's home page. It loads the profile, follow counts, follow or blacklist status,
 * expert Q&A data and two article lists, then pushes the results into the `UserHomeActivity`
 * passed as context and into the list inside `binding`. Timeline posts are paged by a
 * creation-time cursor, stored in the inherited `articles` list and mirrored in the `UerHomeCache`
 * table. Personal BGC articles are paged by page number into `userArticles`. Follow, unfollow and
 * blacklist actions clear the inherited `ready` flag and chain further requests from their
 * callbacks. Before any request runs, callers must supply the user id, the view data and the
 * profile object.
 */
package com.torderio.cn.productzone.friendsearch;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.HomePageBinding;
import com.torderio.cn.productzone.api.ApiConfig;
import com.torderio.cn.productzone.api.ArticleBgcService;
import com.torderio.cn.productzone.api.ArticleService;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.CommentApiServiceV2;
import com.torderio.cn.productzone.api.ExpertFaqClient;
import com.torderio.cn.productzone.api.FriendsApi;
import com.torderio.cn.productzone.api.TimeLineClient;
import com.torderio.cn.productzone.api.UserApi;
import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.util.AppHelper;
import com.torderio.cn.productzone.util.DateTimeUtils;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.util.StringUtils2;
import com.torderio.cn.productzone.model.activity.IsExpertsResponse;
import com.torderio.cn.productzone.model.activity.PersonalBgcResponse;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.article.ArticleReadCountResponse;
import com.torderio.cn.productzone.model.article.FavoriteUserInfo;
import com.torderio.cn.productzone.model.article.GetArticleResponse;
import com.torderio.cn.productzone.model.article.Resource;
import com.torderio.cn.productzone.model.cache.SuggestUserCache;
import com.torderio.cn.productzone.model.cache.SuggestUserCache_Table;
import com.torderio.cn.productzone.model.cache.UerHomeCache;
import com.torderio.cn.productzone.model.cache.UerHomeCache_Table;
import com.torderio.cn.productzone.model.coin.GetCustomerCoinValueResponse;
import com.torderio.cn.productzone.model.comment.v2.ArticleCommentsv2;
import com.torderio.cn.productzone.model.comment.v2.CommentArticle;
import com.torderio.cn.productzone.model.comment.v2.GetCommentsByArticleIdsResponseV2;
import com.torderio.cn.productzone.model.faqv3.ExpertsDetailResponse;
import com.torderio.cn.productzone.model.friends.CusProfile;
import com.torderio.cn.productzone.model.friends.FollowUserIdCollection;
import com.torderio.cn.productzone.model.friends.FollowUserResponse;
import com.torderio.cn.productzone.model.friends.FollowsSummaryResponse;
import com.torderio.cn.productzone.model.friends.UNFollowUserIdCollection;
import com.torderio.cn.productzone.model.friends.UserBlackListRequest;
import com.torderio.cn.productzone.model.friends.UserBlackListResponse;
import com.torderio.cn.productzone.model.friends.UserRelationShipResponse;
import com.torderio.cn.productzone.model.friends.VerifyUserBlackListResponse;
import com.torderio.cn.productzone.model.timeline.TimeLineCountResponse;
import com.torderio.cn.productzone.model.timeline.TimeLineResponse;
import com.torderio.cn.productzone.model.user.CustomerProfileResponse;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.model.user.UserManager;
import com.torderio.cn.productzone.ui.activity.ArticleDetailActivity;
import com.torderio.cn.productzone.ui.activity.UserHomeActivity;
import com.torderio.cn.productzone.ui.adapter.SuggestUsersAdapter;
import com.torderio.cn.productzone.ui.dialog.PopBottomDialog;
import com.torderio.cn.productzone.ui.dialog.ProgressLoadingDialog;
import com.torderio.cn.productzone.ui.fragment.TimeLineChosenListFragment;
import com.torderio.cn.productzone.ui.fragment.TimeLineListFragment;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.raizlabs.android.dbflow.sql.language.SQLCondition;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torderio.cn.productzone.ui.dialog.CommonDialog.AlertDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Builds on `SuggestUserList`, which supplies the `articles`, `adapter`, `accountStore`,
 * `toaster`, `ready` and `favoriteStates` members and the `enableAfterDelay` and
 * `refreshAdapterDelayed` helpers used below.
 */
public class UserHomePresenter extends SuggestUserList {

  /**
   * The context passed to the constructor. Most callbacks cast it to `UserHomeActivity`, and
   * `onLocationClick` casts it to `Activity`, so it must be that activity.
   */
  private Context context42;
  private HomePageBinding binding;
  /**
   * Supplied through `setCustomerProfile`. `requestFriendInfo` and `showBlacklistDialog`
   * dereference it, so it must be set before either one runs.
   */
  private CustomerProfileResponse customerProfile;
  /**
   * Id of the user whose page is shown. It is sent with most requests and appended to cache keys,
   * so `setUserId` has to come first.
   */
  private String userId;
  /**
   * Set from `requestVerifyBlack` and from the add and remove blacklist callbacks. It decides the
   * label of the blacklist popup and whether a tap removes the user or asks to add them.
   */
  private boolean isBlackUser = false;

  /**
   * Public and only read in this class, by `onFollowClick2` and `showBlacklistDialog`, so its
   * value comes from outside.
   */
  public boolean isFollowing = false;
  /**
   * Sum of the timeline ids received over every page. `showEmptyView` shows the empty view only
   * while this sum is 0.
   */
  private int articleCount;
  /**
   * Holds the article-tab and Q&A-tab counts. `showHeaderTabView` takes both counts at once, so
   * each response updates its own count and reuses the other one's last value.
   */
  private int articleTotal = 0;
  private int qaCount = 0;
  /**
   * One-based page number for personal BGC articles. `pageLimit` is both the page size requested
   * and the threshold for whether a full page came back.
   */
  private int pageIndex = 1;
  private int pageLimit = 6;
  /**
   * BGC articles of the user, kept apart from the inherited `articles` that hold timeline posts.
   * `requestArticleReadCount` fills in their read counts.
   */
  public List<Article> userArticles = new ArrayList<>();
  /**
   * Comma-joined ids of the last BGC page, built in `loadBgcArticles` and read later by
   * `loadArticleIdPage` for the read-count request.
   */
  private String articleIdsJoined = "";
  /**
   * Filled by `requestIsExperts` when the user is an expert. `requestCoinValue` passes it on to
   * `requestQaDetail`.
   */
  private String expertCategoryId;
  private int coinValue;
  private String currentTime;
  private ProgressLoadingDialog loadingDialog;
  /**
   * Timeline paging settings. `pageOffset` is only ever reset to 0 here, and `lastLoadTime` serves
   * as the cursor: it starts at the current time and then moves to the creation time of the last
   * article loaded.
   */
  private int pageSize = 10;
  private int pageOffset = 0;
  private long lastLoadTime;

  /**
   * Shows nothing at construction time. The loading dialog is only built here and is shown later
   * by `requestCoinValue`.
   */
  public UserHomePresenter(Context context, HomePageBinding binding) {
    super(context);
    new ArrayList<>();
    context42 = context;
    this.binding = binding;
    loadingDialog = new ProgressLoadingDialog(context42);
    loadingDialog.setMessage("正在努力加载中～");
    loadingDialog.setCanceledOnTouchOutside(false);
    // `onLoad` stamps `lastLoadTime` before delegating to the superclass, so the first timeline
    // request starts from the moment of construction.
    onLoad();
  }

  /**
   * Opens the author's home page with id, avatar and nickname as extras. Tapping the avatar of the
   * page owner does nothing.
   */
  @Override public void onAvatarClick(int position) {
    Article article = articles.get(position);
    if (userId.equals(article.getCreatedBy())) {
      return;
    }
    Bundle bundle = new Bundle();
    bundle.putString("friend_id", article.getCreatedBy());
    bundle.putString("friend_avatar_url", article.getAvatarUrl());
    bundle.putString("friend_nickname", article.getDisplayName());
    accountStore.openUserHome(bundle);
  }

  @Override public void onCommentsClick(int position) {
    openComments(position, true);
  }

  /**
   * Keeps the tapped position in `selectedPosition` before opening the detail screen.
   */
  @Override public void onItemClick(int position) {
    selectedPosition = position;
    Article article = articles.get(position);
    accountStore.openTimeLineDetail(article);
  }

  /**
   * Starts `ArticleDetailActivity` for result once for each resource of type `BGCInUGC`, passing
   * the BGC article id and the post's own id. A post with two such resources starts the activity
   * twice.
   */
  @Override public void onLocationClick(int position) {
    for (int i = 0; i < articles.get(position).getResourceList().size(); i++) {
      if (articles.get(position).getResourceList().get(i).getType().equals("BGCInUGC")) {
        Intent intent = new Intent(context42, ArticleDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("articleID", articles.get(position).getResourceList().get(i).getBGCArticleId());
        bundle.putString("ugcID", articles.get(position).getId());
        intent.putExtras(bundle);
        ((Activity) context42).startActivityForResult(intent, 7654);
      }
    }
  }

  /**
   * 从黑名单中移除
   */
  private void removeBlackList(final String userId) {
    // Cleared before the request. Both `onCompleted` and `onError` call `enableAfterDelay`, so it
    // is restored even when the call fails.
    ready = false;
    UserBlackListRequest request = new UserBlackListRequest();
    request.setUserId(userId);
    CacheHelper.getInstance()
        .subscribe(FriendsApi.getInstance().removeFromBlackList(request),
            new rx.Observer<UserBlackListResponse>() {
              @Override public void onNext(UserBlackListResponse response) {
                // A null response changes no state, but `onCompleted` still re-enables the
                // actions.
                if (response != null) {
                  toaster.show(R.mipmap.toast_icon_success,
                      context42.getString(R.string.black_list_remove_success));
                  isBlackUser = false;
                  // Once the block is lifted, the relationship is fetched again so the follow
                  // button shows the real follow status instead of the blacklist text.
                  UserHomePresenter.this.requestRelationship();
                  AppHelper.removeFromBlackList(userId);
                }
              }

              @Override public void onCompleted() {
                enableAfterDelay();
              }

              @Override public void onError(Throwable e) {
                toaster.show(R.mipmap.toast_icon_reminder, context42.getString(R.string.operate_error));
                enableAfterDelay();
              }
            });
  }

  /**
   * 加入黑名单
   */
  private void addBlackList(final String userId) {
    // Same `ready` handling as `removeBlackList`. This request can also be reached from
    // `cancelFollow` after a successful unfollow.
    ready = false;
    UserBlackListRequest request = new UserBlackListRequest();
    request.setUserId(userId);
    CacheHelper.getInstance()
        .subscribe(FriendsApi.getInstance().addToBlackList(request),
            new rx.Observer<UserBlackListResponse>() {
              @Override public void onNext(UserBlackListResponse response) {
                if (response != null) {
                  toaster.show(R.mipmap.toast_icon_success,
                      context42.getString(R.string.add_black_list_success));
                  isBlackUser = true;
                  // The displayed name is replaced by the blacklisted-user label, and the activity
                  // also switches to its blacklist text.
                  binding.nameText.setText(R.string.black_list_user);
                  AppHelper.addToBlackList(userId);
                  ((UserHomeActivity) context42).setBlackText();
                }
              }

              @Override public void onCompleted() {
                enableAfterDelay();
              }

              @Override public void onError(Throwable e) {
                toaster.show(R.mipmap.toast_icon_reminder, context42.getString(R.string.operate_error));
                enableAfterDelay();
              }
            });
  }

  private void showEmptyView() {
    // `articleCount` only grows with timeline ids, so once a page has returned any id, the empty
    // footer is no longer shown.
    if (articleCount == 0) {
      View emptyView =
          LayoutInflater.from(context42).inflate(R.layout.timeline_layout_empty, null);
      ((ImageView) emptyView.findViewById(R.id.img_none_icon)).setImageResource(
          R.mipmap.icon_blank);
      ((TextView) emptyView.findViewById(R.id.txt_none_content)).setText(
          R.string.none_user_content);
      binding.listView.showEmptyViewOnFooter(emptyView);
    }
  }

  //文章评论
  private HashMap<String, List<CommentArticle>> commentsByArticleId = new HashMap<>();

  /**
   * Fetches comments for every article in `articles`, not just the newest page. Ids are joined
   * with commas and the trailing comma is cut, so ids `a`, `b` become `a,b,`, then `a,b`. An empty
   * list sends an empty string.
   */
  private void loadArticleComments() {
    // Cleared first so the map only holds entries from the newest response.
    commentsByArticleId.clear();
    String articleIds = "";
    for (int i = 0; i < articles.size(); i++) {
      articleIds = articleIds + articles.get(i).getId() + ",";
    }
    if (articleIds.endsWith(",")) {
      articleIds = articleIds.substring(0, articleIds.length() - 1);
    }
    CacheHelper.getInstance()
        .subscribe(CommentApiServiceV2.getInstance().getCommentsByArticleIds(articleIds),
            new rx.Observer<GetCommentsByArticleIdsResponseV2>() {
              @Override public void onNext(GetCommentsByArticleIdsResponseV2 response) {
                LogUtil.logWarn(MainApplication.appName, "getArticlesComments  onNext========= ");
                if (response != null) {
                  List<ArticleCommentsv2> list = response.getArticleComments();
                  // An empty or null comment list leaves both the articles and the adapter
                  // untouched.
                  if (list != null && list.size() > 0) {
                    for (ArticleCommentsv2 articleComments : list) {
                      commentsByArticleId.put(articleComments.getArticleId(),
                          articleComments.getCommentList());
                    }
                    // Articles that have no entry in the response receive a null comment list.
                    // `update()` then writes each article back.
                    for (Article article : articles) {
                      article.setCommentList(commentsByArticleId.get(article.getId()));
                      article.update();
                    }
                    refreshAdapterDelayed();
                  }
                }
              }

              @Override public void onCompleted() {
                LogUtil.logWarn(MainApplication.appName, "getArticlesComments  onCompleted ");
              }

              @Override public void onError(Throwable e) {
                LogUtil.logException(MainApplication.appName, "getArticlesComments  onError ", e);
              }
            });
  }

  /**
   * The cache key is the endpoint template plus the user id, so each viewed user gets its own
   * cached relationship.
   */
  private void requestRelationship() {
    CacheHelper.getInstance()
        .loadWithCache(UserRelationShipResponse.class,
            "v1/user/{specifyUserId}/relationship" + userId,
            "v1/user/{specifyUserId}/relationship" + userId,
            FriendsApi.getInstance().getUserRelationShip(userId))
        .subscribe(new rx.Observer<UserRelationShipResponse>() {
          @Override public void onCompleted() {
            LogUtil.logWarn(MainApplication.appName,
                "requestFriendRelationShip  =====  onCompleted");
          }

          @Override public void onError(Throwable e) {
            LogUtil.logException(MainApplication.appName,
                "requestFriendRelationShip  =====  onError" + e.getMessage(), e);
          }

          @Override public void onNext(UserRelationShipResponse response) {
            LogUtil.logWarn(MainApplication.appName, "requestFriendRelationShip  =====  onNext");
            if (response == null) {
              return;
            }
            // Only a successful result changes the button. A status of 0 shows "not following", 1
            // shows "following", and any other value is ignored.
            if (response.isResult()) {
              int followStatus = response.getFollowsStatus();
              if (followStatus == 0) {
                //关注状态：未关注
                ((UserHomeActivity) context42).updateFollowText(false);
              } else if (followStatus == 1) {
                ((UserHomeActivity) context42).updateFollowText(true);
              }
            }
          }
        });
  }

  /**
   * Hands over the adapter and the lists this presenter fills. It must be called before any load,
   * because the callbacks write into `articles` and notify `adapter`.
   */
  public void setViewData(HeaderFooterRecyclerAdapter adapter, ArrayList<Article> articles,
      ExpertsDetailResponse qaDetail, int coinValue, SuggestUsersAdapter adapter4,
      List<CusProfile> profiles) {
    this.adapter = adapter;
    this.articles = articles;
    this.coinValue = coinValue;
    this.adapter4 = adapter4;
    this.profiles = profiles;
  }

  /**
   * The title is formatted with the nickname from `customerProfile`, so the profile must already
   * be set.
   */
  private void showBlacklistDialog() {
    AlertDialogBuilder builder = new AlertDialogBuilder(context42);
    String title = String.format(context42.getString(R.string.add_blacklist_dialog_title),
        customerProfile.getNickName());
    builder.setTitle(title);
    builder.setMessage(context42.getString(R.string.add_blacklist_dialog_message));
    builder.setPositiveButton(R.string.add_blacklist, new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // If the user is followed, the follow is cancelled first, and `cancelFollow(true)` adds
        // the user to the blacklist only after the unfollow succeeds.
        if (isFollowing) {
          cancelFollow(true);
        } else {
          addBlackList(userId);
        }
      }
    });
    builder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
      }
    });
    builder.create().show();
  }

  /**
   * With `isBlack` false, this is a plain unfollow with a toast. With `isBlack` true, the local
   * follow list and the toast are skipped and `addBlackList` is chained instead.
   */
  private void cancelFollow(final boolean isBlack) {
    ready = false;
    List<String> collection = new ArrayList<>();
    collection.add(userId);
    UNFollowUserIdCollection followUserIdCollection = new UNFollowUserIdCollection();
    followUserIdCollection.setUnFollowUserIdCollection(collection);
    CacheHelper.getInstance()
        .subscribe(FriendsApi.getInstance().unfollowUsers(followUserIdCollection),
            new rx.Observer<FollowUserResponse>() {

              @Override public void onNext(FollowUserResponse response) {
                LogUtil.logWarn(MainApplication.appName, "requestCancelFollow onNext:" + response);
                if (response == null) {
                  return;
                }
                if (response.getResult()) {
                  ((UserHomeActivity) context42).updateFollowText(false);
                  // Marks the cached suggested-user entry for this user as not followed (0), so
                  // the suggestion list matches the new state.
                  toggleFavoriteAt(0);
                  SuggestUserCache.addCacheItem(userId);
                  if (!isBlack) {
                    UserManager.removeFollows(userId);
                    toaster.show(R.mipmap.toast_icon_success,
                        context42.getString(R.string.user_home_unFollow_success));
                  }
                  if (isBlack) {
                    addBlackList(userId);
                  }
                }
              }

              @Override public void onCompleted() {
                LogUtil.logWarn(MainApplication.appName, "requestCancelFollow onCompleted:");
                enableAfterDelay();
              }

              @Override public void onError(Throwable e) {
                LogUtil.logException(MainApplication.appName,
                    "requestCancelFollow onError:" + e.getMessage(), e);
                toaster.show(R.mipmap.toast_icon_reminder,
                    context42.getString(R.string.user_home_unFollow_fail));
                enableAfterDelay();
              }
            });
  }

  /**
   * Acts only when the response says the user is an expert. It then updates the Q&A count,
   * re-renders the header tabs with the last `articleTotal`, and keeps the expert category id.
   */
  public void requestIsExperts(String userId) {
    CacheHelper.getInstance()
        .subscribe(ExpertFaqClient.getInstance().getIsExpert(userId),
            new rx.Observer<IsExpertsResponse>() {

              @Override public void onError(Throwable e) {
                // Dismisses the loading dialog on error, in case `requestCoinValue` has shown it.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                  loadingDialog.dismiss();
                }
              }

              @Override public void onCompleted() {
              }

              @Override public void onNext(IsExpertsResponse isExpertsResponse) {
                if (isExpertsResponse != null && isExpertsResponse.isIsExpert()) {
                  ((UserHomeActivity) context42).updateQaCount(isExpertsResponse.getCount());
                  qaCount = isExpertsResponse.getCount();
                  ((UserHomeActivity) context42).showHeaderTabView(articleTotal, qaCount);
                  expertCategoryId = isExpertsResponse.getExpertCategoryId();
                }
              }
            });
  }

  /**
   * Restores this user's cached timeline posts on a background thread, then replaces `articles` on
   * the main thread. A null cache result leaves `articles` and the adapter as they were.
   */
  public void loadCachedArticles(String userId) {
    new AsyncTask<Void, Void, List<Article>>() {
      @Override protected List<Article> doInBackground(Void... params) {
        List<Article> articleList = UerHomeCache.getCacheArticleList(userId);
        if (articleList != null) {
          for (Article article : articleList) {
            // A favorite state stored in the inherited `favoriteStates` map overrides the flag
            // saved with the cached article. Only articles absent from the map keep their stored
            // flag.
            boolean isFavorite = favoriteStates.get(article.getId()) == null ? article.getFavorite()
                : favoriteStates.get(article.getId());
            article.setFavorite(isFavorite);
            // The cache holds resources, favorite users and comments as JSON strings, and these
            // are parsed back into typed lists before use.
            List<Resource> resources = (List<Resource>) NBSGsonInstrumentation.fromJson(new Gson(),
                article.getResourceListString(), new TypeToken<List<Resource>>() {
                }.getType());
            List<FavoriteUserInfo> favoriteUsers = (List<FavoriteUserInfo>) NBSGsonInstrumentation.fromJson(
                new Gson(), article.getFavoriteUserString(),
                new TypeToken<List<FavoriteUserInfo>>() {
                }.getType());
            List<CommentArticle> commentList = (List<CommentArticle>) NBSGsonInstrumentation.fromJson(
                new Gson(), article.getCommentListString(),
                new TypeToken<List<CommentArticle>>() {
                }.getType());
            article.setCommentList(commentList);
            article.setFavoriteUsers(favoriteUsers);
            // Type 7 and "not top" match the settings `loadArticles` applies to fresh articles, so
            // cached and fetched items render the same way.
            article.setType(7);
            article.setResourceList(resources);
            article.parseResourceList();
            article.setTop(false);
          }
        }
        return articleList;
      }

      @Override protected void onPostExecute(List<Article> articleList) {
        if (articleList != null) {
          articles.clear();
          articles.addAll(articleList);
          adapter.notifyDataSetChanged();
        }
      }
    }.execute();
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  /**
   * Unfollows only after the user confirms, and it calls `cancelFollow(false)`, so no blacklist
   * step follows.
   */
  public void showCancelFollowDialog(String message) {
    AlertDialogBuilder builder = new AlertDialogBuilder(context42);
    builder.setMessage(message);
    builder.setPositiveButton(R.string.cancel_dialog_ok, new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        cancelFollow(false);
      }
    });
    builder.setNegativeButton(R.string.cancel_dialog_cancel, new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
      }
    });
    builder.create().show();
  }

  /**
   * Mirrors `cancelFollow`. On success it shows "following", marks the cached suggestion as
   * followed (1), records the follow locally and shows a toast.
   */
  public void requestFollow() {
    ready = false;
    List<String> followUserIdCollection = new ArrayList<>();
    followUserIdCollection.add(userId);
    FollowUserIdCollection collection = new FollowUserIdCollection();
    collection.setFollowUserIdCollection(followUserIdCollection);
    CacheHelper.getInstance()
        .subscribe(FriendsApi.getInstance().followUsers(collection),
            new rx.Observer<FollowUserResponse>() {
              @Override public void onNext(FollowUserResponse response) {
                LogUtil.logWarn(MainApplication.appName, "requestFollow onNext:" + response);
                if (response == null) {
                  return;
                }
                // A false result shows no toast and changes no state; `onCompleted` still
                // re-enables the actions.
                if (response.getResult()) {
                  ((UserHomeActivity) context42).updateFollowText(true);
                  toggleFavoriteAt(1);
                  UserManager.insertFollows(userId);
                  toaster.show(R.mipmap.toast_icon_success,
                      context42.getString(R.string.user_home_follow_success));
                }
              }

              @Override public void onCompleted() {
                LogUtil.logWarn(MainApplication.appName, "requestFollow onCompleted:");
                enableAfterDelay();
              }

              @Override public void onError(Throwable e) {
                LogUtil.logException(MainApplication.appName,
                    "requestFollow onError:" + e.getMessage(), e);
                enableAfterDelay();
                toaster.show(R.mipmap.toast_icon_reminder,
                    context42.getString(R.string.user_home_follow_fail));
              }
            });
  }

  /**
   * Copies each field into the existing `customerProfile` rather than replacing it, so the object
   * passed to `setCustomerProfile` is updated in place. The activity then downloads images and
   * redraws the user info.
   */
  public void requestFriendInfo() {
    CacheHelper.getInstance()
        .loadWithCache(CustomerProfileResponse.class,
            "v1/customer/{CustomerID}" + userId, "v1/customer/{CustomerID}" + userId,
            UserApi.getInstance().fetchCustomerProfile(userId))
        .subscribe(new rx.Observer<CustomerProfileResponse>() {
          @Override public void onCompleted() {
            LogUtil.logWarn(MainApplication.appName, "requestFriendInfo  =====  onCompleted");
          }

          @Override public void onError(Throwable e) {
            LogUtil.logException(MainApplication.appName,
                "requestFriendInfo  =====  onError::" + e.getMessage(), e);
          }

          @Override public void onNext(CustomerProfileResponse response) {
            if (response == null) {
              return;
            }
            customerProfile.setAvatarUrl(response.getAvatarUrl());
            customerProfile.setCustomerID(response.getCustomerID());
            customerProfile.setNickName(response.getNickName());
            customerProfile.setSpecialDescription(response.getSpecialDescription());
            customerProfile.setSpecialTitle(response.getSpecialTitle());
            customerProfile.setRegionProvinceID(response.getRegionProvinceID());
            customerProfile.setRegionCityID(response.getRegionCityID());
            customerProfile.setRegionCountyID(response.getRegionCountyID());
            customerProfile.setSex(response.getSex());
            customerProfile.setIntro(response.getIntro());
            customerProfile.setBackgroundUrl(response.getBackgroundUrl());
            UserHomeActivity act = (UserHomeActivity) context42;
            act.downloadImg();
            act.updateFriendInfo();
          }
        });
  }

  /**
   * Both counts go through `StringUtils2.formatCount` before they reach the activity.
   */
  public void requestFollowSummary() {
    CacheHelper.getInstance()
        .loadWithCache(FollowsSummaryResponse.class,
            "v1/user/{useid}/followinfo/summary" + userId,
            "v1/user/{useid}/followinfo/summary" + userId,
            FriendsApi.getInstance().getFollowsSummary(userId))
        .subscribe(new rx.Observer<FollowsSummaryResponse>() {
          @Override public void onCompleted() {
            LogUtil.logWarn(MainApplication.appName, "requestGetFollowSummary onCompleted:");
          }

          @Override public void onError(Throwable e) {
            LogUtil.logWarn(MainApplication.appName, "requestGetFollowSummary onError:");
          }

          @Override public void onNext(FollowsSummaryResponse followsSummaryResponse) {
            LogUtil.logWarn(MainApplication.appName, "requestGetFollowSummary onNext:");

            if (followsSummaryResponse == null) {
              return;
            }
            ((UserHomeActivity) context42).updateFollowBy(
                StringUtils2.formatCount(followsSummaryResponse.getFollowedBySummary()));
            ((UserHomeActivity) context42).updateFollow(
                StringUtils2.formatCount(followsSummaryResponse.getFollowsSummary()));
          }
        });
  }

  /**
   * Skips the request entirely when no bearer token is set.
   */
  public void requestArticleCount() {
    if (TextUtils.isEmpty(ApiConfig.getBearerToken())) {
      return;
    }
    CacheHelper.getInstance()
        .subscribe(TimeLineClient.getInstance().getUserTimeLineCount(userId),
            new rx.Observer<TimeLineCountResponse>() {

              @Override public void onNext(TimeLineCountResponse timeLineResponse) {
                if (timeLineResponse == null) {
                  return;
                }
                LogUtil.logWarn(MainApplication.appName,
                    "requestQueryArticlesCountByUser onNext:" + timeLineResponse.getCount());

                ((UserHomeActivity) context42).updatePostsCount(
                    StringUtils2.formatCount(timeLineResponse.getCount()));
              }

              @Override public void onCompleted() {
                LogUtil.logWarn(MainApplication.appName, "requestQueryArticlesCountByUser onCompleted");
              }

              @Override public void onError(Throwable e) {
                LogUtil.logException(MainApplication.appName,
                    "requestQueryArticlesCountByUser onError:" + e.getMessage(), e);
              }
            });
  }

  /**
   * Builds a bottom sheet whose one action depends on `isBlackUser`. A blacklisted user is removed
   * at once, while adding a user first goes through `showBlacklistDialog` for confirmation.
   */
  public void showBlacklistPopup() {
    final PopBottomDialog dialog = new PopBottomDialog(context42);
    View view =
        LayoutInflater.from(context42).inflate(R.layout.dialog_blacklist, null, false);
    TextView txtBlackListAdd = (TextView) view.findViewById(R.id.txt_blacklist);
    if (isBlackUser) {
      txtBlackListAdd.setText(R.string.remove_blacklist);
      txtBlackListAdd
          .setTextColor(context42.getResources().getColor(R.color.default_purple_color));
    } else {
      txtBlackListAdd.setText(R.string.add_blacklist);
      txtBlackListAdd
          .setTextColor(context42.getResources().getColor(R.color.btn_add_blacklist_color));
    }
    ((TextView) view.findViewById(R.id.txt_cancel)).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        dialog.cancel();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    txtBlackListAdd.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        dialog.cancel();
        //根据当前用户是否是黑名单用户，来决定是将该用户添加到黑名单还是从黑名单中移除
        if (isBlackUser) {
          removeBlackList(userId);
        } else {
          showBlacklistDialog();
        }
        NBSActionInstrumentation.onClickEventExit();
      }
    });

    dialog.setContentView(view);
    dialog.show();
  }

  /**
   * Stamps the timeline cursor with the current time before the superclass load runs.
   */
  @Override public void onLoad() {
    lastLoadTime = System.currentTimeMillis();
    super.onLoad();
  }

  /**
   * Following is sent at once, but unfollowing needs confirmation. The static refresh flags of
   * both timeline fragments are set right away, before any request has finished, and are set even
   * when the user cancels.
   */
  public void onFollowClick2() {
    if (isFollowing) {
      showCancelFollowDialog(context42.getString(R.string.follow_cancel_dialog_prompt));
    } else {
      requestFollow();
    }
    TimeLineListFragment.dataRefresh = true;
    TimeLineChosenListFragment.dataRefresh = true;
  }

  /**
   * Finds the suggested-user cache entries stored for the signed-in customer and writes `follow`
   * into the entry whose id equals `userId`. It saves that entry and stops at the first match; if
   * nothing matches, nothing is written.
   */
  private void toggleFavoriteAt(int follow) {
    List<SuggestUserCache> cacheList = DbManager.getInstance()
        .queryList2(SuggestUserCache.class,
            SuggestUserCache_Table.customerID.eq(
                MainApplication.getInstance().getProfile2().getCustomerId()));
    if (cacheList != null && cacheList.size() > 0) {
      for (SuggestUserCache cache : cacheList
          ) {
        CusProfile cus = cache.getCusProfile();
        if (cus != null) {
          if (cus.getCustomerId().equals(userId)) {
            cus.setFollow(follow);
            cus.save();
            break;
          }
        }
      }

    }
  }

  /**
   * Last position opened through `onItemClick`.
   */
  public int selectedPosition;

  /**
   * 获取专家的详细信息
   */
  public void requestQaDetail(String userId) {
    // Today's date string is turned into milliseconds and sent as the time parameter. The current
    // `coinValue` is passed along to the activity, so `requestCoinValue` sets it before calling
    // this.
    currentTime = DateTimeUtils.getTodayDate();
    long timeL = DateTimeUtils.parseDateToMillis(currentTime);
    CacheHelper.getInstance()
        .subscribe(ExpertFaqClient.getInstance().getExpertDetail(userId, timeL),
            new rx.Observer<ExpertsDetailResponse>() {
              @Override public void onNext(ExpertsDetailResponse qaExpertsDetailResponse) {
                // Either callback may close the loading dialog opened by `requestCoinValue`.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                  loadingDialog.dismiss();
                }
                if (qaExpertsDetailResponse != null) {
                  ((UserHomeActivity) context42).setQaData(qaExpertsDetailResponse, coinValue);
                }
              }

              @Override public void onError(Throwable e) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                  loadingDialog.dismiss();
                }
              }

              @Override public void onCompleted() {
              }
            });
  }

  /**
   * 获取文章阅读数
   * @param articleIdJoined 逗号拼接的articleId
   */
  public void requestArticleReadCount(String articleIdJoined) {
    // For each read-count entry, scans `userArticles` and sets the count on articles with the same
    // id. The activity then gets the whole list plus the number of entries returned. Errors and
    // empty responses do nothing.
    CacheHelper.getInstance()
        .subscribe(ArticleBgcService.getInstance().getReadCount(articleIdJoined),
            new rx.Observer<ArticleReadCountResponse>() {
              @Override public void onNext(ArticleReadCountResponse articleReadCountResponse) {
                if (articleReadCountResponse != null
                    && articleReadCountResponse.getList() != null
                    && articleReadCountResponse.getList().size() > 0) {
                  for (int i = 0; i < articleReadCountResponse.getList().size(); i++) {
                    for (Article article : userArticles) {
                      if (article.getId()
                          .equals(articleReadCountResponse.getList().get(i).getArticleId())) {
                        article.setReadCount(articleReadCountResponse.getList().get(i).getCount());
                      }
                    }
                  }
                  ((UserHomeActivity) context42).updateContentView(userArticles,
                      articleReadCountResponse.getList().size());
                }
              }

              @Override public void onCompleted() {
              }

              @Override public void onError(Throwable e) {
              }
            });
  }

  /**
   * 结束刷新或加载更多，并按当前标签显示空视图
   */
  private void updateListState(boolean isRefresh, boolean canLoadMore) {
    // A refresh ends the pull-to-refresh state, while a load-more ends paging and passes on
    // whether more pages remain.
    if (isRefresh) {
      binding.listView.setRefreshCompleted();
    } else {
      binding.listView.setLoadMoreCompleted(canLoadMore);
    }
    // The empty view belongs to tab 0, so on any other tab it is hidden.
    if (((UserHomeActivity) context42).selectedIndex == 0) {
      showEmptyView();
    } else {
      binding.listView.getFrameLayout().hideEmptyView();
    }
  }

  /**
   * Reads only the first entry of the returned user list. A blacklisted user gets the blacklist
   * text and no relationship request. A user who is not blacklisted, an empty list or an error all
   * fall back to `requestRelationship`.
   */
  public void requestVerifyBlack(String userId) {
    CacheHelper.getInstance()
        .subscribe(FriendsApi.getInstance().verifyBlackList(userId),
            new rx.Observer<VerifyUserBlackListResponse>() {

              @Override public void onCompleted() {
              }

              @Override public void onError(Throwable e) {
                requestRelationship();
              }

              @Override public void onNext(VerifyUserBlackListResponse response) {
                if (response != null
                    && response.getUserList() != null
                    && response.getUserList().size() > 0) {
                  isBlackUser = response.getUserList().get(0).isIsBlackUser();
                  if (isBlackUser) {
                    ((UserHomeActivity) context42).setBlackText();
                  } else {
                    requestRelationship();
                  }
                } else {
                  requestRelationship();
                }
              }
            });
  }

  public boolean isBlackUser() {
    return isBlackUser;
  }

  /**
   * Shows the loading dialog. It is dismissed by `onError` here or by the callbacks of the chained
   * `requestQaDetail`.
   */
  public void requestCoinValue() {
    loadingDialog.show();

    CacheHelper.getInstance()
        .subscribe(UserApi.getInstance().fetchCustomerCoinValue(),
            new rx.Observer<GetCustomerCoinValueResponse>() {

              @Override public void onError(Throwable e) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                  loadingDialog.dismiss();
                }
                LogUtil.logException(MainApplication.appName,
                    "requestCoinValue onError:" + e.getMessage(), e);
              }

              @Override public void onCompleted() {
              }

              @Override public void onNext(GetCustomerCoinValueResponse response) {
                LogUtil.logWarn(MainApplication.appName, "requestCoinValue onNext:" + response);
                if (response != null) {
                  // The coin value is stored before `requestQaDetail` is called, because that call
                  // hands it to the activity.
                  UserHomePresenter.this.coinValue = response.getCoinValue();

                  requestQaDetail(expertCategoryId);

                  // The signed-in profile is updated with the new coin value as well, and it is
                  // skipped when no profile is loaded.
                  ProfileBean profileBean = MainApplication.getInstance().getProfile2();
                  if (profileBean != null) {
                    profileBean.setCoinValue(response.getCoinValue());
                    profileBean.update();
                  }
                }
              }
            });
  }

  public String getUserId2() {
    return userId;
  }

  public void setCustomerProfile(CustomerProfileResponse customerProfileResponse) {
    this.customerProfile = customerProfileResponse;
  }

  /**
   * A refresh resets the offset and moves the cursor to now, so the first page is fetched again.
   * Load-more keeps the cursor from the last article loaded.
   */
  public void loadTimeLine(final boolean refresh) {
    if (refresh) {
      pageOffset = 0;
      lastLoadTime = System.currentTimeMillis();
    }
    loadTimeLineIds(userId, refresh);
  }

  /**
   * Fetches one page of timeline ids from `pageOffset` and `lastLoadTime`, then fetches the
   * articles for those ids.
   */
  public void loadTimeLineIds(String customerId, final boolean refresh) {
    CacheHelper.getInstance()
        .subscribe(TimeLineClient.getInstance()
                .getUserTimeLine(pageSize, pageOffset, lastLoadTime, customerId),
            new rx.Observer<TimeLineResponse>() {
              @Override public void onNext(TimeLineResponse array) {
                if (array != null) {
                  articleCount += array.getArticleIds().size();
                  // An empty page stops load-more and may show the empty view.
                  if (array.getArticleIds().size() == 0) {
                    updateListState(refresh, false);
                  } else {
                    Iterator<String> mIterator = array.getArticleIds().iterator();
                    String idList = "";
                    while (mIterator.hasNext()) {
                      String id = mIterator.next();
                      // Ids are joined with a leading bar and the first character is then cut, so
                      // ids `a`, `b` become `|a|b`, then `a|b`. Since this branch has at least one
                      // id, `idList` is never empty here.
                      idList = idList + "|" + id;
                    }
                    String idListResult = "";
                    if (idList.subSequence(0, 1).equals("|")) {
                      idListResult = idList.substring(1);
                    } else {
                      idListResult = idList;
                    }

                    loadArticles(customerId, refresh, idListResult);
                  }
                }
              }

              @Override public void onCompleted() {
              }

              @Override public void onError(Throwable e) {
                // A failed request leaves load-more enabled so the next scroll retries.
                updateListState(refresh, true);
              }
            });
  }

  /**
   * The local `articles` shadows the inherited list, which is why the inherited one is written
   * through `UserHomePresenter.this.articles`.
   */
  public void loadArticles(String customerId, boolean refresh, String articleIds) {
    CacheHelper.getInstance()
        .subscribe(ArticleService.getInstance().getArticleByCard(articleIds),
            new rx.Observer<GetArticleResponse>() {
              @Override public void onNext(GetArticleResponse array) {
                if (array != null) {
                  List<Article> articles = array.getArticleList();
                  if (articles != null) {
                    int size = articles.size();
                    // Moves the cursor to the number taken from the last article's creation date,
                    // so the next page continues after it. An empty page keeps the old cursor.
                    String time = size > 0 ? articles.get(size - 1).getCreatedDate() : null;
                    if (!TextUtils.isEmpty(time)) {
                      lastLoadTime = Long.parseLong(DateTimeUtils.extractFirstNumber(time));
                    }
                    for (Article article : articles
                        ) {
                      article.parseResourceList();
                      article.setTop(false);
                      article.setType(7);
                    }
                    // On refresh, the in-memory list and the cached rows for this customer are
                    // cleared before the new page is stored, so the cache only holds the current
                    // result.
                    if (refresh) {
                      UserHomePresenter.this.articles.clear();
                      DbManager.getInstance().deleteWhere(UerHomeCache.class,
                          new SQLCondition[]{UerHomeCache_Table.userID.eq(customerId)});
                    }
                    UserHomePresenter.this.articles.addAll(articles);
                    UerHomeCache.createCache(articles, customerId);
                    loadUgcFavorites(articles);
                    // More pages are assumed only when a full page arrived. With `pageSize` 10, 7
                    // articles end paging and 10 keep it open.
                    boolean canLoadMore = articles.size() >= pageSize;

                    UserHomePresenter.this.updateListState(refresh, canLoadMore);
                    // Comments are fetched after the list grows, and that fetch covers every
                    // loaded article again.
                    loadArticleComments();
                  }
                }
              }

              @Override public void onCompleted() {
              }

              @Override public void onError(Throwable e) {
                updateListState(refresh, true);
              }
            });
  }

  /**
   * The page number is set before the request: 1 on refresh, otherwise one more than before. With
   * `headerOnly` true, only the total and the header tabs are updated.
   */
  public void loadBgcArticles(final boolean headerOnly, final boolean refresh) {
    if (refresh) {
      pageIndex = 1;
    } else {
      pageIndex++;
    }
    CacheHelper.getInstance()
        .subscribe(ArticleBgcService.getInstance().getPersonalBgc(userId, pageIndex, pageLimit),
            new rx.Observer<PersonalBgcResponse>() {
              @Override public void onNext(PersonalBgcResponse personalBgcResponse) {
                if (personalBgcResponse == null) {
                  updateListState(refresh, false);
                  return;
                }

                List<String> articleIds = personalBgcResponse.getArticleIds();
                ((UserHomeActivity) context42).updateArticleCount(personalBgcResponse.getTotal());
                articleTotal = personalBgcResponse.getTotal();
                if (headerOnly) {
                  ((UserHomeActivity) context42).showHeaderTabView(articleTotal, qaCount);
                  return;
                }
                boolean canLoadMore = true;
                // A page shorter than `pageLimit` ends paging. With a limit of 6, 4 ids give
                // `canLoadMore` false.
                if (articleIds == null || articleIds.size() < pageLimit) {
                  canLoadMore = false;
                }
                // An empty page clears `userArticles` only on refresh, so earlier pages stay in
                // place on load-more.
                if (articleIds == null || articleIds.size() == 0) {
                  if (refresh) {
                    userArticles.clear();
                  }
                  updateListState(refresh, false);
                  return;
                }
                String articleIdJoined = "";
                articleIdsJoined = "";
                // Builds two joins from the same ids: bars for the article request and commas for
                // the read-count request. The list is non-empty here, so each first-character
                // check has something to inspect.
                for (String id : articleIds) {
                  articleIdJoined += "|" + id;
                  articleIdsJoined += "," + id;
                }
                if (articleIdJoined.subSequence(0, 1).equals("|")) {
                  articleIdJoined = articleIdJoined.substring(1);
                }
                if (articleIdsJoined.subSequence(0, 1).equals(",")) {
                  articleIdsJoined = articleIdsJoined.substring(1);
                }
                loadArticleIdPage(articleIdJoined, refresh, canLoadMore);
              }

              @Override public void onError(Throwable e) {
                updateListState(refresh, false);
              }

              @Override public void onCompleted() {
              }
            });
  }

  /**
   * `userArticles` is cleared on refresh only after a non-empty response, so a failed refresh
   * keeps the old list. The read-count request uses the `articleIdsJoined` field set by the
   * preceding `loadBgcArticles`.
   */
  private void loadArticleIdPage(String articleIds, final boolean refresh,
      final boolean canLoadMore) {
    CacheHelper.getInstance()
        .subscribe(ArticleService.getInstance().getArticleByCard(articleIds),
            new rx.Observer<GetArticleResponse>() {
              @Override public void onNext(GetArticleResponse getArticleResponse) {
                if (getArticleResponse != null && getArticleResponse.getArticleList() != null
                    && getArticleResponse.getArticleList().size() != 0) {
                  if (refresh) {
                    userArticles.clear();
                  }
                  for (int i = 0; i < getArticleResponse.getArticleList().size(); i++) {
                    userArticles.add(getArticleResponse.getArticleList().get(i));
                  }
                  requestArticleReadCount(articleIdsJoined);
                  updateListState(refresh, canLoadMore);
                } else {
                  // An empty or null article list ends paging, whatever `canLoadMore` said.
                  updateListState(refresh, false);
                }
              }

              @Override public void onError(Throwable e) {
                LogUtil.logException(MainApplication.appName,
                    "getArticleListRequest onError " + e.getMessage(), e);
                updateListState(refresh, false);
              }

              @Override public void onCompleted() {
              }
            });
  }
}
