/*
 * Its four fields are ErrorCode, FieldName, Message and the nested MetaBean Meta. Each has a plain
 * getter and setter and is null until set.
 */
package com.torderio.cn.productzone.model;

/**
 * One field error inside a ResponseStatus block.
 */
public class ErrorsBean {

    private String ErrorCode;
    private String FieldName;
    private String Message;
    /**
     * Meta holds a MetaBean object rather than text, so getMeta returns null when no details were
     * set.
     */
    private MetaBean Meta;

    public String getErrorCode() {
        return ErrorCode;
    }

    public String getFieldName() {
        return FieldName;
    }

    public String getMessage() {
        return Message;
    }

    public MetaBean getMeta() {
        return Meta;
    }

    public void setErrorCode(String ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    public void setFieldName(String FieldName) {
        this.FieldName = FieldName;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setMeta(MetaBean Meta) {
        this.Meta = Meta;
    }
}
