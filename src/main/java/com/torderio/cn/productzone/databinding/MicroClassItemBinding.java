/*
 * Abstract binding for one micro-class category cell. It exposes a cover image inside its frame,
 * an info area, two text views and two divider views. It also declares a protected slot for a
 * MicroClassCategory model.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.model.microclass.MicroClassCategory;

public abstract class MicroClassItemBinding extends ViewDataBinding {

    /**
     * mMicroClassCategory and category both start as null; the constructor assigns neither.
     */
    @Nullable
    protected com.torderio.cn.productzone.model.microclass.MicroClassCategory mMicroClassCategory;

	@NonNull
	public final TextView titleText;

	@NonNull
	public final FrameLayout coverLayout;

	@NonNull
	public final ImageView coverImage;

	@NonNull
	public final RelativeLayout infoLayout;

	@NonNull
	public final TextView nameText;

	@NonNull
	public final View topDivider;

	@NonNull
	public final View bottomDivider;

	protected MicroClassCategory category;

	protected MicroClassItemBinding(Object bindingComponent, View root, int localFieldCount, TextView actionText,
			FrameLayout viewUser, ImageView imageView, RelativeLayout phoneLayout, TextView phoneText, View topDivider,
			View bottomDivider) {
		super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
		// Fields are assigned by position under different names: actionText becomes titleText,
		// viewUser becomes coverLayout, phoneLayout becomes infoLayout and phoneText becomes
		// nameText.
		this.titleText = actionText;
		this.coverLayout = viewUser;
		this.coverImage = imageView;
		this.infoLayout = phoneLayout;
		this.nameText = phoneText;
		this.topDivider = topDivider;
		this.bottomDivider = bottomDivider;
	}
}
