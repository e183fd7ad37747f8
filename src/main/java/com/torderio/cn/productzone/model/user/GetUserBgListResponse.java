/*
 * Response holding a list of image strings, null when absent.
 */
package com.torderio.cn.productzone.model.user;

import java.util.List;

public class GetUserBgListResponse {
    private List<String> images;

    public List<String> getImages() {
        return images;
    }
}
