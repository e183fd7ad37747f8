/*
 * Declares five views of an item row as final fields that a subclass supplies once: a circular
 * avatar and four text views. No variables or bindings are defined here.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.CircleImageView;

public abstract class ArticleOnLookItemBinding extends ViewDataBinding {

    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final TextView shareTypeText;

    /**
     * Parameters follow field order: avatar, date, name, phone, share type. Since all four texts
     * share one type, passing them out of order would swap which TextView each field names without
     * any error.
     */
    protected ArticleOnLookItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , CircleImageView avatarImage
            , TextView dateText
            , TextView nameText
            , TextView phoneText
            , TextView shareTypeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.dateText = dateText;
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.shareTypeText = shareTypeText;
    }

}
