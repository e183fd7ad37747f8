/*
 * Extends BaseRequest with one Intro text string, stored as given with no length or content check.
 */
package com.torderio.cn.productzone.model.user;

import com.torderio.cn.productzone.model.BaseRequest;

public class setUserIntroRequest extends BaseRequest {

    private String Intro;

    public String getIntro() {
        return Intro;
    }

    public void setIntro(String Intro) {
        this.Intro = Intro;
    }
}
