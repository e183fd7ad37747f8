/*
 * Wraps an Android EditText as a script-driven multi-line text input bound to a TextAreaModel.
 * onCreateView builds and configures the view from the model and installs listeners that copy
 * typed text back into the model and run the model's onchange, onfocus, onblur and done-click
 * callbacks through OSUtils.executeDirect. onReload compares the model with stableModel and pushes
 * only the changed text, placeholder, placeholder color, font and padding to the view. Most
 * delegate setters update the model and then call reload; setData instead writes to the view
 * directly. onDestroy nulls editText, so view-touching methods rely on being called between
 * creation and destruction.
 */
package com.hp.eos.android.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnKeyListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.hp.eos.android.adapter.ESize;
import com.hp.eos.android.conf.CAPManager;
import com.hp.eos.android.delegate.UIThread;
import com.hp.eos.android.model.TextAreaModel;
import com.hp.eos.android.model.TextFieldModel.KeyboardType;
import com.hp.eos.android.sandbox.PageSandbox;
import com.hp.eos.android.sandbox.meta.ScreenScale;
import com.hp.eos.android.service.LUA_DeviceInfoService;
import com.hp.eos.android.utils.ColorUtils;
import com.hp.eos.android.utils.OSUtils;

public class TextAreaWidget extends AbstractUIWidget<TextAreaModel> implements TextAreaWidgetDelegate {

	/**
	 * Created in onCreateView and set to null in onDestroy.
	 */
	private EditText editText;
	
	public TextAreaWidget(TextAreaModel model,PageSandbox pageSandbox) {
		super(model,pageSandbox);
	}
	
	@Override
	protected void onCreateView(Context context) {
		editText = new EditText(context);
		// The model's alpha is a 0..1 fraction scaled to the paint's 0..255 range; for example 0.5
		// gives 127 after int truncation.
		editText.getPaint().setAlpha((int) (model.getAlpha() * 255));
		
		if (model.getText() != null) {
			// The model text is an Object, so String.valueOf turns non-string values such as
			// numbers into display text.
			editText.setText(String.valueOf(model.getText()));
		}
		//不要背景
		editText.setBackgroundDrawable(null);
		// reloadPadding does nothing until currentRect has been set.
		reloadPadding();
		
		editText.setHint(model.getPlaceholder());
		editText.setIncludeFontPadding(false);
		// The computed pixel size is multiplied by 0.909090916; for example 22 px becomes about 20
		// px.
		editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, calcFontSize(model.getFontSize()) * 0.909090916f);
		editText.setGravity(Gravity.LEFT);
		
		// Removing the key listener makes the field read-only, so the done-click handler is only
		// installed when it can be edited.
		if(!model.getEditable()){
			editText.setKeyListener(null);
		}else{
			applyDoneClick(model.getOnDoneClick());
		}
		if (model.getFontName() != null) {
			 editText.getPaint().setTypeface(Typeface.create(getFontNameType(model.getFontName()), Typeface.NORMAL));
		}
		// Keyboard types not listed here keep EditText's default input type.
		if (model.getKeyboard() == KeyboardType.KeyboardTypeNumber) {
			editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		}else if (model.getKeyboard() == KeyboardType.KeyboardTypeDecimal) {
			editText.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
		}else if (model.getKeyboard() == KeyboardType.KeyboardTypeEmailAddress) {
			editText.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		}else if (model.getKeyboard() == KeyboardType.KeyboardTypePhone) {
			editText.setInputType(InputType.TYPE_CLASS_PHONE);
		}else if (model.getKeyboard() == KeyboardType.KeyboardTypeUrl) {
			editText.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_URI|InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		}
		
		editText.setTextColor(ColorUtils.getColorFromObject(model.getColor(),Color.BLACK));
		editText.setVerticalScrollBarEnabled(false);
		
