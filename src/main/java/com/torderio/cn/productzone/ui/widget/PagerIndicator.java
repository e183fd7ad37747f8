/*
 * Shows a tab-like indicator: a title, an optional left icon and an underline, inflated from
 * layout_indicator and added as the view's only child. XML attributes give the first text, the
 * icon, the selection, the hidden-line flag, and the normal and selected title colors. setSelected
 * changes the title color, the underline's visibility and the icon's selected state together. The
 * setIndicatorTitle overloads replace the text, and one of them adds a number after a gap built
 * from spaces.
 */
package com.torderio.cn.productzone.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.util.DensityUtil;

public class PagerIndicator extends LinearLayout {

    private TextView mIndicatorTitle;
    private View mIndicatorLine;
    private ImageView mIndicatorLeftIcon;
    /**
     * setSelected below does not call the superclass, so this flag is the selection state that
     * isSelected reports.
     */
    private boolean mSelected = false;
    /**
     * When true, the underline is GONE whether selected or not and takes no space. Otherwise an
     * unselected underline is INVISIBLE and keeps its space, so the layout does not shift when
     * selection changes.
     */
    private boolean mHideLine = false;
    private int indicatorTitleColorNormal;
    private int indicatorTitleColorSelected;

    public PagerIndicator(Context context) {
        this(context, null);
    }

    public PagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_indicator, null);
        mIndicatorTitle = (TextView) view.findViewById(R.id.layout_indicator_title);
        mIndicatorLine = view.findViewById(R.id.layout_indicator_line);
        mIndicatorLeftIcon = (ImageView) view.findViewById(R.id.layout_indicator_left_icon);
        addView(view);
        setGravity(Gravity.CENTER);
        // When built from code without attrs, nothing below runs: both colors stay 0, the icon
        // keeps its layout default, and setSelected is not called.
        if (attrs != null) {
            // Missing colors read as 0.
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PagerIndicator, defStyleAttr, 0);
            String text = typedArray.getString(R.styleable.PagerIndicator_indicatorText);
            //左图标显示
            int iconDrawable = typedArray.getResourceId(R.styleable.PagerIndicator_indicatorIcon, 0);
            mSelected = typedArray.getBoolean(R.styleable.PagerIndicator_indicatorSelected, false);
            mHideLine = typedArray.getBoolean(R.styleable.PagerIndicator_hideLine, false);
            indicatorTitleColorNormal = typedArray.getColor(R.styleable.PagerIndicator_indicatorTitleColorNormal, 0);
            indicatorTitleColorSelected = typedArray.getColor(R.styleable.PagerIndicator_indicatorTitleColorSelected, 0);
            typedArray.recycle();
            mIndicatorTitle.setTextColor(indicatorTitleColorNormal);
            mIndicatorTitle.setText(text);
            // Resource IDs are positive, so the fallback of 0 for a missing attribute hides the
            // icon and removes its space.
            if (iconDrawable > 0) {
                mIndicatorLeftIcon.setImageResource(iconDrawable);
                mIndicatorLeftIcon.setVisibility(View.VISIBLE);
            } else {
                mIndicatorLeftIcon.setVisibility(View.GONE);
            }
            if (mHideLine) {
                mIndicatorLine.setVisibility(mHideLine ? View.GONE : View.INVISIBLE);
            }
            // Applies the starting color and underline state; it must run after both colors have
            // been read.
            setSelected(mSelected);
        }
    }

    @Override
    public boolean isSelected() {
        return mSelected;
    }

    public void setIndicatorTitle(String title) {
        if (mIndicatorTitle != null) {
            mIndicatorTitle.setText(title);
        }
    }

    /**
     * 设置图标
     *
     * @param iconResId
     */
    public void setLeftIcon(int iconResId) {
        // Visibility is left unchanged, so an icon hidden because the attribute was missing stays
        // GONE after this call.
        mIndicatorLeftIcon.setImageResource(iconResId);
    }

    /**
     * Builds "title + spaces + number", where the space count is the gap in pixels divided by the
     * width of one space in the title's paint, rounded down. Only the first separatorDP value is
     * used, and the default is 10dp. For example, a 10dp gap at density 3 is 30px; with a 7.5px
     * space this gives 4 spaces.
     */
    public void setIndicatorTitle(final String title, final int number, final int... separatorDP) {
        float spaceWidth = mIndicatorTitle.getPaint().measureText(" ");
        int separatorPixes;
        if (separatorDP == null || separatorDP.length == 0) {
            separatorPixes = DensityUtil.dip2px(getContext(), 10.0f);
        } else {
            separatorPixes = DensityUtil.dip2px(getContext(), separatorDP[0]);
        }
        int spaceCount = (int) (separatorPixes / spaceWidth);
        String space = "";
        for (int i = 0; i < spaceCount; i++) {
            space += " ";
        }
        final String finalSpace = space;
        // The text is set in a posted Runnable that runs later on the UI thread. A direct
        // setIndicatorTitle(String) made before it runs is overwritten when it runs.
        mIndicatorTitle.post(new Runnable() {
            @Override
            public void run() {
                if (mIndicatorTitle != null) {
                    mIndicatorTitle.setText(title + finalSpace + number);
                }
            }
        });
    }

    @Override
    public void setSelected(boolean mSelected) {
        this.mSelected = mSelected;
        if (mIndicatorTitle != null && mIndicatorLine != null) {
            if (mSelected) {
                mIndicatorTitle.setTextColor(indicatorTitleColorSelected);
                if (mHideLine) {
                    mIndicatorLine.setVisibility(mHideLine ? View.GONE : View.INVISIBLE);
                } else {
                    mIndicatorLine.setVisibility(View.VISIBLE);
                }
            } else {
                mIndicatorTitle.setTextColor(indicatorTitleColorNormal);
                mIndicatorLine.setVisibility(mHideLine ? View.GONE : View.INVISIBLE);
            }
        }
        if (mIndicatorLeftIcon != null) {
            mIndicatorLeftIcon.setSelected(mSelected);
        }
    }
}
