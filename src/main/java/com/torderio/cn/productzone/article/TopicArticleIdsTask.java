/*
 * Pulls the article ids out of a topic-articles response in the background. On the main thread it
 * hands them to handleArticleIds with isTag false and the topic id, which fetches details and
 * continues the load.
 */
package com.torderio.cn.productzone.article;

import android.os.AsyncTask;

import com.torderio.cn.productzone.model.topic.GetArticlesByTopicResponse;
import com.torderio.cn.productzone.model.topic.TopicArticle;

import java.util.ArrayList;
import java.util.List;

class TopicArticleIdsTask extends AsyncTask<Void, Void, List<String>> {
    final TopicArticlesCallback callback;
    final GetArticlesByTopicResponse response;

    TopicArticleIdsTask(TopicArticlesCallback callback, GetArticlesByTopicResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    protected List<String> doInBackground(Void... params) {
        // TopicArticlesCallback starts this task only with a non-null response.
        List<TopicArticle> topicArticles = response.getArticles();
        List<String> ids = new ArrayList<>();
        for (TopicArticle topicArticle : topicArticles) {
            ids.add(topicArticle.getArticleId());
        }
        return ids;
    }

    @Override
    protected void onPostExecute(List<String> articleIds) {
        // isTag false sends the later cache write to TopicCache, keyed by activityID.
        callback.presenter.handleArticleIds(articleIds, callback.refresh, false, callback.topicId);
    }
}
