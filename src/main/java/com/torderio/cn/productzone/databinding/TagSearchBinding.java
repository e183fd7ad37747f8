/*
 * Exposes a tag-based search screen for data binding: a confirm button, a cleanable input, clear
 * and back images, a tag container with two tag views, and hint and count texts are stored in
 * final fields. A FaqSearchPresenter is provided through the abstract setData. The constructor
 * receives thirteen views but keeps nine; the frame, divider and two further text views are
 * accepted without being stored.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.base.listener.FaqSearchPresenter;
import com.torderio.cn.productzone.ui.widget.CleanableEditText;
import com.torderio.cn.productzone.ui.widget.MyTagView;

public abstract class TagSearchBinding extends ViewDataBinding {
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final CleanableEditText inputEdit;
    @NonNull
    public final ImageView clearImage;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final LinearLayout tagContainer;
    @NonNull
    public final MyTagView firstTagView;
    @NonNull
    public final MyTagView secondTagView;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView countText;
    /**
     * Protected so that a subclass's setData can keep the presenter; nothing in this class writes
     * it, so it is null until then.
     */
    protected FaqSearchPresenter data;

    protected TagSearchBinding(Object bindComponent, View view, int intValue, Button confirmButton, FrameLayout frameView, CleanableEditText inputEdit, ImageView clearImage, ImageView backImage, LinearLayout tagContainer, View divider, MyTagView firstTagView, MyTagView secondTagView, TextView hintText, TextView countText, TextView separateText, TextView tagText) {
        super((android.databinding.DataBindingComponent) bindComponent, view, intValue);
        this.confirmButton = confirmButton;
        this.inputEdit = inputEdit;
        this.clearImage = clearImage;
        this.backImage = backImage;
        this.tagContainer = tagContainer;
        this.firstTagView = firstTagView;
        this.secondTagView = secondTagView;
        this.hintText = hintText;
        this.countText = countText;
    }

    /**
     * Accepts null, so implementations cannot assume a presenter is present.
     */
    public abstract void setData(@Nullable FaqSearchPresenter faqSearchPresenter);
}
