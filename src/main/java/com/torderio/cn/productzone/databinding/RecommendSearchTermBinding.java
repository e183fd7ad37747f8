/*
 * Abstract binding for an item with a keyword TextView and a count TextView. It also holds two
 * RecommendSearchTerm fields for subclasses to fill.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.torderio.cn.productzone.model.home.RecommendSearchTerm;

public abstract class RecommendSearchTermBinding extends android.databinding.ViewDataBinding {

    @Nullable
    protected com.torderio.cn.productzone.model.home.RecommendSearchTerm recommendSearchTerm;
    protected RecommendSearchTerm mRecommendSearchTerm;
    @NonNull
    public final TextView keywordText;
    @NonNull
    public final TextView countText;

    /**
     * Only the two text views are stored here; the RecommendSearchTerm fields stay null unless a
     * subclass assigns them.
     */
    protected RecommendSearchTermBinding(Object bindingComponent, View root, int localFieldCount
        , TextView keywordText
        , TextView countText
    ) {
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.keywordText = keywordText;
        this.countText = countText;
    }
}
