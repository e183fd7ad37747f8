package com.torderio.cn.productzone.ui.widget.hometab.parallaxviewpager;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

/**
 * A tab page below a shared header whose content is a recycler view. The subclass reports the
 * list's scrolling to mScrollTabHolder with its page position (mPosition) and the total scroll
 * (mScrollY), and scrolls its list to a given offset in setScrollOnLayoutManager.
 */
public abstract class RecyclerViewFragment extends Fragment {

    protected ScrollTabHolder mScrollTabHolder;
    protected int mPosition;
    protected RecyclerView mRecyclerView;
    protected int mScrollY;

    protected abstract void setScrollOnLayoutManager(int scrollY);

    protected abstract void setRecyclerViewOnScrollListener();
}
