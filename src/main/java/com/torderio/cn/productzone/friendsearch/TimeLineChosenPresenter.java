/*
 * Drives the chosen timeline screen. It loads recommended article ids one page at a time, fetches
 * those articles, caches them, merges in favorite data, then fetches comments before it finishes
 * the pull-to-refresh or load-more state. For a page of ids, control runs loadArticles, then
 * requestArticleList, then ArticleListCallback and ArticleListCacheTask, then
 * requestArticleComments, CommentsCallback and CommentsSaveTask, and ends in refreshListView. It
 * also loads the expert (talent) strip with relationships and block status, the dashboard
 * activities and the recommended users, and it handles follow, unfollow and block-list removal.
 * All of these share the `articles` list and `adapter`, which setListAndData must supply before
 * any loading path touches them.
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
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.ArticleService;
import com.torderio.cn.productzone.api.CommentApiServiceV2;
import com.torderio.cn.productzone.api.DashboardApi;
import com.torderio.cn.productzone.api.FavoriteApiService;
import com.torderio.cn.productzone.api.FriendsApi;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.SuggestionApiService;
import com.torderio.cn.productzone.api.UgcFavourApi;
import com.torderio.cn.productzone.api.UserApi;
import com.torderio.cn.productzone.databinding.FrameRecyclerBinding;
import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.article.FavoriteUserInfo;
import com.torderio.cn.productzone.model.article.GetArticleResponse;
import com.torderio.cn.productzone.model.article.Resource;
import com.torderio.cn.productzone.model.cache.ArticleBaseCache;
import com.torderio.cn.productzone.model.cache.RecommendUGCListCache;
import com.torderio.cn.productzone.model.cache.SuggestUserCache;
import com.torderio.cn.productzone.model.cache.SuggestUserCache_Table;
import com.torderio.cn.productzone.model.cache.TimeLineListCache_Table;
import com.torderio.cn.productzone.model.comment.ArticleFavorite;
import com.torderio.cn.productzone.model.comment.GetUserFavoriteInfoRequest;
import com.torderio.cn.productzone.model.comment.GetUserFavoriteInfoResponse;
import com.torderio.cn.productzone.model.comment.v2.ArticleCommentsv2;
import com.torderio.cn.productzone.model.comment.v2.CommentArticle;
import com.torderio.cn.productzone.model.comment.v2.GetCommentsByArticleIdsResponseV2;
import com.torderio.cn.productzone.model.dashboard.QueryDashboardActivityListResponse;
import com.torderio.cn.productzone.model.friends.CusProfile;
import com.torderio.cn.productzone.model.friends.FollowUserIdCollection;
import com.torderio.cn.productzone.model.friends.FollowUserResponse;
import com.torderio.cn.productzone.model.friends.RelationShip;
import com.torderio.cn.productzone.model.friends.UNFollowUserIdCollection;
import com.torderio.cn.productzone.model.friends.UserBlack;
import com.torderio.cn.productzone.model.friends.UserBlackListRequest;
import com.torderio.cn.productzone.model.friends.UserBlackListResponse;
import com.torderio.cn.productzone.model.friends.UserListRelationShipRequest;
import com.torderio.cn.productzone.model.friends.UserListRelationShipResponse;
import com.torderio.cn.productzone.model.friends.UsersProfileRequest;
import com.torderio.cn.productzone.model.friends.UsersProfileResponse;
import com.torderio.cn.productzone.model.friends.VerifyUserBlackListResponse;
import com.torderio.cn.productzone.model.suggestion.RecommendUserIdsResponse;
import com.torderio.cn.productzone.model.timeline.RecommendUGCResponse;
import com.torderio.cn.productzone.model.timeline.TimeLineTalentsListResponse;
import com.torderio.cn.productzone.model.ugcfavor.GetFavorUGCArticlesUsersResponse;
import com.torderio.cn.productzone.model.ugcfavor.UGCArticleFavor;
import com.torderio.cn.productzone.model.ugcfavor.UGCArticleFavorUser;
import com.torderio.cn.productzone.model.user.UserManager;
import com.torderio.cn.productzone.ui.activity.ArticleDetailActivity;
import com.torderio.cn.productzone.ui.adapter.TimeLineExpertListAdapter;
import com.torderio.cn.productzone.ui.fragment.TimeLineChosenListFragment;
import com.torderio.cn.productzone.util.AppHelper;
import com.torderio.cn.productzone.util.DateTimeUtils;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.viewmodel.ArticleListPresenter;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import rx.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TimeLineChosenPresenter extends ArticleListPresenter {
    /**
     * Set in ArticleListCacheTask from the first number in the created date of the last article in
     * the list; an empty extraction leaves the old value.
     */
    long lastArticleTimestamp;
    private BaseFragment parentFragment;
    /**
     * Set to true after a successful follow or unfollow. It is never reset in this class.
     */
    private boolean hasFollowChanged;
    private TimeLineExpertListAdapter expertListAdapter;
    /**
     * Favorite counts keyed by article id, filled by loadCachedArticles from the cached rows.
     * ArticleListCacheTask uses them as each fresh article's starting count, and 0 when the id is
     * absent.
     */
    Map<String, Integer> articleFavoriteCounts = new HashMap<>();
    /**
     * The first refresh that returns ids only clears this flag; every later refresh sends the
     * MAIN_TIMELINE_ACTION broadcast instead.
     */
    private boolean firstLoad = true;
    /**
     * Talent ids in server order. loadRelationShips sends this list, and loadTalentList clears it
     * and rebuilds it.
     */
    private List<String> talentUserIds = new ArrayList<>();
    /**
     * The same ids joined with a leading "|", for example ids a and b give "|a|b". This string is
     * what loadUserBlackStatus receives.
     */
    private String talentIdsJoined = "";
    /**
     * Relationship per customer id. Entries are only added or overwritten here, so results from
     * earlier talent loads stay in the map.
     */
    public Map<String, RelationShip> relationShips = new HashMap<>();
    /**
     * Block status per user id, merged from loadUserBlackStatus responses; entries are only added
     * or overwritten.
     */
    public Map<String, UserBlack> userBlacks = new HashMap<>();
    /**
     * A refresh resets it to 1 and load-more increments it before the request. Failure paths undo
     * the increment so the next load-more asks for the same page again.
     */
    int pageIndex = 1;
    int pageSize = 10;
    private FrameRecyclerBinding binding;
    /**
     * Set by loadArticleDetail to the first article returned; requestFavoriteUGCUsers reads and
     * updates it.
     */
    public Article currentArticle = null;
    private TimeLineChosenListFragment chosenListFragment;
    private Context context;
    /**
     * Comment lists keyed by article id for the page being loaded. It is cleared per comments
     * request and filled by CommentsSaveTask, and both do this under a lock on this map.
     */
    HashMap<String, List<CommentArticle>> commentsByArticleId;

    /**
     * The fragment must really be a TimeLineChosenListFragment, because it is cast below and used
     * for the talent and activity UI callbacks.
     */
    public TimeLineChosenPresenter(BaseFragment fragment, FrameRecyclerBinding f) {
        super(fragment.getActivity());
        // The fragment's activity serves as the context, so onLocationClick can cast it to
        // Activity to start a screen for a result.
        context = fragment.getActivity();
        this.parentFragment = fragment;
        this.chosenListFragment = (TimeLineChosenListFragment) parentFragment;
        this.binding = f;
        // Runs before commentsByArticleId is created; the override only delegates to the
        // superclass.
        onLoad();
        commentsByArticleId = new HashMap<>();
    }

    @Override
    public void onCommentsClick(int position) {
        openComments(position, true);
    }

    @Override
    public void onItemClick(int position) {
        // Opens the timeline detail for the tapped article through the inherited accountStore,
        // passing the parent fragment as origin.
        accountStore.openTimeLineDetailFrom(parentFragment, articles.get(position));
    }

    @Override
    public void onLocationClick(int position) {
        // Every resource of type "BGCInUGC" starts its own ArticleDetailActivity with that
        // resource's article id, so an article with two such resources launches two screens.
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

    /**
     * ids is a comma-separated list of customer ids. The stored suggestions follow that order,
     * leave out ids with no returned profile and leave out blocked ids.
     */
    private void requestUsersProfile(final String ids) {
        UsersProfileRequest request = new UsersProfileRequest();
        request.setCustomerIds(ids);
        request.setDeviceID(MainApplication.getInstance().getDeviceID());

        CacheHelper.getInstance().subscribe(UserApi.getInstance().fetchUsersProfiles(request), new Observer<UsersProfileResponse>() {
            @Override
            public void onNext(UsersProfileResponse r) {
                if (r != null) {
                    Map<String, CusProfile> tmpHashMap = new HashMap<>();
                    // Profiles are indexed by customer id first so the result can be rebuilt in
                    // request order whatever order the server used.
                    for (CusProfile p : r.getProfiles()) {
                        if (p != null) {
                            tmpHashMap.put(p.getCustomerId(), p);
                        }
                    }
                    List<CusProfile> result = new ArrayList<>();
                    // For ids "a,b,c" with profiles for all three and b on the local block list,
                    // the result is [a, c].
                    String[] idArray = ids.split("\\,");
                    Set<String> black = AppHelper.getBlackList();
                    for (String cid : idArray) {
                        CusProfile item = tmpHashMap.get(cid);
                        if (item != null && !black.contains(cid)) {
                            result.add(item);
                        }
                    }
                    // The whole SuggestUserCache table is replaced, not merged, on each successful
                    // response.
                    DbManager.getInstance().deleteAll(SuggestUserCache.class);
                    SuggestUserCache.createCache(result);
                }
            }

            @Override
            public void onCompleted() {
                LogUtil.logWarn(MainApplication.appName, "getUsersProfile onCompleted::");
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.logException(MainApplication.appName, "getUsersProfile onError::", e);
            }
        });
    }

    /**
     * Fetches who favorited currentArticle, with 8 as the second argument, and then opens its
     * timeline detail. The detail opens only when the response succeeds and its first favor entry
     * is non-null; otherwise nothing is shown and no message appears.
     */
    private void requestFavoriteUGCUsers() {
        CacheHelper.getInstance().subscribe(UgcFavourApi.getInstance().getFavorUgcArticlesUsers(currentArticle.getId(), 8),
                new Observer<GetFavorUGCArticlesUsersResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtil.logException(MainApplication.appName, "getFavorUgcArticlesUsers onError::", e);
                        toaster.showToast(R.mipmap.toast_icon_reminder, context.getString(R.string.operate_error));
                    }

                    @Override
                    public void onNext(GetFavorUGCArticlesUsersResponse response) {
                        // The result field is compared as the string "true", so any other value,
                        // including a missing one, skips the update.
                        if (response != null && response.getResult().equals("true")) {
                            List<UGCArticleFavor> favors = response.getList();
                            if (favors != null && favors.size() > 0) {
                                UGCArticleFavor favor = favors.get(0);
                                if (favor != null) {
                                    currentArticle.setFavorite(favor.getIsFavor());
                                    UGCArticleFavorUser favorUsers = favor.getUsers();
                                    if (favorUsers != null) {
                                        currentArticle.setFavoriteCount(favorUsers.getTotalCount());
                                        List<String> ids = favorUsers.getIds();
                                        // The favorite-user list is replaced only when ids exist;
                                        // an empty id list keeps the article's previous users
                                        // while the count is still updated.
                                        if (ids != null && ids.size() > 0) {
                                            List<FavoriteUserInfo> list = new ArrayList<>();
                                            for (String id : ids) {
                                                FavoriteUserInfo i = new FavoriteUserInfo();
                                                i.setUserId(id);
                                                list.add(i);
                                            }
                                            currentArticle.setFavoriteUsers(list);
                                        }
                                    }
                                    // Opens only after the favorite flag, count and users have
                                    // been copied onto currentArticle.
                                    new ActivityNavigator(context).openTimeLineDetail(currentArticle);
                                }
                            }

                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });

    }

    /**
     * Clears `ready` while the request runs. enableAfterDelay restores it on error or completion,
     * so a successful response alone does not re-enable actions.
     */
    public void removeUserFromBlackList(final String customerId) {
        ready = false;
        UserBlackListRequest request = new UserBlackListRequest();
        request.setUserId(customerId);
        CacheHelper.getInstance().subscribe(FriendsApi.getInstance().removeFromBlackList(request),
                new Observer<UserBlackListResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        toaster.showToast(R.mipmap.toast_icon_reminder, context.getString(R.string.operate_error));
                        enableAfterDelay();
                    }

                    @Override
                    public void onNext(UserBlackListResponse response) {
                        if (response != null) {
                            toaster.showToast(R.mipmap.toast_icon_success, context.getString(R.string.black_list_remove_success));
                            // After removing the user from the local block set, the talent block
                            // status and the relationships are reloaded so the expert strip
                            // reflects the change.
                            AppHelper.removeFromBlackList(customerId);
                            loadUserBlackStatus(talentIdsJoined);
                            loadRelationShips();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        enableAfterDelay();
                    }
                });
    }

    /**
     * Follows one user. Like block removal, it clears `ready`, which enableAfterDelay restores on
     * both completion and error.
     */
    public void followUser(final String customerId) {
        ready = false;
        List<String> follows = new ArrayList<>();
        follows.add(customerId);
        FollowUserIdCollection r = new FollowUserIdCollection();
        r.setFollowUserIdCollection(follows);
        CacheHelper.getInstance().subscribe(FriendsApi.getInstance().followUsers(r),
                new Observer<FollowUserResponse>() {
                    @Override
                    public void onNext(FollowUserResponse r) {
                        LogUtil.logWarn(MainApplication.appName, "requestFollow onNext:" + r);
                        // Only a response with a true result counts as success. It refreshes
                        // relationships, marks the suggested-user cache entry as followed (value
                        // 1) and records the follow in UserManager.
                        if (r != null && r.getResult()) {
                            hasFollowChanged = true;
                            loadRelationShips();
                            updateSuggestUserFollow(1, customerId);
                            UserManager.insertFollows(customerId);
                            toaster.showToast(R.mipmap.toast_icon_success, context.getString(R.string.user_home_follow_success));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.logException(MainApplication.appName, "requestFollow onError:" + e.getMessage(), e);
                        enableAfterDelay();
                        toaster.showToast(R.mipmap.toast_icon_reminder, context.getString(R.string.user_home_follow_fail));
                    }

                    @Override
                    public void onCompleted() {
                        LogUtil.logWarn(MainApplication.appName, "requestFollow onCompleted:");
                        enableAfterDelay();
                    }
                });
    }

    public void loadDashboardActivities() {
        // Uses "v2/Dashboard/Activity" as both cache key arguments, so a cached copy can reach
        // onNext as well as the network result.
        CacheHelper.getInstance().loadWithCache(QueryDashboardActivityListResponse.class, "v2/Dashboard/Activity", "v2/Dashboard/Activity", DashboardApi.getInstance().getDashboardActivities())
                .subscribe(new Observer<QueryDashboardActivityListResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable t) {
                LogUtil.logException(MainApplication.appName,
                        "===== queryActivity ===== onError = " + t.getMessage(), t);
                // On failure the activity section is hidden rather than left with stale or empty
                // content.
                chosenListFragment.hiddenActivity();
            }

            @Override
            public void onNext(QueryDashboardActivityListResponse r) {
                if (r != null && r.getActivityList() != null) {
                    chosenListFragment.updateHotTopic(r.getActivityList());
                }
            }
        });
    }

    /**
     * Fills the list from the database cache on a background thread before the network loads. With
     * no profile it returns null, and the current list and adapter stay untouched.
     */
    public void loadCachedArticles() {
        new AsyncTask<Void, Void, List<Article>>() {
            @Override
            protected List<Article> doInBackground(Void... params) {
                if (MainApplication.getInstance().getProfile2() == null) {
                    return null;
                }
                // Reads only RecommendUGCListCache rows saved for the current customer, ordered by
                // their create date.
                List<Article> list = ArticleBaseCache.getCacheArticleList(RecommendUGCListCache.class,
                        TimeLineListCache_Table.customerID.eq(MainApplication.getInstance().getProfile2().getCustomerId()),
                        TimeLineListCache_Table.createDate);
                if (list != null) {
                    for (Article article : list) {
                        // Remembers each cached count so a later network page can start from it;
                        // see ArticleListCacheTask.
                        articleFavoriteCounts.put(article.getId(), article.getFavoriteCount());
                        // The cache keeps resources, favorite users and comments as JSON strings.
                        // Each is rebuilt into a list here before the article can be shown.
                        List<Resource> resourceList = NBSGsonInstrumentation.fromJson(new Gson(), article.getResourceListString(), new TypeToken<List<Resource>>() {
                        }.getType());
                        List<FavoriteUserInfo> favoriteUserInfos = NBSGsonInstrumentation.fromJson(new Gson(), article.getFavoriteUserString(), new TypeToken<List<FavoriteUserInfo>>() {
                        }.getType());
                        List<CommentArticle> commentArticleList = NBSGsonInstrumentation.fromJson(new Gson(), article.getCommentListString(), new TypeToken<List<CommentArticle>>() {
                        }.getType());
                        article.setCommentList(commentArticleList);
                        article.setFavoriteUsers(favoriteUserInfos);
                        // Type 7 is the same value ArticleListCacheTask sets on network articles,
                        // so cached and fresh rows are typed alike.
                        article.setType(7);
                        article.setResourceList(resourceList);
                        if (article.getResourceList() != null) {
                            article.parseResourceList();
                        }
                    }
                }
                return list;
            }

            @Override
            protected void onPostExecute(List<Article> articles) {
                // A non-null result replaces the whole list, even an empty one, which leaves the
                // screen empty.
                if (articles != null) {
                    TimeLineChosenPresenter.this.articles.clear();
                    TimeLineChosenPresenter.this.articles.addAll(articles);
                    adapter.notifyDataSetChanged();
                }
            }
        }.execute();
    }

    /**
     * Asks for the relationship of every id in talentUserIds and merges the answers into
     * relationShips. Errors are ignored silently.
     */
    public void loadRelationShips() {
        UserListRelationShipRequest request = new UserListRelationShipRequest();
        request.setUserIdCollection(talentUserIds);
        CacheHelper.getInstance().subscribe(FriendsApi.getInstance().getUsersRelationShip(request),
                new Observer<UserListRelationShipResponse>() {
                    @Override
                    public void onNext(UserListRelationShipResponse r) {
                        if (r != null) {
                            List<RelationShip> relationShipList = r.getRealtionShip_list();
                            // An empty or missing list leaves the map and the adapter unchanged.
                            if (relationShipList != null && relationShipList.size() > 0) {
                                for (RelationShip ship : relationShipList) {
                                    relationShips.put(ship.getCustomerId(), ship);
                                }
                                // The expert adapter exists only once setExpertListAdapter has
                                // been called; before that, results are stored but not shown.
                                if (expertListAdapter != null) {
                                    expertListAdapter.setDate(relationShips);
                                    expertListAdapter.notifyDataSetChanged();
                                }

                            }
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * The id list and the joined string are reset before the request, so while it is pending,
     * relationship and block lookups see no talents.
     */
    public void loadTalentList() {
        talentUserIds.clear();
        talentIdsJoined = "";
        CacheHelper.getInstance().subscribe(ArticleService.getInstance().getTimeLineTalents(),
                new Observer<TimeLineTalentsListResponse>() {
                    @Override
                    public void onError(Throwable t) {
                        LogUtil.logException(MainApplication.appName,
                                "requestTimeLineHome  =====  onError::" + t.getMessage(), t);
                        chosenListFragment.hideExpertList();
                    }

                    @Override
                    public void onNext(TimeLineTalentsListResponse r) {
                        if (r != null && r.getList() != null) {
                            for (int i = 0; i < r.getList().size(); i++) {
                                talentUserIds.add(r.getList().get(i).getUserId());
                                // Appends "|" before every id, so the string always starts with
                                // "|", for example "|a|b".
                                talentIdsJoined = talentIdsJoined + "|" + r.getList().get(i).getUserId();
                            }
                            // Hands the fragment the current relationShips map, which may still
                            // hold earlier results, and then reloads relationships and block
                            // status for the new ids.
                            chosenListFragment.updateExpertList(relationShips, r.getTotal(), r.getList());
                            loadRelationShips();
                            loadUserBlackStatus(talentIdsJoined);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                });
    }

    /**
     * Sends the id string exactly as given; from this class that is talentIdsJoined, joined with
     * "|".
     */
    public void loadUserBlackStatus(String userCustomerIds) {
        CacheHelper.getInstance().subscribe(FriendsApi.getInstance().verifyBlackList(userCustomerIds),
                new Observer<VerifyUserBlackListResponse>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(VerifyUserBlackListResponse response) {
                        // Only a non-empty user list changes userBlacks or the adapter; errors are
                        // ignored.
                        if (response != null && response.getUserList() != null && response.getUserList().size() > 0) {
                            for (UserBlack ub : response.getUserList()) {
                                userBlacks.put(ub.getUserId(), ub);
                            }
                            if (expertListAdapter != null) {
                                expertListAdapter.setUserBlackDate(userBlacks);
                                expertListAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }


    @Override
    public void onLoad() {
        super.onLoad();
    }

    /**
     * Delegates to accountStore.openAllActivities and does not reload anything in this presenter.
     */
    public void refreshRecommendations() {
        accountStore.openAllActivities();
    }

    /**
     * Fetches recommended customer ids, drops the current user and duplicates, and passes the rest
     * as a comma-joined string to requestUsersProfile.
     */
    public void loadRecommendedUsers() {
        CacheHelper.getInstance().subscribe(SuggestionApiService.getInstance().getRecommendUserIds(),
                new Observer<RecommendUserIdsResponse>() {
                    @Override
                    public void onError(Throwable t) {
                        LogUtil.logException(MainApplication.appName, "=====onError", t);
                    }

                    @Override
                    public void onNext(RecommendUserIdsResponse r) {
                        if (r != null && r.getCustomerIds() != null && r.getCustomerIds().size() > 0) {
                            String ids = "";
                            for (String cid : r.getCustomerIds()) {
                                // Duplicates are found by wrapping in commas. For ids [x, me, x,
                                // y], ids goes ",x", then me is skipped and so is the second x,
                                // then ",x,y".
                                if (!cid.equals(MainApplication.getInstance().getProfile2().getCustomerId())
                                        && !(ids + ",").contains("," + cid + ",")) {
                                    ids = ids + "," + cid;
                                }
                            }
                            if (!TextUtils.isEmpty(ids)) {
                                // Drops the leading comma, so ",x,y" becomes "x,y"; if every id
                                // was filtered out, nothing is requested.
                                ids = ids.substring(1, ids.length());
                                requestUsersProfile(ids);
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        LogUtil.logWarn(MainApplication.appName, "=====onCompleted");
                    }
                });
    }

    /**
     * Unlike followUser, it leaves the `ready` flag alone and logs nothing on error.
     */
    public void unfollowUser(final String customerId) {
        List<String> follows = new ArrayList<>();
        follows.add(customerId);
        UNFollowUserIdCollection r = new UNFollowUserIdCollection();
        r.setUnFollowUserIdCollection(follows);
        CacheHelper.getInstance().subscribe(FriendsApi.getInstance().unfollowUsers(r),
                new Observer<FollowUserResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        toaster.showToast(R.mipmap.toast_icon_reminder, context.getString(R.string.user_home_unFollow_fail));
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(FollowUserResponse r) {
                        if (r != null && r.getResult()) {
                            toaster.showToast(R.mipmap.toast_icon_success, context.getString(R.string.user_home_unFollow_success));
                            hasFollowChanged = true;
                            loadRelationShips();
                            // On success the user is put back into the suggested-user cache and
                            // removed from UserManager's follows.
                            SuggestUserCache.addCacheItem(customerId);
                            UserManager.removeFollows(customerId);
                        }
                    }
                });
    }

    private void loadRecommendedUGCArticles(final boolean isRefresh) {
        if (isRefresh) {
            System.currentTimeMillis();
            pageIndex = 1;
        } else {
            // Load-more moves to the next page before the request; for example page 1 becomes 2.
            pageIndex = pageIndex + 1;
        }
        CacheHelper.getInstance().subscribe(ArticleService.getInstance().getRecommendUgc(
                pageIndex, pageSize), new Observer<RecommendUGCResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable t) {
                LogUtil.logException(MainApplication.appName,
                        "requestTimeLineHome  =====  onError::" + t.getMessage(), t);
                if (!isRefresh) {
                    // Only load-more undoes its increment on failure; a failed refresh keeps
                    // pageIndex at 1.
                    pageIndex = pageIndex - 1;
                }
                refreshListView(isRefresh, false);
            }

            @Override
            public void onNext(RecommendUGCResponse response) {
                if (response != null) {
                    List<String> articleIDs = response.getArticleIds();
                    if (articleIDs == null) {
                        refreshListView(isRefresh, false);
                        return;
                    }
                    if (articleIDs.size() > 0) {
                        // A full page means more may follow: with pageSize 10, 10 ids give true
                        // and 7 give false.
                        boolean hasMoreData = articleIDs.size() >= pageSize;
                        String joinedIDs = "";
                        for (String id : articleIDs) {
                            joinedIDs = joinedIDs + "|" + id;
                        }
                        // Joining with a leading "|" then stripping it turns ids [a, b] into
                        // "a|b".
                        if (joinedIDs.subSequence(0, 1).equals("|")) {
                            joinedIDs = joinedIDs.substring(1);
                        }
                        // The article request goes out before chosenRecommendIds is updated below.
                        requestArticleList(joinedIDs, isRefresh, hasMoreData);
                        // Only a refresh resets chosenRecommendIds, so after load-more it holds the ids of
                        // every page from page 1 on.
                        if (isRefresh) {
                            MainApplication.getInstance().chosenRecommendIds.clear();
                            // The first refresh with ids sends no broadcast and only clears
                            // firstLoad; every later refresh sends show_timeline_new false.
                            if (!firstLoad) {
                                Intent intent = new Intent();
                                intent.setAction("MAIN_TIMELINE_ACTION");
                                intent.putExtra("show_timeline_new", false);
                                context.sendBroadcast(intent);
                            } else {
                                firstLoad = false;
                            }
                        }
                        for (int i = 0; i < articleIDs.size(); i++) {
                            MainApplication.getInstance().chosenRecommendIds.add(articleIDs.get(i));
                        }
                    } else {
                        // An empty page on refresh clears the visible list and the cached table;
                        // for load-more, only the loading state is closed.
                        if (isRefresh) {
                            articles.clear();
                            DbManager.getInstance().deleteAll(RecommendUGCListCache.class);
                            adapter.notifyDataSetChanged();
                        }
                        refreshListView(isRefresh, false);
                    }
                } else {
                    refreshListView(isRefresh, false);
                }
            }
        });
    }

    /**
     * Fetches comments for a page of articles and passes them on to CommentsCallback, which
     * finishes the load.
     */
    private void requestArticleComments(final List<Article> articleList, final boolean isRefresh, final boolean hasMoreData) {
        // Clearing under the same lock that CommentsSaveTask holds keeps a new request from
        // emptying the map while a save is reading it.
        synchronized (commentsByArticleId) {
            commentsByArticleId.clear();
        }
        String articleIDs = "";
        for (int i = 0; i < articleList.size(); i++) {
            articleIDs = articleIDs + articleList.get(i).getId() + ",";
        }
        // Removes the trailing comma: [a, b] gives "a,b," and then "a,b". An empty list gives ""
        // and is left as is.
        if (articleIDs.endsWith(",")) {
            articleIDs = articleIDs.substring(0, articleIDs.length() - 1);
        }
        CacheHelper.getInstance().subscribe(CommentApiServiceV2.getInstance().getCommentsByArticleIds(articleIDs), new CommentsCallback(this, isRefresh, hasMoreData, articleList));
    }

    /**
     * Marks each article as favorited or not by the current user, stores the flag on the article
     * and refreshes the adapter after a delay.
     */
    @Override
    public void loadFavoriteStatus(final List<Article> articleList) {
        if (articleIds == null) {
            articleIds = new ArrayList<>();
        }
        // articleIds is cleared before the empty check, so a null or empty list also wipes earlier
        // ids and sends no request.
        articleIds.clear();
        if (articleList == null || articleList.size() == 0) {
            return;
        }
        for (Article a : articleList) {
            articleIds.add(a.getId());
        }
        GetUserFavoriteInfoRequest request = new GetUserFavoriteInfoRequest();
        request.setArticleIDs(articleIds);
        CacheHelper.getInstance().subscribe(FavoriteApiService.getInstance().getUserFavoriteInfo(request),
                new Observer<GetUserFavoriteInfoResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable t) {
                        LogUtil.logException(MainApplication.appName,
                                "requestGetUserFavoriteInfo onError " + t.getMessage(), t);
                    }

                    @Override
                    public void onNext(GetUserFavoriteInfoResponse r) {
                        if (r == null) {
                            return;
                        }
                        final List<ArticleFavorite> favorites = r.getFavorites();
                        new AsyncTask<Void, Void, Boolean>() {
                            @Override
                            protected Boolean doInBackground(Void... params) {
                                // favoriteStates is filled and the articles are updated and
                                // persisted on a background thread; only the adapter refresh runs
                                // on the main thread.
                                if (favorites != null) {
                                    for (ArticleFavorite vf : favorites) {
                                        favoriteStates.put(vf.getArticleId(), vf.getFavoriteStatus());
                                    }
                                    for (int i = 0; i < articleList.size(); i++) {
                                        Article article = articleList.get(i);
                                        if (article != null && favoriteStates.get(article.getId()) != null) {
                                            article.setFavorite(favoriteStates.get(article.getId()));
                                            // update() writes the new flag back to the article's
                                            // stored row.
                                            article.update();
                                        }
                                    }
                                }
                                return true;
                            }

                            @Override
                            protected void onPostExecute(Boolean a) {
                                refreshAdapterDelayed();
                            }
                        }.execute();
                    }
                });
    }

    /**
     * Until this is called, relationship and block results are stored but no expert list is
     * refreshed.
     */
    public void setExpertListAdapter(TimeLineExpertListAdapter adapter) {
        this.expertListAdapter = adapter;
    }

    /**
     * Must be called before loading, since every list update here reads or writes these two
     * fields.
     */
    public void setListAndData(HeaderFooterRecyclerAdapter adapter, List<Article> articles) {
        this.adapter = adapter;
        this.articles = articles;
    }

    /**
     * Ends a load: it marks all current rows changed and closes the pull-to-refresh or load-more
     * indicator.
     */
    private void refreshListView(boolean isRefresh, boolean hasMoreData) {
        if (adapter != null) {
            adapter.notifyRangeChanged(0, articles.size());
        }
        // Only a refresh stops the pull indicator; both paths pass hasMoreData to
        // setLoadMoreCompleted.
        if (isRefresh) {
            binding.recyclerView.setRefreshCompleted();
            binding.recyclerView.setLoadMoreCompleted(hasMoreData);
        } else {
            binding.recyclerView.setLoadMoreCompleted(hasMoreData);
        }
    }

    /**
     * Public entry for pull-to-refresh (true) and load-more (false).
     */
    public void loadArticles(boolean isRefresh) {
        loadRecommendedUGCArticles(isRefresh);
    }

    /**
     * Fetches one article by id. It always requests its favorite status, and then either opens
     * article detail (openDetail 1) or fetches its favorite users before opening timeline detail
     * (any other value).
     */
    public void loadArticleDetail(String articleID, final boolean isRefresh, final int openDetail) {
        CacheHelper.getInstance().subscribe(ArticleService.getInstance().getArticleByCard(articleID),
                new Observer<GetArticleResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable t) {
                        LogUtil.logException(MainApplication.appName,
                                "getArticleListRequest onError " + t.getMessage(), t);
                        refreshListView(isRefresh, false);
                    }

                    @Override
                    public void onNext(GetArticleResponse response) {
                        if (response == null || response.getArticleList() == null || response.getArticleList().size() == 0) {
                            refreshListView(isRefresh, false);
                            return;
                        }
                        // Runs on the whole returned list, but only its first article becomes
                        // currentArticle.
                        loadFavoriteStatus(response.getArticleList());
                        currentArticle = response.getArticleList().get(0);
                        if (currentArticle.getResourceList() != null) {
                            currentArticle.parseResourceList();
                        }
                        if (1 == openDetail) {
                            new ActivityNavigator(context).openArticleDetail(currentArticle);
                        } else {
                            requestFavoriteUGCUsers();
                        }
                    }
                });
    }

    /**
     * articleListIDs is the "|"-joined id string built in loadRecommendedUGCArticles.
     */
    private void requestArticleList(String articleListIDs, final boolean isRefresh, final boolean hasMoreData) {
        LogUtil.logWarn(MainApplication.appName, "requestArticleList : articleListIDs ====" + articleListIDs);
        CacheHelper.getInstance().subscribe(ArticleService.getInstance().getArticleByCard(articleListIDs),
                new ArticleListCallback(this, isRefresh, hasMoreData));
    }

    /**
     * Finds the current user's cached suggestion for customerid, sets its follow value and saves
     * it; it stops at the first match.
     */
    private void updateSuggestUserFollow(int value, String customerid) {
        List<SuggestUserCache> list = DbManager.getInstance().queryList2(SuggestUserCache.class, SuggestUserCache_Table.customerID.eq(MainApplication.getInstance().getProfile2().getCustomerId()));
        if (list != null && list.size() > 0) {
            for (SuggestUserCache cache : list) {
                CusProfile item = cache.getCusProfile();
                if (item != null && item.getCustomerId().equals(customerid)) {
                    item.setFollow(value);
                    item.save();
                    break;
                }
            }
        }
    }

    /**
     * Handles the article response for one page request, keeping the request's refresh and
     * has-more flags for the later steps.
     */
    static class ArticleListCallback implements Observer<GetArticleResponse> {
        final TimeLineChosenPresenter presenter;
        final boolean isRefresh;
        final boolean hasMore;

        ArticleListCallback(TimeLineChosenPresenter p, boolean refresh, boolean value) {
            presenter = p;
            isRefresh = refresh;
            hasMore = value;
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable t) {
            LogUtil.logException(MainApplication.appName, "requestArticleList onError " + t.getMessage(), t);
            // Undoes the load-more page increment, as loadRecommendedUGCArticles does on its own
            // failure.
            if (!isRefresh) {
                presenter.pageIndex = presenter.pageIndex - 1;
            }
            // Passes true as the has-more flag on failure, not the hasMore computed from the id
            // count.
            presenter.refreshListView(isRefresh, true);
        }

        @Override
        public void onNext(GetArticleResponse response) {
            // No articles for the ids: a refresh removes the rows, clears the list and wipes the
            // cached table before the loading state is closed.
            if (response == null || response.getArticleList() == null || response.getArticleList().size() == 0) {
                if (isRefresh) {
                    presenter.adapter.notifyRangeRemoved(0, presenter.articles.size());
                    presenter.articles.clear();
                    DbManager.getInstance().deleteAll(RecommendUGCListCache.class);
                }
                presenter.refreshListView(isRefresh, hasMore);
                return;
            }
            // Non-empty results are prepared and cached off the main thread; the flow continues in
            // ArticleListCacheTask.
            new ArticleListCacheTask(this, response).execute();
        }
    }

    /**
     * Prepares a fetched page on a background thread, then on the main thread caches it, merges
     * favorite data, adds it to the list, and starts favorite-user and comment loads.
     */
    @NBSInstrumented
    static class ArticleListCacheTask extends AsyncTask<Void, Void, List<Article>> {
        final ArticleListCallback callback;
        final GetArticleResponse response;

        ArticleListCacheTask(ArticleListCallback cb, GetArticleResponse r) {
            super();
            callback = cb;
            response = r;
        }

        @Override
        protected List<Article> doInBackground(Void... params) {
            final List<Article> articleList = response.getArticleList();
            if (articleList != null && articleList.size() > 0) {
                for (Article a : articleList) {
                    // The resource list is stored as a JSON string so the cache can rebuild it
                    // later in loadCachedArticles.
                    a.setResourceListString(NBSGsonInstrumentation.toJson(new Gson(), a.getResourceList()));
                    a.parseResourceList();
                    a.setTop(false);
                    int count = 0;
                    // The starting count comes from articleFavoriteCounts, defaulting to 0 when
                    // the id was not among the cached articles.
                    if (callback.presenter.articleFavoriteCounts.get(a.getId()) != null) {
                        count = callback.presenter.articleFavoriteCounts.get(a.getId());
                    }
                    a.setFavoriteCount(count);
                    a.setType(7);
                }
            }
            return articleList;
        }

        @Override
        protected void onPostExecute(List<Article> articleList) {
            if (callback.isRefresh) {
                // A refresh empties the cached table first, so the cache then holds the refreshed
                // page plus any pages loaded after it.
                DbManager.getInstance().deleteAll(RecommendUGCListCache.class);
            }
            // The cache is written before the favorite flags and users below are applied.
            ArticleBaseCache.createCache(articleList, RecommendUGCListCache.class);
            for (Article a : articleList) {
                boolean isFavorite = false;
                if (callback.presenter.favoriteStates.get(a.getId()) != null) {
                    isFavorite = callback.presenter.favoriteStates.get(a.getId());
                }
                a.setFavorite(isFavorite);
                a.setFavoriteUsers(null);
                // Reads favorite users already in ugcFavorUsers; the load for this page starts
                // afterwards, in loadUgcFavorites below.
                UGCArticleFavorUser user = callback.presenter.ugcFavorUsers.get(a.getId());
                if (user != null) {
                    a.setFavoriteCount(user.getTotalCount());
                    List<String> ids = user.getIds();
                    if (ids != null && ids.size() > 0) {
                        List<FavoriteUserInfo> list = new ArrayList<>();
                        for (String id : ids) {
                            FavoriteUserInfo i = new FavoriteUserInfo();
                            i.setUserId(id);
                            list.add(i);
                        }
                        a.setFavoriteUsers(list);
                    }
                }
            }
            // A refresh removes the old rows from the adapter and the list before the new page is
            // appended. The new rows are announced later, through refreshListView and
            // notifyDataSetChanged at the end of the comments step.
            if (callback.isRefresh) {
                callback.presenter.adapter.notifyRangeRemoved(0, callback.presenter.articles.size());
                callback.presenter.articles.clear();
            }
            callback.presenter.articles.addAll(articleList);
            // The list is non-empty here because the callback has already rejected empty
            // responses.
            String timeStamp = DateTimeUtils.extractFirstNumber(callback.presenter.articles.get(callback.presenter.articles.size() - 1).getCreatedDate());
            if (!TextUtils.isEmpty(timeStamp)) {
                callback.presenter.lastArticleTimestamp = Long.parseLong(timeStamp);
            }
            // The same list objects go to both the favorite-user and the comment requests; the
            // comment step finishes the load.
            callback.presenter.loadUgcFavorites(response.getArticleList());
            callback.presenter.requestArticleComments(articleList, callback.isRefresh, callback.hasMore);
        }
    }

    /**
     * Receives comments for a page. It either hands them to CommentsSaveTask or ends the load
     * directly.
     */
    static class CommentsCallback implements Observer<GetCommentsByArticleIdsResponseV2> {
        final TimeLineChosenPresenter presenter;
        final boolean isRefresh;
        final boolean hasMore;
        /**
         * Holds the page's Article objects; CommentsSaveTask casts it back to a list of Article.
         */
        final List articleList;

        CommentsCallback(TimeLineChosenPresenter p, boolean refresh, boolean value, List list) {
            presenter = p;
            isRefresh = refresh;
            hasMore = value;
            articleList = list;
        }

        @Override
        public void onCompleted() {
            LogUtil.logWarn(MainApplication.appName, "getArticlesComments  onCompleted ");
        }

        @Override
        public void onError(Throwable t) {
            LogUtil.logException(MainApplication.appName, "getArticlesComments  onError ", t);
            // A comments failure still ends the load, so articles are shown without comments.
            presenter.refreshListView(isRefresh, hasMore);
        }

        @Override
        public void onNext(GetCommentsByArticleIdsResponseV2 r) {
            LogUtil.logWarn(MainApplication.appName, "getArticlesComments  onNext========= ");
            // For a null response or an empty comment list the list is refreshed here directly.
            // Otherwise refreshListView is reached through CommentsSaveTask.
            List<ArticleCommentsv2> list = r == null ? null : r.getArticleComments();
            if (list != null && list.size() > 0) {
                new CommentsSaveTask(this, list).execute();
            } else {
                presenter.refreshListView(isRefresh, hasMore);
                presenter.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Attaches fetched comments to the page's articles off the main thread, then ends the load on
     * the main thread.
     */
    static class CommentsSaveTask extends AsyncTask<Void, Void, Boolean> {
        final CommentsCallback callback;
        final List comments;

        CommentsSaveTask(CommentsCallback cb, List list) {
            super();
            callback = cb;
            comments = list;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // Held while filling and reading the map so requestArticleComments cannot clear it in
            // the middle.
            synchronized (callback.presenter.commentsByArticleId) {
                for (ArticleCommentsv2 aCV2 : (List<ArticleCommentsv2>) comments) {
                    callback.presenter.commentsByArticleId.put(aCV2.getArticleId(), aCV2.getCommentList());
                }
                for (Article article : (List<Article>) callback.articleList) {
                    // An article with no entry in the response gets a null comment list; each
                    // article is then reparsed and written back to its stored row.
                    article.setCommentList(callback.presenter.commentsByArticleId.get(article.getId()));
                    article.parseResourceList();
                    article.update();
                }
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean a) {
            // Ends the load with the flags captured when the page was requested and redraws every
            // row.
            callback.presenter.refreshListView(callback.isRefresh, callback.hasMore);
            callback.presenter.adapter.notifyDataSetChanged();
        }
    }
}
