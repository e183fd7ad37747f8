/*
 * Container model holding an ordered list of child models together with its layout and overflow
 * mode. A merge that carries subitems rebuilds the children through WidgetFactory and points each
 * child's parent at this container. clone copies the child list, so the copy's list can be altered
 * without touching the original's.
 */
package com.hp.eos.android.model;

import com.hp.eos.android.model.data.ModelData;
import com.hp.eos.android.utils.WidgetFactory;

import java.util.ArrayList;
import java.util.List;

public class ViewModel extends UIModel {

    public enum OverflowType {
        OverflowTypeNone, OverflowTypeVisible, OverflowTypeHidden, OverflowTypeScroll,
    }

    public enum LayoutType {
        LayoutTypeNone, LayoutTypeAbsolute, LayoutTypeFlowX, LayoutTypeFlowY,
    }

    private static final long serialVersionUID = 1L;

    /**
     * getSubitems returns this list directly, so changes made through the getter affect this
     * model.
     */
    private List<UIModel> subitems;

    private LayoutType layout;

    public OverflowType overflow;

    public boolean splitMotionEvents;

    public Object clipChild;

    /**
     * Defaults are no layout, visible overflow and motion events not split.
     */
    public ViewModel() {
        super();
        this.subitems = new ArrayList<UIModel>(2);
        this.layout = LayoutType.LayoutTypeNone;
        this.overflow = OverflowType.OverflowTypeVisible;
        this.splitMotionEvents = false;
    }

    public void addSubItem(UIModel item) {
        this.subitems.add(item);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone would share subitems, so the list is replaced with clones of each child.
        // parent is not reassigned here, so each copied child keeps whatever parent its own clone
        // gives it.
        ViewModel obj = (ViewModel) super.clone();
        List<UIModel> itemList = new ArrayList<UIModel>(subitems.size());
        for (UIModel model : this.subitems) {
            final UIModel copy = (UIModel) model.clone();
            itemList.add(copy);
        }
        obj.subitems = itemList;
        return obj;
    }

    public Object getClipChild() {
        return clipChild;
    }

    public LayoutType getLayout() {
        return layout;
    }

    public OverflowType getOverflow() {
        return overflow;
    }

    public List<UIModel> getSubitems() {
        return subitems;
    }

    public boolean isSplitMotionEvents() {
        return splitMotionEvents;
    }

    @Override
    public void mergeFromModelData(ModelData modelData) {

        // Base fields are merged before the children are built.
        super.mergeFromModelData(modelData);
        if (modelData.has("subitems")) {

            // A present subitems key replaces all existing children rather than appending, and an
            // empty list leaves none. Children for which WidgetFactory returns null are dropped.
            this.subitems.clear();
            for (ModelData data : modelData.each("subitems")) {
                final UIModel modelItem = WidgetFactory.createModel(data);
                if (modelItem != null) {
                    modelItem.parent = this;
                    this.subitems.add(modelItem);
                }
            }
        }

        if (modelData.has("splitMotionEvents")) {
            this.splitMotionEvents = modelData.getBoolean("splitMotionEvents");
        }
        // Layout names are matched case-sensitively; anything else, such as "Flow-X", resets
        // layout to LayoutTypeNone.
        if (modelData.has("layout")) {
            String value = modelData.getString("layout");
            if ("flow-x".equals(value)) {
                this.layout = LayoutType.LayoutTypeFlowX;
            } else if ("flow-y".equals(value)) {
                this.layout = LayoutType.LayoutTypeFlowY;
            } else if ("absolute".equals(value)) {
                this.layout = LayoutType.LayoutTypeAbsolute;
            } else {
                this.layout = LayoutType.LayoutTypeNone;
            }
        }

        // Overflow names are matched ignoring case, and unknown values give Visible;
        // OverflowTypeNone is never chosen here.
        if (modelData.has("overflow")) {
            final String val = modelData.getString("overflow");
            if ("visible".equalsIgnoreCase(val)) {
                this.overflow = OverflowType.OverflowTypeVisible;
            } else if ("hidden".equalsIgnoreCase(val)) {
                this.overflow = OverflowType.OverflowTypeHidden;
            } else if ("scroll".equalsIgnoreCase(val)) {
                this.overflow = OverflowType.OverflowTypeScroll;
            } else {
                this.overflow = OverflowType.OverflowTypeVisible;
            }
        }

        if (modelData.has("clipChild")) {
            this.clipChild = modelData.getObject("clipChild");
        }
    }

    public void setClipChild(Object clipChild) {
        this.clipChild = clipChild;
    }

    public void setLayout(LayoutType layout) {
        this.layout = layout;
    }

    public void setOverflow(OverflowType overflow) {
        this.overflow = overflow;
    }

    public void setSplitMotionEvents(boolean splitMotionEvents) {
        this.splitMotionEvents = splitMotionEvents;
    }
}
