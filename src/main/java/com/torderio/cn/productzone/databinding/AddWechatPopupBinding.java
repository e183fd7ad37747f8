/*
 * Holds the title text, edit field and tag view of a popup layout as final fields, set once by a
 * subclass through the protected constructor.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.MyTagView;

public abstract class AddWechatPopupBinding extends ViewDataBinding {

    @NonNull
    public final TextView textTitle;
    @NonNull
    public final EditText editText;
    @NonNull
    public final MyTagView tagView;

    /**
     * Subclasses pass the views in this order: title, edit field, tag view, then a LinearLayout.
     * The base class gets _localFieldCount unchanged.
     */
    protected AddWechatPopupBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , TextView textTitle
            , EditText editText
            , MyTagView tagView
            , LinearLayout weChatLay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textTitle = textTitle;
        this.editText = editText;
        this.tagView = tagView;
    }

}
