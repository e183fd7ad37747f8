/*
 * Draws a touch ripple over a button when it is enabled with setShowsTouchWhenHighlighted. A
 * touch-down records the touch point and computes the per-frame steps. Each onDraw pass then grows
 * a circle by one step and moves its center from the touch point toward the view center. Releasing
 * the touch makes the steps five times larger so the ripple finishes sooner. Clicks are delayed by
 * DURATION while the ripple is on.
 */
package com.hp.eos.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class RippleButton extends StateButton{
	
	private final int DURATION = 150; 
	/**
	 * Number of frames a full ripple takes, scaled by screen density in initView.
	 */
	private float mCycle; 
	private final int FREQUENCY = 10; 
	private float mRadius; 
	private Paint mRevealPaint; 
	private final Rect mRect = new Rect();
	private float mDrawRadius; 
	private float mCurrentX; 
	private float mCurrentY; 
	private float mStepRadius; 
	private float mStepOriginX; 
	private float mStepOriginY; 
	private int mInitX;
	private int mInitY;
	private int mWidth; 
	private int mHeight; 
	private boolean mPressUp = false;
	/**
	 * True while no ripple is playing; it starts true, so onDraw draws plainly until the first
	 * touch.
	 */
	private boolean mDrawFinish;
	
	private boolean showsTouchWhenHighlighted;

	public RippleButton(Context context) {
		super(context);
		mRevealPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		initView(context);
	}

	public RippleButton(Context context, AttributeSet attr) {
		super(context, attr);
		mRevealPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		initView(context);
	}

	private int getMax(int... values) {
		if (values.length == 0) {
			return 0;
		}
		int max = values[0];
		for (int value : values) {
			if (value > max) {
				max = value;
			}
		}
		return max;
	}

	private void initView(Context context) {
		mRevealPaint.setColor(0x25000000);
		mCycle = 15f;
		final float density = getResources().getDisplayMetrics().density;
		// With density 2 this gives 30 frames, so each frame adds mRadius / 30 to the circle
		// radius.
		mCycle = density * mCycle;
		mDrawFinish = true;
	}

	/**
	 * Reads the mRect set by onMeasure and the touch point, so it must run after both are known.
	 */
	private void updateDrawData() {
		mRadius = (float) Math.sqrt((mRect.width() / 2 * mRect.width() / 2) + (mRect.height() / 2 * mRect.height() / 2));
		mStepRadius = mRadius / mCycle; 
		// The center step is chosen so that after mCycle frames the circle center reaches the view
		// center.
		mStepOriginX = (mRect.width() / 2 - mInitX) / mCycle; 
		mStepOriginY = (mRect.height() / 2 - mInitY) / mCycle; 
		mCurrentX = mInitX;
		mCurrentY = mInitY;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (!mDrawFinish && showsTouchWhenHighlighted) {
			canvas.drawColor(0x15000000);
			super.onDraw(canvas);
			// A zero step ends the frame here without scheduling another frame, for example on a
			// zero-size view.
			if (mStepRadius == 0) {
				return;
			}
			mDrawRadius += mStepRadius;
			mCurrentX += mStepOriginX;
			mCurrentY += mStepOriginY; 
			// On the frame that passes the full radius, the whole view is covered once and the
			// ripple is marked finished.
			if (mDrawRadius > mRadius) {
				mDrawRadius = 0;
				canvas.drawCircle(mRect.width() / 2, mRect.height() / 2, mRadius, mRevealPaint);
				mDrawFinish = true;
				if (mPressUp) {
					// If the finger is already up, one more redraw takes the plain branch and
					// clears the ripple.
					invalidate();
				}
			} else {
				// 画水波纹区域
				canvas.drawCircle(mCurrentX, mCurrentY, mDrawRadius, mRevealPaint);
				// Schedules the next frame, which keeps the animation running until the radius is
				// reached.
				ViewCompat.postInvalidateOnAnimation(this);
			}
		} else {
			super.onDraw(canvas);
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		mRect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
	}
	

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!showsTouchWhenHighlighted) {
			// With the ripple off, touch handling is left entirely to the superclass.
			return super.onTouchEvent(event);
		}
		int action = MotionEventCompat.getActionMasked(event);
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			mPressUp = false;
			mDrawFinish = false;
			final int index = MotionEventCompat.getActionIndex(event);
			final int pointerId = MotionEventCompat.getPointerId(event, index);
			if (pointerId != MotionEvent.INVALID_POINTER_ID) {
				mInitX = (int) MotionEventCompat.getX(event, index);
				mInitY = (int) MotionEventCompat.getY(event, index);
				updateDrawData();
				invalidate();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// 松手后加快动画，步长取整
			mStepRadius = (int) (mStepRadius * 5);  
			mStepOriginX = (int) (mStepOriginX * 5); 
			mStepOriginY = (int) (mStepOriginY * 5); 
			mPressUp = true;
			invalidate();
			break;
		case MotionEvent.ACTION_MOVE:
		default:
			break;
		}
		// Every branch still returns the superclass result, so normal press and click handling
		// goes on.
		return super.onTouchEvent(event);
	}

	@Override
	public boolean performClick() {
		if (!showsTouchWhenHighlighted) {
			super.performClick();
		} else {
			// With the ripple on, the click listener runs DURATION (150) ms later, but true is
			// returned at once.
			postDelayed(new Runnable() {
				@Override
				public void run() {
					RippleButton.super.performClick();
				}
			}, DURATION);
		}
		return true;
	}

	public void setShowsTouchWhenHighlighted(boolean show) {
		showsTouchWhenHighlighted = show;
	}

}
