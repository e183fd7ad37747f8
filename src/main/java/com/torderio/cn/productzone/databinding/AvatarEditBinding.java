/*
 * Abstract data-binding holder for a layout with an avatar image, name and content text inputs and
 * an action container, kept as public final fields. A subclass finds the views and supplies them
 * through the protected constructor.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.SquareImageView;

public abstract class AvatarEditBinding extends android.databinding.ViewDataBinding {

	@NonNull
	public final LinearLayout actionContainer;

	@NonNull
	public final SquareImageView avatarView;

	@NonNull
	public final LinearLayout container;

	@NonNull
	public final EditText contentInput;

	@NonNull
	public final EditText nameInput;

	/**
	 * nameInput and contentInput are both EditText, so swapping their positions in a subclass call
	 * compiles but binds the two inputs the wrong way round.
	 */
	protected AvatarEditBinding(Object _bindingComponent, View _root, int _localFieldCount
    		, SquareImageView avatarView, LinearLayout container, EditText nameInput, EditText contentInput, View textOne
    		, LinearLayout actionContainer, TextView textTwo, TextView textThree) {
		super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
		this.avatarView = avatarView;
		this.container = container;
		this.nameInput = nameInput;
		this.contentInput = contentInput;
		this.actionContainer = actionContainer;
	}

}
