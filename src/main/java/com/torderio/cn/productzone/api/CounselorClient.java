/*
 * Wraps CounselorService in a singleton built on first use, whose Retrofit instance uses
 * ApiConfig's baseUrl and httpClient. Each public method only adds an access token and returns the
 * service's Observable, and no request goes out until a caller subscribes. getStoreCode takes its
 * token from getAccessToken(), while the two relation lookups read the stored "access_token" value
 * from LoginResponseProvider, with null as the fallback.
 */
package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.db.LoginResponseProvider;
import com.torderio.cn.productzone.model.myv2.MyCounselorsResponse;
import com.torderio.cn.productzone.model.myv2.RcCodeRequest;
import com.torderio.cn.productzone.model.myv2.RcCodeResponse;
import com.torderio.cn.productzone.model.myv2.RcCustomersResponse;

import rx.Observable;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class CounselorClient extends ApiConfig {

    private static CounselorClient instance;
    private static CounselorService service;

    /**
     * Assigns the static service field, so every later call goes through the Retrofit client built
     * by the first getInstance call.
     */
    private CounselorClient(){
        // EmptyBodyConverterFactory is added before Gson because Retrofit asks converter factories
        // in the order they were added, so it gets the first chance at each response.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl).client(httpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(new EmptyBodyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create()).build();
        service = retrofit.create(CounselorService.class);
    }

    public static CounselorClient getInstance(){
        if(instance == null){
            instance = new CounselorClient();
        }
        return instance;
    }

    public Observable<RcCodeResponse>
    getStoreCode(RcCodeRequest request){
        return service.getStoreCode(getAccessToken(), request);
    }

    public Observable<MyCounselorsResponse>
    getMyCounselors(String customerId){
        String accessToken = LoginResponseProvider.getValue(MainApplication.getInstance(), "access_token", null);
        return service.getRelatedConsultants(customerId, accessToken);
    }

    public Observable<RcCustomersResponse>
    getRelatedCustomers(String consultantId){
        String accessToken = LoginResponseProvider.getValue(MainApplication.getInstance(), "access_token", null);
        return service.getRelatedCustomers(consultantId, accessToken);
    }

}
