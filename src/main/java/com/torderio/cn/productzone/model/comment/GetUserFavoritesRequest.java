/*
 * Paging query made of an articleType filter string plus int limit and offset values.
 */
package com.torderio.cn.productzone.model.comment;

public class GetUserFavoritesRequest {
    private String articleType;
    /**
     * limit and offset default to 0 and are not range-checked, so negative or oversized values are
     * stored exactly as given.
     */
    private int limit;
    private int offset;

    public String getArticleType() {
        return articleType;
    }

    public void setArticleType(String articleType) {
        this.articleType = articleType;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
