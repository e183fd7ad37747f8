/*
 * Abstract binding that receives six views of a layout and forwards the component, root and
 * observed-field count to ViewDataBinding. It keeps only the icon and the pull-to-refresh list as
 * public fields, and subclasses implement setData to take an InvitationCodeViewModel.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.cn.productzone.viewmodel2.InvitationCodeViewModel;

/**
 * Exposes the icon and the pull-to-refresh list. The data comes in through setData.
 */
public abstract class ActivityMyInvitationCodeBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;
    @NonNull
    public final PullLoadMoreRecyclerView recyclerView;

    /**
     * Arguments are positional. The title, footer, spanBar and indicator views are accepted but
     * not stored, so this class has no field for them, yet a subclass must still pass them in this
     * order.
     */
    protected ActivityMyInvitationCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView title
      , ImageView icon
      , PullLoadMoreRecyclerView recyclerView
      , RelativeLayout footer
      , View spanBar
      , TextView indicator
    ) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.recyclerView = recyclerView;
    }
    /**
     * Takes an InvitationCodeViewModel, which may be null.
     */
    public abstract void setData(@Nullable InvitationCodeViewModel data);

}
