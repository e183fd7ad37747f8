package com.torderio.cn.productzone.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * One shared instance watches a single activity's decor view for visible-height changes.
 */
public class SoftKeyboardHelper {

	public interface KeyboardCallback {
		void keyBoardShow(int keyboardHeight);

		void keyBoardHide(int keyboardHeight);
	}

	private static SoftKeyboardHelper instance;

	private View decorView;
	int lastVisibleHeight;

	private void setCallback(KeyboardCallback callback) {
		this.callback = callback;
	}

	private KeyboardCallback callback;

	/**
	 * soft keyboard helper constructor. watches the visible height of the
	 * activity's decor view and notifies the attached {@link KeyboardCallback}, if any.
	 * @param activity
	 */
	public SoftKeyboardHelper(Activity activity) {
		decorView = activity.getWindow().getDecorView();

		decorView.getViewTreeObserver()
				.addOnGlobalLayoutListener(
						new ViewTreeObserver.OnGlobalLayoutListener() {
							@Override
							public void onGlobalLayout() {
								Rect r = new Rect();
								decorView.getWindowVisibleDisplayFrame(r);
								int visibleHeight = r.height();

								// The first layout pass only records a baseline and reports
								// nothing.
								if (lastVisibleHeight == 0) {
									lastVisibleHeight = visibleHeight;
									return;
								}

								// no change
								if (lastVisibleHeight == visibleHeight) {
									return;
								}

								// shrunk, keyboard show
								if (lastVisibleHeight - visibleHeight > 200) {
									if (callback != null)
										callback.keyBoardShow(lastVisibleHeight
												- visibleHeight);

									lastVisibleHeight = visibleHeight;
									return;
								}

								// expanded, keyboard hide
								if (visibleHeight - lastVisibleHeight > 200) {
									if (callback != null)
										callback.keyBoardHide(visibleHeight
												- lastVisibleHeight);

									lastVisibleHeight = visibleHeight;
								}

							}
						});
	}

	/**
	 * attach a keyboard callback to the shared soft keyboard helper instance,
	 * creating the instance for the given activity if none exists yet
	 * @param activity
	 * @param callback
	 *            replaces any prior callback.
	 */
	public static void attach(Activity activity, KeyboardCallback callback) {
		// Only the first activity's decor view is watched. Later calls just replace the callback
		// until release() clears the instance.
		if (instance == null)
			instance = new SoftKeyboardHelper(activity);

		instance.setCallback(callback);
	}

	/**
	 * set the shared {@linkplain #instance} to null
	 */
	public static void release() {
		instance = null;
	}
}
