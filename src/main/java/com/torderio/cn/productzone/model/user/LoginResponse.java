/*
 * The token fields map by their snake_case Java names. The profile, roles and status blocks map
 * through SerializedName to capitalised keys. Token, time, expiry, id and profile fields have both
 * getters and setters. userRoles and responseStatus have getters only, so only something that
 * writes fields directly can fill them.
 */
package com.torderio.cn.productzone.model.user;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.torderio.cn.productzone.model.ResponseStatusBean;

import java.util.List;

/**
 * The token pair of the signed-in user with the profiles that came with it. The table keeps the
 * profiles by key (profile_id, bcprofile_id); they are read back from their own tables.
 */
public class LoginResponse extends BaseModel {
    /**
     * This field is public as well as having a getter and a setter, so code can change it directly
     * without going through setId.
     */
    public int id;
    private String access_token;
    private String refresh_token;
    /**
     * The update time is a long and expires_in is an int. Nothing in this class combines them, so
     * any expiry check is done by callers.
     */
    private long access_token_update_time;
    private int expires_in;
    /**
     * The Java names differ from the wire keys, so these SerializedName annotations must stay in
     * place for the profiles to be filled.
     */
    @SerializedName("Profile")
    private ProfileBean profile;
    @SerializedName("BCProfile")
    private BCProfileBean bCProfile;
    /**
     * The roles list has no setter, so on an object built in code it stays null.
     */
    @SerializedName("UserRoles")
    private List<String> userRoles;
    /**
     * The status block has a getter only and stays null unless it is present in the parsed data.
     */
    @SerializedName("ResponseStatus")
    private ResponseStatusBean responseStatus;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public long getAccess_token_update_time() {
        return access_token_update_time;
    }

    public void setAccess_token_update_time(long access_token_update_time) {
        this.access_token_update_time = access_token_update_time;
    }

    public int getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(int expires_in) {
        this.expires_in = expires_in;
    }

    public ProfileBean getProfile() {
        return profile;
    }

    public void setProfile(ProfileBean profile) {
        this.profile = profile;
    }

    public BCProfileBean getBCProfile() {
        return bCProfile;
    }

    public void setBCProfile(BCProfileBean bCProfile) {
        this.bCProfile = bCProfile;
    }

    public List<String> getUserRoles() {
        return userRoles;
    }

    public ResponseStatusBean getResponseStatus() {
        return responseStatus;
    }
}
