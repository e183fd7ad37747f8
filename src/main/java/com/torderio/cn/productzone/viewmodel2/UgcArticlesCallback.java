/*
 * Receives the article details for a page of UGC favourite ids and hands the list to
 * UgcArticlesCacheTask. A null response, a null list or an error ends the refresh or load-more
 * state with hasMore false, whatever hasMore was given at construction.
 */
package com.torderio.cn.productzone.viewmodel2;

import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.article.GetArticleResponse;
import rx.Observer;

import java.util.List;

class UgcArticlesCallback implements Observer<GetArticleResponse> {
    final FavoriteActivityController controller;
    final boolean hasMore;
    final boolean refresh;
    
    UgcArticlesCallback(FavoriteActivityController controller, boolean refresh, boolean hasMore){
        this.controller = controller;
        this.refresh = refresh;
        this.hasMore = hasMore;
    }
    @Override
    public void onNext(GetArticleResponse getArticleResponse) {
        if(getArticleResponse!=null){
            List<Article> articleList=getArticleResponse.getArticleList();
            if(articleList!=null){
                new UgcArticlesCacheTask(this,articleList).execute();
            }else
                controller.finishRefresh(refresh, false);
        }else
            controller.finishRefresh(refresh, false);
    }

    /**
     * Nothing happens on completion; onNext or onError already ends the refresh state.
     */
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        controller.finishRefresh(refresh, false);
    }

}
