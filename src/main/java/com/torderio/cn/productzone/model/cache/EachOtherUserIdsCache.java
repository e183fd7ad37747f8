/*
 * Keeps only the ids of other users for the signed-in customer, each with a creation time and a
 * position. Writes run on newly started threads, and callers get no signal when they finish.
 * getCache returns the ids sorted by position. getCacheById checks whether one id is already
 * present for the current owner. EachOtherUserCache calls createCache and removeUser to keep this
 * list in step with its own rows.
 */
package com.torderio.cn.productzone.model.cache;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.util.StringUtil;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class EachOtherUserIdsCache extends BaseModel {


    private String customerID;
    private String userID;
    private String createDate;
    private int index;

    /**
     * Null ids are skipped, and there is no existence check, unlike the single-id variant. Each
     * id's index is its first position in the list, found by a linear search; for [a, b, a] the
     * indexes are 0, 1, 0.
     */
    public static void createCache(final List<String> ids) {
        new Thread(new Runnable() {
            @Override
            public synchronized void run() {
                for (String id : ids) {
                    if (id != null) {
                        EachOtherUserIdsCache cache = new EachOtherUserIdsCache();
                        cache.setUserID(id);
                        cache.setCreateDate("" + System.currentTimeMillis());
                        if (MainApplication.getInstance().getProfile2() != null)
                            cache.setCustomerID(MainApplication.getInstance().getProfile2().getCustomerId());
                        cache.setIndex(ids.indexOf(id));
                        cache.save();
                    }
                }
            }
        }).start();


    }

    /**
     * The lookup and the save both happen on the new thread. If an entry for this owner already
     * exists, nothing is written, and a new entry always gets index 0.
     */
    public static void createCache(final String id) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                // getCacheById returns null when the current owner has no entry with this id; only
                // then is a row saved.
                if (StringUtil.isEmpty(getCacheById(id)) && id != null) {
                    EachOtherUserIdsCache cache = new EachOtherUserIdsCache();
                    cache.setUserID(id);
                    cache.setCreateDate("" + System.currentTimeMillis());
                    // With no signed-in profile, the lookup returns null and the row is saved with
                    // a null owner.
                    if (MainApplication.getInstance().getProfile2() != null)
                        cache.setCustomerID(MainApplication.getInstance().getProfile2().getCustomerId());
                    cache.setIndex(0);
                    cache.save();
                }

            }
        }).start();
    }

    /**
     * Returns an empty list when nobody is signed in. Otherwise it returns the ids sorted by
     * index, ascending, with empty ids dropped.
     */
    public static List<String> getCache() {
        List<String> cusProfiles = new ArrayList<>();
        if (MainApplication.getInstance().getProfile2() != null) {
            List<EachOtherUserIdsCache> cusProfileList = SQLite.select().from(EachOtherUserIdsCache.class).where(EachOtherUserIdsCache_Table.customerID.eq(MainApplication.getInstance().getProfile2().getCustomerId())).orderBy(EachOtherUserIdsCache_Table.index, true).queryList();
            if (cusProfileList != null) {
                for (EachOtherUserIdsCache cache : cusProfileList) {
                    if (!StringUtil.isEmpty(cache.getUserID())) {
                        cusProfiles.add(cache.getUserID());
                    }
                }
            }
        }
        return cusProfiles;
    }
    public static String getCacheById(String id) {
        List<String> cusProfiles = new ArrayList<>();
        if (MainApplication.getInstance().getProfile2() != null) {
            // Both conditions must hold, so an entry saved under another owner does not count. The
            // method returns the first non-empty id found, or null.
            List<EachOtherUserIdsCache> cusProfileList = SQLite.select().from(EachOtherUserIdsCache.class).where(EachOtherUserIdsCache_Table.customerID.eq(MainApplication.getInstance().getProfile2().getCustomerId()), EachOtherUserIdsCache_Table.userID.eq(id)).orderBy(EachOtherUserIdsCache_Table.index, true).queryList();
            if (cusProfileList != null) {
                for (EachOtherUserIdsCache cache : cusProfileList) {
                    if (!StringUtil.isEmpty(cache.getUserID())) {
                        return cache.getUserID();
                    }
                }
            }
        }
        return null;
    }

    /**
     * 删除我的缓存
     * @param id
     */
    public static void removeUser(String id){
        // Reads getProfile2() without a null check. Only the current owner's entry for this id is
        // deleted.
        SQLite.delete()
                .from(EachOtherUserIdsCache.class)
                .where(EachOtherUserIdsCache_Table.customerID.eq(MainApplication.getInstance().getProfile2().getCustomerId()))
                .and(EachOtherUserIdsCache_Table.userID.eq(id))
                .execute();
    }
    public String getCreateDate() {
        return createDate;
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
