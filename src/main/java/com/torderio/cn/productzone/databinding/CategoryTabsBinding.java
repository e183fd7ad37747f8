/*
 * Concrete binding for a category tab bar above a horizontal list, with no bound variables. The
 * public constructor maps the inflated tree into seven slots, casts them to the view types the
 * HorizontalListBinding constructor expects, then marks everything dirty. The dirty flag is the
 * only state: invalidateAll sets it and a binding pass clears it.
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
import com.torderio.cn.productzone.ui.widget.HRecyclerView;

public class CategoryTabsBinding extends HorizontalListBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		// Indexes start at 1 because slot 0 is left for the tagged root view. mapBindings puts
		// each view whose id appears here into the slot of the mapped number.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.tv_bgc_category_all, 1);
		sViewsWithIds.put(R.id.ll_bgc_category, 2);
		sViewsWithIds.put(R.id.tv_bgc_category_a, 3);
		sViewsWithIds.put(R.id.tv_bgc_category_b, 4);
		sViewsWithIds.put(R.id.tv_bgc_category_c, 5);
		sViewsWithIds.put(R.id.hrv_bgc, 6);
	}

	/**
	 * Starts at -1, with all bits set, so the binding reports pending work even before
	 * invalidateAll runs; 0 means nothing is left to rebind.
	 */
	private long dirtyFlags = -1;

	public CategoryTabsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
	}
	/**
	 * Of the seven slots, slot 6 (hrv_bgc) is cast to the HRecyclerView, slot 2 is cast to a
	 * LinearLayout, and slots 1, 3, 4 and 5 are cast to the text tabs. The local field count is 0
	 * because no observables are tracked.
	 */
	private CategoryTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (HRecyclerView) bindings[6], (LinearLayout) bindings[2], (LinearLayout) bindings[0], (TextView) bindings[3]
				, (TextView) bindings[1], (TextView) bindings[4], (TextView) bindings[5]);
		// Clears the tag on the inherited rootLayout after mapBindings has read it.
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	protected void executeBindings() {
		// Locking on this keeps the write here consistent with the read in hasPendingBindings and
		// the write in invalidateAll when they run on different threads.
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
		// Every variable id is reported as handled, and the value is not kept.
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

}
