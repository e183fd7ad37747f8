/*
 * Concrete binding for the timeline expert layout. The constructor maps the inflated views into
 * five slots, feeds them to the base class and invalidates everything so a first rebind is
 * scheduled. setArticle stores the article and ORs in bit 1. executeBindings takes and clears the
 * dirty flags under the lock. When bit 1 or 2 was set, it formats question count, coin count and
 * praise percentage into strings and writes them to the follow button and the title and author
 * views. A null article yields zeros in all three strings.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.model.timeline.TimeLineTalentsListResponse;

public class TimelineExpertLayoutBindingImpl extends TimelineExpertLayoutBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		// tv_icon lands in slot 4 and reaches the base constructor as its dot argument.
		sViewsWithIds.put(R.id.tv_icon, 4);
	}

	/**
	 * Starting at -1 sets every bit, so a pass is pending even before invalidateAll replaces the
	 * value with 2.
	 */
	private long dirtyFlags = -1;

	public TimelineExpertLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// mapBindings fills a five-element array: slot 4 comes from the id table, and the other
		// four hold the views whose tags the constructor clears.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}
	private TimelineExpertLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot-to-argument order is 3 follow button, 0 content layout, 4 tv_icon, 2 title, 1
		// author.
		super(bindingComponent, root, 0, (Button) bindings[3], (RelativeLayout) bindings[0], (TextView) bindings[4], (TextView) bindings[2]
				, (TextView) bindings[1]);
		this.followButton.setTag(null);
		this.contentLayout.setTag(null);
		this.titleText.setTag(null);
		this.authorText.setTag(null);
		setRootTag(root);
		// Requests the first pass, so the three strings are written even if setArticle is never
		// called.
		invalidateAll();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		int questionNum = 0;
		int coinNum = 0;
		float praisePercent = 0;
		float praiseRate = 0;
		String praiseLabel = null;
		String questionText = null;
		String praiseText = null;
		String coinText = null;
		synchronized (this) {
			// Copying and clearing in one synchronized block means a setArticle that arrives after
			// the snapshot re-marks bit 1 and is handled by a later pass instead of being lost.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		TimeLineTalentsListResponse.ListBean.ArticlesBean articles = this.articlesBean;
		// Bit 1 comes from setArticle and bit 2 from invalidateAll; either one rebuilds all three
		// strings.
		boolean changed = (dirtyFlags & 3) != 0;
		if (changed) {
			if(articles != null) {
				praisePercent = articles.getPraisePercent();
				praiseRate = 100;
				// The percentage is scaled to a 0–100 figure, e.g. 0.873 becomes 87.3.
				praiseRate = praisePercent * praiseRate;
				questionNum = articles.getQuestionNum();
				coinNum = articles.getCoinNum();
			}
			float round = praiseRate;
			// Example: questionNum 12 and coinNum 5 give the question prefix followed by 12, and 5
			// followed by the coin suffix.
			questionText = "问答数:" + questionNum;
			coinText = coinNum + "花瓣提问";
			// The cast truncates toward zero, so 87.3 and 87.9 both display as 87, then % is
			// appended.
			praiseLabel = "好评率:" + (int) round;
			praiseText = praiseLabel + "%";

		}
		if (changed) {

			// Button extends TextView, so the same adapter sets its label.
			android.databinding.adapters.TextViewBindingAdapter.setText(this.followButton, coinText);
			android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, questionText);
			android.databinding.adapters.TextViewBindingAdapter.setText(this.authorText, praiseText);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// Stays true from construction or any set/invalidate until executeBindings clears the
			// flags.
			return this.dirtyFlags != 0;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Plain assignment replaces a pending bit 1 with bit 2, which still passes the & 3
			// test, so no update is skipped.
			this.dirtyFlags = 2;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// Only BR.article is accepted; any other id returns false and leaves the stored article
		// unchanged.
		if (BR.article == variableId) {
			setArticle((TimeLineTalentsListResponse.ListBean.ArticlesBean) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setArticle(@Nullable TimeLineTalentsListResponse.ListBean.ArticlesBean Article) {
		this.articlesBean = Article;
		synchronized (this) {
			this.dirtyFlags |= 1;
		}
		// Notifies observers of this binding that the article property changed before the rebind
		// is requested.
		notifyPropertyChanged(BR.article);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// The local field count is 0, so no observed field can report a change here.
		return false;
	}

}
