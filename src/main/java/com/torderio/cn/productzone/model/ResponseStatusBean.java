/*
 * Maps the error block of a service response, moving its capitalised JSON keys onto camelCase
 * fields through Gson's SerializedName. When a key is absent, Gson leaves the matching field null.
 */
package com.torderio.cn.productzone.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "ResponseStatus" block the services send with an error. A response without it succeeded.
 */
public class ResponseStatusBean {

    /**
     * The annotation value, not the field name, is the JSON key Gson reads and writes, so renaming
     * a field keeps the wire format.
     */
    @SerializedName("ErrorCode")
    private String errorCode;
    /**
     * Unlike the other fields, message is public, so it can be read or written directly as well as
     * through getMessage and setMessage.
     */
    @SerializedName("Message")
    public String message;
    @SerializedName("Errors")
    private List<ErrorsBean> errors;
    @SerializedName("StackTrace")
    private String stackTrace;
    @SerializedName("Meta")
    private MetaBean meta;

    public String getErrorCode() {
        return errorCode;
    }

    /**
     * Returns the same errorCode field as getErrorCode, so either getter gives the same value.
     */
    public String geterrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ErrorsBean> getErrors() {
        return errors;
    }

    public void setErrors(List<ErrorsBean> errors) {
        this.errors = errors;
    }

    public String getStackTrace() {
        return stackTrace;
    }

    public void setStackTrace(String stackTrace) {
        this.stackTrace = stackTrace;
    }

    public MetaBean getMeta() {
        return meta;
    }

    public void setMeta(MetaBean meta) {
        this.meta = meta;
    }
}
