/*
 * Abstract binding base that exposes a single title TextView to subclasses and holds a protected
 * Article for them to bind; its constructor only forwards the component, root and field count to
 * ViewDataBinding.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.torderio.cn.productzone.model.article.Article;

public abstract class ArticleBinding extends android.databinding.ViewDataBinding  {

    @NonNull
    public final TextView titleView;
    protected Article article;

    /**
     * bindingComponent arrives as Object and is cast before the super call: null passes the cast,
     * while an object of another type throws ClassCastException.
     */
    protected ArticleBinding(Object bindingComponent, View root, int localFieldCount
        , TextView titleView) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.titleView = titleView;
    }
}
