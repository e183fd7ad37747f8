/*
 * Response body that Gson fills with the object under the "CreateS3ResourceAuth" JSON key, in
 * addition to the fields it inherits from BaseResponseDto.
 */
package com.torderio.cn.productzone.model.faq;

import com.google.gson.annotations.SerializedName;
import com.torderio.cn.productzone.model.user.BaseResponseDto;

public class FAQCreateS3AuthResponse extends BaseResponseDto {

    @SerializedName("CreateS3ResourceAuth")
    private CreateS3ResourceAuth createS3ResourceAuth;

    public CreateS3ResourceAuth getCreateS3ResourceAuth() {
        return createS3ResourceAuth;
    }

    public void setCreateS3ResourceAuth(CreateS3ResourceAuth createS3ResourceAuth) {
        this.createS3ResourceAuth = createS3ResourceAuth;
    }
}
