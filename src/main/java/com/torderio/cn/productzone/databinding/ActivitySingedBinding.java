/*
 * Declares the check-in screen's binding: seven ImageTextItemBinding children for included item
 * layouts, plus a cover image and two text views, all as public final fields. The protected
 * constructor stores its arguments by position and registers each child with setContainedBinding
 * right after assigning it, so the children are tied to this binding from construction on.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.ArticleScrollView;

public abstract class ActivitySingedBinding extends ViewDataBinding {

    @NonNull
    public final ImageTextItemBinding itemOne;

    @NonNull
    public final ImageTextItemBinding itemTwo;

    @NonNull
    public final ImageTextItemBinding itemThree;

    @NonNull
    public final ImageTextItemBinding itemFour;

    @NonNull
    public final ImageTextItemBinding itemFive;

    @NonNull
    public final ImageTextItemBinding itemSix;

    @NonNull
    public final ImageTextItemBinding itemSeven;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView contentText;


    protected ActivitySingedBinding(Object bindingComponent, View root, int localFieldCount
            , ImageTextItemBinding itemOne, ImageTextItemBinding itemTwo
            , ImageTextItemBinding itemThree, ImageTextItemBinding itemFour
            , ImageTextItemBinding itemFive, ImageTextItemBinding itemSix
            , ImageTextItemBinding itemSeven, ImageView image, ImageView placeholder
            , LinearLayout imageLayout, View divider, RelativeLayout topLayout, ArticleScrollView scrollView
            , View shade, TextView title, TextView content, TextView time) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);

        this.itemOne = itemOne;
        // setContainedBinding links the child to this binding, so the child's rebind requests go
        // through the parent.
        setContainedBinding(this.itemOne);
        this.itemTwo = itemTwo;
        setContainedBinding(this.itemTwo);
        this.itemThree = itemThree;
        setContainedBinding(this.itemThree);
        this.itemFour = itemFour;
        setContainedBinding(this.itemFour);
        this.itemFive = itemFive;
        setContainedBinding(this.itemFive);
        this.itemSix = itemSix;
        setContainedBinding(this.itemSix);
        this.itemSeven = itemSeven;
        setContainedBinding(this.itemSeven);
        // The cover, title and content fields take the image, title and content arguments; which
        // layout views these are depends on the subclass's argument order.
        this.coverImage = image;
        this.titleText = title;
        this.contentText = content;

    }

}
