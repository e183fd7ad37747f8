/*
 * Request carrying an ObjectKey to finish setting the avatar; other fields come from BaseRequest.
 */
package com.torderio.cn.productzone.model.user;

import com.torderio.cn.productzone.model.BaseRequest;

public class SetAvatarCompleteRequest extends BaseRequest {
    private String ObjectKey;

    public String getObjectKey() {
        return ObjectKey;
    }

    public void setObjectKey(String ObjectKey) {
        this.ObjectKey = ObjectKey;
    }
}
