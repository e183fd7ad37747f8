/*
 * Abstract binding base for a selected-topic item that keeps six view references and the Article
 * being shown. ItemSelectedTopicLayoutBindingImpl maps the views, passes them here, and later
 * fills the texts from the article.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.model.article.Article;

public abstract class ItemSelectedTopicLayoutBinding extends ViewDataBinding {

	@NonNull
	public final ImageView coverImage;

	@NonNull
	public final LinearLayout infoLayout;

	@NonNull
	public final TextView titleText;

	@NonNull
	public final TextView summaryText;

	@NonNull
	public final TextView dateText;

	@NonNull
	public final TextView countText;

	/**
	 * ItemSelectedTopicLayoutBindingImpl.setArticle writes this field and its executeBindings
	 * reads it. Null is allowed and makes that pass use a null title and counts of zero.
	 */
	protected Article article;

	protected ItemSelectedTopicLayoutBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView,
			LinearLayout ll_item, TextView tv_title, TextView tv_content, TextView tvDate, TextView tvViewCount) {
		super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
		this.coverImage = imageView;
		this.infoLayout = ll_item;
		this.titleText = tv_title;
		this.summaryText = tv_content;
		this.dateText = tvDate;
		this.countText = tvViewCount;
	}
}
