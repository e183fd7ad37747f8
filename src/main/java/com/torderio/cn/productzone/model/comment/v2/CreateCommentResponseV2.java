/*
 * Adds the created comment's id to BaseResponseDto; the accessors call it commentID while the
 * field is named id.
 */
package com.torderio.cn.productzone.model.comment.v2;

import com.torderio.cn.productzone.model.user.BaseResponseDto;

public class CreateCommentResponseV2 extends BaseResponseDto {

    private String id;

    public String getCommentID() {
        return id;
    }

    public void setCommentID(String commentID) {
        id = commentID;
    }

}
