/*
 * Gives a ListView load-more support. attachFooter stores the list and lets a provider inflate and
 * add a footer. addFooter and removeFooter later show or hide that same footer. bindScrollListener
 * reports the bottom when scrolling comes to rest with the last row visible, or when a selection
 * change leaves it visible. attachFooter must run first, because the other footer methods read the
 * list it stores.
 */
package com.teltator.pulltorefresh.loadmore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

public class ListLoadMore implements LoadMoreStrategy {

    /**
     * Set only by the inflater's inflate(), so a view passed straight to addView is never re-added
     * or removed by addFooter and removeFooter.
     */
    private View footerView;
    private ListView listView;

    @Override
    public void addFooter() {
        // Adds nothing while the list already has any footer, so repeated calls never stack the
        // footer twice.
        if(listView.getFooterViewsCount() <= 0 && footerView!=null){
           listView.addFooterView(footerView);
        }
    }

    @Override
    public boolean attachFooter(View target,final LoadMoreFooter.FooterProvider provider, View.OnClickListener loadMoreClick) {

        this.listView = (ListView) target;

        boolean success = false;

        if(provider != null) {
            // Inflation uses the application context. Passing the list as parent with attachToRoot
            // false gives the view the list's layout params without attaching it, and addView then
            // adds it as a footer.
            final Context context = listView.getContext().getApplicationContext();

            final ListView list = listView;

            final LoadMoreFooter.FooterInflater footerInflater = new LoadMoreFooter.FooterInflater() {

                public View inflate(int loadMoreLayout) {
                    View loadMore = LayoutInflater.from(context).inflate(loadMoreLayout, list, false);

                    footerView = loadMore;

                    addView(loadMore);

                    return loadMore;
                }

                public View addView(View view) {
                    list.addFooterView(view);
                    return view;
                }
            };

            provider.attach(footerInflater, loadMoreClick);

            success = true;
        }

        return success;
    }

    @Override
    public void bindScrollListener(final View target,ReachBottomListener callback) {

        ListView scrollView = (ListView) target;
        // Both setters replace any listener already on the list, so binding again drops the
        // earlier callback.
        scrollView.setOnScrollListener(new ListScrollListener(callback));
        scrollView.setOnItemSelectedListener(new ListItemSelectedListener(callback));
    }

    @Override
    public void removeFooter() {

        if(listView.getFooterViewsCount() > 0 && footerView!=null){
            listView.removeFooterView(footerView);
        }
    }

    @Override
    public boolean isAtTop(View target) {
        // Reports false whatever the list's scroll position.
        return false;
    }

    private static class ListScrollListener implements AbsListView.OnScrollListener {

        private ReachBottomListener callback;

        public ListScrollListener(ReachBottomListener callback) {
            this.callback = callback;
        }

        public void onScrollStateChanged(AbsListView view, int newState) {
            // Example: with getCount() 21, last visible position 20 means the final row is on
            // screen, so the callback fires once scrolling stops there.
            if (newState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() + 1 == view.getCount()) {
                if (callback != null) {
                    callback.onReachBottom();
                }
            }
        }

        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    }

    @NBSInstrumented
    private class ListItemSelectedListener implements AdapterView.OnItemSelectedListener {

        private ReachBottomListener callback;

        public ListItemSelectedListener(ReachBottomListener callback) {
            this.callback = callback;
        }

        public void onItemSelected(AdapterView parent, View view, int pos, long id) {
            NBSActionInstrumentation.onItemSelectedEnter(view, pos, this);
            // Uses the same end test as the scroll listener, but runs when the selected item
            // changes, so reaching the last row through selection also triggers loading.
            if (parent.getLastVisiblePosition() + 1 == parent.getCount()) {
                if (callback != null) {
                    callback.onReachBottom();
                }
            }
            NBSActionInstrumentation.onItemSelectedExit();
        }

        public void onNothingSelected(AdapterView parent) {

        }
    }

}
