package com.torderio.cn.productzone.model.friends;

import a.d.a.y.c_2;

import com.torderio.cn.productzone.model.user.BaseResponseDto;

import java.util.List;

public class VerifyUserBlackListResponse extends BaseResponseDto {
    @c_2("userList")
    private List<UserBlack> userList;

    /**
     * Returns null, not an empty list, when nothing was set, unlike CheckCard.getCardResources.
     */
    public List<UserBlack> getUserList() {
        return this.userList;
    }

    public void setUserList(List<UserBlack> userList) {
        this.userList = userList;
    }
}
