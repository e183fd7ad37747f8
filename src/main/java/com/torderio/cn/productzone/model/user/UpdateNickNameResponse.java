/*
 * Reply to a nickname change that returns a ProfileBean and a BCProfileBean along with the status.
 * The ProfileBean it carries has its own canUpdateNickname, which stays true unless the reply sets
 * it.
 */
package com.torderio.cn.productzone.model.user;

import com.torderio.cn.productzone.model.ResponseStatusBean;

public class UpdateNickNameResponse {
    private BCProfileBean BCProfile;
    private ProfileBean Profile; // 个人信息
    private ResponseStatusBean ResponseStatus;

    public BCProfileBean getBCProfile() {
        return BCProfile;
    }

    public ProfileBean getProfile() {
        return Profile;
    }

    public ResponseStatusBean getResponseStatus() {
        return ResponseStatus;
    }

    public void setBCProfile(BCProfileBean BCProfile) {
        this.BCProfile = BCProfile;
    }

    public void setProfile(ProfileBean Profile) {
        this.Profile = Profile;
    }

    public void setResponseStatus(ResponseStatusBean ResponseStatus) {
        this.ResponseStatus = ResponseStatus;
    }
}
