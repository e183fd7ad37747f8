/*
 * Abstract data-binding holder for a search and filter screen, keeping its views as public final
 * fields. These are a cleanable search box, two tag views and their containers, a grid, a pager,
 * two icons, a button and several text views. A subclass binds a SearchViewModel through
 * setViewModel and may keep it in the protected viewModel field. The protected constructor
 * initialises ViewDataBinding first and then copies each view argument into its field.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.CleanableEditText;
import com.torderio.cn.productzone.ui.widget.MyTagView;
import com.torderio.cn.productzone.dashboard.adapter.SearchViewModel;

public abstract class ProductFilterBinding extends android.databinding.ViewDataBinding {

	@NonNull
	public final Button button;

	@NonNull
	public final TextView countView;

	@NonNull
	public final GridView gridView;

	@NonNull
	public final ImageView iconLeft;

	@NonNull
	public final ImageView iconRight;

	@NonNull
	public final TextView labelA;

	@NonNull
	public final TextView labelB;

	@NonNull
	public final ViewPager pager;

	@NonNull
	public final TextView priceView;

	@NonNull
	public final RelativeLayout rootRelative;

	protected SearchViewModel viewModel;

	@NonNull
	public final CleanableEditText searchInput;

	@NonNull
	public final LinearLayout tagContainerA;

	@NonNull
	public final LinearLayout tagContainerB;

	@NonNull
	public final MyTagView tagViewA;

	@NonNull
	public final MyTagView tagViewB;

	@NonNull
	public final TextView titleView;

	@NonNull
	public final TextView subtitleView;

	/**
	 * Many arguments are TextViews, so their order matters: viewAll, textB, textC and textE become
	 * titleView, subtitleView, priceView and countView. The later arguments named titleView and
	 * subtitleView are not the ones the same-named fields receive.
	 */
	protected ProductFilterBinding(Object _bindingComponent, View _root, int _localFieldCount
    		, Button button, TextView viewAll, TextView textB, TextView textC, TextView textE, CleanableEditText editText
    		, GridView gridView, ImageView iconLeft, ImageView iconRight, LinearLayout containerA, LinearLayout containerB
    		, RelativeLayout panelRoot, MyTagView tagViewA, MyTagView tagViewB, TextView labelA
    		, TextView labelB, TextView nameView, TextView titleView, TextView subtitleView, ViewPager pager) {
		super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
		this.button = button;
		this.titleView = viewAll;
		this.subtitleView = textB;
		this.priceView = textC;
		this.countView = textE;
		this.searchInput = editText;
		this.gridView = gridView;
		this.iconLeft = iconLeft;
		this.iconRight = iconRight;
		this.tagContainerA = containerA;
		this.tagContainerB = containerB;
		// rootRelative comes from the panelRoot argument, and the two icons and two tag views keep
		// their argument names.
		this.rootRelative = panelRoot;
		this.tagViewA = tagViewA;
		this.tagViewB = tagViewB;
		this.labelA = labelA;
		this.labelB = labelB;
		this.pager = pager;
	}

	public abstract void setViewModel(@Nullable SearchViewModel viewModel);

}
