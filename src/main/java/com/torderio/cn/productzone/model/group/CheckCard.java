/*
 * Card record whose annotated fields map to fixed JSON keys through Gson. It also extends DBFlow's
 * BaseModel and implements Serializable, so the same object can be decoded, handled through DBFlow
 * and passed through Java serialization. The annotated fields come first, followed by unannotated
 * fields filled through setters or by name. Follow-up entries sit in two nested Serializable beans
 * of identical shape, and a third nested class holds five named strings.
 */
package com.torderio.cn.productzone.model.group;

import com.google.gson.annotations.SerializedName;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 卡片实体类
 */
public class CheckCard extends BaseModel implements Serializable {

    /**
     * Five public int constants, 1 through 5, named only by number; this class never compares them
     * with cardType or groupId, so their meaning lies with the callers.
     */
    public static final int GROUP_TYPE_CARD_1 = 1;
    public static final int GROUP_TYPE_CARD_2 = 2;
    public static final int GROUP_TYPE_CARD_3 = 3;
    public static final int GROUP_TYPE_CARD_4 = 4;
    public static final int GROUP_TYPE_CARD_5 = 5;

    @SerializedName("id")
    private String id;
    /**
     * groupId is an int while id is a String; a missing key leaves 0 in groupId, cardType,
     * cardSort and both time fields.
     */
    @SerializedName("groupId")
    private int groupId;
    @SerializedName("cardType")
    private int cardType;
    /**
     * cardSort and the time fields are longs, so values beyond the int range decode without
     * overflow.
     */
    @SerializedName("cardSort")
    private long cardSort;
    @SerializedName("cardContent")
    private String cardContent;
    @SerializedName("createdBy")
    private String createdBy;
    @SerializedName("createdTime")
    private long createdTime;
    @SerializedName("cardResources")
    private List<String> cardResources;
    @SerializedName("customerId")
    private String customerId;
    @SerializedName("commentContent")
    private String commentContent;
    @SerializedName("commentBy")
    private String commentBy;
    @SerializedName("commentTime")
    private long commentTime;
    @SerializedName("commentResources")
    private List<String> commentResources;
    /**
     * isComment and isIgnoreComment are Strings, not booleans, so callers compare text values; the
     * class assigns them no meaning.
     */
    @SerializedName("isComment")
    private String isComment;
    @SerializedName("isIgnoreComment")
    private String isIgnoreComment;

    private String cardContentFormat;

    /**
     * The field is named isFollowQuestion, but its accessors are getFollowQuestion and
     * setFollowQuestion. Bean-based tools therefore see a property followQuestion, while Gson uses
     * the field name.
     */
    private boolean isFollowQuestion;

    private long updateTime;

    /**
     * followComments and followQA are returned as stored and may be null; the two lists hold
     * different bean types.
     */
    private List<FollowCommentsBean> followComments;

    private List<FollowQABean> followQA;

    private String commentByUrl;

    private String commentByNickname;

    private String createdByUrl;

    private String createdByNickname;

    private String createdByPhoneNumber;

    /**
     * showHeader starts false for a new card, and for a decoded card whose JSON lacks that key.
     */
    private boolean showHeader;

    /**
     * createUser holds a GroupUser object; toString prints it through that object's own toString.
     */
    private GroupUser createUser;

    public String getCardContent() {
        return cardContent;
    }

    public String getCardContentFormat() {
        return cardContentFormat;
    }

    /**
     * Lazily replaces a null list with a new empty ArrayList and stores it, so callers always
     * receive a non-null list and anything they add stays on this card. For example, after
     * setCardResources(null) the next call returns a fresh empty list, and later calls return that
     * same list.
     */
    public List<String> getCardResources() {
        if(cardResources == null){
            cardResources = new ArrayList<>();
        }
        return cardResources;
    }

    public long getCardSort() {
        return cardSort;
    }

    public int getCardType() {
        return cardType;
    }

    public String getCommentBy() {
        return commentBy;
    }

    public String getCommentByNickname() {
        return commentByNickname;
    }

    public String getCommentByUrl() {
        return commentByUrl;
    }

    public String getCommentContent() {
        return commentContent;
    }

    /**
     * Unlike getCardResources, this returns the stored field as is, so the result is null when the
     * JSON had no commentResources.
     */
    public List<String> getCommentResources() {
        return commentResources;
    }

    public long getCommentTime() {
        return commentTime;
    }

