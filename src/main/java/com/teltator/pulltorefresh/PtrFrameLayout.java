/*
 * Lays out a header view directly above one content view and shifts both down by the indicator's
 * current offset, so pulling the content reveals the header. dispatchTouchEvent decides when a
 * downward drag belongs to the layout rather than the content, feeds the damped finger movement
 * into movePos, and on release onRelease either starts a refresh or animates the offset back. The
 * status runs from INIT to PREPARE when the offset first leaves 0, to LOADING from beginRefresh
 * until refreshComplete, then to COMPLETE until the offset is back at 0, and finally to INIT again
 * through reset. Each status change and offset change goes to every registered PtrUIHandler, while
 * the PtrHandler is asked whether a pull may start and is told when to load.
 */
package com.teltator.pulltorefresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.teltator.pulltorefresh.indicator.PtrIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * A layout that shows a header above its content when the content is pulled down from its top. Releasing past
 * the indicator's refresh offset starts a refresh through the PtrHandler; refreshComplete ends it. Every step is
 * reported to the PtrUIHandlers.
 */
public class PtrFrameLayout extends ViewGroup {

    /**
     * Values of mStatus, also passed to onUIPositionChange; mStatus is assigned only in movePos,
     * beginRefresh, reset, autoRefresh and refreshComplete.
     */
    public static final byte PTR_STATUS_INIT = 1;
    public static final byte PTR_STATUS_PREPARE = 2;
    public static final byte PTR_STATUS_LOADING = 3;
    public static final byte PTR_STATUS_COMPLETE = 4;

    /**
     * Animation lengths in milliseconds, the unit ValueAnimator.setDuration takes: 200 to close
     * the header and 300 to open it to its full height.
     */
    private static final int DURATION_TO_CLOSE = 200;
    private static final int DURATION_TO_HEADER = 300;

