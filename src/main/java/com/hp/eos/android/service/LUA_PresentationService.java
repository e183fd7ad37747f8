/*
 * Shows a Lua-described widget tree on a second screen through an Android Presentation. show runs
 * on the UI thread and sizes a reference rectangle from the app window, then lists the displays.
 * When more than one exists, it resizes the rectangle to the second display's height, builds the
 * view through WidgetFactory in the top page sandbox and opens a UiPresentation there.
 * mActivePresentations keeps at most one presentation per display id, and current_Display
 * remembers the last display used so hide can dismiss it.
 */
package com.hp.eos.android.service;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Presentation;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.hardware.display.DisplayManager;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import com.hp.eos.android.adapter.ESize;
import com.hp.eos.android.conf.CAPManager;
import com.hp.eos.android.delegate.UIThread;
import com.hp.eos.android.model.data.ModelDataFactory;
import com.hp.eos.android.sandbox.PageSandbox;
import com.hp.eos.android.utils.OSUtils;
import com.hp.eos.android.utils.WidgetFactory;
import com.hp.eos.android.widget.AbstractUIWidget;
import com.hp.eos.luajava.LuaState;
import com.hp.eos.luajava.LuaTableCompatibleState;

import java.util.List;
import java.util.Map;

@TargetApi(17)
public class LUA_PresentationService implements IService, LuaTableCompatibleState {

	@SuppressLint("NewApi")
	private final DisplayManager.DisplayListener mDisplayListener;

	// Each display can show one presentation
	private final SparseArray<UiPresentation> mActivePresentations = new SparseArray<UiPresentation>();

	private final String TAG = "PresentationService";

	private LuaState luaState;
	private DisplayManager mDisplayManager;

	public LUA_PresentationService() {

		// The listener only logs display additions, changes and removals.
		mDisplayListener = new DisplayManager.DisplayListener() {
			@Override
			public void onDisplayAdded(int displayId) {
				Log.d(TAG, "Display #" + displayId + " added.");
			}

			@Override
			public void onDisplayChanged(int displayId) {
				Log.d(TAG, "Display #" + displayId + " changed.");
			}

			@Override
			public void onDisplayRemoved(int displayId) {
				Log.d(TAG, "Display #" + displayId + " removed.");
			}
		};

		mDisplayManager = (DisplayManager) CAPManager.getContext().getSystemService(Context.DISPLAY_SERVICE);
	}

