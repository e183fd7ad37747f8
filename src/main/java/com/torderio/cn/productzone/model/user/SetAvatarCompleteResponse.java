/*
 * Reply to finishing an avatar change: a status, a Completed flag that reads false if absent, and
 * the resulting AvatarUrl.
 */
package com.torderio.cn.productzone.model.user;

import com.torderio.cn.productzone.model.ResponseStatusBean;

public class SetAvatarCompleteResponse {
    /**
     * Null when the reply has no AvatarUrl. ProfileBean.getLargeAvatarUrl does not read this
     * value; it builds its URL from CustomerId.
     */
    private String AvatarUrl;
    private boolean Completed;
    private ResponseStatusBean ResponseStatus;

    public String getAvatarUrl() {
        return AvatarUrl;
    }

    public ResponseStatusBean getResponseStatus() {
        return ResponseStatus;
    }

    public boolean isCompleted() {
        return Completed;
    }

    public void setAvatarUrl(String AvatarUrl) {
        this.AvatarUrl = AvatarUrl;
    }

    public void setCompleted(boolean Completed) {
        this.Completed = Completed;
    }

    public void setResponseStatus(ResponseStatusBean ResponseStatus) {
        this.ResponseStatus = ResponseStatus;
    }
}
