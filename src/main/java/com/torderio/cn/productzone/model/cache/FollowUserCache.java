/*
 * Keeps a cached list of CusProfile entries per current user, as rows that pair that user's id
 * (customerID) with a listed user's id (userID) and a sort index. The profile details live in the
 * CusProfile table. The list version of createCache fills the cache on a background thread. The
 * single-profile version adds one entry on the caller's thread and may also add it to
 * EachOtherUserCache, and removeUser deletes one entry. All queries filter on the id of
 * MainApplication.getProfile2(), which must be set for reads to return anything.
 */
package com.torderio.cn.productzone.model.cache;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.model.friends.CusProfile;
import com.torderio.cn.productzone.model.friends.CusProfile_Table;
import com.torderio.cn.productzone.model.user.UserManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 我关注的人信息缓存
 *
 */
public class FollowUserCache extends BaseModel {
    /**
     * 被关注者id
     */
    private String userID;

    /**
     * 缓存创建时间
     */
    private String createDate;

    /**
     * 关注列表用户信息
     */
    private CusProfile cusProfile;

    /**
     * 当前用户的id
     */
    private String customerID;

    /**
     * 排序
     */
    private int index;

    /**
     * 创建缓存
     *
     * @param cusProfileList
     */

    public static void createCache(final List<CusProfile> cusProfileList) {

        // Runs on a new thread and returns at once. The synchronized lock is on this Runnable, one
        // per call, so separate calls are not kept apart.
        new Thread(new Runnable() {
            @Override
            public synchronized void run() {

                for (CusProfile cusProfile : cusProfileList) {

                    if (cusProfile == null) {
                        continue;
                    }
                    try {
                        // Saving the profile first lets getCacheById find it through
                        // getCusProfile. A failure on one element is printed and the loop
                        // continues.
                        if (cusProfile.exists()) {
                            cusProfile.update();
                        } else {
                            cusProfile.save();
                        }
                        // Existing rows are left alone and keep their index and createDate.
                        if (getCacheById(cusProfile.getCustomerId()) == null) {
                            FollowUserCache cache = new FollowUserCache();
                            cache.setUserID(cusProfile.getCustomerId());
                            cache.setCreateDate("" + System.currentTimeMillis());
                            if (MainApplication.getInstance().getProfile2() != null) {
                                cache.setCustomerID(MainApplication.getInstance().getProfile2()
                                        .getCustomerId());
                            }
                            // The index is the position in the given list from indexOf, which
                            // returns the first equal element; for [a, b] the rows get 0 and 1.
                            cache.setIndex(cusProfileList.indexOf(cusProfile));

                            cache.save();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();

    }

    /**
     * 创建缓存
     *
     */

    public static void createCache(CusProfile profile) {

        // Unlike the list version, this runs on the calling thread, so its database work happens
        // there.
        if (profile == null) {
            return;
        }

        // If the entry is already cached for the current user, nothing is written, not even a
        // profile update.
        if (getCacheById(profile.getCustomerId()) != null) {
            return;
        }

        // Kept in its own try block so that a failed profile save still lets the cache row be
        // written below.
        try {
            if (profile.exists()) {
                profile.update();
            } else {
                profile.save();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            FollowUserCache followUser = new FollowUserCache();
            followUser.setUserID(profile.getCustomerId());
            followUser.setCreateDate("" + System.currentTimeMillis());
            if (MainApplication.getInstance().getProfile2() != null) {
                followUser.setCustomerID(MainApplication.getInstance().getProfile2()
                        .getCustomerId());
            }
            // Index 0 puts the new entry at the front in getCache, tied with the first entry of a
            // cached list. SQLite gives no set order among tied rows.
            followUser.setIndex(0);

            followUser.save();

            // When UserManager.isFollowed reports true for this id, the profile is also added to
            // EachOtherUserCache.
            if (UserManager.isFollowed(profile.getCustomerId())) {
                EachOtherUserCache.createCache(profile);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 得到所有的缓存
     */
    public static List<CusProfile> getCache() {

        List<CusProfile> cusProfiles = new ArrayList<>();

        if (MainApplication.getInstance().getProfile2() == null) {
            return cusProfiles;
        }

        // Only the current user's rows are read, in ascending index order; rows whose profile
        // cannot be loaded are skipped below.
        List<FollowUserCache> caches = SQLite.select()
                .from(FollowUserCache.class)
                .where(FollowUserCache_Table.customerID.eq(MainApplication.getInstance()
                        .getProfile2().getCustomerId()))
                .orderBy(FollowUserCache_Table.index, true)
                .queryList();

        if (caches == null) {
            return cusProfiles;
        }

        for (FollowUserCache cache : caches) {
            if (cache.getCusProfile() != null) {
                cusProfiles.add(cache.getCusProfile());
            }
        }


        return cusProfiles;
    }

    /**
     * 根据用户id得到缓存
     */
    public static CusProfile getCacheById(String id) {

        List<FollowUserCache> caches;

        if (MainApplication.getInstance().getProfile2() == null) {
            return null;
        }

        // Matches both the current user and the given id, and returns the first row whose profile
        // loads, or null otherwise.
        caches = SQLite.select()
                .from(FollowUserCache.class)
                .where(FollowUserCache_Table.customerID.eq(MainApplication.getInstance()
                        .getProfile2().getCustomerId()), FollowUserCache_Table.userID.eq(id))
                .orderBy(FollowUserCache_Table.index, true)
                .queryList();

        if (caches == null) {
            return null;
        }

        for (FollowUserCache cache : caches) {
            if (cache.getCusProfile() != null) {
                return cache.getCusProfile();
            }
        }

        return null;
    }

    public static void removeUser(String id) {
        // Requires getProfile2() to be non-null, because its id is read directly. When no row
        // matches, nothing is deleted.
        SQLite.delete().from(FollowUserCache.class)
                .where(FollowUserCache_Table.customerID.eq(MainApplication.getInstance()
                        .getProfile2().getCustomerId())).and(FollowUserCache_Table.userID.eq(id))
                .execute();
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }


    public CusProfile getCusProfile() {

        // Loaded by userID on the first call and reused after that. A null result is not stored,
        // so the query repeats until a profile exists.
        if (cusProfile == null) {
            cusProfile = SQLite
                    .select()
                    .from(CusProfile.class)
                    .where(CusProfile_Table.customerId.eq(userID))
                    .querySingle();
        }


        return cusProfile;
    }

    public String getCustomerID() {
        return customerID;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }


    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Sets the held profile directly; the database is not changed.
     */
    public void setCusProfile(CusProfile cusProfile) {
        this.cusProfile = cusProfile;
    }


}