    /**
     * The child that moves with the header, picked as the first child that is not the header and
     * cleared when that child is removed; other children are neither measured nor laid out here.
     */
    protected View mContent;
    private View mHeaderView;
    private PtrHandler mPtrHandler;
    /**
     * addPtrUIHandler keeps out null and duplicates; every notification loops over a copy, so a
     * handler may add or remove handlers from inside its callback.
     */
    private final List<PtrUIHandler> mUIHandlers = new ArrayList<>();
    private final PtrIndicator mIndicator = new PtrIndicator();
    private byte mStatus = PTR_STATUS_INIT;
    private boolean mPullRefreshEnabled = true;
    /**
     * Set from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; while it is set, movePos does not
     * reset at offset 0, and refreshComplete leaves the header where the finger holds it.
     */
    private boolean mUnderTouch;
    /**
     * True once the current gesture has been taken from the content; until then, moves go to the
     * children.
     */
    private boolean mDragging;
    /**
     * The gesture's start point, used for the slop test; mDownY is moved when the gesture is
     * handed back to the content.
     */
    private float mDownX;
    private float mDownY;
    private float mLastY;
    /**
     * The fractional part of the damped offset that the int cast in movePos drops, carried into
     * the next move so slow drags still add up.
     */
    private float mPullRemainder;
    /**
     * The distance in pixels the finger must travel down before a move can count as a pull.
     */
    private final int mTouchSlop;
    /**
     * The running open or close animation, or null; there is at most one, because animateTo
     * cancels the previous one first.
     */
    private ValueAnimator mAnimator;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView) {
                mContent = child;
                break;
            }
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (mContent == null && child != mHeaderView) {
            mContent = child;
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == mContent) {
            mContent = null;
        }
    }

    public View getContentView() {
        return mContent;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View header) {
        if (mHeaderView != null && header != null) {
            removeView(mHeaderView);
        }
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // mHeaderView is set before addView so that onViewAdded, which runs inside addView,
        // recognizes the header and does not take it as the content.
        mHeaderView = header;
        addView(header, lp);
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        mPtrHandler = ptrHandler;
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        if (handler != null && !mUIHandlers.contains(handler)) {
            mUIHandlers.add(handler);
        }
    }

    public void removePtrUIHandler(PtrUIHandler handler) {
        mUIHandlers.remove(handler);
    }

    public PtrIndicator getPtrIndicator() {
        return mIndicator;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
    }

    public void setRefreshEnable(boolean enabled) {
        setPullRefreshEnabled(enabled);
    }

    public boolean isPullRefreshEnabled() {
        return mPullRefreshEnabled;
    }

    public boolean isRefreshing() {
        return mStatus == PTR_STATUS_LOADING;
    }

    public byte getStatus() {
        return mStatus;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (mHeaderView != null) {
            // The header gets the exact inner width and no height limit, so it picks its own
            // height; the indicator stores that height, and a refresh later opens to it.
            mHeaderView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mIndicator.setHeaderHeight(mHeaderView.getMeasuredHeight());
        }
        if (mContent != null) {
            // The content always fills the whole padded area; the pull only shifts it in onLayout.
            // Math.max keeps the size at 0 when the padding is larger than the view.
            mContent.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(height, 0), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int offset = mIndicator.getCurrentPosY();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (mHeaderView != null) {
            // The header's bottom edge sits at the content's top. With no padding and a 120 px
            // header, offset 0 puts the header at -120..0, off screen; offset 120 shows it at
            // 0..120 and starts the content at 120.
            int headerTop = top + offset - mHeaderView.getMeasuredHeight();
            mHeaderView.layout(left, headerTop, left + mHeaderView.getMeasuredWidth(),
                    headerTop + mHeaderView.getMeasuredHeight());
        }
        if (mContent != null) {
            int contentTop = top + offset;
            mContent.layout(left, contentTop, left + mContent.getMeasuredWidth(),
                    contentTop + mContent.getMeasuredHeight());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // With pull disabled, or without a header or content, events pass straight to the
        // children.
        if (!isEnabled() || !mPullRefreshEnabled || mContent == null || mHeaderView == null) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mUnderTouch = true;
                mDragging = false;
                mDownX = e.getX();
                mDownY = e.getY();
                mLastY = e.getY();
                mPullRemainder = 0;
                // A new touch stops any open or close animation, so the finger takes over the
                // offset from where it is.
                cancelAnimation();
                // The DOWN also goes to the children so they can press or start scrolling, but
                // true is returned whatever they do, so this layout keeps receiving the rest of
                // the gesture.
                super.dispatchTouchEvent(e);
                return true;
            case MotionEvent.ACTION_MOVE: {
                float y = e.getY();
                float dy = y - mLastY;
                mLastY = y;
                if (!mDragging) {
                    float totalY = y - mDownY;
                    float totalX = e.getX() - mDownX;
                    // A pull starts when the finger has moved down more than the slop, more
                    // vertically than sideways, and the handler (if set) agrees. It also starts at
                    // once when the header is already out, so a finger landing on a half-open
                    // header drags it.
                    boolean pullDown = totalY > mTouchSlop && Math.abs(totalY) > Math.abs(totalX);
                    boolean canPull = mPtrHandler == null
                            || mPtrHandler.checkCanDoRefresh(this, mContent, mHeaderView);
                    if ((pullDown && canPull) || mIndicator.hasLeftStartPosition()) {
                        mDragging = true;
                        // Once the layout takes the gesture, the children receive a CANCEL so they
                        // drop any press or scroll they began.
                        MotionEvent cancel = MotionEvent.obtain(e);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    } else {
                        return super.dispatchTouchEvent(e);
                    }
                }
                if (dy < 0 && mIndicator.isInStartPosition()) {
                    // pushed back to the top: hand the gesture back to the content
                    mDragging = false;
                    // The slop test restarts from this point, and the content gets a fresh DOWN
                    // because its earlier event stream was cancelled when the pull began.
                    mDownY = y;
                    MotionEvent down = MotionEvent.obtain(e);
                    down.setAction(MotionEvent.ACTION_DOWN);
                    super.dispatchTouchEvent(down);
                    down.recycle();
                    return true;
                }
                // The finger delta is divided by the resistance. With resistance 2, offset 10 and
                // a 3 px move, to is 11.5; movePos sets 11, and if the indicator then reports 11,
                // the remainder 0.5 goes into the next move.
                float to = mIndicator.getCurrentPosY() + mPullRemainder + dy / mIndicator.getResistance();
                movePos(to);
                // Clamping at 0 drops any push above the top instead of building up a negative
                // remainder.
                mPullRemainder = Math.max(0, to) - mIndicator.getCurrentPosY();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mUnderTouch = false;
                // movePos resets only while no finger is down, so a header that the finger
                // returned to its start gets its status back to INIT here.
                if (mIndicator.isInStartPosition()
                        && (mStatus == PTR_STATUS_PREPARE || mStatus == PTR_STATUS_COMPLETE)) {
                    reset();
                }
                // onRelease picks the next offset; while the header is out, the children get a
                // CANCEL instead of the UP, so the pull does not end in a click on the content.
                if (mDragging || mIndicator.hasLeftStartPosition()) {
                    mDragging = false;
                    onRelease();
                    if (mIndicator.hasLeftStartPosition()) {
                        MotionEvent cancel = MotionEvent.obtain(e);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                        return true;
                    }
                }
                return super.dispatchTouchEvent(e);
            default:
                return super.dispatchTouchEvent(e);
        }
    }

    private void movePos(float to) {
        // Offsets are whole pixels, never below 0; an unchanged offset sends no callbacks and
        // requests no layout.
        int pos = Math.max(0, (int) to);
        if (pos == mIndicator.getCurrentPosY()) {
            return;
        }
        // The first move away from 0 while idle marks the start of a pull.
        if (mStatus == PTR_STATUS_INIT && pos > 0) {
            mStatus = PTR_STATUS_PREPARE;
            for (PtrUIHandler handler : new ArrayList<>(mUIHandlers)) {
                handler.onUIRefreshPrepare(this);
            }
        }
        mIndicator.setCurrentPos(pos);
        requestLayout();
        for (PtrUIHandler handler : new ArrayList<>(mUIHandlers)) {
            handler.onUIPositionChange(this, mUnderTouch, mStatus, mIndicator);
        }
        // Reaching 0 with no finger down ends either a pull that never refreshed (PREPARE) or a
        // finished refresh (COMPLETE).
        if (pos == 0 && (mStatus == PTR_STATUS_COMPLETE || mStatus == PTR_STATUS_PREPARE) && !mUnderTouch) {
            reset();
        }
    }

    private void onRelease() {
        // Releasing past the refresh offset during a pull starts the refresh; during loading the
        // header settles at its full height; in every other case it closes.
        if (mStatus == PTR_STATUS_PREPARE && mIndicator.isOverOffsetToRefresh()) {
            beginRefresh();
        } else if (mStatus == PTR_STATUS_LOADING) {
            animateTo(mIndicator.getHeaderHeight(), DURATION_TO_HEADER);
        } else {
            animateTo(0, DURATION_TO_CLOSE);
        }
    }

    private void beginRefresh() {
        // The status is set before the animation and the callbacks, so a refreshComplete called
        // from inside onRefreshBegin finds LOADING.
        mStatus = PTR_STATUS_LOADING;
        animateTo(mIndicator.getHeaderHeight(), DURATION_TO_HEADER);
        for (PtrUIHandler handler : new ArrayList<>(mUIHandlers)) {
            handler.onUIRefreshBegin(this);
        }
        if (mPtrHandler != null) {
            mPtrHandler.onRefreshBegin(this);
        }
    }

    private void reset() {
        mStatus = PTR_STATUS_INIT;
        for (PtrUIHandler handler : new ArrayList<>(mUIHandlers)) {
            handler.onUIReset(this);
        }
    }

    /**
     * Starts a refresh without a pull, as if the header had been pulled and released.
     */
    public void autoRefresh(boolean atOnce) {
        // Only an idle layout can refresh this way; a pull or refresh already under way is left
        // alone.
        if (mStatus != PTR_STATUS_INIT) {
            return;
        }
        mStatus = PTR_STATUS_PREPARE;
        for (PtrUIHandler handler : new ArrayList<>(mUIHandlers)) {
            handler.onUIRefreshPrepare(this);
        }
        // Before the first measure, the header height is still 0, so the header is measured
        // against the current width here to give beginRefresh a height to open to.
        if (mHeaderView != null && mIndicator.getHeaderHeight() == 0) {
            mHeaderView.measure(MeasureSpec.makeMeasureSpec(Math.max(getWidth(), 0), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mIndicator.setHeaderHeight(mHeaderView.getMeasuredHeight());
        }
        beginRefresh();
    }

    public void autoRefresh() {
        autoRefresh(true);
    }

    /**
     * Ends the refresh: the handlers hear onUIRefreshComplete and the header closes.
     */
    public void refreshComplete() {
        // Calls made outside a refresh are ignored, so completing twice sends onUIRefreshComplete
        // only once.
        if (mStatus != PTR_STATUS_LOADING) {
            return;
        }
        mStatus = PTR_STATUS_COMPLETE;
        for (PtrUIHandler handler : new ArrayList<>(mUIHandlers)) {
            handler.onUIRefreshComplete(this);
        }
        if (mIndicator.isInStartPosition()) {
            // the header may still be opening: stop it, or it leaves the header out and the status at PREPARE
            cancelAnimation();
            reset();
        } else if (!mUnderTouch) {
            animateTo(0, DURATION_TO_CLOSE);
        }
    }

    private void cancelAnimation() {
        if (mAnimator != null) {
            // ValueAnimator.cancel also runs the end listener set in animateTo, which resets only
            // if the offset really is at 0.
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    private void animateTo(final int to, int duration) {
        cancelAnimation();
        int from = mIndicator.getCurrentPosY();
        // When there is nothing to animate, a PREPARE or COMPLETE layout already at 0 returns to
        // INIT here, since no movePos call will do it.
        if (from == to) {
            if (to == 0 && mStatus != PTR_STATUS_LOADING && mStatus != PTR_STATUS_INIT) {
                reset();
            }
            return;
        }
        mAnimator = ValueAnimator.ofInt(from, to);
        mAnimator.setDuration(duration);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame goes through movePos, so animated moves produce the same callbacks,
                // status changes and reset at 0 as finger moves.
                movePos((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // This listener also runs after a cancel, so it checks that the offset actually
                // reached the start before resetting.
                if (to == 0 && mIndicator.isInStartPosition() && mStatus != PTR_STATUS_LOADING
                        && mStatus != PTR_STATUS_INIT) {
                    reset();
                }
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the animator from moving and relaying out a detached view.
        cancelAnimation();
    }
}
