/*
 * Describes one expert profile with display fields, counters and a rest window. The display fields
 * are avatar, nick name, title, two description strings and image links. The counters cover coins
 * and questions, alongside a praise percentage and a sort value. The rest window is given by start
 * and end times with an isRest flag. Every field starts at its Java default (null, 0, 0.0f or
 * false) and is set one by one through setters with no validation. Nothing here enforces a
 * relation between fields, such as questionNum against questionMaxNum or restStartTime before
 * restEndTime.
 */
package com.torderio.cn.productzone.model.faqv3;

public class ExpertBean {

    private String avatarUrl;

    private int coinNum;

    private String desc;

    private String describe;

    private String id;

    private String imgUrl;

    private boolean isRest;

    private String nickName;

    /**
     * Stored as a float, so only about seven significant digits survive. Nothing here fixes
     * whether the value is a fraction or a 0 to 100 figure.
     */
    private float praisePercent;

    private int questionMaxNum;

    private int questionNum;

    /**
     * restStartTime and restEndTime are longs copied as given; no unit or ordering is applied to
     * them here.
     */
    private long restEndTime;

    private long restStartTime;

    private String shareImgUrl;

    /**
     * A plain int; the class itself defines no ordering based on it.
     */
    private int sort;

    private String title;

    private String userId;

    public String getAvatarUrl() {
        return avatarUrl;
    }


    public int getCoinNum() {
        return coinNum;
    }


    public String getDesc() {
        return desc;
    }


    public String getDescribe() {
        return describe;
    }


    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }


    public String getNickName() {
        return nickName;
    }


    public float getPraisePercent() {
        return praisePercent;
    }


    public int getQuestionMaxNum() {
        return questionMaxNum;
    }


    public int getQuestionNum() {
        return questionNum;
    }


    public long getRestEndTime() {
        return restEndTime;
    }


    public long getRestStartTime() {
        return restStartTime;
    }


    public String getShareImgUrl() {
        return shareImgUrl;
    }


    public int getSort() {
        return sort;
    }


    public String getTitle() {
        return title;
    }


    public String getUserId() {
        return userId;
    }


    /**
     * isIsRest and isRest both return the same isRest field, and setIsRest and setRest both write
     * it. Either pair can be used, and they never disagree.
     */
    public boolean isIsRest() {
        return isRest;
    }


    public boolean isRest() {
        return isRest;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsRest(boolean rest) {
        isRest = rest;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPraisePercent(float praisePercent) {
        this.praisePercent = praisePercent;
    }

    public void setQuestionMaxNum(int questionMaxNum) {
        this.questionMaxNum = questionMaxNum;
    }

    public void setQuestionNum(int questionNum) {
        this.questionNum = questionNum;
    }

    public void setRest(boolean rest) {
        isRest = rest;
    }

    public void setRestEndTime(long restEndTime) {
        this.restEndTime = restEndTime;
    }

    public void setRestStartTime(long restStartTime) {
        this.restStartTime = restStartTime;
    }

    public void setShareImgUrl(String shareImgUrl) {
        this.shareImgUrl = shareImgUrl;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