		editText.addTextChangedListener(new TextWatcher() {
			private int selectionStart;
            private int selectionEnd;
            private CharSequence temp;
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				// The old text is read before the model is overwritten below, so onchange fires
				// only when the view's text differs from what the model held.
				String currText=editText.getText().toString();
				String oldText=String.valueOf(model.getText());
				
				// A SpannableStringBuilder is stored as a String snapshot; any other Editable is
				// stored as the object itself.
				if(editText.getText() instanceof SpannableStringBuilder){
					model.text=editText.getText().toString();
				}else{
					model.text=editText.getText();
				}

				if( model.onchange!=null && !currText.equals(oldText)){	
					OSUtils.executeDirect(model.onchange,pageSandbox,TextAreaWidget.this);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				// afterTextChanged compares this sequence's length against maxLength.
				temp = s;
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				// A maxLength of zero or less turns truncation off.
				if (model.getMaxLength() > 0) {
		            selectionStart = editText.getSelectionStart();
		            selectionEnd = editText.getSelectionEnd();
		           
		            if (temp.length() > model.getMaxLength()) {
		                // Cuts everything past the limit; for example with maxLength 5 and 7
		                // characters, characters 5..7 are deleted, leaving 5.
		                s.delete(model.getMaxLength(),s.length());
		                // setText runs this watcher again, but the length is now within the limit,
		                // so no further trimming happens; the cursor is then moved to the end.
		                editText.setText(s);
		                Editable editable = editText.getText();
		                if (editable instanceof Spannable) {
							Selection.setSelection(editable, editable.length());
						}
		            }
				}
			}
		});

