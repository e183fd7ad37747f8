/*
 * FAQ question model that Gson fills from JSON and that extends DBFlow's BaseModel. Its nested
 * objects (answer, resource, myQuestion, favorites) and the two user profiles can be mirrored into
 * plain string fields. parseQuestionForSave copies the objects into JSON strings and into id and
 * nickname strings. parseQuestionForeGet rebuilds the objects from those strings, so an instance
 * holding only the strings can become a full Question again. Gson calls go through an instrumented
 * wrapper, each with a fresh Gson instance.
 */
package com.torderio.cn.productzone.model.faq;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.torderio.cn.productzone.model.friends.CusProfile;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.raizlabs.android.dbflow.structure.BaseModel;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

@NBSInstrumented
public class Question extends BaseModel implements Serializable {

    @SerializedName("answer")
    private Answer answer;

    /**
     * Held apart from favorites; nothing in this class keeps this count equal to the size of the
     * list.
     */
    @SerializedName("favoriteCount")
    private int favoriteCount;

    @SerializedName("favorites")
    private List<FAQFavorite> favorites;

    @SerializedName("questionContent")
    private String questionContent;

    @SerializedName("questionEvent")
    private QuestionEvent questionEvent;

    @SerializedName("questionId")
    private String questionId;

    @SerializedName("questionUserId")
    private String questionUserId;

    @SerializedName("resource")
    private FAQResource resource;

    @SerializedName("myfavor")
    private boolean myfavor;

    @SerializedName("shareCount")
    private int shareCount;

    @SerializedName("questionTime")
    private long questionTime;

    private int type;

    @SerializedName("selected")
    private boolean selected;

    private boolean playAudio;

    /**
     * Filled from answerCusProfile's customer id in parseQuestionForSave. It is read back only
     * when answerUserNickName is also non-empty.
     */
    private String answerUserID;

    private String answerUserNickName;

    /**
     * Only the asker's nickname is mirrored; the asker's profile id is not copied into a string
     * here.
     */
    private String questionUserNickName;

    /**
     * 是否正在点赞
     */
    private boolean liking;

    /**
     * After parseQuestionForeGet this may be a fresh CusProfile that holds only a nickname, not
     * the full profile that Gson read.
     */
    private CusProfile questionCusProfile;

    private CusProfile answerCusProfile;

    /**
     * JSON form of resource, written by parseQuestionForSave and parsed back as FAQResource.
     */
    private String resourceString;

    private String answerString;

    private MyQuestion myQuestion;

    /**
     * JSON form of myQuestion, parsed back with MyQuestion.class.
     */
    private String myQuestionString;

    @SerializedName("top")
    private boolean top;

    /**
     * JSON array form of favorites; an empty list becomes "[]", which is non-empty text and so
     * restores an empty list rather than null.
     */
    private String favoritesString;

    private boolean showing;

    public Answer getAnswer() {
        return answer;
    }

    public CusProfile getAnswerCusProfile() {
        return answerCusProfile;
    }

    public String getAnswerString() {
        return answerString;
    }

    public String getAnswerUserID() {
        return answerUserID;
    }

