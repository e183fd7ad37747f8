/*
 * Joins the ids of a page of UGC favourite entries into a '|'-separated string in the background.
 * On the main thread it moves the controller's cursorTime to the favour time of the page's last
 * entry, then asks for the articles behind those ids.
 */
package com.torderio.cn.productzone.viewmodel2;

import android.os.AsyncTask;

import com.torderio.cn.productzone.model.ugcfavor.FavorUGCArticle;

import java.util.List;

class UgcFavoriteIdsJoinTask extends AsyncTask<Void,Void,String> {
    final UgcFavoriteIdsCallback callback; 
    final List ugcArticles;
    
    UgcFavoriteIdsJoinTask(UgcFavoriteIdsCallback callback,List ugcArticles){
        this.callback = callback;
        this.ugcArticles = ugcArticles;
    }
    @Override
    protected String doInBackground(Void... params) {

        String idListStr="";
        for(Object s:ugcArticles){
            idListStr+=((FavorUGCArticle)s).getId() + "|";
        }
        // Drops the trailing '|', so ids a and b give "a|b"; UgcFavoriteIdsCallback starts this
        // task only with a non-empty page.
        idListStr = idListStr.substring(0, idListStr.length() - 1);
        return idListStr;

    }

    @Override
    protected void onPostExecute(String idListStr) {
        // The last entry's favour time becomes the cursor for the next load-more request, which
        // reuses it unless a refresh resets it.
        callback.controller.cursorTime= ((FavorUGCArticle)ugcArticles.get(ugcArticles.size()-1)).getFavorTime();
        // A page with at least pageSize entries, e.g. 10 of 10, keeps load-more on.
        callback.controller.loadArticlesByIds(idListStr, callback.refresh,ugcArticles.size()>=callback.controller.pageSize);
    }

}
