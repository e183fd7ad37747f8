/*
 * Builds one shared Retrofit client for the comment service, using the v2 URL template, and hands
 * each call on to the generated CommentApi. Every public method reads the bearer token from
 * ApiConfig at the moment it is called and passes it as the first argument, followed by the
 * caller's values unchanged. Callers get rx Observables from the RxJava call adapter. The HTTP
 * request runs only when one of them is subscribed to. The instance and the CommentApi proxy are
 * both static and are set together the first time getInstance runs.
 */
package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.comment.v2.BaseComment;
import com.torderio.cn.productzone.model.comment.v2.CommentArticleResponse;
import com.torderio.cn.productzone.model.comment.v2.CommentChildResponse;
import com.torderio.cn.productzone.model.comment.v2.CreateCommentRequestV2;
import com.torderio.cn.productzone.model.comment.v2.CreateCommentResponseV2;
import com.torderio.cn.productzone.model.comment.v2.GetCommentsByArticleIdsResponseV2;
import com.torderio.cn.productzone.model.device.EmptyResponse;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class CommentApiServiceV2 extends ApiConfig {
    /**
     * Static, but assigned only inside the private constructor, so it stays null until getInstance
     * has run once.
     */
    private static CommentApi commentApi;
    private static CommentApiServiceV2 instance;

    /**
     * EmptyBodyConverterFactory is added before the Gson factory. Retrofit asks converter
     * factories in the order they were added, so it gets the first chance at each response type.
     */
    private CommentApiServiceV2() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(String.format(apiV2UrlTemplate, "comment"))
                .client(httpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(new EmptyBodyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        commentApi = retrofit.create(CommentApi.class);
    }

    /**
     * Creates the client on the first call and returns the same object on every later call.
     */
    public static CommentApiServiceV2 getInstance() {
        if (instance == null) {
            instance = new CommentApiServiceV2();
        }
        return instance;
    }

    public rx.Observable<CreateCommentResponseV2> createComment(CreateCommentRequestV2 request) {
        return commentApi.createComment(getBearerToken(), request);
    }

    /**
     * limit and intermediateId are forwarded as given. This method applies no defaults or range
     * checks, so paging rules are up to the server and the caller.
     */
    public rx.Observable<CommentChildResponse> getChildComments(
            String articleId,
            int limit,
            String intermediateId
    ) {
        return commentApi.getChildComments(getBearerToken(), articleId, limit, intermediateId);
    }

    public rx.Observable<EmptyResponse> deleteComment(String intermediateId) {
        return commentApi.deleteComment(getBearerToken(), intermediateId);
    }

    public rx.Observable<BaseComment> getComment(String intermediateId) {
        return commentApi.getComment(getBearerToken(), intermediateId);
    }

    /**
     * Takes the same three inputs as getChildComments but calls the article-level endpoint, so
     * top-level comments and replies are paged the same way.
     */
    public rx.Observable<CommentArticleResponse> getArticleComments(
            String articleId,
            int limit,
            String intermediateId
    ) {
        return commentApi.getArticleComments(getBearerToken(), articleId, limit, intermediateId);
    }

    /**
     * articleIds is a single string that is passed straight through. Any joining of several ids
     * into it must be done by the caller.
     */
    public rx.Observable<GetCommentsByArticleIdsResponseV2> getCommentsByArticleIds(String articleIds) {
        return commentApi.getCommentsByArticleIds(getBearerToken(), articleIds);
    }
}
