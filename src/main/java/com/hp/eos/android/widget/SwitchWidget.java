/*
 * Wraps a StateSwitch toggle whose checked state is kept in a SwitchModel and mirrored by a
 * background image. A user toggle hides the soft keyboard, stores the new state and runs the
 * model's onchange script. Data pushed through setData updates the view on the UI thread, with the
 * settingData flag stopping the listener from treating it as a user change. Each state change
 * swaps the background between imageOn and imageOff and rebuilds the layered background.
 */
package com.hp.eos.android.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.hp.eos.android.conf.CAPManager;
import com.hp.eos.android.model.SwitchModel;
import com.hp.eos.android.sandbox.PageSandbox;
import com.hp.eos.android.utils.OSUtils;
import com.hp.eos.android.view.StateSwitch;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.BooleanUtils;

public class SwitchWidget extends AbstractUIWidget<SwitchModel> {

	private StateSwitch mSwitch;
	/**
	 * True only while setData changes the view, so that the change listener skips onChange.
	 */
	private boolean settingData;

	public SwitchWidget(SwitchModel model, PageSandbox sandbox) {
		super(model, sandbox);
		// The initial background image follows the initial checked state.
		model.setBackgroundImage(
				  model.getChecked() ? model.getImageOn() : model.getImageOff());
	}

	/**
	 * The view's context must be an Activity, or the cast fails. The keyboard is hidden only when
	 * a focused view with a window token exists.
	 */
	private void onChange(final ToggleButton checksw) {
		// 收起键盘
		View focusView = ((Activity)checksw.getContext()).getCurrentFocus();

		if(focusView != null) {
			IBinder token = focusView.getWindowToken();

			if(token != null) {
				final InputMethodManager inputMethodManager = (InputMethodManager) mSwitch
						.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				inputMethodManager.hideSoftInputFromWindow(token,
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		model.setChecked(mSwitch.isChecked());
		// Runs the model's onchange script on the page sandbox after the new state has been
		// stored.
		OSUtils.execute(model.onchange, pageSandbox);
	}

	public boolean _LUA_getChecked() {
		return model.getChecked();
	}
	
	/**
	 * The model changes at once and the view later, on the UI thread. The settingData flag is not
	 * set here, so the listener runs onChange and the onchange script fires.
	 */
	public void _LUA_setChecked(final boolean checked){
		model.setChecked(checked);
		CAPManager.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				mSwitch.setChecked(checked);
			}
		});
	}

	public Object getImageOff() {
		return model.getImageOff();
	}

	public Object getImageOn() {
		return model.getImageOn();
	}

	@Override
	public float getAlpha() {
		return 0;
	}

	@Override
	public View innerView() {
		return mSwitch;
	}

	@Override
	public void release() {

	}

	@Override
	protected void onCreateView(Context context) {

		mSwitch = new StateSwitch(context);
		mSwitch.setChecked(model.getChecked());
		mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The background is swapped whether or not the change came from the user.
				if (!settingData) {
					onChange((ToggleButton) buttonView);
				}
				model.setBackgroundImage(
						  isChecked ? model.getImageOn() : model.getImageOff());
				applyBackground(mSwitch);
			}
		});
	}

	@Override
	protected void reloadBackground(View view) {
		// The layers stack colour, then gradient, then image, with later layers drawn on top;
		// missing drawables are left out.
		List<Drawable> imageDrawableList = new ArrayList<Drawable>(3);
		if(colorDrawable != null){
			imageDrawableList.add(colorDrawable);
		}
		if(gradientDrawable != null){
			imageDrawableList.add(gradientDrawable);
		}
		if(imageDrawable != null){
			imageDrawableList.add(imageDrawable);
		}

		LayerDrawable ld = new LayerDrawable(imageDrawableList.toArray(new Drawable[imageDrawableList.size()]));
		// The third state overlays the same stack with a dark colour of alpha 100 out of 255.
		LayerDrawable disableld = new LayerDrawable(new Drawable[]{ ld, new ColorDrawable(Color.argb(100, 5, 5, 5)) });
		mSwitch.setBackgroundDrawable(ld, ld, disableld);
	}

	@Override
	public void setData(Object data) {
		if (data instanceof Map) {
			@SuppressWarnings("unchecked")
			Map<Object, Object> map = (Map<Object, Object>) data;

			Object check = map.get("checked");
			if (check != null) {
				boolean checked = false;
				if (check instanceof Boolean) {
					checked = ((Boolean) check).booleanValue();
				} else {
					checked = BooleanUtils.toBoolean(check.toString());
				}
				model.setChecked(checked);
				if (mSwitch != null) {
					// The view shows the new state too; data is no user change, so onchange does
					// not run.
					final boolean isChecked = checked;
					CAPManager.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// The flag works because the listener runs inside setChecked on the
							// same thread, and it is cleared before the Runnable returns.
							settingData = true;
							mSwitch.setChecked(isChecked);
							settingData = false;
						}
					});
				}
			}
			Object imageOn = map.get("imageOn");
			if (imageOn != null) {
				setImageOn(imageOn);
			}
			Object imageOff = map.get("imageOff");
			if (imageOff != null) {
				setImageOff(imageOff);
			}
			// Constructing a widget over the same model makes its constructor set the model's
			// background image from the current checked state and the new images.
			new SwitchWidget(model, pageSandbox);
		}
	}

	/**
	 * Only the model changes here; the view's background picks up the image on the next
	 * checked-state change.
	 */
	public void setImageOff(Object imageOff) {
		model.setImageOff(imageOff);
	}

	public void setImageOn(Object imageOn) {
		model.setImageOn(imageOn);
	}

}
