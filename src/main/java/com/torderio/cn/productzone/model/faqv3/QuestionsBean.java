/*
 * Holds one question with author details, creation time, two ids, content, attached resources and
 * a local selected flag. isAnonymous, isAnswer and isFollowAnswer are ints rather than booleans,
 * so their meaning rests on the values the setters receive. The class implements Serializable, so
 * an instance can go through Java serialization only when every field value is serializable too,
 * including the ResourcesBean elements in resources.
 */
package com.torderio.cn.productzone.model.faqv3;

import java.io.Serializable;
import java.util.List;

/**
 * With no serialVersionUID declared, the runtime derives one from the class structure. Adding or
 * removing fields or methods therefore changes the serialized identity.
 */
public class QuestionsBean implements Serializable{

    private String avatarUrl;

    private String createdBy;

    private long createdDate;

    /**
     * id and questionId are separate ints, each set on its own; nothing here keeps them equal.
     */
    private int id;

    private int isAnonymous;

    private int isAnswer;

    private int isFollowAnswer;

    private String nickName;

    private String questionCategoryId;

    private String questionContent;

    private int questionId;

    private List<ResourcesBean> resources;

    /**
     * Starts false on each new instance. It is accessed through getIsSelected and setIsSelected,
     * whose names differ from the field name.
     */
    private boolean selected = false;

    public String getAvatarUrl() {
        return avatarUrl;
    }


    public String getCreatedBy() {
        return createdBy;
    }


    public long getCreatedDate() {
        return createdDate;
    }


    public int getId() {
        return id;
    }


    public int getIsAnonymous() {
        return isAnonymous;
    }


    public int getIsAnswer() {
        return isAnswer;
    }


    public int getIsFollowAnswer() {
        return isFollowAnswer;
    }

    public boolean getIsSelected() {
        return selected;
    }

    public String getNickName() {
        return nickName;
    }

    public String getQuestionCategoryId() {
        return questionCategoryId;
    }


    public String getQuestionContent() {
        return questionContent;
    }


    public int getQuestionId() {
        return questionId;
    }


    public List<ResourcesBean> getResources() {
        return resources;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsAnonymous(int isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    public void setIsAnswer(int isAnswer) {
        this.isAnswer = isAnswer;
    }

    public void setIsFollowAnswer(int isFollowAnswer) {
        this.isFollowAnswer = isFollowAnswer;
    }

    public void setIsSelected(boolean isSelected) {
        selected = isSelected;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setQuestionCategoryId(String questionCategoryId) {
        this.questionCategoryId = questionCategoryId;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public void setResources(List<ResourcesBean> resources) {
        this.resources = resources;
    }

}
