/*
 * Hosts a model-driven view inside a native scroll container picked by the model's direction.
 * "vertical" builds a pull-to-refresh view whose inner scroll view holds a LinearLayout wrapping
 * the widget's view. "horizontal" builds a horizontal scroll view, with a nested vertical
 * ScrollView when scrollmodel is "hvmodel". Lua callbacks for touches, drag-down and scroll
 * changes live on the model and receive positions converted to reference units by the app sandbox
 * scale. measureRect records the children's union as the content size, which reloadRect applies to
 * the wrapped view on older platform versions. The drag-down header is a cell built from a
 * Lua-supplied layout and placed in the loading layout handed to setLoadingLayout.
 */
package com.hp.eos.android.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.hp.eos.android.adapter.ERect;
import com.hp.eos.android.adapter.ESize;
import com.hp.eos.android.conf.CAPManager;
import com.hp.eos.android.delegate.UIThread;
import com.hp.eos.android.model.ScrollViewModel;
import com.hp.eos.android.model.UIModel;
import com.hp.eos.android.model.ViewModel;
import com.hp.eos.android.model.data.ModelDataFactory;
import com.hp.eos.android.sandbox.PageSandbox;
import com.hp.eos.android.utils.WidgetFactory;
import com.hp.eos.luajava.LuaFunction;
import com.hp.eos.luajava.PackedArray;
import com.hp.eos.view.refreshable.LoadingLayout;
import com.hp.eos.view.refreshable.PullInfoBase;
import com.hp.eos.view.refreshable.PullToRefreshBase;
import com.hp.eos.view.refreshable.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Serves both as the scroll delegate and as the pull-info source for the refresh view. At most one
 * of vscrollView and hscrollView is ever set, by onCreateView according to direction; with any
 * other direction both stay null, and most methods then do nothing.
 */
public class ScrollViewWidget extends ViewWidget<ScrollViewModel> implements ScrollViewWidgetDelegate, PullInfoBase {
    /**
     * Inner scrollable view of the pull-to-refresh wrapper; null unless the direction is
     * "vertical" and onCreateView has run.
     */
    private PullToRefreshScrollView.ObservableScrollView vscrollView;
    /**
     * Set only when the direction is "horizontal"; touches and scroll changes on it go to the Lua
     * callbacks.
     */
    private ObservableHorizontalScrollView hscrollView;
    /**
     * Wraps the widget's view as its first child; reloadRect resizes that child's layout params.
     */
    private LinearLayout measureContainer;
    /**
     * 下拉
     **/
    private PullToRefreshScrollView mpPullToRefreshPinnedScrollerView;


    /**
     * Keeps the first LoadingLayout passed to setLoadingLayout; later ones are ignored. The
     * drag-down header cell is attached here.
     */
    public LoadingLayout pullView;
    /**
     * Drag-down header cell, built at most once; while it is non-null, getPullDragDownView does
     * nothing.
     */
    ListWidgetCell cell_view;
    /**
     * Sender of the most recent onRefresh; closeDragDown completes the refresh on it and does
     * nothing while it is still null.
     */
    private PullToRefreshBase<ScrollView> currentrefreshView;
    public float pull_height;
    /**
     * Header cell height in actual pixels, reported by getPullMaxScoller; it stays 0 until the
     * header has been measured.
     */
    private int maxScoller;
    /**
     * Set in onCreateView; createVertical and createReuseCell build views with it, so they need
     * onCreateView to have run.
     */
    Context mContext;

    /**
     * Builds a cell with the given identifier, creates the widget for the model with that cell as
     * its container, and creates the widget's view before attaching it to the cell.
     */
    private ListWidgetCell createReuseCell(String reuseIdentifier, UIModel model) {

        ListWidgetCell cell = new ListWidgetCell(mContext);
        cell.setWillNotDraw(true);
        cell.setAlwaysDrawnWithCacheEnabled(true);
        cell.setClipChildren(true);
        cell.identifier = reuseIdentifier;
        AbstractUIWidget w = WidgetFactory.createWidget(model,
                cell, getPageSandbox());
        System.currentTimeMillis();
        w.createView();
        cell.setWidget(w);
        return cell;
    }

