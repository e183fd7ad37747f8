/*
 * Callback contract for publishing an article: a start notice, upload progress counts, then either
 * success or failure, each given the resource list, last article ID and cached request.
 */
package com.torderio.cn.productzone.ui.util;

import com.torderio.cn.productzone.model.ArticleRequestCache;
import com.torderio.cn.productzone.model.article.Resource;

import java.util.List;

public interface ArticlePublishListener {

    void onPublishStart();

    void onUploadProgress(int current, int total, int uploadedCount);

    void onPublishArticleSuccess(List<Resource> list, String lastArticleID, ArticleRequestCache requestParam);

    void onPublishArticleFailed(List<Resource> list, String lastArticleID, ArticleRequestCache requestParam);

}
