/*
 * Request whose only own field is the Id of the resource being marked as uploaded, set through
 * setId.
 */
package com.torderio.cn.productzone.model.article;

import com.torderio.cn.productzone.model.BaseRequest;

/**
 * SetResourceUploadCompleteRequest
 * marks a resource upload as complete
 */
public class SetResourceUploadCompleteRequest extends BaseRequest {

    private String Id;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }
}
