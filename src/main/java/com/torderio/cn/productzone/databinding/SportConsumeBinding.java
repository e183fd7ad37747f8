/*
 * Concrete binding for a sport consumption card with today's and total consumption texts, a
 * divider and a history button, taking a MySportDataPresenter as its data variable. The public
 * constructor maps the layout into seven slots, hands six views to ImageButtonTextBinding and
 * keeps the ConstraintLayout root itself. It then marks the binding dirty. The dirty flag is the
 * only state: invalidateAll sets it and executeBindings clears it.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.share.MySportDataPresenter;

public class SportConsumeBinding extends ImageButtonTextBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		// Slot numbers start at 1 because slot 0 holds the root ConstraintLayout.
		sViewsWithIds.put(R.id.tv_today_consume_title, 1);
		sViewsWithIds.put(R.id.view_line, 2);
		sViewsWithIds.put(R.id.tv_today_consume, 3);
		sViewsWithIds.put(R.id.tv_consume_all_title, 4);
		sViewsWithIds.put(R.id.tv_consume_all, 5);
		sViewsWithIds.put(R.id.btn_sport_history, 6);
	}

	@NonNull
	private final ConstraintLayout rootLayout;

	/**
	 * Starts at -1 so a pending binding is reported before invalidateAll first sets it to 2;
	 * executeBindings clears it to 0.
	 */
	private long dirtyFlags = -1;

	public SportConsumeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
	}
	private SportConsumeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot order follows sViewsWithIds: slot 6 (btn_sport_history) becomes the ImageButton,
		// and slots 5, 4, 3 and 1 become the texts. Slot 2 (view_line) is passed as a plain View.
		super(bindingComponent, root, 0, (ImageButton) bindings[6], (TextView) bindings[5], (TextView) bindings[4]
				, (TextView) bindings[3], (TextView) bindings[1], (View) bindings[2]);
		this.rootLayout = ((ConstraintLayout) bindings[0]);
		// Clears the root's tag after mapBindings has used it, then setRootTag tags the root with
		// this binding.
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
			this.dirtyFlags = 2;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// Only the data variable id is accepted, and a value of another type there throws
		// ClassCastException. Any other id makes this return false.
		if (BR.data == variableId) {
			setConsumeData((MySportDataPresenter) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	/**
	 * Reached from setVariable when the id is BR.data; the argument may be null.
	 */
	public void setConsumeData(@Nullable MySportDataPresenter consumeData) {
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

}
