/*
 * Puts a ViewPager and a bottom-centred row of indicator dots in a frame. setPages installs an
 * adapter that asks the holder creator for a fresh holder per page, and the page listener keeps
 * the dots in step. Autoplay is a self-reposting turnTask driven by the turning flag. A touch
 * pauses it on down and restarts it on release, and for that time switches off pulling in the
 * PtrClassicFrameLayout given by setPtrClassicFrameLayout. Attaching and detaching move only the
 * posted task, not the flag.
 */
package com.teltator.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.teltator.banner.holder.CBViewHolderCreator;
import com.teltator.banner.holder.Holder;
import com.teltator.banner.listener.OnItemClickListener;
import com.teltator.pulltorefresh.PtrClassicFrameLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * A paging banner: one page per item, built by the holders that setPages' creator makes, with a row of
 * indicator dots. startTurning pages on by itself, wrapping after the last page, and stops while the user
 * touches it. While the banner is dragged, the pull-to-refresh list it sits in does not pull.
 */
public class ConvenientBanner<T> extends FrameLayout {

    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    private final List<ImageView> indicators = new ArrayList<>();
    /**
     * Held by reference, not copied; the adapter and the dot count both read its size.
     */
    private List<T> data = new ArrayList<>();
    private CBViewHolderCreator holderCreator;
    private int[] indicatorIds;
    private OnItemClickListener onItemClickListener;
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    private long turningTime;
    private boolean turning;
    /**
     * Set by startTurning and never cleared here, so after stopTurning the next touch release
     * still restarts autoplay.
     */
    private boolean canTurn;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            // The chain stops once turning is off or fewer than two pages exist; startTurning must
            // then post it again.
            if (turning && viewPager.getAdapter() != null && data.size() > 1) {
                int next = (viewPager.getCurrentItem() + 1) % data.size();
                // With 3 pages, from page 2 the next page is (2 + 1) % 3 = 0. The jump back to 0
                // is not animated, so it does not slide past every page.
                viewPager.setCurrentItem(next, next != 0);
                postDelayed(this, turningTime);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // Added first so the dot row, added after it, draws on top of the pages.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        int margin = dp(8);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = margin;
        addView(indicatorLayout, indicatorParams);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicators(position);
            }
        });
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<T> data) {
        this.holderCreator = holderCreator;
        // A null list becomes empty, so neither the adapter nor the dot loop sees null.
        this.data = data != null ? data : new ArrayList<T>();
        viewPager.setAdapter(new BannerAdapter());
        if (indicatorIds != null) {
            // Rebuilding the dots keeps their count equal to the new data's size.
            setPageIndicator(indicatorIds);
        }
        return this;
    }

    /**
     * ids[0] is the dot of the other pages, ids[1] the dot of the page shown.
     */
    public ConvenientBanner setPageIndicator(int[] ids) {
        this.indicatorIds = ids;
        indicatorLayout.removeAllViews();
        indicators.clear();
        // A single page, or none, gets no dots, and updateIndicators then has nothing to mark.
        if (data.size() <= 1) {
            return this;
        }
        int space = dp(3);
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(space, 0, space, 0);
            indicators.add(dot);
            indicatorLayout.addView(dot);
        }
        // Marks the page already showing, since the page listener only fires on later changes.
        updateIndicators(viewPager.getCurrentItem());
        return this;
    }

    private void updateIndicators(int position) {
        // Both ids are needed; with fewer, the dots are left without an image.
        if (indicatorIds == null || indicatorIds.length < 2) {
            return;
        }
        for (int i = 0; i < indicators.size(); i++) {
            indicators.get(i).setImageResource(i == position ? indicatorIds[1] : indicatorIds[0]);
        }
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public void setPtrClassicFrameLayout(PtrClassicFrameLayout ptrClassicFrameLayout) {
        this.ptrClassicFrameLayout = ptrClassicFrameLayout;
    }

    public boolean isTurning() {
        return turning;
    }

    public ConvenientBanner startTurning(long turningTime) {
        // Removes any task already posted so that two chains never run at once.
        if (turning) {
            stopTurning();
        }
        canTurn = true;
        this.turningTime = turningTime;
        turning = true;
        postDelayed(turnTask, turningTime);
        return this;
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turnTask);
    }

    /**
     * How long one page change takes, in ms.
     */
    public void setScrollDuration(final int duration) {
        try {
            // Reaches ViewPager's private mScroller and sInterpolator fields by reflection; if
            // either is missing, the exception leaves the pager's own scroller in place.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            Interpolator interpolator = (Interpolator) interpolatorField.get(null);
            // Both startScroll overloads replace the requested length with duration, so every
            // animated page change, from autoplay or after a swipe, takes the same time.
            scrollerField.set(viewPager, new Scroller(getContext(), interpolator) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }

                @Override
                public void startScroll(int startX, int startY, int dx, int dy) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (Exception e) {
            // the pager keeps its own duration
        }
    }

    /**
     * Shows the page at position without animation.
     */
    public ConvenientBanner setcurrentitem(int position) {
        // Positions outside the data are ignored rather than passed to the pager.
        if (position >= 0 && position < data.size()) {
            viewPager.setCurrentItem(position, false);
        }
        return this;
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Handled here, before any child sees the event, so the pause and the refresh lock apply
        // even when the ViewPager consumes the touch.
        if (action == MotionEvent.ACTION_DOWN) {
            if (ptrClassicFrameLayout != null) {
                ptrClassicFrameLayout.setPullRefreshEnabled(false);
            }
            if (canTurn) {
                stopTurning();
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (ptrClassicFrameLayout != null) {
                ptrClassicFrameLayout.setPullRefreshEnabled(true);
            }
            if (canTurn) {
                // Restarts with the last turningTime; before any startTurning call, canTurn is
                // false and nothing is posted.
                startTurning(turningTime);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The turning flag is kept, so onAttachedToWindow can post the task again.
        removeCallbacks(turnTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turning) {
            // Removes first so that a task still queued is not posted twice.
            removeCallbacks(turnTask);
            postDelayed(turnTask, turningTime);
        }
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each page the pager builds gets a new holder and view; none are reused.
            Holder<T> holder = (Holder<T>) holderCreator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), position, data.get(position));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the data index captured when the page was built.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            // addView throws if the view already has a parent, so a view the holder hands back
            // still attached elsewhere is detached first.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
