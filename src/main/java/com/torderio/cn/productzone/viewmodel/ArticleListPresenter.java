/*
 * Keeps a list of articles for a recycler adapter and turns taps on its items into navigation,
 * favorite toggles and comment posts. A favorite tap runs through toggleFavoriteAt, which clears
 * the inherited ready flag, and then setFavoriteState, which changes the article locally at once
 * and sends either the UGC request or the other kind; each request's callbacks undo the local
 * change on error and re-arm ready 1500 ms after finishing. The favoriteStates and ugcFavorUsers
 * maps are shared by these callbacks, by syncArticle and by the bulk loaders loadFavoriteStatus
 * and loadUgcFavorites, and loadUgcFavorites writes them from a background task. The articles list
 * and adapter must be set before taps or load replies arrive, because most methods use them with
 * no null check.
 */
package com.torderio.cn.productzone.viewmodel;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.CommentApiServiceV2;
import com.torderio.cn.productzone.api.FavoriteApiService;
import com.torderio.cn.productzone.api.UgcFavourApi;
import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.model.ArticleRequestCache;
import com.torderio.cn.productzone.model.ArticleRequestCache_Table;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.article.FavoriteUserInfo;
import com.torderio.cn.productzone.model.article.Resource;
import com.torderio.cn.productzone.model.article.Resource_Table;
import com.torderio.cn.productzone.model.article.Tag;
import com.torderio.cn.productzone.model.comment.ArticleFavorite;
import com.torderio.cn.productzone.model.comment.CancelFavoriteRequest;
import com.torderio.cn.productzone.model.comment.CancelFavoriteResponse;
import com.torderio.cn.productzone.model.comment.FavoriteRequest;
import com.torderio.cn.productzone.model.comment.GetUserFavoriteInfoRequest;
import com.torderio.cn.productzone.model.comment.GetUserFavoriteInfoResponse;
import com.torderio.cn.productzone.model.comment.v2.BaseComment;
import com.torderio.cn.productzone.model.comment.v2.CommentArticle;
import com.torderio.cn.productzone.model.comment.v2.CommentChild;
import com.torderio.cn.productzone.model.comment.v2.CreateCommentRequestV2;
import com.torderio.cn.productzone.model.comment.v2.CreateCommentResponseV2;
import com.torderio.cn.productzone.model.ugcfavor.GetFavorUGCArticlesUsersResponse;
import com.torderio.cn.productzone.model.ugcfavor.UGCArticleFavor;
import com.torderio.cn.productzone.model.ugcfavor.UGCArticleFavorUser;
import com.torderio.cn.productzone.model.ugcfavor.UGCArticleLikeRequest;
import com.torderio.cn.productzone.model.ugcfavor.UGCArticleLikeResponse;
import com.torderio.cn.productzone.model.user.BaseResponseDto;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.ui.adapter.HomeRecommendAdapterNew;
import com.torderio.cn.productzone.ui.util.UBGCArticleClickListener;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.util.StringUtils2;
import com.torderio.cn.productzone.util.TextReplacer;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;
import com.torderio.cn.productzone.api.ApiSubscriber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter that can provide a list of Article.
 * So far:
 *     user like requests are sent here.
 *     user click on items should be handled here, also opens activities.
 *     user click on comments should be handled here, also posts comments.
 */
public class ArticleListPresenter extends BaseViewModel implements UBGCArticleClickListener {

    /**
     * Positions passed to the click handlers index straight into this list, so it has to stay in
     * step with the items the adapter shows.
     */
    public List<Article> articles;
    /**
     * Rebuilt by each loadFavoriteStatus call and cleared first, so it only holds the ids of the
     * latest batch sent to the favorite service.
     */
    protected List<String> articleIds;
    /**
     * Notified after each local change; setFavoriteState checks whether its inner adapter is a
     * HomeRecommendAdapterNew and uses that adapter's own refresh.
     */
    public HeaderFooterRecyclerAdapter adapter;

