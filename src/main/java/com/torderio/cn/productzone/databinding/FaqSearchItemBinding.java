/*
 * Abstract binding for one FAQ search result row. It exposes a single title view and declares
 * protected slots for the bound FaqSearchBean.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.model.search.FaqSearchBean;
import com.torderio.cn.productzone.ui.widget.AvatarView;
import com.torderio.cn.productzone.ui.widget.CircleImageView;

public abstract class FaqSearchItemBinding extends ViewDataBinding {

    /**
     * Starts out null because the constructor never assigns it; it is filled only when a subclass
     * stores a bean here.
     */
    @Nullable
    protected com.torderio.cn.productzone.model.search.FaqSearchBean mFaqSearchBean;

	@NonNull
	public final TextView titleText;

	protected FaqSearchBean faqItem;

	protected FaqSearchItemBinding(Object bindingComponent, View root, int localFieldCount, TextView articleTitle,
			AvatarView avatarView, CircleImageView faqIcon, LinearLayout faqContainer, LinearLayout question, TextView title,
			TextView answer, TextView description, TextView content, TextView titleText) {
		super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
		// The field takes the last parameter, titleText, not the earlier title or articleTitle
		// parameters.
		this.titleText = titleText;
	}
}
