/*
 * Binds a ButtonModel to a RippleButton. onCreateView builds the button from the model's label,
 * font, alignment, colour and underline, and wires click and touch listeners that run the model's
 * handlers, given either as a String passed to OSUtils.executeDirect or as a LuaFunction called
 * with this widget. Setters write to the model and call reload; onReload then reapplies only the
 * fields that differ from stableModel, and reload re-syncs the enabled state. Background drawables
 * are stacked into one, with an optional pressed layer taken from an asynchronously loaded touch
 * image or a fixed colour overlay.
 */
package com.hp.eos.android.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.IBinder;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.hp.eos.android.adapter.ERect;
import com.hp.eos.android.image.DrawableLoadListener;
import com.hp.eos.android.model.ButtonModel;
import com.hp.eos.android.sandbox.PageSandbox;
import com.hp.eos.android.service.LUA_DeviceInfoService;
import com.hp.eos.android.utils.BitmapUtils;
import com.hp.eos.android.utils.ColorUtils;
import com.hp.eos.android.utils.OSUtils;
import com.hp.eos.android.utils.RealtimeDrawable;
import com.hp.eos.android.view.RippleButton;
import com.hp.eos.luajava.LuaFunction;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.math.NumberUtils;

public class ButtonWidget extends AbstractUIWidget<ButtonModel> implements
		ButtonWidgetDelegate {
	/**
	 * Created in onCreateView and null before that, which addlistener checks for.
	 */
	private RippleButton button;
	/**
	 * Scaled pressed-state image loaded from model.touchImage; it is null until the load succeeds,
	 * or when no frame rect existed at load time.
	 */
	private Drawable touchDrawable;
	/**
	 * Time in ms of the last click that was acted on, used by onButtonClick to drop repeats.
	 */
	long time = 0;

	/**
	 * Codes "1" to "5" pick built-in typefaces. Any other name is looked up in
	 * LUA_DeviceInfoService.TYPE_FACES, with Typeface.DEFAULT when absent, so this method never
	 * returns null.
	 */
	private static Typeface getFontNameType(String fontName) {
		if ("1".equals(fontName)) {
			return Typeface.DEFAULT;
		} else if ("2".equals(fontName)) {
			return Typeface.DEFAULT_BOLD;
		} else if ("3".equals(fontName)) {
			return Typeface.MONOSPACE;
		} else if ("4".equals(fontName)) {
			return Typeface.SANS_SERIF;
		} else if ("5".equals(fontName)) {
			return Typeface.SERIF;
		} else {
			Typeface type = LUA_DeviceInfoService.TYPE_FACES.get(fontName);
			if (type != null) {
				return type;
			} else {
				return Typeface.DEFAULT;
			}
		}
	}

	/**
	 * Clicks that arrive within the sandbox's double-click window after the last accepted click
	 * are ignored. Time is updated only on accepted clicks, so with a 500 ms window, clicks at
	 * 1000, 1300 and 1600 ms run, are dropped, and run. The button's context must be an Activity
	 * for the cast below.
	 */
	private void onButtonClick(final Button button) {
		if ((System.currentTimeMillis() - time) < pageSandbox
				.getButtonDoubleClickTime())
			return;
		time = System.currentTimeMillis();
		// Hides the soft keyboard of whichever view has focus before the handler runs.
		View v = ((Activity) button.getContext()).getCurrentFocus();
		if (v != null) {
			IBinder binder = v.getWindowToken();
			if (binder != null) {
				InputMethodManager imm = (InputMethodManager) button
						.getContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(binder,
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		// A String handler is executed as a script in the page sandbox and a LuaFunction is called
		// with this widget; any other type, including null, does nothing.
		if (model.getOnclick() instanceof String) {
			OSUtils.executeDirect(model.getOnclick(), this.pageSandbox);
		} else if (model.getOnclick() instanceof LuaFunction) {
			LuaFunction onClick = (LuaFunction) model.getOnclick();
			onClick.executeWithoutReturnValue(this);
		}
	}

	public ButtonWidget(ButtonModel model, PageSandbox sandbox) {
		super(model, sandbox);
	}

	/**
	 * A Float is used as is; anything else is parsed from its toString. So 14 or "14" give 14.0,
	 * and an unparsable value gives NaN, which onReload's guard treats as unset. A null value
	 * changes nothing.
	 */
	public void _LUA_setFontSize(Object value) {
		if (value != null) {
			float tmpFontSize = Float.NaN;
			if (value instanceof Float) {
				Float a = (Float) value;
				tmpFontSize = a.floatValue();
			} else {
				tmpFontSize = NumberUtils.toFloat(value.toString(), Float.NaN);
			}
			model.setFontSize(tmpFontSize);
			this.reload();
		}
	}

	/**
	 * Changes the enabled state only when the model marks touchDisabled as set, so a button
	 * without that flag keeps its current state.
	 */
	public void addlistener() {
		if (button != null) {
			if (model.hasTouchDisabled) {
				if (model.touchDisabled) {
					button.setEnabled(false);
				} else {
					button.setEnabled(true);
				}
			}
		}
	}

	@Override
	protected void applyBackground(View targetView) {
		super.applyBackground(targetView);

		// The touch image loads asynchronously. On success the callback scales it to the current
		// frame and rebuilds the background; on failure touchDrawable keeps its previous value.
		if (model.touchImage instanceof String) {
			// 计算手按下、触摸效果
			PageSandbox sandbox = this.pageSandbox;
			if (sandbox != null && sandbox.getAppSandbox() != null) {
				this.pageSandbox
						.getAppSandbox()
						.loadImage(
								this.model.touchImage,
								new DrawableLoadListener() {

									@Override
									public void onSucceed(
											final RealtimeDrawable d) {
										final ERect currentRect = ButtonWidget.this.currentRect;
										if (currentRect != null) {
											Drawable drawable = BitmapUtils
													.scaleImage(
															d,
															ButtonWidget.this.model.backgroundScale,
															(int) currentRect.width,
															(int) currentRect.height,
															scale);
											ButtonWidget.this.touchDrawable = drawable;
										} else {
											// Without a frame there is no size to scale to, so the
											// touch image is dropped and reloadBackground uses the
											// colour overlay instead.
											ButtonWidget.this.touchDrawable = null;
										}
										ButtonWidget.this
												.reloadBackground(innerView());
									}

									@Override
									public void onFailed() {

									}
								});
			} else {
				System.err.println("ERROR: Sandbox is null");
			}
		}
	}

	@Override
	public String getAlign() {
		return model.getAlign();
	}

	@Override
	public boolean getBold() {
		return model.isBold();
	}

	@Override
	public Object getColor() {
		return model.getColor();
	}

	public String getFontName() {
		return model.getFontName();
	}

	@Override
	public float getFontSize() {
		return model.getFontSize();
	}

	@Override
	public Object getLabel() {
		return model.getLabel();
	}

	@Override
	public Object getOnclick() {
		return model.getOnclick();
	}

	public Object getOnmousedown() {
		return model.getOnmousedown();
	}

	public Object getOnmouseup() {
		return model.ontouchup;
	}

	@Override
	public boolean getUnderline() {
		return model.isUnderline();
	}

	@Override
	public View innerView() {
		return button;
	}

	/**
	 * Called on ACTION_DOWN from the touch listener, with the same String or LuaFunction dispatch
	 * as clicks.
	 */
	public void onButtonTouchDown() {
		if (model.getOnmousedown() instanceof String) {
			OSUtils.executeDirect(model.getOnmousedown(), this.pageSandbox);
		} else if (model.getOnmousedown() instanceof LuaFunction) {
			LuaFunction onTouchDown = (LuaFunction) model.getOnmousedown();
			onTouchDown.executeWithoutReturnValue(this);
		}
	}

	/**
	 * Called on both ACTION_UP and ACTION_CANCEL, so a cancelled press still runs its release
	 * handler.
	 */
	public void onButtonTouchUp() {
		if (model.getOnmouseup() instanceof String) {
			OSUtils.executeDirect(model.getOnmouseup(), this.pageSandbox);
		} else if (model.getOnmouseup() instanceof LuaFunction) {
			LuaFunction onTouchUp = (LuaFunction) model.getOnmouseup();
			onTouchUp.executeWithoutReturnValue(this);
		}
	}

	@Override
	protected void onCreateView(Context context) {
		button = new RippleButton(context);
		button.setTag("button");
		// Keeps the label's case as given and clears the platform button's own background and
		// padding.
		button.setAllCaps(false);
		button.setBackgroundColor(Color.TRANSPARENT);
		button.setPadding(0, 0, 0, 0);
		if (model.getLabel() != null) {
			button.setText(String.valueOf(model.getLabel()));
		}
		// Exceptions from the handler are caught and logged, so
		// NBSActionInstrumentation.onClickEventExit still runs after onClickEventEnter.
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View onClickView) {				
				NBSActionInstrumentation.onClickEventEnter(onClickView, this);
				try {
					ButtonWidget.this.onButtonClick((Button)onClickView);
				} catch(Exception e) {
					Log.e(ButtonWidget.this.TAG, "onCreateView");
					e.printStackTrace();
				}
				NBSActionInstrumentation.onClickEventExit();
			}
		});
		button.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					onButtonTouchDown();
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					onButtonTouchUp();
					break;
				default:
					break;
				}
				// Returning false leaves the event unconsumed, so the click listener still fires
				// after a touch.
				return false;
			}
		});

		// The computed size is scaled by 10/11 and set in pixels, so a calcFontSize result of 22
		// gives 20 px; onReload uses the same factor.
		float realFont = this.calcFontSize(model.getFontSize()) * (10f / 11f);
		button.setTextSize(TypedValue.COMPLEX_UNIT_PX, realFont);
		if (model.getFontName() != null) {
			button.getPaint().setTypeface(
					Typeface.create(getFontNameType(model.getFontName()),
							Typeface.NORMAL));
		}
		TextPaint tp = button.getPaint();
		tp.setFakeBoldText(model.isBold());
		// Only "left", "center" and "right" change gravity; other values keep the button's current
		// gravity.
		if (model.getAlign() != null) {
			if (model.getAlign().equals("left")) {
				button.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			} else if (model.getAlign().equals("center")) {
				button.setGravity(Gravity.CENTER);
			} else if (model.getAlign().equals("right")) {
				button.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			}
		}
		// With no colour the text is black; a colour that getColorFromObject cannot read falls
		// back to Color.TRANSPARENT.
		if (model.getColor() != null) {
			button.setTextColor(ColorUtils.getColorFromObject(model.getColor(),
					Color.TRANSPARENT));
		} else {
			button.setTextColor(Color.BLACK);
		}
		if (model.isUnderline()) {
			tp.setUnderlineText(true);
		}
		this.addlistener();
	}

	@Override
	protected void onReload() {
		// NaN != NaN is true, so without this outer guard a size that stays unset would be
		// reapplied on every reload; a change to or from NaN still passes.
		if (!Float.isNaN(this.stableModel.fontSize)
				|| !Float.isNaN(model.fontSize)) {
			if (this.stableModel.fontSize != model.fontSize) {
				this.stableModel.fontSize = model.fontSize;
				float realFontSize = this.calcFontSize(model.getFontSize())
						* (10f / 11f);
				button.setTextSize(TypedValue.COMPLEX_UNIT_PX, realFontSize);
			}
		}

		// Object fields are compared by reference, so a new but equal value counts as changed and
		// the same setting is applied again.
		if (this.stableModel.fontName != model.fontName) {
			this.stableModel.fontName = model.fontName;
			if (model.getFontName() != null) {
				Typeface typeface = Typeface.create(
						getFontNameType(model.getFontName()), Typeface.NORMAL);
				button.setTypeface(typeface);
			}
		}
		if (this.stableModel.label != model.label) {
			this.stableModel.label = model.label;
			// A cleared label empties the text rather than keeping the old one.
			if (model.getLabel() != null) {
				button.setText(String.valueOf(model.getLabel()));
			} else {
				button.setText("");
			}
		}
		if (stableModel.color != model.color) {
			stableModel.color = model.color;
			if (model.getColor() != null) {
				button.setTextColor(ColorUtils.getColorFromObject(
						model.getColor(), Color.TRANSPARENT));
			} else {
				button.setTextColor(Color.BLACK);
			}
		}
		if (stableModel.bold != model.bold) {
			stableModel.bold = model.bold;
			TextPaint tp = button.getPaint();
			if (model.isBold()) {
				tp.setFakeBoldText(true);
			} else {
				tp.setFakeBoldText(false);
			}
		}
		if (this.stableModel.align != model.align) {
			this.stableModel.align = model.align;
			if (model.getAlign() != null) {
				if (model.getAlign().equals("left")) {
					button.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				} else if (model.getAlign().equals("center")) {
					button.setGravity(Gravity.CENTER);
				} else if (model.getAlign().equals("right")) {
					button.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
				}
			}
		}
		if (this.stableModel.underline != model.underline) {
			this.stableModel.underline = model.underline;
			TextPaint tp = button.getPaint();
			if (model.underline) {
				tp.setUnderlineText(true);
			} else {
				tp.setUnderlineText(false);
			}
		}
	}
	
	@Override
	public void reload() {
		super.reload();
		this.addlistener();
	}

	@Override
	@SuppressLint("NewApi")
	protected void reloadBackground(View targetView) {
		List<Drawable> dl = new ArrayList<Drawable>(3);
		if (colorDrawable != null)
			dl.add(colorDrawable);
		if (gradientDrawable != null)
			dl.add(gradientDrawable);
		if (imageDrawable != null)
			dl.add(imageDrawable);
		if (borderDrawable != null)
			dl.add(borderDrawable);

		Drawable drawable = null;
		if (dl.size() == 1) {
			drawable = dl.get(0);
		} else {
			drawable = new LayerDrawable(dl.toArray(new Drawable[dl.size()]));
		}
		// A NaN backgroundAlpha means no alpha is applied.
		if (!Float.isNaN(model.backgroundAlpha)) {
			drawable.setAlpha(ColorUtils.toNativeAlpha(model.backgroundAlpha));
		}
		// The touch layer is appended to the list after drawable was built from an array copy of
		// it. So drawablePressed is the full stack plus the overlay, while drawable stays without
		// the overlay.
		if (model.showsTouch) {
			if (this.touchDrawable == null) {
				ColorDrawable darkerTouchDrawable = new ColorDrawable(
						0x25000000);

				if (!Float.isNaN(model.backgroundAlpha)) {
					darkerTouchDrawable.setAlpha(ColorUtils
							.toNativeAlpha(model.backgroundAlpha));
				}
				dl.add(darkerTouchDrawable);
			} else {
				if (!Float.isNaN(model.backgroundAlpha)) {
					touchDrawable.setAlpha(ColorUtils
							.toNativeAlpha(model.backgroundAlpha));
				}
				dl.add(touchDrawable);
			}
			Drawable drawablePressed = new LayerDrawable(dl.toArray(new Drawable[dl.size()]));
			// When highlighting is requested, RippleButton gets the flag and only the normal
			// background. Otherwise the three-argument form receives drawable twice, followed by
			// the loaded touch image alone or, without one, the stacked pressed drawable.
			if (model.showsTouchWhenHighlighted) {
				button.setShowsTouchWhenHighlighted(model.showsTouchWhenHighlighted);
				button.setBackgroundDrawable(drawable);
			} else {
				if (this.touchDrawable != null) {
					button.setBackgroundDrawable(drawable, drawable,
							touchDrawable);
				} else {
					button.setBackgroundDrawable(drawable, drawable,
							drawablePressed);
				}
			}
		} else {
			button.setBackgroundDrawable(drawable);
		}
	}

	@Override
	public void release() {

	}

	@Override
	public void setAlign(String align) {
		model.setAlign(align);
		this.reload();
	}

	@Override
	public void setBold(boolean bold) {
		model.setBold(bold);
		this.reload();
	}

	@Override
	public void setColor(Object color) {
		// Reloads only when the value differs by ObjectUtils.equals, which also treats two nulls
		// as equal; setLabel follows the same rule.
		if (!ObjectUtils.equals(model.getColor(), color)) {
			model.setColor(color);
			this.reload();
		}
	}

	public void setFontName(String fontName) {
		model.setFontName(fontName);
		this.reload();
	}

	@Override
	public void setFontSize(float fontSize) {
		model.setFontSize(fontSize);
		this.reload();
	}

	@Override
	public void setLabel(Object label) {
		if (!ObjectUtils.equals(model.getLabel(), label)) {
			model.setLabel(label);
			this.reload();
		}
	}

	@Override
	public void setOnclick(Object obj) {
		OSUtils.unref(model.onclick);
		model.setOnclick(obj);
	}

	public void setOnmousedown(Object obj) {
		model.setOnmousedown(obj);
	}

	public void setOnmouseup(Object obj) {
		model.setOnmouseup(obj);
	}

	@Override
	public void setUnderline(boolean underline) {
		model.setUnderline(underline);
		this.reload();
	}
}
