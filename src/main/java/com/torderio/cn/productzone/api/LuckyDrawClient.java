/*
 * Lazily created singleton that forwards each lucky draw call to a LuckyDrawApi proxy and adds the
 * bearer token. The token is fetched each time a method runs, so an Observable carries the token
 * that was current when it was created, not when it is subscribed. The proxy sits in a static
 * field that the private constructor sets, and getInstance calls that constructor only while no
 * instance exists.
 */
package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.BaseResponse;
import com.torderio.cn.productzone.model.luckydraw.AddAddressRequest;
import com.torderio.cn.productzone.model.luckydraw.LuckyDrawDrawingRequest;
import com.torderio.cn.productzone.model.luckydraw.LuckyDrawDrawingResponse;
import com.torderio.cn.productzone.model.luckydraw.LuckyDrawJoinCountResponse;
import com.torderio.cn.productzone.model.luckydraw.LuckyDrawRecordsResponse;
import com.torderio.cn.productzone.model.luckydraw.LuckyDrawResultResponse;
import com.torderio.cn.productzone.model.luckydraw.LuckyDrawRuleResponse;
import com.torderio.cn.productzone.model.luckydraw.MyDrawRecordsResponse;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class LuckyDrawClient extends ApiConfig {
    private static LuckyDrawApi api;
    private static LuckyDrawClient instance;

    private LuckyDrawClient() {
        // The formatted luckyDrawApiUrl becomes the base URL against which the relative
        // v1/external paths of LuckyDrawApi resolve.
        String communityLatestUrl = String.format(ApiConfig.luckyDrawApiUrl, "lucky-api");
        api = new Retrofit.Builder()
                .baseUrl(communityLatestUrl)
                .client(httpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(new EmptyBodyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(LuckyDrawApi.class);
    }

    public static LuckyDrawClient getInstance() {
        if (instance == null) {
            instance = new LuckyDrawClient();
        }
        return instance;
    }

    /**
     * The request goes to the body unchanged; no checks happen here.
     */
    public rx.Observable<LuckyDrawDrawingResponse> drawLottery(LuckyDrawDrawingRequest request) {
        return api.drawLottery(getBearerToken(), request);
    }

    /**
     * rank fills the {id} segment of the thanks path; getDrawResult does the same for the plain
     * drawings path.
     */
    public rx.Observable<LuckyDrawResultResponse> getThanksResult(String rank) {
        return api.getThanksResult(getBearerToken(), rank);
    }

    public rx.Observable<LuckyDrawResultResponse> getDrawResult(String rank) {
        return api.getDrawResult(getBearerToken(), rank);
    }

    public rx.Observable<LuckyDrawRuleResponse> getRules() {
        return api.getRules(getBearerToken());
    }

    public rx.Observable<LuckyDrawJoinCountResponse> getJoinCount() {
        return api.getJoinCount(getBearerToken());
    }

    public rx.Observable<LuckyDrawRecordsResponse> getTopRecords() {
        return api.getTopRecords(getBearerToken());
    }

    /**
     * pageNum and pageSize are passed on as given, with no range checks.
     */
    public rx.Observable<MyDrawRecordsResponse> getMyDrawRecords(int pageNum, int pageSize) {
        return api.getMyDrawRecords(getBearerToken(), pageNum, pageSize);
    }

    /**
     * The address request is sent as the body unchanged, along with the current bearer token.
     */
    public rx.Observable<BaseResponse> submitAddress(AddAddressRequest request) {
        return api.submitAddress(getBearerToken(), request);
    }
}
