/*
 * Caches a list of CusProfile entries per current user as rows that pair that user's id
 * (customerID) with a listed user's id (userID) and the entry's position in the list. The profile
 * details themselves live in the CusProfile table and are looked up by userID. createCache writes
 * profiles and rows on a background thread. getCache and getCacheById read back only the rows for
 * the id of MainApplication.getProfile2(), so reads return nothing while that profile is null.
 */
package com.torderio.cn.productzone.model.cache;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.model.friends.CusProfile;
import com.torderio.cn.productzone.model.friends.CusProfile_Table;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注我的人信息缓存
 *
 */
public class FollowUserBYCache extends BaseModel {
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
     * 排序索引
     */
    private int index;

    public static void createCache(final List<CusProfile> cusProfileList) {

        // The work runs on a new thread, so the method returns before anything is saved, and a
        // read made right after may not see the rows yet. The synchronized lock is on this
        // Runnable, a new one per call, so two calls can still run at the same time.
        new Thread(new Runnable() {
            @Override
            public synchronized void run() {

                for (CusProfile cusProfile : cusProfileList) {

                    if (cusProfile == null) {
                        continue;
                    }
                    // Each profile is saved or updated first so that getCacheById and
                    // getCusProfile, which read from the CusProfile table, can find it. An
                    // exception for one element is printed and the loop moves on to the next.
                    try {
                        if (cusProfile.exists()) {
                            cusProfile.update();
                        } else {
                            cusProfile.save();
                        }
                        // A row is added only when none exists yet for the current user and this
                        // id, so an existing row keeps its old index and createDate.
                        if (getCacheById(cusProfile.getCustomerId()) == null) {
                            FollowUserBYCache cache = new FollowUserBYCache();
                            cache.setUserID(cusProfile.getCustomerId());
                            // Stored as epoch milliseconds in decimal text.
                            cache.setCreateDate("" + System.currentTimeMillis());
                            // indexOf returns the first equal element, so for a list [a, b, c] the
                            // rows get indexes 0, 1 and 2. Each call scans the list, which makes
                            // the loop quadratic in the list's length.
                            cache.setIndex(cusProfileList.indexOf(cusProfile));
                            // When getProfile2() is null, getCacheById above returns null, and the
                            // row is saved with customerID left null.
                            if (MainApplication.getInstance().getProfile2() != null) {
                                cache.setCustomerID(MainApplication.getInstance().getProfile2()
                                        .getCustomerId());
                            }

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
     * 得到所有的缓存
     */
    public static List<CusProfile> getCache() {

        // An empty list, not null, is returned for every early exit.
        List<CusProfile> cusProfiles = new ArrayList<>();

        if (MainApplication.getInstance().getProfile2() == null) {
            return cusProfiles;
        }

        // Only the current user's rows are read, sorted by index ascending, so profiles come back
        // in the order they were cached.
        List<FollowUserBYCache> caches = SQLite.select()
                .from(FollowUserBYCache.class)
                .where(FollowUserBYCache_Table.customerID.eq(MainApplication.getInstance()
                        .getProfile2().getCustomerId()))
                .orderBy(FollowUserBYCache_Table.index, true)
                .queryList();

        if (caches == null) {
            return cusProfiles;
        }

        // Rows whose profile is not in the CusProfile table are dropped from the result.
        for (FollowUserBYCache cache : caches) {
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

        List<FollowUserBYCache> caches;

        if (MainApplication.getInstance().getProfile2() == null) {
            return null;
        }

        // Both conditions must hold, and the first row with a loadable profile wins.
        caches = SQLite.select()
                .from(FollowUserBYCache.class)
                .where(FollowUserBYCache_Table.customerID.eq(MainApplication.getInstance()
                        .getProfile2().getCustomerId()), FollowUserBYCache_Table.userID.eq(id))
                .orderBy(FollowUserBYCache_Table.index, true)
                .queryList();

        if (caches == null) {
            return null;
        }

        for (FollowUserBYCache cache : caches) {
            if (cache.getCusProfile() != null) {
                return cache.getCusProfile();
            }
        }

        return null;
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

        // The profile is loaded by userID once and then kept. A null result is not kept, so each
        // later call queries again until a profile is found.
        if (cusProfile == null) {
            cusProfile = SQLite.select()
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
     * Replaces the held profile without touching the database.
     */
    public void setCusProfile(CusProfile cusProfile) {
        this.cusProfile = cusProfile;
    }


}
