package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.share.MySportDataPresenter;

/**
 * Binding for a card layout whose four child views go to ViewSportWithVideoBinding; the card itself sits at
 * index 0 of the bindings array.
 */
public class ViewSportWithVideoBindingImpl extends ViewSportWithVideoBinding {

	@Nullable
	private static final android.databinding.ViewDataBinding.IncludedLayouts	includes			= null;
	@Nullable
	private static final SparseIntArray											sViewsWithIds		= new SparseIntArray();
	// maps view ids to their index in the bindings array
	static {
		// Indexes 1 to 4 must match the casts in the private constructor, since index 0 is kept
		// for the root card.
		sViewsWithIds.put(R.id.ll_sport_video, 1);
		sViewsWithIds.put(R.id.tv_training_num, 2);
		sViewsWithIds.put(R.id.tv_training_days_num, 3);
		sViewsWithIds.put(R.id.tv_training_total_kcal, 4);
	}
	// views
	@NonNull
	private final CardView														cardView;
	/**
	 * Starts with every bit set, so hasPendingBindings() reports dirty until executeBindings() clears it or invalidateAll() sets it to 2.
	 */
	private long																dirtyFlags			= -1L;

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		// Any other id returns false, so the caller can tell that the variable was not taken.
		boolean variableSet = true;
		if (BR.data == variableId) {
			setTraining((MySportDataPresenter) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setTraining(@Nullable MySportDataPresenter Training) {

	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			// After this, hasPendingBindings() returns false until invalidateAll() runs again.
			dirtyFlags = 0;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Reads under the same lock that executeBindings() and invalidateAll() write under.
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// The flag is written under the lock, and requestRebind() is called only after the lock is
			// released.
			dirtyFlags = 2;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	private ViewSportWithVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The text views go to the superclass in the order 3, 2, 4, not in index order.
		super(bindingComponent, root, 0, (LinearLayout) bindings[1], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[4]);
		this.cardView = (CardView) bindings[0];
		this.cardView.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	public ViewSportWithVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 5 is the size of the bindings array: the root at index 0 plus the four ids mapped above.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, sViewsWithIds));
	}
}
