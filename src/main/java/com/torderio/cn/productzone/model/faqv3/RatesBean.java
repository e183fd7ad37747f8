/*
 * Holds one rating entry: author id, avatar and nick name, text, numeric id, creation time,
 * anonymity flag and rate type. Every field defaults to null, 0 or false until set, and setters
 * store values without checks.
 */
package com.torderio.cn.productzone.model.faqv3;

public class RatesBean {
    private String avatarUrl;

    private String content;

    private String createdBy;

    private long createdDate;

    private int id;

    private boolean isAnonymous;

    private String nickName;

    private int rateType;


    public String getAvatarUrl() {
        return avatarUrl;
    }


    public String getContent() {
        return content;
    }


    public String getCreatedBy() {
        return createdBy;
    }


    /**
     * The time is kept in the createdDate field but exposed through getCreatedTime and
     * setCreatedTime. Accessor-based code therefore sees the name createdTime, while the field
     * keeps createdDate.
     */
    public long getCreatedTime() {
        return createdDate;
    }


    public int getId() {
        return id;
    }


    public String getNickName() {
        return nickName;
    }


    public int getRateType() {
        return rateType;
    }



    /**
     * Boolean getter following the is-plus-field-name pattern, paired with setIsAnonymous.
     */
    public boolean isIsAnonymous() {
        return isAnonymous;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedTime(long createdDate) {
        this.createdDate = createdDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsAnonymous(boolean anonymous) {
        isAnonymous = anonymous;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRateType(int rateType) {
        this.rateType = rateType;
    }

}
