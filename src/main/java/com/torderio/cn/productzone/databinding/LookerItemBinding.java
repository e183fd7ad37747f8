/*
 * Abstract binding for one row in a list of people who viewed a shared item. It exposes the
 * avatar, its background and four text views. It receives row data through setLooker, typed as
 * ConsultantsShareLookersResponse.ListBean.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.torderio.cn.productzone.model.share.ConsultantsShareLookersResponse;
import com.torderio.cn.productzone.ui.widget.CircleImageView;

public abstract class LookerItemBinding extends ViewDataBinding {

    /**
     * mLooker and looker both hold the same bean type, and neither is set in the constructor, so
     * both remain null until a subclass assigns them.
     */
    @Nullable
    protected com.torderio.cn.productzone.model.share.ConsultantsShareLookersResponse.ListBean mLooker;

	@NonNull
	public final View avatarBackground;

	@NonNull
	public final CircleImageView avatar;

	@NonNull
	public final TextView nameText;

	@NonNull
	public final TextView phoneText;

	@NonNull
	public final TextView dateText;

	@NonNull
	public final TextView statusText;

	protected ConsultantsShareLookersResponse.ListBean looker;

	protected LookerItemBinding(Object bindingComponent, View root, int localFieldCount, View background,
			CircleImageView avatar, View avatarView, TextView nameText, TextView phoneText, TextView dateText,
			TextView statusText) {
		super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
		// The background parameter feeds avatarBackground; the separate avatarView parameter is
		// not stored in any field.
		this.avatarBackground = background;
		this.avatar = avatar;
		this.nameText = nameText;
		this.phoneText = phoneText;
		this.dateText = dateText;
		this.statusText = statusText;
	}

	/**
	 * Each concrete subclass implements this to store the row bean and refresh the bound views.
	 * The parameter is nullable, so null must be handled.
	 */
	public abstract void setLooker( @Nullable ConsultantsShareLookersResponse.ListBean looker);
}
