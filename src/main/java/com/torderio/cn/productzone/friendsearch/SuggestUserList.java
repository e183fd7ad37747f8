/*
 * Handles follow, unfollow and item taps coming from a SuggestUsersAdapter list of suggested
 * users. A follow tap on an unfollowed profile sends a follow request at once; on a followed one
 * it first asks for confirmation in a dialog and unfollows only on OK. Each request changes local
 * state only when the response reports success: a follow removes the profile from profiles,
 * updates adapter4 or hides the section and notifies refreshListener, while an unfollow keeps the
 * profile and redraws it as unfollowed. Both keep SuggestUserCache and UserManager's follows in
 * step with the change, in opposite directions.
 */
package com.torderio.cn.productzone.friendsearch;

import com.torderio.cn.productzone.ui.dialog.CommonDialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.FriendsApi;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.model.cache.SuggestUserCache;
import com.torderio.cn.productzone.model.friends.CusProfile;
import com.torderio.cn.productzone.model.friends.FollowUserIdCollection;
import com.torderio.cn.productzone.model.friends.FollowUserResponse;
import com.torderio.cn.productzone.model.friends.UNFollowUserIdCollection;
import com.torderio.cn.productzone.model.user.UserManager;
import com.torderio.cn.productzone.ui.adapter.SuggestUsersAdapter;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.viewmodel.ArticleListPresenter;
import rx.Observer;

import java.util.ArrayList;
import java.util.List;

public class SuggestUserList extends ArticleListPresenter implements SuggestUsersAdapter.SuggestUserListener {

    /**
     * Callback run after each successful follow, once the suggestion list has been updated.
     */
    private interface RefreshListener {
        void onRefresh();
    }

    protected Context context;
    protected View contentView;
    protected RefreshListener refreshListener;
    /**
     * Suggested profiles shown by adapter4; follow removes entries from it and reads profiles,
     * contentView, adapter4 and footerView without null checks, so they must be set before a
     * follow succeeds.
     */
    protected List<CusProfile> profiles;
    protected View footerView;
    protected SuggestUsersAdapter adapter4;

    public SuggestUserList(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Sends an unfollow request for one customer id; on success the profile stays listed with its
     * flag cleared, its id is added back to SuggestUserCache and removed from UserManager's
     * follows. A false or null result changes nothing and shows no toast; only an error shows the
     * failure toast.
     */
    private void cancelFollow(final CusProfile profile) {
        List<String> uids = new ArrayList<>();
        uids.add(profile.getCustomerId());
        UNFollowUserIdCollection unFollowUserIdCollection = new UNFollowUserIdCollection();
        unFollowUserIdCollection.setUnFollowUserIdCollection(uids);

        CacheHelper.getInstance().subscribe(FriendsApi.getInstance().unfollowUsers(unFollowUserIdCollection), new Observer<FollowUserResponse>() {
            @Override
            public void onCompleted() {
                LogUtil.logWarn(MainApplication.appName, "requestCancelFollow onCompleted:");
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.logException(MainApplication.appName, "requestCancelFollow onError:" + e.getMessage(), e);

                toaster.showIconToast(R.mipmap.toast_icon_reminder, context.getString(R.string.user_home_unFollow_fail));
            }

            @Override
            public void onNext(FollowUserResponse response) {
                LogUtil.logWarn(MainApplication.appName, "requestCancelFollow onNext:" + response);

                if (null != response && response.getResult()) {
                    setFollowState(profile, false);

                    adapter4.notifyDataSetChanged();

                    SuggestUserCache.addCacheItem(profile.getCustomerId());

                    UserManager.removeFollows(profile.getCustomerId());

                    toaster.showIconToast(R.mipmap.toast_icon_success, context.getString(R.string.user_home_unFollow_success));
                }
            }
        });
    }

    /**
     * Only a successful result changes state. The profile leaves the suggestions, and when the
     * last one goes, the content is hidden and footerView is passed to adapter.removeFooterView().
     */
    private void follow(final CusProfile profile) {
        List<String> uids = new ArrayList<>();
        uids.add(profile.getCustomerId());
        FollowUserIdCollection followUserIdCollection = new FollowUserIdCollection();
        followUserIdCollection.setFollowUserIdCollection(uids);

        CacheHelper.getInstance().subscribe(FriendsApi.getInstance().followUsers(followUserIdCollection), new Observer<FollowUserResponse>() {
            @Override
            public void onCompleted() {
                LogUtil.logWarn(MainApplication.appName, "requestFollow onCompleted:");
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.logException(MainApplication.appName, "requestFollow onError:" + e.getMessage(), e);

                toaster.showIconToast(R.mipmap.toast_icon_reminder, context.getString(R.string.user_home_follow_fail));
            }

            @Override
            public void onNext(FollowUserResponse response) {
                LogUtil.logWarn(MainApplication.appName, "requestFollow onNext:" + response);

                if (null != response && response.getResult()) {
                    setFollowState(profile, true);

                    profiles.remove(profile);
                    // The id leaves SuggestUserCache, the reverse of the addCacheItem done on
                    // unfollow.
                    SuggestUserCache.deleteCacheItem(profile.getCustomerId());

                    // With items left adapter4 gets the shortened list; when the last suggestion
                    // goes the whole section is hidden instead.
                    if (profiles.size() > 0) {
                        adapter4.setDatas(profiles);
                    } else {
                        contentView.setVisibility(View.GONE);
                        adapter.removeFooterView(footerView);
                    }

                    if (null != refreshListener) {
                        refreshListener.onRefresh();
                    }

                    UserManager.insertFollows(profile.getCustomerId());

                    toaster.showIconToast(R.mipmap.toast_icon_success, context.getString(R.string.user_home_follow_success));
                }
            }
        });
    }


    @Override
    public void onFollowClick(CusProfile profile) {
        if (!profile.getHasFollow())
            follow(profile);
        else
            showCancelFollowDialog(context.getString(R.string.follow_cancel_dialog_prompt), profile);
    }

    @Override
    public void onSuggestUserItemClick(CusProfile profile) {
        openProfile(profile);
    }


    /**
     * Sets the flag and then calls update() on the profile; both follow and unfollow success go
     * through here.
     */
    private void setFollowState(CusProfile profile, boolean hasFollow) {
        profile.setHasFollow(hasFollow);

        profile.update();
    }

    /**
     * Passes the profile's id, network avatar URL and nickname to accountStore.openUserHome under
     * the friend_id, friend_avatar_url and friend_nickname keys.
     */
    private void openProfile(CusProfile profile) {
        Bundle bundle = new Bundle();
        bundle.putString("friend_id", profile.getCustomerId());
        bundle.putString("friend_avatar_url", profile.getAvatarUrlFromNet());
        bundle.putString("friend_nickname", profile.getNickName());
        accountStore.openUserHome(bundle);
    }

    /**
     * OK closes the dialog before starting the unfollow request; Cancel only closes it, leaving
     * the follow state untouched.
     */
    private void showCancelFollowDialog(String message, final CusProfile profile) {
        CommonDialog.AlertDialogBuilder builder = new CommonDialog.AlertDialogBuilder(context);
        builder.setMessage(message);

        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                cancelFollow(profile);
            }
        });

        builder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
