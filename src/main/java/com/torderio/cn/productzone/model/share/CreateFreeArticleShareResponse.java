/*
 * Response that returns the ShareID of a newly created free-article share; its toString prints
 * only that id.
 */
package com.torderio.cn.productzone.model.share;

import com.torderio.cn.productzone.model.user.BaseResponseDto;

public class CreateFreeArticleShareResponse extends BaseResponseDto {
    private String ShareID;


    public String getShareID() {
        return ShareID;
    }

    public void setShareID(String shareID) {
        ShareID = shareID;
    }

    @Override
    public String toString() {
        return "CreateFreeArticleShareResponse{" +
                "ShareID=" + ShareID +
                '}';
    }
}
