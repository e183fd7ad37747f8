/*
 * Response holding a topic list in the capitalised field TopicList, which is read and replaced by
 * reference through plain accessors.
 */
package com.torderio.cn.productzone.model.topic;

import com.torderio.cn.productzone.model.BaseResponse;

import java.util.List;

public class RecommendReadTopicResponse extends BaseResponse {

    private List<TopicInfo> TopicList;

    public List<TopicInfo> getTopicList() {
        return TopicList;
    }

    public void setTopicList(List<TopicInfo> topicList) {
        TopicList = topicList;
    }
}
