/*
 * Holds a follow summary returned as a response: how many users follow the subject and how many it
 * follows, a nested status with an error code and message, and a result string. Each value is set
 * and read through plain accessors with no checks, so any field never set stays at 0 or null.
 */
package com.torderio.cn.productzone.model.friends;

import com.torderio.cn.productzone.model.BaseResponse;

/**
 * @description: 糖果关注信息汇总
 */
public class FollowsSummaryResponse extends BaseResponse {
    private int followedBySummary;//被关注数量

    private int followsSummary;//关注数量

    /**
     * This stays null until it is set, and getResponseStatus returns it as it is.
     */
    private ResponseStatus responseStatus;

    private String result;

    public int getFollowedBySummary() {
        return followedBySummary;
    }

    public int getFollowsSummary() {
        return followsSummary;
    }

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public String getResult() {
        return result;
    }

    public void setFollowedBySummary(int followedBySummary) {
        this.followedBySummary = followedBySummary;
    }

    public void setFollowsSummary(int followsSummary) {
        this.followsSummary = followsSummary;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * This is an inner class, not a static one, so each instance is tied to an enclosing
     * FollowsSummaryResponse. Code outside the class creates one with outer.new ResponseStatus().
     */
    public class ResponseStatus
    {
        private String errorCode;
        private String message;

        public String getErrorCode() {
            return errorCode;
        }
        public String getMessage() {
            return message;
        }


        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }
        public void setMessage(String message) {
            this.message = message;
        }
    }
}
