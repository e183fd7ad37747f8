/*
 * Shows one coin-record entry. setRecordsBean, or setVariable with BR.myCoin, stores a
 * CustomerRecordsBean in the inherited recordItem field, marks it dirty and requests a rebind.
 * executeBindings then reads the bean's coin amount, description and creation time in milliseconds
 * and writes them into three TextViews. The time is first passed through
 * DateTimeUtils.formatDateFromString. The bean is read once per rebind and is not observed, so
 * later changes to it appear only after it is set again or invalidateAll is called.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.model.user.CustomerCoinRecordsResponse;
import com.torderio.cn.productzone.util.DateTimeUtils;

public class CoinRecordItemBinding extends ItemMyCoinBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the container at index 4 is found by id. Indices 0 to 3 are the root and the three
        // text views that carry expressions, and the constructor clears their tags.
        sViewsWithIds.put(R.id.info_content, 4);
    }

    public CoinRecordItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CoinRecordItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[4]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                );
        this.contentLayout.setTag(null);
        this.amountText.setTag(null);
        this.dateText.setTag(null);
        this.descText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids return false.
        if (BR.myCoin == variableId) {
            setRecordsBean((CustomerCoinRecordsResponse.CustomerRecordsBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRecordsBean(@Nullable CustomerCoinRecordsResponse.CustomerRecordsBean RecordsBean) {
        this.recordItem = RecordsBean;
        synchronized(this) {
            // Bit 0x1 marks a new bean. Together with the invalidate bit 0x2 it forms the 0x3 mask
            // that executeBindings tests.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.myCoin);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The time defaults to 0, so a null bean still yields a string to format.
        long createDateTimeMSRecordsBeanLong = 0L;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CustomerCoinRecordsResponse.CustomerRecordsBean recordsBean = this.recordItem;
        String recordsBeanDescription = null;
        String stringFormatDateFromStringRecordsBeanCreateDateTimeMSStringRecordsBeanCreateDateTimeMS = null;
        String recordsBeanCoin = null;

        // Either a new bean or a full invalidate rewrites all three views.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean the three values stay null and the time stays 0, so the string
                // "0" is what gets formatted. A bean with createDateTimeMS 1500 becomes "1500"
                // before formatting.
                if (recordsBean != null) {
                    // read recordsBean.description
                    recordsBeanDescription = recordsBean.getDescription();
                    // read recordsBean.createDateTimeMS
                    createDateTimeMSRecordsBeanLong = recordsBean.getCreateDateTimeMS();
                    // read recordsBean.coin
                    recordsBeanCoin = recordsBean.getCoin();
                }


                // read String.valueOf(recordsBean.createDateTimeMS)
                stringFormatDateFromStringRecordsBeanCreateDateTimeMSStringRecordsBeanCreateDateTimeMS = String.valueOf(createDateTimeMSRecordsBeanLong);


                // read DateTimeUtils.formatDateFromString(String.valueOf(recordsBean.createDateTimeMS))
                stringFormatDateFromStringRecordsBeanCreateDateTimeMSStringRecordsBeanCreateDateTimeMS = DateTimeUtils.formatDateFromString(stringFormatDateFromStringRecordsBeanCreateDateTimeMSStringRecordsBeanCreateDateTimeMS);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null bean all three views receive null text, so a reused row does not keep
            // the previous record's values.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, recordsBeanCoin);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, stringFormatDateFromStringRecordsBeanCreateDateTimeMSStringRecordsBeanCreateDateTimeMS);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.descText, recordsBeanDescription);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): recordsBean
        flag 1 (0x2L): null
    flag mapping end*/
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
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the invalidate-all flag that the 0x3 mask picks up on the next
                // rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so field changes never arrive.
        return false;
    }
}
