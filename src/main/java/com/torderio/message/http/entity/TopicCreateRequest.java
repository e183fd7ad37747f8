package com.torderio.message.http.entity;

/**
 * Body of a topic creation: the customer ids to subscribe.
 */
public class TopicCreateRequest {

    public String[] subs;
}
