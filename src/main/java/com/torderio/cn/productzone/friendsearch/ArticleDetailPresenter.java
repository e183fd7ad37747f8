/*
 * Drives an article detail screen: it reloads the article, then its like state and likers, the
 * follow relationship with its author and, for admins, its top and selection flags, and pushes
 * each result into the activity. Likes are toggled optimistically: the count and icon change at
 * once, the server call follows, and a failure rolls the change back. Other calls follow or
 * unfollow the author, remove the author from the blacklist, or fetch an invitation code. The
 * `article` field is shared with the activity and mutated in place, so setActivity, setArticle and
 * setBinding must be called before resetInput or any toggle.
 */
package com.torderio.cn.productzone.friendsearch;

import com.torderio.cn.productzone.api.ApiSubscriber;
import android.content.Context;
import android.view.View;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.ActivityApiClient;
import com.torderio.cn.productzone.api.ArticleService;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.FriendsApi;
import com.torderio.cn.productzone.api.UgcFavourApi;
import com.torderio.cn.productzone.api.UserApi;
import com.torderio.cn.productzone.article.ArticleCommentPresenter;
import com.torderio.cn.productzone.databinding.PullRecyclerFormBinding;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.article.ArticleTop;
import com.torderio.cn.productzone.model.article.FavoriteUserInfo;
import com.torderio.cn.productzone.model.article.GetArticleResponse;
import com.torderio.cn.productzone.model.cache.SuggestUserCache;
import com.torderio.cn.productzone.model.comment.v2.CommentArticle;
import com.torderio.cn.productzone.model.friends.FollowUserIdCollection;
import com.torderio.cn.productzone.model.friends.FollowUserResponse;
import com.torderio.cn.productzone.model.friends.UNFollowUserIdCollection;
import com.torderio.cn.productzone.model.friends.UserBlackListRequest;
import com.torderio.cn.productzone.model.friends.UserBlackListResponse;
import com.torderio.cn.productzone.model.friends.UserRelationShipResponse;
import com.torderio.cn.productzone.model.passport.MyMCodesResponse;
import com.torderio.cn.productzone.model.ugcfavor.GetFavorUGCArticlesUsersResponse;
import com.torderio.cn.productzone.model.ugcfavor.UGCArticleFavor;
import com.torderio.cn.productzone.model.ugcfavor.UGCArticleFavorUser;
import com.torderio.cn.productzone.model.ugcfavor.UGCArticleLikeRequest;
import com.torderio.cn.productzone.model.ugcfavor.UGCArticleLikeResponse;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.model.user.UserManager;
import com.torderio.cn.productzone.ui.activity.TimeLineDetailActivity;
import com.torderio.cn.productzone.ui.fragment.TimeLineChosenListFragment;
import com.torderio.cn.productzone.ui.fragment.TimeLineListFragment;
import com.torderio.cn.productzone.util.AppHelper;
import com.torderio.cn.productzone.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ArticleDetailPresenter extends ArticleCommentPresenter {

    /**
     * Current user's profile, read once at construction; its customer id and nickname identify the
     * self entry in the liker list.
     */
    private ProfileBean profile9;
    private TimeLineDetailActivity activity;
    private Article article;
    private List<FavoriteUserInfo> favoriteUsers;
    public CommentArticle commentArticle;
    /**
     * Number of liker ids asked for in one request; the total count comes back separately, so it
     * can exceed the ids shown.
     */
    private static int likerPageSize = 6;

    public String invitationCode;
    private PullRecyclerFormBinding binding;
    /**
     * Exact count saved before an optimistic unlike, so a failed unlike restores it even when the
     * decrement was clamped at zero.
     */
    private int favoriteCountBeforeUnlike;

    /**
     * Runs onLoad, then sendComment (the invitation code fetch), then showCommentDialog, in that
     * order. The activity is not set yet here, and sendComment does not touch it.
     */
    public ArticleDetailPresenter(Context context, String eventName) {
        super(context, eventName);
        this.context = context;
        profile9 = MainApplication.getInstance().getProfile2();
        sourceType = 3;
        onLoad();
        sendComment();
        showCommentDialog();
    }

    /**
     * 添加点赞列表
     */
    private void addSelfFavorite(){
        // Builds the current user's entry and puts it at index 0, so it comes before the likers
        // loaded from the server.
        FavoriteUserInfo favoriteUserInfo = new FavoriteUserInfo();
        favoriteUserInfo.setUserId(profile9.getCustomerId());
        favoriteUserInfo.setDisplayName(profile9.getNickName());
        // A missing list is replaced by a new one and stored back on the article, so later reads
        // see the same list.
        favoriteUsers = article.getFavoriteUsers();
        if (favoriteUsers ==null)
            favoriteUsers = new ArrayList<>();
        favoriteUsers.add(0,favoriteUserInfo);
        article.setFavoriteUsers(favoriteUsers);
        activity.setArticle(article);
        activity.initLikeInfo();

    }

    /**
     * 移除点赞用户
     */
    private void removeSelfFavorite(){
        favoriteUsers = article.getFavoriteUsers();
        if (favoriteUsers ==null)
            return;
        // Finds the first entry whose user id equals the current user's id; only that one entry is
        // removed.
        int position =-1;
        boolean found =false;
        for (int i = 0; i<favoriteUsers.size();i++){
            FavoriteUserInfo tempInfo = favoriteUsers.get(i);
            if (tempInfo.getUserId().equals(profile9.getCustomerId())){
                position=i;
                found=true;
                break;
            }
        }
        if (found) {
            favoriteUsers.remove(position);
            article.setFavoriteUsers(favoriteUsers);
        }
        // The activity is refreshed even when no entry matched, so the like area is redrawn from
        // the article's current data.
        activity.setArticle(article);
        activity.initLikeInfo();

    }
    /**
     * 加载点赞人
     */
    private void loadFavoriteUsers() {
        // Asks for the like state, total count and up to likerPageSize liker ids. Errors are ignored,
        // so the article keeps its previous like data.
        CacheHelper.getInstance().subscribe(UgcFavourApi.getInstance().getFavorUgcArticlesUsers(article.getId(),likerPageSize),new ApiSubscriber<GetFavorUGCArticlesUsersResponse>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable throwable) {}

            @Override
            public void onNext(GetFavorUGCArticlesUsersResponse response) {
                // Only a result string equal to "true" counts as success; any other value leaves
                // the article as it was.
                if (response!=null&&response.getResult().equals("true")){
                    List<UGCArticleFavor> articleFavorsList = response.getList();
                    if (articleFavorsList!=null&&articleFavorsList.size()>0){
                        //获取UGC列表成功
                        UGCArticleFavor articleFavor = articleFavorsList.get(0);
                        if (articleFavor!=null){
                            article.setFavorite(articleFavor.getIsFavor());
                            UGCArticleFavorUser articleFavorUser=articleFavor.getUsers();
                            if (articleFavorUser!=null){
                                // The count is the server total, not the size of the id list. For
                                // example, 40 likers gives a count of 40 with at most 6 ids.
                                article.setFavoriteCount(articleFavorUser.getTotalCount());
                                List<String> userNames =articleFavorUser.getIds();
                                // An empty id list keeps the previous liker list. New entries
                                // carry only a user id, with no display name.
                                if (userNames!=null&&userNames.size()>0){
                                    List<FavoriteUserInfo> infoList = new ArrayList<>();
                                    for (String userName:userNames){
                                        FavoriteUserInfo friend = new FavoriteUserInfo();
                                        friend.setUserId(userName);
                                        infoList.add(friend);
                                    }
                                    article.setFavoriteUsers(infoList);
                                }
                            }
                            activity.setArticle(article);
                            activity.initLikeInfo();
                        }
                    }
                }
            }
        });
    }

    /**
     * 点赞事件的操作
     * @param item
     */
    private void unlike(final Article item) {
        CacheHelper.getInstance().subscribe(
                UgcFavourApi.getInstance().deleteUgcLike(item.getId()),
                new ApiSubscriber<UGCArticleLikeResponse>() {
                    @Override
                    public void onCompleted() {
                        // Called from both onCompleted and onError, so it runs whether the request
                        // succeeds or fails.
                        enableAfterDelay();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        toaster.showMessage(context.getString(R.string.favorite_option_error));
                        enableAfterDelay();
                        //失败时恢复点赞状态
                        item.setFavorite(true);
                        // Uses the saved value rather than adding 1, because the optimistic step
                        // may have clamped 0 to 0.
                        item.setFavoriteCount(favoriteCountBeforeUnlike);
                        activity.txtLikeCount.setText(item.getFavoriteCount() + "");
                        activity.txtImageFavorite.setBackgroundResource(R.mipmap.btn_like);
                    }

                    @Override
                    public void onNext(UGCArticleLikeResponse response) {
                        // A response whose result is not "true" gives no rollback: the unliked
                        // count and icon stay, and the list is unchanged.
                        if (response != null && response.getResult().equals("true")) {
                            removeSelfFavorite();
                        }
                    }
                }
        );
    }

    /**
     * Mirror of unlike: the count was already raised by 1. Success prepends the current user to
     * the liker list.
     */
    private void like(final Article item) {
        UGCArticleLikeRequest request = new UGCArticleLikeRequest();
        request.setId(item.getId());
        CacheHelper.getInstance().subscribe(
                UgcFavourApi.getInstance().likeUgcArticle(request),
                new ApiSubscriber<UGCArticleLikeResponse>() {
                    @Override
                    public void onCompleted() {
                        enableAfterDelay();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        toaster.showMessage(context.getString(R.string.favorite_option_error));
                        enableAfterDelay();
                        //失败时恢复未点赞状态
                        item.setFavorite(false);
                        // Reverses the optimistic like by subtracting 1 and showing the unliked
                        // icon and the restored count.
                        item.setFavoriteCount(item.getFavoriteCount() - 1);
                        activity.txtLikeCount.setText(item.getFavoriteCount() + "");
                        activity.txtImageFavorite.setBackgroundResource(R.mipmap.btn_unlike);
                    }

                    @Override
                    public void onNext(UGCArticleLikeResponse response) {
                        if (response != null && response.getResult().equals("true")) {
                            // Only a "true" result adds the self entry; any other response keeps
                            // the raised count without changing the list.
                            addSelfFavorite();
                        }
                    }
                }
        );
    }

    /**
     * Toggles the like on the activity's article. The `ready` flag stops a second toggle until it
     * is set again outside this method. Example: liked with 5 saves 5, shows 4 and sends an
     * unlike, and a failure shows 5 again. Liked with 0 saves 0 and stays 0. Unliked with 5 shows
     * 6, and a failed like shows 5 again.
     */
    public void showEmptyView() {
        final Article article = activity.getArticle();
        if (ready) {
            ready = false;
            if (article.getFavorite()) {
                //更改图标样式
                activity.txtImageFavorite.setBackgroundResource(R.mipmap.btn_unlike);
                //更改点赞数量
                int currentFavoriteCount = article.getFavoriteCount();
                favoriteCountBeforeUnlike = currentFavoriteCount;
                // Clamped so that a liked article with a stale count of 0 never shows -1.
                article.setFavoriteCount(currentFavoriteCount > 0 ? currentFavoriteCount - 1 : 0);
                article.setFavorite(false);
                activity.txtLikeCount.setText(article.getFavoriteCount() + "");
                //更改点赞列表
                unlike(article);
            } else {
                //更改图标样式
                activity.txtImageFavorite.setBackgroundResource(R.mipmap.btn_like);
                //更改赞数量
                article.setFavoriteCount(article.getFavoriteCount()+1);
                article.setFavorite(true);
                activity.txtLikeCount.setText(article.getFavoriteCount() + "");
                //更改点赞列表
                like(article);
            }
            // Both list fragments are flagged for reload as soon as the toggle starts, whatever
            // the server later answers.
            TimeLineListFragment.dataRefresh = true;
            TimeLineChosenListFragment.dataRefresh = true;
        }
    }

    /**
     * Fetches an invitation code for this device id. A null code keeps the previous value, and
     * errors are ignored.
     */
    public void sendComment() {
        CacheHelper.getInstance().subscribe(
                UserApi.getInstance().fetchMyMCodes(MainApplication.getInstance().getDeviceID()),
                new ApiSubscriber<MyMCodesResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(MyMCodesResponse response) {
                        if (response != null && response.getInvitationCode() != null) {
                            invitationCode = response.getInvitationCode();
                        }
                    }
                });
    }

    /**
     * Reloads the article by the id of the current `article`, so setArticle must run first. On
     * error it reads `binding`, so setBinding must also have run.
     */
    public void resetInput() {
        CacheHelper.getInstance().subscribe(ArticleService.getInstance().getArticle(article.getId()), new ApiSubscriber<GetArticleResponse>() {

            @Override
            public void onNext(GetArticleResponse article) {
                if (article != null) {
                    LogUtil.logWarn(MainApplication.appName, "===== getArticleInfo ===== 获取成功 = " + article.toString());
                    List<Article> lists = article.getArticleList();
                    if (null != lists && lists.size() > 0) {
                        Article articleNew = lists.get(0);
                        // The resource list is parsed before the new article reaches the activity,
                        // which builds its header from it.
                        articleNew.parseResourceList();
                        // The field is replaced before the three loads below, because
                        // loadFavoriteUsers and loadArticleTop read the field.
                        // loadFollowRelationship reads the activity's copy, which the next line
                        // sets.
                        ArticleDetailPresenter.this.article = articleNew;
                        activity.setArticle(articleNew);
                        activity.initHeaderView();
                        loadFavoriteUsers();
                        loadFollowRelationship();
                        loadArticleTop();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.logWarn(MainApplication.appName, "getArticleInfo onError : " + e);
                // Hides the content and shows the empty state. A response with no articles does
                // not reach here; it leaves the screen as it was.
                binding.container.setVisibility(View.GONE);
                activity.showEmpty();
                activity.resetRightButton();
            }

            @Override
            public void onCompleted() {

            }

        });
    }

    /**
     * Removes the article's author from the server blacklist. Any non-null response counts as
     * success; the local blacklist is then updated and status 0 is shown.
     */
    public void disableSend() {
        UserBlackListRequest request = new UserBlackListRequest();
        request.setUserId(article.getCreatedBy());
        CacheHelper.getInstance().subscribe(FriendsApi.getInstance().removeFromBlackList(request), new ApiSubscriber<UserBlackListResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(UserBlackListResponse response) {
                if (response != null) {
                    toaster.showIconMessage(R.mipmap.toast_icon_success, context.getString(R.string.black_list_remove_success));
                    AppHelper.removeFromBlackList(article.getCreatedBy());
                    activity.updateFollowStatus(0,false);
                }
            }
        });
    }

    /**
     * Unfollows the article's author. On success the author is added to the suggested-user cache
     * and removed from the locally stored follows.
     */
    public void refreshList() {
        List<String> followIDs = new ArrayList<>();
        followIDs.add(article.getCreatedBy());
        UNFollowUserIdCollection ids = new UNFollowUserIdCollection();
        ids.setUnFollowUserIdCollection(followIDs);
        CacheHelper.getInstance().subscribe(FriendsApi.getInstance().unfollowUsers(ids), new ApiSubscriber<FollowUserResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                toaster.showIconMessage(R.mipmap.toast_icon_reminder, context.getString(R.string.user_home_unFollow_fail));
            }

            @Override
            public void onNext(FollowUserResponse response) {
                // Here the result is a boolean; the like calls compare a string with "true"
                // instead.
                if (response != null && response.getResult()) {
                    toaster.showIconMessage(R.mipmap.toast_icon_success, context.getString(R.string.user_home_unFollow_success));
                    activity.updateFollowStatus(0, false);
                    SuggestUserCache.addCacheItem(article.getCreatedBy());
                    UserManager.removeFollows(article.getCreatedBy());
                }
            }

        });
    }

    /**
     * Follows the article's author. On success it shows status 1 and records the author among the
     * locally stored follows.
     */
    public void updateCommentCount2() {
        List<String> followIDs = new ArrayList<>();
        followIDs.add(article.getCreatedBy());
        FollowUserIdCollection ids = new FollowUserIdCollection();
        ids.setFollowUserIdCollection(followIDs);
        CacheHelper.getInstance().subscribe(FriendsApi.getInstance().followUsers(ids), new ApiSubscriber<FollowUserResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                toaster.showIconMessage(R.mipmap.toast_icon_reminder, context.getString(R.string.user_home_follow_fail));
            }

            @Override
            public void onNext(FollowUserResponse response) {
                if (response != null && response.getResult()) {
                    toaster.showIconMessage(R.mipmap.toast_icon_success, context.getString(R.string.user_home_follow_success));
                    activity.updateFollowStatus(1, false);
                    UserManager.insertFollows(article.getCreatedBy());
                }
            }

        });
    }

    /**
     * 加载用户关系
     */
    public void loadFollowRelationship() {
        // The request uses the creator from the activity's article, while the blacklist check
        // below reads the `article` field.
        CacheHelper.getInstance().subscribe(FriendsApi.getInstance().getUserRelationShip(activity.getArticle().getCreatedBy()),
                new ApiSubscriber<UserRelationShipResponse>() {
                    @Override
                    public void onCompleted() {
                        LogUtil.logWarn(MainApplication.appName, "requestFollowRelationShip onCompleted");
                    }

                    @Override
                    public void onError(Throwable arg0) {
                        LogUtil.logWarn(MainApplication.appName, "requestFollowRelationShip onError");
                    }

                    @Override
                    public void onNext(UserRelationShipResponse response) {
                        LogUtil.logWarn(MainApplication.appName, "requestFollowRelationShip onNext");
                        if (response != null) {
                            Set<String> blacklist = AppHelper.getBlackList();
                            if (blacklist.contains(article.getCreatedBy())) {
                                // The second argument is true only when the author is in the local
                                // blacklist, so the activity gets both the server status and the
                                // local blacklist state.
                                activity.updateFollowStatus(response.getFollowsStatus(), true);
                            } else {
                                activity.updateFollowStatus(response.getFollowsStatus(), false);
                            }
                        }
                    }
                });
    }

    /**
     * 加载文章置顶状态信息
     */
    public void loadArticleTop() {
        // Only admins fetch these flags. The check uses the inherited `profile`, not profile9.
        if(!profile.getIsAdmin()){
            return;
        }
        CacheHelper.getInstance().subscribe(ActivityApiClient.getInstance().getArticleSelectionTop(article.getId()),
                new ApiSubscriber<ArticleTop>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable arg0) {}

                    @Override
                    public void onNext(ArticleTop top) {
                        // Any delivered response sets the timeline type to 1; a null result clears
                        // both flags, and an error leaves them as they were.
                        article.setTypeTimeLine(1);
                        if (top != null) {
                            article.setTop(top.isTop());
                            article.setSelected(top.isSelection());
                        } else {
                            article.setTop(false);
                            article.setSelected(false);
                        }
                    }
                });
    }

    /**
     * Must be called before any callback runs, since every success path updates the activity.
     */
    public void setActivity(TimeLineDetailActivity activity) {
        this.activity = activity;
    }

    public void setArticle(Article article) {
        this.article = article;
    }

    public void setBinding(PullRecyclerFormBinding binding) {
        this.binding = binding;
    }
}
