/*
 * Read-only response with a list of followed ids and an endTime kept as a string.
 */
package com.torderio.cn.productzone.model.friends;

import java.util.List;

public class MyFollowsResponse {
    private String endTime;
    private List<String> followsIdCollection;

    public String getEndTime() {
        return endTime;
    }

    public List<String> getFollowsIdCollection() {
        return followsIdCollection;
    }
}
