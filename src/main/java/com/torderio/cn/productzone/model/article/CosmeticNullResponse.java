/*
 * Carries only an error code, filled through deserialisation since it has no setter.
 */
package com.torderio.cn.productzone.model.article;

public class CosmeticNullResponse {
    private String errorCode;

    public String getErrorCode() {
        return errorCode;
    }
}
