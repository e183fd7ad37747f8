/*
 * Plain request body for sharing an adviser page: a contact id, a looker's id, name and URL, and
 * integer channel and share type codes. Fields are set and read only through accessors, with no
 * checks or defaults, so an unset int stays 0 and an unset string stays null.
 */
package com.torderio.cn.productzone.model.share;

public class AdviserPageShareRequest {

    private int channelType;
    private String contactId;
    private String lookerId;
    private String lookerName;
    private String lookerUrl;
    private int shareType;

    public int getChannelType() {
        return channelType;
    }

    public String getContactId() {
        return contactId;
    }

    public String getLookerId() {
        return lookerId;
    }

    public String getLookerName() {
        return lookerName;
    }

    public String getLookerUrl() {
        return lookerUrl;
    }

    public int getShareType() {
        return shareType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public void setLookerId(String lookerId) {
        this.lookerId = lookerId;
    }

    public void setLookerName(String lookerName) {
        this.lookerName = lookerName;
    }

    public void setLookerUrl(String lookerUrl) {
        this.lookerUrl = lookerUrl;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }
}
