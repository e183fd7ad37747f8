/*
 * Request body for posting a question. It holds the question text, the id of the question event it
 * belongs to, the asking user's id and a resource id, all as strings. None of the fields is
 * annotated, so Gson uses the field names themselves as JSON keys.
 */
package com.torderio.cn.productzone.model.faq;

import com.torderio.cn.productzone.model.BaseRequest;

public class PostQuestionsRequest extends BaseRequest {

    private String questionContent;

    private String questionEventId;

    private String questionUserId;

    /**
     * The JSON key is exactly "resourceid" in lowercase, so renaming this field changes what is
     * sent.
     */
    private String resourceid;

    public String getQuestionContent() {
        return questionContent;
    }

    public String getQuestionEventId() {
        return questionEventId;
    }

    public String getQuestionUserId() {
        return questionUserId;
    }

    public String getResourceid() {
        return resourceid;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public void setQuestionEventId(String questionEventId) {
        this.questionEventId = questionEventId;
    }

    public void setQuestionUserId(String questionUserId) {
        this.questionUserId = questionUserId;
    }

    public void setResourceid(String resourceid) {
        this.resourceid = resourceid;
    }
}
