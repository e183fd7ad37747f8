/*
 * Declares the Retrofit endpoints of the v2 FAQ service, all under the v2/external path. Every
 * method takes the caller's Authorization header value and returns an RxJava 1 Observable that
 * Retrofit backs with the HTTP call and a converted response body. Questions are addressed by int
 * id, while categories use String ids. List endpoints page through pageNum and pageSize query
 * parameters.
 */
package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.BaseMetaDataResponse;
import com.torderio.cn.productzone.model.device.EmptyResponse;
import com.torderio.cn.productzone.model.faqv2.FAQAddAnswerRequest;
import com.torderio.cn.productzone.model.faqv2.FAQAddQuestionRequest;
import com.torderio.cn.productzone.model.faqv2.FAQAddReAnswerRequest;
import com.torderio.cn.productzone.model.faqv2.FAQDetailReaskResponse;
import com.torderio.cn.productzone.model.faqv2.FAQListResponse;
import com.torderio.cn.productzone.model.faqv2.FAQMainQuestionResponse;
import com.torderio.cn.productzone.model.faqv2.FAQMyQuestionCountResponse;
import com.torderio.cn.productzone.model.faqv2.FAQTopRequest;
import com.torderio.cn.productzone.model.faqv2.GetQuestionsMyFavResponseV2;
import com.torderio.cn.productzone.model.faqv2.GetQuestionsMyResponseV2;
import com.torderio.cn.productzone.model.faqv2.QuestionMain;
import com.torderio.cn.productzone.model.faqv2.QuestionMainListResponse;
import com.torderio.cn.productzone.model.faqv2.QuestionV2;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface FaqService2 {
    /**
     * Fetches question categories; apart from the header, no parameters are sent.
     */
    @GET("v2/external/questions/categories")
    rx.Observable<QuestionMainListResponse> getQuestionCategories(@Header("Authorization") String token);

    /**
     * The int id is written into the path segment, so 42 requests v2/external/questions/42.
     */
    @GET("v2/external/questions/{questionId}")
    rx.Observable<QuestionV2> getQuestionById(@Header("Authorization") String token, @Path("questionId") int questionId);

    /**
     * Returns the current user's favourite questions, one page per call.
     */
    @GET("v2/external/questions/favorites")
    rx.Observable<GetQuestionsMyFavResponseV2> getFavoriteQuestions(@Header("Authorization") String token, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * categoryStatus travels as a query parameter next to the paging values, for example
     * pageNum=1&pageSize=20&categoryStatus=1.
     */
    @GET("v2/external/categories")
    rx.Observable<FAQMainQuestionResponse> getCategories(@Header("Authorization") String token, @Query("pageNum") int pageNum,
                                                 @Query("pageSize") int pageSize, @Query("categoryStatus") int categoryStatus);

    /**
     * The FAQTopRequest body is serialized by the configured converter, and the reply is read as
     * an EmptyResponse.
     */
    @POST("v2/external/questions/select/{questionId} ")
    rx.Observable<EmptyResponse> selectQuestion(@Header("Authorization") String token, @Path("questionId") int questionId, @Body FAQTopRequest requestV2);

    /**
     * The body is a raw Map, so the JSON object sent holds only the keys the caller put into it.
     */
    @PUT("v2/external/questions/{questionId}")
    rx.Observable<BaseMetaDataResponse> updateQuestion(@Header("Authorization") String token, @Path("questionId") int questionId, @Body Map requestV2);

    /**
     * Posts a new answer; the request object carries everything the server needs.
     */
    @POST("v2/external/answers")
    rx.Observable<EmptyResponse> addAnswer(@Header("Authorization") String token, @Body FAQAddAnswerRequest requestV2);

    /**
     * Creates a question from the given request body.
     */
    @POST("v2/external/questions")
    rx.Observable<EmptyResponse> addQuestion(@Header("Authorization") String token, @Body FAQAddQuestionRequest requestV2);

    /**
     * Despite the method name, this posts to the question comments endpoint.
     */
    @POST("v2/external/questions/comments")
    rx.Observable<EmptyResponse> addReAnswer(@Header("Authorization") String token, @Body FAQAddReAnswerRequest requestV2);

    /**
     * The category id is a String here, while question ids elsewhere in this interface are ints.
     */
    @GET("v2/external/categories/{questionCategoryId}")
    rx.Observable<QuestionMain> getCategory(@Header("Authorization") String token, @Path("questionCategoryId") String questionCategoryId);

    /**
     * Lists unanswered questions in one category, paged like the other list calls.
     */
    @GET("v2/external/questions/notanswer/list")
    rx.Observable<FAQListResponse> getUnansweredQuestions(@Header("Authorization") String token, @Query("questionCategoryId") String questionCategoryId, @Query("pageNum") int pageNum,
                                                  @Query("pageSize") int pageSize);

    /**
     * findType is forwarded unchanged as a query parameter alongside category and paging.
     */
    @GET("v2/external/questions")
    rx.Observable<FAQListResponse> getQuestions(@Header("Authorization") String token, @Query("questionCategoryId") String questionCategoryId, @Query("findType") int findType, @Query("pageNum") int pageNum,
                                        @Query("pageSize") int pageSize);

    /**
     * Returns a count of the caller's own questions.
     */
    @GET("v2/external/questions/my/count")
    rx.Observable<FAQMyQuestionCountResponse> getMyQuestionCount(@Header("Authorization") String token);

    /**
     * Here the question id is a query parameter rather than a path segment.
     */
    @GET("v2/external/questions/comments")
    rx.Observable<FAQDetailReaskResponse> getQuestionComments(@Header("Authorization") String token, @Query("questionId") int questionId);

    /**
     * Lists the caller's own questions page by page.
     */
    @GET("v2/external/questions/my")
    rx.Observable<GetQuestionsMyResponseV2> getMyQuestions(@Header("Authorization") String token, @Query("pageNum") int pageNum,
                                                   @Query("pageSize") int pageSize);

    /**
     * Lists discarded questions for a category, using the same response type as the other category
     * lists.
     */
    @GET("v2/external/questions/discard/list")
    rx.Observable<FAQListResponse> getDiscardedQuestions(@Header("Authorization") String token, @Query("questionCategoryId") String questionCategoryId, @Query("pageNum") int pageNum,
                                                 @Query("pageSize") int pageSize);


}
