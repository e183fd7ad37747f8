/*
 * Binds a script-driven TextFieldModel to an Android EditText, which sits inside a RelativeLayout
 * next to a clear button. onCreateView builds the views once from the model. Later setters write
 * to the model and call reload(), and onReload compares model fields with stableModel and pushes
 * only the changed ones onto the EditText. Data also flows back the other way: a TextWatcher
 * copies typed text into the model, toggles the clear button and fires onchange, and a focus
 * listener runs the onfocus and onblur callbacks. applyFrame sizes the container from a rect and
 * recomputes padding.
 */
package com.hp.eos.android.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.hp.eos.android.R;
import com.hp.eos.android.adapter.ERect;
import com.hp.eos.android.adapter.ESize;
import com.hp.eos.android.conf.CAPManager;
import com.hp.eos.android.delegate.UIThread;
import com.hp.eos.android.model.TextFieldModel;
import com.hp.eos.android.model.TextFieldModel.KeyboardType;
import com.hp.eos.android.sandbox.PageSandbox;
import com.hp.eos.android.sandbox.meta.ScreenScale;
import com.hp.eos.android.service.LUA_DeviceInfoService;
import com.hp.eos.android.utils.ColorUtils;
import com.hp.eos.android.utils.OSUtils;
import com.hp.eos.android.view.EOSLayout;
import com.hp.eos.android.view.StateButton;
import com.hp.eos.luajava.LuaFunction;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import org.apache.commons.lang.ObjectUtils;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class TextFieldWidget extends AbstractUIWidget<TextFieldModel> implements TextFieldWidgetDelegate {

    /**
     * Returned by innerView, so frame and visibility handling apply to the whole field, including
     * the clear button.
     */
    private RelativeLayout container;
    private EditText editText;
    /**
     * Clear icon inside del_button; applyFrame sizes it to a square as wide as the text size.
     */
    private StateButton del;
    /**
     * Padded wrapper with id 80080, which editText is laid out LEFT_OF. It stays GONE unless the
     * text is non-empty, the field has focus and hideClearButton is not true.
     */
    LinearLayout del_button;

    public TextFieldWidget(TextFieldModel model, PageSandbox pageSandbox) {
        super(model, pageSandbox);
    }

    /**
     * Codes "1" to "5" map to the built-in typefaces, so "3" gives MONOSPACE. Any other name is
     * looked up in LUA_DeviceInfoService.TYPE_FACES and falls back to Typeface.DEFAULT when it is
     * not found.
     */
    private static Typeface getFontNameType(String fontname) {
        if ("1".equals(fontname)) {
            return Typeface.DEFAULT;
        } else if ("2".equals(fontname)) {
            return Typeface.DEFAULT_BOLD;
        } else if ("3".equals(fontname)) {
            return Typeface.MONOSPACE;
        } else if ("4".equals(fontname)) {
            return Typeface.SANS_SERIF;
        } else if ("5".equals(fontname)) {
            return Typeface.SERIF;
        }
        Typeface customFontType = LUA_DeviceInfoService.TYPE_FACES.get(fontname);
        if (customFontType != null) {
            return customFontType;
        }
        return Typeface.DEFAULT;
    }

    /**
     * Password is checked first, so password true together with KeyboardTypeNumber still yields
     * text-password input. Decimal adds the decimal flag to the number class.
     */
    private int getInputType() {

        if (model.isPassword()) {
            return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        } else if (model.getKeyboard() == TextFieldModel.KeyboardType.KeyboardTypeNumber) {
            return InputType.TYPE_CLASS_NUMBER;
        } else if (model.getKeyboard() == TextFieldModel.KeyboardType.KeyboardTypeDecimal) {
            return InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER;
        } else if (model.getKeyboard() == TextFieldModel.KeyboardType.KeyboardTypeEmailAddress) {
            return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
        } else if (model.getKeyboard() == TextFieldModel.KeyboardType.KeyboardTypePhone) {
            return InputType.TYPE_CLASS_PHONE;
        } else if (model.getKeyboard() == TextFieldModel.KeyboardType.KeyboardTypeUrl) {
            return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI;
        } else {
            return InputType.TYPE_CLASS_TEXT;
        }

    }

    /**
     * Matching is exact and case-sensitive, so null, "Number" or any other unknown string gives
     * KeyboardTypeDefault.
     */
    private KeyboardType parseKeyboard(String keyboard) {


        if (keyboard != null) {
            if (keyboard.equals("number")) {
                return KeyboardType.KeyboardTypeNumber;
            } else if (keyboard.equals("emailaddress")) {
                return KeyboardType.KeyboardTypeEmailAddress;
            } else if (keyboard.equals("phone")) {
                return KeyboardType.KeyboardTypePhone;
            } else if (keyboard.equals("url")) {
                return KeyboardType.KeyboardTypeUrl;
            } else if (keyboard.equals("decimal")) {
                return KeyboardType.KeyboardTypeDecimal;
            }
        }


        return KeyboardType.KeyboardTypeDefault;
    }

    /**
     * Each padding is resolved against the reference size of the current rect, using height for
     * top and bottom and width for left and right, then scaled back to actual pixels. Nothing
     * happens while currentRect is null.
     */
    private void reloadPadding() {


        ScreenScale scale = pageSandbox.getAppSandbox().scale;
        if (currentRect != null) {
            ESize reference = scale.getRefSize(currentRect.getSize());
            int top = scale.getActualLength(model.paddingTop.getValue(reference.height, 0));
            int right = scale.getActualLength(model.paddingRight.getValue(reference.width, 0));
            int bottom = scale.getActualLength(model.paddingBottom.getValue(reference.height, 0));
            int left = scale.getActualLength(model.paddingLeft.getValue(reference.width, 0));
            editText.setPadding(left, top, right, bottom);
        }
    }


    public Object _LUA_getHideClearButton() {
        return model.hideClearButton;
    }

    /**
     * Only the model changes here. The new value takes effect at the next text or focus change,
     * since the clear button's visibility is decided there.
     */
    public void _LUA_setHideClearButton(Object hideClearButton) {
        model.hideClearButton = hideClearButton;
    }

    /**
     * Unlike onblur and onfocus, which are read from the model at each focus change, the done
     * callback must be installed on the EditText right away.
     */
    @UIThread
    public void _LUA_setOnDoneClick(Object onDoneClick) {
        model.setOnDoneClick(onDoneClick);
        applyDoneClick(onDoneClick);
    }

    /**
     * No reload is needed, because the focus listener reads model.getOnblur() on every blur.
     */
    public void _LUA_setOnblur(Object onblur) {
        model.setOnblur(onblur);
    }

    public void _LUA_setOnfocus(Object onfocus) {

        model.setOnfocus(onfocus);
    }

    /**
     * Only "search" changes the IME action. Other values are stored but leave the current IME
     * options as they are.
     */
    @UIThread
    public void _LUA_setReturnType(String returnType) {
        model.setReturnType(returnType);
        if ("search".equals(returnType)) {
            editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        }
    }

    /**
     * Called from onCreateView and onReload for editable fields, and from _LUA_setOnDoneClick.
     * setOnKeyListener replaces any key listener installed earlier.
     */
    public void applyDoneClick(final Object onDoneClick) {
        if ("search".equals(model.getReturnType())) {
            editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        }


        // With a null callback no listener is installed, and a listener set by an earlier call
        // stays in place.
        if (onDoneClick != null && innerView() != null) {
            editText.setOnKeyListener(new View.OnKeyListener() {

                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {

                    switch (keyCode) {

                        case KeyEvent.KEYCODE_ENTER:
                            // Running only on key up means one Enter press fires the callback
                            // once, not once for down and once for up.
                            if (event.getAction() == KeyEvent.ACTION_UP) {
                                OSUtils.executeDirect(onDoneClick, pageSandbox, TextFieldWidget.this);
                            }

                            break;

                    }
                    // Returning false leaves the key unconsumed, so the EditText still handles
                    // Enter itself.
                    return false;
                }
            });
        }


    }

    /**
     * The container is placed at rect.x and rect.y with rect's size. The clear icon becomes a
     * square matching the text size in pixels, so a 30px text size gives a 30x30 icon. Any
     * leftover translation is reset, then the rect is stored and padding is recomputed.
     */
    @Override
    public void applyFrame(View view, ERect rect) {
        EOSLayout.LayoutParams layoutParams = new EOSLayout.LayoutParams(rect.width, rect.height, rect.x, rect.y);
        int textsize = (int) editText.getTextSize();
        ViewGroup.LayoutParams delLayoutParams = del.getLayoutParams();
        // del's layout params and delLayoutParams are the same object, so width and height both
        // land on it. They are non-null only once del has been added to del_button in
        // onCreateView.
        del.getLayoutParams().width = textsize;
        delLayoutParams.height = textsize;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {

            if (view.getTranslationY() != 0.0f) {

                view.setTranslationY(0.0f);
            }
            if (view.getTranslationX() != 0.0f) {

                view.setTranslationX(0.0f);
            }
        }

        view.setLayoutParams(layoutParams);
        this.rect = rect;
        reloadPadding();
    }

    @SuppressLint("NewApi")
    @Override
    protected void applyViewFrame(View view, ERect rect) {
        super.applyViewFrame(view, rect);
    }

    /**
     * The two results are ORed, so "center" with "bottom" gives CENTER_HORIZONTAL | BOTTOM.
     */
    protected int calcGravity(String horizontal, String vertical) {
        return calcHorzentalGravity(horizontal) | calcVerticalGravity(vertical);
    }

    /**
     * null, "left" and any unrecognised string all give LEFT.
     */
    protected int calcHorzentalGravity(String align) {
        int gravity = Gravity.LEFT;
        if (align == null || align.equals("left")) {
            gravity = Gravity.LEFT;
        } else if (align.equals("center")) {
            gravity = Gravity.CENTER_HORIZONTAL;
        } else if (align.equals("right")) {
            gravity = Gravity.RIGHT;
        }
        return gravity;
    }

    /**
     * null, "middle" and any unrecognised string all give CENTER_VERTICAL.
     */
    protected int calcVerticalGravity(String align) {
        int gravity = Gravity.CENTER_VERTICAL;
        if (align == null) {
            gravity = Gravity.CENTER_VERTICAL;
        } else if (align.equals("top")) {
            gravity = Gravity.TOP;
        } else if (align.equals("middle")) {
            gravity = Gravity.CENTER_VERTICAL;
        } else if (align.equals("bottom")) {
            gravity = Gravity.BOTTOM;
        }
        return gravity;
    }

    /**
     * Besides dropping focus, it hides the keyboard using the current activity's decor-view window
     * token. It also sets that window's soft input mode to always hidden. onRemove calls it.
     */
    @Override
    public void clearFocus() {
        editText.clearFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(CAPManager.getCurrentActivity().getWindow().getDecorView().getWindowToken(), 0);
        CAPManager.getCurrentActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public String getAlign() {
        return model.getAlign();
    }

    /**
     * A LuaFunction is first called with this widget, and its result is used. The value is then
     * turned into a string for Boolean.valueOf, so only "true" in any letter case gives true. For
     * example, 1 or "yes" gives false, and null gives false.
     */
    public boolean getBoolean(Object obj) {
        boolean b = false;
        if (obj == null) {
            b = false;
        } else {
            if (obj instanceof LuaFunction) {
                obj = ((LuaFunction) obj).executeWithReturnValue(this);
            }
            if (obj != null) b = Boolean.valueOf(obj + "");
        }
        return b;
    }

    @Override
    public Object getColor() {
        return model.getColor();
    }

    @Override
    public float getFontSize() {
        return model.getFontSize();
    }

    @Override
    public KeyboardType getKeyboard() {
        return model.getKeyboard();
    }

    @Override
    public int getMaxLength() {
        return model.getMaxLength();
    }

    @Override
    public boolean getPassword() {
        return model.isPassword();
    }

    @Override
    public String getPlaceholder() {
        return model.getPlaceholder();
    }

    @Override
    public Object getText() {
        return model.getText();
    }

    @Override
    public String getVerticalAlign() {
        return model.getVerticalAlign();
    }

    @Override
    public View innerView() {

        return container;
    }

    /**
     * del_button gets its id before editText's LEFT_OF rule refers to that id.
     */
    @Override
    protected void onCreateView(Context context) {
        container = new RelativeLayout(context);


        del_button = new LinearLayout(context);
        del_button.setGravity(Gravity.CENTER);

        del = new StateButton(context);
        // 10dp of horizontal padding makes the tap area wider than the icon.
        int buttonPadding = OSUtils.dip2pix(10.0f);
        del_button.setPadding(buttonPadding, 0, buttonPadding, 0);
        del_button.addView(del);
        del_button.setId(80080);
        Drawable drawable = context.getResources().getDrawable(R.drawable.button_del);
        // The third drawable layers the icon under a dark overlay with alpha 100 out of 255.
        del.setBackgroundDrawable(drawable, drawable, new LayerDrawable(new Drawable[]{drawable, new ColorDrawable(Color.argb(100, 5, 5, 5))}));
        del_button.setVisibility(View.GONE);

        // Both the wrapper and the icon share this listener, so a tap anywhere in the padded area
        // clears the text. setText("") passes through the TextWatcher, which updates the model,
        // hides the button and may fire onchange.
        View.OnClickListener buttonListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                editText.setText("");
                NBSActionInstrumentation.onClickEventExit();
            }
        };
        del_button.setOnClickListener(buttonListener);
        del.setOnClickListener(buttonListener);

        editText = new EditText(context);
        editText.setFocusable(true);
        editText.setIncludeFontPadding(false);
        editText.setBackgroundDrawable(null);
        editText.setSingleLine();
        editText.setHint(model.getPlaceholder());
        editText.setInputType(getInputType());

        // A null key listener blocks typing on read-only fields, and no done callback is installed
        // for them.
        if (!model.getEditable()) {
            editText.setKeyListener(null);
        } else {
            applyDoneClick(model.getOnDoneClick());
        }


        // String.valueOf shows numbers and other objects as text. The TextWatcher is added later,
        // so this initial text fires no onchange.
        if (model.getText() != null) {
            editText.setText(String.valueOf(model.getText()));
        }


        // The mapped typeface is re-created with NORMAL style and set directly on the paint.
        if (model.getFontName() != null) {

            editText.getPaint().setTypeface(Typeface.create(getFontNameType(model.getFontName()), Typeface.NORMAL));

        }
        // text is drawn at 10/11 of the computed font size
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, calcFontSize(model.getFontSize()) * 0.90909094f);
        // Keeps the model in step with user edits and enforces maxLength.
        editText.addTextChangedListener(new TextWatcher() {
            // Holds the sequence passed to beforeTextChanged; afterTextChanged compares its length
            // with maxLength.
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;

            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // oldString is the editor's text, already changed by the edit. newString is the
                // model's earlier value, read before it is overwritten below. For example, typing
                // "b" after "a" compares "ab" with "a", and onchange fires because they differ.
                String oldString = editText.getText().toString();
                String newString = String.valueOf(model.getText());

                // Builder content is stored as a plain String; any other CharSequence is stored as
                // it is.
                if (editText.getText() instanceof SpannableStringBuilder) {

                    model.setText(editText.getText().toString());
                } else {

                    model.setText(editText.getText());
                }
                // Showing the button needs focus as well, but emptying the text hides it even when
                // the field is not focused.
                if (editText.getText().toString().length() > 0) {

                    if (editText.hasFocus()) {

                        if (!getBoolean(model.hideClearButton)) {
                            del_button.setVisibility(View.VISIBLE);
                        }
                    }


                } else {

                    del_button.setVisibility(View.GONE);

                }

                if (model.onchange != null && !oldString.equals(newString)) {

                    OSUtils.executeDirect(model.onchange, pageSandbox, TextFieldWidget.this);

                }

            }


            @Override
            public void afterTextChanged(Editable s) {
                // A maxLength of 0 or less means no limit. With a limit of 5 and 7 characters,
                // characters 5 to 7 are deleted, the text is set back, and the cursor moves to the
                // end. Truncation is skipped while the selection starts at 0.
                if (model.getMaxLength() > 0) {
                    selectionStart = editText.getSelectionStart();
                    selectionEnd = editText.getSelectionEnd();
                    if (temp.length() > model.getMaxLength()) {
                        if (selectionStart - 1 >= 0) {
                            s.delete(model.getMaxLength(), temp.length());
                            // setText runs this watcher again; on that pass the text is within the
                            // limit, so nothing more is cut.
                            editText.setText(s);
                            Editable etText = editText.getText();
                            if (etText instanceof Spannable) {
                                Spannable spanText = (Spannable) etText;
                                Selection.setSelection(spanText, etText.length());
                            }
                        }
                    }
                }
            }
        });

        // On each focus change it sets the clear button and cursor visibility, then runs the
        // callback currently stored in the model.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {


            @Override
            public void onFocusChange(View v, boolean hasFocus) {


                if (hasFocus) {

                    if (editText.getText().toString().length() > 0) {

                        if (!getBoolean(model.hideClearButton)) {

                            del_button.setVisibility(View.VISIBLE);

                        } else {

                            del_button.setVisibility(View.GONE);
                        }


                    } else {

                        del_button.setVisibility(View.GONE);


                    }

                    editText.setCursorVisible(true);

                    Object onfocus = model.getOnfocus();
                    if (onfocus != null) {
                        OSUtils.executeDirect(onfocus, pageSandbox, TextFieldWidget.this);
                    }

                } else {
                    del_button.setVisibility(View.GONE);

                    editText.setCursorVisible(false);


                    Object onblur = model.getOnblur();
                    if (onblur != null) {
                        OSUtils.executeDirect(onblur, pageSandbox, TextFieldWidget.this);
                    }
                }

            }

        });
        // editText fills the space left of del_button and is centred vertically.
        RelativeLayout.LayoutParams blp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


        blp.addRule(RelativeLayout.LEFT_OF, 80080);
        blp.addRule(RelativeLayout.CENTER_VERTICAL);
        container.addView(editText, blp);


        // del_button takes only the width it needs, is pinned to the right edge and spans the full
        // height.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);


        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        container.addView(del_button, layoutParams);


        // Gravity is set only when align is non-null, so a vertical alignment on its own is not
        // applied at creation.
        if (model.getAlign() != null) {
            editText.setGravity(calcGravity(model.getAlign(), model.getVerticalAlign()));
        }
        // Black is the default text color; a placeholder color that cannot be read falls back to
        // gray.
        if (model.getColor() != null) {
            editText.setTextColor(ColorUtils.getColorFromObject(model.getColor(), 1.0f, Color.BLACK));
        } else {
            editText.setTextColor(Color.BLACK);
        }
        if (model.getPlaceholderColor() != null) {
            editText.setHintTextColor(ColorUtils.getColorFromObject(model.getPlaceholderColor(), 1.0f, Color.GRAY));
        }
    }

    /**
     * The drawable reset goes through CAPManager.runOnUiThread, so the view is only touched on the
     * UI thread.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        CAPManager.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (del != null) del.setBackgroundDrawable(null);
            }
        });
    }

    /**
     * Fields are compared with stableModel by reference (!=), so an equal but distinct object
     * still counts as a change. For align, color, text, input type, placeholder, font name and
     * font size, the new value is applied and copied into stableModel.
     */
    @Override
    protected void onReload() {

        if (!model.getEditable()) {
            editText.setKeyListener(null);
        } else {
            // A null key listener means the field was read-only. setInputType installs a key
            // listener again, making it editable.
            if (editText.getKeyListener() == null) editText.setInputType(getInputType());
            applyDoneClick(model.getOnDoneClick());
        }
        //padding
        boolean reloadNeeded = false;
        // Any padding change leads to a single reloadPadding call, which applies all four values
        // at once.
        if (stableModel.paddingTop != model.paddingTop) reloadNeeded = true;
        else if (stableModel.paddingBottom != model.paddingBottom) reloadNeeded = true;
        else if (stableModel.paddingLeft != model.paddingLeft) reloadNeeded = true;
        else if (stableModel.paddingRight != model.paddingRight) reloadNeeded = true;
        if (reloadNeeded) reloadPadding();
        //align
        if (stableModel.align != model.align || stableModel.verticalAlign != model.verticalAlign) {
            stableModel.align = model.align;
            stableModel.verticalAlign = model.verticalAlign;
            editText.setGravity(calcGravity(model.getAlign(), model.getVerticalAlign()));
        }
        //text color
        if (stableModel.color != model.color) {
            stableModel.color = model.color;
            if (model.getColor() != null) {
                editText.setTextColor(ColorUtils.getColorFromObject(model.getColor(), 1.0f, Color.BLACK));
            } else {
                editText.setTextColor(Color.BLACK);
            }
        }
        if (stableModel.placeholderColor != model.placeholderColor) {
            stableModel.placeholderColor = model.placeholderColor;
            if (model.getPlaceholderColor() != null) {
                editText.setHintTextColor(ColorUtils.getColorFromObject(model.getPlaceholderColor(), 1.0f, Color.GRAY));
            }
        }
        // A null text shows as empty. stableModel.text is copied after setText, so it takes the
        // model value as it stands once the TextWatcher has run.
        if (stableModel.text != model.text) {
            if (model.getText() != null) {
                editText.setText(String.valueOf(model.text));
            } else {
                editText.setText("");
            }

            stableModel.text = model.text;
            Editable txt = editText.getText();


            // The cursor moves to the end only when the text has more than one character.
            if (txt.length() > 1) {
                editText.setSelection(txt.length());
            }


        }
        // Password and keyboard type together decide one input type, so a change to either one
        // recomputes it.
        if (stableModel.password != model.password || stableModel.keyboard != model.keyboard) {
            stableModel.password = model.password;
            stableModel.keyboard = model.keyboard;
            editText.setInputType(getInputType());
        }
        if (stableModel.placeholder != model.placeholder) {
            stableModel.placeholder = model.placeholder;
            editText.setHint(model.getPlaceholder());
        }

        // A null font name resets the view with setTypeface(null).
        if (stableModel.fontName != model.fontName) {
            stableModel.fontName = model.fontName;
            if (model.getFontName() != null) {
                Typeface typeface = Typeface.create(getFontNameType(model.getFontName()), Typeface.NORMAL);
                editText.setTypeface(typeface);
            } else {
                editText.setTypeface(null);
            }

        }
        // Uses the same scaling as onCreateView, so a computed 22px is drawn at 20px.
        if (stableModel.fontSize != model.fontSize) {
            stableModel.fontSize = model.fontSize;
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, calcFontSize(model.getFontSize()) * 0.90909094f);
        }


    }


    /**
     * Drops focus and hides the keyboard when the widget is removed.
     */
    @Override
    public void onRemove() {
        super.onRemove();
        clearFocus();
    }


    @Override
    public void release() {

    }

    @Override
    public void setAlign(String align) {
        model.setAlign(align);
        reload();
    }

    /**
     * ObjectUtils.equals handles null, so setting the same color, including null again, skips the
     * reload.
     */
    @Override
    public void setColor(Object color) {
        if (!ObjectUtils.equals(model.getColor(), color)) {
            model.setColor(color);
            reload();
        }
    }

    /**
     * The keyboard is requested only if requestFocus succeeds.
     */
    @Override
    public void setFocus() {
        boolean result = editText.requestFocus();
        if (result) {
            InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, 0);
        }
    }

    @Override
    public void setFontSize(float fontSize) {
        model.setFontSize(fontSize);
        reload();
    }

    @Override
    public void setKeyboard(Object keyboard) {
        KeyboardType type = parseKeyboard(keyboard == null ? null : keyboard.toString());
        model.setKeyboard(type);
        reload();
    }

    /**
     * An Integer is used directly, while anything else goes through toString and parseInt. So "12"
     * works, but "5.0" throws NumberFormatException. No reload is needed, because afterTextChanged
     * reads the limit from the model on the next edit.
     */
    @Override
    public void setMaxLength(Object maxLength) {
        if (maxLength != null) {
            int ml = maxLength instanceof Integer ? (Integer) maxLength : Integer.parseInt(maxLength.toString());
            model.setMaxLength(ml);
        }
    }

    @Override
    public void setPassword(boolean password) {
        model.setPassword(password);
        reload();
    }

    @Override
    public void setPlaceholder(String placeholder) {
        // A null placeholder is stored as "", so onReload sets an empty hint.
        if (placeholder == null) placeholder = "";
        model.setPlaceholder(placeholder);
        reload();
    }

    @Override
    public void setPlaceholderColor(Object placeholderColor) {
        model.setPlaceholderColor(placeholderColor);
        reload();
    }

    /**
     * reload() pushes the text through onReload's setText, which also runs the TextWatcher and may
     * fire onchange.
     */
    @Override
    public void setText(Object text) {
        model.setText(text);
        reload();
    }

    @Override
    public void setVerticalAlign(String verticalAlign) {
        model.setVerticalAlign(verticalAlign);
        reload();
    }

}
