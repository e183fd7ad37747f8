/*
 * Holds a list of followed-user id strings, stored and returned by reference through a plain
 * getter and setter.
 */
package com.torderio.cn.productzone.model.friends;

import java.util.List;

public class FollowUserIdCollection {
    List<String> followUserIdCollection;

    public List<String> getFollowUserIdCollection() {
        return followUserIdCollection;
    }

    public void setFollowUserIdCollection(List<String> followUserIdCollection) {
        this.followUserIdCollection = followUserIdCollection;
    }
}
