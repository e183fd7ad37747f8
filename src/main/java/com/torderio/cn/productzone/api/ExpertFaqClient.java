/*
 * Gives a singleton front for the expert question-and-answer calls of ExpertApi, rooted at
 * apiUrlTemplate formatted with "Wenda", the same base that FaqClient and FaqV2Client use. Every
 * public method puts getBearerToken() first and returns ExpertApi's Observable untouched, so the
 * subscriber handles errors and threading. Several methods forward to an ExpertApi call with a
 * different name, so the call named in each body is what actually runs.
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

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ExpertFaqClient extends ApiConfig {

    private static ExpertFaqClient instance;
    private static ExpertApi service;

    private ExpertFaqClient(){
        // String.format fills the template's placeholder from ApiConfig with "Wenda" to form this
        // client's base URL.
        String wendaUrl = String.format(apiUrlTemplate, "Wenda");
        Retrofit retrofit = new Retrofit.Builder().baseUrl(wendaUrl).client(httpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(new EmptyBodyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create()).build();
        service = retrofit.create(ExpertApi.class);
    }

    public static ExpertFaqClient getInstance(){
        // The instance is built on the first call and reused by later calls, so the Retrofit
        // client and the static service are created once.
        if(instance == null){
            instance = new ExpertFaqClient();
        }

        return instance;
    }

    /**
     * Every paged call in this class names page size before page number. Callers of all but
     * getExpertListByTag pass the page number first, and ExpertApi sends it as pageNum.
     */
    public Observable<ExPertsReponse> getExperts(int pageSize, int pageNum){
        // pageSize and pageNum are passed on in the order received, and nothing here checks their
        // range.
        return service.getExperts(getBearerToken(),pageSize,pageNum);
    }

    public Observable<FAQExpertListResponse> getExpertListByTag(String tag, int pageSize, int pageNum){
        // Forwards to ExpertApi.getQuestionDetail, with tag as the first argument after the token.
        return service.getQuestionDetail(getBearerToken(),tag,pageSize,pageNum);
    }

    public Observable<FAQExpertListResponse> getExpertList(String type, int pageSize, int pageNum){
        // Forwards to getUnansweredQuestions, with type sent unchanged as a String.
        return service.getUnansweredQuestions(getBearerToken(),type,pageSize,pageNum);
    }

    public Observable<DelRatesResponse> getDelRates(String id){
        // Calls ExpertApi.deleteEvaluation with the given id.
        return service.deleteEvaluation(getBearerToken(),id);
    }

    public Observable<ExpertCommentCountResponse> getExpertCommentCount(String id){
        return service.getCommentCount(getBearerToken(),id);
    }

    public Observable<IsExpertsResponse> getIsExpert(String id){
        return service.getIsExpert(getBearerToken(), id);
    }

    public Observable<BoolResponse> getBoolFlag() {
        // Takes no arguments beyond the token and forwards to getMyReadStatus.
        return service.getMyReadStatus(getBearerToken());
    }

    /**
     * Callers pass the expert's (or user's) id as type and today's date in milliseconds as
     * expertId.
     */
    public Observable<ExpertsDetailResponse> getExpertDetail(String type, long expertId) {
        return service.getExpertDetail(getBearerToken(), type, expertId);
    }

    public Observable<ExpertsAllTagsResponse> getAllTags() {
        return service.getExpertTags(getBearerToken());
    }

    public Observable<ExpertCommentsResponse> getExpertComments(String type, int pageSize, int pageNum,int order){
        // order is passed through unchanged after pageSize and pageNum.
        return service.getExpertComments(getBearerToken(),type,pageSize,pageNum,order);
    }

    public Observable<EmptyResponse> addExpertQuestion(FAQExpertAddQuestionRequest request) {
        return service.addQuestion(getBearerToken(), request);
    }

    public Observable<FAQExpertListResponse> getExpertListByName(String tag, int pageSize, int pageNum) {
        // Sends tag to getAnsweredQuestions, whereas getExpertListByTag sends it to
        // getQuestionDetail, so the two methods differ only in the endpoint they use.
        return service.getAnsweredQuestions(getBearerToken(), tag, pageSize, pageNum);
    }

    public Observable<ExpertAddEvaluationResponse> addEvaluation(EvaluationsRequest request) {
        return service.addEvaluation(getBearerToken(), request);
    }

    public Observable<EvaluationsDetailsResponse> getEvaluationDetails(int expertId) {
        // Takes an int id, unlike getIsExpert and getExpertCommentCount, which take String ids.
        return service.getEvaluationDetails(getBearerToken(), expertId);
    }

}
