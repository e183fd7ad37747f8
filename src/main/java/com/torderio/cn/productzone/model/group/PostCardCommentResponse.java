/*
 * Adds no fields or methods, so it carries exactly what BaseResponseDto declares.
 */
package com.torderio.cn.productzone.model.group;

import com.torderio.cn.productzone.model.user.BaseResponseDto;

public class PostCardCommentResponse extends BaseResponseDto {
}
