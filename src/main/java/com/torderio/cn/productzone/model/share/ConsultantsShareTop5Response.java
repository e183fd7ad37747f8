/*
 * Response carrying a total count and a list of avatar URLs. The total is stored separately from
 * the list's size, so the two need not match.
 */
package com.torderio.cn.productzone.model.share;

import java.util.List;

public class ConsultantsShareTop5Response {

    private int total;
    private List<String> avatarUrls;

    public List<String> getAvatarUrls() {
        return avatarUrls;
    }

    public int getTotal() {
        return total;
    }

    public void setAvatarUrls(List<String> avatarUrls) {
        this.avatarUrls = avatarUrls;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