    /**
     * Last known favorite flag per article id, written by the request callbacks, the bulk loaders
     * and syncArticle, and read back when loaders apply states. It is a synchronized map because
     * loadUgcFavorites fills it on an AsyncTask worker thread while other code reads it on the
     * caller's thread.
     */
    public Map<String, Boolean> favoriteStates = Collections.synchronizedMap(new HashMap<String, Boolean>());
    /**
     * Favoriting users per article id from loadUgcFavorites; this class only puts entries and
     * never removes them, so an entry stays until a later load replaces it.
     */
    public Map<String, UGCArticleFavorUser> ugcFavorUsers = Collections.synchronizedMap(new HashMap<String, UGCArticleFavorUser>());
    /**
     * This is first read when the presenter is built, and read again from MainApplication before
     * each favorite toggle and comment send.
     */
    protected ProfileBean profile2 = MainApplication.getInstance().getProfile2();

    public ArticleListPresenter(Context context) {
        super(context);
    }

    /**
     * Tap guard: acts only when ready is set and a profile exists, and clears ready so that later
     * taps are dropped until a request callback calls enableAfterDelay. With no profile, nothing
     * happens and ready keeps its value.
     */
    private void toggleFavoriteAt(int positon) {
        if (ready && MainApplication.getInstance().getProfile2() != null) {
            ready = false;
            toggleFavorite(positon);
        }
    }

    /**
     * Sends the favorite request for an article that is not UGC. setFavoriteState makes the local
     * change alongside this call, and the error path undoes the flag and the count and stores the
     * article again; success only records true in favoriteStates. Both completion and error re-arm
     * the tap guard.
     */
    private void postFavorite(final Article article) {

        final FavoriteRequest requestBean = new FavoriteRequest();
        requestBean.setTargetType("Article");
        requestBean.setTargetID(article.getId());

        // Name and avatar are read from the current profile; this private method is reached only
        // through setFavoriteState, which returns early when getProfile2 is null.
        requestBean.setAvatarUrl(MainApplication.getInstance().getProfile2().getAvatarUrl());
        requestBean.setDisplayName(MainApplication.getInstance().getProfile2().getNickName());
        // Only "BGC" can occur here, because setFavoriteState sends UGC articles to
        // postUgcFavorite instead.
        requestBean.setArticleType(article.getUGCArticle() ? "UGC" : "BGC");
        CacheHelper.getInstance()
            .subscribe(FavoriteApiService.getInstance().addFavorite(requestBean),
                    new ApiSubscriber<BaseResponseDto>() {

                        @Override
                        public void onCompleted() {
                            enableAfterDelay();
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtil.logException(MainApplication.appName,
                                    "===== requestPostFavorite ===== onError " + e.getMessage(), e);
                            toaster.showToast(context.getString(R.string.favorite_option_error));
                            enableAfterDelay();
                            //在更新之前进行缓存,如果操作错误,将取出缓存
                            article.setFavorite(false);
                            // Takes back the optimistic increase: a count of 13 after the tap
                            // returns to 12, and update() writes the restored values to the local
                            // store.
                            article.setFavoriteCount(article.getFavoriteCount() - 1);
                            adapter.notifyDataSetChanged();
                            article.update();
                        }

                        @Override
                        public void onNext(BaseResponseDto response) {
                            LogUtil.logWarn(MainApplication.appName,
                                    "===== requestPostFavorite ===== onNext " + response);
                            // Only the shared map is changed on success; the article already
                            // carries the new state.
                            favoriteStates.put(article.getId(), true);
                        }
                    });
    }

    /**
     * UGC version of postFavorite; the request carries only the article id. A reply counts as
     * success only when its result string equals "true", which records true in favoriteStates and
     * calls onArticleChanged. Any other result leaves the map and the article as they are.
     */
    private void postUgcFavorite(final Article article) {

        UGCArticleLikeRequest dto = new UGCArticleLikeRequest();
        dto.setId(article.getId());

        CacheHelper.getInstance()
            .subscribe(UgcFavourApi.getInstance().likeUgcArticle(dto),
                    new ApiSubscriber<UGCArticleLikeResponse>() {

                        @Override
                        public void onCompleted() {
                            enableAfterDelay();
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtil.logException(MainApplication.appName,
                                    "===== requestUGCPostFavorite ===== onError " + e.getMessage(), e);
                            enableAfterDelay();
                            toaster.showToast(context.getString(R.string.favorite_option_error));
                            //在更新之前进行缓存,如果操作错误,将取出缓存
                            article.setFavorite(false);
                            article.setFavoriteCount(article.getFavoriteCount() - 1);
                            // Also removes the current user from the favorite users, undoing the
                            // entry addFavoriteUser put at index 0 for this like.
                            removeFavoriteUser(article);
                            adapter.notifyDataSetChanged();
                            article.update();
                        }

                        @Override
                        public void onNext(UGCArticleLikeResponse response) {
                            LogUtil.logWarn(MainApplication.appName,
                                    "===== requestUGCPostFavorite ===== onNext " + response);
                            if (response != null && response.getResult().equals("true")) {
                                favoriteStates.put(article.getId(), true);
                                onArticleChanged(article);
                            }
                        }
                    });
    }

