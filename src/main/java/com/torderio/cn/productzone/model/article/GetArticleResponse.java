/*
 * Wraps a list of Article objects. The list is read-only here and stays null until it is filled.
 */
package com.torderio.cn.productzone.model.article;

import java.util.List;

public class GetArticleResponse {
    private List<Article> articleList;

    public List<Article> getArticleList() {
        return articleList;
    }
}
