/*
 * Keeps the local cache of users returned by getEachOtherFollows, reads follow caches as
 * LuaFriendsList objects, sends follow requests and updates follow state in the presenters held by
 * MyFragmentNewV2. loadEachOtherUsers stores the returned ids in EachOtherUserIdsCache and calls
 * loadUserProfilesBatch for index 0. ProfileBatchCallback saves each batch of profiles, and its
 * BatchSaveListener requests the next index, so batches run one after another rather than in
 * parallel. The blacklist is read afresh from AppHelper each time it is used, so filtering
 * reflects its contents at that moment.
 */
package com.torderio.cn.productzone.util;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.FriendsApi;
import com.torderio.cn.productzone.api.UserApi;
import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.model.cache.EachOtherUserCache;
import com.torderio.cn.productzone.model.cache.EachOtherUserCache_Table;
import com.torderio.cn.productzone.model.cache.EachOtherUserIdsCache;
import com.torderio.cn.productzone.model.cache.FollowUserBYCache;
import com.torderio.cn.productzone.model.cache.FollowUserCache;
import com.torderio.cn.productzone.model.friends.CusProfile;
import com.torderio.cn.productzone.model.friends.EachOtherResponse;
import com.torderio.cn.productzone.model.friends.FollowUserIdCollection;
import com.torderio.cn.productzone.model.friends.FollowUserResponse;
import com.torderio.cn.productzone.model.friends.LuaCusProfile;
import com.torderio.cn.productzone.model.friends.LuaFriendsList;
import com.torderio.cn.productzone.model.friends.UsersProfileRequest;
import com.torderio.cn.productzone.model.myv2.MyCounselorInfo;
import com.torderio.cn.productzone.model.myv2.MyCustomerInfo;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.model.user.UserManager;
import com.torderio.cn.productzone.ui.fragment.my2.MyFragmentNewV2;
import com.torderio.cn.productzone.ui.util.FollowListener;
import com.torderio.cn.productzone.mine.CounselorListPresenter;
import com.torderio.cn.productzone.mine.CustomerListPresenter;
import com.raizlabs.android.dbflow.sql.language.SQLCondition;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class FollowHelper {

    /**
     * Clears the current user's EachOtherUserCache rows and saves the returned ids in
     * EachOtherUserIdsCache, dropping blacklisted ones when blacklistCheck is true. It then starts
     * profile batches at index 0. On completion it stores the current time under "LOAD_EACH_OTHER"
     * plus the customer id; errors are ignored.
     */
    private static void loadEachOtherUsers(final boolean blacklistCheck) {
        CacheHelper.getInstance().subscribe(FriendsApi.getInstance().getEachOtherFollows(), new rx.Observer<EachOtherResponse>() {
            @Override
            public void onNext(EachOtherResponse data) {
                // The delete runs before the null check, so a null response still empties the
                // cached profiles.
                DbManager.getInstance().deleteWhere(EachOtherUserCache.class, new SQLCondition[]{EachOtherUserCache_Table.customerID.eq(MainApplication.getInstance().getProfile2().getCustomerId())});
                if (data != null) {
                    List<String> filteredIds = new ArrayList<>();

                    Set<String> blackListIds = AppHelper.getBlackList();
                    if (data.getCustomerIds() != null) {
                        for (String id : data.getCustomerIds()) {
                            if (blacklistCheck) {
                                if (!blackListIds.contains(id)) {
                                    filteredIds.add(id);
                                }
                            } else {
                                filteredIds.add(id);
                            }
                        }
                        EachOtherUserIdsCache.createCache(filteredIds);
                    }
                }
                if (data != null && data.getCustomerIds() != null && data.getCustomerIds().size() > 0) {
                    // The unfiltered id list goes to the batch loader; joinCustomerIds drops
                    // blacklisted ids per batch, so a request can carry fewer than ten ids or none
                    // at all.
                    loadUserProfilesBatch(data.getCustomerIds(), 0, blacklistCheck);
                }
            }

            @Override
            public void onCompleted() {
                ProfileBean bean = MainApplication.getInstance().getProfile2();
                if (bean != null) {
                    PreferenceUtil2.saveLong("LOAD_EACH_OTHER" + bean.getCustomerId(), System.currentTimeMillis());
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });

    }

    /**
     * Subscribes directly rather than through CacheHelper and returns the same list that onNext
     * fills. Whether the caller sees it filled depends on the response arriving before the list is
     * read. Unlike loadEachOtherUsers, it loads no profiles and records no timestamp.
     */
    public static List<String> fetchEachOtherUserIds(final boolean blacklistCheck) {
        final List<String> filteredIds = new ArrayList<>();
        FriendsApi.getInstance().getEachOtherFollows().subscribe(new rx.Subscriber<EachOtherResponse>() {
            @Override
            public void onNext(EachOtherResponse data) {
                DbManager.getInstance().deleteWhere(EachOtherUserCache.class, new SQLCondition[]{EachOtherUserCache_Table.customerID.eq(MainApplication.getInstance().getProfile2().getCustomerId())});
                if (data != null) {
                    Set<String> blackListIds = AppHelper.getBlackList();
                    if (data.getCustomerIds() != null) {
                        for (String id : data.getCustomerIds()) {
                            if (blacklistCheck) {
                                if (!blackListIds.contains(id)) {
                                    filteredIds.add(id);
                                }
                            } else {
                                filteredIds.add(id);
                            }
                        }
                        EachOtherUserIdsCache.createCache(filteredIds);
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
        return filteredIds;
    }


    /**
     * Same as getFollowUsersFromCache with follow set to true.
     */
    public static LuaFriendsList getFollowUsers(boolean blacklistCheck) {
        return getFollowUsersFromCache(blacklistCheck, true);
    }

    /**
     * blacklistCheck selects the source: FollowUserCache when true, FollowUserBYCache when false.
     * follow then decides whether blacklisted profiles are removed from that list in place before
     * conversion.
     */
    public static LuaFriendsList getFollowUsersFromCache(boolean blacklistCheck, boolean follow) {

        List<CusProfile> cusProfileList;
        if (blacklistCheck) {
            cusProfileList = FollowUserCache.getCache();
        } else {
            cusProfileList = FollowUserBYCache.getCache();
        }

        if (follow) {
            List<CusProfile> blackList = new ArrayList<>();
            Set<String> blackListIds = AppHelper.getBlackList();
            for (CusProfile profile : cusProfileList) {
                if (blackListIds.contains(profile.getCustomerId())) {
                    blackList.add(profile);
                }
            }
            if (blackList.size() > 0) {
                cusProfileList.removeAll(blackList);
            }
        }

        return toLuaFriendsList(cusProfileList);
    }

    // Requests profiles in batches of 10; the save listener starts the next batch
    static void loadUserProfilesBatch(final List<String> customerIds, final int index, final boolean blacklistCheck) {
        // Example with 23 ids: index 1 takes subList(10, 20), and index 2 takes subList(20, 23)
        // because 23 ≤ 30. index*10 must not exceed the list size, or subList throws.
        String joinedIds;
        int size = customerIds.size();
        if (size <= ((index + 1) * 10)) {
            joinedIds = joinCustomerIds(customerIds.subList(index * 10, customerIds.size()), ",", blacklistCheck);
        } else {
            joinedIds = joinCustomerIds(customerIds.subList(index * 10, (index + 1) * 10), ",", blacklistCheck);
        }

        UsersProfileRequest request = new UsersProfileRequest();
        request.setCustomerIds(joinedIds);
        request.setDeviceID(MainApplication.getInstance().getDeviceID());

        // The callback carries the index, the flag and the full id list, so the save listener can
        // request index + 1.
        CacheHelper.getInstance().subscribe(UserApi.getInstance().fetchUsersProfiles(request), new ProfileBatchCallback(index, blacklistCheck, customerIds));
    }

    /**
     * Returns null when the id list is null or the cache read returns null. Otherwise it returns
     * the cached profiles whose ids appear in followUserIds, in cache order. An exception partway
     * through keeps the profiles collected so far.
     */
    public static LuaFriendsList getCachedProfiles(List<String> followUserIds) {
        if (followUserIds == null) {
            return null;
        }
        List<CusProfile> cusProfileList = new ArrayList<>();
        try {
            List<CusProfile> cusProfilesInDb = EachOtherUserCache.getCache();
            if (cusProfilesInDb == null) {
                return null;
            }
            for (CusProfile profile : cusProfilesInDb) {
                if (followUserIds.contains(profile.getCustomerId())) {
                    cusProfileList.add(profile);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return toLuaFriendsList(cusProfileList);
    }

    /**
     * Joins ids with split and drops blacklisted ones when blacklistCheck is true. For example,
     * ["a","b","c"] with "b" blacklisted gives "a,c". Empty input, or input where every id is
     * filtered out, gives "". Only one trailing character is cut, which matches single-character
     * separators such as ",".
     */
    private static String joinCustomerIds(List customerIds, String split, boolean blacklistCheck) {
        if (customerIds == null || customerIds.size() == 0) {
            return "";
        }
        Set<String> blackListIds = AppHelper.getBlackList();
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < customerIds.size(); i++) {
            if (blacklistCheck) {
                if (!blackListIds.contains(customerIds.get(i))) {
                    ids.append(customerIds.get(i));
                    ids.append(split);
                }
            } else {
                ids.append(customerIds.get(i));
                ids.append(split);
            }
        }
        if (ids.length() == 0) {
            return "";
        }
        return ids.toString().substring(0, ids.toString().length() - 1);
    }

    /**
     * Changes in-memory presenter state only: the first matching customer moves from followers to
     * nonFollowers with status 0, and any counselor entry under that id gets status 0. Presenters
     * that are not set are skipped.
     */
    public static void markUnfollowed(String customerId) {
        // Move user to MyFragment non-followers tab
        CustomerListPresenter followUsersViewModel = MyFragmentNewV2.followUsersViewModel;
        if (followUsersViewModel != null) {
            MyCustomerInfo customerInfo = null;
            for (MyCustomerInfo info : followUsersViewModel.followers) {
                if (info.getCusProfile().getCustomerId().equals(customerId)) {
                    customerInfo = info;
                    break;
                }
            }
            if (customerInfo != null) {
                if (customerInfo.getRelationShip() != null) {
                    customerInfo.getRelationShip().setFollowsStatus(0);
                }
                // The move happens after the loop has ended, so the followers list is not changed
                // while it is being iterated.
                MyFragmentNewV2.followUsersViewModel.followers.remove(customerInfo);
                MyFragmentNewV2.followUsersViewModel.nonFollowers.add(customerInfo);
            }
        }

        // Set user as non-followed in my counselor list
        CounselorListPresenter myCounselorUserViewModel = MyFragmentNewV2.myCounselorUserViewModel;
        if (myCounselorUserViewModel != null) {
            MyCounselorInfo counselorInfo = myCounselorUserViewModel.counselorInfos.get(customerId);
            if (counselorInfo != null && counselorInfo.getRelationShip() != null) {
                counselorInfo.getRelationShip().setFollowsStatus(0);
            }
        }
    }

    /**
     * Sends a follow request for one id. The listener receives success with the raw response
     * before its result is checked, and then onCompleted or fail. Only a response whose result is
     * true records the follow locally through UserManager.insertFollows.
     */
    public static void followUser(final String customerId, final FollowListener listener) {

        final Boolean[] bBack = {false};

        List<String> userIds = new ArrayList<>();
        userIds.add(customerId);

        FollowUserIdCollection idCollection = new FollowUserIdCollection();
        idCollection.setFollowUserIdCollection(userIds);

        rx.Observable<FollowUserResponse> responseApiObservable = FriendsApi.getInstance().followUsers(idCollection);
        CacheHelper.getInstance().subscribe(responseApiObservable, new rx.Subscriber<FollowUserResponse>() {
            @Override
            public void onCompleted() {
                if (listener != null) {
                    listener.onCompleted();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.fail(e);
                }
            }

            @Override
            public void onNext(FollowUserResponse response) {
                if (listener != null) {
                    listener.success(response);
                }

                if (response != null && response.getResult()) {
                    UserManager.insertFollows(customerId);
                    bBack[0] = true;
                } else {
                    bBack[0] = false;
                }
            }
        });

    }

    /**
     * Reads the cached ids, removes blacklisted ones from that same list in place, and returns it.
     */
    public static List<String> getFilteredEachOtherUserIds() {
        List<String> ids = EachOtherUserIdsCache.getCache();
        List<String> blackList = new ArrayList<>();
        Set<String> blackListIds = AppHelper.getBlackList();
        for (String id : ids) {
            if (blackListIds.contains(id)) {
                blackList.add(id);
            }
        }
        if (blackList.size() > 0) {
            ids.removeAll(blackList);
        }
        return ids;
    }

    /**
     * Public entry that runs loadEachOtherUsers.
     */
    public static void refreshEachOtherUsers(boolean blacklistCheck) {
        loadEachOtherUsers(blacklistCheck);
    }

    /**
     * Copies each profile's fields into a new LuaCusProfile. The region ids become strings by
     * concatenation with "", so a value of 310 becomes "310". Null input returns a LuaFriendsList
     * whose profile list was never set.
     */
    private static LuaFriendsList toLuaFriendsList(List<CusProfile> cusProfileList) {
        LuaFriendsList data = new LuaFriendsList();
        if (cusProfileList == null) {
            return data;
        }
        List<LuaCusProfile> luaCusProfileList = new ArrayList<>();
        for (CusProfile cusProfile : cusProfileList) {
            LuaCusProfile luaCusProfile = new LuaCusProfile();
            luaCusProfile.setAvatarUrl(cusProfile.getAvatarUrl());
            luaCusProfile.setCustomerId(cusProfile.getCustomerId());
            luaCusProfile.setInviteCode(cusProfile.getInviteCode());
            luaCusProfile.setAdmin(cusProfile.getAdmin());
            luaCusProfile.setHonor(cusProfile.getHonor());
            luaCusProfile.setNickName(cusProfile.getNickName());
            luaCusProfile.setPhoneNumber(cusProfile.getPhoneNumber());
            luaCusProfile.setRegionCityID("" + cusProfile.getRegionCityID());
            luaCusProfile.setRegionCountyID("" + cusProfile.getRegionCountyID());
            luaCusProfile.setRegionProvinceID("" + cusProfile.getRegionProvinceID());
            luaCusProfile.setSpecialDescription(cusProfile.getSpecialDescription());
            luaCusProfile.setSpecialTitle(cusProfile.getSpecialTitle());
            luaCusProfile.setUnionId(cusProfile.getUnionId());
            luaCusProfileList.add(luaCusProfile);
        }
        data.setLuaCusProfiles(luaCusProfileList);
        return data;
    }

    /**
     * Mirror of markUnfollowed: the first match moves from nonFollowers to followers with status
     * 1, and any counselor entry gets status 1.
     */
    public static void markFollowed(String customerId) {
        // Move user to MyFragment followers tab
        CustomerListPresenter followUsersViewModel = MyFragmentNewV2.followUsersViewModel;
        if (followUsersViewModel != null) {
            MyCustomerInfo customerInfo = null;
            for (MyCustomerInfo info : followUsersViewModel.nonFollowers) {
                if (info.getCusProfile().getCustomerId().equals(customerId)) {
                    customerInfo = info;
                    break;
                }
            }
            if (customerInfo != null) {
                if (customerInfo.getRelationShip() != null) {
                    customerInfo.getRelationShip().setFollowsStatus(1);
                }
                MyFragmentNewV2.followUsersViewModel.nonFollowers.remove(customerInfo);
                MyFragmentNewV2.followUsersViewModel.followers.add(customerInfo);
            }
        }

        // Set user as followed in my counselor list
        CounselorListPresenter myCounselorUserViewModel = MyFragmentNewV2.myCounselorUserViewModel;
        if (myCounselorUserViewModel != null) {
            MyCounselorInfo counselorInfo = myCounselorUserViewModel.counselorInfos.get(customerId);
            if (counselorInfo != null && counselorInfo.getRelationShip() != null) {
                counselorInfo.getRelationShip().setFollowsStatus(1);
            }
        }
    }
}
