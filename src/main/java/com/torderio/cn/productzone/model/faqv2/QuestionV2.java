/*
 * Question model as received from the server and shown in lists, carrying author, content, state
 * flags, counts, attached resources, category, answer and expert details. It is Serializable, so
 * whole instances can be serialized and passed along. It also holds view-side flags such as
 * mShowing and isSelected, which change only through their setters. The two id fields are bridged
 * by getId and getQuestionId, each falling back to the other field when its own value is 0.
 * getUrl/setUrl are a second accessor pair over avatarUrl.
 */
package com.torderio.cn.productzone.model.faqv2;

import com.torderio.cn.productzone.model.faq.FAQResource;

import java.io.Serializable;
import java.util.List;

public class QuestionV2 implements Serializable {

    /**
     * Read this through getQuestionId or getId, which fall back to id when this field is 0.
     */
    private int              questionId;

    private int               id;

    /**
     * Boxed Integer, so unlike the surrounding int fields it is null when unset, and callers that
     * unbox it must check for null first.
     */
    private Integer          rateId;

    private String           avatarUrl;

    private String           nickName;

    private String           questionContent;

    /**
     * These status flags (isAnonymous, isRead, isAnswer, isFollowAnswer, isOldData, isIgnore,
     * isRate) are ints that read as 0 when unset, while isFavorite is a boolean.
     */
    private int              isAnonymous;

    private int              isRead;

    private boolean          isFavorite;

    private int              favoriteCount;

    private int              isAnswer;

    private int              isFollowAnswer;

    private String           discardReason;

    private int              isOldData;

    private int              isIgnore;

    private String           discardUserId;

    private String           discardUserNickname;

    private int              isRate;

    /**
     * Null until set; setResources keeps the caller's list reference rather than a copy.
     */
    private List<FAQResource> resources;

    private int                shareCount;

    private long              createdDate;

    private String            questionCategoryId;

    private String            questionCategoryName;

    private FAQResource       categoryResource;

    private String            createdBy;

    private QuestionAnswerV2 answer;

    private long              answerDate;

    private boolean          privacy;

    private String           expertCategoryId;

    private String            expertCategoryUserId;

    private  boolean         isGuest;

    private  boolean         expert;

    /**
     * Changed only through setShowing, and isSelected only through setIsSelected; nothing else in
     * the class updates either flag.
     */
    private  boolean         mShowing;

    private  boolean         isTimeOut;

    private  boolean         isSelected;

    private  int             canRate;

    private  String          expertShareImgUrl;

    public FAQResource getCategoryResource() {
        return categoryResource;
    }

    public void setCategoryResource(FAQResource categoryResource) {
        this.categoryResource = categoryResource;
    }

    public int getCanRate() {
        return canRate;
    }

    public void setCanRate(int canRate) {
        this.canRate = canRate;
    }

    /**
     * Getter names repeat the Is prefix (isIsTimeOut, isIsSelected, isIsGuest) because the fields
     * themselves already start with is.
     */
    public boolean isIsTimeOut() { return isTimeOut;}

    public void setIsTimeOut(boolean is) {
        isTimeOut = is;
    }

