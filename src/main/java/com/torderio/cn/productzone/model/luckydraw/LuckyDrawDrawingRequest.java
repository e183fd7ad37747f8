/*
 * Request holding a single type string, which is null by default.
 */
package com.torderio.cn.productzone.model.luckydraw;

public class LuckyDrawDrawingRequest {

    String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
