/*
 * Base binding for an article list item. Its constructor receives twelve views from a subclass and
 * keeps seven of them as public final fields for adapter code to fill: two images, two dividers,
 * and the title, summary and date texts.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.model.article.ArticleRecommendsResponse;

abstract public class ArticleItemBinding11 extends ViewDataBinding {

    // variables
    protected ArticleRecommendsResponse.ListBean item;
    /**
     * These fields are final and set once in the constructor, so a subclass must supply every view
     * before the binding is used.
     */
    @NonNull
    public final ImageView imageOne;
    @NonNull
    public final ImageView imageTwo;
    @NonNull
    public final View dividerTop;
    @NonNull
    public final View dividerBottom;
    @NonNull
    public final TextView textTitle;
    @NonNull
    public final TextView textSummary;
    @NonNull
    public final TextView textDate;

    /**
     * The component arrives as Object and is cast before it reaches ViewDataBinding, so a non-null
     * argument of another type fails here with ClassCastException; null passes the cast.
     */
    protected ArticleItemBinding11(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout articleItemLayoutFirstRow
        , ImageView imageMiddle
        , ImageView imageOne
        , ImageView imageTwo
        , LinearLayout articleItemLayoutSecondRow
        , LinearLayout articleItemLayoutThirdRow
        , ImageView articleItemTypeImage
        , View dividerTop
        , View dividerBottom
        , TextView textTitle
        , TextView textSummary
        , TextView textDate
        ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.textTitle = textTitle;
        this.textSummary = textSummary;
        this.textDate = textDate;
    }

    

    }
