/*
 * Request asking for the favorite state of several articles, sent as "ArticleIDs". The setter
 * keeps the caller's list, so later changes to that list show up in the request.
 */
package com.torderio.cn.productzone.model.comment;

import com.torderio.cn.productzone.model.BaseRequest;

import java.util.List;

public class GetUserFavoriteInfoRequest extends BaseRequest {
    private List<String> ArticleIDs;
    public List<String> getArticleIDs() {
        return ArticleIDs;
    }
    public void setArticleIDs(List<String> articleIds) {
        ArticleIDs = articleIds;
    }
    @Override
    public String toString() {
        return "GetUserFavoriteInfoRequest{" +
                "ArticleIDs=" + ArticleIDs +
                '}';
    }


}
