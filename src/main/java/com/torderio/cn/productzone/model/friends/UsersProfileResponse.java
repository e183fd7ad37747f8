/*
 * Extends BaseResponseDto with a list of CusProfile entries, read from the capitalized JSON key
 * Profiles into a lower-case field; the list stays null when that key is absent.
 */
package com.torderio.cn.productzone.model.friends;

import com.google.gson.annotations.SerializedName;

import com.torderio.cn.productzone.model.user.BaseResponseDto;

import java.util.List;

public class UsersProfileResponse extends BaseResponseDto {
    @SerializedName("Profiles")
    private List<CusProfile> profiles;

    public List<CusProfile> getProfiles() {
        return this.profiles;
    }

    public void setProfiles(List<CusProfile> profiles) {
        this.profiles = profiles;
    }
}
