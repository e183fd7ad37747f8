/*
 * Extends BaseResponseDto with the userList JSON array decoded into UserBlack entries; the getter
 * returns that list as stored, or null if the response had no such key.
 */
package com.torderio.cn.productzone.model.friends;

import com.google.gson.annotations.SerializedName;

import com.torderio.cn.productzone.model.user.BaseResponseDto;

import java.util.List;

public class VerifyUserBlackListResponse extends BaseResponseDto {
    @SerializedName("userList")
    private List<UserBlack> userList;

    public List<UserBlack> getUserList() {
        return this.userList;
    }

    public void setUserList(List<UserBlack> userList) {
        this.userList = userList;
    }
}
