/*
 * Drives the blacklist screen in two steps per page: it fetches a page of blocked user ids by
 * offset, then fetches those users' profiles and appends them to the list handed over by setData.
 * Unblocking a row asks the server first, then updates the local blacklist and removes the row.
 * Tapping a user opens their home screen. setData and setBinding have to be called before any load
 * or click, since adapter, profiles and binding start out null.
 */
package com.torderio.cn.productzone.viewmodel2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.FriendsApi;
import com.torderio.cn.productzone.api.UserApi;
import com.torderio.cn.productzone.databinding.ActivityBlackUserListBinding;
import com.torderio.cn.productzone.model.friends.CusProfile;
import com.torderio.cn.productzone.model.friends.GetUserBlackListResponse;
import com.torderio.cn.productzone.model.friends.UserBlackListRequest;
import com.torderio.cn.productzone.model.friends.UserBlackListResponse;
import com.torderio.cn.productzone.model.friends.UsersProfileRequest;
import com.torderio.cn.productzone.model.friends.UsersProfileResponse;
import com.torderio.cn.productzone.ui.adapter.BlackUserAdapter;
import com.torderio.cn.productzone.util.AppHelper;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.util.StringUtil;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;
import com.torderio.cn.productzone.api.ApiSubscriber;

import java.util.List;

public class BlackListPresenter extends BaseViewModel implements BlackUserAdapter.BlackUserListener {

    private List<CusProfile> profiles;
    private ActivityBlackUserListBinding binding;
    private HeaderFooterRecyclerAdapter adapter;
    private Context activityContext;
    /**
     * A page of 20 or more ids is taken to mean another page may exist.
     */
    private int pageSize = 20;
    /**
     * Counts the ids received so far and serves as the offset of the next request; a refresh
     * resets it to 0.
     */
    private int offset = 0;

    public BlackListPresenter(Context context) {
        super(context);
        activityContext=context;
        // Only runs the base onLoad; it doesn't fetch the list.
        onLoad();
    }

    @Override
    public void onLoad() {
        super.onLoad();
    }

    /**
     * index must be a valid position; the whole adapter is redrawn afterwards.
     */
    public void removeItem(int index) {
        profiles.remove(index);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBlackStatusClick(int index) {
        removeFromBlackList(index);
    }

    @Override
    public void onUserClick(int index) {
        // The user home screen is opened with the tapped entry's id, avatar URL and nickname under
        // these keys.
        Bundle data = new Bundle();
        data.putString("friend_id", profiles.get(index).getCustomerId());
        data.putString("friend_avatar_url", profiles.get(index).getAvatarUrl());
        data.putString("friend_nickname", profiles.get(index).getNickName());
        String customerID = profiles.get(index).getCustomerId();

        accountStore.openUserHome(data);

    }

    /**
     * Sends an empty user id when the entry is null or has no id. The entry is looked up again when
     * the response arrives, so the list may change while the request is pending.
     */
    public void removeFromBlackList(final int index) {
        final CusProfile profile = profiles.get(index);
        String userId = "";
        if (profiles.get(index) != null && !TextUtils.isEmpty(profiles.get(index).getCustomerId())) {
            userId = profiles.get(index).getCustomerId();
        }
        UserBlackListRequest request = new UserBlackListRequest();
        request.setUserId(userId);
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
                    // Any non-null response counts as success.
                    toaster.showToast(R.mipmap.toast_icon_success, activityContext.getString(R.string.black_list_remove_success));
                    // The local blacklist is updated before the row is removed; the row is found
                    // by its entry, because earlier removals may have shifted the indices.
                    AppHelper.removeFromBlackList(profile.getCustomerId());
                    int current = profiles.indexOf(profile);
                    if (current >= 0) {
                        removeItem(current);
                    }
                }
            }
        });
    }


    public List<CusProfile> getProfiles() {
        return profiles;
    }

    public void setData(HeaderFooterRecyclerAdapter adapter, List<CusProfile> profiles) {
        this.adapter = adapter;
        this.profiles = profiles;
    }

    public void setBinding(ActivityBlackUserListBinding binding) {
        this.binding = binding;
    }

    /**
     * 获取黑名单列表
     */
    public void loadBlackList(final boolean isRefresh) {

        // When not logged in, nothing is requested and the loading indicators are left as they
        // are.
        if (MainApplication.getInstance().isLoggedIn()) {
            if (isRefresh) {
                offset = 0;
            }
            CacheHelper.getInstance().subscribe(FriendsApi.getInstance().getBlackList(offset, pageSize), new ApiSubscriber<GetUserBlackListResponse>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    LogUtil.logException(MainApplication.appName, e.getMessage(), e);
                    finishLoading(isRefresh, false);
                }

                @Override
                public void onNext(GetUserBlackListResponse response) {
                    if (response != null && response.getUserList() != null && response.getUserList().size() > 0) {
                        // Worked example: a refresh sends offset 0 and gets 20 ids back, so offset
                        // becomes 20 and hasMore is true. The next call sends offset 20, gets 7
                        // ids, moves offset to 27 and reports hasMore false.
                        offset += response.getUserList().size();
                        boolean hasMore = false;
                        if (response.getUserList().size() >= pageSize) {
                            hasMore = true;
                        }
                        // Paging state is decided here from the id count, before the profiles
                        // arrive; the profile step only passes hasMore on.
                        loadProfiles(isRefresh, response.getUserList(), hasMore);
                    } else {
                        finishLoading(isRefresh, false);
                    }
                }
            });
        }
    }

    /**
     * Fetches the profiles for ids in one request, with the ids joined by commas and the device id
     * attached.
     */
    public void loadProfiles(final boolean isRefresh, final List<String> ids, final boolean hasMore) {
        UsersProfileRequest request=new UsersProfileRequest();
        request.setCustomerIds(StringUtil.join(ids, ","));
        request.setDeviceID(MainApplication.getInstance().getDeviceID());
        CacheHelper.getInstance().subscribe(UserApi.getInstance().fetchUsersProfiles(request), new ApiSubscriber<UsersProfileResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.logException(MainApplication.appName, "getUserDetail : " + e.getMessage(), e);
                finishLoading(isRefresh, false);

            }

            @Override
            public void onNext(UsersProfileResponse response) {
                if (response != null) {
                    // A refresh clears the old rows only once profiles have arrived, so a failed
                    // refresh keeps them.
                    if (isRefresh) {
                        profiles.clear();
                    }
                    // getProfiles() must not return null, or addAll throws NullPointerException.
                    profiles.addAll(response.getProfiles());
                    finishLoading(isRefresh, hasMore);
                } else {
                    finishLoading(isRefresh, false);
                }
            }
        });

    }

    /**
     * Stops the refresh indicator on a refresh and sets the load-more state; it doesn't redraw the
     * adapter.
     */
    private void finishLoading(boolean isRefresh, boolean hasMore) {
        if (isRefresh) {
            binding.recyclerView.setRefreshCompleted();
            binding.recyclerView.setLoadMoreCompleted(hasMore);
        } else {
            binding.recyclerView.setLoadMoreCompleted(hasMore);
        }
    }

}
