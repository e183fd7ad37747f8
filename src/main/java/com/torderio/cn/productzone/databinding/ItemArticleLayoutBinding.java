/*
 * Abstract article list item binding. It keeps only the title, date and author text views as
 * public fields, along with the bound Article. The divider, image, avatar, tag layout and tag view
 * reach the constructor but are dropped. ItemArticleLayoutBindingImpl supplies these views from
 * its mapped bindings array.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.lujun.androidtagview.TagContainerLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torderio.cn.productzone.model.article.Article;

public abstract class ItemArticleLayoutBinding extends ViewDataBinding {

    /**
     * Written by the subclass's setArticle and read in its executeBindings pass.
     */
    protected Article article;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView authorText;


    protected ItemArticleLayoutBinding(Object bindingComponent, View root, int localFieldCount
            , View divider, ImageView image, RoundedImageView avatar, LinearLayout tagLayout
            , TagContainerLayout tagView, TextView titleText, TextView dateText
            , TextView authorText) {
        // The Object-typed component must be null or a DataBindingComponent, otherwise this cast
        // throws.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);

        this.titleText = titleText;
        this.dateText = dateText;
        this.authorText = authorText;

    }

}
