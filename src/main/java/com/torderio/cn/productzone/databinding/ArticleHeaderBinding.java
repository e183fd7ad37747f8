/*
 * Exposes an article header's title, author and date text views as final typed fields, and holds a
 * protected Article slot for subclasses. The constructor forwards component, root and field count
 * to ViewDataBinding before assigning the views.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.torderio.cn.productzone.model.article.Article;

public abstract class ArticleHeaderBinding extends android.databinding.ViewDataBinding  {

    /**
     * Starts null and nothing here assigns it, so only subclasses set the article.
     */
    protected Article mArticle;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView authorView;
    @NonNull
    public final TextView dateView;

    protected ArticleHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView, TextView authorView, TextView dateView) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);

        this.titleView = titleView;
        this.authorView = authorView;
        this.dateView = dateView;

    }

}
