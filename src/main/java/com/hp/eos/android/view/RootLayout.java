/*
 * Root container that watches its own layout bounds for navigation-bar and keyboard changes. It
 * does this only once setGlobalSandbox has supplied a sandbox. On each layout pass, a change in
 * the right edge (landscape) or bottom edge (portrait) exactly equal to the navigation bar height
 * is taken as the bar hiding or showing. That change is pushed to DeviceService and the page
 * container. It then compares the window's visible frame with a height captured once. Large
 * changes are sent as keyboard events on a new thread.
 */
package com.hp.eos.android.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.hp.eos.android.adapter.ERect;
import com.hp.eos.android.event.notification.KeyboardRectChangedEvent;
import com.hp.eos.android.event.notification.KeyboardRectWillChangedEvent;
import com.hp.eos.android.sandbox.GlobalSandbox;
import com.hp.eos.android.service.DeviceService;
import com.hp.eos.android.service.DeviceServiceImpl;

public class RootLayout extends RelativeLayout {
	public GlobalSandbox globalSandbox;
	
	public RootLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public RootLayout(Context context) {
		super(context);
		init();
	}
	
	/**
	 * Looks up the system navigation_bar_height dimension in pixels; it returns 0 when the
	 * resource is absent, and the nav-bar checks then never run.
	 */
	public static int getNavigationBarHeight(Context context) {
		Resources res = context.getResources();
		int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
		return resourceId > 0 ? res.getDimensionPixelSize(resourceId) : 0;
	}
	
	public int navBarHeight;
	public int layoutbottom;
	public GlobalSandbox getGlobalSandbox()
	{
		return this.globalSandbox;
	}
	public void init()
	{
		this.navBarHeight = RootLayout.getNavigationBarHeight(getContext());
	}
	
	@SuppressLint("DrawAllocation")
	@Override
	protected void onLayout(boolean changed, int l, final int t, final int r, final int b) {
		super.onLayout(changed, l, t, r, b);
		layoutbottom = b;
		GlobalSandbox globalSandbox = getGlobalSandbox(); 
		// Without a sandbox, only layoutbottom is recorded.
		if (globalSandbox == null) {
			return;
		}
		// 实时校准虚拟按键的状态
		if (Configuration.ORIENTATION_LANDSCAPE == getResources().getConfiguration().orientation) {
			// The first layout in each orientation seeds the stored edge, so it gives no change.
			if (oldWBottom == 0) {
				oldWBottom = r;
			}
			if (navBarHeight > 0 && Math.abs(r - oldWBottom) == navBarHeight) {
				DeviceService deviceService = globalSandbox.deviceService;
				if (deviceService != null) {
					// A growing edge means the view gained the bar's space, so the bar is hidden.
					// For example, a bottom edge going from 1776 to 1920 with a bar of 144 gives
					// true.
					if (r - oldWBottom > 0) {
						deviceService.setNavigationBarHidden(true);
						globalSandbox.pageContainer.reLoadRect();
					} else {
						deviceService.setNavigationBarHidden(false);
						globalSandbox.pageContainer.reLoadRect();
					}
					// The stored edge moves only when a DeviceService exists, so a missing service
					// leaves the old edge for the next comparison.
					oldWBottom = r;
				}
			}
		} else {
			if (oldHBottom == 0) {
				oldHBottom = b;
			}
			if (navBarHeight > 0 && Math.abs(b - oldHBottom) == navBarHeight) {
				DeviceService deviceService = globalSandbox.deviceService;
				if (deviceService != null) {
					if (b - oldHBottom > 0) {
						deviceService.setNavigationBarHidden(true);
						globalSandbox.pageContainer.reLoadRect();
					} else {
						deviceService.setNavigationBarHidden(false);
						globalSandbox.pageContainer.reLoadRect();
					}
					oldHBottom = b;
				}
			}
		}
		Rect visibleFrame = new Rect();
		getWindowVisibleDisplayFrame(visibleFrame);
		// 获取可见区域的上下边界
		int bottom = visibleFrame.bottom;
		int top = visibleFrame.top;
		if (oldHight == 0) {
			// 初始化（注意这里只执行了1次）
			oldHight = getRootView().getHeight();
			oldHight += DeviceServiceImpl.getstatusBarHeight();
		}
		// 可见区域高度变化超过200且不是横竖屏切换时，视为键盘弹出/收起
		if (oldt != oldHight - bottom - top  && Math.abs(oldHight - bottom - top - oldt) > 200 &&
				Math.abs(oldHight - bottom - top - oldt) != Math.abs(getResources().getDisplayMetrics().heightPixels - getResources().getDisplayMetrics().widthPixels)) {
			final ERect erect = new ERect(l, bottom - top, r - l, oldHight - bottom - top);
			// Remembering the reported value stops the same keyboard state from being sent again
			// on later layouts.
			oldt = oldHight - bottom - top;
			
			// Events are dispatched off the UI thread, so listeners must not touch views directly.
			new Thread()
			{
				public void run()
				{
					// 通知键盘改变事件
					KeyboardRectChangedEvent event = new KeyboardRectChangedEvent(erect);
					getGlobalSandbox().dispatchEvent(event);
					// 通知键盘即将改变事件
					KeyboardRectWillChangedEvent willChangeEvent = new KeyboardRectWillChangedEvent(erect);
					getGlobalSandbox().dispatchEvent(willChangeEvent);
				}
			}.start();
		}
	}
	
	/**
	 * Last value of oldHight - bottom - top that was reported; it starts at 0.
	 */
	int oldt;
	
	int oldHight;//高度
	
	int oldHBottom;
	
	int oldWBottom;
	
	public void setGlobalSandbox(GlobalSandbox globalSandbox)
	{
		this.globalSandbox = globalSandbox;
	}
}
