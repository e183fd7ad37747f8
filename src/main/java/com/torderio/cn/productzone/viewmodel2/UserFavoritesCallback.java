/*
 * Handles one page of favourite article ids. A non-empty page advances the controller's offset and
 * loadedCount by its size and goes on to FavoriteIdsJoinTask. An empty page redraws and ends the
 * refresh with load-more off. A null response ends it with load-more on, and an error ends it with
 * load-more off.
 */
package com.torderio.cn.productzone.viewmodel2;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.model.comment.GetUserFavoritesResponse;
import com.torderio.cn.productzone.util.LogUtil;
import rx.Observer;

import java.util.List;

class UserFavoritesCallback implements Observer<GetUserFavoritesResponse> {
    final FavoriteArticleController controller;
    final boolean refresh;
    UserFavoritesCallback(FavoriteArticleController controller, boolean isRefresh){
        this.controller = controller;
        this.refresh = isRefresh;
    }
    @Override
    public void onNext(GetUserFavoritesResponse getUserFavoritesResponse) {
        LogUtil.logWarn(MainApplication.appName, "===== getMyFavoritesFromNet ===== " +
                "获取成功 = " + getUserFavoritesResponse);
        if(getUserFavoritesResponse!=null){
            List<String> ids =getUserFavoritesResponse.getIds();
            if(ids!=null&&ids.size()>0){
                // Offset moves as soon as the ids arrive, e.g. from 10 to 20 after a second full
                // page, so the next request starts after these ids even if loading their details
                // fails.
                controller.offset += ids.size();
                controller.loadedCount+=ids.size();

                new FavoriteIdsJoinTask(this,ids).execute();
            }
            else{
                // Nothing is added or cleared on an empty page; the list keeps what it already
                // had.
                controller.adapter.notifyDataSetChanged();
                controller.finishRefresh(refresh, false);
            }


        }
        else controller.finishRefresh(refresh, true);

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        LogUtil.logWarn(MainApplication.appName, "getMyFavoritesFromNet onError : " + e);
        controller.finishRefresh(refresh, false);
    }
}
