/*
 * Holds the two values returned for a code request, a url and a page path, as plain strings that
 * stay null until set.
 */
package com.torderio.cn.productzone.model.myv2;

/**
 * 获取推广小程序码response bean
 */
public class RcCodeResponse {
    public String getPage_path() {
        return page_path;
    }

    public void setPage_path(String page_path) {
        this.page_path = page_path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private String url;
    private String page_path;
}
