/*
 * Abstract data-binding base for the timeline expert item: it passes the binding component, root
 * and local field count to ViewDataBinding. It exposes the follow button, content layout, title
 * and author text views as final non-null fields. The Impl subclass reads the article held in
 * articlesBean each time it rebinds.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.model.timeline.TimeLineTalentsListResponse;

public abstract class TimelineExpertLayoutBinding extends android.databinding.ViewDataBinding {

    /**
     * Nullable. setArticle in the Impl writes it, and executeBindings there reads it into the
     * three strings.
     */
    @Nullable
    protected com.torderio.cn.productzone.model.timeline.TimeLineTalentsListResponse.ListBean.ArticlesBean articlesBean;
    protected TimeLineTalentsListResponse.ListBean.ArticlesBean mArticlesBean;
    @NonNull
    public final Button followButton;
    @NonNull
    public final RelativeLayout contentLayout;
        @NonNull
        public final TextView titleText;

        @NonNull
        public final TextView authorText;

    protected TimelineExpertLayoutBinding(Object bindingComponent, View root, int localFieldCount
        , Button followButton, RelativeLayout articleLayout
        , TextView dot, TextView titleText, TextView authorText
    ) {
        // A non-null bindingComponent that is not a DataBindingComponent throws ClassCastException
        // at this cast.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.followButton = followButton;
        this.contentLayout = articleLayout;
        this.titleText = titleText;
        this.authorText = authorText;
    }
}
