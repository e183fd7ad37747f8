/*
 * Carries the reply to a fetch-inviter call: the status block plus an InviterBean with the
 * inviting account's details. Both parts are exposed through plain getters and setters, and either
 * may be null if the reply omitted it.
 */
package com.torderio.cn.productzone.model.user;

import com.torderio.cn.productzone.model.ResponseStatusBean;

public class FetchInviterResponse {

    /**
     * Null when the reply has no Inviter object, so callers should check it before reading its
     * fields.
     */
    private InviterBean Inviter;
    private ResponseStatusBean ResponseStatus;

    public InviterBean getInviter() {
        return Inviter;
    }

    public ResponseStatusBean getResponseStatus() {
        return ResponseStatus;
    }

    public void setInviter(InviterBean inviter) {
        Inviter = inviter;
    }

    public void setResponseStatus(ResponseStatusBean responseStatus) {
        ResponseStatus = responseStatus;
    }

    /**
     * Flat holder for the inviter's account fields. Its ContactId is an int, whereas
     * CustomerProfileResponse keeps ContactID as a String.
     */
    public static class InviterBean {

        private String AvatarUrl;
        private int ContactId;
        private String CustomerId;
        /**
         * Defaults to false when absent; its getter uses the is-prefix form isHasPassword.
         */
        private boolean HasPassword;
        private String InviteCode;
        private String NickName;
        private String PhoneNumber;
        private String UnionId;

        public String getAvatarUrl() {
            return AvatarUrl;
        }

        public int getContactId() {
            return ContactId;
        }

        public String getCustomerId() {
            return CustomerId;
        }

        public String getInviteCode() {
            return InviteCode;
        }

        public String getNickName() {
            return NickName;
        }

        public String getPhoneNumber() {
            return PhoneNumber;
        }

        public String getUnionId() {
            return UnionId;
        }

        public boolean isHasPassword() {
            return HasPassword;
        }

        public void setAvatarUrl(String AvatarUrl) {
            this.AvatarUrl = AvatarUrl;
        }

        public void setContactId(int ContactId) {
            this.ContactId = ContactId;
        }

        public void setCustomerId(String CustomerId) {
            this.CustomerId = CustomerId;
        }

        public void setHasPassword(boolean HasPassword) {
            this.HasPassword = HasPassword;
        }

        public void setInviteCode(String InviteCode) {
            this.InviteCode = InviteCode;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public void setPhoneNumber(String PhoneNumber) {
            this.PhoneNumber = PhoneNumber;
        }

        public void setUnionId(String UnionId) {
            this.UnionId = UnionId;
        }
    }
}
