/*
 * Stores, per customer, an ordered list of activity IDs that acts as a cache over ActivityInfo
 * rows, and rebuilds the activity list from it. createCache runs on a background thread: it saves
 * or updates each ActivityInfo and records a cache row holding the activity's position offset by
 * index and the current customer ID. getCacheList reads the current customer's rows sorted by
 * displayIndex in ascending order, and getCacheActivityList resolves each row to its ActivityInfo
 * through getActivity. Both reads depend on MainApplication's profile2 being set and return null
 * without it.
 */
package com.torderio.cn.productzone.model.cache;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.model.activity.ActivityInfo;
import com.torderio.cn.productzone.model.activity.ActivityInfo_Table;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class AllActivitiesCache extends BaseModel {
    /**
     * 活动ID
     */
    private String activityID;

    private String customerID;

    /**
     * 创建时间
     */
    private String createDate;

    /**
     * 显示序号
     */
    private int displayIndex;

    /**
     * Loaded lazily by getActivity and kept on the instance. It is not a column; the table holds
     * only the four fields above.
     */
    private ActivityInfo activityInfo;

    public static void createCache(List<ActivityInfo> activityInfoList, int index) {

        // The work runs on a new thread and the method returns at once, so a read made right after
        // the call may still see the earlier cache.
        new Thread(new Runnable() {
            @Override
            public void run() {

                List<AllActivitiesCache> ActivitiesCacheObjects = new ArrayList<AllActivitiesCache>();
                for (ActivityInfo activityInfo : activityInfoList) {
                    // Each activity gets its own try, so a failure saving one ActivityInfo is
                    // printed and the loop still builds that activity's cache row.
                    try {
                        // 保存活动至本地数据库
                        if (activityInfo.exists()) {
                            activityInfo.update();
                        } else {
                            activityInfo.save();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        AllActivitiesCache allActivitiesCache = new AllActivitiesCache();
                        allActivitiesCache.setActivityID(activityInfo.getId());
                        // The value is the position in the given list plus index, so with index 20
                        // the third activity gets 22. indexOf returns the position of the first
                        // equal element, so a repeated activity gets the position of its first
                        // occurrence.
                        allActivitiesCache.setDisplayIndex(activityInfoList.indexOf(activityInfo) + index);
                        // Without a profile the customer ID stays null, and getCacheList, which
                        // filters on the current customer's ID, does not return such rows.
                        if (null != MainApplication.getInstance().getProfile2()) {
                            allActivitiesCache.setCustomerID(MainApplication.getInstance().getProfile2()
                                    .getCustomerId());
                        }
                        allActivitiesCache.setCreateDate(activityInfo.getCreatedDate());
                        // Existing rows, matched on activityID and customerID, are updated one at
                        // a time right away. New rows are gathered and written in a single
                        // saveModels call after the loop.
                        if (allActivitiesCache.exists()) {
                            allActivitiesCache.update();
                        } else {
                            ActivitiesCacheObjects.add(allActivitiesCache);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                DbManager.getInstance().saveModels(ActivitiesCacheObjects);

            }

        }).start();
    }

    public static List<ActivityInfo> getCacheActivityList() {
        // Stays null when no profile is set, so callers must tell "no customer" apart from an
        // empty list.
        List<ActivityInfo> activityInfoList=null;
        List<AllActivitiesCache> activitiesCacheList = getCacheList();
        if(null!=activitiesCacheList){
            activityInfoList=new ArrayList<>();
            for(AllActivitiesCache allActivitiesCache:activitiesCacheList){
                ActivityInfo activityInfo=allActivitiesCache.getActivity();
                // Cache rows whose ActivityInfo is no longer stored are skipped, so the result can
                // be shorter than the cache list while keeping displayIndex order.
                if(null!=activityInfo){
                    activityInfoList.add(activityInfo);
                }
            }
        }
        return  activityInfoList;
    }


    public static List<AllActivitiesCache> getCacheList() {
        if (null != MainApplication.getInstance().getProfile2()) {
            // Passing true to orderBy sorts by displayIndex in ascending order.
            return SQLite.select().from(AllActivitiesCache.class)
                    .where(AllActivitiesCache_Table.customerID.eq(MainApplication.getInstance().getProfile2()
                            .getCustomerId()))
                    .orderBy(AllActivitiesCache_Table.displayIndex, true).queryList();
        }
        return null;
    }

    public ActivityInfo getActivity() {
        // Queries once per instance and keeps the result. A miss leaves the field null, so the
        // next call queries again.
        if (null == activityInfo) {
            activityInfo = SQLite.select().from(ActivityInfo.class).where(ActivityInfo_Table.Id
                    .eq(activityID)).querySingle();
        }
        return activityInfo;
    }

    public String getActivityID() {
        return activityID;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCustomerID() {
        return customerID;
    }

    public int getDisplayIndex() {
        return displayIndex;
    }

    public void setActivityID(String activityID) {
        this.activityID = activityID;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    public void setDisplayIndex(int displayIndex) {
        this.displayIndex = displayIndex;
    }
}
