/*
 * An IM service answer holding a list of topics, each a TopicBean.
 */
package com.torderio.message.http.entity;

import java.util.List;

public class TopicQueryResponse extends IMBaseResponse {

    private List<TopicBean> topics;

    public List<TopicBean> getTopics() {
        return topics;
    }
}
