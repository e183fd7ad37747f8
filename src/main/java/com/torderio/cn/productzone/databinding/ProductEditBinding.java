/*
 * Abstract binding for an editable product row: a square image, an icon, title and subtitle text,
 * an input field, price and count text, and an action label grouped into left and right boxes. A
 * GroupCommentPresenter is attached through setItem.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.customer.group.GroupCommentPresenter;
import com.torderio.cn.productzone.ui.widget.SquareImageView;

public abstract class ProductEditBinding extends ViewDataBinding {

	@NonNull
	public final SquareImageView squareImage;

	@NonNull
	public final ImageView iconImage;

	@NonNull
	public final TextView titleText;

	@NonNull
	public final TextView subtitleText;

	@NonNull
	public final EditText editText;

	@NonNull
	public final TextView priceText;

	@NonNull
	public final LinearLayout leftBox;

	@NonNull
	public final LinearLayout rightBox;

	@NonNull
	public final TextView countText;

	@NonNull
	public final TextView actionText;

	protected ProductEditBinding(Object bindingComponent, View root, int localFieldCount,
			SquareImageView squareImage, ImageView iconImage, TextView titleText, TextView subtitleText, EditText editText,
			TextView priceText, LinearLayout leftBox, LinearLayout rightBox, LinearLayout iconBox, TextView countText,
			TextView actionText) {
		// Null bindingComponent passes the cast; a non-null value that is not a
		// DataBindingComponent throws ClassCastException.
		super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
		this.squareImage = squareImage;
		this.iconImage = iconImage;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.editText = editText;
		this.priceText = priceText;
		// The iconBox parameter sits between rightBox and countText but is not stored, so
		// subclasses must still pass it in that position to keep countText and actionText aligned.
		this.leftBox = leftBox;
		this.rightBox = rightBox;
		this.countText = countText;
		this.actionText = actionText;
	}

	/**
	 * Each concrete subclass stores the presenter and updates the views from it. The parameter is
	 * nullable, so null must be accepted.
	 */
	public abstract void setItem( @Nullable GroupCommentPresenter item);
}
