/*
 * Carries two lists of GroupActivityBean, all activities and the joined ones, on top of the
 * inherited response metadata. Being Serializable, it serializes whole only if GroupActivityBean
 * does too. Setters keep the given list references.
 */
package com.torderio.cn.productzone.model.group;

import com.torderio.cn.productzone.model.BaseMetaDataResponse;

import java.io.Serializable;
import java.util.List;

public class GroupActivitiesResponse extends BaseMetaDataResponse implements Serializable {

    private List<GroupActivityBean> activities;
    private List<GroupActivityBean> joinedActivities;

    public List<GroupActivityBean> getActivities() {
        return activities;
    }

    public List<GroupActivityBean> getJoinedActivities() {
        return joinedActivities;
    }

    public void setActivities(List<GroupActivityBean> activitiesList) {
        this.activities = activitiesList;
    }

    public void setJoinedActivities(List<GroupActivityBean> joinedActivitiesList) {
        this.joinedActivities = joinedActivitiesList;
    }
}
