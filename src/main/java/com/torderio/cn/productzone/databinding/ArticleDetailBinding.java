/*
 * Declares typed view handles for the article detail screen. A scroll view holds the header,
 * author, image, web-content, action, comment and bottom sections, alongside a pager and a
 * video-capable web view. A concrete subclass passes the views it has located to the protected
 * constructor. Each view is then reachable through a public final field for the life of the
 * binding. The only bindable input is an ArticleJsBridge given to setViewModel, and the subclass
 * decides what to do with it.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torderio.cn.productzone.ui.widget.ArticleScrollView;
import com.torderio.cn.productzone.ui.widget.ScrollViewViewPager;
import com.torderio.cn.productzone.ui.widget.VideoEnabledWebView;
import com.torderio.cn.productzone.article.ArticleJsBridge;

public abstract class ArticleDetailBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ArticleScrollView scrollView;
    @NonNull
    public final LinearLayout layoutAuthor;
    @NonNull
    public final LinearLayout layoutHeader;
    @NonNull
    public final LinearLayout layoutBottom;
    @NonNull
    public final LinearLayout layoutActions;
    @NonNull
    public final LinearLayout layoutImages;
    @NonNull
    public final FrameLayout layoutWebContainer;
    @NonNull
    public final LinearLayout layoutComments;

    @NonNull
    public final RelativeLayout layoutRoot;
    @NonNull
    public final RelativeLayout layoutTop;
    @NonNull
    public final ImageView imgCover;

    @NonNull
    public final ScrollViewViewPager viewPager;
    @NonNull
    public final VideoEnabledWebView webView;

    /**
     * Views are received by position, and the parameter order differs from the field order (header
     * first, web view last). A swapped pair of the same type, such as two LinearLayouts, still
     * compiles but wires the wrong view to a field.
     */
    protected ArticleDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout layoutHeader
            , View spaceScroll
            , LinearLayout layoutBottom
            , RelativeLayout layoutRoot

            , LinearLayout layoutAuthor
            , LinearLayout layoutActions
            , ImageView imgCover
            , LinearLayout layoutImages
            , ImageView btnPlay
            , LinearLayout layoutComments
            , RelativeLayout layoutTop
            , ArticleScrollView scrollView
            , FrameLayout layoutWebContainer
            , ScrollViewViewPager viewPager
            , VideoEnabledWebView webView
    ) {
        // _bindingComponent is typed Object here, so this cast throws ClassCastException for any
        // value that is neither null nor a DataBindingComponent.
        super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.layoutHeader = layoutHeader;
        this.layoutBottom = layoutBottom;
        this.layoutRoot = layoutRoot;
        this.layoutAuthor = layoutAuthor;
        this.layoutActions = layoutActions;
        this.imgCover = imgCover;
        this.layoutImages = layoutImages;
        this.layoutComments = layoutComments;
        this.layoutTop = layoutTop;
        this.scrollView = scrollView;
        this.layoutWebContainer = layoutWebContainer;
        this.viewPager = viewPager;
        this.webView = webView;
    }

    public abstract void setViewModel(@Nullable ArticleJsBridge viewModel);
}