	private final DialogInterface.OnDismissListener mOnDismissListener = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
			// Removes the entry only if it still holds this very dialog, so dismissing a replaced
			// presentation cannot drop the newer one stored under the same display id.
			int displayId = ((UiPresentation) dialog).getDisplay().getDisplayId();
			Log.d(TAG, "Presentation on display #" + displayId + " was dismissed.");
			if (mActivePresentations.get(displayId) == dialog) {
				mActivePresentations.delete(displayId);
			}
		}
	};

	/**
	 * Returning null makes DisplayManager.getDisplays list every display rather than one category.
	 */
	private String getDisplayCategory() {
		return null;
	}

	/**
	 * A Presentation whose content is root_view wrapped in a centered FrameLayout. root_view must
	 * already carry FrameLayout.LayoutParams, since onCreate casts them without a check.
	 */
	@SuppressLint("NewApi")
	@TargetApi(17)
	private final class UiPresentation extends Presentation {

		View root_view;

		public UiPresentation(Context outerContext, Display display, View root_view) {
			super(outerContext, display);

			this.root_view = root_view;
		}

		@SuppressLint("NewApi")
		@TargetApi(17)
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			getContext().getResources();

			FrameLayout layout = new FrameLayout(getContext());

			LayoutParams params = root_view.getLayoutParams();

			((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER;

			// 设置布局参数
			root_view.setLayoutParams((FrameLayout.LayoutParams) params);

			layout.addView(root_view);

			setContentView(layout);
			Display display = this.getDisplay();
			int displayId = display.getDisplayId();
			GradientDrawable shape = new GradientDrawable();
			shape.setShape(GradientDrawable.RECTANGLE);
			shape.setGradientType(GradientDrawable.RADIAL_GRADIENT);
			Point realSize = new Point();
			this.getDisplay().getSize(realSize);
		}

	}

	private Display current_Display;

	/**
	 * Reference size computed by show before any widget is built; addChildMap measures against it,
	 * so it must be set first.
	 */
	ESize displayrect;

	/**
	 * Returns null for a null table or when WidgetFactory yields no widget. The widget is measured
	 * against displayrect before its view is created, and reloadRect is called only once the view
	 * exists.
	 */
	public View addChildMap(Map<String, Object> table) {
		if (null == table)
			return null;

		final AbstractUIWidget widget;

		PageSandbox topsandbox = getTopPageSandbox();

		widget = WidgetFactory.createWidget(ModelDataFactory.parse(table), topsandbox);

		if (widget != null) {

			widget.currentRect = widget.measureRect(displayrect);

			widget.createView();

			widget.reloadRect();

			View v = widget.innerView();
			return v;
		}

		return null;
	}

	/**
	 * The last sandbox in the list is treated as the top page; the result is null when the list is
	 * missing or empty.
	 */
	public PageSandbox getTopPageSandbox() {
		PageSandbox topsandbox = null;
		List<PageSandbox> list = OSUtils.getSandbox(luaState).getPageSandboxs();
		if ((null != list) && (list.size() >= 1)) {
			topsandbox = list.get(list.size() - 1);
		}

		return topsandbox;
	}

	/**
	 * Posts to the UI thread and dismisses the presentation on the display last shown, doing
	 * nothing if none was ever shown.
	 */
	@UIThread
	public void hide() {
		CAPManager.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				if (null != current_Display) {
					hidePresentation(current_Display);
				}
			}
		});
	}

	/**
	 * Dismisses a {@link Presentation} that is currently shown on the specified display, if any.
	 */
	private void hidePresentation(Display display) {
		// No-op when nothing is registered for the display; otherwise it dismisses and removes the
		// entry, and the dismiss listener's identity check keeps a second removal harmless.
		final int displayId = display.getDisplayId();
		final UiPresentation presentation = mActivePresentations.get(displayId);
		if (presentation == null) {
			return;
		}

		Log.d(TAG, "Dismissing presentation on display #" + displayId + ".");
		presentation.dismiss();
		mActivePresentations.delete(displayId);
	}

	@Override
	public void setCurrentState(LuaState l) {
		luaState = l;
	}

	@Override
	public boolean singleton() {
		return true;
	}

	public void show(final Object obj) {
		CAPManager.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				PageSandbox topsandbox = getTopPageSandbox();
				// Presentation还是以外部窗口的大小为参考
				ESize devicesize = OSUtils.getSandbox(luaState).getGlobalSandbox().deviceService.getAppWindowSize();
				displayrect = topsandbox.getAppSandbox().scale.getRefSize(devicesize);

				Display[] displays = updateContents();
				// 有第二个屏幕时才显示
				if (displays.length > 1) {
					Point point = new Point();
					displays[1].getRealSize(point);// 真实大小，包括导航和状态栏

					// Keeps the app window's aspect ratio at the second display's full real
					// height. For example, a 1080 by 1920 window and a second display 1080 pixels
					// high give a width of 1080 × 1080 / 1920, about 607, and a height of 1080.
					displayrect.width = (devicesize.width * point.y) / devicesize.height;
					displayrect.height = point.y;

				}
				displayrect = topsandbox.getAppSandbox().scale.getRefSize(displayrect);

				// The view is built even with a single display but is presented only when a second
				// one exists, and displays[1] is always the target.
				final View view = addChildMap((Map<String, Object>) obj);
				// Show a new presentation if possible.
				if (displays.length > 1) {
					showPresentation(displays[1], view);
				}
			}
		});
	}

	/**
	 * Finds all displays and logs them.
	 */
	@TargetApi(17)
	public Display[] updateContents() {

		// Logs the count and each display, then returns them in the order DisplayManager gives.
		String mCategory = getDisplayCategory();

		Display[] displays = mDisplayManager.getDisplays(mCategory);
		Log.d(TAG, "There are currently " + displays.length + " displays connected.");
		for (Display display : displays) {
			Log.d(TAG, "  " + display);
		}

		return displays;
	}

	/**
	 * Shows a {@link Presentation} on the specified display.
	 */
	private void showPresentation(Display display, View view) {
		// Any presentation already on this display is dismissed first, so one per display holds.
		// The dismiss listener is attached after show, and the new presentation is recorded under
		// its display id and as current_Display so hide can find it.
		final int displayId = display.getDisplayId();
		Log.d(TAG, "Showing presentation photo # on display #" + displayId + ".");
		hidePresentation(display);
		UiPresentation presentation = new UiPresentation(OSUtils.getSandbox(luaState).getGlobalSandbox().getContext(), display, view);

		presentation.show();
		presentation.setOnDismissListener(mOnDismissListener);

		current_Display = display;

		mActivePresentations.put(displayId, presentation);
	}
}
