/*
 * Holds a numeric result code and an error string, which response types such as
 * TopicCreateResponse extend with their payload.
 */
package com.torderio.message.http.entity;

public class IMBaseResponse {

    public int code;
    public String erros;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getErros() {
        return erros;
    }

    public void setErros(String erros) {
        this.erros = erros;
    }
}
