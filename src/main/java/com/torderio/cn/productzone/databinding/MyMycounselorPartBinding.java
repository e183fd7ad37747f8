/*
 * Abstract base that holds typed references to eight views of a counselor panel, so code using the
 * binding reaches them without findViewById. A subclass passes the views in already cast. The
 * constructor forwards the component, root and field count to ViewDataBinding, then stores each
 * view in its final field.
 */
package com.torderio.cn.productzone.databinding;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.AvatarView;

public abstract class MyMycounselorPartBinding extends android.databinding.ViewDataBinding  {

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final AvatarView avatarView;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView idView;
    @NonNull
    public final TextView companyView;
    @NonNull
    public final TextView positionView;
    @NonNull
    public final TextView locationView;

    protected MyMycounselorPartBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout container, AvatarView avatarView, LinearLayout infoLayout
        , TextView nameView, TextView idView, TextView companyView, TextView positionView
        , TextView locationView) {
        // The untyped component is cast here. Any non-null object of another type fails with
        // ClassCastException.
        super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
        this.container = container;
        this.avatarView = avatarView;
        this.infoLayout = infoLayout;
        this.nameView = nameView;
        this.idView = idView;
        this.companyView = companyView;
        this.positionView = positionView;
        this.locationView = locationView;
    }
}
