/*
 * Loads the people the user follows and the people following the user, one page at a time, keyed
 * by an end-time cursor. Each page of ids goes through three steps. First comes a profile request.
 * Then a background pass drops blacklisted users, keeps the ids' order and rewrites the matching
 * database cache. Last, a relationship request writes follow flags onto the same profile objects
 * and saves them. loadFromCache fills the list from the database cache and records the cached ids
 * in followIds, which the followed-by page later uses to mark new users. profilesById and
 * followIds are shared between background AsyncTask work and main-thread callbacks, and setBinding
 * must run before any load finishes.
 */
package com.torderio.cn.productzone.viewmodel2;

import android.content.Context;
import android.os.AsyncTask;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.FriendsApi;
import com.torderio.cn.productzone.api.UserApi;
import com.torderio.cn.productzone.databinding.ActivityFollowUserListBinding;
import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.model.cache.FollowUserBYCache;
import com.torderio.cn.productzone.model.cache.FollowUserCache;
import com.torderio.cn.productzone.model.friends.CusProfile;
import com.torderio.cn.productzone.model.friends.MyFollowsResponse;
import com.torderio.cn.productzone.model.friends.RelationShip;
import com.torderio.cn.productzone.model.friends.UserListRelationShipRequest;
import com.torderio.cn.productzone.model.friends.UserListRelationShipResponse;
import com.torderio.cn.productzone.model.friends.UsersProfileRequest;
import com.torderio.cn.productzone.model.friends.UsersProfileResponse;
import com.torderio.cn.productzone.util.AppHelper;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.activityarticle.FollowPresenter;
import com.torderio.cn.productzone.api.ApiSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FollowListPresenter extends FollowPresenter {
    private ActivityFollowUserListBinding binding;


    /**
     * 页尾时间戳
     */
    private String endTime;
    /**
     * Holds every profile seen from the cache or the network, blacklisted ones included, keyed by
     * customer id. It is never cleared here, so entries from both lists and all pages build up,
     * and relationship results are applied to it.
     */
    Map<String, CusProfile> profilesById = new HashMap<>();
    /**
     * A page with 20 or more ids is taken to mean another page may exist.
     */
    int pageSize = 20;
    /**
     * Ids from the last cache load, blacklisted ones included. On the followed-by list, profiles
     * whose id isn't here are marked with a dot.
     */
    List<String> followIds = new ArrayList<>();

    public FollowListPresenter(Context context) {
        super(context);
        onLoad();
    }

    @Override
    public void onLoad() {
        super.onLoad();
    }


    /**
     * 获取关注我的人
     */
    public void loadFollowedBy(final boolean isRefresh) {
        if (MainApplication.getInstance().isLoggedIn()) {
            // A refresh starts the endTime cursor at the current time in milliseconds. After each
            // page the server's endTime replaces it, so the next call continues from there.
            if (isRefresh) {
                endTime = "" + System.currentTimeMillis();
            }
            // The page number is always 1; paging moves only through endTime.
            CacheHelper.getInstance().subscribe(FriendsApi.getInstance().getMyFollows(pageSize, 1, endTime), new ApiSubscriber<MyFollowsResponse>() {
                @Override
                public void onError(Throwable e) {
                    LogUtil.logException(MainApplication.appName, "getFollowUserBy onError ::" + e.getMessage(), e);
                    finishLoading(isRefresh, false);
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onNext(MyFollowsResponse response) {

                    // A null response neither loads profiles nor ends the loading indicators.
                    if (response != null) {
                        endTime = response.getEndTime();
                        // false selects the followed-by cache table and the dot marking.
                        loadProfiles(isRefresh, response.getFollowsIdCollection(), false);
                    }
                }
            });

        }
    }

    /**
     * 从缓存获取关注列表
     */
    public void loadFromCache(final boolean isFollowing) {
        // Reads the cache on a background thread and replaces the list on the main thread in
        // onPostExecute.
        new AsyncTask<Void, Void, List<CusProfile>>() {
            @Override
            protected List<CusProfile> doInBackground(Void... params) {
                List<CusProfile> profileList;
                if (isFollowing) {
                    // isFollowing picks which cache table is read.
                    profileList = FollowUserCache.getCache();
                } else {
                    profileList = FollowUserBYCache.getCache();
                }
                // followIds is rebuilt from the whole cache before blacklisted entries are
                // dropped.
                followIds.clear();
                List<CusProfile> blackListProfileList = new ArrayList<>();
                Set<String> backList = AppHelper.getBlackList(); //如果出现在黑名单中，把缓存的数据删除
                for (CusProfile cusProfile : profileList) {
                    followIds.add(cusProfile.getCustomerId());
                    if (backList.contains(cusProfile.getCustomerId())) {
                        blackListProfileList.add(cusProfile);
                    }
                }
                if (blackListProfileList.size() > 0) {
                    // removeAll changes the list that getCache returned; profilesById then only
                    // gets the remaining entries.
                    profileList.removeAll(blackListProfileList);
                }
                for (CusProfile cusProfile : profileList) {
                    profilesById.put(cusProfile.getCustomerId(), cusProfile);
                }
                return profileList;
            }

            @Override
            protected void onPostExecute(List<CusProfile> profileList) {
                if (profileList != null) {
                    profiles.clear();
                    profiles.addAll(profileList);

                }
                adapter.notifyDataSetChanged();
            }
        }.execute();
    }

    /**
     * index must be a valid position in profiles; the whole adapter is redrawn afterwards.
     */
    public void removeItem(int index) {
        profiles.remove(index);
        adapter.notifyDataSetChanged();
    }


    public void setBinding(ActivityFollowUserListBinding binding) {
        this.binding = binding;
    }


    /**
     * 获取我关注的人
     */
    public void loadFollowing(final boolean isRefresh) {
        if (MainApplication.getInstance().isLoggedIn()) {
            if (isRefresh) {
                endTime = "" + System.currentTimeMillis();
            }
            // getFollowers is paired with isFollowing true here, so this page goes to
            // FollowUserCache and every profile is marked followed.
            CacheHelper.getInstance().subscribe(FriendsApi.getInstance().getFollowers(pageSize, 1, endTime), new ApiSubscriber<MyFollowsResponse>() {
                @Override
                public void onError(Throwable e) {
                    LogUtil.logException(MainApplication.appName, e.getMessage(), e);
                    finishLoading(isRefresh, false);
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onNext(MyFollowsResponse response) {
                    if (response != null) {
                        endTime = response.getEndTime();
                        loadProfiles(isRefresh, response.getFollowsIdCollection(), true);
                    }
                }
            });
        }
    }

    /**
     * joinIds leaves blacklisted ids out of the request. The full customerIds list still drives
     * ordering, hasMore and the relationship request.
     */
    public void loadProfiles(final boolean isRefresh, final List<String> customerIds, final boolean isFollowing) {
        UsersProfileRequest request=new UsersProfileRequest();
        request.setCustomerIds(joinIds(customerIds,","));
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
            public void onNext(final UsersProfileResponse response) {


                if (response != null) {

                    // Counted on the requested ids before blacklist filtering, so a page of 20 ids
                    // with 2 blocked users still gives hasMore true.
                    final boolean hasMore;

                    // hasMore is set when the requested page holds at least 20 ids.
                    if (customerIds != null && customerIds.size() >= pageSize) {
                        hasMore = true;
                    } else {
                        hasMore = false;
                    }

                    new AsyncTask<Void, Void, List<CusProfile>>() {

                        @Override
                        protected List<CusProfile> doInBackground(Void... params) {
                            Set<String> blackList = AppHelper.getBlackList();
                            Map<String, CusProfile> allProfilesById = new HashMap<>();
                            for (CusProfile cusProfile : response.getProfiles()) {
                                if (!isFollowing) {
                                    // On the followed-by list a profile gets a dot when its id
                                    // wasn't in the last cache load. For example, with cached ids
                                    // a and b, a newly returned c gets a dot and a doesn't.
                                    cusProfile.setEnableShowDot(!followIds.contains(cusProfile.getCustomerId()));
                                } else {
                                    // On the following list every returned profile is marked as
                                    // followed with 1.
                                    cusProfile.setFollow(1);
                                }
                                profilesById.put(cusProfile.getCustomerId(), cusProfile);
                                if (!blackList.contains(cusProfile.getCustomerId())) {
                                    allProfilesById.put(cusProfile.getCustomerId(), cusProfile);
                                }
                            }
                            List<CusProfile> usrList = new ArrayList<>();
                            // The output follows the order of customerIds, not of the response.
                            // Blacklisted ids and ids with no returned or stored profile are
                            // skipped.
                            for (String customerId : customerIds) {
                                if (!blackList.contains(customerId)) {
                                    if (profilesById.get(customerId) != null) {
                                        usrList.add(profilesById.get(customerId));
                                    } else if (allProfilesById.get(customerId) != null) {
                                        usrList.add(allProfilesById.get(customerId));
                                    }
                                }
                            }

                            // A refresh empties the matching cache table before this page is
                            // written. A load-more only adds rows, so the cache builds up page by
                            // page.
                            if (isRefresh) {
                                if (isFollowing) {
                                    DbManager.getInstance().deleteAll(FollowUserCache.class);
                                } else {
                                    DbManager.getInstance().deleteAll(FollowUserBYCache.class);
                                }
                            }
                            if (isFollowing) {
                                FollowUserCache.createCache(usrList);
                            } else {
                                FollowUserBYCache.createCache(usrList);
                            }
                            return usrList;
                        }

                        @Override
                        protected void onPostExecute(List<CusProfile> list) {
                            // The old rows are cleared only once this page is ready, on the main
                            // thread.
                            if (isRefresh) {
                                profiles.clear();
                            }
                            profiles.addAll(list);
                            // An empty id page ends loading with hasMore false and skips the
                            // relationship request.
                            if (customerIds != null && customerIds.size() > 0) {
                                loadRelationships(customerIds, isRefresh, hasMore);
                            } else {
                                finishLoading(isRefresh, false);
                            }
                        }
                    }.execute();

                } else {
                    finishLoading(isRefresh, false);
                }
            }
        });
    }

    /**
     * 把集合通过字符串拼接
     */
    private static String joinIds(List pInput, String pSeparator) {
        // Joins the ids that aren't blacklisted with pSeparator, then cuts one trailing character,
        // which matches the one-character separator used here. For example, a, b, c with b
        // blacklisted gives "a,c". Null, empty or fully blacklisted input gives "".
        if (pInput == null || pInput.size() == 0) {
            return "";
        }
        Set<String> black = AppHelper.getBlackList();
        StringBuilder buf = new StringBuilder();
        for (int i = 0; i < pInput.size(); i++) {
            // The raw List makes contains compare each element as an Object, so only String
            // elements can match the blacklist.
            if (!black.contains(pInput.get(i))) {
                buf.append(pInput.get(i));
                buf.append(pSeparator);
            }

        }
        if (buf.length() == 0) {
            return "";
        }
        return buf.toString().substring(0, buf.toString().length() - 1);
    }



    /**
     * Fetches follow status for ids and writes it onto profiles already in profilesById; these are
     * the same objects just added to profiles. Ids with no stored profile are skipped.
     */
    private void loadRelationships(final List<String> ids, final boolean isRefresh, final boolean hasMore) {
        UserListRelationShipRequest request=new UserListRelationShipRequest();
        request.setUserIdCollection(ids);
        CacheHelper.getInstance().subscribe(FriendsApi.getInstance().getUsersRelationShip(request), new ApiSubscriber<UserListRelationShipResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.logException(MainApplication.appName, "requestUserListFollowRelationShip onError", e);
                finishLoading(isRefresh, false);
            }

            @Override
            public void onNext(final UserListRelationShipResponse response) {
                if (response != null) {
                    new AsyncTask<Void, Void, Boolean>() {

                        @Override
                        protected Boolean doInBackground(Void... params) {
                            List<RelationShip> relationShips = response.getRealtionShip_list();
                            if (relationShips != null && relationShips.size() > 0) {
                                for (RelationShip r : relationShips) {
                                    CusProfile profile = profilesById.get(r.getCustomerId());
                                    if (profile != null) {
                                        profile.setFollow(r.getFollowsStatus());
                                        profile.setFollowBy(r.getFollowedByStatus());
                                        // A failed database write is printed and skipped, so one
                                        // bad row doesn't stop the rest.
                                        try {
                                            if (profile.exists()) {
                                                profile.update();
                                            } else {
                                                profile.save();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        profilesById.put(profile.getCustomerId(), profile);   //更新内存中的用户资料
                                    }
                                }
                                return true;
                            }
                            return false;
                        }

                        @Override
                        protected void onPostExecute(Boolean result) {
                            // The background result isn't checked; loading ends with the page's
                            // hasMore either way.
                            finishLoading(isRefresh, hasMore);
                        }
                    }.execute();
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
