/*
 * Carries two boolean flags, isShow and message, each false until its setter is called and then
 * read back unchanged.
 */
package com.torderio.cn.productzone.model.faqv3;

public class BoolResponse {

    private boolean isShow;
    private boolean message;

    public boolean isIsShow() {
        return isShow;
    }

    public boolean isMessage() {
        return message;
    }

    public void setIsShow(boolean showable) {
        isShow = showable;
    }

    public void setMessage(boolean message) {
        this.message = message;
    }
}
