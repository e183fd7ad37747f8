/*
 * Callbacks for taps within an article list item. Most receive the item position; a tag tap gets
 * the Tag itself, and a sent comment also passes its CommentChild.
 */
package com.torderio.cn.productzone.ui.util;

import com.torderio.cn.productzone.model.article.Tag;
import com.torderio.cn.productzone.model.comment.v2.CommentChild;

/**
 * UBGC listener.
 */

public interface UBGCArticleClickListener {
    void onItemClick(int position);

    void onTagClick(Tag tag);

    void onAvatarClick(int position);

    void onFavoriteClick(int position);

    void onCommentsClick(int position);

    void onTopicClick(int position);

    void onLocationClick(int position);

    void onSearchMore(int position);

    void onSendCommentToArticle(int adapterPosition, CommentChild result);
}
