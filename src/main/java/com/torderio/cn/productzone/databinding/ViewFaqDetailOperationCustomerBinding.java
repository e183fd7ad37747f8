/*
 * Abstract base for the customer FAQ operation bar: it hands the binding component, root and field
 * count to ViewDataBinding and exposes the couponLayout argument as the public field cardLayout.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ViewFaqDetailOperationCustomerBinding extends ViewDataBinding {

	@NonNull
	public final ConstraintLayout cardLayout;

	protected ViewFaqDetailOperationCustomerBinding(Object bindingComponent, View root, int localFieldCount, CheckBox rbCoupon,
			ConstraintLayout couponLayout, LinearLayout llCoupon, TextView tvCouponContent, TextView tvCouponManual,
			View leftDivider, View rightDivider) {
		// A non-null bindingComponent of another type throws ClassCastException here.
		super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
		this.cardLayout = couponLayout;
	}
}
