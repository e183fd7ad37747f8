/*
 * Header bar that inflates page_top_view into itself and keeps handles to its title text,
 * right-side text and back image. All three constructors end in initView, which finds those
 * children and applies the stored title; only the attribute-set constructor fills that title from
 * styled attributes first, so the others start with no title. Callers then set the title,
 * back-click listener and optional span text through the setters, which need initView to have run.
 */
package com.torderio.cn.productzone.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.R;

/**
 * 顶部的页面标题
 */

public class PageTopView extends FrameLayout {
    /**
     * 中间标题
     */
    private String title;

    private RelativeLayout rootView;

    private TextView titleView;

    private TextView rightTextView;

    private ImageView backImageView;

    public PageTopView(Context context) {
        super(context);
        initView(context);
    }

    public PageTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 1 of the styleable holds the title; it must be read before initView, which applies
        // it.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PageTopView);
        title = a.getString(1);
        a.getString(0);

        // Recycling returns the TypedArray for reuse, so it must not be read after this line.
        a.recycle();

        initView(context);

    }

    public PageTopView(Context context, AttributeSet attrs,
                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated with no parent, so the layout's own root params are not applied and the
        // explicit MATCH_PARENT params added below take their place.
        rootView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.page_top_view, null);

        /* 标题 */
        titleView = (TextView) rootView.findViewById(R.id.txt_middle);
        titleView.setText(title);

        rightTextView = (TextView) rootView.findViewById(R.id.txt_pt_right);

        backImageView = (ImageView) rootView.findViewById(R.id.img_back);
        addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 点击返回监听
     *
     * @param listener listener
     */
    public void setOnLeftClickLitener(OnClickListener listener) {
        backImageView.setOnClickListener(listener);
    }

    /**
     * 设置标题
     *
     * @param title 标题
     */
    public void setTitleAndBack(String title, OnClickListener listener) {
        titleView.setText(title);
        backImageView.setOnClickListener(listener);
    }

    public void setTitleAndBackWithSpans(String title, OnClickListener listener, SpannableString... spans) {
        titleView.setText(title);
        backImageView.setOnClickListener(listener);
        if (spans != null && spans.length > 0) {
            // Spans are appended, so repeated calls add to text already shown; null or no spans
            // leave the right text unchanged.
            for (SpannableString span : spans) {
                rightTextView.append(span);
            }
        }

    }


}
