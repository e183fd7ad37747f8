/*
 * Describes one draw outcome: award name, image, id, a coin value, and int index, status and type
 * codes. Every field is read-only here.
 */
package com.torderio.cn.productzone.model.luckydraw;

public class LuckyDrawResultResponse {
    private String awardName;
    /**
     * Held as a String, so callers must parse it before doing arithmetic with it.
     */
    private String coinValue;
    private String id;
    private String image;
    private int index;
    private int status;
    private int type;

    public String getAwardName() {
        return awardName;
    }

    public String getCoinValue() {
        return coinValue;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getIndex() {
        return index;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }
}
