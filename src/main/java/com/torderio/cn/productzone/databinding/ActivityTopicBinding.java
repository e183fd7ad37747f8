/*
 * Abstract binding for the topic screen layout: it exposes the pull-to-refresh list view as a
 * public field and declares a setter for an ArticleListPresenter3 value that a subclass
 * implements.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.cn.productzone.article.ArticleListPresenter3;

public abstract class ActivityTopicBinding extends android.databinding.ViewDataBinding {

	@NonNull
	public final PullLoadMoreRecyclerView listView;

	protected ActivityTopicBinding(Object _bindingComponent, View _root, int _localFieldCount
    		, PullLoadMoreRecyclerView listView) {
		super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
		this.listView = listView;
	}

	/**
	 * Implemented by ActivityTopicBindingImpl, whose setVariable calls it for BR.data.
	 */
	public abstract void setListData(@Nullable ArticleListPresenter3 listData);

}
