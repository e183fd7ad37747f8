/*
 * Base binding for a tag editor with a title, a text input and a MyTagView. Each is held in a
 * public final field for screen code to read and fill.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.MyTagView;

abstract public class TagEditBinding extends ViewDataBinding {

    @NonNull
    public final TextView textTitle;
    @NonNull
    public final EditText editText;
    @NonNull
    public final MyTagView tagView;

    /**
     * The views are passed in order, with the LinearLayout that holds the tags last.
     */
    protected TagEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textTitle
        , EditText editText
        , MyTagView tagView
        , LinearLayout layoutTag
        ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.textTitle = textTitle;
        this.editText = editText;
        this.tagView = tagView;
    }


}
