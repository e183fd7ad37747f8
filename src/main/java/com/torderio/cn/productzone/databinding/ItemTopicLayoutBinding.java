/*
 * Abstract binding for a topic list item that keeps the title, author and created-date text views,
 * plus two article fields for a subclass to fill. The constructor receives a bottom line view and
 * a cover image but stores neither, and it saves dateText as createdDateText.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ItemTopicLayoutBinding extends android.databinding.ViewDataBinding {

    /**
     * ItemTopicLayoutBindingImpl stores its article here and reads it back in executeBindings.
     */
    @Nullable
    protected com.torderio.cn.productzone.model.article.Article article;
    protected com.torderio.cn.productzone.model.article.Article mArticle;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView authorText;
    @NonNull
    public final TextView createdDateText;
    protected ItemTopicLayoutBinding(Object bindingComponent, View root, int localFieldCount
        , View lineBottomView, RoundedImageView coverImg
        , TextView titleText, TextView authorText, TextView dateText
    ) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.authorText = authorText;
        this.createdDateText = dateText;
    }
}
