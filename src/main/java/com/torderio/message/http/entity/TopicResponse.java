/*
 * An IM service answer holding a single topic as a TopicBean.
 */
package com.torderio.message.http.entity;

public class TopicResponse extends IMBaseResponse {

    private TopicBean topic;

    public TopicBean getTopic() {
        return topic;
    }
}
