/*
 * Holds a scroll view's direction, deceleration, scroll mode and pull-down settings, merged from
 * ModelData over ViewModel. Each field changes only when its key is present, so the defaults
 * survive data that omits them.
 */
package com.hp.eos.android.model;

import com.hp.eos.android.model.data.ModelData;

public class ScrollViewModel extends ViewModel {

    private static final long serialVersionUID = 1L;

    /**
     * Vertical unless the data names another direction.
     */
    public String direction = "vertical";

    /**
     * Deceleration stays on unless the data sets it false.
     */
    public boolean decelerationEnabled = true;

    public String scrollmodel;
    
    /**
     * Stays 0 until the data supplies a threshold.
     */
    public float dragDownMinMovement;
    
    /**
     * Handler and layout objects are stored as getObject returns them, without conversion.
     */
    public Object onDragDownStateChanged;
    
    public Object dragDownLayout;
    
    public Object onDragDownAction;

    public boolean getDecelerationEnabled() {
        return this.decelerationEnabled;
    }

    public String getDirection() {
        return this.direction;
    }

    public String getScrollmodel() {
        return this.scrollmodel;
    }

    @Override
    public void mergeFromModelData(ModelData data) {
        super.mergeFromModelData(data);

        if (data.has("direction")) {
            this.direction = data.getString("direction");
        }

        if (data.has("scrollmodel")) {
            this.scrollmodel = data.getString("scrollmodel");
        }

        if (data.has("decelerationEnabled")) {
            this.decelerationEnabled = data.getBoolean("decelerationEnabled");
        }
        
        if (data.has("dragDownMinMovement")) {
            this.dragDownMinMovement = data.getFloat("dragDownMinMovement");
        }
        
        if (data.has("onDragDownStateChanged")) {
            this.onDragDownStateChanged = data.getObject("onDragDownStateChanged");
        }
        
        if (data.has("onDragDownAction")) {
            this.onDragDownAction = data.getObject("onDragDownAction");
        }
        
        if (data.has("dragDownLayout")) {
            this.dragDownLayout = data.getObject("dragDownLayout");
        }
    }


    public void setDecelerationEnabled(boolean decelerationEnabled) {
        this.decelerationEnabled = decelerationEnabled;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }


    public void setScrollmodel(String scrollmodel) {
        this.scrollmodel = scrollmodel;
    }

}
