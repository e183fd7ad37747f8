/*
 * Hosts one script-driven page panel, built from the page model on top of the current app's stack,
 * inside a frame layout that feeds every intercepted touch to a gesture detector. Fling directions
 * become swipe hooks on the page sandbox's lifecycle. onResume brings the panel to front once per
 * pause. Sending it to the backend needs both onStop and setBackend, in either order, coordinated
 * through isStoped and canBackend. onDestroy releases the panel and strips bitmaps and backgrounds
 * from the view tree.
 */
package com.hp.eos.android.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.hp.eos.android.conf.CAPManager;
import com.hp.eos.android.context.model.ApplicationModelManager;
import com.hp.eos.android.context.model.PageModel;
import com.hp.eos.android.event.LuaErrorException;
import com.hp.eos.android.page.PagePanel;
import com.hp.eos.android.sandbox.GlobalSandbox;
import com.hp.eos.android.utils.WidgetFactory;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class NormalFragment extends Fragment {

	public NBSTraceUnit _nbs_trace;
	/**
	 * Created in initLayout just before the container; GesturechangeFrameLayout dereferences it on
	 * every touch.
	 */
	private GestureDetector gestureDetector;
	FrameLayout mContainer;
	private String TAG=NormalFragment.class.getName();
	private PagePanel pagePanel;
	/**
	 * Set by setBackend and consumed (reset) by whichever of onStop or setBackend completes the
	 * backend transition.
	 */
	private boolean canBackend;
	private ApplicationModelManager modelManager=ApplicationModelManager.getInstance();
	/**
	 * 页面是否暂停
	 */
	private boolean isPause=true;
	//滑动方向
	final int RIGHT = 0;
	final int LEFT = 1;
	final int TOP = 2;
	final int BOTTOM = 4;

	public class GesturechangeFrameLayout extends FrameLayout{
		public GesturechangeFrameLayout(Context context) {
			super(context);
		}

		@Override
		public boolean onInterceptTouchEvent(MotionEvent ev) {
			// The detector only observes the event; returning the superclass result leaves
			// interception and delivery to child views unchanged.
			gestureDetector.onTouchEvent(ev);
			return super.onInterceptTouchEvent(ev);
		}
	}

	/**
	 * 手指在屏幕上滑动的回调函数
	 */
	private GestureDetector.OnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			// Direction is taken from the net displacement between the down event and the final
			// event; the velocities are ignored. Example: x = -120, y = 40 gives |x| > |y| and x <
			// 0, so LEFT. When |x| equals |y| the vertical branch is taken, and zero displacement
			// fires nothing.
			float x = e2.getX() - e1.getX();
			float y = e2.getY() - e1.getY();

			// x轴移动的距离更大
			if (Math.abs(x) > Math.abs(y)) {
				// x>0向右滑，<0向左滑
				if (x > 0){
					doResult(RIGHT);
				}else if (x < 0) {
					doResult(LEFT);
				}
			} else {//y轴移动距离更大
				// y>0下滑，<0上滑
				if (y > 0) {
					doResult(BOTTOM);
				}else if (y < 0) {
					doResult(TOP);
				}
			}

			// Reports the fling as handled whether or not a direction fired.
			return true;
		}

	};
	/**
	 * 处理滑动后的相应操作
	 * @param type
	 */
	public void doResult(int type){
		// Each case calls the matching swipe hook on the page sandbox lifecycle; a
		// LuaErrorException from the script is swallowed so it cannot escape into touch dispatch.
		switch (type) {
			case RIGHT://向右
				try {
					this.pagePanel.getPageSandbox().lifecycle.onSwipeRight();
				} catch (LuaErrorException e) {
					// ignored
				}
				break;
			case LEFT:
				try {
					this.pagePanel.getPageSandbox().lifecycle.onSwipeLeft();
				} catch (LuaErrorException e) {
					// ignored
				}
				break;
			case TOP:
				try {
					this.pagePanel.getPageSandbox().lifecycle.onSwipeUp();
				} catch (LuaErrorException e) {
					// ignored
				}
				break;
			case BOTTOM:
				try {
					this.pagePanel.getPageSandbox().lifecycle.onSwipeDown();
				} catch (LuaErrorException e) {
					// ignored
				}
				break;

			default:
				break;
		}
	}
	public PagePanel getPagePanel() {
		return pagePanel;
	}

	public View initLayout(Bundle savedInstanceState,GlobalSandbox globalSandbox){
		// Prefers the activity tracked by CAPManager and falls back to this fragment's own
		// context.
		Context context=CAPManager.getCurrentActivity();
		// A non-null container means the view was built before; it is reused, and only detached
		// from its old parent, because a view can have only one parent.
		if(mContainer==null){
			if(context==null){
				context=getContext();
			}
			// With no current app there is nothing to show, so the fragment removes itself but
			// still returns a blank view, as onCreateView expects one.
			if(modelManager.currentApp()==null){
				removeSelf();
				return new View(context);
			}
			// peek reads the top page model without popping it.
			PageModel pageModel=modelManager.currentApp().getPageModels().peek();
			long startTime=System.currentTimeMillis();
			// A panel is built only on a fresh creation with a global sandbox; a restored instance
			// (non-null savedInstanceState) or a missing sandbox removes the fragment instead.
			if(savedInstanceState==null&&globalSandbox!=null){
				pagePanel=WidgetFactory.createPage(pageModel, globalSandbox.getAppSandbox(pageModel.getAppModel().getId()));
			}else{
				removeSelf();
				return new View(context);
			}
			pagePanel.setContext(pageModel.getAppContext());
			// The context is cast, so it must be an Activity here.
			pagePanel.setActivity((Activity)context);
			gestureDetector=new GestureDetector(context, onGestureListener);
			mContainer=new GesturechangeFrameLayout(LayoutInflater.from(context).getContext());
			mContainer.addView(pagePanel.getView());
			// Called only after the panel's view is inside the container.
			pagePanel.onCreated();
		}else{
			FrameLayout parent = (FrameLayout) mContainer.getParent();
			if(parent!=null){
				parent.removeView(mContainer);
			}
		}
		// Applied on both the new and the reused path.
		mContainer.setBackgroundColor(Color.parseColor("#ffffff"));
		return mContainer;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		if(pagePanel!=null&&!isDetached()){
			pagePanel.onConfigurationChanged();
		}
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		NBSFragmentSession.fragmentOnCreateViewBegin(NormalFragment.class.getName(), "com.hp.eos.android.fragment.NormalFragment", container);
		// The panel is bound to the most recent global sandbox held by CAPManager.
		View view = initLayout(savedInstanceState,CAPManager.getLastGlobalSandbox());
		NBSFragmentSession.fragmentOnCreateViewEnd(NormalFragment.class.getName(), "com.hp.eos.android.fragment.NormalFragment");
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// After release, pagePanel is null, so later calls that use it go through their null
		// checks.
		release();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onPause() {
		NBSFragmentSession.getInstance().fragmentSessionPause(NormalFragment.class.getName(), this.isVisible());
		super.onPause();
	}

	@Override
	public void onResume() {
		NBSFragmentSession.fragmentSessionResumeBegin(NormalFragment.class.getName(), "com.hp.eos.android.fragment.NormalFragment");
		super.onResume();
		// Clears the stop flag so a later setBackend does not treat a visible fragment as stopped.
		isStoped=false;
		// isPause starts true, so the first resume calls onFront; afterwards onFront fires again
		// only once onBackend has set isPause back to true.
		if(pagePanel!=null&&isPause){
			isPause=false;
			pagePanel.onFront();
		}
		NBSFragmentSession.fragmentSessionResumeEnd(NormalFragment.class.getName(), "com.hp.eos.android.fragment.NormalFragment");
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	boolean isStoped;
	@Override
	public void onStop() {
		// If setBackend ran first, canBackend is already true and the panel goes to the backend
		// here. Otherwise isStoped stays true and a later setBackend finishes the transition.
		isStoped=true;
		super.onStop();
		if(canBackend){
			if(pagePanel!=null&&!isPause){
				pagePanel.onBackend();
				isPause=true;
			}
			canBackend=false;
		}
	}

	/**
	 * Tears down in order: destroy the panel, detach the container from its parent, clear its
	 * images, then request a collection.
	 */
	public void release(){
		if(pagePanel!=null){
			pagePanel.onDestroy();
			pagePanel=null;
		}
		if(mContainer!=null){
			ViewGroup parent = (ViewGroup) mContainer.getParent();
			if(parent!=null){
				parent.removeView(mContainer);
			}
			removeAllImage(mContainer);
			mContainer=null;
		}
		System.gc();
	}
	/**
	 * Recurses through view groups, nulling the bitmap of every ImageView and the background of
	 * every leaf view. Backgrounds of the groups themselves, including the root, are left
	 * untouched.
	 */
	public void removeAllImage(View v) {
		if (v == null) {
			return;
		}else if(v instanceof ViewGroup){
			int count = ((ViewGroup)v).getChildCount();
			for(int i = 0; i < count; i++){
				View child = ((ViewGroup)v).getChildAt(i);
				if(child instanceof ViewGroup){
					removeAllImage(child);
				}else{
					if(child instanceof ImageView){
						((ImageView)child).setImageBitmap(null);
					}
					child.setBackgroundDrawable(null);
				}
			}
		}else{
			if(v instanceof ImageView){
				((ImageView)v).setImageBitmap(null);
			}
			v.setBackgroundDrawable(null);
		}
	}
	/**
	 * commitAllowingStateLoss lets the removal run even after state has been saved. Without a
	 * context (not attached) nothing happens, and the context must be a FragmentActivity for the
	 * cast.
	 */
	public void removeSelf(){
		Context context=getContext();
		if(context!=null){
			FragmentTransaction ft=((FragmentActivity)context).getSupportFragmentManager().beginTransaction();
			ft.remove(this);  
			ft.commitAllowingStateLoss();	
		}
	}
	/**
	 * 后端运行
	 */
	public void setBackend(){
			// Marks the backend request. If onStop has already happened, it completes at once and
			// both flags are reset; otherwise onStop completes it.
			canBackend=true;
			if(isStoped){
				if(canBackend){
					if(pagePanel!=null&&!isPause){
						pagePanel.onBackend();
						isPause=true;
					}
					canBackend=false;
				}
				isStoped=false;
			}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracingInFragment(NormalFragment.class.getName());
		super.onCreate(savedInstanceState);
		NBSFragmentSession.fragmentOnCreateEnd(NormalFragment.class.getName());
	}

	@Override
	public void onStart() {
		NBSFragmentSession.getInstance().fragmentSessionStarted(NormalFragment.class.getName(), "com.hp.eos.android.fragment.NormalFragment");
		super.onStart();
		NBSFragmentSession.fragmentStartEnd(NormalFragment.class.getName(), "com.hp.eos.android.fragment.NormalFragment");
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		NBSFragmentSession.setUserVisibleHint(isVisibleToUser, NormalFragment.class.getName());
		super.setUserVisibleHint(isVisibleToUser);
	}

	/**
	 * @param pagePanel the pagePanel to set
	 */
	public void setPagePanel(PagePanel pagePanel) {
		// Replaces the panel without calling onDestroy on the previous one.
		this.pagePanel = pagePanel;
	}
}
