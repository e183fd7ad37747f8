/*
 * Bundles the inputs for requesting a code: a contact id, a platform, a source string and a list
 * of optional parameters, each behind a getter and setter.
 */
package com.torderio.cn.productzone.model.myv2;

import java.util.List;

/**
 * 获取推广小程序码请求bean
 */
public class RcCodeRequest {
    public String getContact_id() {
        return contact_id;
    }

    public void setContact_id(String contact_id) {
        this.contact_id = contact_id;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public List<String> getOptional_parameters() {
        return optional_parameters;
    }

    public void setOptional_parameters(List<String> optional_parameters) {
        this.optional_parameters = optional_parameters;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    private String contact_id;
    private String platform;
    /**
     * The setter stores the caller's list reference and the getter returns it, so it may be null
     * or empty, and later changes made by the caller show through here.
     */
    private List<String> optional_parameters;
    private String source;
}