    public GroupUser getCreateUser() {
        return createUser;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getCreatedByNickname() {
        return createdByNickname;
    }

    public String getCreatedByPhoneNumber() {
        return createdByPhoneNumber;
    }

    public String getCreatedByUrl() {
        return createdByUrl;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public String getCustomerId() {
        return customerId;
    }

    public List<FollowCommentsBean> getFollowComments() {
        return followComments;
    }

    public List<FollowQABean> getFollowQA() {
        return followQA;
    }

    public boolean getFollowQuestion() {
        return isFollowQuestion;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getId() {
        return id;
    }

    public String getIsComment() {
        return isComment;
    }

    public String getIsIgnoreComment() {
        return isIgnoreComment;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public boolean isShowHeader() {
        return showHeader;
    }

    public void setCardContent(String cardContent) {
        this.cardContent = cardContent;
    }

    public void setCardContentFormat(String cardContentFormat) {
        this.cardContentFormat = cardContentFormat;
    }

    /**
     * Stores the given list by reference; null is accepted because getCardResources builds an
     * empty list on the next read.
     */
    public void setCardResources(List<String> cardResources) {
        this.cardResources = cardResources;
    }

    public void setCardSort(long cardSort) {
        this.cardSort = cardSort;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setCommentBy(String commentBy) {
        this.commentBy = commentBy;
    }

    public void setCommentByNickname(String commentByNickname) {
        this.commentByNickname = commentByNickname;
    }

    public void setCommentByUrl(String commentByUrl) {
        this.commentByUrl = commentByUrl;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setCommentResources(List<String> commentResources) {
        this.commentResources = commentResources;
    }

    public void setCommentTime(long commentTime) {
        this.commentTime = commentTime;
    }

    public void setCreateUser(GroupUser createUser) {
        this.createUser = createUser;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedByNickname(String createdByNickname) {
        this.createdByNickname = createdByNickname;
    }

    public void setCreatedByPhoneNumber(String createdByPhoneNumber) {
        this.createdByPhoneNumber = createdByPhoneNumber;
    }

    public void setCreatedByUrl(String createdByUrl) {
        this.createdByUrl = createdByUrl;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setFollowComments(List<FollowCommentsBean> followComments) {
        this.followComments = followComments;
    }

    public void setFollowQA(List<FollowQABean> followQA) {
        this.followQA = followQA;
    }

    public void setFollowQuestion(boolean followQuestion) {
        isFollowQuestion = followQuestion;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsComment(String isComment) {
        this.isComment = isComment;
    }

    public void setIsIgnoreComment(String isIgnoreComment) {
        this.isIgnoreComment = isIgnoreComment;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Builds a debug string from a subset of fields, leaving out cardSort, customerId, isComment,
     * isIgnoreComment and every unannotated field except createUser. It reads cardResources
     * directly rather than through the getter, so it prints null instead of [] when the list was
     * never initialized. It also wraps the int cardType in quotes, for example cardType='2'.
     */
    @Override
    public String toString() {
        return "CheckCard{" +
                "id='" + id + '\'' +
                ", groupId=" + groupId +
                ", cardType='" + cardType + '\'' +
                ", cardContent='" + cardContent + '\'' +
                ", createdBy='" + createdBy + '\'' +
                ", createdTime=" + createdTime +
                ", cardResources=" + cardResources +
                ", commentContent='" + commentContent + '\'' +
                ", commentBy='" + commentBy + '\'' +
                ", commentTime=" + commentTime +
                ", commentResources=" + commentResources +
                ", createUser=" + createUser +
                '}';
    }

    /**
     * Static nested, so instances hold no reference to an enclosing CheckCard and can be built,
     * decoded and Java-serialized on their own; FollowQABean below has the same fields and
     * mapping.
     */
    public static class FollowCommentsBean implements Serializable {

        /**
         * commentsType, content, nickname and url have no annotation and map to JSON keys of the
         * same names; commentsType is an int whose values the class does not interpret.
         */
        private int commentsType;
        private String content;
        /**
         * The X suffix exists only in Java: Gson reads the JSON keys createdBy and createdTime
         * into these fields. For example, {"createdBy":"u1","createdTime":1000} gives
         * getCreatedByX() = u1 and getCreatedTimeX() = 1000.
         */
        @SerializedName("createdBy")
        private String createdByX;
        @SerializedName("createdTime")
        private long createdTimeX;
        private String nickname;
        private String url;

        public int getCommentsType() {
            return commentsType;
        }

        public String getContent() {
            return content;
        }

        public String getCreatedByX() {
            return createdByX;
        }

        public long getCreatedTimeX() {
            return createdTimeX;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUrl() {
            return url;
        }

        public void setCommentsType(int commentsType) {
            this.commentsType = commentsType;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreatedByX(String createdByX) {
            this.createdByX = createdByX;
        }

        public void setCreatedTimeX(long createdTimeX) {
            this.createdTimeX = createdTimeX;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Has the same fields, key mapping and defaults as FollowCommentsBean but is a separate type,
     * so the followComments and followQA lists on CheckCard cannot be mixed, and a change to one
     * bean does not carry over to the other.
     */
    public static class FollowQABean implements Serializable {

        private int commentsType;
        private String content;
        /**
         * Here too the JSON keys createdBy and createdTime land in createdByX and createdTimeX.
         */
        @SerializedName("createdBy")
        private String createdByX;
        @SerializedName("createdTime")
        private long createdTimeX;
        private String nickname;
        private String url;

        public int getCommentsType() {
            return commentsType;
        }

        public String getContent() {
            return content;
        }

        public String getCreatedByX() {
            return createdByX;
        }

        public long getCreatedTimeX() {
            return createdTimeX;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUrl() {
            return url;
        }

        public void setCommentsType(int commentsType) {
            this.commentsType = commentsType;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreatedByX(String createdByX) {
            this.createdByX = createdByX;
        }

        public void setCreatedTimeX(long createdTimeX) {
            this.createdTimeX = createdTimeX;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Five string slots with plain accessors and no annotations. Unlike the two beans above it
     * does not implement Serializable, so Java serialization of any object graph holding one fails
     * with NotSerializableException. No CheckCard field is of this type; cardContentFormat is a
     * String.
     */
    public static class CardCommentFormat {
        private String fruit;
        private String products;
        private String protein;
        private String stapleFood;
        private String vegetables;

        public String getFruit() {
            return fruit;
        }

        public String getProducts() {
            return products;
        }

        public String getProtein() {
            return protein;
        }

        public String getStapleFood() {
            return stapleFood;
        }

        public String getVegetables() {
            return vegetables;
        }

        public void setFruit(String fruit) {
            this.fruit = fruit;
        }

        public void setProducts(String products) {
            this.products = products;
        }

        public void setProtein(String protein) {
            this.protein = protein;
        }

        public void setStapleFood(String stapleFood) {
            this.stapleFood = stapleFood;
        }

        public void setVegetables(String vegetables) {
            this.vegetables = vegetables;
        }
    }
}