    /**
     * Union of this widget's own bounds and its visible children, in reference units, written by
     * measureRect. reloadRect reads it on older platform versions, so measureRect has to have run
     * first.
     */
    private ESize currentContentSize;

    /**
     * Replaces whatever overflow the model carried with OverflowTypeHidden for every scroll
     * widget.
     */
    public ScrollViewWidget(ScrollViewModel model, PageSandbox pageSandbox) {
        super(model, pageSandbox);
        model.overflow = ViewModel.OverflowType.OverflowTypeHidden;

    }

    /**
     * Returns the stored value as given from Lua; it may or may not be a LuaFunction.
     */
    public Object _LUA_getOntouchdown() {
        return model.ontouchdown;
    }

    public Object _LUA_getOntouchmove() {
        return model.ontouchmove;
    }

    public Object _LUA_getOntouchup() {
        return model.ontouchup;
    }

    /**
     * Only a Map is accepted; any other value leaves the previous layout in place. Because
     * getPullDragDownView builds the header only once, a second layout does not rebuild an
     * existing header.
     */
    @UIThread
    public void _LUA_setDragDownLayout(Object layout) {

        if (layout instanceof Map) {
            Map<?, ?> param = (Map<?, ?>) layout;
            model.dragDownLayout = layout;
            getPullDragDownView();

        }

    }

    /**
     * Zero disables pull-to-refresh and any other value enables it. Before the vertical view
     * exists the value is only stored, and onCreateView applies the same rule later. The header
     * setup task enables pulling regardless of this value, so a zero set afterwards disables it
     * again.
     */
    @UIThread
    public void _LUA_setDragDownMinMovement(float minis) {

        model.dragDownMinMovement = minis;
        if (mpPullToRefreshPinnedScrollerView == null) {
            return;
        }

        if (minis == 0) {
            mpPullToRefreshPinnedScrollerView.setPullToRefreshEnabled(false);
        } else {
            mpPullToRefreshPinnedScrollerView.setPullToRefreshEnabled(true);
        }

    }

    /**
     * Stored only; onDragDownAction invokes it on a background thread when a refresh fires.
     */
    public void _LUA_setOnDragDownAction(Object onDragDownAction) {

        model.onDragDownAction = onDragDownAction;
    }


    /**
     * Stored only; onDragDownStateChange invokes it on the caller's thread.
     */
    public void _LUA_setOnDragDownStateChanged(Object onDragDownStateChanged) {
        model.onDragDownStateChanged = onDragDownStateChanged;
    }


    @Override
    public void _LUA_setOntouchdown(Object ontouchdown) {
        model.ontouchdown = ontouchdown;
    }


    @Override
    public void _LUA_setOntouchmove(Object ontouchmove) {
        model.ontouchmove = ontouchmove;

    }

    @Override
    public void _LUA_setOntouchup(Object ontouchup) {
        model.ontouchup = ontouchup;

    }


    /**
     * Ends the refresh on the view that last fired onRefresh.
     */
    @UIThread
    @Override
    public void closeDragDown() {
        if (currentrefreshView != null) {
            currentrefreshView.onRefreshComplete();
        }
    }


