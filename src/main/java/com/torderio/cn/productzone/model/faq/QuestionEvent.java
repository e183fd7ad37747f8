/*
 * Serializable, Gson-mapped description of a question event. It carries creator and answerer ids,
 * title, description, a nested resource, participant and question counts, a status, and three long
 * time values. Question and both event responses embed it. Being Serializable lets a Question
 * holding one go through Java serialization.
 */
package com.torderio.cn.productzone.model.faq;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuestionEvent implements Serializable {

    @SerializedName("answerUserId")
    private String answerUserId;

    @SerializedName("createUserId")
    private String createUserId;

    @SerializedName("createdDate")
    private long createdDate;

    @SerializedName("description")
    private String description;

    @SerializedName("endTime")
    private long endTime;

    /**
     * Mapped from the key "partCount" by annotation, with the same spelling as the field.
     */
    @SerializedName("partCount")
    private int partCount;

    /**
     * Read from the JSON key "questionsCnt", not "questionCount". The field can be renamed freely,
     * but changing the annotation changes the key that is read.
     */
    @SerializedName("questionsCnt")
    private int questionCount;

    @SerializedName("questionEventId")
    private String questionEventId;

    /**
     * Gson fills this nested FAQResource from the "resource" object in the same pass.
     */
    @SerializedName("resource")
    private FAQResource resource;

    /**
     * Start and end times are stored as given; nothing in this class orders or compares them.
     */
    @SerializedName("startTime")
    private long startTime;

    /**
     * Kept as a raw int; this class gives its values no meaning.
     */
    @SerializedName("status")
    private int status;

    @SerializedName("title")
    private String title;

    public String getAnswerUserId() {
        return answerUserId;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public String getDescription() {
        return description;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getPartCount() {
        return partCount;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public String getQuestionEventId() {
        return questionEventId;
    }

    public FAQResource getResource() {
        return resource;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setAnswerUserId(String answerUserId) {
        this.answerUserId = answerUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setPartCount(int partCount) {
        this.partCount = partCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public void setQuestionEventId(String questionEventId) {
        this.questionEventId = questionEventId;
    }

    public void setResource(FAQResource resource) {
        this.resource = resource;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
