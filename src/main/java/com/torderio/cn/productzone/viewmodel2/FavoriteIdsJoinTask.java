/*
 * Joins a page of favourite id strings into one '|'-separated string in the background. On the
 * main thread it then asks the controller to load those articles, passing hasMore as true when the
 * page was full.
 */
package com.torderio.cn.productzone.viewmodel2;

import android.os.AsyncTask;

import java.util.List;

class FavoriteIdsJoinTask extends AsyncTask<Void,Void,String> {
    final UserFavoritesCallback callback; 
    final List ids;
    
    FavoriteIdsJoinTask(UserFavoritesCallback callback,List ids){
        this.callback = callback;
        this.ids = ids;
    }
    @Override
    protected String doInBackground(Void... params) {

        String idListStr="";
        for(Object s:ids){
            idListStr+=(String)s + "|";
        }
        // Drops the trailing '|', so ids a and b give "a|b". An empty list would make substring
        // throw; UserFavoritesCallback starts this task only with at least one id.
        idListStr = idListStr.substring(0, idListStr.length() - 1);
        return idListStr;

    }

    @Override
    protected void onPostExecute(String idListStr) {
        // A page of at least pageSize ids, e.g. 10 of 10, keeps load-more on; 7 of 10 turns it
        // off.
        callback.controller.loadArticlesByIds(idListStr, callback.refresh,ids.size()>=callback.controller.pageSize);
    }

}
