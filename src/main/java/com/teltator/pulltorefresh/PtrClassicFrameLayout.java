package com.teltator.pulltorefresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;
import com.teltator.pulltorefresh.loadmore.ListLoadMore;
import com.teltator.pulltorefresh.loadmore.LoadMoreFooter;
import com.teltator.pulltorefresh.loadmore.LoadMoreStrategy;
import com.teltator.pulltorefresh.loadmore.OnLoadMoreListener;
import com.teltator.pulltorefresh.loadmore.ReachBottomListener;
import com.teltator.pulltorefresh.loadmore.RecyclerLoadMore;

/**
 * The pull-to-refresh layout of the lists, with load-more: once enabled, a footer is put under the content
 * (a RecyclerView with a HeaderFooterRecyclerAdapter, or a ListView) and reaching the bottom, or clicking the
 * footer, calls the OnLoadMoreListener until loadMoreComplete reports that there is no more.
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

    private static final String TEXT_LOAD_MORE = "点击加载更多";
    private static final String TEXT_NO_MORE = "没有更多了";
    private static final String TEXT_ERROR = "加载失败，点击重试";

    private boolean loadMoreEnable;
    private boolean autoLoadMoreEnable = true;
    private boolean loadingMore;
    private boolean hasMore = true;
    private boolean footerAttached;
    private boolean emptyShown;
    private OnLoadMoreListener onLoadMoreListener;
    private LoadMoreStrategy loadMoreStrategy;
    private LoadMoreFooter.FooterProvider footerProvider;

    public PtrClassicFrameLayout(Context context) {
        super(context);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    public void setFooterProvider(LoadMoreFooter.FooterProvider provider) {
        this.footerProvider = provider;
    }

    public boolean isLoadMoreEnable() {
        return loadMoreEnable;
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
        if (enable) {
            attachFooter();
            if (footerAttached && loadMoreStrategy != null) {
                loadMoreStrategy.addFooter();
            }
        } else if (footerAttached && loadMoreStrategy != null) {
            loadMoreStrategy.removeFooter();
        }
    }

    public boolean isAutoLoadMoreEnable() {
        return autoLoadMoreEnable;
    }

    public void setAutoLoadMoreEnable(boolean enable) {
        autoLoadMoreEnable = enable;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    private void attachFooter() {
        if (footerAttached || mContent == null) {
            return;
        }
        if (mContent instanceof ListView) {
            loadMoreStrategy = new ListLoadMore();
        } else if (mContent instanceof android.support.v7.widget.RecyclerView) {
            if (((android.support.v7.widget.RecyclerView) mContent).getAdapter()
                    instanceof com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter) {
                loadMoreStrategy = new RecyclerLoadMore();
            } else {
                // the adapter is set later; attach on the next setLoadMoreEnable
                return;
            }
        } else {
            return;
        }
        if (footerProvider == null) {
            footerProvider = new DefaultFooterProvider();
        }
        footerAttached = loadMoreStrategy.attachFooter(mContent, footerProvider, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadMoreEnable && hasMore && !loadingMore) {
                    loadMore();
                }
            }
        });
        loadMoreStrategy.bindScrollListener(mContent, new ReachBottomListener() {
            @Override
            public void onReachBottom() {
                if (loadMoreEnable && autoLoadMoreEnable && hasMore && !loadingMore && !isRefreshing()) {
                    loadMore();
                }
            }
        });
    }

    private void loadMore() {
        loadingMore = true;
        if (footerProvider != null) {
            footerProvider.showLoading();
        }
        if (onLoadMoreListener != null) {
            onLoadMoreListener.loadMore();
        }
    }

    /**
     * Ends a load-more: with hasMore false the footer shows loadMoreText[0] (or its own "no more" text).
     */
    public void loadMoreComplete(boolean hasMore, String... loadMoreText) {
        loadingMore = false;
        this.hasMore = hasMore;
        if (footerProvider == null) {
            return;
        }
        if (hasMore) {
            footerProvider.showNormal();
        } else {
            footerProvider.showNoMore(loadMoreText != null && loadMoreText.length > 0 ? loadMoreText[0] : null);
        }
    }

    public void showLoadMoreError(Throwable e) {
        loadingMore = false;
        if (footerProvider != null) {
            footerProvider.showError(e);
        }
    }

    @Override
    public void refreshComplete() {
        super.refreshComplete();
        hasMore = true;
        loadingMore = false;
        if (footerProvider != null) {
            hideEmptyView();
            footerProvider.showNormal();
        }
    }

    private View footerView() {
        return footerProvider == null ? null : footerProvider.getView();
    }

    public void showFooter() {
        View footer = footerView();
        if (footer != null && loadMoreEnable) {
            footer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the footer, unless it holds the empty view: that stays until hideEmptyView or the next refresh.
     */
    public void hideFooter() {
        View footer = footerView();
        if (footer != null && !emptyShown) {
            footer.setVisibility(View.GONE);
        }
    }

    public boolean isFooterHidden() {
        View footer = footerView();
        return footer == null || footer.getVisibility() != View.VISIBLE;
    }

    public boolean isFooterShowing() {
        View footer = footerView();
        return footer != null && footer.getVisibility() == View.VISIBLE;
    }

    public int getFooterHeight() {
        View footer = footerView();
        return footer == null ? 0 : footer.getHeight();
    }

    /**
     * Shows emptyView in the footer's place, e.g. a "nothing found" under the headers.
     */
    public void showFooterEmptyView(View emptyView) {
        if (!footerAttached) {
            attachFooter();
        }
        if (footerProvider != null) {
            footerProvider.showEmpty(emptyView);
            emptyShown = true;
            View footer = footerView();
            if (footer != null) {
                footer.setVisibility(View.VISIBLE);
            }
        }
    }

    public void hideEmptyView() {
        if (footerProvider != null) {
            footerProvider.hideEmpty();
        }
        emptyShown = false;
    }

    /**
     * The footer built in code: a progress wheel and a text line, and a slot for an empty view.
     */
    private class DefaultFooterProvider implements LoadMoreFooter.FooterProvider {

        private FrameLayout root;
        private LinearLayout statusLayout;
        private ProgressBar progressBar;
        private TextView textView;
        private FrameLayout emptyContainer;

        @Override
        public void attach(LoadMoreFooter.FooterInflater inflater, View.OnClickListener onClickLoadMore) {
            Context context = getContext();
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    context.getResources().getDisplayMetrics());
            root = new FrameLayout(context);
            root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            statusLayout = new LinearLayout(context);
            statusLayout.setOrientation(LinearLayout.HORIZONTAL);
            statusLayout.setGravity(Gravity.CENTER);
            statusLayout.setPadding(padding, padding, padding, padding);
            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            textView = new TextView(context);
            textView.setPadding(padding / 2, 0, 0, 0);
            statusLayout.addView(progressBar);
            statusLayout.addView(textView);
            statusLayout.setOnClickListener(onClickLoadMore);
            emptyContainer = new FrameLayout(context);
            emptyContainer.setVisibility(View.GONE);
            root.addView(statusLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            root.addView(emptyContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            showNormal();
            inflater.addView(root);
        }

        @Override
        public void showNormal() {
            progressBar.setVisibility(View.GONE);
            textView.setText(TEXT_LOAD_MORE);
        }

        @Override
        public void showLoading() {
            progressBar.setVisibility(View.VISIBLE);
            textView.setText("");
        }

        @Override
        public void showNoMore(String text) {
            progressBar.setVisibility(View.GONE);
            textView.setText(TextUtils.isEmpty(text) ? TEXT_NO_MORE : text);
        }

        @Override
        public void showError(Throwable e) {
            progressBar.setVisibility(View.GONE);
            textView.setText(TEXT_ERROR);
        }

        @Override
        public void showEmpty(View emptyView) {
            emptyContainer.removeAllViews();
            if (emptyView != null) {
                if (emptyView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) emptyView.getParent()).removeView(emptyView);
                }
                // an empty view with content gets at least the list's room below its headers (SearchUserList's
                // fills that room, pulled 100dp up); a bare view keeps its own height
                Object adapter = mContent instanceof RecyclerView ? ((RecyclerView) mContent).getAdapter() : null;
                int room = mContent.getHeight() - (adapter instanceof HeaderFooterRecyclerAdapter
                        ? ((HeaderFooterRecyclerAdapter) adapter).getHeadersHeight() : 0);
                emptyView.measure(MeasureSpec.makeMeasureSpec(mContent.getWidth(), MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED);
                emptyContainer.addView(emptyView, ViewGroup.LayoutParams.MATCH_PARENT, emptyView instanceof ViewGroup
                        ? Math.max(room, emptyView.getMeasuredHeight()) : ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            emptyContainer.setVisibility(View.VISIBLE);
            statusLayout.setVisibility(View.GONE);
        }

        @Override
        public void hideEmpty() {
            emptyContainer.removeAllViews();
            emptyContainer.setVisibility(View.GONE);
            statusLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public View getView() {
            return root;
        }
    }
}