    /**
     * Creates the pull-to-refresh wrapper lazily and only once, so repeated calls return the same
     * inner view. Pulling starts disabled and onCreateView re-enables it by the minimum movement.
     * Each refresh records its sender for closeDragDown and reports a drag-down action with true.
     */
    public PullToRefreshScrollView.ObservableScrollView createVertical() {

        if (mpPullToRefreshPinnedScrollerView == null) {

            mpPullToRefreshPinnedScrollerView = new PullToRefreshScrollView(mContext, this);
            mpPullToRefreshPinnedScrollerView.setPullToRefreshEnabled(false);
            mpPullToRefreshPinnedScrollerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

                @Override
                public void onRefresh(PullToRefreshBase<ScrollView> sender) {
                    currentrefreshView = sender;
                    onDragDownAction(true);
                }

            });


        }
        return (PullToRefreshScrollView.ObservableScrollView) mpPullToRefreshPinnedScrollerView.getRefreshableView();

    }


    /**
     * Maps 0 to FOCUS_DOWN (bottom), 1 to FOCUS_UP, 2 to FOCUS_RIGHT and 3 to FOCUS_LEFT; other
     * values do nothing. Only the vertical view is scrolled, so this has no effect for a
     * horizontal widget. Posting lets pending layout finish before the jump.
     */
    @Override
    public void fullScroll(final int direction) {
        if (vscrollView != null) {
            vscrollView.post(new Runnable() {

                @Override
                public void run() {
                    if (direction == 0) {
                        vscrollView.fullScroll(View.FOCUS_DOWN);
                    } else if (direction == 1) {
                        vscrollView.fullScroll(View.FOCUS_UP);
                    } else if (direction == 2) {
                        vscrollView.fullScroll(View.FOCUS_RIGHT);
                    } else if (direction == 3) {
                        vscrollView.fullScroll(View.FOCUS_LEFT);
                    }
                }
            });

        }

    }

    /**
     * Reads the scroll position of the view that matches the direction and converts it from actual
     * pixels to reference units. With no view, or a direction that is neither value, it returns
     * the conversion of (0, 0).
     */
    @Override
    public PackedArray getContentOffset() {
        float offsetX = 0;
        float offsetY = 0;
        if (model.getDirection().equals("vertical")) {

            if (vscrollView == null) {
                offsetX = 0;
                offsetY = 0;
            } else {
                offsetX = vscrollView.getScrollX();
                offsetY = vscrollView.getScrollY();
            }

        } else if (model.getDirection().equals("horizontal")) {

            if (hscrollView == null) {
                offsetX = 0;
                offsetY = 0;
            } else {
                offsetX = hscrollView.getScrollX();
                offsetY = hscrollView.getScrollY();
            }

        }

        ESize size = pageSandbox.getAppSandbox().scale.getRefSize(
                new ESize(offsetX, offsetY));

        return new PackedArray(size.width, size.height);
    }


    @Override
    public boolean getDecelerationEnabled() {
        return this.model.getDecelerationEnabled();
    }

    @Override
    public String getDirection() {
        return this.model.getDirection();
    }

    /**
     * Converts the stored minimum from reference units to an actual pixel length.
     */
    @Override
    public int getDragDownMinMovement() {
        return pageSandbox.getAppSandbox().scale
                .getActualLength(model.dragDownMinMovement);

    }

    /**
     * A LuaFunction is called with sender, container and reuse, and its return value is used in
     * its place. A Map is returned as is; null or anything else gives null. getPullDragDownView,
     * for example, passes "PullDragDownView_" as the container and null as reuse.
     */
    public Map<?, ?> getMap(Object params, ScrollViewWidget sender,
                            Object container, Object reuse) {
        if (params == null)
            return null;

        if (params instanceof LuaFunction) {
            params = ((LuaFunction) params).executeWithReturnValue(sender,
                    container, reuse);
        }

        if (params instanceof Map<?, ?>) {
            return (Map<?, ?>) params;
        }
        return null;
    }

    @Override
    public Object getOnTouchDown() {
        return model.ontouchdown;
    }

    @Override
    public Object getOnTouchMove() {
        return model.ontouchmove;
    }

    @Override
    public Object getOnTouchUp() {
        return model.ontouchup;
    }

    /**
     * For "vertical" this returns the inner scroll view, not the pull-to-refresh wrapper. Either
     * result is null before onCreateView.
     */
    @Override
    public Object getPrototype() {
        if (this.model.getDirection().equals("vertical")) {
            return this.vscrollView;
        }

        if (this.model.getDirection().equals("horizontal")) {
            return this.hscrollView;
        }

        return null;
    }


    /**
     * Builds the header cell from dragDownLayout once; when the layout resolves to no Map, the
     * model passed to the cell is null. Setup then runs on the UI thread. Pulling is enabled, data
     * is applied, and the widget is measured against this widget's current size. maxScoller is
     * recorded before the refresh view updates its mode. Finally the cell is moved into pullView.
     */
    @Override
    public void getPullDragDownView() {
        final ScrollViewModel model = this.model;

        if (model.dragDownLayout == null) {

            return;
        }

        // Once the cell exists, later calls return here without applying a new layout.
        if (cell_view == null) {

            Map<?, ?> param = getMap(model.dragDownLayout, this, "PullDragDownView_", null);
            UIModel m = null;
            if (param != null) {
                m = WidgetFactory.createModel(ModelDataFactory.parse(param));
            }
            cell_view = createReuseCell("PullDragDownView_", m);

            final AbstractUIWidget widget = cell_view.getWidget();
            final Map<?, ?> initParam = param;

            if (widget != null) {

                CAPManager.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        if (mpPullToRefreshPinnedScrollerView != null) {
                            mpPullToRefreshPinnedScrollerView.setPullToRefreshEnabled(true);
                        }
                        // Suspending layout around setDataProvider lets the data be applied with a
                        // single relayout at resume.
                        widget.suspendLayout();
                        widget.setDataProvider(initParam);
                        widget.resumeLayout();

                        // currentRect is read when the task runs, so this widget must already have
                        // a rect by then.
                        ERect bounds = widget.measureRect(new ESize(
                                currentRect.width, currentRect.height));

                        widget.setCurrentRect(bounds);

                        // The header height is converted to actual pixels so that it matches the
                        // value reported by getPullMaxScoller.
                        maxScoller = pageSandbox.getAppSandbox().scale
                                .getActualLength(bounds.getSize().height);


                        widget.reloadRect();
                        // Runs after maxScoller is set, so the refresh view can pick up the new
                        // header height.
                        if (mpPullToRefreshPinnedScrollerView != null) {
                            mpPullToRefreshPinnedScrollerView.updateUIForMode();
                        }
                        // A view can have only one parent, so the cell is detached before it goes
                        // into pullView. It is added only if setLoadingLayout has set pullView by
                        // the time this runs.
                        ViewGroup p = (ViewGroup) cell_view.getParent();
                        if (p != null) {
                            p.removeView(cell_view);
                        }

                        if (pullView != null) {
                            pullView.addView(cell_view);
                        }
                    }
                });
            }
        }
    }

    /**
     * Returns 0 until the header cell has been measured.
     */
    @Override
    public int getPullMaxScoller() {
        return maxScoller;
    }

    /**
     * Returns the view that goes into the hierarchy: the pull-to-refresh wrapper when vertical,
     * otherwise hscrollView, which is null for an unknown direction.
     */
    @Override
    public View innerView() {
        if (vscrollView != null) {
            return mpPullToRefreshPinnedScrollerView;
        } else {
            return hscrollView;
        }
    }

    /**
     * Returns only this widget's own rect; the content size is kept for reloadRect. Padding is
     * resolved against the expected size, top and bottom by height, left and right by width. Each
     * child is measured against the padded content size, shifted by the padding origin and unioned
     * with (0, 0, width, height). For example, with a 320x480 frame and padding of 10, the content
     * rect is (10, 10, 300, 460). A child measured at (0, 0, 300, 900) becomes (10, 10, 300, 900),
     * giving a content size of 320x910.
     */
    @Override
    public ERect measureRect(ESize expectedSize) {
        ERect size = super.measureSelfRect(expectedSize);

        float ew = expectedSize.width;
        float eh = expectedSize.height;

        float top = model.paddingTop.getValue(eh, 0);
        float right = model.paddingRight.getValue(ew, 0);
        float bottom = model.paddingBottom.getValue(eh,
                0);
        float left = model.paddingLeft.getValue(ew, 0);

        this.contentRect = new ERect(left, top, size.width - left - right, size.height - top - bottom);

        ERect totalRect = new ERect(0, 0, size.width, size.height);

        // Iterating a copy means changes to subitems during child measuring do not affect this
        // loop.
        List<AbstractUIWidget> temp = new ArrayList<AbstractUIWidget>(subitems);
        for (AbstractUIWidget w : temp) {
            ERect r = w.measureRect(contentRect.getSize());
            // Hidden children are still measured, but their currentRect is not updated and they
            // add nothing to the content size.
            if (w.model.hidden) {
                continue;
            }
            r.offset(this.contentRect.x, this.contentRect.y);
            w.currentRect = r;
            totalRect.union(r);
        }
        currentContentSize = totalRect.getSize();

        return size;
    }


    /**
     * Only "vertical" and "horizontal" build a container; for any other direction both scroll
     * views stay null.
     */
    @Override
    protected void onCreateView(Context context) {
        super.onCreateView(context);
        this.mContext = context;
        if (this.model.getDirection().equals("vertical")) {
            this.vscrollView = createVertical();
            vscrollView.setFadingEdgeLength(0);

            vscrollView.setPadding(0, 0, 0, 0);


            // createVertical leaves pulling disabled, so the stored minimum is applied here: zero
            // keeps it off, and anything else turns it on.
            if (model.dragDownMinMovement == 0) {
                mpPullToRefreshPinnedScrollerView.setPullToRefreshEnabled(false);
            } else {
                mpPullToRefreshPinnedScrollerView.setPullToRefreshEnabled(true);
            }

            // With WRAP_CONTENT, the wrapped view takes its natural size inside the scroll view
            // unless reloadRect sets explicit dimensions.
            measureContainer = new LinearLayout(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            measureContainer.addView(view, params);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            vscrollView.addView(measureContainer, layoutParams);
            vscrollView.setVerticalScrollBarEnabled(false);
        }

        if (this.model.getDirection().equals("horizontal")) {

            this.hscrollView = new ObservableHorizontalScrollView(context);
            hscrollView.setPadding(0, 0, 0, 0);
            hscrollView.setFadingEdgeLength(0);
            measureContainer = new LinearLayout(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            measureContainer.addView(view, params);
            android.view.ViewGroup.LayoutParams layoutParams = new android.view.ViewGroup.LayoutParams(
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

            // In "hvmodel" a vertical ScrollView sits between the horizontal view and the content,
            // so the content can scroll both ways. Its width matches the horizontal view.
            if ("hvmodel".equals(this.model.getScrollmodel())) {
                ScrollView scrollView = new ScrollView(context);
                scrollView.addView(measureContainer, layoutParams);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                this.hscrollView.addView(scrollView, lp);
            } else {
                this.hscrollView.addView(measureContainer, layoutParams);
            }

            hscrollView.setHorizontalScrollBarEnabled(false);
            // Only the horizontal view gets this listener here. Each touch position is converted
            // to reference lengths before the Lua function receives it. Returning false leaves the
            // event to the scroll view, so scrolling still works.
            hscrollView.setOnTouchListener(new View.OnTouchListener() {
                // Starts true and goes back to true on ACTION_UP; the first move after that clears
                // it.
                boolean down = true;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int action = event.getAction();
                    Log.d(TAG, "onTouch action " + action);
                    // Masking removes the pointer index bits. Pointer down or up events and
                    // ACTION_CANCEL fall to default, so a cancel does not reset the down flag.
                    switch (action & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_DOWN:
                            if (model.ontouchdown != null
                                    && model.ontouchdown instanceof LuaFunction) {
                                LuaFunction f = (LuaFunction) model.ontouchdown;
                                float x = scale.getRefLength(event.getX());
                                float y = scale.getRefLength(event.getY());
                                f.executeWithoutReturnValue(ScrollViewWidget.this, x, y);
                            }
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // the first move after a release also reports a touch down
                            if (down) {
                                if (model.ontouchdown != null
                                        && model.ontouchdown instanceof LuaFunction) {
                                    LuaFunction f = (LuaFunction) model.ontouchdown;
                                    float x = scale
                                            .getRefLength(event.getX());
                                    float y = scale
                                            .getRefLength(event.getY());

                                    f.executeWithoutReturnValue(ScrollViewWidget.this, x, y);
                                }
                                down = false;
                            }
                            if (model.ontouchmove != null
                                    && model.ontouchmove instanceof LuaFunction) {
                                LuaFunction f = (LuaFunction) model.ontouchmove;
                                float x = scale.getRefLength(event.getX());
                                float y = scale.getRefLength(event.getY());
                                f.executeWithoutReturnValue(ScrollViewWidget.this, x, y);
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            if (model.ontouchup != null
                                    && model.ontouchup instanceof LuaFunction) {
                                LuaFunction f = (LuaFunction) model.ontouchup;
                                float x = scale.getRefLength(event.getX());
                                float y = scale.getRefLength(event.getY());
                                f.executeWithoutReturnValue(ScrollViewWidget.this, x, y);
                            }
                            down = true;
                            break;
                        default:
                            break;
                    }
                    return false;

                }

            });
        }
    }


    /**
     * Child views are removed on the UI thread after the base teardown, from whichever scroll view
     * exists.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        CAPManager.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (vscrollView == null) {
                    if (hscrollView != null) {
                        hscrollView.removeAllViews();
                    }
                } else {
                    if (vscrollView != null) {
                        vscrollView.removeAllViews();
                    }
                }
            }
        });

    }

    /**
     * Each call starts a new thread, so the Lua function runs off the UI thread. The destroyed
     * check is made on that thread just before the call.
     */
    @Override
    public void onDragDownAction(final boolean isDrawDown) {
        new Thread() {
            public void run() {

                if (model.onDragDownAction != null
                        && model.onDragDownAction instanceof LuaFunction) {
                    if (isDestory()) {

                        return;
                    } else {
                        LuaFunction f = (LuaFunction) model.onDragDownAction;
                        f.executeWithoutReturnValue(ScrollViewWidget.this, isDrawDown);
                    }
                }
            }
        }.start();
    }

    /**
     * Runs the Lua function synchronously on the calling thread, and only while the widget is not
     * destroyed.
     */
    @Override
    public void onDragDownStateChange(boolean isDown) {
        if (model.onDragDownStateChanged != null
                && model.onDragDownStateChanged instanceof LuaFunction) {
            if (!isDestory()) {
                LuaFunction f = (LuaFunction) model.onDragDownStateChanged;
                f.executeWithoutReturnValue(this, isDown);
            }
        }


    }

    /**
     * Pushes deceleration to the view only when it differs from the stable snapshot, and updates
     * the snapshot first so the next reload sees no change.
     */
    @Override
    protected void onReload() {
        super.onReload();
        if (stableModel.decelerationEnabled != model.decelerationEnabled) {
            stableModel.decelerationEnabled = model.decelerationEnabled;
            setDecelerationEnabled(model.decelerationEnabled);
        }

    }

    /**
     * Forwards the platform direction constant to the matching view immediately, without posting.
     */
    @Override
    public void pageScroll(int direction) {

        if (model.getDirection()
                .equals("vertical")) {
            if (vscrollView != null) {
                vscrollView.pageScroll(direction);
            }
        } else if (model.getDirection().equals(
                "horizontal")) {
            if (hscrollView != null) {
                hscrollView.pageScroll(direction);
            }
        }

    }

    @Override
    public void reLayoutChildren() {
        super.reLayoutChildren();

    }

    /**
     * Before Android 4.0 (API 14), this gives the wrapped view an explicit pixel size. Each
     * dimension is the larger of the content size and the children's right and bottom edges,
     * converted to actual pixels and floored, and is applied only when positive. For example, a
     * content height of 910 and a child at y 900 with height 50 give 950. From API 14 on, only the
     * base reload runs.
     */
    @Override
    public void reloadRect() {
        super.reloadRect();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (measureContainer != null) {

                float height = currentContentSize.height;
                float width = currentContentSize.width;

                for (AbstractUIWidget<?> w : subitems) {
                    ERect r = w.currentRect;
                    if (r != null) {
                        // Child edges are truncated to int before they are compared with the
                        // content size.
                        int h = (int) (r.height + r.y);
                        int weight = (int) (r.width + r.x);
                        if (h > height) {
                            height = h;
                        }
                        if (weight > width) {
                            width = weight;
                        }
                    }
                }

                if (measureContainer.getChildCount() > 0) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) measureContainer.getChildAt(0).getLayoutParams();
                    float actualHeight = (float) Math.floor(pageSandbox.getAppSandbox().scale.getActualLength(height));
                    float actualWidth = (float) Math.floor(pageSandbox.getAppSandbox().scale.getActualLength(width));
                    if (actualHeight > 0) {
                        layoutParams.height = (int) actualHeight;
                    }
                    if (actualWidth > 0) {
                        layoutParams.width = (int) actualWidth;
                    }
                }
            }

        }
    }


    /**
     * Has no effect for this widget.
     */
    @Override
    public void release() {

    }

    /**
     * Uses x as actual pixels, with no scale conversion, truncated to int. It returns true even
     * when there is no horizontal view.
     */
    @Override
    public boolean scrollX(float x) {
        if (hscrollView != null) {

            hscrollView.scrollTo((int) x, 0);
        }
        return true;
    }

    /**
     * Like scrollX but vertical; y is in actual pixels and the result is always true.
     */
    @Override
    public boolean scrollY(float y) {
        if (vscrollView != null) {
            vscrollView.scrollTo(0, (int) y);
        }

        return true;
    }

    /**
     * Converts the reference offset to actual pixels and truncates toward zero, so -60.7 becomes
     * -60. When vertical, a negative y scrolls the pull-to-refresh wrapper itself. Zero resets
     * both the wrapper and the inner view, and a positive y scrolls only the inner view.
     * Horizontal always scrolls smoothly. Every scroll is posted, so it applies after pending
     * layout.
     */
    @Override
    public void setContentOffset(float x, float y) {
        ESize size = this.pageSandbox.getAppSandbox().scale.getActualSize(new ESize(x, y));
        final float sx = size.width;
        final float sy = size.height;
        Log.d(TAG, "Direction " + this.model.getDirection() + " x " + sx + " y " + sy);
        final int HX = (int) sx;
        final int HY = (int) sy;

        if (model.getDirection().equals("vertical")) {
            if (vscrollView != null) {
                if (sy < 0) {
                    mpPullToRefreshPinnedScrollerView.post(new Runnable() {
                        @Override
                        public void run() {
                            mpPullToRefreshPinnedScrollerView.scrollTo(HX, HY);
                        }
                    });
                } else if (sy == 0) {
                    mpPullToRefreshPinnedScrollerView.post(new Runnable() {
                        @Override
                        public void run() {
                            mpPullToRefreshPinnedScrollerView.scrollTo(HX, HY);
                        }
                    });
                    vscrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            vscrollView.scrollTo(HX, HY);
                        }
                    });
                } else {
                    vscrollView.post(new Runnable() {

                        @Override
                        public void run() {
                            vscrollView.scrollTo(HX, HY);
                        }
                    });
                }

            }
        } else if (model.getDirection().equals("horizontal")) {
            if (hscrollView != null) {
                hscrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        hscrollView.smoothScrollTo(HX, HY);
                    }
                });

            }
        }
    }

    /**
     * Only writes the model; ObservableHorizontalScrollView.fling checks it on every fling.
     */
    @Override
    public void setDecelerationEnabled(boolean decelerationEnabled) {
        Log.d(TAG, "setDecelerationEnabled - " + decelerationEnabled);
        this.model.setDecelerationEnabled(decelerationEnabled);
    }


    /**
     * Keeps the first layout handed over; later calls leave pullView unchanged.
     */
    @Override
    public void setLoadingLayout(LoadingLayout view) {
        if (pullView == null) {
            pullView = view;
        }
    }


    @Override
    public void setOnTouchDown(Object ontouchdown) {
        model.ontouchdown = ontouchdown;
    }

    @Override
    public void setOnTouchMove(Object ontouchmove) {
        model.ontouchmove = ontouchmove;

    }

    @Override
    public void setOnTouchUp(Object ontouchup) {
        model.ontouchup = ontouchup;
    }

    /**
     * Same branches as the two-argument form, except that a positive vertical offset and every
     * horizontal offset choose a smooth or immediate scroll by animated. A negative or zero
     * vertical offset always moves immediately.
     */
    @Override
    public void setContentOffset(float x, float y, final boolean animated) {
        ESize size = this.pageSandbox.getAppSandbox().scale.getActualSize(new ESize(x, y));
        final float sx = size.width;
        final float sy = size.height;
        Log.d(TAG, "Direction " + this.model.getDirection() + " x " + sx + " y " + sy);
        final int HX = (int) sx;
        final int HY = (int) sy;

        if (model.getDirection().equals("vertical")) {
            if (vscrollView != null) {
                if (sy < 0) {
                    mpPullToRefreshPinnedScrollerView.post(new Runnable() {
                        @Override
                        public void run() {
                            mpPullToRefreshPinnedScrollerView.scrollTo(HX, HY);
                        }
                    });
                } else if (sy == 0) {
                    mpPullToRefreshPinnedScrollerView.post(new Runnable() {
                        @Override
                        public void run() {
                            mpPullToRefreshPinnedScrollerView.scrollTo(HX, HY);
                        }
                    });
                    vscrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            vscrollView.scrollTo(HX, HY);
                        }
                    });
                } else {
                    vscrollView.post(new Runnable() {

                        @Override
                        public void run() {
                            if (animated) {
                                vscrollView.smoothScrollTo(HX, HY);
                            } else {
                                vscrollView.scrollTo(HX, HY);
                            }
                        }
                    });
                }

            }
        } else if (model.getDirection().equals("horizontal")) {
            if (hscrollView != null) {
                hscrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (animated) {
                            hscrollView.smoothScrollTo(HX, HY);
                        } else {
                            hscrollView.scrollTo(HX, HY);
                        }
                    }
                });

            }
        }
    }

    /**
     * Empty override, so this hook attaches no listener.
     */
    @Override
    public void autoMountTouchListener() {
    }

    /**
     * Reads the enclosing widget's model, so deceleration and onchange changes take effect without
     * rebuilding the view.
     */
    class ObservableHorizontalScrollView extends HorizontalScrollView {


        public ObservableHorizontalScrollView(Context context, AttributeSet attrs,
                                              int defStyle) {
            super(context, attrs, defStyle);
        }

        public ObservableHorizontalScrollView(Context context,
                                              AttributeSet attrs) {
            super(context, attrs);
        }

        public ObservableHorizontalScrollView(Context context) {
            super(context);
        }

        /**
         * With deceleration disabled the fling is dropped, and scrolling stops when the finger
         * lifts.
         */
        @Override
        public void fling(int velocityX) {
            if (model.getDecelerationEnabled()) {
                super.fling(velocityX);
            }
        }

        /**
         * Passes onchange the scroll position in reference units as two pairs. Both pairs are
         * computed from the same l and t, so they always carry identical values.
         */
        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);

            if (model.onchange != null
                    && model.onchange instanceof LuaFunction) {
                Log.d(TAG, "onScrollChanged LuaFunction");
                LuaFunction f = (LuaFunction) model.onchange;
                ESize refOffset = ScrollViewWidget.this.pageSandbox.getAppSandbox().
                        scale.getRefSize(new ESize(l, t));

                ESize refWheelSize = ScrollViewWidget.this.pageSandbox.getAppSandbox().
                        scale.getRefSize(new ESize(l, t));
                f.executeWithoutReturnValue(ScrollViewWidget.this,
                        refOffset.width, refOffset.height, refWheelSize.width, refWheelSize.height);
            }
        }

    }

}
