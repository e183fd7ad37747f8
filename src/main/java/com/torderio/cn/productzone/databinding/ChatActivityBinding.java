/*
 * Abstract binding that hands a chat screen's text view and its PullLoadMoreRecyclerView message
 * list to code holding the binding. A subclass maps both views and passes them to this
 * constructor.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

public abstract class ChatActivityBinding extends ViewDataBinding {

    @NonNull
    public final TextView editText;
    @NonNull
    public final PullLoadMoreRecyclerView messageList;

    protected ChatActivityBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , TextView editText
            , PullLoadMoreRecyclerView messageList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.messageList = messageList;
    }

}
