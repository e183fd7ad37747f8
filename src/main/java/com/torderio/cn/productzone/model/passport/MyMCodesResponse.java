/*
 * Pairs an invitation code with a list of MCodesBean entries; both are null until filled.
 */
package com.torderio.cn.productzone.model.passport;

import java.util.List;

public class MyMCodesResponse {
    private String invitationCode;
    private List<MCodesBean> mCodes;

    public String getInvitationCode() {
        return invitationCode;
    }

    public List<MCodesBean> getMCodes() {
        return mCodes;
    }
}
