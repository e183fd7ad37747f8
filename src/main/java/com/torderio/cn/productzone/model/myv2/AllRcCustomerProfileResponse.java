/*
 * Holds a list of ProfileBean entries together with a status object made of an error code, a
 * message, an error list, a meta block and stack trace text. Each field sits behind a plain getter
 * and setter pair, and nothing checks or derives values. Both lists start as null until their
 * setter runs.
 */
package com.torderio.cn.productzone.model.myv2;

import com.torderio.cn.productzone.model.ErrorsBean;
import com.torderio.cn.productzone.model.MetaBean;
import com.torderio.cn.productzone.model.user.ProfileBean;

import java.util.List;

public class AllRcCustomerProfileResponse {

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes entries changes
     * what this object holds.
     */
    public List<ProfileBean> getProfiles() {
        return Profiles;
    }

    public void setProfiles(List<ProfileBean> profiles) {
        Profiles = profiles;
    }

    public ResponseStatusBean getResponseStatus() {
        return ResponseStatus;
    }

    public void setResponseStatus(ResponseStatusBean responseStatus) {
        ResponseStatus = responseStatus;
    }

    private List<ProfileBean> Profiles;
    private ResponseStatusBean ResponseStatus;


    /**
     * A nested type distinct from com.torderio.cn.productzone.model.ResponseStatusBean despite the
     * same simple name; the two are not interchangeable.
     */
    public static class ResponseStatusBean {
        public String getErrorCode() {
            return ErrorCode;
        }

        public void setErrorCode(String errorCode) {
            ErrorCode = errorCode;
        }

        public List<ErrorsBean> getErrors() {
            return Errors;
        }

        public void setErrors(List<ErrorsBean> errors) {
            Errors = errors;
        }

        public String getMessage() {
            return Message;
        }

        public void setMessage(String message) {
            Message = message;
        }

        public MetaBean getMeta() {
            return Meta;
        }

        public void setMeta(MetaBean meta) {
            Meta = meta;
        }

        public String getStackTrace() {
            return StackTrace;
        }

        public void setStackTrace(String stackTrace) {
            StackTrace = stackTrace;
        }

        /**
         * All five status fields start null and stay null unless set, and none is filled from
         * another.
         */
        private String ErrorCode;
        private List<ErrorsBean> Errors;
        private String Message;
        private MetaBean Meta;
        private String StackTrace;
    }

}
