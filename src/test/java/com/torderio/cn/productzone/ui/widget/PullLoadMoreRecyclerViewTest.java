/*
 * Checks that PullLoadMoreRecyclerView and FaqGoingRecyclerView report, through
 * getScrollYDistance, exactly how many pixels their inner RecyclerView has scrolled, both down and
 * back up. Each test puts the list into a bare activity, sets a linear layout and an adapter of 20
 * rows with alternating heights, then runs the same scroll sequence. Because the heights differ, a
 * distance worked out as first visible position times one row height would not match.
 */
package com.torderio.cn.productzone.ui.widget;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.FaqGoingRecyclerView;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/** The scroll distance the pull-to-refresh lists report to their screens (title fades, back-to-top buttons). */
@RunWith(RobolectricTestRunner.class)
public class PullLoadMoreRecyclerViewTest {

    /** Rows alternately 100 and 300 px tall. */
    private static RecyclerView.Adapter<RecyclerView.ViewHolder> rows() {
        return new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                // The view type doubles as the row height in px: 100 for even positions and 300
                // for odd ones.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewType));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemViewType(int position) {
                return position % 2 == 0 ? 100 : 300;
            }

            @Override
            public int getItemCount() {
                // Twenty rows add up to 4000 px (10 × 100 + 10 × 300), far more than the 600 px
                // scrolled at most.
                return 20;
            }
        };
    }

    /** Scrolls down over a few rows and back up, checking the reported distance at each step. */
    private static void scrollDownAndUp(RecyclerView recycler, Callable<Integer> distance) throws Exception {
        // Lets the first layout finish before scrolling starts.
        Screens.idle(300);
        int scrolled = 0;
        // Twelve steps down reach 600 px, past rows 0 to 2 (100 + 300 + 100 = 500) and into row 3.
        // Eight steps up then return to 200 px. After each step the reported distance must equal
        // the running sum: 50, 100, up to 600, then 550, down to 200.
        for (int step : new int[]{50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, -50, -50, -50, -50, -50, -50, -50, -50}) {
            recycler.scrollBy(0, step);
            scrolled += step;
            assertEquals(scrolled, (int) distance.call());
        }
    }

    @Test
    public void distanceFollowsTheListDownAndBackUp() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullLoadMoreRecyclerView list = new PullLoadMoreRecyclerView(activity);
        activity.setContentView(list);
        // Sets the layout before the adapter, in the same order in both tests.
        list.setLinearLayout();
        list.setAdapter(rows());
        scrollDownAndUp(list.getRecyclerView(), list::getScrollYDistance);
    }

    @Test
    public void faqListDistanceFollowsTheListDownAndBackUp() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FaqGoingRecyclerView list = new FaqGoingRecyclerView(activity);
        activity.setContentView(list);
        list.setLinearLayout();
        list.setAdapter(rows());
        scrollDownAndUp(list.getRecyclerView(), list::getScrollYDistance);
    }
}
