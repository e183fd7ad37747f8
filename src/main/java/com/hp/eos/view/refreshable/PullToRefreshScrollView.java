/*
 * Provides a vertical pull-to-refresh container around a ScrollView. Pulling from the start is
 * allowed only at the top of the scroll, and pulling from the end only at the bottom. The inner
 * ObservableScrollView forwards touch down, move and up events to Lua callbacks from the widget's
 * model, with coordinates converted through the screen scale. It also reports scroll changes to a
 * Lua callback, takes over a drag only when it is mostly vertical, and flings only when
 * deceleration is enabled.
 */
package com.hp.eos.view.refreshable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.hp.eos.android.model.ScrollViewModel;
import com.hp.eos.android.sandbox.meta.ScreenScale;
import com.hp.eos.android.widget.ScrollViewWidget;
import com.hp.eos.luajava.LuaFunction;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

	/**
	 * Set by createRefreshableView.
	 */
	ScrollView scrollView;
	
	/**
	 * [Summary]
	 *       PullToRefreshScrollView(), the constructor
	 * 
	 * @param     context 
	 *            Description
	 * @param     info 
	 *            Description
	 */
	public PullToRefreshScrollView(Context context, PullInfoBase info) {
		super(context,info);
	}

	/**
	 * 
	 * [Summary]
	 *       the scroll direction of this view
	 * 
	 * @return the VERTICAL.<br>
	 * Posible values: PullToRefreshBase.Orientation
	 */
	@Override
	public final Orientation getPullToRefreshScrollDirection() {
		return Orientation.VERTICAL;
	}

	@Override
	/**
	 * [Summary]
	 *       refer {@link PullToRefreshBase#isReadyForPullEnd()}
	 * [Side Effects]
	 * 
	 * @return the Boolean, mean whether the PullToRefresh is ready for pull end mode
	 * Posible values: boolean
	 */
	protected boolean isReadyForPullEnd() {
		View scrollViewChild = mRefreshableView.getChildAt(0);
		if (null != scrollViewChild) {
			// The bottom is reached when scrollY covers the child's height minus this view's
			// height. For example, a 2000-pixel child in an 800-pixel view is at the bottom once
			// scrollY is 1200 or more.
			return mRefreshableView.getScrollY() >= (scrollViewChild.getHeight() - getHeight());
		}
		return false;
	}

	@Override
	/**
	 * [Summary]
	 *       refer {@link PullToRefreshBase#isReadyForPullStart()}
	 * [Side Effects]
	 * 
	 * @return the Boolean, mean whether the PullToRefresh is ready for pull start mode
	 * Posible values: boolean
	 */
	protected boolean isReadyForPullStart() {
		return mRefreshableView.getScrollY() == 0;
	}

	@Override
	/**
	 * [Summary]
	 *       refer {@link PullToRefreshBase#createRefreshableView(Context,AttributeSet)}
	 * 
	 * @return the ObservableScrollView bound to the widget
	 */
	protected ScrollView createRefreshableView(Context context,
			AttributeSet attrs) {
		// The inherited widget must be a ScrollViewWidget, or the cast throws ClassCastException.
		scrollView = new ObservableScrollView(context,(ScrollViewWidget)widget);
		return scrollView;
	}
	
	@Override
	public FrameLayout createSectionHeader(){
		// Returns no section header.
		return null;
	}
	
	public class ObservableScrollView extends ScrollView {
		/**
		 * This constructor and the next leave widget, model and scale unset.
		 */
		public ObservableScrollView(Context context,AttributeSet attrs){
			super(context,attrs);
		}
		
		public ObservableScrollView(Context context,AttributeSet attrs, int defStyle){
			super(context,attrs,defStyle);
		}
		
		public ScrollViewWidget widget;
		public ScrollViewModel model; 
		
		public ObservableScrollView(Context context,ScrollViewWidget widget) {
			super(context);
			this.widget = widget;
			// Scale and model are taken only when both the widget and its page sandbox are
			// non-null.
			if(widget!=null && widget.getPageSandbox()!=null && widget.getPageSandbox()!=null){
				scale = widget.getPageSandbox().getAppSandbox().scale;
				model = widget.getModel();
			}
		}
		
		protected ScreenScale scale;
		protected String event_id;
		
		@Override
		public boolean dispatchTouchEvent(MotionEvent ev) {
			
			// The mask removes the pointer-index bits, so secondary-pointer actions are grouped by
			// type alone.
			switch (ev.getAction() & MotionEvent.ACTION_MASK) {  
	            case MotionEvent.ACTION_DOWN:  
	                //PullToRefresh's case did not call onInterceptTouchEvent
	            	if (model.ontouchdown != null && model.ontouchdown instanceof LuaFunction){
	            		LuaFunction f_ontouchdown = (LuaFunction) model.ontouchdown;
	            		float x = scale.getRefLength(ev.getX());
		            	float y = scale.getRefLength(ev.getY());
		            	f_ontouchdown.executeWithoutReturnValue(this.widget,x,y);
	            	}
	            	// Clears the flag, so the MOVE events that follow do not report a touch down a
	            	// second time.
	            	down = false;
	            	break;  
	            case MotionEvent.ACTION_MOVE: {  	
	            	// the first move after an up reports a touch down again
	            	if(down == true) {
	            		if (model.ontouchdown != null && model.ontouchdown instanceof LuaFunction){
	            			LuaFunction f_ontouchdown = (LuaFunction) model.ontouchdown;
	            			float x = scale.getRefLength(ev.getX());
	            			float y = scale.getRefLength(ev.getY());
	            			f_ontouchdown.executeWithoutReturnValue(this.widget,x,y);
	            		}
	            		down = false;
	            	}
	            	if (model.ontouchmove != null && model.ontouchmove instanceof LuaFunction){
	            		LuaFunction f_ontouchmove = (LuaFunction) model.ontouchmove;
	            		float x = scale.getRefLength(ev.getX());
	            		float y = scale.getRefLength(ev.getY());
	            		f_ontouchmove.executeWithoutReturnValue(this.widget,x,y);
	            	}
	            	break;  
	            }
	            // Reports the touch up and then re-arms the flag. If the next gesture's
	            // ACTION_DOWN never reaches this view, its first MOVE still fires ontouchdown.
	            case MotionEvent.ACTION_UP: {  
	            	if (model.ontouchup != null && model.ontouchup instanceof LuaFunction){
	            		LuaFunction f_ontouchup = (LuaFunction) model.ontouchup;
	            		float x = scale.getRefLength(ev.getX());
		            	float y = scale.getRefLength(ev.getY());
	            		f_ontouchup.executeWithoutReturnValue(this.widget,x,y);
	            	}
	            	down = true;
	            	break;  
	            }
			}  
			
			// The Lua callbacks run first, and the normal dispatch always follows and decides the
			// return value.
			return super.dispatchTouchEvent(ev);
		}
		private float xDistance, yDistance, xLast, yLast;
        /**
         * Starts true, so even the first gesture reports a touch down.
         */
        boolean down = true;

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                xDistance = yDistance = 0f;
                xLast = ev.getX();
                yLast = ev.getY();
                break;

                case MotionEvent.ACTION_MOVE:
                final float curX = ev.getX();
                final float curY = ev.getY();

                // Adds up absolute travel on each axis across the gesture. For example, moves of
                // (10,3) and then (5,8) give x 15 and y 11, so the drag counts as horizontal and
                // is not intercepted.
                xDistance += Math.abs(curX - xLast);
                yDistance += Math.abs(curY - yLast);
                xLast = curX;
                yLast = curY;

                // mostly horizontal drags are left to the children
                if (xDistance > yDistance) {
                    return false;
                }
            }  
            return super.onInterceptTouchEvent(ev);
        }
        
		@Override
		protected void onScrollChanged(int l, int t, int oldl, int oldt) {
			super.onScrollChanged(l, t, oldl, oldt);
			// Receives the new and old scroll positions in raw pixels, unscaled, unlike the touch
			// callbacks.
			if (model.onchange != null && model.onchange instanceof LuaFunction){
				LuaFunction f_onchange = (LuaFunction) model.onchange;
				f_onchange.executeWithoutReturnValue(this.widget,l,t,oldl,oldt);
			}
		}
		
		@Override
		public boolean onTouchEvent(MotionEvent ev) {
			return super.onTouchEvent(ev);
		}
		
 		@Override
		public void fling(int velocityY) 
		{
 			// When deceleration is disabled the fling is skipped, so scrolling stops where the
 			// finger lifts.
 			if(model.getDecelerationEnabled()) {
			super.fling(velocityY);
 			}
		}
	}
}
