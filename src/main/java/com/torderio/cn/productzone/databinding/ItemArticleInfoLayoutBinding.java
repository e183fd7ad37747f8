/*
 * Abstract binding for an article info row that exposes the title, subtitle and date text views,
 * the article image and the outer layout as final fields. It also holds the bound Article in a
 * protected slot. The constructor receives more views than it keeps: imgAuthor, seeAllLayout,
 * userSection and divider are passed in but not stored.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.model.article.Article;

public abstract class ItemArticleInfoLayoutBinding extends ViewDataBinding {

    /**
     * Protected so the subclass that applies bindings can read the current article without an
     * accessor.
     */
    protected Article article;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final ImageView imgArticle;

    @NonNull
    public final LinearLayout layoutArticle;

    @NonNull
    public final TextView subTitleText;

    @NonNull
    public final TextView titleText;

    protected ItemArticleInfoLayoutBinding(java.lang.Object bindingComponent, View root, int localFieldCount
            , LinearLayout layoutArticle, ImageView imgArticle, ImageView imgAuthor, LinearLayout seeAllLayout, LinearLayout userSection, View divider, TextView titleText, TextView subTitleText, TextView dateText
    ) {
        // The binding component is cast from Object. A null component is allowed, but a non-null
        // object of another type throws ClassCastException.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.dateText = dateText;
        this.imgArticle = imgArticle;
        this.layoutArticle = layoutArticle;
        this.subTitleText = subTitleText;
        this.titleText = titleText;
    }

}
