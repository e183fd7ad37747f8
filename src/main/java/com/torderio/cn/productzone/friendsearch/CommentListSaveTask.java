/*
 * Attaches fetched comments to a page's articles on a background thread, then ends loading and
 * redraws the whole list on the UI thread.
 */
package com.torderio.cn.productzone.friendsearch;

import android.os.AsyncTask;

import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.comment.v2.ArticleCommentsv2;

import java.util.List;

class CommentListSaveTask extends AsyncTask<Void, Void, Boolean> {
    final List comments;
    final CommentListCallback callback;

    CommentListSaveTask(CommentListCallback callback, List comments) {
        this.callback = callback;
        this.comments = comments;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        for (ArticleCommentsv2 a : (List<ArticleCommentsv2>) comments) {
            // Entries are keyed by article id in the presenter's map. requestArticleComments
            // clears that map before each request, so it holds only this page's comments.
            callback.presenter.commentsByArticleId.put(a.getArticleId(), a.getCommentList());
        }

        for (Article a : (List<Article>) callback.articles) {
            // An article missing from the response gets null from the map. Each article of the
            // page is re-parsed and update is called on it here, off the UI thread.
            a.setCommentList(callback.presenter.commentsByArticleId.get(a.getId()));
            a.parseResourceList();
            a.update();
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        callback.presenter.showLoadResult(callback.refresh, callback.hasMore);
        callback.presenter.adapter.notifyDataSetChanged();
    }
}
