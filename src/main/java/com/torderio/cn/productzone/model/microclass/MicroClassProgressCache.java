/*
 * Stored row recording a customer's progress on an item keyed by id: how many tasks are complete
 * out of taskTotal. The index field is the auto-incremented primary key. DBFlow persists the row
 * through MicroClassProgressCache_Adapter and queries it through the MicroClassProgressCache_Table
 * properties. Both static lookups limit rows to the customer ID from MainApplication's
 * getProfile2(), so they find nothing until a profile exists.
 */
package com.torderio.cn.productzone.model.microclass;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.db.DbManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class MicroClassProgressCache extends BaseModel implements Serializable {
    /**
     * Primary key, where 0 means the row is not saved yet. The adapter's exists check needs it
     * above 0, and updateAutoIncrement fills it in after an insert.
     */
    private int index;
    private String id;
    private String customerId;
    private int complete;
    private int taskTotal;

    /**
     * Looks up the row for this id, limited to the customer ID from getProfile2(). The result is
     * null when there is no profile, else whatever querySingleWithAnd returns for that match.
     */
    public static MicroClassProgressCache getCache(String id) {
        if (MainApplication.getInstance().getProfile2() == null) {
            return null;
        }
        return DbManager.getInstance().querySingleWithAnd(MicroClassProgressCache.class,
                MicroClassProgressCache_Table.customerId.eq(MainApplication.getInstance().getProfile2().getCustomerId()),
                MicroClassProgressCache_Table.id.eq(id));
    }

    /**
     * Builds a map from id to row covering every row of the current customer, and returns it empty
     * when there is no profile. Rows that share an id collapse into one entry, and the row the
     * query returns last wins.
     */
    public static HashMap<String, MicroClassProgressCache> getCacheList() {
        HashMap<String, MicroClassProgressCache> cacheMap = new HashMap<>();
        if (MainApplication.getInstance().getProfile2() != null) {
            List<MicroClassProgressCache> list = SQLite.select().from(MicroClassProgressCache.class)
                    .where(MicroClassProgressCache_Table.customerId.eq(MainApplication.getInstance().getProfile2().getCustomerId()))
                    .queryList();
            for (MicroClassProgressCache cache : list) {
                cacheMap.put(cache.getId(), cache);
            }
        }
        return cacheMap;
    }

    public int getComplete() {
        return this.complete;
    }

    public String getCustomerId() {
        return this.customerId;
    }

    public String getId() {
        return this.id;
    }

    public int getIndex() {
        return this.index;
    }

    public int getTaskTotal() {
        return this.taskTotal;
    }

    public void setComplete(int complete) {
        this.complete = complete;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTaskTotal(int taskTotal) {
        this.taskTotal = taskTotal;
    }
}
