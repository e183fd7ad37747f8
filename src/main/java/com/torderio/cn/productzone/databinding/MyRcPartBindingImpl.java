/*
 * Construction maps the root and two id'd views into a three-slot array, sets up the root's
 * binding tag, and marks the binding dirty. A single long, read and written only while holding
 * this object's lock, records pending work. invalidateAll sets it to 1 and requests a rebind,
 * executeBindings clears it, and hasPendingBindings tests it.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.R;

/**
 * Binds a layout with two text views and no variables; the text views go to MyRcPartBinding and
 * the outer LinearLayout is kept here.
 */
public class MyRcPartBindingImpl extends MyRcPartBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		// The text views land in slots 1 and 2 in this order. The constructor passes them to the
		// base in that order, as first and second.
		sViewsWithIds.put(R.id.attention_no, 1);
		sViewsWithIds.put(R.id.attention_yes, 2);
	}

	@NonNull
	private final LinearLayout rootLayout;

	private long dirtyFlags = -1;

	public MyRcPartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}
	private MyRcPartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
		this.rootLayout = ((LinearLayout) bindings[0]);
		// Clears the root's layout tag before setRootTag stores the binding there.
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			this.dirtyFlags = 0;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			return this.dirtyFlags != 0;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 1;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

}
