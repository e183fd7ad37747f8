/*
 * Declares the expert Q&A calls as a Retrofit interface, with paths relative to the base URL of
 * whichever Retrofit instance creates it. Each method returns an RxJava Observable and puts the
 * caller's string into the Authorization header unchanged.
 */
package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.activity.IsExpertsResponse;
import com.torderio.cn.productzone.model.device.EmptyResponse;
import com.torderio.cn.productzone.model.faqv3.BoolResponse;
import com.torderio.cn.productzone.model.faqv3.DelRatesResponse;
import com.torderio.cn.productzone.model.faqv3.EvaluationsDetailsResponse;
import com.torderio.cn.productzone.model.faqv3.EvaluationsRequest;
import com.torderio.cn.productzone.model.faqv3.ExPertsReponse;
import com.torderio.cn.productzone.model.faqv3.ExpertAddEvaluationResponse;
import com.torderio.cn.productzone.model.faqv3.ExpertCommentCountResponse;
import com.torderio.cn.productzone.model.faqv3.ExpertCommentsResponse;
import com.torderio.cn.productzone.model.faqv3.ExpertsAllTagsResponse;
import com.torderio.cn.productzone.model.faqv3.ExpertsDetailResponse;
import com.torderio.cn.productzone.model.faqv3.FAQExpertAddQuestionRequest;
import com.torderio.cn.productzone.model.faqv3.FAQExpertListResponse;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Expert Q&A endpoints on the Wenda host. Every call takes the full Authorization value. Paged
 * calls take the page size before the page number.
 */
public interface ExpertApi {

    // As in FaqService2, the page number comes before the page size, but in getQuestionDetail: the
    // callers pass it first, into the argument ExpertFaqClient names pageSize.

    @GET("v3/external/experts")
    Observable<ExPertsReponse> getExperts(@Header("Authorization") String authorization,
            @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Paths without a leading slash resolve against the base URL, so they sit under any path that
     * URL already has, such as the "/<label>/" used with the host setting.
     */
    @GET("v3/external/experts/{expertId}")
    Observable<ExpertsDetailResponse> getExpertDetail(@Header("Authorization") String authorization,
            @Path("expertId") String expertId, @Query("timestamp") long timestamp);

    @GET("v3/external/experts/isexpert")
    Observable<IsExpertsResponse> getIsExpert(@Header("Authorization") String authorization,
            @Query("id") String id);

    /**
     * The tags and read-status calls send no query values, only the Authorization header.
     */
    @GET("v3/external/experts/tags")
    Observable<ExpertsAllTagsResponse> getExpertTags(@Header("Authorization") String authorization);

    @GET("v3/external/experts/read")
    Observable<BoolResponse> getMyReadStatus(@Header("Authorization") String authorization);

    /**
     * Questions filtered by tag.
     */
    @GET("v3/external/questions")
    Observable<FAQExpertListResponse> getQuestionDetail(@Header("Authorization") String authorization,
            @Query("tag") String tag, @Query("pageSize") int pageSize, @Query("pageNum") int pageNum);

    /**
     * Unanswered questions are filtered by type and answered ones by tag, and both send pageNum
     * before pageSize.
     */
    @GET("v3/external/questions/unanswered")
    Observable<FAQExpertListResponse> getUnansweredQuestions(@Header("Authorization") String authorization,
            @Query("type") String type, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("v3/external/questions/answered")
    Observable<FAQExpertListResponse> getAnsweredQuestions(@Header("Authorization") String authorization,
            @Query("tag") String tag, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * The request object is serialized into the POST body by the converter of the Retrofit
     * instance in use.
     */
    @POST("v3/external/questions")
    Observable<EmptyResponse> addQuestion(@Header("Authorization") String authorization,
            @Body FAQExpertAddQuestionRequest request);

    /**
     * The count is keyed by id, while the list below is filtered by type and also sends the
     * integer order as a query value.
     */
    @GET("v3/external/evaluations/count")
    Observable<ExpertCommentCountResponse> getCommentCount(@Header("Authorization") String authorization,
            @Query("id") String id);

    @GET("v3/external/evaluations")
    Observable<ExpertCommentsResponse> getExpertComments(@Header("Authorization") String authorization,
            @Query("type") String type, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize,
            @Query("order") int order);

    /**
     * Reading and deleting share this path, with the id declared as int here and as String for
     * DELETE; in both cases an id of 42 gives v3/external/evaluations/42.
     */
    @GET("v3/external/evaluations/{id}")
    Observable<EvaluationsDetailsResponse> getEvaluationDetails(@Header("Authorization") String authorization,
            @Path("id") int id);

    @POST("v3/external/evaluations")
    Observable<ExpertAddEvaluationResponse> addEvaluation(@Header("Authorization") String authorization,
            @Body EvaluationsRequest request);

    @DELETE("v3/external/evaluations/{id}")
    Observable<DelRatesResponse> deleteEvaluation(@Header("Authorization") String authorization,
            @Path("id") String id);
}
