/*
 * Response body carrying recommended search terms. The field has no @SerializedName, so its JSON
 * key follows the Gson naming policy in use, which under default settings is the field name
 * SearchTerms. toString includes the list contents.
 */
package com.torderio.cn.productzone.model.dashboard;

import com.torderio.cn.productzone.model.user.BaseResponseDto;

import java.util.List;

public class QueryRecommendSearchTermResponse extends BaseResponseDto {
    private List<SearchTerm> SearchTerms;

    public List<SearchTerm> getSearchTerms() {
        return this.SearchTerms;
    }

    public void setSearchTerms(List<SearchTerm> SearchTerms) {
        this.SearchTerms = SearchTerms;
    }

    @Override
    public String toString() {
        return "QueryRecommendSearchTermResponse{SearchTerms=" + this.SearchTerms + '}';
    }
}
