/*
 * BaseResponse subtype carrying a list of AD entries, null when absent.
 */
package com.torderio.cn.productzone.model.topic;

import com.torderio.cn.productzone.model.BaseResponse;

import java.util.List;

import com.torderio.cn.productzone.model.dashboard.AD;

public class ADListResponse extends BaseResponse {
    private List<AD> adList;

    public List<AD> getAdList() {
        return adList;
    }
}
