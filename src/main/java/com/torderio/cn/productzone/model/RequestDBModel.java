/*
 * Stores one request as a DBFlow row: a long key plus four text columns for the method, parameter
 * class, content and status. Extending BaseModel gives it DBFlow's save and delete calls, which go
 * through RequestDBModel_Adapter. That adapter reads id through getId and setId but reads and
 * writes the four string fields directly, so renaming one of those fields also means changing the
 * adapter.
 */
package com.torderio.cn.productzone.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class RequestDBModel extends BaseModel {

    private long id;

    public String requestMothed;
    public String requestParamClass;
    public String requestContent;
    public String requestStatus;

    public long getId() {
        return id;
    }

    public String getRequestContent() {
        return requestContent;
    }

    public String getRequestMothed() {
        return requestMothed;
    }

    public String getRequestParamClass() {
        return requestParamClass;
    }

    public String getRequestStatus() {
        return requestStatus;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setRequestContent(String requestContent) {
        this.requestContent = requestContent;
    }

    public void setRequestMothed(String requestMothed) {
        this.requestMothed = requestMothed;
    }

    public void setRequestParamClass(String requestParamClass) {
        this.requestParamClass = requestParamClass;
    }

    public void setRequestStatus(String requestStatus) {
        this.requestStatus = requestStatus;
    }
}
