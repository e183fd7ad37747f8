/*
 * Base binding for a circular-avatar header layout that exposes no view fields; the constructor
 * hands the binding component, root view and observed-field count to ViewDataBinding.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.CircleImageView;

public abstract class CircleHeaderBinding extends ViewDataBinding {

    protected CircleHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CircleImageView avatar_image, TextView txt_aj_title, TextView txt_citation, TextView txt_author,
            View viewEdge) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    }

}
