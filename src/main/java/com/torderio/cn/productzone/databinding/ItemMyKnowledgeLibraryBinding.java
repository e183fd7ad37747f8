/*
 * Abstract base binding for an article-style list item, holding six views as final public fields.
 * They are assigned once in the constructor, after the ViewDataBinding constructor has taken the
 * binding component, root and local field count.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class ItemMyKnowledgeLibraryBinding extends ViewDataBinding {

    @NonNull
    public final View layoutReadCount;
    @NonNull
    public final TextView txtDate;
    @NonNull
    public final TextView txtReadCount;
    @NonNull
    public final TextView txtTitle;
    @NonNull
    public final View viewReadRecord;
    @NonNull
    public final View viewShare;

    /**
     * The arguments map to fields by position, so subclasses must pass the views in this order;
     * three are plain Views and three are TextViews.
     */
    protected ItemMyKnowledgeLibraryBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , View layoutReadCount
            , TextView txtDate
            , TextView txtReadCount
            , TextView txtTitle
            , View viewReadRecord
            , View viewShare) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutReadCount = layoutReadCount;
        this.txtDate = txtDate;
        this.txtReadCount = txtReadCount;
        this.txtTitle = txtTitle;
        this.viewReadRecord = viewReadRecord;
        this.viewShare = viewShare;
    }

}