    /**
     * Positions at or past the end of the list are ignored. UGC articles open the timeline detail,
     * where the scroll flag is not passed; other articles open the article detail with
     * autoScrollToCommentBox.
     */
    public void openComments(int position, boolean autoScrollToCommentBox) {

        if (articles.size() > position) {
            Article article = articles.get(position);
            if (article.getUGCArticle())
                accountStore.openTimeLineDetail(article);
            else
                accountStore.openArticleDetailWithScroll(article, autoScrollToCommentBox);
        }
    }

    @Override
    protected void enableAfterDelay() {

        // A Handler built with no arguments takes the calling thread's Looper, so this method has
        // to be called on a thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // The guard opens 1500 ms after a request finishes, so a tap made inside that
                // window is still dropped by toggleFavoriteAt.
                ready = true;
            }
        }, 1500);
    }

    /**
     * Same bounds check and UGC split as openComments, but with no scroll option.
     */
    public void openArticle(int position) {
        if (articles.size() > position) {
            Article article = articles.get(position);
            if (article.getUGCArticle())
                accountStore.openTimeLineDetail(article);
            else
                accountStore.openArticleDetail(article);
        }
    }

    /**
     * Overridable hook; this version passes a null article so that setFavoriteState picks the
     * article at positon.
     */
    protected void toggleFavorite(int positon) {
        setFavoriteState(positon, null);
    }

    @Override
    public void onAvatarClick(int position) {
        Article article = articles.get(position);

        // 进入好友的详情页面
        Bundle data = new Bundle();
        // The author's id, avatar and name go to openUserHome under fixed keys, so renaming a key
        // changes what the user home screen receives.
        data.putString("friend_id", article.getCreatedBy());
        data.putString("friend_avatar_url", article.getAvatarUrl());
        data.putString("friend_nickname", article.getDisplayName());
        accountStore.openUserHome(data);
    };

    @Override
    public void onCommentsClick(int position) {
        openComments(position, false);
    };

    @Override
    public void onFavoriteClick(int position) {
        // Favorite taps go through the ready guard, not straight to setFavoriteState, so a fast
        // double tap sends one request.
        toggleFavoriteAt(position);
    };

    @Override
    public void onItemClick(int position) {
        openArticle(position);
    };

    @Override
    public void onLocationClick(int position) {
        Article article = articles.get(position);
        Bundle data = new Bundle();

        // The coordinates and city are passed on as the article's own strings, without parsing;
        // null values go into the Bundle unchanged.
        data.putString("map_longitude", article.getLongitude());
        data.putString("map_latitude", article.getLatitude());
        data.putString("map_current_city", article.getCurrentCity());

        accountStore.openBaiduMap(data);
    };

    @Override
    public void onSearchMore(int position) {};

    @Override
    public void onSendCommentToArticle(final int position, final CommentChild commentChild) {
        if (!MainApplication.getInstance().isLoggedIn()) {
            showLoginDialog(context.getString(R.string.comment_no_login_dialog_title));
            return;
        }
        // Reloaded so that the name and avatar sent below belong to the current user, not to the
        // one captured when the presenter was built.
        profile2 = MainApplication.getInstance().getProfile2();
        // A second profile from the local database; its nickname is written to commentChild on
        // success, and a null result ends the send with only a log line.
        final ProfileBean profile = DbManager.getInstance().queryFirst(ProfileBean.class);
        if (profile == null) {
            LogUtil.logWarn(MainApplication.appName, "== requestComment == profileBean :" + profile);
            return;
        }
        final Article article = articles.get(position);
        // Null or empty raw content stops here with a prompt toast; TextReplacer runs only after
        // this check.
        if (TextUtils.isEmpty(commentChild.getContent())) {
            toaster.showIconToast(0, context.getString(R.string.user_article_comment_content_null_prompt));
            return;
        }

        // A set flag means an earlier send for this article has not finished, so this tap only
        // shows a loading toast.
        if (article.isSendCommentFlag()) {
            toaster.showIconToast(R.mipmap.toast_icon_success, context.getString(R.string.comment_loading));
            return;
        }
        // 防止多次提交
        article.setSendCommentFlag(true);
        // The converted text is both sent and written back into commentChild on success, so the
        // local copy matches what the service received.
        final String content = TextReplacer.convertText(commentChild.getContent());
        final CreateCommentRequestV2 request = new CreateCommentRequestV2();
        request.setArticle_id(commentChild.getArticle_id());
        request.setContent(content);
        // A null or empty parent id makes this a top-level comment; otherwise it is a reply, and
        // onNext then only refreshes the whole list.
        request.setParent_id(commentChild.getParent_id());
        request.setDisplay_name(profile2.getNickName());
        request.setAvatar_url(profile2.getAvatarUrl());

        LogUtil.logWarn(MainApplication.appName, "== requestComment == param :" + request);
        CacheHelper.getInstance()
            .subscribe(CommentApiServiceV2.getInstance().createComment(request),
                    new ApiSubscriber<CreateCommentResponseV2>() {

                        @Override
                        public void onCompleted() {
                            LogUtil.logWarn(MainApplication.appName, "== requestComment == onCompleted :");
                            // Completion and error both clear the send flag; if neither is
                            // delivered, the article stays blocked for further comments.
                            article.setSendCommentFlag(false);

                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtil.logException(MainApplication.appName,
                                    "== requestComment == onError :" + e.getMessage(), e);
                            toaster.showIconToast(R.mipmap.toast_icon_reminder, context.getString(R.string.net_error));
                            article.setSendCommentFlag(false);
                            adapter.notifyDataSetChanged();

                        }

                        @Override
                        public void onNext(CreateCommentResponseV2 response) {
                            LogUtil.logWarn(MainApplication.appName, "== requestComment == onNext :" + response);
                            toaster.showIconToast(R.mipmap.toast_icon_success,
                                    context.getString(R.string.user_article_comment_success));
                            // The count goes up by one for replies and top-level comments alike,
                            // with no re-fetch from the service.
                            article.setCommentCount(article.getCommentCount() + 1);
                            commentChild.setContent(content);

                            commentChild.setDisplay_name(profile.getNickName());
                            commentChild.setUser_id(profile.getCustomerId());

                            commentChild.setUser_id(profile2.getCustomerId());
                            // a comment without parent belongs directly to the article
                            if (StringUtils2.isEmpty(commentChild.getParent_id())) {
                                // A top-level comment is rebuilt as a CommentArticle with the
                                // comment id the service returned and inserted at index 0, so the
                                // newest shows first; a null comment list is created before the
                                // insert.
                                CommentArticle comment = new CommentArticle();
                                comment.setDisplay_name(request.getDisplay_name());
                                comment.setUser_id(commentChild.getUser_id());
                                comment.setArticle_id(request.getArticle_id());
                                comment.setContent(request.getContent());
                                comment.setId(response.getCommentID());
                                comment.setAvatar_url(request.getAvatar_url());

                                if (article.getCommentList() == null)
                                    article.setCommentList(new ArrayList<CommentArticle>());
                                article.getCommentList().add(0, comment);

                                adapter.notifyItemChanged(position);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    });
    }

    @Override
    public void onTagClick(Tag tag) {
        openTag(tag);
    }

    @Override
    public void onTopicClick(int position) {
    }

    /**
     * Toggles the favorite state of the given article, or of the one at position when null,
     * and sends the matching request.
     */
    protected void setFavoriteState(int position, Article article) {
        // With no profile, nothing changes and no request is sent.
        if (MainApplication.getInstance().getProfile2() == null)
            return;
        profile2 = MainApplication.getInstance().getProfile2();
        // When an article is passed, position is not read at all.
        if (article == null)
            article = articles.get(position);

        // Optimistic update: the request is sent, then the flag, the count and the favorite users
        // change locally without waiting for the reply. For example, an article that is not a
        // favorite, with a count of 4, becomes a favorite with a count of 5 and the current user
        // at index 0; the sent request's error callback undoes the flag and the count.
        if (article.getFavorite() == false) {
            if (article.getUGCArticle())
                postUgcFavorite(article);
            else
                postFavorite(article);
            article.setFavorite(true);
            article.setFavoriteCount(article.getFavoriteCount() + 1);
            addFavoriteUser(article);

        } else {
            if (article.getUGCArticle())
                cancelUgcFavorite(article);
            else
                cancelFavorite(article);
            article.setFavorite(false);
            article.setFavoriteCount(article.getFavoriteCount() - 1);
            removeFavoriteUser(article);
        }
        if (adapter != null) {
            // HomeRecommendAdapterNew gets its own notifyChanged(false), any other inner adapter
            // gets a full refresh, and a null adapter skips both.
            if (adapter.getInnerAdapter() instanceof HomeRecommendAdapterNew) {
                ((HomeRecommendAdapterNew) adapter.getInnerAdapter()).notifyChanged(false);
            } else {
                adapter.notifyDataSetChanged();
            }

        }
        //在每次更新后进行缓存
        try {
            // Any exception from the local store is printed and swallowed, so the in-memory toggle
            // stands even when saving fails.
            article.update();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Cancel request for articles that are not UGC, the mirror of postFavorite. It makes no local
     * change itself, only the rollback on error, where the flag returns to true and the count goes
     * up by one; so it expects the article to be changed already, as setFavoriteState does.
     * Success records false in favoriteStates.
     */
    public void cancelFavorite(final Article article) {
        CancelFavoriteRequest requestBean = new CancelFavoriteRequest();
        requestBean.setTargetID(article.getId());
        requestBean.setTargetType("Article");
        LogUtil.logWarn(MainApplication.appName,
                "===== requestCancelPostFavorite ===== param " + requestBean);
        CacheHelper.getInstance()
            .subscribe(FavoriteApiService.getInstance().cancelFavorite(requestBean),
                    new ApiSubscriber<CancelFavoriteResponse>() {

                        @Override
                        public void onCompleted() {
                            enableAfterDelay();
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtil.logException(MainApplication.appName,
                                    "===== requestCancelPostFavorite ===== onError " + e.getMessage(), e);
                            toaster.showToast(context.getString(R.string.favorite_option_error));
                            enableAfterDelay();
                            //在更新之前进行缓存,如果操作错误,将取出缓存,并恢复错误状态
                            article.setFavorite(true);
                            article.setFavoriteCount(article.getFavoriteCount() + 1);
                            adapter.notifyDataSetChanged();
                            article.update();
                        }

                        @Override
                        public void onNext(CancelFavoriteResponse response) {
                            LogUtil.logWarn(MainApplication.appName,
                                    "===== requestCancelPostFavorite ===== onNext " + response);
                            favoriteStates.put(article.getId(), false);
                        }
                    });
    }

    /**
     * Copies the comment count and favorite state of the given article
     * onto the matching article of the list.
     *
     * @param changed
     */
    public void syncArticle(Article changed) {
        // Articles are matched by id and the loop stops at the first match; an id that is not in
        // the list changes nothing, not even favoriteStates. The store is updated only for an
        // article that already exists there, so an unsaved list item changes in memory only.
        for (Article article : articles) {
            if (changed.getId().equals(article.getId())) {
                article.setCommentCount(changed.getCommentCount());
                article.setFavorite(changed.getFavorite());
                article.setFavoriteCount(changed.getFavoriteCount());
                favoriteStates.put(changed.getId(), changed.getFavorite());
                if (article.exists()) {
                    article.update();
                }
                break;
            };
        }

    }

    /**
     * Refreshes the whole list 500 ms later on the calling thread's Looper, and does nothing while
     * there is no adapter.
     */
    public void refreshAdapterDelayed() {
        if (adapter != null) {
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            }, 500);
        }

    }

    /**
     * Empty hook, called after a UGC like or unlike comes back with result "true"; subclasses can
     * override it.
     */
    public void onArticleChanged(Article article) {

    };

    /**
     * Puts the current user from profile2 at index 0 and replaces a null list with a new one. No
     * duplicate check is made, so an existing entry for the same user stays next to the new one.
     */
    private void addFavoriteUser(Article article) {
        List<FavoriteUserInfo> users = article.getFavoriteUsers();
        if (users == null)
            users = new ArrayList<>();
        FavoriteUserInfo user = new FavoriteUserInfo();
        user.setUserId(profile2.getCustomerId());
        user.setDisplayName(profile2.getNickName());
        users.add(0, user);
        article.setFavoriteUsers(users);
    }

    /**
     * Removes only the first entry whose user id equals the current customer id; a null list
     * returns at once. Example: ids [a, me, b, me] become [a, b, me].
     */
    private void removeFavoriteUser(Article article) {
        List<FavoriteUserInfo> users = article.getFavoriteUsers();
        if (users == null)
            return;

        boolean remove = false;
        int removeIdx = -1;
        for (int i = 0; i < users.size(); i++) {
            FavoriteUserInfo user = users.get(i);
            if (user.getUserId().equals(profile2.getCustomerId())) {
                remove = true;
                removeIdx = i;
                break;
            }
        }
        if (remove) {
            users.remove(removeIdx);
            article.setFavoriteUsers(users);
        }

    }

    /**
     * UGC unlike, sent by article id alone. On error the flag returns to true, the count goes up
     * by one and the current user is put back at the head of the favorite users; a "true" result
     * records false in favoriteStates and calls onArticleChanged.
     */
    public void cancelUgcFavorite(final Article article) {

        CacheHelper.getInstance()
            .subscribe(UgcFavourApi.getInstance().deleteUgcLike(article.getId()),
                    new ApiSubscriber<UGCArticleLikeResponse>() {

                        @Override
                        public void onCompleted() {
                            enableAfterDelay();
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtil.logException(MainApplication.appName,
                                    "===== requestUGCCancelPostFavorite ===== onError " + e.getMessage(), e);
                            toaster.showToast(context.getString(R.string.favorite_option_error));
                            enableAfterDelay();
                            article.setFavorite(true);
                            //在更新之前进行缓存,如果错误了将被去除,并被恢复回去
                            article.setFavoriteCount(article.getFavoriteCount() + 1);
                            addFavoriteUser(article);
                            adapter.notifyDataSetChanged();
                            article.update();
                        }

                        @Override
                        public void onNext(UGCArticleLikeResponse response) {
                            if (response != null && response.getResult().equals("true")) {
                                favoriteStates.put(article.getId(), false);
                                onArticleChanged(article);
                            }
                        }
                    });
    }

    /**
     * Asks the favorite service for the user's state on a batch of articles and applies it.
     * articleIds is cleared even for an empty batch, and articles of type 10 are left out of the
     * request. When the reply holds at least one favorite, every state goes into favoriteStates,
     * each batch article with an entry gets that flag, and every batch article is saved or
     * updated, including ones without an entry.
     */
    public void loadFavoriteStatus(final List<Article> articlesToAdd) {

        if (articleIds == null)
            articleIds = new ArrayList<>();
        articleIds.clear();

        if (articlesToAdd == null || articlesToAdd.size() == 0)
            return;

        for (final Article article : articlesToAdd) {
            if (article.getType() != 10)
                articleIds.add(article.getId());
        }
        GetUserFavoriteInfoRequest request = new GetUserFavoriteInfoRequest();
        request.setArticleIDs(articleIds);
        LogUtil.logWarn(MainApplication.appName, "requestGetUserFavoriteInfo params " + request);
        CacheHelper.getInstance()
            .subscribe(FavoriteApiService.getInstance().getUserFavoriteInfo(request),
                    new ApiSubscriber<GetUserFavoriteInfoResponse>() {

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtil.logException(MainApplication.appName,
                                    "requestGetUserFavoriteInfo onError " + e.getMessage(), e);
                        }

                        @Override
                        public void onNext(GetUserFavoriteInfoResponse response) {
                            if (response == null)
                                return;

                            LogUtil.logVerbose(MainApplication.appName,
                                    "requestGetUserFavoriteInfo onNext " + response + ":::::" + response.isNet());
                            List<ArticleFavorite> aFavorites = response.getFavorites();
                            if (aFavorites != null && aFavorites.size() > 0) {
                                for (ArticleFavorite articleFavorite : aFavorites) {
                                    favoriteStates.put(articleFavorite.getArticleId(),
                                            articleFavorite.getFavoriteStatus());
                                }

                                // favoriteStates also keeps entries from earlier loads and
                                // toggles, so an article missing from this reply can still take an
                                // older state.
                                for (Article article : articlesToAdd) {
                                    Boolean favorite = favoriteStates.get(article.getId());
                                    if (favorite != null)
                                        article.setFavorite(favorite);
                                    //这里既要覆盖,也要插入,所以先判存
                                    if (article.exists())
                                        article.update();
                                    else
                                        article.save();
                                }
                            }
                            // Runs for any non-null reply, even one with no favorites, so the
                            // adapter must be set by this point.
                            adapter.notifyDataSetChanged();

                        }

                    });
    }

    public List<Article> getArticles() {
        return articles;
    }

    /**
     * Rebuilds uploads that are still being sent for one activity from the local request cache,
     * taking rows whose status is "article_upload_cache_sending". Each row becomes an Article with
     * its stored resources, minus video covers and thumbnails. Rows marked "local" go to the top
     * of the list; for the others, the list articles with a matching id are marked through
     * markArticleSent and the rebuilt object is dropped.
     */
    public void loadCachedUploads(String activityId) {
        List<ArticleRequestCache> acaches = new Select().from(ArticleRequestCache.class)
            .where(ArticleRequestCache_Table.status.eq("article_upload_cache_sending"))
            .and(ArticleRequestCache_Table.activityId.eq(activityId))
            .queryList();
        if (acaches != null && acaches.size() > 0) {
            for (ArticleRequestCache artRequest : acaches) {
                Article article = new Article();
                // The numeric cache id becomes the article id, so row 42 gives "42", the value
                // markArticleSent compares with list ids.
                article.setId("" + artRequest.getId());
                article.setTitle(artRequest.getTitle());
                article.setDisplayName(artRequest.getDisplayName());
                article.setAvatarUrl(artRequest.getAvatarUrl());
                article.setPrice(artRequest.getPrice());
                article.setCreatedDate(artRequest.getCreatedDate());
                article.setActivitesID(artRequest.getActivityId());
                article.setCreatedDate(artRequest.getCreatedDate());
                article.setResourceList(new ArrayList<Resource>());
                article.setStatus(artRequest.getStatus());
                article.setResourceIDString(artRequest.getResIds());
                article.setResourceList(new ArrayList<Resource>());
                // Resources belong to this upload through their aid column, which holds the cache
                // row id.
                List<Resource> ress = DbManager.getInstance()
                    .queryList2(Resource.class, Resource_Table.aid.eq(artRequest.getId()));
                for (Resource res : ress) {
                    //跳过视频封面和缩略图
                    if (res != null && !res.getType().equals("VideoCover") && !res.getType().equals("Thumbnail"))
                        article.getResourceList().add(res);
                }

                // Both flags are set on the rebuilt article, and parseResourceList runs on the
                // filtered resource list.
                article.setFromDBFlag(true);
                article.parseResourceList();
                article.setNoSend(true);
                if ("local".equals(artRequest.getComefrom())) {
                    // 此为刚才添加去本地的数据
                    articles.add(0, article);
                } else {
                    // 此为已经添加到此页面的备份数据
                    markArticleSent(article);
                }
            }
        }
    }

    /**
     * Loads the UGC like state and favoriting users for a batch and applies them on a worker
     * thread. Ids are joined with "|": for ids a, b and c the loop builds "|a|b|c" and the
     * substring drops the leading bar, giving "a|b|c". Only a reply whose result is "true" is
     * applied.
     */
    public void loadUgcFavorites(final List<Article> articlesToAdd) {

        if (articlesToAdd == null || articlesToAdd.size() == 0)
            return;

        String articleUUIDs = "";
        for (final Article article : articlesToAdd) {
            articleUUIDs += "|" + article.getId();
        }

        if (!TextUtils.isEmpty(articleUUIDs))
            articleUUIDs = articleUUIDs.substring(1, articleUUIDs.length());
        GetUserFavoriteInfoRequest request = new GetUserFavoriteInfoRequest();
        request.setArticleIDs(articleIds);

        CacheHelper.getInstance()
            .subscribe(UgcFavourApi.getInstance().getFavorUgcArticlesUsers(articleUUIDs, 8),
                    new ApiSubscriber<GetFavorUGCArticlesUsersResponse>() {

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtil.logException(MainApplication.appName,
                                    "requestGetUserFavoriteInfo onError " + e.getMessage(), e);
                        }

                        @Override
                        public void onNext(final GetFavorUGCArticlesUsersResponse response) {

                            if (response != null && response.getResult().equals("true")) {

                                final List<UGCArticleFavor> ugcArticleFavorites = response.getList();
                                // The maps are filled first, then each batch article with a known
                                // state gets its flag, the total count and one FavoriteUserInfo
                                // per returned id, and is updated in the store, all off the main
                                // thread.
                                new AsyncTask<Void, Void, Boolean>() {

                                    @Override
                                    protected Boolean doInBackground(Void... params) {
                                        if (ugcArticleFavorites != null) {
                                            for (UGCArticleFavor ugcArticleFavor : ugcArticleFavorites) {
                                                favoriteStates.put(ugcArticleFavor.getArticleId(),
                                                        ugcArticleFavor.getIsFavor());
                                                ugcFavorUsers.put(ugcArticleFavor.getArticleId(),
                                                        ugcArticleFavor.getUsers());
                                            }

                                            for (int i = 0; i < articlesToAdd.size(); i++) {
                                                Article article = articlesToAdd.get(i);
                                                // Null articles and articles with no state in
                                                // favoriteStates are skipped and not saved; a state
                                                // left from an earlier load or toggle also counts as
                                                // known here.
                                                if (article == null || favoriteStates.get(article.getId()) == null)
                                                    continue;

                                                article.setFavorite(favoriteStates.get(article.getId()));
                                                UGCArticleFavorUser user = ugcFavorUsers.get(article.getId());
                                                if (user != null) {
                                                    // The count comes from the reply's total, while the
                                                    // list holds only the ids returned, so the two sizes
                                                    // can differ.
                                                    article.setFavoriteCount(user.getTotalCount());
                                                    List<String> userIds = user.getIds();
                                                    if (userIds != null && userIds.size() > 0) {
                                                        List<FavoriteUserInfo> infosList = new ArrayList<FavoriteUserInfo>();
                                                        for (String id : userIds) {
                                                            FavoriteUserInfo info = new FavoriteUserInfo();
                                                            info.setUserId(id);
                                                            infosList.add(info);
                                                        }
                                                        article.setFavoriteUsers(infosList);
                                                        article.parseResourceList();
                                                    }
                                                }
                                                // Runs for every article with a known state, even
                                                // when no user entry came back for it.
                                                article.update();
                                            }
                                        }
                                        return true;
                                    }

                                    @Override
                                    protected void onPostExecute(Boolean result) {
                                        // onPostExecute runs on the main thread, so
                                        // refreshAdapterDelayed's Handler takes the main Looper,
                                        // and the list refreshes 500 ms later.
                                        refreshAdapterDelayed();
                                    }

                                }.execute();

                            }
                        }

                    });
    }

    /**
     * Opens a topic screen for the tag, passing the tag object, its id and a fixed topic type
     * under fixed keys.
     */
    private void openTag(Tag tag) {

        Bundle bundle = new Bundle();
        bundle.putInt("group_topic_type", 3003);
        bundle.putSerializable("key_to_groupNav_tag", tag);
        bundle.putString("group_topic_id", tag.getTagId());
        new ActivityNavigator(context).openTopic(bundle);
    }

    /**
     * Every list article with the same id gets the no-send flag and the given status, not only the
     * first match. The return value is always null.
     */
    public Article markArticleSent(Article article) {
        for (Article oldArticle : articles) {
            if (oldArticle.getId().equals(article.getId())) {
                oldArticle.setNoSend(true);
                oldArticle.setStatus(article.getStatus());
            }
        }
        return null;
    }

}
