/*
 * Exposes a popup's EditText and title TextView as final fields, set once by a subclass right
 * after ViewDataBinding's setup.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class MemoNamePopupBinding extends ViewDataBinding {

    @NonNull
    public final EditText editText;
    @NonNull
    public final TextView titleText;

    /**
     * A subclass passes views by position: editText comes second and titleText last, each between
     * views of other types.
     */
    protected MemoNamePopupBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , TextView btnUpdate
            , EditText editText
            , LinearLayout remarkLay
            , TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.titleText = titleText;
    }

}
