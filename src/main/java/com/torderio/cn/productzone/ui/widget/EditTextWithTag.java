/*
 * An input field that reserves room for a tag label by prefixing its text with spaces whose total
 * width roughly matches the tag's width. A global layout listener measures the tag and calls
 * updateTagUI. updateTagUI rebuilds the padding in mSpaces, re-prefixes the text and sets the
 * length filter. It also installs the text watcher and the touch and key listeners, which keep the
 * cursor and deletions out of the padding. SelectionEditText calls back onSelectionChanged, which
 * pushes selections out of the padding as well. getText trims, so callers get the text without the
 * padding. setNeedTag and setFilters only take effect at the next updateTagUI.
 */
package com.torderio.cn.productzone.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Layout;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.ui.util.NameLengthFilter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * 带标签的输入框
 */
public class EditTextWithTag extends LinearLayout implements SelectionEditText.EditSelectionListener {
    private Context mContext;
    private TextView mTxtHint;
    private SelectionEditText mEdtText;
    private TextView mTxtTag;
    /**
     * Wraps the separate hint view; updateTagUI hides it when no tag is needed and moves the hint
     * text into the EditText's own hint.
     */
    private View txt_hint_content;
    private OnDeleteFinishListener mOnDeleteFinishListener;

    /**
     * Empty until the first updateTagUI. While it is empty, the watcher skips its hint and refill
     * logic.
     */
    private String mSpaces = "";

