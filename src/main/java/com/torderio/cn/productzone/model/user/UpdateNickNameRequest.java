/*
 * Request carrying the new nickname as a plain string; other request fields come from BaseRequest.
 */
package com.torderio.cn.productzone.model.user;

import com.torderio.cn.productzone.model.BaseRequest;

/**
 * 修改个人信息——>更改昵称
 *
 */
public class UpdateNickNameRequest extends BaseRequest {
    private String NickName;

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }
}
