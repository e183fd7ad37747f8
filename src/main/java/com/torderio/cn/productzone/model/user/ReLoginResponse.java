/*
 * Reply to a re-login: a new access_token, the user's ProfileBean and BCProfileBean, a
 * ResponseStatusBean and the user's roles. Any part missing from the reply stays null, so check
 * ResponseStatus and nulls before using Profile.
 */
package com.torderio.cn.productzone.model.user;

import com.torderio.cn.productzone.model.ResponseStatusBean;

import java.util.List;

public class ReLoginResponse {
    private String access_token;
    private BCProfileBean BCProfile;
    private ProfileBean Profile; // 个人信息
    private ResponseStatusBean ResponseStatus;
    /**
     * Roles sent at the top level of the reply. These are separate from ProfileBean.UserRoles,
     * which has no column in ProfileBean_Table.
     */
    private List<String> UserRoles; // 用户角色

    public String getAccess_token() {
        return access_token;
    }

    public BCProfileBean getBCProfile() {
        return BCProfile;
    }

    public ProfileBean getProfile() {
        return Profile;
    }

    public ResponseStatusBean getResponseStatus() {
        return ResponseStatus;
    }

    public List<String> getUserRoles() {
        return UserRoles;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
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

    public void setUserRoles(List<String> UserRoles) {
        this.UserRoles = UserRoles;
    }
}
