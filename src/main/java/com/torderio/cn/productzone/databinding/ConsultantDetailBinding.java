/*
 * Abstract data-binding holder that exposes the views of a consultant detail layout as public
 * final, non-null fields. A concrete subclass inflates or maps the layout, then calls the
 * protected constructor with every view in a fixed order. The constructor copies selected views
 * into the fields once, so afterwards callers read views straight from the binding instead of
 * looking them up by id.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.CircleImageView;
import com.torderio.cn.productzone.ui.widget.MarqueeTextView;
import com.torderio.cn.productzone.ui.widget.MyTagView;

public abstract class ConsultantDetailBinding extends ViewDataBinding {

	@NonNull
	public final MyTagView tagView;

	@NonNull
	public final ImageView icon;

	@NonNull
	public final LinearLayout infoLayout;

	@NonNull
	public final CircleImageView avatar;

	@NonNull
	public final MarqueeTextView nameText;

	@NonNull
	public final TextView titleText;

	@NonNull
	public final LinearLayout detailLayout;

	@NonNull
	public final TextView descText;

	@NonNull
	public final MyTagView secondTagView;

	@NonNull
	public final TextView priceText;

	@NonNull
	public final TextView countText;

	@NonNull
	public final TextView scoreText;

	@NonNull
	public final TextView dateText;

	@NonNull
	public final TextView statusText;

	@NonNull
	public final TextView levelText;

	@NonNull
	public final LinearLayout footerLayout;

	@NonNull
	public final MyTagView thirdTagView;

	protected ConsultantDetailBinding(Object bindingComponent, View root, int localFieldCount, MyTagView serviceTags,
			TextView clearText, TextView action, ImageView icon, LinearLayout userInfo, ImageView editImage,
			ImageView email, CircleImageView ivHead, MarqueeTextView nickname, TextView phone, LinearLayout verifyLayout,
			LinearLayout topLayout, ImageView idCard, RelativeLayout contactLayout, RelativeLayout shareLayout,
			TextView infoText, MyTagView infoTags, TextView heightText, TextView balanceText, TextView pointsText,
			TextView availableText, TextView classHourText, TextView weightText, TextView phoneText, TextView nameText,
			TextView lockText, TextView idCardText, TextView tvMkEmail, TextView tipText, LinearLayout boxLayout,
			MyTagView footerTags) {
		// bindingComponent is typed as Object and cast here. A null value passes through
		// unchanged, but a non-null value that is not a DataBindingComponent throws
		// ClassCastException before any field is assigned.
		super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
		// Fields are filled by parameter position, not by matching names. For example, titleText
		// receives the phone view, dateText the phoneText view and statusText the nameText view,
		// so a subclass must pass the views in exactly the declared parameter order.
		this.tagView = serviceTags;
		this.icon = icon;
		this.infoLayout = userInfo;
		this.avatar = ivHead;
		this.nameText = nickname;
		this.titleText = phone;
		this.detailLayout = topLayout;
		this.descText = infoText;
		this.secondTagView = infoTags;
		this.priceText = balanceText;
		this.countText = pointsText;
		this.scoreText = availableText;
		this.dateText = phoneText;
		this.statusText = nameText;
		this.levelText = lockText;
		this.footerLayout = boxLayout;
		this.thirdTagView = footerTags;
	}
}
