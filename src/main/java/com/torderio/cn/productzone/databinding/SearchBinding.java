/*
 * Abstract data binding for a search bar: it keeps the cancel, search and hint texts and the input
 * field as public final views, and a concrete binding receives a FeedbackPresenter through
 * setHandler and can store it in the protected handler fields.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torderio.cn.productzone.viewmodel2.FeedbackPresenter;

public abstract class SearchBinding extends ViewDataBinding {

    @Nullable
    protected com.torderio.cn.productzone.viewmodel2.FeedbackPresenter handler;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView searchText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final EditText inputEdit;

    protected FeedbackPresenter mHandler;

    protected SearchBinding(Object bindingComponent, View root, int localFieldCount,
        TextView cancelText, TextView searchText, TextView hintText, EditText inputEdit) {
        // The cast throws ClassCastException for a non-null component of another type.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.cancelText = cancelText;
        this.searchText = searchText;
        this.hintText = hintText;
        this.inputEdit = inputEdit;
    }

    /**
     * The concrete binding supplies this, and the annotation allows null.
     */
    public abstract void setHandler(@Nullable FeedbackPresenter presenter);

}
