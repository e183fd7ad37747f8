/*
 * Gives the app one lazily created client for the group endpoints, turning plain arguments into
 * GroupApiService calls. The constructor fills communityUrlTemplate with the service segment and
 * builds Retrofit on the inherited httpClient, with EmptyBodyConverterFactory ahead of Gson. It
 * stores the generated interface in a static field. Each method reads the bearer token via
 * getBearerToken() when called, so resubscribing the returned Observable reuses that token. Some
 * methods fix values the interface leaves open, such as a page size of 10 or a news type of "1",
 * or assemble request bodies from their arguments.
 */
package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.BaseMetaDataResponse;
import com.torderio.cn.productzone.model.device.EmptyResponse;
import com.torderio.cn.productzone.model.group.AddTagRequest;
import com.torderio.cn.productzone.model.group.AddTagResponse;
import com.torderio.cn.productzone.model.group.CheckCard;
import com.torderio.cn.productzone.model.group.CheckCardResponse;
import com.torderio.cn.productzone.model.group.GetTagsResponse;
import com.torderio.cn.productzone.model.group.GroupBgcCataResponse;
import com.torderio.cn.productzone.model.group.GroupKnowledgeArticleResponse;
import com.torderio.cn.productzone.model.group.GroupNewsResponse;
import com.torderio.cn.productzone.model.group.GroupUserIdListResponse;
import com.torderio.cn.productzone.model.group.ModelReCommentUpload;
import com.torderio.cn.productzone.model.group.PostCardCommentRequest;
import com.torderio.cn.productzone.model.group.PostCardCommentResponse;
import com.torderio.cn.productzone.model.group.TenTagsResponse;
import com.torderio.cn.productzone.model.group.dashboard.GroupDashBoardResponse;
import com.torderio.cn.productzone.model.group.dashboard.GroupNoticeResponse;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;

public class GroupService extends ApiConfig {

    private static GroupService instance;
    private static GroupApiService api;

    private GroupService() {
        api = new Retrofit.Builder()
                .baseUrl(String.format(communityUrlTemplate, "Group-API"))
                .client(httpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(new EmptyBodyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(GroupApiService.class);
    }

    public static GroupService getInstance() {
        if (instance == null) {
            instance = new GroupService();
        }
        return instance;
    }

    /**
     * The nine values go in order into the getCards query slots, so their positions, not their
     * names here, decide which query parameter each becomes.
     */
    public Observable<CheckCardResponse> getCheckCards(int pageNum, int pageSize, long groupId, String excludeCreatedBy, long todayTimeStamps, String dateType, String keyword, String type, String findKey) {
        return api.getCards(getBearerToken(), pageNum, pageSize, groupId, excludeCreatedBy, todayTimeStamps, dateType, keyword, type, findKey);
    }

    /**
     * Page size is fixed at 10, so callers page only by pageNum.
     */
    public Observable<GroupKnowledgeArticleResponse> getKnowledgeArticles(String id, int pageNum, long groupId) {
        return api.getCatalogArticles(getBearerToken(), id, pageNum, 10, groupId);
    }

    public Observable<CheckCard> getCheckCard(String id) {
        return api.getCard(getBearerToken(), id);
    }

    /**
     * The id is sent as activityId, with newsType fixed to "1".
     */
    public Observable<GroupNewsResponse> getGroupNews(String id) {
        return api.getNews(getBearerToken(), "1",  id);
    }

    public Observable<EmptyResponse> ignoreCard(String id) {
        return api.ignoreCard(getBearerToken(), id);
    }

    /**
     * Builds the reply body from the three arguments; the card id travels in the JSON body, not in
     * the path.
     */
    public Observable<CheckCard> postCardReply(String id, int type, String contents) {
        ModelReCommentUpload modelReCommentUpload = new ModelReCommentUpload();
        modelReCommentUpload.setCommentsType(type);
        modelReCommentUpload.setContent(contents);
        modelReCommentUpload.setCardId(id);
        return api.postCardReply(getBearerToken(), modelReCommentUpload);
    }

    public Observable<GroupBgcCataResponse> getBgcCatalog() {
        return api.getBgcCatalog(getBearerToken());
    }

    public Observable<GroupNoticeResponse> getGroupNotice(int groupId) {
        return api.getNotices(getBearerToken(), groupId);
    }

    public Observable<GroupDashBoardResponse> getDashboardCounts(int groupId, long timestamp) {
        return api.getDashboardCounts(getBearerToken(), groupId, timestamp);
    }

    public Observable<PostCardCommentResponse> postCardComment(PostCardCommentRequest request) {
        return api.postCardComment(getBearerToken(), request);
    }

    public Observable<AddTagResponse> addTag(AddTagRequest request) {
        return api.addTag(getBearerToken(), request);
    }

    public Observable<BaseMetaDataResponse> deleteTag(long groupId, String tagKey, String user, int type) {
        return api.deleteTag(getBearerToken(), groupId, tagKey, user, type);
    }

    /**
     * Gson sends the map as a JSON object with integer values; for example, groupId 7 and type 2
     * produce the keys groupId=7 and inviteType=2.
     */
    public Observable<BaseMetaDataResponse> inviteUser(int groupId, int type) {
        Map<String, Integer> body = new HashMap<>();
        body.put("groupId", groupId);
        body.put("inviteType", type);
        return api.inviteUser(getBearerToken(), body);
    }

    public Observable<CheckCardResponse> getCardsWeight(long groupId, String userId) {
        return api.getCardsWeight(getBearerToken(), groupId, userId);
    }

    public Observable<TenTagsResponse> getCommonTags(long groupId, int type) {
        return api.getCommonTags(getBearerToken(), groupId, type);
    }

    public Observable<GetTagsResponse> getTags(long groupId) {
        return api.getTags(getBearerToken(), groupId);
    }

    /**
     * pageSize is fixed at 10, as in getKnowledgeArticles.
     */
    public Observable<GroupUserIdListResponse> getGroupUserIds(String articleId, int pageNum, long groupId) {
        return api.getGroupUserIds(getBearerToken(), articleId, pageNum, 10, groupId);
    }

}