    public String getAnswerUserNickName() {
        return answerUserNickName;
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public List<FAQFavorite> getFavorites() {
        return favorites;
    }

    public String getFavoritesString() {
        return favoritesString;
    }

    public MyQuestion getMyQuestion() {
        return myQuestion;
    }

    public String getMyQuestionString() {
        return myQuestionString;
    }

    public boolean getMyfavor() {
        return myfavor;
    }

    public boolean getPlayAudio() {
        return playAudio;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public CusProfile getQuestionCusProfile() {
        return questionCusProfile;
    }

    public QuestionEvent getQuestionEvent() {
        return questionEvent;
    }

    public String getQuestionId() {
        return questionId;
    }

    public long getQuestionTime() {
        return questionTime;
    }

    public String getQuestionUserId() {
        return questionUserId;
    }

    public String getQuestionUserNickName() {
        return questionUserNickName;
    }

    public FAQResource getResource() {
        return resource;
    }

    public String getResourceString() {
        return resourceString;
    }

    public boolean getSelected() {
        return selected;
    }

    public int getShareCount() {
        return shareCount;
    }

    public boolean getTop() {
        return top;
    }

    public int getType() {
        return type;
    }

    public boolean isLiking() {
        return liking;
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * Each mirror is written only when its source is non-null. A null source leaves the earlier
     * string in place: after setAnswer(null), answerString still holds the previous answer's JSON.
     */
    public void parseQuestionForSave() {
        if (null != questionCusProfile) {
            this.questionUserNickName = questionCusProfile.getNickName();
        }
        // Both the answer id and the answer nickname come from the same profile, and each is
        // guarded separately.
        if (null != answerCusProfile) {
            this.answerUserID = answerCusProfile.getCustomerId();
        }
        if (null != answerCusProfile) {
            this.answerUserNickName = answerCusProfile.getNickName();
        }
        if (myQuestion != null) {

            // Serialized with a fresh Gson. parseQuestionForeGet reverses this with fromJson
            // against MyQuestion.class, so the two must stay type-matched.
            this.myQuestionString = NBSGsonInstrumentation.toJson(new Gson(), myQuestion);
        }

        if (resource != null) {
            this.resourceString = NBSGsonInstrumentation.toJson(new Gson(), resource);
        }

        if (answer != null) {
            this.answerString = NBSGsonInstrumentation.toJson(new Gson(), answer);
        }

        if (favorites != null) {
            this.favoritesString = NBSGsonInstrumentation.toJson(new Gson(), favorites);
        }
    }

    /**
     * Rebuilds objects only from non-empty strings, as TextUtils.isEmpty treats null and "" alike.
     * When a string is empty, the current object in that field is kept and not cleared.
     */
    public void parseQuestionForeGet() {
        if (!TextUtils.isEmpty(this.getQuestionUserNickName())) {
            CusProfile cusProfile = new CusProfile();
            cusProfile.setNickName(getQuestionUserNickName());
            this.setQuestionCusProfile(cusProfile);
        }

        // Both the id and the nickname must be present. An id with an empty nickname leaves
        // answerCusProfile unchanged, even though parseQuestionForSave stored the id.
        if (!TextUtils.isEmpty(this.getAnswerUserID()) && !TextUtils.isEmpty(this.getAnswerUserNickName())) {
            CusProfile cusProfile = new CusProfile();
            cusProfile.setCustomerId(this.getAnswerUserID());
            cusProfile.setNickName(this.getAnswerUserNickName());
            this.setAnswerCusProfile(cusProfile);
        }

        if (!TextUtils.isEmpty(myQuestionString)) {
            this.myQuestion = NBSGsonInstrumentation.fromJson(new Gson(), myQuestionString, MyQuestion.class);
        }

        if (!TextUtils.isEmpty(resourceString)) {
            this.resource = NBSGsonInstrumentation.fromJson(new Gson(), resourceString, FAQResource.class);
        }

        if (!TextUtils.isEmpty(answerString)) {
            this.answer = NBSGsonInstrumentation.fromJson(new Gson(), answerString, Answer.class);
        }

        if (!TextUtils.isEmpty(favoritesString)) {
            // A TypeToken is needed because List<FAQFavorite> loses its element type at runtime.
            // Passing List.class would give Gson's generic map objects as elements instead of
            // FAQFavorite.
            this.favorites = (List) NBSGsonInstrumentation.fromJson(new Gson(), favoritesString, new TypeToken<List<FAQFavorite>>() {
            }.getType());
        }
    }

    public void setAnswer(Answer answer) {
        this.answer = answer;
    }

    public void setAnswerCusProfile(CusProfile answerCusProfile) {
        this.answerCusProfile = answerCusProfile;
    }

    public void setAnswerString(String answerString) {
        this.answerString = answerString;
    }

    public void setAnswerUserID(String answerUserID) {
        this.answerUserID = answerUserID;
    }

    public void setAnswerUserNickName(String answerUserNickName) {
        this.answerUserNickName = answerUserNickName;
    }

    public void setFavoriteCount(int favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    /**
     * Replaces only the list; favoritesString and favoriteCount keep their old values until
     * parseQuestionForSave or their own setters run.
     */
    public void setFavorites(List<FAQFavorite> favorites) {
        this.favorites = favorites;
    }

    public void setFavoritesString(String favoritesString) {
        this.favoritesString = favoritesString;
    }

    public void setLiking(boolean liking) {
        this.liking = liking;
    }

    public void setMyQuestion(MyQuestion myQuestion) {
        this.myQuestion = myQuestion;
    }

    public void setMyQuestionString(String myQuestionString) {
        this.myQuestionString = myQuestionString;
    }

    public void setMyfavor(boolean myfavor) {
        this.myfavor = myfavor;
    }

    public void setPlayAudio(boolean playAudio) {
        this.playAudio = playAudio;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public void setQuestionCusProfile(CusProfile questionCusProfile) {
        this.questionCusProfile = questionCusProfile;
    }

    public void setQuestionEvent(QuestionEvent questionEvent) {
        this.questionEvent = questionEvent;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setQuestionTime(long questionTime) {
        this.questionTime = questionTime;
    }

    public void setQuestionUserId(String questionUserId) {
        this.questionUserId = questionUserId;
    }

    public void setQuestionUserNickName(String questionUserNickName) {
        this.questionUserNickName = questionUserNickName;
    }

    public void setResource(FAQResource resource) {
        this.resource = resource;
    }

    public void setResourceString(String resourceString) {
        this.resourceString = resourceString;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public void setType(int type) {
        this.type = type;
    }
}
