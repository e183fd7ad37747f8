/*
 * Concrete binding for the micro class card. Fourteen ids map to slots 1 to 14 and the root
 * LinearLayout is slot 0, and the private constructor casts those slots in the argument order of
 * ItemMicroClassBinding. A MicroClass given through setVariable with BR.data, or through
 * setMicroClass, sets bit 0x1, and invalidateAll sets 0x2. executeBindings writes the class title
 * into timeText, which is the view with id highlight, whenever either bit is set.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.ui.widget.MyTagView;

public class ItemMicroClassBindingImpl extends ItemMicroClassBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each number must equal the bindings index cast in the constructor, e.g. R.id.highlight
        // at 5 becomes the fifth view argument and is stored as timeText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.status, 2);
        sViewsWithIds.put(R.id.keywords, 3);
        sViewsWithIds.put(R.id.info_layout, 4);
        sViewsWithIds.put(R.id.highlight, 5);
        sViewsWithIds.put(R.id.normal, 6);
        sViewsWithIds.put(R.id.description, 7);
        sViewsWithIds.put(R.id.divider1, 8);
        sViewsWithIds.put(R.id.divider2, 9);
        sViewsWithIds.put(R.id.divider3, 10);
        sViewsWithIds.put(R.id.divider4, 11);
        sViewsWithIds.put(R.id.content, 12);
        sViewsWithIds.put(R.id.divider5, 13);
        sViewsWithIds.put(R.id.score, 14);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ItemMicroClassBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots are the root plus fourteen ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ItemMicroClassBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (MyTagView) bindings[3]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (View) bindings[8]
            , (View) bindings[9]
            , (View) bindings[10]
            , (View) bindings[11]
            , (TextView) bindings[12]
            , (View) bindings[13]
            , (TextView) bindings[14]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The flags become 0x2, so the first pass sets timeText even before any MicroClass is
        // given, passing a null title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The card's variable is registered under BR.data. Other ids are refused with false.
        if (BR.data == variableId) {
            setMicroClass((com.torderio.cn.productzone.model.microclass.MicroClass) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMicroClass(@Nullable com.torderio.cn.productzone.model.microclass.MicroClass microClass) {
        // This stores into the inherited microClass field, which executeBindings reads.
        this.microClass = microClass;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so bits set during this pass wait
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String microClassTitle = null;
        // The 0x3 mask covers the setter bit and the invalidate bit. For example, setMicroClass
        // alone leaves 0x1, and 0x1 & 0x3 is 0x1, so the text is set.
        if ((dirtyFlags & 0x3L) != 0) {
            // When microClass is null, microClassTitle stays null and null is passed to setText.
            if (microClass != null) {
                microClassTitle = microClass.getTitle();
            }
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, microClassTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
