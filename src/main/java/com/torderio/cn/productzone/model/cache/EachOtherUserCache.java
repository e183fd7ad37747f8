/*
 * Keeps, for the signed-in customer, a cache of other users' profiles. Each CusProfile is upserted
 * into its own table, and a link row here records the owner (customerID), the cached user
 * (userID), a creation time and a position. Each new link also adds the id to
 * EachOtherUserIdsCache. Reads go back through the link rows, and each row loads its profile
 * lazily by userID. Removal deletes from both caches for the current owner.
 */
package com.torderio.cn.productzone.model.cache;

import android.os.AsyncTask;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.model.friends.CusProfile;
import com.torderio.cn.productzone.model.friends.CusProfile_Table;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

public class EachOtherUserCache extends BaseModel {


    /**
     * Set from the signed-in profile when the row is created; together with userID it forms the
     * table's primary key.
     */
    private String customerID;
    private String userID;
    private String createDate;
    /**
     * Position given by the caller; the single-profile overload uses 0.
     */
    private int index;

    /**
     * Not a table column, since the adapter never binds it. It holds the profile loaded by
     * getCusProfile.
     */
    private CusProfile cusProfile;

    /**
     * 创建缓存成功以后回调
     */
    public interface SaveListener {
        void complete();
    }
    /**
     * 批量快速缓存
     *
     * @param cusProfileList 缓存列表
     * @param saveListener   创建缓存成功后回调
     */
    public static void createCache(final List<CusProfile> cusProfileList, final int index, final SaveListener saveListener) {
        // Saves run one after another off the main thread, and every profile gets the same index.
        // Failures are caught inside createCache, so the listener still fires on the main thread
        // after the loop, even if some saves failed.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                for (CusProfile cusProfile : cusProfileList) {

                    createCache(cusProfile,index);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (saveListener != null) {

                    saveListener.complete();
                }
            }
        }.execute();

    }

    public static void createCache(CusProfile cusProfile) {
        createCache(cusProfile,0);
    }

    public static void createCache(CusProfile cusProfile,int index) {

        // Looks the user up by userID alone, not filtered by the current owner. If any link row
        // already yields a profile, the method returns without updating that profile or adding a
        // link.
        if (getCacheById(cusProfile.getCustomerId()) != null) return;
        try {
            // Upserts the profile row. A failure is only printed, and the link row is still
            // attempted.
            if (cusProfile.exists()) {
                cusProfile.update();
            } else {
                cusProfile.save();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            EachOtherUserCache cache = new EachOtherUserCache();
            cache.setUserID(cusProfile.getCustomerId());

            // Creation time in epoch milliseconds, stored as text.
            cache.setCreateDate("" + System.currentTimeMillis());
            // With no signed-in profile, customerID stays null and the link row is saved with a
            // null owner.
            if (MainApplication.getInstance().getProfile2() != null)
                cache.setCustomerID(MainApplication.getInstance().getProfile2().getCustomerId());
            cache.setIndex(index);
            cache.save();
            // Mirrors the id into the ids cache, which does its write on its own thread.
            EachOtherUserIdsCache.createCache(cusProfile.getCustomerId());
        } catch (Exception e) {
            e.printStackTrace();
            // Also reported to Bugly as a caught exception.
            CrashReport.postCatchedException(e);
        }

    }

    /**
     * Returns an empty list when nobody is signed in. Link rows whose profile cannot be found are
     * skipped, and no ordering is applied to the query.
     */
    public static List<CusProfile> getCache() {
        List<CusProfile> cusProfiles = new ArrayList<>();
        if (MainApplication.getInstance().getProfile2() != null) {
            List<EachOtherUserCache> eachOtherUserCacheList = SQLite.select()
                    .from(EachOtherUserCache.class)
                    .where(EachOtherUserCache_Table.customerID.eq(MainApplication.getInstance().getProfile2().getCustomerId()))
                    .queryList();
            if (eachOtherUserCacheList != null) {
                for (EachOtherUserCache cache : eachOtherUserCacheList) {
                    if (cache.getCusProfile() != null) {
                        cusProfiles.add(cache.getCusProfile());
                    }
                }
            }
        }
        return cusProfiles;
    }
    public static CusProfile getCacheById(String id) {

        // Filters by userID only, so a match may belong to any owner.
        EachOtherUserCache eachOtherUserCache= DbManager.getInstance().querySingle2(EachOtherUserCache.class, EachOtherUserCache_Table.userID.eq(id));
        if (eachOtherUserCache != null) {
            return eachOtherUserCache.getCusProfile();
        }
        return null;
    }

    /**
     * 删除我的缓存
     * @param id
     */
    public static void removeUser(String id){
        // Reads getProfile2() without a null check. The row is matched by owner and user, and the
        // id is then removed from the ids cache too.
        SQLite.delete()
                .from(EachOtherUserCache.class)
                .where(EachOtherUserCache_Table.customerID.eq(MainApplication.getInstance().getProfile2().getCustomerId()))
                .and(EachOtherUserCache_Table.userID.eq(id))
                .execute();
        EachOtherUserIdsCache.removeUser(id);
    }

    public String getCreateDate() {
        return createDate;
    }

    public CusProfile getCusProfile() {
        // Queries once and keeps the result; if nothing is found the field stays null and the next
        // call queries again.
        if (cusProfile == null) {
            cusProfile = SQLite.select().from(CusProfile.class).where(CusProfile_Table.customerId.eq(userID)).querySingle();
        }
        return cusProfile;
    }

    public String getCustomerID() {
        return customerID;
    }

    public int getIndex() {
        return index;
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

    public void setIndex(int index) {
        this.index = index;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
