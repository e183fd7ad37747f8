/*
 * Declares the public view fields of the nickname-update binding and the abstract setter for its
 * presenter variable; a generated subclass passes the views, already cast, to the protected
 * constructor, which stores each one once in a final field.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torderio.cn.productzone.viewmodel2.ProfileEditPresenter;

public abstract class ActivityNicknameUpdateBinding extends ViewDataBinding {

    @NonNull
    public final EditText editSearch;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final TextView tvCancel;

    protected ActivityNicknameUpdateBinding(java.lang.Object bindingComponent, View root, int localFieldCount
            , EditText editSearch
            , ImageView imgClose
            , TextView tvCancel
    ) {
        // The component arrives as Object and is cast here, so a non-null value of another type
        // fails with ClassCastException.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.editSearch = editSearch;
        this.imgClose = imgClose;
        this.tvCancel = tvCancel;
    }

    public abstract void setSearchData(@Nullable ProfileEditPresenter searchData);

}
