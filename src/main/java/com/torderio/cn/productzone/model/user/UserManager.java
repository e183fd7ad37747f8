/*
 * Keeps three local user caches in step with follow actions: the caches checked by isFollow
 * (FollowUserCache), isFollowed (FollowUserBYCache) and isFriends (EachOtherUserCache), each a
 * plain lookup by id. init decides from a stored timestamp whether to refresh the mutual list and
 * the star users. insertFollows and removeFollows first update the follow flag through
 * FollowHelper and then change the caches. When no cached profile exists, saveProfileByIds fetches
 * it from the server and writes it in asynchronously, so the cache entry can appear after
 * insertFollows has returned.
 */
package com.torderio.cn.productzone.model.user;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.UserApi;
import com.torderio.cn.productzone.model.cache.EachOtherUserCache;
import com.torderio.cn.productzone.model.cache.FollowUserBYCache;
import com.torderio.cn.productzone.model.cache.FollowUserCache;
import com.torderio.cn.productzone.model.friends.CusProfile;
import com.torderio.cn.productzone.model.friends.UsersProfileRequest;
import com.torderio.cn.productzone.model.friends.UsersProfileResponse;
import com.torderio.cn.productzone.util.AppUtil;
import com.torderio.cn.productzone.util.FollowHelper;
import com.torderio.cn.productzone.util.PreferenceUtil2;
import com.torderio.cn.productzone.util.StringUtil;
import com.torderio.cn.productzone.util.UserRoleUtils;

import com.torderio.cn.productzone.api.ApiSubscriber;

public class UserManager {
    public static void init() {
        // With no profile there is no customer id to key the timestamp on, so nothing is
        // refreshed.
        ProfileBean bean = MainApplication.getInstance().getProfile2();

        if (bean != null) {
            // Reload the follow data once the cache interval since the last load has passed
            long lastLoad = PreferenceUtil2.getLong2("LOAD_EACH_OTHER" + bean.getCustomerId());
            // The window is ten minutes (600,000 ms) when AppUtil.isRuntimeOn is true and 24 hours
            // (86,400,000 ms) otherwise; with the ten-minute window, a load 11 minutes ago
            // triggers a refresh and one 9 minutes ago does not.
            long cacheDuration = AppUtil.isRuntimeOn(MainApplication.getInstance()) ? 1000 * 60 * 10 : 1000 * 60 * 60 * 24;
            if ((System.currentTimeMillis() - lastLoad) > cacheDuration) {
                FollowHelper.refreshEachOtherUsers(true);
                UserRoleUtils.syncStarUsers();
            }
        }
    }

    /**
     * Records a follow of uid. FollowHelper is told first and the caches are updated after it. Any
     * exception is printed and swallowed, so callers get no signal that the update failed.
     */
    public static void insertFollows(String uid) {
        try {
            FollowHelper.markFollowed(uid);

            CusProfile profile = null;
            // Already followed: when the user also follows back, the profile held in
            // FollowUserCache is copied into the mutual cache, unless that cache already has the id.
            if (isFollow(uid)) {
                CusProfile isFollowProfile = FollowUserCache.getCacheById(uid);
                if (isFollowed(uid) && !isFriends(uid)) {
                    EachOtherUserCache.createCache(isFollowProfile);
                }
                // FollowUserCache is not written again for an id it already holds.
                return;
            }
            // If uid is not yet followed, reuse a profile from the followed-by cache, or else from
            // the mutual cache, before falling back to a network fetch.
            if (isFollowed(uid))
                profile = FollowUserBYCache.getCacheById(uid);
            else if (isFriends(uid))
                profile = EachOtherUserCache.getCacheById(uid);
            if (profile != null) {
                FollowUserCache.createCache(profile);
            } else {
                // No cached profile was found, so FollowUserCache is filled only when the fetch
                // response arrives.
                saveProfileByIds(uid, OptionType.FOLLOW);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isFollow(String uid) {
        return FollowUserCache.getCacheById(uid) != null;
    }

    public static boolean isFollowed(String uid) {
        return FollowUserBYCache.getCacheById(uid) != null;
    }

    public static boolean isFriends(String uid) {
        return EachOtherUserCache.getCacheById(uid) != null;
    }

    /**
     * A null or empty uid is ignored. Otherwise the id is removed from the follow cache and the
     * mutual cache, and FollowUserBYCache is left unchanged.
     */
    public static void removeFollows(String uid) {
        try {
            if (!StringUtil.isEmpty((CharSequence) uid)) {
                FollowHelper.markUnfollowed(uid);
                FollowUserCache.removeUser(uid);
                EachOtherUserCache.removeUser(uid);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * uids goes to setCustomerIds as one string. The response may hold several profiles, and each
     * one is written to the cache chosen by type. Completion and errors are ignored, so a failed
     * fetch leaves the cache without the profile.
     */
    private static void saveProfileByIds(String uids, final OptionType type) {
        UsersProfileRequest req = new UsersProfileRequest();
        req.setCustomerIds(uids);
        req.setDeviceID(MainApplication.getInstance().getDeviceID());
        CacheHelper.getInstance().subscribe(UserApi.getInstance().fetchUsersProfiles(req), new ApiSubscriber<UsersProfileResponse>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(UsersProfileResponse usersProfileResponse) {
                // A null response writes nothing to either cache.
                if (null != usersProfileResponse) {
                    for (CusProfile profile: usersProfileResponse.getProfiles()) {
                        if (type.equals(OptionType.FOLLOW)) {
                            FollowUserCache.createCache(profile);
                        } else if (type.equals(OptionType.FRIENDS)) {
                            EachOtherUserCache.createCache(profile);
                        }
                    }
                }
            }

        });
    }

    /**
     * Selects which cache saveProfileByIds fills: FOLLOW targets FollowUserCache and FRIENDS
     * targets EachOtherUserCache.
     */
    enum OptionType {
        FOLLOW, FRIENDS
    }
}
