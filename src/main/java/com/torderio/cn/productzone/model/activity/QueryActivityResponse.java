/*
 * Holds an activity list that Gson decodes from the key "ActivityList"; it extends no base
 * response, only Serializable, so it carries no shared metadata.
 */
package com.torderio.cn.productzone.model.activity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class QueryActivityResponse implements Serializable {

    @SerializedName("ActivityList")
    private List<ActivityInfo> ActivityList;

    public List<ActivityInfo> getActivityList() {
        return ActivityList;
    }

    public void setActivityList(List<ActivityInfo> activityList) {
        ActivityList = activityList;
    }
}