		editText.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				// The cursor is shown only while the field has focus.
				if(hasFocus){
					editText.setCursorVisible(true);
					Object onFocus = model.getOnfocus();
					if (onFocus != null) {
						OSUtils.executeDirect(onFocus,pageSandbox,TextAreaWidget.this);
					}
				} else {
					editText.setCursorVisible(false);
					Object onblur = model.getOnblur();
					if(onblur != null){
						OSUtils.executeDirect(onblur,pageSandbox,TextAreaWidget.this);
					}
				}
			}
		});
		
		if (model.getPlaceholderColor()!=null) {
			editText.setHintTextColor(ColorUtils.getColorFromObject(model.getPlaceholderColor(),1.0f,Color.GRAY));
		}
	}
	
	@Override
	public View innerView() {
		return editText;
	}

	@Override
	public void onRemove() {
		super.onRemove();
		// Removing the widget also drops focus and hides the soft keyboard.
		clearFocus();
	}
	
	@Override
	protected void onReload() {
		if (!model.getEditable()) {
			editText.setKeyListener(null);
		}else{
			applyDoneClick(model.getOnDoneClick());
		}
		// only set new text when it really changed
		if(stableModel.text != model.text){
			if(model.text != null){
				if(!model.text.toString().equals(editText.getText().toString())){
					editText.setText(model.text.toString());
				}
			}else{
				editText.setText("");
			}
			stableModel.text = model.text;
		}
		
		if (stableModel.placeholder != model.placeholder) {
			stableModel.placeholder = model.placeholder;
			editText.setHint(model.getPlaceholder());
		}
		if (stableModel.placeholderColor != model.placeholderColor) {
			stableModel.placeholderColor = model.placeholderColor;
			if (model.getPlaceholderColor()!=null) {
				editText.setHintTextColor(ColorUtils.getColorFromObject(model.getPlaceholderColor(),1.0f,Color.GRAY));
			}
		}
		// Padding sides are also compared by reference, and any difference leads to a single
		// reloadPadding after the font update.
		boolean resetPadding = false;
		if (stableModel.paddingTop != model.paddingTop) {
			resetPadding = true;
		}
		if (stableModel.paddingBottom != model.paddingBottom) {
			resetPadding = true;
		}
		if (stableModel.paddingLeft != model.paddingLeft) {
			resetPadding = true;
		}
		if (stableModel.paddingRight != model.paddingRight) {
			resetPadding = true;
		}
		
		if (stableModel.fontName != model.fontName) {
			stableModel.fontName = model.fontName;
			if (model.getFontName() != null) {
				Typeface typeface = Typeface.create(getFontNameType(model.getFontName()), Typeface.NORMAL);
				editText.setTypeface(typeface);
			}else{
				editText.setTypeface(null);
			}
		}
		if (resetPadding) {
			reloadPadding();
		}

	}
	
	/**
	 * Top and bottom resolve against the reference height, and left and right against the
	 * reference width, each defaulting to 0. ScreenScale then converts them to actual pixels.
	 */
	private void reloadPadding() {
		ScreenScale screenScale = pageSandbox.getAppSandbox().scale;
		if (currentRect != null) {
			ESize currentSize = screenScale.getRefSize(currentRect.getSize());
			int paddingTop = screenScale.getActualLength(model.paddingTop.getValue(currentSize.height, 0.0f));
			int paddingRight = screenScale.getActualLength(model.paddingRight.getValue(currentSize.width, 0.0f));
			int paddingBottom = screenScale.getActualLength(model.paddingBottom.getValue(currentSize.height, 0.0f));
			int paddingLeft = screenScale.getActualLength(model.paddingLeft.getValue(currentSize.width, 0.0f));
			editText.setPadding(paddingLeft, paddingTop,paddingRight, paddingBottom);
		}
	}

	@Override
	public void setFocus() {
		// The soft keyboard is requested only if the view actually took focus.
		if (editText.requestFocus()) {
			InputMethodManager mInputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);//获取输入法service
			mInputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);//输入法显示
		}
	}

	@Override
	public void clearFocus() {
		// Drops focus, hides the keyboard using the current activity's decor-view window token,
		// and then sets the window's soft input mode to always hidden.
		editText.clearFocus();
		editText.clearFocus();
		InputMethodManager mInputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);//获取输入法service
		mInputMethodManager.hideSoftInputFromWindow(CAPManager.getCurrentActivity().getWindow().getDecorView().getWindowToken(), 0);//隐藏输入法键盘
		CAPManager.getCurrentActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);//设置输入法永久不显示
	}

	@Override
	public String getPlaceholder() {
		return model.getPlaceholder();
	}

	@Override
	public void setPlaceholder(String placeholder) {
		// Only the model changes here; reload then pushes the new hint to the view when onReload
		// detects the difference.
		model.setPlaceholder(placeholder);
		reload();
	}

	@Override
	public void setPlaceholderColor(Object color) {
		model.setPlaceholderColor(color);
		reload();
	}

	@Override
	public Object getText() {
		return model.getText();
	}

	@Override
	public void setText(Object text) {
		model.setText(text);
		reload();
	}

	@Override
	public void setData(Object data) {
		// Bypasses the model and ignores non-String data; the text watcher then copies the new
		// text into the model and may fire onchange.
		if(data instanceof String){
			editText.setText(data.toString());
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		editText = null;
	}
	
	@Override
	public void release() {
	}
	
	/**
	 * 获取系统字体的type
	 */
	private static Typeface getFontNameType(String fontsFileName) {
		// The codes "1" through "5" select built-in typefaces. Any other name is looked up in
		// LUA_DeviceInfoService.TYPE_FACES, with Typeface.DEFAULT used when the lookup finds
		// nothing.
		if ("1".equals(fontsFileName)) {
			return Typeface.DEFAULT;
		}else if ("2".equals(fontsFileName)) {
			return Typeface.DEFAULT_BOLD;
		}else if ("3".equals(fontsFileName)) {
			return Typeface.MONOSPACE;
		}else if ("4".equals(fontsFileName)) {
			return Typeface.SANS_SERIF;
		}else if ("5".equals(fontsFileName)) {
			return Typeface.SERIF;
		}else {
			Typeface types = LUA_DeviceInfoService.TYPE_FACES.get(fontsFileName);
			if(types != null){
				return types;
			}else{
				return Typeface.DEFAULT;
			}
		} 
	}

	@UIThread
	public void _LUA_setOnDoneClick(final Object onDoneClick){
		// The callback is stored in the model so that later reloads install it again.
		model.setOnDoneClick(onDoneClick);
		applyDoneClick(onDoneClick);
	}
	
	/**
	 * Does nothing if the callback is null or the view does not exist yet, leaving any earlier key
	 * listener in place. The handler fires on the Enter key's release and returns false, so
	 * EditText still handles the key itself.
	 */
	public void applyDoneClick(final Object onDoneClick) {
		if (onDoneClick != null && innerView() != null) {
			editText.setOnKeyListener(new OnKeyListener() {
				@Override
				public boolean onKey(View v, int keyCode,KeyEvent event) {
					if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() ==KeyEvent.ACTION_UP) {
						OSUtils.executeDirect(onDoneClick,pageSandbox,TextAreaWidget.this);
					}
					return false;
				}
			});
		}
	}

	/**
	 * Only the model is updated; the focus listener reads the callback when the next focus change
	 * happens.
	 */
	public void _LUA_setOnblur(Object onblur){
		model.setOnblur(onblur);
	}
	
	/**
	 * Takes effect on the next focus gain, because the focus listener reads the model at event
	 * time.
	 */
	public void _LUA_setOnfocus(Object onfocus){
		model.setOnfocus(onfocus);
	}
}
