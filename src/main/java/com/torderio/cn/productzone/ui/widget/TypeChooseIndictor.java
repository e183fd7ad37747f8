/*
 * A CardView-based type selector whose caller supplies the child views. init stores the list, sets
 * the background, adds a colored indicator view, then adds a horizontal row that gives each child
 * an equal share of the width. Tapping a child calls setCurrentItem. That slides the indicator
 * from the old child's left edge to the new one's, updates the last and current positions, tells
 * the listener and recolors text. The colors and the listener must be set before init, because the
 * indicator takes indictorColor when it is created. Texts are not colored until the first
 * setCurrentItem call.
 */
package com.torderio.cn.productzone.ui.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.util.ListUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

/**
 * Function: typeIndictor, 可指定childView的。
 */
public class TypeChooseIndictor extends CardView {
    private Context context;
    /**
     * Stays null until init, unless setIndictorView supplies one first; a supplied view keeps its
     * own background, since the color is applied only to a view created here.
     */
    private View indictorView = null;
    private List<View> childViews;
    private int currentPosition = 0;
    private int lastPosition = 0;
    /**
     * Last indicator width set from the layout listener, kept so layout params are replaced only
     * when the per-child width changes.
     */
    private int sizeLast = 0;
    private IndictorClickListener onIndictorListener;
    // 指针颜色
    private int indictorColor = 0;
    // 字体按压后的颜色
    private int textPressColor = 0;
    private int txtColor = 0;
    /**
     * Filled only by the two attribute constructors.
     */
    private Integer typeResourceId;

