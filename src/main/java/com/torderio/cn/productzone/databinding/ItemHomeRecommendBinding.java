/*
 * Declares the public view fields and the Article variable of a recommended-article item, which a
 * subclass fills from mapped views and binds through mArticle. The constructor hands the
 * component, root and local field count to ViewDataBinding, then stores thirteen view references
 * in public final fields.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.model.article.Article;

public abstract class ItemHomeRecommendBinding extends ViewDataBinding {

    /**
     * Protected so the subclass's setter can store the article and its executeBindings can read
     * it; that pass handles null.
     */
    protected Article mArticle;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final ImageView shareImage;

    @NonNull
    public final LinearLayout bodyLayout;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final ImageView favorImage;

    @NonNull
    public final View topDivider;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView authorText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView tagText;

    @NonNull
    public final View bottomDivider;

    /**
     * Views arrive already cast by the subclass; topDivider takes the divider argument.
     */
    protected ItemHomeRecommendBinding(Object bindingComponent, View root, int localFieldCount,
        LinearLayout headerLayout, ImageView tagImage, ImageView coverImage,
        ImageView shareImage, LinearLayout bodyLayout, LinearLayout footerLayout,
        ImageView favorImage, View divider, TextView titleText, TextView authorText,
        TextView dateText, TextView countText, TextView tagText, View bottomDivider) {
        // A non-null component of another type fails this cast with ClassCastException.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.headerLayout = headerLayout;
        this.coverImage = coverImage;
        this.shareImage = shareImage;
        this.bodyLayout = bodyLayout;
        this.footerLayout = footerLayout;
        this.favorImage = favorImage;
        this.topDivider = divider;
        this.titleText = titleText;
        this.authorText = authorText;
        this.dateText = dateText;
        this.countText = countText;
        this.tagText = tagText;
        this.bottomDivider = bottomDivider;
    }

}
