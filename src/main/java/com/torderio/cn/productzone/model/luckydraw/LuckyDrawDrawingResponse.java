/*
 * Result of a drawing call: an int code, error and msg strings, and an id. All are read-only, and
 * unset fields stay 0 or null.
 */
package com.torderio.cn.productzone.model.luckydraw;

public class LuckyDrawDrawingResponse {
    private int code;
    private String error;
    private String id;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    public String getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }
}
