/*
 * Reply to a profile fetch that bundles a ProfileBean and a BCProfileBean with the status block.
 * These are the same bean types that LoginResponse_Adapter stores and links by foreign key.
 */
package com.torderio.cn.productzone.model.user;

import com.torderio.cn.productzone.model.ResponseStatusBean;

public class FetchProfileResponse{

    /**
     * Either bean may be null when the reply omits it.
     */
    private BCProfileBean BCProfile;
    private ProfileBean Profile;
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
