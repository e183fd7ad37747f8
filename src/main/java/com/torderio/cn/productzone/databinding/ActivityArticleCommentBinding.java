/*
 * Abstract binding that exposes the comment input, its surrounding layout and the send text; the
 * subclass passes in views taken from their mapped slots and implements setData.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.article.ArticleActionPresenter;

public abstract class ActivityArticleCommentBinding extends ViewDataBinding {
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final LinearLayout searchLayout;
    @NonNull
    public final TextView cancelText;

    /**
     * The order of the view arguments must match the casts in the subclass constructor, which
     * picks each view from its mapped slot; for example, searchInput comes from slot 2.
     */
    protected ActivityArticleCommentBinding(Object bindComponent, View view, int intValue, EditText searchInput, FrameLayout frameView, LinearLayout searchLayout, TextView cancelText) {
        super((android.databinding.DataBindingComponent) bindComponent, view, intValue);
        this.searchInput = searchInput;
        this.searchLayout = searchLayout;
        this.cancelText = cancelText;
    }

    public abstract void setData(@Nullable ArticleActionPresenter articleActionPresenter);
}
