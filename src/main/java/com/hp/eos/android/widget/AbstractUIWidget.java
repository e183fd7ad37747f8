/*
 * Base class for widgets that Lua scripts drive: it keeps style models for one native Android View
 * and reconciles them onto that view on the UI thread. Lua setters edit the working model and call
 * reload. While layout is suspended, reload only marks the widget dirty; otherwise it posts
 * doReload, which diffs the working model against the last-applied copy, asks the parent to
 * relayout on frame changes, and rebuilds background and alpha. measureSelfRect turns margins and
 * sizes into a rectangle inside the parent, and reloadRect/applyViewFrame push that rectangle onto
 * the view, animated when suspendLayout was followed by a timed resumeLayout. Touch events go to
 * Lua callbacks with pointer coordinates in reference units.
 */
package com.hp.eos.android.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.hp.eos.android.adapter.ERect;
import com.hp.eos.android.adapter.ESize;
import com.hp.eos.android.conf.CAPManager;
import com.hp.eos.android.data.LuaImage;
import com.hp.eos.android.delegate.UIThread;
import com.hp.eos.android.event.notification.AbstractLuaTableCompatible;
import com.hp.eos.android.image.DrawableLoadListener;
import com.hp.eos.android.model.PNum;
import com.hp.eos.android.model.UIModel;
import com.hp.eos.android.model.ViewModel;
import com.hp.eos.android.page.Page;
import com.hp.eos.android.sandbox.AppSandbox;
import com.hp.eos.android.sandbox.GlobalSandbox;
import com.hp.eos.android.sandbox.PageSandbox;
import com.hp.eos.android.sandbox.meta.ScreenScale;
import com.hp.eos.android.utils.BitmapUtils;
import com.hp.eos.android.utils.ColorUtils;
import com.hp.eos.android.utils.GradientUtils;
import com.hp.eos.android.utils.OSUtils;
import com.hp.eos.android.utils.RealtimeDrawable;
import com.hp.eos.android.view.BorderInterFace;
import com.hp.eos.android.view.EOSLayout;
import com.hp.eos.animtion.Animator;
import com.hp.eos.animtion.AnimatorSet;
import com.hp.eos.animtion.ObjectAnimator;
import com.hp.eos.animtion.ValueAnimator;
import com.hp.eos.luajava.ILuaReference;
import com.hp.eos.luajava.LuaFunction;
import com.hp.eos.luajava.LuaState;
import com.hp.eos.luajava.LuaTable;
import com.hp.eos.luajava.LuaTableCompatible;
import com.hp.eos.luajava.PackedArray;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang.NullArgumentException;
import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;

/**
 * TModel is the style model type; subclasses supply the native view through innerView and build it
 * in onCreateView, and everything here reads or writes that view only through innerView.
 */
