/*
 * Adds a TopicBean payload to the code and error fields inherited from IMBaseResponse.
 */
package com.torderio.message.http.entity;

public class TopicCreateResponse extends IMBaseResponse {

    private TopicBean topic;

    public TopicBean getTopic() {
        return topic;
    }

    public void setTopic(TopicBean topic) {
        this.topic = topic;
    }
}
