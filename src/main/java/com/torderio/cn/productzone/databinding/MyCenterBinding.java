/*
 * Concrete binding for a personal-center layout that has no bound variables or observable fields.
 * The public constructor maps the inflated view tree into a seven-slot array, passes the mapped
 * views up to CenterBaseBinding, and requests one initial binding pass. The dirty-flag methods
 * only record whether a pass is pending; executeBindings clears the flag without writing anything
 * to the views.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.R;

public class MyCenterBinding extends CenterBaseBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes = null;
	@Nullable
	private static final SparseIntArray viewsWithIds;
	private long mDirtyFlags;
	@NonNull
	private final RelativeLayout mboundView0;

	static {
		// Maps each view id to its slot in the array built by mapBindings. Slot 0 is the root, so
		// ids use slots 1 through 6, which matches the size of 7 passed below.
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.ll_right, 1);
		viewsWithIds.put(R.id.tv_my_practice, 2);
		viewsWithIds.put(R.id.tv_my_sale, 3);
		viewsWithIds.put(R.id.tv_study_school, 4);
		viewsWithIds.put(R.id.tv_my_micro_class, 5);
		viewsWithIds.put(R.id.tv_group, 6);
	}

	public MyCenterBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// mapBindings walks the root view's tree and returns an Object[] in which each view sits
		// at the index given in viewsWithIds.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
	}

	private MyCenterBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (LinearLayout) bindings[1], (TextView) bindings[6], (TextView) bindings[5],
				(TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
		// Starts as -1, meaning all bits dirty. invalidateAll on the next line narrows this to 1;
		// a later executeBindings resets it to 0, after which hasPendingBindings returns false.
		this.mDirtyFlags = -1L;
		this.mboundView0 = (RelativeLayout) bindings[0];
		// Clears the root layout's tag after mapping; setRootTag then stores this binding on the
		// root so the binding can be found from the view.
		this.mboundView0.setTag((Object) null);
		setRootTag(root);
		this.invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.mDirtyFlags = 1L;
		}

		// Called outside the synchronized block so the lock is not held while the rebind is
		// scheduled.
		this.requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return this.mDirtyFlags != 0L;
		}
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			this.mDirtyFlags = 0L;
		}

	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Returns false because, with a local field count of 0, this binding observes nothing
		// whose changes would need a rebind.
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {

        // Returns true for every variable id and stores nothing, since this layout declares no
        // variables.
        return true;
	}
}
