/*
 * Wraps a topic list and a nested DashBoard, which Gson reads from the TopicList and DashBoardInfo
 * keys, on top of BaseResponseDto.
 */
package com.torderio.cn.productzone.model.dashboard;

import com.google.gson.annotations.SerializedName;

import com.torderio.cn.productzone.model.user.BaseResponseDto;

import java.util.List;

public class DashBoardResponse extends BaseResponseDto {

    @SerializedName("TopicList")
    private List<DashBoardTopic> TopicList;

    /**
     * Null when the DashBoardInfo key is missing, so reaching the nested lists and flags needs a
     * check first.
     */
    @SerializedName("DashBoardInfo")
    private DashBoard DashBoardInfo;

    public DashBoard getDashBoardInfo() {
        return DashBoardInfo;
    }

    public List<DashBoardTopic> getTopicList() {
        return TopicList;
    }

    public void setDashBoardInfo(DashBoard dashBoardInfo) {
        DashBoardInfo = dashBoardInfo;
    }

    public void setTopicList(List<DashBoardTopic> topicList) {
        TopicList = topicList;
    }
}
