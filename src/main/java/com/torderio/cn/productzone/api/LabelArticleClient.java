/*
 * Lazily created singleton whose queryArticlesByLabel turns a request object into one of the two
 * LabelArticleApi calls. Its base URL comes from formatting "label-api" into
 * ApiConfig.communityLatestUrl.
 */
package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.label.QueryArticleByLabelRequest;
import com.torderio.cn.productzone.model.label.QueryArticleByLabelResponse;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class LabelArticleClient extends ApiConfig {
    private static LabelArticleApi api;
    private static LabelArticleClient instance;

    private LabelArticleClient() {
        String communityLatestUrl = String.format(ApiConfig.communityLatestUrl, "label-api");
        api = new Retrofit.Builder()
                .baseUrl(communityLatestUrl)
                .client(httpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(new EmptyBodyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(LabelArticleApi.class);
    }

    public static LabelArticleClient getInstance() {
        if (instance == null) {
            instance = new LabelArticleClient();
        }
        return instance;
    }

    public rx.Observable<QueryArticleByLabelResponse> queryArticlesByLabel(QueryArticleByLabelRequest request) {
        // A MinTicks of zero or below counts as unset and picks the plain endpoint; for example
        // MinTicks 0 with limit 20 sends LabelId and Limit=20 only, while MinTicks 5 also sends
        // MinTicks=5.
        if (request.getMinTicks() > 0) {
            return api.getArticlesByLabelSince(request.getLabelId(), request.getLimit(), request.getMinTicks());
        }
        return api.getArticlesByLabel(request.getLabelId(), request.getLimit());
    }
}
