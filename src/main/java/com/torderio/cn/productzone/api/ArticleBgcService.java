/*
 * Wraps the article-catalog HTTP endpoints in a lazily created singleton whose methods return
 * RxJava Observables. The constructor builds one Retrofit client on the httpClient inherited from
 * ApiConfig and stores the generated ArticleCatalogApi in a static field. Each public method reads
 * a bearer token from getBearerToken() when it is called and forwards it first, followed by its
 * own arguments. A resubscription of the same Observable therefore reuses that token. No request
 * is issued until a caller subscribes, and threading is left to the subscriber, for example
 * CacheHelper.subscribe.
 */
package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.BaseMetaDataResponse;
import com.torderio.cn.productzone.model.OnlyResultResponse;
import com.torderio.cn.productzone.model.activity.PersonalBgcResponse;
import com.torderio.cn.productzone.model.article.ArticleCategoryListResponse;
import com.torderio.cn.productzone.model.article.ArticleCategoryResponse;
import com.torderio.cn.productzone.model.article.ArticleReadCountResponse;
import com.torderio.cn.productzone.model.article.ArticleRecommendsResponse;
import com.torderio.cn.productzone.model.article.ContractIdResponse;
import com.torderio.cn.productzone.model.dashboard.HomeBGCCategoryResponse;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;

public class ArticleBgcService extends ApiConfig {

    /**
     * Created on the first getInstance call and then returned to every later caller.
     */
    private static ArticleBgcService instance;
    private static ArticleCatalogApi api;

    public static ArticleBgcService getInstance() {
        if (instance == null) {
            instance = new ArticleBgcService();
        }
        return instance;
    }

    private ArticleBgcService() {
        // The base URL is externalUrlTemplate with its placeholder filled by the service segment.
        // EmptyBodyConverterFactory is added before Gson, and Retrofit consults converter
        // factories in registration order, so it gets the first chance at each response body.
        api = new Retrofit.Builder()
                .baseUrl(String.format(externalUrlTemplate, "article-api-v2"))
                .client(httpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(new EmptyBodyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ArticleCatalogApi.class);
    }


    /**
     * pageNum and pageSize pass through unchanged, with no defaults or range checks here.
     */
    public Observable<PersonalBgcResponse> getPersonalBgc(String userId, int pageNum, int pageSize) {
        return api.getPersonalBgc(getBearerToken(), userId, pageNum, pageSize);
    }
    public Observable<ContractIdResponse> getContractId(String articleId) {
        return api.getArticleConsultant(getBearerToken(), articleId);
    }

    public Observable<ArticleReadCountResponse> getReadCount(String articleId) {
        return api.getArticleReadCount(getBearerToken(), articleId);
    }

    public Observable<ArticleRecommendsResponse> getRecommends(String articleId) {
        return api.getArticleRecommends(getBearerToken(), articleId);
    }

    public Observable<ArticleCategoryResponse> getArticleCategory(String cateletId, int nextCateletLevel, int pageSize, boolean isLoadArticle) {
        return api.getCatalog(getBearerToken(), cateletId, nextCateletLevel, pageSize, isLoadArticle);
    }

    public Observable<HomeBGCCategoryResponse> getHomeBgcCategories() {
        return api.getHomepageCatalogs(getBearerToken());
    }

    public Observable<ArticleCategoryListResponse> getArticleCategoryList(String catId, int pageNum, int pageSize, String sortBy) {
        return api.getCatalogArticles(getBearerToken(), catId, pageNum, pageSize, sortBy);
    }

    public Observable<OnlyResultResponse> getOnlyResult(long id) {
        return api.getUgcDiff(getBearerToken(), id);
    }

    public Observable<BaseMetaDataResponse> getArticleMetaData(String articleId) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("articleId", articleId);
        return api.updateArticleReadCount(getBearerToken(), map);
    }



}