    public boolean isIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean is) {
        isSelected = is;
    }

    public void setShowing(boolean showing) {
        this.mShowing = showing;
    }

    public boolean isShowing() {
        return mShowing;
    }


    /**
     * Returns id unless it is 0, and then questionId. With id 0 and questionId 42 it gives 42.
     * With id 7 and questionId 42 it gives 7, while getQuestionId gives 42 on the same object.
     * When both fields are 0 it returns 0.
     */
    public int getId() {
        return id != 0 ? id : questionId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isExpert() {
        return expert;
    }

    public void setExpert(boolean expert) {
        this.expert = expert;
    }

    public boolean isIsGuest() {
        return isGuest;
    }

    public void setIsGuest(boolean is) {
        isGuest = is;
    }

    public String getExpertShareImgUrl() {
        return expertShareImgUrl;
    }

    public void setExpertShareImgUrl(String expertShareImgUrl) {
        this.expertShareImgUrl = expertShareImgUrl;
    }

    public String getExpertCategoryId() {
        return expertCategoryId;
    }

    public void setExpertCategoryId(String expertCategoryId) {
        this.expertCategoryId = expertCategoryId;
    }

    public String getExpertCategoryUserId() {
        return expertCategoryUserId;
    }

    public void setExpertCategoryUserId(String expertCategoryUserId) {
        this.expertCategoryUserId = expertCategoryUserId;
    }

    public boolean isPrivacy() {
        return privacy;
    }

    public void setPrivacy(boolean privacy) {
        this.privacy = privacy;
    }

    public Integer getRateId() {
        return rateId;
    }

    public void setRateId(Integer rateId) {
        this.rateId = rateId;
    }

    /**
     * Mirror of getId that tries questionId first and falls back to id when questionId is 0, so
     * the two getters agree whenever only one field is set.
     */
    public int getQuestionId() {
        return questionId != 0 ? questionId : id;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    /**
     * Same field as getAvatarUrl, so setUrl and setAvatarUrl overwrite each other.
     */
    public String getUrl() {

        return avatarUrl;
    }

    public void setUrl(String avatarUrl) {

        this.avatarUrl = avatarUrl;
    }

    public String getAvatarUrl() {

        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {

        this.avatarUrl = avatarUrl;
    }

    public String getNickName() {

        return nickName;
    }

    public void setNickName(String nickName) {

        this.nickName = nickName;
    }

    public String getQuestionContent() {

        return questionContent;
    }

    public void setQuestionContent(String questionContent) {

        this.questionContent = questionContent;
    }

    public int getIsAnonymous() {

        return isAnonymous;
    }

    public void setIsAnonymous(int isAnonymous) {

        this.isAnonymous = isAnonymous;
    }

    public int getIsRead() {

        return isRead;
    }

    public void setIsRead(int isRead) {

        this.isRead = isRead;
    }

    /**
     * Unlike the int flags this is a boolean, so setFavorite takes true or false directly.
     */
    public boolean isFavorite() {

        return isFavorite;
    }

    public void setFavorite(boolean isFavorite) {

        this.isFavorite = isFavorite;
    }

    public int getFavoriteCount() {

        return favoriteCount;
    }

    public void setFavoriteCount(int favoriteCount) {

        this.favoriteCount = favoriteCount;
    }

    public int getIsAnswer() {

        return isAnswer;
    }

    public void setIsAnswer(int isAnswer) {

        this.isAnswer = isAnswer;
    }

    public int getIsFollowAnswer() {

        return isFollowAnswer;
    }

    public void setIsFollowAnswer(int isFollowAnswer) {

        this.isFollowAnswer = isFollowAnswer;
    }

    public String getDiscardReason() {

        return discardReason;
    }

    public void setDiscardReason(String discardReason) {

        this.discardReason = discardReason;
    }

    public int getIsOldData() {

        return isOldData;
    }

    public void setIsOldData(int isOldData) {

        this.isOldData = isOldData;
    }

    public int getIsIgnore() {

        return isIgnore;
    }

    public void setIsIgnore(int isIgnore) {

        this.isIgnore = isIgnore;
    }

    public String getDiscardUserId() {

        return discardUserId;
    }

    public void setDiscardUserId(String discardUserId) {

        this.discardUserId = discardUserId;
    }

    public String getDiscardUserNickname() {

        return discardUserNickname;
    }

    public void setDiscardUserNickname(String discardUserNickname) {

        this.discardUserNickname = discardUserNickname;
    }

    public int getIsRate() {

        return isRate;
    }

    public void setIsRate(int isRate) {

        this.isRate = isRate;
    }

    public List<FAQResource> getResources() {

        return resources;
    }

    /**
     * The list is stored by reference, so later changes to the caller's list show through
     * getResources.
     */
    public void setResources(List<FAQResource> resources) {

        this.resources = resources;
    }

    public int getShareCount() {

        return shareCount;
    }

    public void setShareCount(int shareCount) {

        this.shareCount = shareCount;
    }

    public long getCreatedDate() {

        return createdDate;
    }

    public void setCreatedDate(long createdDate) {

        this.createdDate = createdDate;
    }

    public String getQuestionCategoryId() {

        return questionCategoryId;
    }

    public void setQuestionCategoryId(String questionCategoryId) {

        this.questionCategoryId = questionCategoryId;
    }

    public String getQuestionCategoryName() {

        return questionCategoryName;
    }

    public void setQuestionCategoryName(String questionCategoryName) {

        this.questionCategoryName = questionCategoryName;
    }

    public String getCreatedBy() {

        return createdBy;
    }

    public void setCreatedBy(String createdBy) {

        this.createdBy = createdBy;
    }

    /**
     * Null until setAnswer is called, so callers must check it before reading any answer details.
     */
    public QuestionAnswerV2 getAnswer() {

        return answer;
    }

    public void setAnswer(QuestionAnswerV2 answer) {

        this.answer = answer;
    }

    public long getAnswerDate() {

        return answerDate;
    }

    public void setAnswerDate(long answerDate) {

        this.answerDate = answerDate;
    }


}
