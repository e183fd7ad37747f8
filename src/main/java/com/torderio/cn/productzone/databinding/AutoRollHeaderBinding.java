/*
 * Abstract data-binding holder for a header layout with two auto-rolling banners. It exposes
 * selected child views as public final fields. A concrete subclass looks up the views and passes
 * them to the protected constructor. That constructor hands the binding component, root view and
 * local field count to ViewDataBinding, then stores the views, and the fields are never reassigned
 * afterwards.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.util.autorollview.AutoRollView;

public abstract class AutoRollHeaderBinding extends android.databinding.ViewDataBinding {

	@NonNull
	public final AutoRollView bannerRoll;

	@NonNull
	public final FrameLayout bannerContainer;

	@NonNull
	public final ImageView imageA;

	@NonNull
	public final TextView titleA;

	@NonNull
	public final ImageView imageB;

	@NonNull
	public final AutoRollView secondBannerRoll;

	@NonNull
	public final TextView textB;

	@NonNull
	public final ImageView imageC;

	@NonNull
	public final LinearLayout layoutD;

	@NonNull
	public final TextView textE;

	@NonNull
	public final ImageView imageF;

	@NonNull
	public final LinearLayout layoutG;

	/**
	 * Arguments are matched by position: secondBannerRoll takes autoRollViewB and textB takes
	 * textZ. Many arguments share a type, so a subclass that reorders its lookups still compiles
	 * but wires the wrong view into a field.
	 */
	protected AutoRollHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
    		, AutoRollView bannerRoll, TextView textA, TextView textB, TextView textC, LinearLayout layoutA
    		, FrameLayout bannerContainer, ImageView imageA, TextView titleA, ImageView imageB, AutoRollView autoRollViewB
    		, TextView textZ, ImageView imageC, LinearLayout layoutD, TextView textE, LinearLayout layoutE
    		, ImageView imageF, LinearLayout layoutG, TextView textD, LinearLayout layoutF, FrameLayout layoutJ) {
		super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
		this.bannerRoll = bannerRoll;
		this.bannerContainer = bannerContainer;
		this.imageA = imageA;
		this.titleA = titleA;
		this.imageB = imageB;
		this.secondBannerRoll = autoRollViewB;
		this.textB = textZ;
		this.imageC = imageC;
		this.layoutD = layoutD;
		this.textE = textE;
		this.imageF = imageF;
		this.layoutG = layoutG;
	}

}