    public TypeChooseIndictor(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 指针view的初始化
     */
    private void initIndictorView() {
        if (indictorView == null) {
            indictorView = new View(context);
            indictorView.setBackgroundColor(indictorColor);
        }
        // Added before the child row, so in this FrameLayout it is drawn beneath the children and
        // shows through their transparent row.
        addView(indictorView);
        // Runs after every layout pass and sizes the indicator to one child slot: a 600px wide
        // card with 3 children gives a 200px by full-height indicator.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Skipping equal sizes avoids setting new layout params, which would schedule yet
                // another layout pass.
                if (sizeLast != (getWidth() / childViews.size())) {
                    indictorView.setLayoutParams(new FrameLayout.LayoutParams(getWidth() / childViews.size(), getHeight()));
                }
                sizeLast = (getWidth() / childViews.size());
            }
        });
    }

    /**
     * 子View的初始化.
     */
    private void initChildView() {
        addView(getLinearLayout(childViews));
    }

    /**
     * 背景view的初始化。可以自由指定子view.
     */
    private void initBackGroundView() {
        setBackgroundResource(typeResourceId);
        // Zero elevation removes the card shadow so only the background resource shows.
        setCardElevation(0);
    }

    /**
     * 平均分配childview
     */
    public LinearLayout getLinearLayout(List<View> childViews) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setBackgroundColor(Color.TRANSPARENT);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < childViews.size(); i++) {
            // Copied to a final local so each click listener keeps its own index.
            final int finalIndex = i;
            View text = childViews.get(i);
            linearLayout.addView(text);
            // The cast holds because addView without params gives the child LinearLayout default
            // params.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) text.getLayoutParams();
            // A width of 0 with weight 1 splits the row evenly, matching the width/childCount size
            // given to the indicator.
            params.width = 0;
            params.weight = 1;
            params.gravity = Gravity.CENTER;
            text.setLayoutParams(params);
            text.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    setCurrentItem(finalIndex);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        return linearLayout;
    }

    /**
     * 位置指针的动画移植动画
     */
    private void translateAnimtion(float currentX, float newX) {
        // translationX is an offset from the indicator's layout position at x=0, so a child's left
        // edge can be used directly as the target.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(indictorView, "translationX", currentX, newX);
        objectAnimator.setDuration(300);
        objectAnimator.getTarget();
        objectAnimator.start();
    }

    /**
     * 点击指针移动。
     *
     * @param newPosition
     */
    private void clickIndictorView(int newPosition) {
        // Must run before currentPosition changes, since the start point is the old item; with
        // three 200px slots, moving from 0 to 2 animates 0 to 400.
        View endView = childViews.get(newPosition);
        float end = endView.getLeft();
        View startView = childViews.get(currentPosition);
        float start = startView.getLeft();
        translateAnimtion(start, end);
    }

    public int getIndictorColor() {
        return indictorColor;
    }

    public View getIndictorView() {
        return indictorView;
    }

    public int getTextPressColor() {
        return textPressColor;
    }

    public int getTxtColor() {
        return txtColor;
    }

    /**
     * childViews is stored even when the list is rejected; then nothing is added to the card.
     */
    public void init(List<View> childView) {
        this.childViews = childView;
        if (ListUtils.isNotEmpty(childView)) {
            initBackGroundView();
            // 指针view的初始化。
            initIndictorView();
            //子view的初始化
            initChildView();
        }
    }

    /**
     * There is no range check on currentItem. Selecting the item already current still animates,
     * with no movement, and still notifies the listener.
     */
    public void setCurrentItem(int currentItem) {
        clickIndictorView(currentItem);
        lastPosition = currentPosition;
        currentPosition = currentItem;
        if (onIndictorListener != null) {
            onIndictorListener.onIndictorClickListener(currentPosition);
        }
        // 修改文字的颜色。
        changeTextColorByClick(childViews.get(currentPosition));
    }

    public void setIndictorColor(int indictorColor) {
        this.indictorColor = indictorColor;
    }

    public void setIndictorView(View indictorView) {
        this.indictorView = indictorView;
    }

    public void setOnIndictorListener(IndictorClickListener onIndictorListener) {
        this.onIndictorListener = onIndictorListener;
    }

    public void setTextPressColor(int textPressColor) {
        this.textPressColor = textPressColor;
    }

    /**
     * For plain TextView children the previous item turns white and the current one takes
     * textPressColor. For ViewGroup children the roles flip: the previous group's texts take
     * textPressColor and its other views are hidden. The current group's texts take txtColor
     * (white if unset) and its other views are shown. When last and current are the same, the
     * previous-item pass runs first, so the current-item styling wins.
     */
    private void changeTextColorByClick(View currentView) {
        if (currentView instanceof TextView) {
            TextView textView = (TextView) currentView;
            if (childViews.get(lastPosition) instanceof TextView) {
                ((TextView) childViews.get(lastPosition)).setTextColor(getResources().getColor(R.color.white));
            }
            textView.setTextColor(textPressColor);
        } else if (currentView instanceof ViewGroup) {
            // Cast assumes the previous item is also a ViewGroup, as the current one is.
            ViewGroup viewGroup = (ViewGroup) childViews.get(lastPosition);
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                if (child instanceof TextView) {
                    TextView childTv = (TextView) child;
                    childTv.setTextColor(textPressColor);
                } else if (child instanceof View) {
                    child.setVisibility(GONE);
                }
            }
            ViewGroup currentGroup = (ViewGroup) currentView;
            for (int i = 0; i < currentGroup.getChildCount(); i++) {
                View child = currentGroup.getChildAt(i);
                if (child instanceof TextView) {
                    TextView childTv = (TextView) child;
                    // 0 stands for no text color set, so fully transparent black cannot be chosen
                    // here.
                    if (txtColor != 0) {
                        childTv.setTextColor(txtColor);
                    } else {
                        childTv.setTextColor(getResources().getColor(R.color.white));
                    }
                } else if (child instanceof View) {
                    child.setVisibility(VISIBLE);
                }
            }

        }
    }

    public void setTxtColor(int txtColor) {
        this.txtColor = txtColor;
    }

    /**
     * Called with the new position after currentPosition has been updated.
     */
    public interface IndictorClickListener {
        void onIndictorClickListener(int position);
    }

    public TypeChooseIndictor(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Reads the background resource for the card from the layout attributes.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TypeChooseIndictor);
        // 0 when the attribute is absent.
        typeResourceId = a.getResourceId(R.styleable.TypeChooseIndictor_typeResource, 0);
        a.recycle();
    }

    public TypeChooseIndictor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TypeChooseIndictor);
        typeResourceId = a.getResourceId(R.styleable.TypeChooseIndictor_typeResource, 0);
        a.recycle();
    }

}
