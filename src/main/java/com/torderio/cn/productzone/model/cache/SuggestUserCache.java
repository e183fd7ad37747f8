/*
 * Keeps a per-customer list of suggested users in SQLite and hands it back as CusProfile objects.
 * createCache stores each profile and a matching row keyed by the logged-in customer and the
 * suggested user's id, recording list position as displayIndex. addCacheItem and deleteCacheItem
 * later flip the enableShow flag on an existing row instead of inserting or removing it. getCache
 * reads the current customer's rows in displayIndex order and keeps only shown ones whose profile
 * can be found. The profile is resolved lazily through getCusProfile and is not a stored column.
 */
package com.torderio.cn.productzone.model.cache;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.model.friends.CusProfile;
import com.torderio.cn.productzone.model.friends.CusProfile_Table;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

public class SuggestUserCache extends BaseModel {
    /**
     * 客户id
     */
    private String customerID;

    /**
     * 用户ID
     */
    private String userID;

    /**
     * 创建时间
     */
    private String createDate;

    /**
     * 是否显示
     */
    private boolean enableShow;

    /**
     * 排序序号
     */
    private int displayIndex;

    /**
     * 用户详情
     */
    private CusProfile cusProfile;

    /**
     * 添加到缓存
     */
    public static void addCacheItem(String cusID) {
        // Precondition: a customer profile is loaded, because its id forms half of the lookup for
        // this user's row.
        SuggestUserCache cache = DbManager.getInstance()
                .querySingleWithAnd(SuggestUserCache.class, SuggestUserCache_Table.userID.eq(cusID),
                        SuggestUserCache_Table.customerID.eq(MainApplication.getInstance().getProfile2().getCustomerId()));
        // No row is created when none exists, so this only re-shows users already cached by
        // createCache.
        if (cache != null) {
            cache.setEnableShow(true);
            cache.update();
        }
    }

    /**
     * 生成缓存
     */
    public static void createCache(final List<CusProfile> cusProfileList) {
        // Runs on a new thread so the caller returns at once, which means the rows may not be
        // written yet when this method returns.
        new Thread(new Runnable() {
            @Override
            public synchronized void run() {
                try {
                    for (CusProfile profile : cusProfileList) {
                        if (profile == null)
                            continue;
                        // A failure saving one profile is only printed, so its cache row is still
                        // written. An exception outside this inner try ends the loop and is
                        // reported to the crash reporter.
                        try {
                            if (profile.exists()) {
                                profile.update();
                            } else {
                                profile.save();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // userID takes the profile's customerId, which is the value getCusProfile
                        // later matches against CusProfile.customerId.
                        SuggestUserCache cache = new SuggestUserCache();
                        cache.setUserID(profile.getCustomerId());
                        // createDate is the current time in milliseconds, stored as a decimal
                        // string.
                        cache.setCreateDate(System.currentTimeMillis() + "");
                        // indexOf returns the first position of an equal element, so for [A, B, C]
                        // the indices are 0, 1 and 2, and a repeated element gets its first
                        // position.
                        cache.setDisplayIndex(cusProfileList.indexOf(profile));
                        cache.setEnableShow(true);
                        // Without a logged-in profile, the row is saved with a null customerID,
                        // and getCache never selects it because it filters on the current
                        // customer's id.
                        if (MainApplication.getInstance().getProfile2() != null)
                            cache.setCustomerID(MainApplication.getInstance().getProfile2().getCustomerId());
                        cache.save();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReport.postCatchedException(e);
                }
            }
        }).start();
    }

    /**
     * 删除缓存
     */
    public static void deleteCacheItem(String cusID) {
        SuggestUserCache cache = DbManager.getInstance()
                .querySingleWithAnd(SuggestUserCache.class, SuggestUserCache_Table.userID.eq(cusID),
                        SuggestUserCache_Table.customerID.eq(MainApplication.getInstance().getProfile2().getCustomerId()));
        if (cache != null) {
            cache.setEnableShow(false);
            cache.update();
        }
    }


    /**
     * 读取缓存
     */
    public static List<CusProfile> getCache() {
        List<CusProfile> list = new ArrayList<>();
        // With no logged-in profile, the result is an empty list, never null.
        if (MainApplication.getInstance().getProfile2() != null) {
            // Ascending displayIndex restores the order the list had when it was passed to
            // createCache.
            List<SuggestUserCache> items = SQLite
                    .select()
                    .from(SuggestUserCache.class)
                    .where(SuggestUserCache_Table.customerID.eq(MainApplication.getInstance().getProfile2().getCustomerId()))
                    .orderBy(SuggestUserCache_Table.displayIndex, true)
                    .queryList();
            if (items != null) {
                for (SuggestUserCache cache : items) {
                    // Rows hidden by deleteCacheItem are skipped, as are rows whose profile row is
                    // missing.
                    if (cache.getEnableShow() && cache.getCusProfile() != null)
                        list.add(cache.getCusProfile());
                }
            }
        }
        return list;
    }

    public String getCreateDate() {
        return createDate;
    }

    public CusProfile getCusProfile() {
        // On first call, the profile is fetched by matching CusProfile.customerId to userID and
        // then kept. A lookup that finds nothing leaves the field null, so the query runs again on
        // the next call.
        if (cusProfile == null)
            cusProfile = SQLite.select().from(CusProfile.class).where(CusProfile_Table.customerId.eq(userID)).querySingle();
        return cusProfile;
    }

    public String getCustomerID() {
        return customerID;
    }

    public int getDisplayIndex() {
        return displayIndex;
    }

    public boolean getEnableShow() {
        return enableShow;
    }

    public String getUserID() {
        return userID;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCusProfile(CusProfile cusProfile) {
        this.cusProfile = cusProfile;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    public void setDisplayIndex(int displayIndex) {
        this.displayIndex = displayIndex;
    }

    public void setEnableShow(boolean enableShow) {
        this.enableShow = enableShow;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
