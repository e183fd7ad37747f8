/*
 * Receives the article details for one page of favourite ids and hands the list to
 * ArticlesCacheTask. When the response or its list is null, or the request fails, it ends the
 * refresh or load-more state at once, using the hasMore value fixed at construction.
 */
package com.torderio.cn.productzone.viewmodel2;

import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.article.GetArticleResponse;
import rx.Observer;

import java.util.List;

class ArticlesCallback implements Observer<GetArticleResponse> {
    final FavoriteArticleController controller;
    final boolean hasMore;
    final boolean refresh;
    
    ArticlesCallback(FavoriteArticleController controller,boolean refresh, boolean hasMore){
        this.controller = controller;
        this.refresh = refresh;
        this.hasMore = hasMore;
    }
    @Override
    public void onNext(GetArticleResponse getArticleResponse) {
        if(getArticleResponse!=null){
            List<Article> articleList=getArticleResponse.getArticleList();
            if(articleList!=null){
                new ArticlesCacheTask(this,articleList).execute();
            }else
                controller.finishRefresh(refresh,hasMore);
        }else
            controller.finishRefresh(refresh, hasMore);
    }

    /**
     * Nothing happens on completion; onNext or onError already ends the refresh state.
     */
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        controller.finishRefresh(refresh, hasMore);
    }

}
