/*
 * Uses the article comment presenter for a single article, with sourceType set to 4 and an action
 * that opens an article's detail page.
 */
package com.torderio.cn.productzone.article;

import android.content.Context;

import com.torderio.cn.productzone.model.article.Article;

public class ArticleActionPresenter  extends ArticleCommentPresenter{


    public String articleId2;

    public ArticleActionPresenter(Context context, Article data) {
        super(context,data.getId());
        // This runs after the parent constructor, so sourceType ends as 4 even if that constructor
        // assigned it.
        initSourceType();
    }

    public void openArticle(Article article){
        accountStore.openArticleDetail(article);
    }

    @Override
    public void initSourceType(){
        this.sourceType = 4;
    }

}
