/*
 * Holds the widgets of a product detail form: a submit button, a check box, a text input, several
 * labels, four gradient icons, a tag view, an arrow image, seven row layouts and five further
 * texts. Each is passed to the constructor and stored in a public final field, so callers read
 * them directly and cannot swap one after construction. The class adds no behaviour beyond this
 * storage.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.GradientIconView;
import com.torderio.cn.productzone.ui.widget.MyTagView;

public abstract class ProductDetailFormBinding extends ViewDataBinding {
    @NonNull
    public final Button submitButton;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final CheckBox agreeCheckBox;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final EditText inputEdit;
    @NonNull
    public final TextView labelText;
    /**
     * The four gradient icons are stored in the order received, iconOne to iconFour. A subclass
     * must pass them in matching sequence, since the shared type would let a swap compile
     * unnoticed.
     */
    @NonNull
    public final GradientIconView iconOne;
    @NonNull
    public final GradientIconView iconTwo;
    @NonNull
    public final GradientIconView iconThree;
    @NonNull
    public final GradientIconView iconFour;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final ImageView arrowImage;
    @NonNull
    public final LinearLayout rowOne;
    @NonNull
    public final LinearLayout rowTwo;
    @NonNull
    public final LinearLayout rowThree;
    @NonNull
    public final LinearLayout rowFour;
    @NonNull
    public final LinearLayout rowFive;
    @NonNull
    public final LinearLayout rowSix;
    @NonNull
    public final LinearLayout rowSeven;
    /**
     * MyTagView is a project widget kept beside the form rows; its behaviour lives in that class,
     * not here.
     */
    @NonNull
    public final MyTagView tagView;
    @NonNull
    public final TextView textOne;
    @NonNull
    public final TextView textTwo;
    @NonNull
    public final TextView textThree;
    @NonNull
    public final TextView textFour;
    @NonNull
    public final TextView textFive;

    protected ProductDetailFormBinding(Object bindingComponent, View root, int localFieldCount, Button submitButton, ImageView avatarImage, CheckBox agreeCheckBox, RelativeLayout contentLayout, EditText inputEdit, TextView labelText, GradientIconView iconOne, GradientIconView iconTwo, GradientIconView iconThree, GradientIconView iconFour, TextView placeholderText, TextView hintText, TextView countText, ImageView arrowImage, LinearLayout rowOne, LinearLayout rowTwo, LinearLayout rowThree, LinearLayout rowFour, LinearLayout rowFive, LinearLayout rowSix, LinearLayout rowSeven, MyTagView tagView, TextView textOne, TextView textTwo, TextView textThree, TextView textFour, TextView textFive) {
        // The cast to DataBindingComponent runs first. A non-null Object of another type throws
        // ClassCastException before any widget is stored.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        // Fields are assigned only after super returns, so they are all still null while
        // ViewDataBinding's own constructor runs.
        this.submitButton = submitButton;
        this.avatarImage = avatarImage;
        this.agreeCheckBox = agreeCheckBox;
        this.contentLayout = contentLayout;
        this.inputEdit = inputEdit;
        this.labelText = labelText;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.hintText = hintText;
        this.countText = countText;
        this.arrowImage = arrowImage;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.rowSeven = rowSeven;
        this.tagView = tagView;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
    }
}
