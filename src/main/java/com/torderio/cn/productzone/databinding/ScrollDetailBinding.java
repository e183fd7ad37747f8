/*
 * Abstract binding for a scrolling detail screen: a join button, top and bottom containers, a list
 * view, a ScrollView, a title and four included layouts. The constructor stores every view and
 * binding in a final field and registers each included binding as a child of this one, so this
 * binding's pending-binding pass also runs theirs. Two of the included bindings share the
 * MemberListItemBinding type.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torderio.cn.productzone.util.MyListViewInScrollView;

public abstract class ScrollDetailBinding extends ViewDataBinding {
    @NonNull
    public final Button joinButton;

    @NonNull
    public final LinearLayout topContainer;

    @NonNull
    public final LinearLayout bottomContainer;

    @NonNull
    public final MyListViewInScrollView listView;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final SearchInputBinding headerBinding;

    @NonNull
    public final MemberListItemBinding firstSectionBinding;

    @NonNull
    public final LeftRightItemsBinding footerBinding;

    @NonNull
    public final MemberListItemBinding secondSectionBinding;

    /**
     * header, firstSection, footer and secondSection fill headerBinding, firstSectionBinding,
     * footerBinding and secondSectionBinding; swapping the two MemberListItemBinding arguments
     * compiles but exchanges the sections.
     */
    protected ScrollDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, Button joinButton, LinearLayout topContainer, LinearLayout bottomContainer, MyListViewInScrollView listView, ScrollView scrollView, TextView titleView, SearchInputBinding header, MemberListItemBinding firstSection, LeftRightItemsBinding footer, MemberListItemBinding secondSection) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.joinButton = joinButton;
        this.topContainer = topContainer;
        this.bottomContainer = bottomContainer;
        this.listView = listView;
        this.scrollView = scrollView;
        this.titleView = titleView;
        this.headerBinding = header;
        // Each setContainedBinding call follows its field assignment because it reads the field;
        // registering first would pass null.
        setContainedBinding(this.headerBinding);
        this.firstSectionBinding = firstSection;
        setContainedBinding(this.firstSectionBinding);
        this.footerBinding = footer;
        setContainedBinding(this.footerBinding);
        this.secondSectionBinding = secondSection;
        setContainedBinding(this.secondSectionBinding);
    }
}