@SuppressLint("NewApi")
public abstract class AbstractUIWidget<TModel extends UIModel> extends AbstractLuaTableCompatible implements
        AbstractWidgetDelegate, LuaTableCompatible, ILuaReference {
    /**
     * 日志TAG
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * Layout rectangle in reference units, set from outside through setCurrentRect; reloadRect
     * scales it to device pixels, and the Lua width/height getters read it, returning 0 until it
     * is set.
     */
    public ERect currentRect;


    /**
     * Set by setParent; whenever margins, size or hidden change, doReload asks this parent to lay
     * out its children again.
     */
    private ViewWidget<?> parent;
    /**
     * The four background layers that applyBackground rebuilds and reloadBackground stacks in the
     * order color, gradient, image, border; colorDrawable is set to null whenever a border
     * drawable exists, because that GradientDrawable then carries the fill color itself.
     */
    protected Drawable colorDrawable;
    protected Drawable imageDrawable;
    protected Drawable gradientDrawable;
    protected GradientDrawable borderDrawable;
    /**
     * Created on first need by autoMountTouchListener and then reused, so the view never holds
     * more than one instance at a time.
     */
    private AbstractUIWidget<TModel>.ViewOnTouchListener onTouchListener;
    
    /**
     * 参数模型
     * 
     */
    protected TModel attributeModel;
    /**
     * 当前模型
     */
    protected TModel model;
    /**
     * 重新加载前模型
     */
    protected TModel stableModel;
	/**
	 * 页面对象
	 */
	private Page page;

    /**
     * 标准矩形
     */
    ERect rect;
    /**
     * Frame in device pixels from the last applyFrame/applyFrameAnim call that did not come from a
     * transform; doResumeLayout maps its x and y through the transform matrix, so keeping
     * transformed frames out of it stops transforms from compounding.
     */
    public ERect old_rect;
    protected PageSandbox pageSandbox;
    /**
     * Copy of currentRect taken when the background was last built; applyFrame compares its size
     * with currentRect to decide whether images and gradients must be rebuilt for a new size.
     */
    private ERect backgroundRect;
    public  ScreenScale scale;
    /**
     * Set by doResetBeforeDataProvider; when true, setDataProvider restores the marked model
     * before merging new data.
     */
    private boolean resetBeforeDataProvider;
    private  GlobalSandbox globalSandbox;

    /**
     * Lua registry reference for this object and the state it lives in, stored by setRef and read
     * back through getRef/getRefState.
     */
    private LuaState refState;
    private int ref = LuaState.LUA_NOREF;

    /** 子组件动画时间 */
    public int childAnmiTime = 0;
    /** 是否需要动画 */
    public boolean needAnim = false;
    public float oldRotation = 0;
    /**
     * Set by doResumeLayout when a transform moved the margins, so the next frame application does
     * not overwrite old_rect with the transformed position; that application clears it again.
     */
    public boolean isTransformChange = false;
    /**
     * Lua callback to run once the current layout change finishes, whether immediately or at the
     * end of an animation; each path that runs it also unrefs it and clears the field.
     */
    public Object endfunc;

    /**
     * Both arguments are required. The given model becomes attributeModel, the snapshot that reset
     * restores. model is the working copy that setters edit, and stableModel records what has
     * already been applied to the view.
     */
    public AbstractUIWidget(TModel model, PageSandbox pageSandbox) {
        if (model == null)
            throw new NullArgumentException("model");
        if (pageSandbox == null)
            throw new NullArgumentException("pageSandbox");
        
        this.attributeModel = model;
        
        try {
        	// Separate clones keep edits to the working model from leaking into the snapshot or
        	// into the applied state that doReload diffs against.
        	this.model = (TModel)model.clone();
        	this.stableModel = (TModel)model.clone();
		} catch (CloneNotSupportedException e) {
			
		}

        // Screen scale and global sandbox are read once here and used later for every unit
        // conversion and image load.
        this.pageSandbox = pageSandbox;
        this.scale = pageSandbox.getAppSandbox().scale;
        this.globalSandbox = pageSandbox.getGlobalSandbox();
    }

    /**
     * Reconciles the working model with the view. For each field that differs from stableModel, it
     * copies the new value into stableModel so the change is applied only once, then acts on it.
     * It must run on the UI thread, which is why reload posts it there.
     */
    private void doReload() {
    	final View view = innerView();

        // Before createView has built the view there is nothing to update, and stableModel keeps
        // the old values so the changes still count as pending later.
        if (view == null)
            return;
        
        // TouchDisable ;
        if(stableModel.touchDisabled != model.touchDisabled){
        	// The view stays clickable only while touches are enabled.
        	stableModel.touchDisabled = model.touchDisabled;
        	innerView().setClickable(!model.touchDisabled);
        }
        
        // Handlers are compared by reference, so assigning a different function object counts as a
        // change even when it wraps the same Lua function.
        boolean needUpdateTouchListener = false;
        // OnTouch Events;
        if(stableModel.ontouchup != model.ontouchup){
        	stableModel.ontouchup = model.ontouchup;
        	needUpdateTouchListener = true;
        }
        if(stableModel.ontouchdown != model.ontouchdown){
        	stableModel.ontouchdown = model.ontouchdown;
        	needUpdateTouchListener = true;
        }
        if(stableModel.ontouchmove != model.ontouchmove){
        	stableModel.ontouchmove = model.ontouchmove;
        	needUpdateTouchListener = true;
        }
        if(needUpdateTouchListener){
        	// Mounts or removes the shared touch listener to match the three callbacks now in the
        	// model.
        	autoMountTouchListener();
        }
        
        // Hidden;
        boolean hiddenStatusChanged = false;
        // A change in hidden state also counts as a frame change, because showing or hiding a
        // child alters the parent's layout.
        if(stableModel.hidden != model.hidden){
        	stableModel.hidden = model.hidden; // 避免重复应用;
        	
        	onHiddenChanged();
        	hiddenStatusChanged = true;
        }
       
        // Margin;
        boolean frameStatusChanged = hiddenStatusChanged;

        // Margins and sizes are PNum objects compared by reference, so a fresh PNum from a setter
        // counts as a change even when it holds the same value.
        if(stableModel.marginTop != model.marginTop){
            stableModel.marginTop = model.marginTop; // 避免重复应用;
            frameStatusChanged = true;
        }
        if(stableModel.marginRight != model.marginRight){
            stableModel.marginRight = model.marginRight; // 避免重复应用;
            frameStatusChanged = true;
        }
        if(stableModel.marginBottom != model.marginBottom){
            stableModel.marginBottom = model.marginBottom; // 避免重复应用;
            frameStatusChanged = true;
        }
        if(stableModel.marginLeft != model.marginLeft){
            stableModel.marginLeft = model.marginLeft;// 避免重复应用;
            frameStatusChanged = true;
        }
        if(stableModel.height != model.height){
            stableModel.height = model.height; // 避免重复应用;
            frameStatusChanged = true;
            
        }
        if(stableModel.width != model.width){
            stableModel.width = model.width; // 避免重复应用;
            frameStatusChanged = true;
        }

        if(frameStatusChanged){
        	// Only the parent can place this child again, so a frame change is handed to it rather
        	// than applied here.
        	if (parent instanceof ViewWidget<?>) {
				((ViewWidget<?>) parent).reLayoutChildren();
			}
        }
        // While hidden, the background and alpha steps below are skipped and stableModel keeps the
        // old values for them, so those edits stay pending and are applied by the first reload
        // after the widget is shown again.
        if(model.hidden){
        	return;
        }
        // Background;

        boolean modelChanged = false;

        // The boxed equals call treats NaN as equal to NaN, while != alone would not; together
        // they stop an unset (NaN) alpha from counting as a change on every reload.
        if(stableModel.backgroundAlpha != model.backgroundAlpha
                && !ObjectUtils.equals(stableModel.backgroundAlpha, model.backgroundAlpha)){
        	stableModel.backgroundAlpha = model.backgroundAlpha; // 避免重复应用;
        	
        	modelChanged = true;
        }
        if(!ObjectUtils.equals(stableModel.backgroundColor, model.backgroundColor)){
        	stableModel.backgroundColor = model.backgroundColor; // 避免重复应用;
        	
			modelChanged = true;
        }
        if(!ObjectUtils.equals(stableModel.backgroundImage, model.backgroundImage)){
        	stableModel.backgroundImage = model.backgroundImage; // 避免重复应用;
        	
        	modelChanged = true;
        }
        if(!ObjectUtils.equals(stableModel.backgroundGradient, model.backgroundGradient)){
        	stableModel.backgroundGradient = model.backgroundGradient; // 避免重复应用;
        	
        	modelChanged = true;
        }
        if(!ObjectUtils.equals(stableModel.backgroundScale, model.backgroundScale)){
        	stableModel.backgroundScale = model.backgroundScale; // 避免重复应用;
        	
        	modelChanged = true;
        }
        // Border;
        if(!ObjectUtils.equals(stableModel.borderWidth, model.borderWidth)){
        	stableModel.borderWidth = model.borderWidth; // 避免重复应用;
        	
        	modelChanged = true;
        }
        if(stableModel.borderAlpha != model.borderAlpha
                && !ObjectUtils.equals(stableModel.borderAlpha, model.borderAlpha)){
        	stableModel.borderAlpha = model.borderAlpha; // 避免重复应用;
        	
        	modelChanged = true;
        }
       
        if(!ObjectUtils.equals(stableModel.borderColor, model.borderColor)){
        	stableModel.borderColor = model.borderColor; // 避免重复应用;
        	
        	modelChanged = true;
        }
        
        if(modelChanged || frameStatusChanged){
        	// Frame changes also rebuild the background, because gradients and scaled images
        	// depend on the current size.
        	applyBackground(view);
        }

        // Alpha is skipped in a reload that changed the frame, and stableModel.alpha stays old in
        // that case, so the new alpha stays pending for a later reload.
        if(!frameStatusChanged && !Float.isNaN(model.alpha)){
        	if (stableModel.alpha != model.alpha) {
        		float alpha = stableModel.getAlpha();
        		// A view faded to 0 was set to GONE by applyAlpha, so it is made visible first;
        		// otherwise a fade-in from 0 would never show.
        		if(alpha==0){
    				 innerView().setVisibility(View.VISIBLE);
    			}
        		if(Float.isNaN(alpha))
        			alpha =1.0f;
        		// An unset previous alpha counts as 1, so moving from unset to 1 is not treated as
        		// a change.
        		if (alpha != model.getAlpha()) {
        			stableModel.alpha = model.alpha;
        			// needAnim comes from suspendLayout; it is consumed here so only one fade runs
        			// per timed resumeLayout, lasting childAnmiTime milliseconds.
        			if(needAnim){
                        needAnim = false;
                        if(model.alpha!= 0&&!model.hidden){
                            view.setVisibility(View.VISIBLE);
                        }

                        // Fades from the previous alpha to the new one, for example 1 to 0.5 over
                        // 300 ms after resumeLayout(0.3).
                        ObjectAnimator animator =ObjectAnimator.ofFloat(innerView(), "alpha", alpha,model.getAlpha());
                        animator.setDuration(childAnmiTime);
                           animator.addListener(new CAnimatorListener(endfunc) {

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // After the fade, applyAlpha settles visibility (GONE at 0), the
                                // duration is cleared, and the pending Lua end callback runs once
                                // and is released.
                                applyAlpha(view);
                                childAnmiTime = 0;
                                if(endfunc!=null){
                                    if(endfunc instanceof LuaFunction){
                                        ((LuaFunction) endfunc).executeWithoutReturnValue();
                                    }
                                    OSUtils.unref(endfunc);
                                    endfunc = null;
                                }
                            }
                        });
                        animator.start();
                    }else{
                        // Without a pending animation the new alpha is applied at once.
                        applyAlpha(view);
                    }
	 			}
        	}
        }
        // Subclass hook that runs after the shared fields are reconciled, unless the early return
        // for a missing view or a hidden widget was taken.
        onReload();
    }

    /**
     * Parses a margin shorthand into four sides. An empty or null string does nothing; a
     * non-matching string leaves the margins unchanged but still reloads.
     */
    private void parseMargin(String padding) {
        if (StringUtils.isNotEmpty(padding)) {

            Matcher matcher = UIModel.PATTERN_MARGIN_PADDING.matcher(padding);
            if (matcher.matches()) {
            	// Right and bottom pass the already parsed top as a second argument, and left
            	// passes right, following the one- to four-value margin shorthand pattern.
            	this.model.marginTop = PNum.pnumWithObject(matcher.group(1));
                this.model.marginRight = PNum.pnumWithObject(matcher.group(6),this.model.marginTop);
                this.model.marginBottom = PNum.pnumWithObject(matcher.group(11),this.model.marginTop);
                this.model.marginLeft = PNum.pnumWithObject(matcher.group(16),this.model.marginRight);
            }

            reload();
        }
    }

    /**
     * Computes width and x when left is unset or auto. Example with parentWidth 320 and width 100:
     * with right auto, x = (320 - 100) / 2 = 110. With a fixed right of 20 (non-absolute), the
     * width base is 300 and x = 320 - 100 - 20 = 200.
     */
    private void processLeftAuto(ERect rect, float parentWidth,
            PNum marginRight, PNum width) {
        if (marginRight.isNotNull()) {//设置了right- 35% 或者 30

            if (marginRight.isAuto()) {//右auto 处理
                if (width.isNotNull()) {
                    rect.width = width.getValue(parentWidth);
                } else {
                    rect.width = parentWidth;
                }
                // Auto on both sides centres the rectangle horizontally.
                rect.x = (parentWidth - rect.width) / 2;
            } else {//右边不等于auto 值
                float marginRight_v = marginRight.getValue(parentWidth);
                if (width.isNotNull()) {//width 也有值
                    // In absolute mode, sizes resolve against the whole parent instead of the
                    // space left beside the fixed right margin.
                    rect.width = width.getValue(isAbsolute?parentWidth:parentWidth-marginRight_v);
                    rect.x = parentWidth - rect.width - marginRight_v;
                } else {
                    // With no width given, the rectangle fills the space left of the right margin;
                    // x is not assigned in this branch.
                    rect.width = isAbsolute?parentWidth:parentWidth - marginRight_v;
                }
            }

        } else {
            // With neither side set, x is not assigned, and the rectangle gets the given width or
            // the full parent width.
            if (width.isNotNull()) {
                rect.width = width.getValue(parentWidth);
            } else {
                rect.width = parentWidth;
            }
        }
    }
    /**
     * Vertical twin of processLeftAuto: auto on both sides centres the rectangle vertically, a
     * fixed bottom puts y at parentHeight - height - bottom, and otherwise only the height is set.
     */
    private void processTopAuto(ERect rect, float parentHeight,
            PNum marginBottom, PNum height) {
        if (marginBottom.isNotNull()) {
            if (marginBottom.isAuto()) {
                if (height.isNotNull()) {
                    rect.height = height.getValue(parentHeight);
                } else {
                    rect.height = parentHeight;
                }
                rect.y = (parentHeight - rect.height) / 2;
            } else {
                float marginBottom_v = marginBottom.getValue(parentHeight);
                if (height.isNotNull()) {
                    rect.height = height.getValue(isAbsolute?parentHeight:parentHeight - marginBottom_v);
                    rect.y = parentHeight - rect.height - marginBottom_v;
                } else {
                    rect.height = isAbsolute?parentHeight:parentHeight - marginBottom_v;
                }
            }
        } else {
            if (height.isNotNull()) {
                rect.height = height.getValue(parentHeight);
            } else {
                rect.height = parentHeight;
            }
        }
        
    }

    protected float _LUA_getBackgroundAlpha() {
        return model.getBackgroundAlpha();
    }

    protected Object _LUA_getBackgroundColor() {
        return model.getBackgroundColor();
    }
    protected Object _LUA_getBackgroundGradient() {
		return model.getBackgroundGradient();
	}
    protected Object _LUA_getBackgroundImage() {
        return model.getBackgroundImage();
    }

    protected String _LUA_getBackgroundScale() {
        return model.getBackgroundScale();
    }

    protected Object _LUA_getBorderAlpha() {
        return model.getBorderAlpha();
    }

    protected Object _LUA_getBorderColor() {
        return model.getBorderColor();
    }

    protected Object _LUA_getBorderWidth() {
        return model.getBorderWidth();
    }

    protected String _LUA_getData() {
        return model.getData();
    }

    /**
     * Reports the laid-out height in reference units, or 0 before the first layout.
     */
    protected float _LUA_getHeight() {
    	return (currentRect==null)?0:currentRect.height;
    }

    protected boolean _LUA_getHidden() {
        return model.isHidden();
    }

    protected String _LUA_getMargin() {
        return model.margin;
    }

    /**
     * Margins go back to Lua in the form they were given: the string auto, the value followed by a
     * percent sign for percentages, or the raw value.
     */
    public Object _LUA_getMarginBottom() {
        PNum bottom = model.getMarginBottom();
        return bottom.isAuto()?"auto":bottom.isPercentage()?(""+bottom.value+"%"):bottom.value;
    }

    public Object _LUA_getMarginLeft() {
        PNum left = model.getMarginLeft();
        return left.isAuto()?"auto":(left.isPercentage()?(""+left.value+"%"):left.value);
    }
    
	/**
	 * Measures this view's on-screen distance to each edge of another widget's view and returns it
	 * as top, right, bottom, left in reference units.
	 */
	@Override
	public PackedArray _LUA_getMarginOnView(ViewWidget<ViewModel> obj) {
		View first = obj.innerView();
		
		Rect targetBounds = new Rect();
		first.getGlobalVisibleRect(targetBounds);
		
		Rect ownBounds = new Rect();
		innerView().getGlobalVisibleRect(ownBounds); 
		
		// The default scale converts the device-pixel differences below back into reference units.
		float scale = this.scale.getDefaultScale();

		
		float left = (float) (ownBounds.left - targetBounds.left) / scale ;
		float top = (float) (ownBounds.top - targetBounds.top) / scale ;
		// Example at scale 2: target 400 px wide at left 100, own view 200 px wide at left 150
		// gives left (150-100)/2 = 25 and right (400 - (50 + 200))/2 = 75.
		float right = (float) (targetBounds.width() - (ownBounds.left - targetBounds.left + ownBounds.width())) / scale ;	
		float bottom = (float) (targetBounds.height() - (ownBounds.top - targetBounds.top + ownBounds.height())) / scale ;
		
		return new PackedArray(top,right,bottom,left);
	}

	public Object _LUA_getMarginRight() {
        PNum right = model.getMarginRight();
        return right.isAuto()?"auto":(right.isPercentage()?(""+right.value+"%"):right.value);
    }

	public Object _LUA_getMarginTop() {
        PNum top = model.getMarginTop();
        return top.isAuto()?"auto":(top.isPercentage()?(""+top.value+"%"):top.value);
    }

    @Override
	public Object _LUA_getModel() {
    	// Lua receives a new map filled from the model, so changing that map does not change the
    	// widget.
    	HashMap<String, Object> map = new HashMap<String,Object>();
    	this.model.fillMap( map);
		return map;
	}

	protected Object _LUA_getOnchange() {
        return model.getOnchange();
    }

    protected String _LUA_getPadding() {
        return model.padding;
    }

    protected PNum _LUA_getPaddingBottom() {
        return model.getPaddingBottom();
    }

    protected PNum _LUA_getPaddingLeft() {
        return model.getPaddingLeft();
    }

    protected PNum _LUA_getPaddingRight() {
        return model.getPaddingRight();
    }

    protected PNum _LUA_getPaddingTop() {
        return model.getPaddingTop();
    }
    
    /**
     * Same measurement as _LUA_getMarginOnView, returned as top, right, bottom, left; only left
     * and top are divided by the scale.
     */
    @Override
	public PackedArray _LUA_getRectOnView(ViewWidget<ViewModel> obj) {
		View first = obj.innerView();
		
		Rect targetBounds = new Rect();
		first.getGlobalVisibleRect(targetBounds);
		
		Rect ownBounds = new Rect();
		innerView().getGlobalVisibleRect(ownBounds); 
		
		float scale = this.scale.getDefaultScale();

		
		float left = (float) (ownBounds.left - targetBounds.left) / scale ;
		float top = (float) (ownBounds.top - targetBounds.top) / scale ;	
		// right and bottom stay in device pixels
		float right = (float) (targetBounds.width() - (ownBounds.left - targetBounds.left + ownBounds.width()));
		float bottom = (float) (targetBounds.height() - (ownBounds.top - targetBounds.top + ownBounds.height()));
		
		return new PackedArray(top,right,bottom,left);
	}

	protected boolean _LUA_getTouchDisabled() {
        return model.isTouchDisabled();
    }

    protected float _LUA_getWidth() {
    	return (currentRect==null)?0:currentRect.width;
    }

    /**
     * Reload applies this widget's own changes; the parent relayout also places it again even when
     * none of its frame fields changed.
     */
    public void _LUA_reload() {
        reload();
        if (parent instanceof ViewWidget<?>) {
			((ViewWidget<?>) parent).reLayoutChildren();
		}
    }

    /**
     * Accepts a Float or anything whose text parses as a number; unparsable input stores NaN,
     * which applyAlpha treats as fully opaque. A null argument is ignored.
     */
    protected void _LUA_setAlpha(Object alpha) {
        if (alpha != null) {
        	float num = Float.NaN;
            if (alpha instanceof Float) {
                num = (Float) alpha;
            } else {
                num = NumberUtils.toFloat(alpha.toString(), Float.NaN);
            }

            model.setAlpha(num);
            reload();
        }
    }

    protected void _LUA_setBackgroundAlpha(float alpha) {
        model.setBackgroundAlpha(alpha);
        reload();
    }

    protected void _LUA_setBackgroundColor(Object hexColor) {
        model.setBackgroundColor(hexColor);
        reload();
    }
    protected void _LUA_setBackgroundGradient(Object hexGradient) {
    	model.setBackgroundGradient(hexGradient);
        reload();
	}
    protected void _LUA_setBackgroundImage(Object image) {
       model.setBackgroundImage(image);
        reload();
    }

    protected void _LUA_setBackgroundScale(String scale) {
        model.setBackgroundScale(scale);
        reload();
    }

    protected void _LUA_setBorderAlpha(float alpha) {
        model.setBorderAlpha(alpha);
        reload();
    }

    protected void _LUA_setBorderColor(Object hexColor) {
        model.setBorderColor(hexColor);
        reload();
    }

    /**
     * Any Lua value is wrapped in a PNum; applyBackground only uses it as a pixel width when it is
     * a fixed value and falls back to 1 otherwise.
     */
    protected void _LUA_setBorderWidth(Object width) {
        PNum wValue = PNum.pnumWithObject(width);
        model.setBorderWidth(wValue);
        reload();
    }

    public void _LUA_setHeight(Object height) {
        this.model.height = PNum.pnumWithObject(height);
        reload();
    }

    /**
     * Goes through parseMargin, which reloads only when the string is not empty.
     */
    protected void _LUA_setMargin(String margin) {
        this.parseMargin(margin.toString());
    }

    public void _LUA_setMarginBottom(Object marginBottom) {
        this.model.marginBottom = PNum.pnumWithObject(marginBottom);
        reload();
    }

    public void _LUA_setMarginLeft(Object marginLeft) {
        this.model.marginLeft = PNum.pnumWithObject(marginLeft);
        reload();
    }

    public void _LUA_setMarginRight(Object marginRight) {
        this.model.marginRight = PNum.pnumWithObject(marginRight);
        reload();
    }

    public void _LUA_setMarginTop(Object marginTop) {
        this.model.marginTop = PNum.pnumWithObject(marginTop);
        reload();
    }

    /**
     * Only stored; a change callback does not affect the view, so no reload follows.
     */
    protected void _LUA_setOnchange(Object onchange) {
        model.setOnchange(onchange);
    }

    /**
     * Reload lets doReload notice the new handler and mount or remove the touch listener.
     */
    protected void _LUA_setOntouchdown(Object ontouchdown) {
        model.ontouchdown = ontouchdown;
        reload();
    }

    protected void _LUA_setOntouchmove(Object ontouchmove) {
        model.ontouchmove = ontouchmove;
        reload();
    }

    protected void _LUA_setOntouchup(Object ontouchup) {
        model.ontouchup = ontouchup;
        reload();
    }

    protected void _LUA_setPadding(String padding) {
        model.setPadding(padding);
        reload();
    }

    protected void _LUA_setPaddingBottom(Object paddingBottom) {
        model.paddingBottom = PNum.pnumWithObject(paddingBottom);
        reload();
    }

    protected void _LUA_setPaddingLeft(Object paddingLeft) {
        model.paddingLeft = PNum.pnumWithObject(paddingLeft);
        reload();
    }

    protected void _LUA_setPaddingRight(Object paddingRight) {
        model.paddingRight = PNum.pnumWithObject(paddingRight);
        reload();
    }

    protected void _LUA_setPaddingTop(Object paddingTop) {
        model.paddingTop = PNum.pnumWithObject(paddingTop);
        reload();
    }
    
    @Override
    public void _LUA_setStyle(Map<String, ?> styleTable) {
    	// Merges every style key from the table into the working model at once, and a single
    	// reload applies them together.
    	model.mergeFromMap(styleTable);
    	reload();
    }

    @UIThread
    protected void _LUA_setTouchDisabled(boolean disabled) {
        // Also records that touch-disabled was set explicitly, so the model can tell an explicit
        // false from never set.
        model.setHasTouchDisabled(true);
        model.setTouchDisabled(disabled);
        reload();
    }

    public void _LUA_setWidth(Object width) {
        this.model.width = PNum.pnumWithObject(width);
        reload();
    }

    /**
     * Resets ref to its initial LUA_NOREF.
     */
    @Override
    public void __gc() {
        ref = LuaState.LUA_NOREF;
    }

    /**
     * Applies the model alpha, treating NaN as 1, and sets the view GONE when it is hidden or
     * fully transparent so it stops taking space and touches.
     */
    protected void applyAlpha(View view) {
        if(view == null)return;
        float alpha = model.getAlpha();

        if(Float.isNaN(alpha))alpha =1.0f ;

        // Views before Honeycomb have no setAlpha, so on those versions only visibility follows
        // the alpha.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB){
            view.setAlpha(alpha);
            if(!model.isHidden() && alpha != 0){
                view.setVisibility(View.VISIBLE);
            }else{
                view.setVisibility(View.GONE);
            }
        }else{
            if(!model.isHidden() && alpha != 0){
                view.setVisibility(View.VISIBLE);
            }else{
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rebuilds the background layers from the model and installs them. Images given as a LuaImage
     * or a path load asynchronously, and the view is then updated again from the load callback.
     */
    protected void applyBackground(final View view) {
// Border Drawable;
// Background Drawable; 颜色
// Image Drawable; 图片
// Gradient Drawable; 渐变色
// Merge;

    	backgroundRect = currentRect;
    	
    	// A one-element array lets the anonymous load callbacks record that they already installed
    	// the background, which anonymous classes could not do with a local boolean.
    	final boolean[] reloaded = new boolean[] { false };

        // A GradientDrawable is needed as soon as there is a border width, a border color or a
        // positive corner radius, since ColorDrawable can draw neither strokes nor rounded
        // corners.
        if (model.getBorderWidth() != null || model.getBorderColor() != null ||
                (!Float.isNaN(model.getCornerRadius()) && model.getCornerRadius() > 0)) {
            borderDrawable = new GradientDrawable();

            float borderWidth;

            // Only a fixed border width is used as given; percentage or auto widths fall back to 1
            // reference unit, which is 3 px at a scale of 3.
            if (model.getBorderWidth() != null && model.getBorderWidth().isFixedValue()) {
                borderWidth = scale.getActualLength(model.getBorderWidth().value);
            } else {
                borderWidth = scale.getActualLength(1);
            }


            // Views that implement BorderInterFace also get the radius, or 0 without one,
            // presumably so their own drawing matches the rounded background.
            if(!Float.isNaN(model.getCornerRadius()) && model.getCornerRadius() > 0){
            	if(innerView() instanceof BorderInterFace){
            		((BorderInterFace)innerView()).setCornerRadius(scale.getActualLength(model.getCornerRadius()));
            	}
            	borderDrawable.setCornerRadius(scale.getActualLength(model.getCornerRadius()));
            }else{
            	if(innerView() instanceof BorderInterFace){
            		((BorderInterFace)innerView()).setCornerRadius(0);
            	}
            }
            
            // color first takes the background fill; if a border color exists it is overwritten,
            // so the stroke uses the border color and otherwise reuses the fill color, or 0 when
            // neither is set.
            int color = 0;

            if (model.backgroundColor != null) {
                if (!Float.isNaN(model.backgroundAlpha)) {
                    color = ColorUtils.getColorFromObject(model.backgroundColor,
                            model.backgroundAlpha,getDefaultBackgroundColor());
                } else {
                    color = ColorUtils.getColorFromObject(model.backgroundColor,getDefaultBackgroundColor());
                }

                borderDrawable.setColor(color);
            }

            if (model.getBorderColor() != null) {
                if(!Float.isNaN(model.getBorderAlpha())){
                    color = ColorUtils.getColorFromObject(model.getBorderColor(),
                            model.getBorderAlpha(),getDefaultBackgroundColor());

                }else{
                    color = ColorUtils.getColorFromObject(model.getBorderColor(),getDefaultBackgroundColor());
                }
            }

            
            // The width is truncated to whole pixels, so 2.7 px becomes 2.
            borderDrawable.setStroke((int) borderWidth, color);

            // The border is installed at once, before any image finishes loading, so the final
            // fallback install is skipped.
            reloaded[0] = true; // Border;
        
            reloadBackground(innerView());
        }

        // Without a border drawable, the fill color needs its own layer, with optional alpha.
        if (borderDrawable == null) {
        	// Background;

            if (model.backgroundColor != null) {
                if (!Float.isNaN(model.backgroundAlpha)){
                    colorDrawable = new ColorDrawable(ColorUtils.getColorFromObject(model.backgroundColor,
                            model.backgroundAlpha,getDefaultBackgroundColor()));
                }else{
                    colorDrawable = new ColorDrawable(ColorUtils.getColorFromObject(model.backgroundColor,getDefaultBackgroundColor()));
                }

            } else {
                colorDrawable = null;
            }
        } else {
            colorDrawable = null;
        }

        ERect actualRect = null;
        
//        Gradient;
        if (model.backgroundGradient != null) {
			 // Gradients are built for the rectangle in device pixels, which ties them to the
			 // current size and is why size changes rebuild the background.
			 actualRect = scale.getActualRect(currentRect);
			 gradientDrawable = GradientUtils.getGradientDrawableFromObject(model.backgroundGradient, actualRect);
        }else{
            gradientDrawable = null;
        }

        // Image;
        if (model.backgroundImage == null)
		{
			// A null image removes the image layer.
			imageDrawable = null; // NIL;
		} else if (model.backgroundImage instanceof Bitmap)
		{
			// Bitmaps are scaled to the current rectangle; before layout the previous image layer
			// stays as it was.
			if (currentRect != null)
			{
				Bitmap bitmap = (Bitmap) model.backgroundImage;
				
				imageDrawable = BitmapUtils.scaleImage(bitmap,
						null,
						model.backgroundScale,
						(int) currentRect.width,
						(int) currentRect.height,
						scale
				);
			}
		} else if (model.backgroundImage instanceof Drawable)
		{
			// A Drawable is used as it is, so the background alpha is set on that same object.
			imageDrawable = (Drawable) model.backgroundImage;
			if(!Float.isNaN(model.backgroundAlpha)){
				int imageA = ColorUtils.toNativeAlpha(model.backgroundAlpha);
				imageDrawable.setAlpha(imageA);
			}
		} else if (model.backgroundImage instanceof LuaImage)
		{
			LuaImage image = (LuaImage) model.backgroundImage;
			if (currentRect != null)
			{
				// Loads the LuaImage asynchronously and reinstalls the background when it arrives
				// or fails.
				AppSandbox.loadImage(image, new DrawableLoadListener() {
					@Override
					public void onSucceed(
							RealtimeDrawable drawable)
					{
						// The widget may have been disposed while loading; then the result is
						// dropped.
						if (pageSandbox == null
								|| pageSandbox.getAppSandbox() == null)
							return; // Disposed;

						imageDrawable = BitmapUtils
								.scaleImage(
										drawable,
										model.backgroundScale,
										(int) currentRect.width,
										(int) currentRect.height,
										scale);

						if(!Float.isNaN(model.backgroundAlpha)){
							int imageA = ColorUtils.toNativeAlpha(model.backgroundAlpha);
							imageDrawable.setAlpha(imageA);
						}

						// Marks the background as installed in case the callback ran before this
						// method reached its final check.
						reloaded[0] = true; // Fill image;

						// Reload now;
						reloadBackground(innerView());
					}

					@Override
					public void onFailed() {
						imageDrawable = null;

						reloaded[0] = true;

						// Reload now;
						reloadBackground(innerView());
					}
					}, globalSandbox);
			} else {
				// Without a rectangle the image cannot be scaled yet, so the next applyFrame
				// rebuilds the background.
				needreflush = true;
			}
		} else if (model.backgroundImage instanceof String)
		{
			// Path images need the app sandbox to resolve and load; without it the method returns
			// before installing anything.
			if (pageSandbox == null || pageSandbox.getAppSandbox() == null)
			{
				System.err.println("ERROR: Sandbox is null");
				return;
			}
			else
			{
			String path = ""+model.backgroundImage;
			// width of the design baseline in device pixels
			final int skinWidth = (int) (scale.getDefaultScale() * globalSandbox.getBaselineWidth());
			// Device width in pixels; when it differs from the design baseline width, clip-scaled
			// images are resized and cached.
			final int resWidth = globalSandbox.mContext.getResources().getDisplayMetrics().widthPixels;
			// use the cached, resized nine-patch image when there is one
			if(model.backgroundScale != null&&model.backgroundScale.startsWith("clip")&&resWidth != skinWidth){
				// Cache name: the MD5 hex of the image path plus its file name, so two different
				// sources with the same file name do not collide.
				String ninePathPath = "app:///ninepath/"
						+ new String(Hex.encodeHex(DigestUtils.md5(""+model.backgroundImage))) + "-"
						+ new File(path).getName();
				// A cached resized copy, when there is one, is loaded instead of the original.
				if(pageSandbox.getAppSandbox().resolveFile(ninePathPath).exists()){
					path = ninePathPath;
				}
			}
			// Loads the chosen path asynchronously; the listener below may resize and cache it
			// before scaling it into the layer.
			pageSandbox.getAppSandbox().loadImage(path, new DrawableLoadListener() {
				
				@Override
				public void onSucceed(RealtimeDrawable drawable) {
					
					// Same condition as before loading, rebuilt here because the cache file may
					// have been written since.
					if(model.backgroundScale !=null&&model.backgroundScale.startsWith("clip")&&resWidth != skinWidth){
						String path= "app:///ninepath/"
								+ new String(Hex.encodeHex(DigestUtils.md5(""+model.backgroundImage))) + "-"
								+ new File((String) model.backgroundImage).getName();
						File file = pageSandbox.getAppSandbox().resolveFile(path);
						// Only the first load for a given image writes the cache; later loads find
						// the file and skip resizing.
						if(!file.exists()){
							// resize to the screen width and cache the result
							try {
								if(!file.getParentFile().exists())
									file.getParentFile().mkdirs();
								FileOutputStream fos = new FileOutputStream(file);
								Bitmap resizeImage;
								try {
								Bitmap bitmap = drawable.getBitmap();
								// Both sides scale by device width over baseline width in integer
								// arithmetic: a 100 px image with baseline 720 and device 1080
								// becomes 100*1080/720 = 150 px.
								resizeImage = BitmapUtils.resizeImage(bitmap, bitmap.getWidth()*resWidth/skinWidth, bitmap.getHeight()*resWidth/skinWidth);
								
								resizeImage.compress(Bitmap.CompressFormat.PNG, 80, fos);
								fos.flush();
								} finally {
									fos.close();
								}
								// The resized bitmap replaces the loaded drawable, so this load
								// also uses the new size; if resizing fails, the original drawable
								// is used.
								drawable = new RealtimeDrawable(resizeImage,globalSandbox);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
					// Scaling needs the current rectangle; without one, the layer is cleared and
					// the next applyFrame rebuilds the background.
					if (currentRect != null) {
						imageDrawable = BitmapUtils
								.scaleImage(
										drawable,
										model.backgroundScale,
										(int) currentRect.width,
										(int) currentRect.height,
										scale);
					} else {
						imageDrawable = null;
						needreflush = true;
					}
		
		
					reloaded[0] = true;
					reloadBackground(innerView());
				}
		
				@Override
				public void onFailed() {
		        	imageDrawable = null;
		        	reloaded[0] = true;
		            reloadBackground(innerView());

				}
			});
			}
		} 
        else
		{
			imageDrawable = null; // NIL;
		}

        // Synchronous cases, and asynchronous ones that have not finished, install the layers
        // here; a later callback installs them again.
        if (!reloaded[0])
		{
			reloadBackground(innerView());
		}
    }
    /**
     * Set when the background had to wait for a rectangle or the size changed; applyFrame and
     * applyFrameAnim consume it by rebuilding the background once.
     */
    private boolean needreflush ;

    /**
     * Places the view at a device-pixel rectangle through its layout params, then settles
     * visibility and alpha and rebuilds the background if its size changed.
     */
    public void applyFrame(View view, ERect obj) {
        // Animations on the x and y properties leave a translation on the view; clearing it keeps
        // that offset from adding to the new layout position.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB){
            if(view.getTranslationY() != 0.0f){
                view.setTranslationY(0.0f);
               
            }
            if(view.getTranslationX() != 0.0f){
                view.setTranslationX(0.0f);
             
            }
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        // A view without params gets EOSLayout params that carry position and size.
        if (layoutParams == null) {
            view.setLayoutParams(new EOSLayout.LayoutParams(obj.width,
                    obj.height, obj.x, obj.y));
        }else{
            // List items only take width and height; their position comes from the list.
            if (layoutParams instanceof AbsListView.LayoutParams) {
                layoutParams = new AbsListView.LayoutParams(
                        (int) obj.width, (int) obj.height);

            } else if (layoutParams instanceof FrameLayout.LayoutParams) {
                // Frame layouts place children by top and left margins.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
                params.width = (int) obj.width;
                params.topMargin = (int) obj.y;
                params.height = (int) obj.height;
                params.leftMargin = (int) obj.x;
            } 
            
            view.setLayoutParams(layoutParams);

        }

        // Visibility is set from hidden first, then applyAlpha may turn a transparent view GONE.
        if (model.isHidden()) {
            view.setVisibility(View.GONE);		} else {
            view.setVisibility(View.VISIBLE);
           
        }
        applyAlpha(view);
        // A frame produced by a transform is not saved as old_rect, so the next transform still
        // starts from the untransformed position.
        if(!isTransformChange){
            old_rect = obj;
        }else{
            isTransformChange = false;
        }

        // backgroundRect is the rectangle the background was built for; a size change makes
        // gradients and scaled images stale.
        if(backgroundRect!=null&&currentRect!=null){
			if(backgroundRect.width!=currentRect.width||backgroundRect.height!=currentRect.height){
				needreflush = true;
			}
		}
        
        if(needreflush){
			needreflush = false;
			applyBackground(innerView());
		}
    }
    /**
     * Finishes an animated frame change: the animators already moved and resized the view, so only
     * visibility, alpha, old_rect and background are settled here, with no layout params change.
     */
    public void applyFrameAnim(View view,ERect rect){
        if (model.isHidden()) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
           
        }
        applyAlpha(view);
        if(!isTransformChange){
            old_rect = rect;
        }else{
            isTransformChange = false;
        }
        if(backgroundRect!=null&&currentRect!=null){
			if(backgroundRect.width != currentRect.width||backgroundRect.height != currentRect.height){
				needreflush = true;
			}
		}
        
        if(needreflush){
			needreflush = false;
			applyBackground(innerView());
		}
    }


    /**
     * Hidden maps to GONE, so a hidden widget also leaves the layout.
     */
    protected void applyHidden(View view) {
        if (model.isHidden()) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Applies a device-pixel rectangle, animated when a timed resumeLayout is pending, and runs
     * the Lua end callback when done.
     */
    protected void applyViewFrame(View view, ERect rect) {

        // An unchanged rectangle skips everything, including the end callback, which stays
        // pending.
        if (rect.equals(this.rect))
            return;

    	// Animation needs a previous rectangle to start from and a non-zero duration.
    	if(needAnim && this.rect != null && childAnmiTime != 0){
            ArrayList<Animator> anims = getAnims(rect);
    		// getAnims reads the old this.rect, so it must run before the field is replaced.
    		this.rect = rect;
    		// Changes play together with linear timing; CallBackAnimationChildListener applies the
    		// final frame and runs the end callback when they finish.
    		if(anims.size()>0&&childAnmiTime>0){
                CallBackAnimationChildListener callBackAnimationChildListener = new CallBackAnimationChildListener(rect,view,endfunc);
                AnimatorSet set = new AnimatorSet();
                set.addListener(callBackAnimationChildListener);
                set.setDuration(childAnmiTime);
                set.setInterpolator(new LinearInterpolator());
                set.playTogether(anims);
                set.start();
            }else{
                // Nothing differs enough to animate, so the frame applies at once and the end
                // callback runs now.
                applyFrame(view,rect);
                if(endfunc!=null){
                    if(endfunc instanceof LuaFunction){
                        ((LuaFunction) endfunc).executeWithoutReturnValue();
                    }
                    OSUtils.unref(endfunc);
                    endfunc = null;
                }
            }
    	}else{
    	    // Without animation the frame applies at once and any pending end callback runs once
    	    // and is released.
    	    this.rect = rect;
    		applyFrame(view,rect);
            if(endfunc!=null){
                if(endfunc instanceof LuaFunction){
                    ((LuaFunction) endfunc).executeWithoutReturnValue();
                }
                OSUtils.unref(endfunc);
                endfunc = null;
            }
    	}
    }

	@SuppressLint("ClickableViewAccessibility")
    protected void autoMountTouchListener(){
    	if(model.ontouchup==null&&(model.ontouchdown==null||model.ontouchmove==null)){
    		if(onTouchListener != null){
    			innerView().setOnTouchListener(null);
    			onTouchListener = null;
    		}
    	}else{
    		// The listener is created and attached only once, and reused while callbacks remain.
    		if(onTouchListener==null){
    			onTouchListener = new ViewOnTouchListener();
    			innerView().setOnTouchListener(onTouchListener);
    		}
    	}
    }
    
    /**
     * Converts a font size to device units; NaN falls back to 17, and without an app sandbox the
     * value comes back unscaled.
     */
    protected float calcFontSize(float parent){
        if (Float.isNaN(parent)) {
            parent = 17;
        }
        
        return pageSandbox != null && 
                pageSandbox.getAppSandbox() != null ? 
                        scale.getFontSize(parent) : parent;
    }

    /**
     * Builds the native view once: later calls return early.
     */
    public void createView() {
    	
    	if (created)
			return;
    	
    	System.currentTimeMillis();
    	
    	// The page activity is preferred as context, with the global context as fallback.
    	Context context = getPageSandbox().getPage().getActivity();
    	if(context ==null){
    		context = globalSandbox.getContext();
    	}
        // Subclasses create their view here; background and alpha are applied only afterwards,
        // because applyBackground needs innerView.
        onCreateView(context);

        final View view = innerView();

        if (view != null) {
            applyBackground(view);
            applyAlpha(view);
        }

        // The flag is set before onCreated, so an onCreated that calls createView returns at once.
        created = true;
        
		onCreated();
    }

    /**
     * Created;
     */
    protected void onCreated() {
        
    }
    
    private boolean created = false;

    protected void onCreateView(Context context) {
        
    }

    /**
     * Makes the next setDataProvider call reset the model to the marked snapshot before merging
     * data.
     */
    public void doResetBeforeDataProvider() {
        resetBeforeDataProvider = true;
    }
    
    /**
     * Applies all pending changes, then runs the subclass hook.
     */
    protected void doResumeLayout() {
        doReload();
        onResumeLayout();
    }
    
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    @Override
	public float getAlpha() {
        return model.getAlpha();
    }
    /**
     * Builds the animators for moving from this.rect to rect over childAnmiTime. Property changes
     * are copied into stableModel here, so doReload does not apply them a second time.
     */
    public ArrayList<Animator> getAnims(final ERect rect){
        ERect frame = this.rect;
        float left=frame.x, targetLeft=rect.x;
        float top=frame.y, targetTop=rect.y;
        ArrayList<Animator> list =new ArrayList<Animator>();
        // -2.1474836E9f marks an unset position
        if (left!=targetLeft&&left!=-2.1474836E9f) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(innerView(), "x", left,targetLeft);
            animator.setDuration(childAnmiTime);
            list.add(animator);
        }
        if (top!=targetTop&&top!=-2.1474836E9f) {
             ObjectAnimator animator = ObjectAnimator.ofFloat(innerView(), "y", top,targetTop);
             animator.setDuration(childAnmiTime);
            list.add(animator);
        }
        // Rotation, scale and 3D rotation animate to the new value from whatever the view
        // currently shows.
        if(stableModel.rotation !=model.rotation){
            stableModel.rotation = model.rotation;
            ObjectAnimator animator = ObjectAnimator.ofFloat(innerView(), "rotation", model.rotation);
            animator.setDuration(childAnmiTime);
            list.add(animator);
        }
        if(stableModel.scaleX !=model.scaleX){
            stableModel.scaleX = model.scaleX;
            ObjectAnimator animator = ObjectAnimator.ofFloat(innerView(), "scaleX", model.scaleX);
            animator.setDuration(childAnmiTime);
            list.add(animator);
        }
        if(stableModel.scaleY !=model.scaleY){
            stableModel.scaleY = model.scaleY;
            ObjectAnimator animator = ObjectAnimator.ofFloat(innerView(), "scaleY", model.scaleY);
            animator.setDuration(childAnmiTime);
            list.add(animator);
        }
        
        if(stableModel.rotationX !=model.rotationX){
            stableModel.rotationX = model.rotationX;
            ObjectAnimator animator = ObjectAnimator.ofFloat(innerView(), "rotationX", model.rotationX);
            animator.setDuration(childAnmiTime);
            list.add(animator);
        }
        if(stableModel.rotationY !=model.rotationY){
            stableModel.rotationY = model.rotationY;
            ObjectAnimator animator = ObjectAnimator.ofFloat(innerView(), "rotationY", model.rotationY);
            animator.setDuration(childAnmiTime);
            list.add(animator);
        }
        // The alpha is faded here rather than in doReload, and a previous alpha of 0 first makes
        // the view visible.
        if(!Float.isNaN(model.getAlpha())){
            if(model.getAlpha() != stableModel.getAlpha()){
                float alpha = stableModel.getAlpha();
                if(alpha==0){
                    innerView().setVisibility(View.VISIBLE);
                }
                stableModel.alpha = model.alpha;
                if(Float.isNaN(alpha))
                    alpha =1.0f;
                ObjectAnimator animator =ObjectAnimator.ofFloat(innerView(), "alpha", alpha,model.getAlpha());
                animator.setDuration(childAnmiTime);
                list.add(animator);
            }
        }

        // Width and height are animated as integers, so 100.7 is truncated to 100.
        float width=frame.width, targetWidth=rect.width;
        float height=frame.height, targetHeight=rect.height;
        if(width != targetWidth && !Float.isNaN(targetWidth)){
            ValueAnimator animator = ValueAnimator.ofInt((int)width, (int)targetWidth);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    View view = innerView();
                    if(view == null)return;
                    // Each frame writes the animated size into the layout params, so the view's
                    // params must be FrameLayout.LayoutParams.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)view.getLayoutParams();
                    layoutParams.width = (Integer)animator.getAnimatedValue();
                    view.setLayoutParams(layoutParams);
                }
            });
            animator.setDuration(childAnmiTime);
            list.add(animator);
        }
        if(height != targetHeight &&!Float.isNaN(targetHeight)){
            ValueAnimator animator = ValueAnimator.ofInt((int)height, (int)targetHeight);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    View view = innerView();
                    if(view == null)return;
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)view.getLayoutParams();
                    layoutParams.height = (Integer)animator.getAnimatedValue();
                    view.setLayoutParams(layoutParams);
                }
            });
            animator.setDuration(childAnmiTime);
            list.add(animator);
        }
        
        return list;
    
    }

    @Override
	public LuaImage getContentSnapshot() {
        // A content snapshot is the same bitmap as getSnapshot.
        return getSnapshot();
    }

    public ERect getCurrentRect() {
        return currentRect;
    }
    @Override

	public int getEnvRef() {
        // The Lua environment reference belongs to the page sandbox, so all widgets on a page
        // share it.
        return pageSandbox.envRef;
    }

	public String getId() {
		return model.getItemId();
	}

    public TModel getModel() {
        return model;
    }

	/**
	 * @return the page
	 */
	public Page getPage() {
		return page;
	}

    public PageSandbox getPageSandbox() {
        return pageSandbox;
    }

    public AbstractUIWidget<?> getParent() {
        return parent;
    }

    @Override
	public PackedArray getRect() {
        // Needs a laid-out widget, since currentRect is read without a null check.
        return new PackedArray(currentRect.x, currentRect.y, currentRect.width, currentRect.height);
    }

    @Override
	public int getRef() {
        return ref;
    }

    @Override
	public LuaState getRefState() {
        return refState;
    }

    /**
     * Draws the view into a new ARGB bitmap sized from rect, the last device-pixel frame applied,
     * and wraps it as a LuaImage; it returns null when there is no view.
     */
    @Override
	public LuaImage getSnapshot() {
        
        View view = innerView();
        if (view == null) {
        	// Empty;

        	return null;
        }

        // Snapshot;
        Bitmap bitmap = Bitmap.createBitmap((int) rect.width, (int) rect.height, Bitmap.Config.ARGB_8888);
        
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        
        return LuaImage.create(bitmap);
    }
    
    
    @Override
    public  Object getTransform() {
		return model.transform;
	}
    

    /**
     * Writes the model's own attributes as one self-closing element with the model's tag name.
     */
    @Override
	public String getXml() {
        HashMap<String, Object> attrs = new HashMap<String, Object>();
        this.model.fillSelfMap(attrs);

        StringBuilder builder = new StringBuilder();
        builder.append("<").append(this.model.qName);

        // Attribute order follows HashMap iteration, so it can differ between runs.
        for (Map.Entry<String, Object> attr : attrs.entrySet()) {
            builder.append(String.format(" %s=\"%s\"", attr.getKey(),
                    attr.getValue()));
        }

        builder.append(" />");

        return builder.toString();
    }

    public boolean isDestory(){
        return isDestory;
    }

    /**
     * 返回布局是否已挂起
     * 
     */
    protected boolean isLayoutSuspended() {
        return layoutSuspended;
    }

    @Override
    public void mark(){
        try {
            // Makes the current model the snapshot that reset restores; a failed clone keeps the
            // previous snapshot.
            attributeModel = (TModel)model.clone();
        } catch (Exception e) {
        }
    }

    /**
     * 测量当前组件的布局
     * 
     */
    public ERect measureRect(ESize parentContentSize){

        return measureSelfRect(parentContentSize);
    }

    /**
     * Absolute mode is stored in a field, so later calls to the one-argument measureRect reuse the
     * last mode.
     */
    public ERect measureRect(ESize parentContentSize,boolean isAbsolute){
    	this.isAbsolute = isAbsolute;
    	return measureSelfRect(parentContentSize);
    }
    private boolean isAbsolute;
    protected void onHiddenChanged(){
    	applyHidden(innerView());
    }
    /**
     * 测量当前组件的布局
     * 
     */
    protected ERect measureSelfRect(ESize parentContentSize) {
        float parentHeight = parentContentSize.height;
        float parentWidth = parentContentSize.width;

        // The parent size is recorded so subclasses can measure again later.
        lastParentContentSize = new ESize(parentWidth, parentHeight);

        PNum width = model.width;
        PNum height = model.height;
        PNum left = model.marginLeft;
        PNum right = model.marginRight;
        PNum top = model.marginTop;
        PNum bottom = model.marginBottom;

		ERect rect = new ERect();

        if (left.isNotNull()) {
            
            if (left.isAuto()) {
                processLeftAuto(rect, parentWidth, right, width);
            } else {
                // With a fixed left, x is fixed and the width is the given width or the remaining
                // space.
                rect.x = left.getValue(parentWidth);
                if (right.isNotNull()) {
                    if (right.isAuto()) {
                        if (width.isNotNull()) {
                            rect.width = width.getValue(isAbsolute?parentWidth:parentWidth - rect.x);
                        } else {
                            rect.width = isAbsolute?parentWidth:parentWidth - rect.x;
                        }
                    } else {
                        if (width.isNotNull()) {
                            rect.width = width.getValue(isAbsolute?parentWidth:parentWidth - rect.x);
                        } else {
                            // Both margins fixed and no width: with parent 320, left 10 and right
                            // 20, the width is 320 - 10 - 20 = 290 (non-absolute).
                            rect.width = isAbsolute?parentWidth:parentWidth - rect.x - right.getValue(parentWidth);
                        }
                    }
                } else {
                    if (width.isNotNull()) {
                        rect.width = width.getValue(isAbsolute?parentWidth:parentWidth - rect.x);
                    } else {
                        rect.width = isAbsolute?parentWidth:parentWidth - rect.x;
                    }
                }
            }
        } else {
            // Left;
            processLeftAuto(rect, parentWidth, right, width);
        }
        
        // Vertical pass, following the same rules as the horizontal one.
        if (top.isNotNull()) {
            if (top.isAuto()) {
                processTopAuto(rect, parentHeight, bottom, height);
                
            } else {
                rect.y = top.getValue(parentHeight);
                if (bottom.isNotNull()) {
                    if (bottom.isAuto()) {
                        if (height.isNotNull()) {
                            rect.height = height.getValue(isAbsolute?parentHeight:parentHeight - rect.y);
                        } else {
                            rect.height = isAbsolute?parentHeight:parentHeight - rect.y;
                        }
                    } else {
                        if (height.isNotNull()) {
                            rect.height = height.getValue(isAbsolute?parentHeight:parentHeight - rect.y);
                        } else {
                            // Fixed top and bottom without a height fill the gap between them, for
                            // example 480 - 20 - 40 = 420.
                            rect.height = parentHeight - rect.y - bottom.getValue(parentHeight);
                        }
                    }
                } else {
                    if (height.isNotNull()) {                       
                        rect.height = height.getValue(isAbsolute?parentHeight:parentHeight - rect.y);
                    } else {
                        rect.height = isAbsolute?parentHeight:parentHeight - rect.y;
                    }
                }
            }
        } else {
            // Top;
        	processTopAuto(rect, parentHeight, bottom, height);
        }

        return rect;
    }

    public void onBackend() {

    }

    @Override
    public void onDestroy() {
    	// The model is destroyed first; the bitmap and drawable cleanup below runs later on the UI
    	// thread.
    	model.destory();

		CAPManager.runOnUiThread(new Runnable() {
			@Override
			public void run()
			{
				isDestory =true;
				// Bitmaps and LuaImages owned by the background are recycled at once, not left for
				// garbage collection.
				if(model.backgroundImage instanceof Bitmap){
					Bitmap bitmap = (Bitmap) model.backgroundImage;
					if(bitmap !=null&&!bitmap.isRecycled()){
						bitmap.recycle();
					}
					model.backgroundImage = null;
				}else if(model.backgroundImage instanceof LuaImage){
					((LuaImage) model.backgroundImage).recycle();
					model.backgroundImage = null;
				}
				if(imageDrawable!=null){
					imageDrawable = null;
				}
			}
		});
	}

    public void onFront() {

    }

    /**
     * 事件：恢复布局
     * 
     */
    protected void onResumeLayout() {

    }

    /**
     * 事件：挂起布局
     * 
     */
    protected void onSuspendLayout() {

    }

    protected void onReload() {

	}

	/**
	 * Volatile because setLayoutSuspended and suspendLayout may be called from a different thread
	 * than the UI thread that reads this flag.
	 */
	private volatile boolean layoutSuspended;
	
    /**
     * Requests that pending model changes be applied. A missing app sandbox makes it do nothing.
     */
    @Override
    public void reload() {
    	if(pageSandbox.getAppSandbox()==null){
    		return;
    	}
        // While suspended, changes stay in the model and are only marked dirty; resumeLayout
        // applies them together.
        if (layoutSuspended) {
        	// 挂起布局(KEEP);

        	layoutDirty = true;
        } else {
        	// 重新加载（立即）
        	
        	// Only UI Thread;
        	CAPManager.runOnUiThread(new Runnable() {
				@Override
				public void run()
				{
					// doReload touches the view, so it always runs on the UI thread even when
					// reload is called elsewhere.
					AbstractUIWidget.this.doReload();
				}
			});
        }
    }

    /**
     * Stacks the non-null layers from bottom to top (color, gradient, image, border) in a
     * LayerDrawable and sets it as the view background.
     */
    protected void reloadBackground(View view) {
        ArrayList<Drawable> drawables = new ArrayList<Drawable>(3);

        // Color;
        if (colorDrawable != null) {
            drawables.add(colorDrawable);
        }

        // Gradition;
        if(gradientDrawable != null){
            drawables.add(gradientDrawable);
        }
        // Image;
        if (imageDrawable != null) {
            drawables.add(imageDrawable);
        }

        // Border;
        if (borderDrawable != null) {
            drawables.add(borderDrawable);
        }

        // With no layers this is an empty LayerDrawable, which clears the old background.
        LayerDrawable drawable = new LayerDrawable(drawables.toArray(new Drawable[drawables.size()]));

        // The background alpha also applies to the whole stack on top of the per-layer alpha.
        if (!Float.isNaN(model.backgroundAlpha)) {
            int imageA = ColorUtils.toNativeAlpha(model.backgroundAlpha);

            drawable.setAlpha(imageA);
        }

        if (view != null) {
            view.setBackgroundDrawable(drawable);
        } else {
            System.out.println("reloadBackground on empty view.");
        }
    }

    /**
     * Scales currentRect from reference units to device pixels and applies it; it does nothing
     * before layout or without a view.
     */
    public void reloadRect() {
        View view = innerView();
        if (view != null && currentRect != null) {
            if (pageSandbox.getAppSandbox() != null) {
                applyViewFrame(view, scale.getActualRect(currentRect));
            }
        }
    }

    /**
     * Default size report: the widget takes the size it is offered.
     */
    public ESize reloadSize(ESize parentContentSize) {
    	
        return parentContentSize;
    }

    /**
     * Discards the working model for a fresh copy of the marked snapshot and reloads, so any
     * setters since mark are undone.
     */
    @Override
    public void reset() {
        try {
            model.destory();
        	model = (TModel)attributeModel.clone();
		} catch (Exception e) {
		}
        
        reload();
    }

    /**
     * On Honeycomb and later this goes through doResumeLayout with no duration; earlier versions
     * clear the suspension and reload directly.
     */
    @Override
    public void resumeLayout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            doResumeLayout(0,null);
        } else {
            layoutSuspended = false;
            reload();// 触发重新载入;
        }
        
        
    }
    
    @Override
	public void resumeLayout(Object time) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            doResumeLayout(time,null);
        } else {
            layoutSuspended = false;
            reload();// 触发重新载入;
        }
    }
    @Override
    public void resumeLayout(Object time,Object endfunc) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            doResumeLayout(time,endfunc);
        } else {
            layoutSuspended = false;
            reload();// 触发重新载入;
            // Older versions cannot animate, so the end callback runs at once.
            if(endfunc instanceof LuaFunction){
                ((LuaFunction) endfunc).executeWithoutReturnValue();
                OSUtils.unref(endfunc);
            }
        }
    }

    @Override
	public void setAlpha(float alpha) {
        model.setAlpha(alpha);
        reload();
    }

    @Override
	public void setClipChildren(boolean bool) {
        // Clipping applies only when the view is a container.
        if(innerView() instanceof ViewGroup){
            ((ViewGroup) innerView()).setClipChildren(bool);
        }
    }

    public abstract View innerView();

    @Override
	public Object getTarget(){
        return this;
    }
    
    @Override
	public void onRemove(){

    };

    @Override
	public void release(){

    };

    public void setCurrentRect(ERect rect) {
        currentRect = rect;
    }

    /**
     * Takes data from a map only when the model's data is a String key: the value under that key
     * is read, merged into the model if it is a map, passed to setData, and reloaded.
     */
    @Override
	public void setDataProvider(Map<?, ?> dataProvider) {
        if (dataProvider != null && model.getData() instanceof String) {
			if (resetBeforeDataProvider) {
				reset();
				resetBeforeDataProvider = true;
			}
		
            // A missing key gives null, which still reaches setData.
            Object value = dataProvider.get(model.getData());

            if (value instanceof Map) {
                model.mergeFromMap((Map)value);
            }

            setData(value);
            reload();
        }
    }

    @Override
	public void setElevation(float z) {
    	// Elevation exists only from Lollipop on; earlier versions ignore it.
    	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
    		View view = innerView();
    		if(view != null){
    			view.setElevation(z);
    		}
    	}
    }

    public void setHidden(Boolean hidden) {
        model.setHidden(hidden);
        reload();
    }

    public void setLayoutSuspended(boolean layoutSuspended) {
        this.layoutSuspended = layoutSuspended;
    }

	/**
	 * @param page the page to set
	 */
	public void setPage(Page page) {
		this.page = page;
	}
	
    public void setPageSandbox(PageSandbox pageSandbox) {
        this.pageSandbox = pageSandbox;
    }

    public void setParent(ViewWidget<?> parent) {
        this.parent = parent;
    }

    public void setData(Object data) {

    }

    @Override
	public void setRef(int ref, LuaState refState) {
        this.ref = ref;
        this.refState = refState;
    }
    
    @Override
	public void setTransform(final Object value) {
    	model.transform = value;
    }
    
    @Override
	public void setTranslationZ(float z) {
    	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
    		View view = innerView();
    		if(view != null){
    			view.setTranslationZ(z);
    		}
    	}
    }
	
    /**
     * Starts a batch: later changes only mark the layout dirty, and the next timed resumeLayout
     * animates them.
     */
    @Override
	public void suspendLayout() {
		needAnim = true;
        layoutSuspended = true;
        onSuspendLayout();
    }

    @Override
    public LuaTable toLuaTable() {
        // Lua sees the widget as a table with its id and the native view.
        LuaTable element = new LuaTable();
        element.map.put("id", model.getItemId());
        element.map.put("prototype", innerView());

        return element;
    }
    
    protected int getDefaultBackgroundColor()
	{
		// Color used when a background or border color value cannot be parsed; subclasses may
		// override it.
		return Color.TRANSPARENT;
	}

    boolean isDestory=false;

    protected ESize lastParentContentSize;

    /**
     * Forwards touches to the Lua callbacks, passing the widget followed by one table per pointer
     * with id, x and y in reference units.
     */
    private class ViewOnTouchListener implements View.OnTouchListener {
        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View v, MotionEvent e) {
            // Masking the action lets multi-touch down and up events reach the same branches.
            switch(e.getAction()  & MotionEvent.ACTION_MASK){
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                    // The first down starts a gesture id; pointers get that id plus their index,
                    // such as the id followed by 0 and then 1.
                    if("".equals(event_id)){
                    	event_id = Math.random()*1000+"_id";
                    }
                    if(model.ontouchdown!=null&&model.ontouchdown instanceof LuaFunction){
                        int pointerCount = e.getPointerCount();  
                        // Slot 0 holds the widget and slots 1 and up hold the pointers, so two
                        // fingers make three arguments.
                        Object[] params = new Object[pointerCount+1];
                        int length = params.length;
                        params[0] = AbstractUIWidget.this;
                        for(int i = 1;i < length;i++){
                        	HashMap<String,Object> point = new HashMap<String, Object>();
                        	point.put("id", event_id+(i-1));
							point.put("x", AbstractUIWidget.this.scale.getRefLength(e.getX(i-1)));
							point.put("y", AbstractUIWidget.this.scale.getRefLength(e.getY(i-1)));
                        	params[i] = point;
                        }
                        ((LuaFunction)model.ontouchdown).executeWithReturnValuesArrayArguments(false,params);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                	// Up and move events are ignored unless a down started a gesture.
                	if("".equals(event_id)){
                    	break;
                    }
					if (model.ontouchup != null
							&& model.ontouchup instanceof LuaFunction)
					{
                        int pointerCount = e.getPointerCount();  
                        Object[] params = new Object[pointerCount+1];
                        int length = params.length;
                        params[0] = AbstractUIWidget.this;
                        for(int i = 1;i < length;i++){
                        	HashMap<String,Object> point = new HashMap<String, Object>();
                        	point.put("id", event_id+(i-1));
							point.put("x", AbstractUIWidget.this.scale.getRefLength(e.getX(i-1)));
							point.put("y", AbstractUIWidget.this.scale.getRefLength(e.getY(i-1)));
                        	params[i] = point;
                        }
						((LuaFunction) model.ontouchup)
								.executeWithReturnValuesArrayArguments(false,
										params);
                    }
                    // Any up ends the gesture, so later events need a new down.
                    event_id = "";
                    break;
                case MotionEvent.ACTION_MOVE:
					if("".equals(event_id)){
                		break;
                	}
					if (model.ontouchmove != null
							&& model.ontouchmove instanceof LuaFunction)
					{
						int pointerCount = e.getPointerCount();
						Object[] params = new Object[pointerCount + 1];
						int length = params.length;
						params[0] = AbstractUIWidget.this;
						for (int i = 1; i < length; i++)
						{
							HashMap<String, Object> point = new HashMap<String, Object>();
							point.put("id", event_id + (i - 1));
							point.put(
									"x",
									AbstractUIWidget.this.scale
											.getRefLength(e.getX(i - 1)));
							point.put(
									"y",
									AbstractUIWidget.this.scale
											.getRefLength(e.getY(i - 1)));
							params[i] = point;
						}
						((LuaFunction) model.ontouchmove)
								.executeWithReturnValuesArrayArguments(false,
										params);
                    }
                    break;
            }
            // Returning true claims the gesture, so the view keeps getting the move and up events
            // after the down.
            return true;
        }
    }
    /**
     * Marked by reload while layout is suspended.
     */
    protected volatile boolean layoutDirty;
    /**
     * Empty between gestures; the touch branches check this.
     */
    protected String event_id = "";


    /**
     * Ends an animated frame change: it stores the target rectangle, settles the view, clears the
     * animation flags, and runs the end callback given when it was built.
     */
    public class CallBackAnimationChildListener implements Animator.AnimatorListener{
        View view;
        ERect targetRect;
        Object endfunc;
        public CallBackAnimationChildListener(ERect rect,View view,Object endfunc){
            this.view = view;
            targetRect = rect;
            this.endfunc = endfunc;
        }
        @Override
        public void onAnimationCancel(Animator animation) {
            
        }
        @Override
        public void onAnimationEnd(Animator animation) {
            // rect is updated even if the widget was destroyed during the animation.
            rect = targetRect;
            if(innerView()!=null&&!isDestory()){
                innerView().clearAnimation();
                // The animators already moved and resized the view, so only visibility, alpha and
                // background are settled.
                applyFrameAnim(view,targetRect);
                needAnim = false;
                childAnmiTime = 0;
                // The Lua callback is posted to the UI thread, runs once and is released.
                CAPManager.runOnUiThread(new Runnable() {
                    
                    @Override
                    public void run() {
                        if(endfunc!=null){
                            if(endfunc instanceof LuaFunction){
                                ((LuaFunction) endfunc).executeWithoutReturnValue();
                            }
                            OSUtils.unref(endfunc);
                            endfunc = null;
                        }
                    }
                });
               
            }
           
        }
        @Override
        public void onAnimationRepeat(Animator animation) {
            
        }
        @Override
        public void onAnimationStart(Animator animation) {
            
        }
        
    }

	/**
	 * Resumes a suspended layout. An optional transform sets rotation, scale and margins first,
	 * then the time in seconds becomes the animation duration. Without a suspension, only the
	 * transform and end callback are stored.
	 */
	public void doResumeLayout(Object time,Object endfunc){
        this.endfunc = endfunc;
        // The transform must be a 3x3 list of rows whose entries parse as numbers.
        if(this.model.getTransform()!=null){
            // 3x3 affine matrix: rotation, scale and translation
            ArrayList transfrom = (ArrayList) this.model.getTransform();
            float a = Float.parseFloat(""+((ArrayList)transfrom.get(0)).get(0));
            float b = Float.parseFloat(""+((ArrayList)transfrom.get(0)).get(1));
            float c = Float.parseFloat(""+((ArrayList)transfrom.get(0)).get(2));
            float d = Float.parseFloat(""+((ArrayList)transfrom.get(1)).get(0));
            float e = Float.parseFloat(""+((ArrayList)transfrom.get(1)).get(1));
            float f = Float.parseFloat(""+((ArrayList)transfrom.get(1)).get(2));
            float g = Float.parseFloat(""+((ArrayList)transfrom.get(2)).get(0));
            float h = Float.parseFloat(""+((ArrayList)transfrom.get(2)).get(1));
            float i = Float.parseFloat(""+((ArrayList)transfrom.get(2)).get(2));
            // The halving and the 360 factor together convert radians to degrees: d = 1, e = 0
            // gives atan2 = pi/2, k = 90, so rotation becomes -90.
            float k = (float) Math.atan2(d, e)/2;
            k = (float) (k/Math.PI*360);
            model.rotation = -k;
            // Each scale is the length of one matrix row: a = 0.6 and b = 0.8 give scaleX 1.
            model.scaleX =Math.abs((float) (Math.signum(a)*Math.sqrt(a*a+b*b)));
            model.scaleY =Math.abs((float) (Math.signum(e)*Math.sqrt(d*d+e*e)));
            // The untransformed position is converted back to reference units before the matrix
            // moves it.
            if(old_rect==null)old_rect = rect;
            float x = scale.getRefLength(old_rect.x);
            float y = scale.getRefLength(old_rect.y);
            isTransformChange = true;
            
            // The new left and top are the matrix applied to that point: a = 1, b = 0, c = 10 and
            // x = 20 give a left margin of 30.
            model.setMarginLeft(PNum.pnumWith(a*x+b*y+c,false));
            model.setMarginTop(PNum.pnumWith(d*x+e*y+f,false));
        }
        // Seconds become milliseconds: 0.3 becomes 300, and null becomes 0.
        long english = time!=null?(long) (Float.parseFloat(time.toString())*1000):0;
        if (layoutSuspended) {
			// A non-zero duration is stored in childAnmiTime so the reload animates; the end
			// callback then runs when the animation ends.
			if (english != 0)
			{
				childAnmiTime = (int) english;
				layoutSuspended = false;

				reload();
			} else {
				// With no duration the changes apply at once and the end callback runs now.
				layoutSuspended = false;
				reload();
				if(endfunc instanceof LuaFunction){
					((LuaFunction) endfunc).executeWithoutReturnValue();
					OSUtils.unref(endfunc);
					this.endfunc = null;
				}
			}
		}
    
    }

    /**
     * Carries the end callback given when it was built; its methods are empty, so users override
     * them, as doReload does for onAnimationEnd.
     */
    private class CAnimatorListener implements Animator.AnimatorListener{

        public Object endfunc;
        public CAnimatorListener(Object endfunc){
            this.endfunc = endfunc;
        }
        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }

        @Override
        public void onAnimationStart(Animator animation) {

        }
    }
    
}
