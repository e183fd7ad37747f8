/*
 * Write-only request pairing a questionId with a favorite flag; neither field has a getter.
 */
package com.torderio.cn.productzone.model.faq;

public class PostAnswerFavoriteRequest {
    private boolean favorite;
    private String questionId;

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }
}
