/*
 * Abstract data-binding holder for a contact list row. It keeps an avatar, an icon, title and
 * subtitle texts, a check box, an input field, three containers, a status text and a divider as
 * public final fields. A concrete subclass finds the views and calls the protected constructor.
 * That constructor first initialises ViewDataBinding and then assigns each field from its
 * argument.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.SquareImageView;

public abstract class ContactItemBinding extends android.databinding.ViewDataBinding {

	@NonNull
	public final SquareImageView avatarView;

	@NonNull
	public final CheckBox checkBox;

	@NonNull
	public final View divider;

	@NonNull
	public final EditText inputField;

	@NonNull
	public final ImageView iconView;

	@NonNull
	public final LinearLayout leftContainer;

	@NonNull
	public final LinearLayout middleContainer;

	@NonNull
	public final LinearLayout rightContainer;

	@NonNull
	public final TextView statusView;

	@NonNull
	public final TextView subtitleView;

	@NonNull
	public final TextView titleView;

	/**
	 * Several arguments share a type, such as the three LinearLayout containers and the TextViews.
	 * The subclass call must pass them in exactly this order for each view to land in the right
	 * field.
	 */
	protected ContactItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    		, SquareImageView avatarView, ImageView iconView, TextView titleView, TextView subtitleView, CheckBox checkBox
    		, EditText inputField, TextView emailTextView, RelativeLayout itemView, LinearLayout leftContainer
    		, LinearLayout middleContainer, LinearLayout rightContainer, TextView statusView, View divider) {
		super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
		this.avatarView = avatarView;
		this.iconView = iconView;
		this.titleView = titleView;
		this.subtitleView = subtitleView;
		this.checkBox = checkBox;
		this.inputField = inputField;
		this.leftContainer = leftContainer;
		this.middleContainer = middleContainer;
		this.rightContainer = rightContainer;
		this.statusView = statusView;
		this.divider = divider;
	}

}
