/*
 * Drives a list of user profiles in which each row can be followed or opened. onFollow sends a
 * follow request for one profile and, on success, marks it followed, stores it locally, records
 * its id with UserManager, redraws the list and shows a success toast. onItemClick opens that
 * user's home page with the profile's id, avatar, nickname and follow state. Both take a row
 * position into the list given through setData, so setData must run before any click arrives.
 */
package com.torderio.cn.productzone.activityarticle;

import android.content.Context;
import android.os.Bundle;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.FriendsApi;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.model.friends.CusProfile;
import com.torderio.cn.productzone.model.friends.FollowUserIdCollection;
import com.torderio.cn.productzone.model.friends.FollowUserResponse;
import com.torderio.cn.productzone.model.user.UserManager;
import com.torderio.cn.productzone.ui.util.FollowViewClickListener;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import com.torderio.cn.productzone.api.ApiSubscriber;

public class FollowPresenter extends BaseViewModel implements FollowViewClickListener {

  /**
   * Positions passed to both click handlers index straight into this list, so it must be the same
   * list the adapter shows.
   */
  public List<CusProfile> profiles;

  public HeaderFooterRecyclerAdapter adapter;

  public FollowPresenter(Context context) {
    super(context);
    this.context = context;
    onLoad();
  }

  public List<CusProfile> getProfiles() {
    return profiles;
  }

  @Override public void onFollow(int position) {
    final CusProfile profile = profiles.get(position);
    // The request body carries a list of ids; here it always holds just this one profile's id.
    List<String> followUserIdCollection = new ArrayList<>();
    final String customerId = profile.getCustomerId();
    followUserIdCollection.add(profile.getCustomerId());
    FollowUserIdCollection collection = new FollowUserIdCollection();
    collection.setFollowUserIdCollection(followUserIdCollection);
    CacheHelper.getInstance()
        .subscribe(FriendsApi.getInstance().followUsers(collection),
            new ApiSubscriber<FollowUserResponse>() {
              @Override public void onCompleted() {
                LogUtil.logWarn(MainApplication.appName, "requestFollow onCompleted:");
              }

              @Override public void onError(Throwable e) {
                LogUtil.logException(MainApplication.appName, "requestFollow onError:" + e.getMessage(), e);
                toaster.showToast(R.mipmap.toast_icon_reminder,
                    context.getString(R.string.user_home_follow_fail));
              }

              @Override public void onNext(FollowUserResponse followUserResponse) {
                LogUtil.logWarn(MainApplication.appName, "requestFollow onNext:" + followUserResponse);
                // A null response or a false result changes nothing and shows no toast; only
                // onError reports a failure to the user.
                if (followUserResponse != null && followUserResponse.getResult()) {
                  profile.setFollow(1);
                  // Stores the new follow flag locally, updating the row when the profile is
                  // already saved and inserting it otherwise.
                  if (profile.exists()) {
                    profile.update();
                  } else {
                    profile.save();
                  }
                  UserManager.insertFollows(customerId);

                  adapter.notifyDataSetChanged();

                  toaster.showToast(R.mipmap.toast_icon_success,
                      context.getString(R.string.user_home_follow_success));
                }
              }
            });
  }

  @Override public void onItemClick(int position) {
    CusProfile profile = profiles.get(position);
    Bundle bundle = new Bundle();
    bundle.putString("friend_id", profile.getCustomerId());
    bundle.putString("friend_avatar_url", profile.getAvatarUrlFromNet());
    bundle.putString("friend_nickname", profile.getNickName());
    // Any nonzero follow value is passed as followed; a successful onFollow sets it to 1.
    bundle.putBoolean("friend_follow_status", profile.getFollow() != 0);
    accountStore.openUserHome(bundle);
  }

  public void setData(HeaderFooterRecyclerAdapter adapter, List<CusProfile> list) {
    this.adapter = adapter;
    this.profiles = list;
  }
}
