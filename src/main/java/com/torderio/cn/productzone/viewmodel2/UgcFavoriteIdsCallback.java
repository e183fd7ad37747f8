/*
 * Handles one page of UGC favourite entries from the cursor-based request and logs each response.
 * A non-empty page goes to UgcFavoriteIdsJoinTask, which also moves the controller's cursor. An
 * empty page, a null response or an error ends the refresh with load-more off.
 */
package com.torderio.cn.productzone.viewmodel2;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.model.ugcfavor.FavorUGCArticle;
import com.torderio.cn.productzone.model.ugcfavor.GetFavorUGCArticlesResponse;
import com.torderio.cn.productzone.util.LogUtil;
import rx.Observer;

import java.util.List;

class UgcFavoriteIdsCallback implements Observer<GetFavorUGCArticlesResponse> {
    final FavoriteActivityController controller;
    final boolean refresh;
    UgcFavoriteIdsCallback(FavoriteActivityController controller, boolean isRefresh){
        this.controller = controller;
        this.refresh = isRefresh;
    }
    @Override
    public void onNext(GetFavorUGCArticlesResponse getFavorUGCArticlesResponse) {
        LogUtil.logWarn(MainApplication.appName, "===== requestGetUGCArticleIds ===== " +
                "获取成功 = " + getFavorUGCArticlesResponse);

        if(getFavorUGCArticlesResponse!=null){

            List<FavorUGCArticle> ids =getFavorUGCArticlesResponse.getList();
            // A null or empty list ends paging here, so the join task never gets an empty page.
            if(ids!=null&&ids.size()>0){
                new UgcFavoriteIdsJoinTask(this,ids).execute();
            }
            else{
                // Nothing is added or cleared on an empty page; the list keeps what it already
                // had.
                controller.adapter.notifyDataSetChanged();
                controller.finishRefresh(refresh, false);
            }


        }
        else controller.finishRefresh(refresh, false);

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        LogUtil.logWarn(MainApplication.appName, "requestGetUGCArticleIds onError : " + e);
        controller.finishRefresh(refresh, false);
    }
}
