/*
 * Builds a numeric keypad in code and reports each key press to one listener. initView stacks four
 * RelativeLayout rows: the first three hold keys 1 to 9, placed left, centre and right. The last
 * row holds a wide 0 key spanning two columns and a cancel key on the right. Every constructor
 * stores the context before calling initView, because initView and get0Width read that field. Key
 * clicks call the listener with no null check, so setOnClickKeyBoardListener must be called before
 * the first tap.
 */
package com.torderio.cn.productzone.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.ui.util.ScreenUtils;
import com.torderio.cn.productzone.util.DensityUtil;

public class KeyBoardView extends LinearLayout{


    private Context context;
    private OnClickKeyBoardListener onClickKeyBoardListener;

    /**
     * Context is assigned before initView because initView and get0Width both use it.
     */
    public KeyBoardView(Context context) {
        super(context);
        this.context=context;
        initView();
    }

    /**
     * Width of the "0" key: it spans the first two columns of the grid.
     */
    private int get0Width(){
        // The usable width is the screen width minus the margin_63 dimension on both sides. The
        // float is truncated to int before the key widths are subtracted.
        float wWidth= ScreenUtils.getScreenWidth(context) - 2 * context.getResources().getDimension(R.dimen.margin_63);
        // Three 59 dp keys fill a row, and what is left is split into two gaps. The 0 key covers
        // two keys plus one gap. For example, with a usable width of 300 px and 59 dp equal to 59
        // px: (300 - 177) / 2 = 61, and 61 + 118 = 179 px.
        return ((int) wWidth - DensityUtil.dip2px(context,59)*3)/2+DensityUtil.dip2px(context,59)*2;
    }

    private void initView(){
        setOrientation(VERTICAL);
        for (int i = 0; i < 4; i++) {
            RelativeLayout relNumber=new RelativeLayout(context);
            if(i<3){
                for (int j = 0; j < 3; j++) {
                    LinearLayout linearLayout=(LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_keybord_number,null);
                    TextView tv_pos = (TextView) linearLayout.findViewById(R.id.tv_number);
                    // Row i, column j gives keys 1 to 9 row by row; for example i=1, j=2 gives 6.
                    final int number=j+i*3+1;
                    tv_pos.setText(number+"");
                    linearLayout.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onClickKeyBoardListener.clickNumber(number);
                        }
                    });
                    // With a null inflate root, the inflated view usually has no layout params
                    // yet, so new wrap-content params are made.
                    RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams)linearLayout.getLayoutParams();
                    if(null==layoutParams){
                        layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    }
                    // Column 0 gets no rule, so it stays at the row's left edge.
                    if(j==1){
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        linearLayout.setLayoutParams(layoutParams);
                    }else if(j==2){
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        linearLayout.setLayoutParams(layoutParams);
                    }
                    relNumber.addView(linearLayout);
                }
            }else{
                    for (int j = 0; j < 2; j++) {
                        final LinearLayout linearLayout=(LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_keybord_number,null);
                        if(j==0){
                            ((TextView) linearLayout.findViewById(R.id.tv_number)).setText("0");
                            // The inner rel_number view is widened to the double-key width. The
                            // cast assumes its parent in view_keybord_number is a LinearLayout.
                            View relNmber=linearLayout.findViewById(R.id.rel_number);
                            LinearLayout.LayoutParams params =(LinearLayout.LayoutParams)relNmber.getLayoutParams();
                            params.width=get0Width();
                            linearLayout.findViewById(R.id.rel_number).setLayoutParams(params);
                            linearLayout.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onClickKeyBoardListener.clickNumber(0);
                                }
                            });
                        }else{
                            // The cancel key reuses the number layout with the digit hidden and
                            // the image shown. It reports -1 to the listener.
                            linearLayout.findViewById(R.id.tv_number).setVisibility(GONE);
                            linearLayout.findViewById(R.id.img_cancel).setVisibility(VISIBLE);
                            linearLayout.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onClickKeyBoardListener.clickNumber(-1);
                                }
                            });
                        }
                        RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams)linearLayout.getLayoutParams();
                        if(null==layoutParams){
                            // The 0 key's outer width also uses get0Width, and it has no alignment
                            // rule, so it sits at the left.
                            layoutParams = new RelativeLayout.LayoutParams(j==0?get0Width():LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        }
                        if(j==1){
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            linearLayout.setLayoutParams(layoutParams);
                        }
                        relNumber.addView(linearLayout);
                    }
                }
            LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams)relNumber.getLayoutParams();
            if(null==layoutParams){
                layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
            // Every row, including the first, gets a 15 dp top margin.
            layoutParams.setMargins(0,DensityUtil.dip2px(context,15),0,0);
            relNumber.setLayoutParams(layoutParams);
            addView(relNumber,layoutParams);
        }
    }

    /**
     * Only one listener is kept; setting a new one replaces the old one.
     */
    public void setOnClickKeyBoardListener(OnClickKeyBoardListener onClickKeyBoardListener){
        this.onClickKeyBoardListener=onClickKeyBoardListener;
    }
    /**
     * to monitor the button is clicked .
     */
    public interface OnClickKeyBoardListener{
        /**
         *
         * @param number if -1, click the number of cancel
         */
        void clickNumber(int number);
    }

    public KeyBoardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initView();
    }

    public KeyBoardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initView();
    }

    public KeyBoardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context=context;
        initView();
    }
}
