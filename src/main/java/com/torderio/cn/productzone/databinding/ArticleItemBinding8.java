/*
 * Holds the views of an article list item for data binding: the constructor forwards the
 * component, root view and int to ViewDataBinding and keeps the title, date and content text views
 * in final fields.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torderio.cn.productzone.model.article.Article;

public abstract class ArticleItemBinding8 extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView contentText;
    /**
     * Protected and never assigned in this class, so it stays null until a subclass sets it.
     */
    protected Article article;

    protected ArticleItemBinding8(Object bindComponent, View view, int intValue, ImageView iconImage, TextView titleText, TextView dateText, TextView contentText) {
        super((android.databinding.DataBindingComponent) bindComponent, view, intValue);
        this.titleText = titleText;
        this.dateText = dateText;
        this.contentText = contentText;
    }
}
