/*
 * Abstract binding for a composite screen built from seven included layouts plus an avatar image,
 * a frame, a container, two RecyclerViews, a footer layout and a title text. The constructor
 * stores every view and included binding in a final field and registers each included binding as a
 * child with setContainedBinding, so one pass of pending bindings on this object reaches all of
 * them. Subclasses supply setItem, which takes the MinePresenter for the screen.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.mine.MinePresenter;

public abstract class HomeContentBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final ThreeImageBinding includeHeader;

    @NonNull
    public final TwoTextBinding includeSearch;

    @NonNull
    public final MyMycounselorPartBinding includeTabs;

    @NonNull
    public final MyRcPartBinding includeFilter;

    @NonNull
    public final MineTopInfoBinding includeFooter;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final RecyclerView firstRecycler;

    @NonNull
    public final RecyclerView secondRecycler;

    @NonNull
    public final RelativeLayout footer;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final CenterBaseBinding includeBanner;

    @NonNull
    public final ViewMineTopInfoBinding includeActions;

    /**
     * Parameter names differ from field names: header, search, tabs, filter, footer, intro and
     * info fill includeHeader through includeActions, while footerLayout fills the footer field
     * rather than the included footer binding.
     */
    protected HomeContentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatarImage, ImageView backgroundImage, FrameLayout frame, ThreeImageBinding header, TwoTextBinding search, MyMycounselorPartBinding tabs, MyRcPartBinding filter, MineTopInfoBinding footer, LinearLayout container, RecyclerView firstRecycler, RecyclerView secondRecycler, RelativeLayout footerLayout, TextView titleText, CenterBaseBinding intro, ViewMineTopInfoBinding info) {
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.frame = frame;
        this.includeHeader = header;
        // Each setContainedBinding call comes right after its field is assigned because it reads
        // that field; moving it earlier would register null.
        setContainedBinding(this.includeHeader);
        this.includeSearch = search;
        setContainedBinding(this.includeSearch);
        this.includeTabs = tabs;
        setContainedBinding(this.includeTabs);
        this.includeFilter = filter;
        setContainedBinding(this.includeFilter);
        this.includeFooter = footer;
        setContainedBinding(this.includeFooter);
        this.container = container;
        this.firstRecycler = firstRecycler;
        this.secondRecycler = secondRecycler;
        this.footer = footerLayout;
        this.titleText = titleText;
        this.includeBanner = intro;
        setContainedBinding(this.includeBanner);
        this.includeActions = info;
        setContainedBinding(this.includeActions);
    }

    /**
     * The presenter is nullable, so implementations must handle null.
     */
    public abstract void setItem(@Nullable MinePresenter item);
}
