/*
 * Holds only an error code and a message. It has no serialisation annotations, so any name-based
 * mapping uses the capitalised field names exactly as written.
 */
package com.torderio.cn.productzone.model;

/**
 * ResponseStatus block of the Java services' responses.
 */
public class ResponseStatusEntity {

    private String ErrorCode;
    private String Message;

    public String getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(String ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }
}
