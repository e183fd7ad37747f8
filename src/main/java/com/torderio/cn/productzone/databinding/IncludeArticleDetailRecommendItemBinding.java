/*
 * Declares the three TextViews of a recommended-article item as public fields, plus a protected
 * article field that the implementing class writes in setArticle and reads in executeBindings.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.model.article.Article;

public abstract class IncludeArticleDetailRecommendItemBinding extends ViewDataBinding {

    @Nullable
    protected com.torderio.cn.productzone.model.article.Article article;

    protected Article mArticle;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView countText;

    /**
     * Only titleText, dateText and countText are stored, and they are matched by position from the
     * last three arguments.
     */
    protected IncludeArticleDetailRecommendItemBinding(Object bindingComponent, View root, int localFieldCount,
        ImageView coverImage, ImageView tagImage, ImageView favourImage,
        LinearLayout topLayout, LinearLayout bottomLayout, TextView titleText,
        TextView dateText, TextView countText) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.dateText = dateText;
        this.countText = countText;
    }

}