    /**
     * The current and the last measured tag width in pixels; the layout listener compares them so
     * that updateTagUI runs only when the width changes.
     */
    private int mTagWidth;
    private int mOldTagWidth;
    /**
     * Maximum length of the user's own text; 0 or less installs no filter.
     */
    private int mMaxCount = 0;
    /**
     * Still true when initView runs, because setNeedTag cannot be called before the constructor
     * returns, so the layout listener is always registered.
     */
    private boolean needTag = true;
    private String tagText;
    private int tagTextColor;
    private int tagTextSize;
    private int tagBackground;
    private String hint;
    private int textColor;
    private int textSize;
    /**
     * tag点击监听者
     */
    private EditTextWithTag.OnTagClickListener mListener;
    private OnTextChangeListener onTextChangeListener;

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {


        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Collapses a trailing blank line, e.g. "ab\n\n" becomes "ab\n" with the cursor at the
            // end; the setText call re-enters this watcher.
            if (!TextUtils.isEmpty(mEdtText.getText().toString()))
                if (mEdtText.getText().toString().endsWith("\n\n")) {
                    mEdtText.setText(mEdtText.getText().toString().substring(0, mEdtText.getText().toString().length() - 1));
                    mEdtText.setSelection(mEdtText.getText().toString().length());
                }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (onTextChangeListener != null) {
                onTextChangeListener.onTextChange();
            }

            // Before any padding exists, only the change callback runs.
            if (TextUtils.isEmpty(mSpaces)) {
                return;
            }

            // The hint shows exactly when the content is nothing but the padding.
            if (mEdtText.getText().toString().equals(mSpaces)) {
                mTxtHint.setVisibility(View.VISIBLE);
            } else {
                mTxtHint.setVisibility(View.GONE);
            }

            // If everything, padding included, was erased (e.g. select-all then delete), the
            // padding is restored with the cursor after it; that setText re-enters the watcher,
            // which then sees only padding and shows the hint.
            if (TextUtils.isEmpty(mEdtText.getText().toString())) {
                mEdtText.setText(mSpaces);
                mEdtText.setSelection(mSpaces.length());
            }

        }
    };

    public interface OnTextChangeListener {
        void onTextChange();
    }

    public EditTextWithTag(Context context) {
        this(context, null);
    }

    public EditTextWithTag(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditTextWithTag(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        mContext = context;
        View view = LayoutInflater.from(mContext).inflate(R.layout.edit_text_with_tag, null);
        addView(view);
        mTxtHint = (TextView) view.findViewById(R.id.txt_hint);
        mTxtTag = (TextView) view.findViewById(R.id.txt_tag);
        txt_hint_content = view.findViewById(R.id.txt_hint_content);
        mEdtText = (SelectionEditText) view.findViewById(R.id.edit_text);
        mEdtText.setCursorVisible(false);
        mEdtText.setEditSelectionListener(this);
        if (needTag) {
            mTxtTag.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    // Example: the width going from 0 to 120 triggers updateTagUI, and a later
                    // layout pass at 120 does not.
                    mTagWidth = mTxtTag.getWidth();
                    if (mTagWidth != mOldTagWidth) {
                        updateTagUI();
                    }
                    mOldTagWidth = mTagWidth;
                    // The listener removes itself after the first layout pass that finds needTag
                    // false.
                    if (!needTag) {
                        mTxtTag.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                }
            });
        }

        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.EditTextWithTag, defStyleAttr, 0);
            tagText = a.getString(R.styleable.EditTextWithTag_tagText);
            tagTextColor = a.getColor(R.styleable.EditTextWithTag_tagTextColor, Color.parseColor("#b9b9bc"));
            // The fallback 15 is in pixels, because setTagTextSize applies sizes as
            // COMPLEX_UNIT_PX.
            tagTextSize = a.getDimensionPixelSize(R.styleable.EditTextWithTag_tagInputTextSize, 15);
            // A fallback of 0 makes setBackgroundResource remove the tag's background.
            tagBackground = a.getResourceId(R.styleable.EditTextWithTag_tagBackground, 0);
            setTagText(tagText);
            setTagTextSize(tagTextSize);
            setTagTextColor(tagTextColor);
            setTagBackground(tagBackground);

            hint = a.getString(R.styleable.EditTextWithTag_tagHint);
            textColor = a.getColor(R.styleable.EditTextWithTag_tagInputTextColor, Color.BLACK);
            textSize = a.getDimensionPixelSize(R.styleable.EditTextWithTag_tagInputTextSize, 15);
            // The hint colour is fixed and is not read from the attributes.
            mTxtHint.setHintTextColor(Color.parseColor("#9b9b9b"));
            setHint(hint);
            setTextColor(textColor);
            setTextSize(textSize);
            a.recycle();
        }

        mTxtTag.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (null != mListener) {
                    mListener.onClick(mTxtTag);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    private void showInput() {

        InputMethodManager imm = (InputMethodManager)
                mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEdtText, 0);
    }

    public EditText getEditText() {
        return mEdtText;
    }

    public OnTextChangeListener getOnTextChangeListener() {
        return onTextChangeListener;
    }

    public String getText() {
        // trim removes the padding spaces, and with them any leading or trailing whitespace the
        // user typed.
        return mEdtText.getText().toString().trim();
    }

    @Override
    public void onSelectionChanged() {
        // The selection start is pushed past the padding; the end is kept unless it lies in the
        // padding too.
        if (mEdtText.getSelectionStart() < mSpaces.length()) {
            // setSelection throws when an index exceeds the text length, which can happen while
            // the text is shorter than the padding; the exception is only logged.
            try {
                mEdtText.setSelection(mSpaces.length(), Math.max(mSpaces.length(), mEdtText.getSelectionEnd()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setFilters(int maxCount) {
        // Only stored; the filter is built at the next updateTagUI.
        mMaxCount = maxCount;
    }

    /**
     * 设置提示
     *
     * @param hint 文本
     */
    public void setHint(String hint) {
        mTxtHint.setText(hint);
    }

    public void setNeedTag(boolean isNeed) {
        needTag = isNeed;
    }

    public void setOnDeleteFinishListener(OnDeleteFinishListener onDeleteFinishListener) {
        mOnDeleteFinishListener = onDeleteFinishListener;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mListener = listener;
    }

    public void setOnTextChangeListener(OnTextChangeListener onTextChangeListener) {
        this.onTextChangeListener = onTextChangeListener;
    }

    /**
     * 设置tag背景
     *
     * @param res 背景资源
     */
    public void setTagBackground(int res) {
        mTxtTag.setBackgroundResource(res);
    }

    /**
     * 设置tag文本
     *
     * @param text 文本
     */
    public void setTagText(String text) {
        mTxtTag.setText(text);
    }

    /**
     * 设置tag文本颜色
     *
     * @param color 文本颜色
     */
    public void setTagTextColor(int color) {
        mTxtTag.setTextColor(color);
    }

    /**
     * 设置tag文本字号
     *
     * @param size 字号
     */
    public void setTagTextSize(int size) {
        mTxtTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setText(String text) {
        // mSpaces is never null, so text is always prefixed; e.g. with 3 spaces, setText("abc")
        // gives "   abc" and puts the cursor at 6. Before the first layout the prefix is empty,
        // and updateTagUI re-prefixes the text later.
        if (null != mSpaces) {
            text = mSpaces + text;
        }
        mEdtText.setText(text);
        mEdtText.setSelection(mEdtText.getText().length());
    }

    /**
     * 设置编辑文本颜色
     *
     * @param color 文本颜色
     */
    public void setTextColor(int color) {
        mEdtText.setTextColor(color);
    }

    /**
     * 设置编辑文本字号
     *
     * @param size 字号
     */
    public void setTextSize(int size) {
        mEdtText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        mTxtHint.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void updateTagUI() {
        // With no tag the width is zeroed, so the padding below comes out empty.
        if (!needTag) {
            mTagWidth = 0;
            txt_hint_content.setVisibility(View.GONE);
            mEdtText.setHint(mTxtHint.getText());
        } else {
            txt_hint_content.setVisibility(View.VISIBLE);
            mEdtText.setHint("");
        }

        int singleSpaceWidth = (int) mEdtText.getPaint().measureText(" ");
        // Example: a 120 px tag and a 6 px space give 20 spaces; the truncation leaves the padding
        // at most one space narrower than the tag.
        int count = (int) (1.0f * mTagWidth / singleSpaceWidth);
        mSpaces = "";
        for (int i = 0; i < count; i++) {
            mSpaces += " ";
        }
        if (TextUtils.isEmpty(mEdtText.getText())) {
            mEdtText.setText(mSpaces);
        } else {
            // Rebuilds the text with the new padding; trim drops the old padding before the new
            // one is added.
            mEdtText.setText(mSpaces + mEdtText.getText().toString().trim());
        }

        if (mMaxCount > 0) {
            // The limit covers the padding as well: maxCount 10 with 20 spaces passes 30 to
            // NameLengthFilter.
            InputFilter[] filters = {new NameLengthFilter(mMaxCount + mSpaces.length())};
            mEdtText.setFilters(filters);
        }

        mEdtText.setSelection(mSpaces.length());
        mEdtText.setCursorVisible(true);


        // updateTagUI can run many times, so removing before adding keeps a single watcher
        // attached.
        mEdtText.removeTextChangedListener(textWatcher);
        mEdtText.addTextChangedListener(textWatcher);


        mEdtText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    EditText edtext = ((EditText) v);
                    Layout layout = edtext.getLayout();
                    float x = event.getX() + edtext.getScrollX();
                    int line = layout.getLineForVertical((int) (event.getY() + edtext.getScrollY()));
                    int offset = layout.getOffsetForHorizontal(line, x);
                    // Example: with 20 spaces of padding, a tap at offset 5 moves the cursor to
                    // 20; offset 0 is left to onSelectionChanged.
                    if (offset > 0 && offset < mSpaces.length()) {
                        mEdtText.setSelection(mSpaces.length());
                    } else if (offset >= mSpaces.length()) {
                        mEdtText.setSelection(offset);
                    }
                    showInput();
                }

                // Returning false lets the EditText still handle the touch normally.
                return false;
            }
        });

        mEdtText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        // Delete with no selection at or inside the padding is consumed so the
                        // padding never shrinks, and mOnDeleteFinishListener is told instead.
                        if (mEdtText.getSelectionStart() <= mSpaces.length()
                                && mEdtText.getSelectionStart() == mEdtText.getSelectionEnd()) {
                            if (mOnDeleteFinishListener != null) {
                                mOnDeleteFinishListener.onDeleteFinish();
                            }
                            return true;
                        }
                    }
                }

                // Other keys, and deletes past the padding or over a selection, fall through to
                // normal editing.
                return false;
            }
        });
    }

    /**
     * Called when delete is pressed at the start of the user's text, where the key is swallowed to
     * protect the padding.
     */
    public interface OnDeleteFinishListener {
        void onDeleteFinish();
    }

    /**
     * tag点击监听者
     */
    public interface OnTagClickListener {
        /**
         * 点击事件回调
         *
         * @param v View
         */
        void onClick(View v);
    }
}
