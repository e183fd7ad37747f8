/*
 * Wraps FaqService2 in a singleton built on first use, with the same Wenda base, httpClient and
 * converters as the other question clients. Each public method puts getBearerToken() first and
 * returns the service Observable as it is. Many methods forward to service calls with different
 * names. The position of the page number also varies: getMainQuestions and getMyQuestions pass it
 * before the page size, while the other paged methods pass the page size first.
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
import com.torderio.cn.productzone.model.faqv2.GetQuestionsMyRequestV2;
import com.torderio.cn.productzone.model.faqv2.GetQuestionsMyResponseV2;
import com.torderio.cn.productzone.model.faqv2.QuestionMain;
import com.torderio.cn.productzone.model.faqv2.QuestionMainListResponse;
import com.torderio.cn.productzone.model.faqv2.QuestionV2;

import java.util.HashMap;

import rx.Observable;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class FaqV2Client extends ApiConfig {

    private static FaqV2Client instance;
    private static FaqService2 service;

    private FaqV2Client() {

        String wendaUrl = String.format(apiUrlTemplate, "Wenda");
        Retrofit retrofit = new Retrofit.Builder().baseUrl(wendaUrl).client(httpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(new EmptyBodyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create()).build();
        service = retrofit.create(FaqService2.class);
    }

    public static FaqV2Client getInstance() {
        if (instance == null) {
            instance = new FaqV2Client();
        }

        return instance;
    }

    public Observable<FAQMainQuestionResponse> getMainQuestions(int page, int pageSize,int type) {
        // page comes before pageSize here, the reverse of getQuestionList and searchQuestions, and
        // type is an int rather than a String.
        return service.getCategories(getBearerToken(), page, pageSize,type);
    }

    public Observable<QuestionV2> getQuestionDetail(int id) {
        // Takes an int id, while getQuestionMain takes its id as a String.
        return service.getQuestionById(getBearerToken(), id);
    }

    public Observable<QuestionMain> getQuestionMain(String id) {
        // Forwards the String id to FaqService2.getCategory.
        return service.getCategory(getBearerToken(), id);
    }

    public Observable<FAQMyQuestionCountResponse> getMyQuestionCount() {
        return service.getMyQuestionCount(getBearerToken());
    }

    public Observable<QuestionMainListResponse> getMainQuestionList() {
        // Takes no paging arguments and forwards to getQuestionCategories.
        return service.getQuestionCategories(getBearerToken());
    }

    public  Observable<BaseMetaDataResponse> getQuestionMetaData(int id,HashMap parms){
        // Calls updateQuestion, not a read, and hands it the raw HashMap unchanged. How the map's
        // entries go out depends on FaqService2's annotation for that parameter.
        return service.updateQuestion(getBearerToken(),id,parms);
    }

    public  Observable<FAQListResponse> getQuestionList(String type,int pageSize,int pageNum){
        return service.getUnansweredQuestions(getBearerToken(),type,pageSize,pageNum);
    }

    public  Observable<GetQuestionsMyResponseV2> getMyQuestions(GetQuestionsMyRequestV2 request){
        // Unpacks the request into the page number and then the page size, the order in which
        // FaqService2.getMyQuestions receives them.
        return service.getMyQuestions(getBearerToken(),request.getPageNum(),request.getPageSize());
    }

    public  Observable<GetQuestionsMyFavResponseV2> getMyFavoriteQuestions(int pageSize,int pageNum){
        // Passes pageSize and then pageNum, the opposite order to getMyQuestions above.
        return service.getFavoriteQuestions(getBearerToken(),pageSize,pageNum);
    }

    public  Observable<FAQDetailReaskResponse> getReaskDetail(int id){
        // Forwards the question id to getQuestionComments.
        return service.getQuestionComments(getBearerToken(),id);
    }

    public Observable<FAQListResponse> searchQuestions(String content, int type, int pageSize, int pageNum) {
        // Passes content, then type, pageSize and pageNum, all unchanged. type is an int here but
        // a String in getQuestionList and getAnswerList.
        return service.getQuestions(getBearerToken(),content, type, pageSize,pageNum);
    }

    public Observable<FAQListResponse> getAnswerList(String type,int pageSize,int pageNum){
        // Forwards to getDiscardedQuestions with the same argument shape as getQuestionList.
        return service.getDiscardedQuestions(getBearerToken(),type,pageSize,pageNum);
    }

    public Observable<EmptyResponse> addQuestion(FAQAddQuestionRequest request){
        // addQuestion, addAnswer and addReAnswer each post their request object with the token and
        // return an EmptyResponse Observable.
        return service.addQuestion(getBearerToken(),request);
    }

    public Observable<EmptyResponse> addAnswer(FAQAddAnswerRequest request){
        return service.addAnswer(getBearerToken(),request);
    }

    public Observable<EmptyResponse> addReAnswer(FAQAddReAnswerRequest request){
        return service.addReAnswer(getBearerToken(),request);
    }

    public Observable<EmptyResponse> setTopAnswer(int iId,FAQTopRequest request){
        // iId is passed separately from the request and goes to selectQuestion ahead of the body.
        return service.selectQuestion(getBearerToken(),iId,request);
    }

}
