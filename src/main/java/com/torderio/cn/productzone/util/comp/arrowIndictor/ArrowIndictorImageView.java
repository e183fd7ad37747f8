/*
 * A click-toggled arrow image that flips between expanded and collapsed, notifies an
 * ArrowToggleListener and rotates itself by 180 degrees over 300 ms. The two attribute
 * constructors read the drawable from styleable index 0, defaulting to btn_arrow_down, then call
 * setArrowResource, which installs the image, padding and click handler. The one-argument
 * constructor does none of this, so setArrowResource must be called before clicks toggle anything.
 * A listener must be set before the first toggle, because toggle calls it directly.
 */
package com.torderio.cn.productzone.util.comp.arrowIndictor;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.torderio.cn.productzone.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class ArrowIndictorImageView extends ImageView {

    private boolean expanded = false;
    private ArrowToggleListener listener;

    public ArrowIndictorImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ArrowIndictorImageView);
        Integer drawableResourceId = typedArray.getResourceId(0, R.mipmap.btn_arrow_down);
        typedArray.recycle();
        setArrowResource(drawableResourceId);
    }

    public ArrowIndictorImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ArrowIndictorImageView);
        Integer drawableResourceId = typedArray.getResourceId(0, R.mipmap.btn_arrow_down);
        typedArray.recycle();
        setArrowResource(drawableResourceId);
    }

    public ArrowIndictorImageView(Context context) {
        super(context);
    }

    /**
     * The listener hears the state being entered (expanded true calls onCollapse), then the flag
     * flips, and the animation reads the new value.
     */
    private void toggle(){
        if(expanded){
            listener.onCollapse();
        }else{
            listener.onExpand();
        }
        expanded = !expanded;
        animateRotation();
    }

    public void performToggle(){
        toggle();
    }

    private void animateRotation() {
        // pageHeight and pageLength are the start and end rotation angles in degrees.
        float pageHeight = 0;
        float pageLength = 0 ;
        // Newly expanded animates 0 to 180 degrees; newly collapsed animates 180 back to 0.
        if(expanded){
            pageHeight = 0;
            pageLength = 180;
        }else{
            pageHeight = 180;
            pageLength = 0;
        }
        ObjectAnimator animation = ObjectAnimator.ofFloat(this, "rotation", pageHeight, pageLength);
        animation.setDuration(300);
        animation.getTarget();
        animation.start();
    }

    public void setOnArrowClickListener(ArrowToggleListener listener){
        this.listener = listener;
    }

    /**
     * Each call sets the image, reapplies 20 px padding on every side and replaces any earlier
     * click listener.
     */
    public void setArrowResource(Integer drawableResourceId){
        this.setImageResource(drawableResourceId);
        this.setPadding(20,20,20,20);
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The click toggle runs between the instrumentation enter and exit calls so the
                // tracing wraps it.
                toggle();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}
