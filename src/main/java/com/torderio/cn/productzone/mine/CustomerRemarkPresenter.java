/*
 * Edits a customer's remark name from an EditText. submitRemarkName reads the text, skips empty
 * input, and passes the held customer's id to updateRemarkName. That method sends the update
 * through CacheHelper and, on success, writes the new name into the local customer profile and
 * refreshes the adapter. setCustomerInfo must be called before a submit, and setRefreshView before
 * a success arrives.
 */
package com.torderio.cn.productzone.mine;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.UserApi;
import com.torderio.cn.productzone.databinding.FragmentFollowedBinding;
import com.torderio.cn.productzone.model.myv2.MyCustomerInfo;
import com.torderio.cn.productzone.model.myv2.UpdateMarkNameRequest;
import com.torderio.cn.productzone.model.myv2.UpdateMarkNameResponse;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;
import com.torderio.cn.productzone.api.ApiSubscriber;

public class CustomerRemarkPresenter extends BaseViewModel {

    /**
     * Customer being edited; submitRemarkName reads its profile's customer id.
     */
    private MyCustomerInfo customerInfo;

    private HeaderFooterRecyclerAdapter refreshView;

    public CustomerRemarkPresenter(Context context) {
        super(context);
        this.context = context;
        onLoad();
    }

    @Override
    public void onLoad() {
        super.onLoad();
    }


    public MyCustomerInfo getCustomerInfo() {
        return customerInfo;
    }

    public void setRefreshView(HeaderFooterRecyclerAdapter refreshView) {
        this.refreshView = refreshView;
    }

    /**
     * 修改客户备注名称，并更新当前客户的备注名称
     */
    public void updateRemarkName(String customerId, String remarkName) {
        UpdateMarkNameRequest request = new UpdateMarkNameRequest();
        request.setCustomerId(customerId);
        request.setRemarkName(remarkName);
        CacheHelper.getInstance().subscribe(UserApi.getInstance().updateMarkName(request),
                new ApiSubscriber<UpdateMarkNameResponse>() {

                    @Override
                    public void onNext(UpdateMarkNameResponse updateMarkNameResponse) {

                        // The change is copied into the local profile only while a customer is
                        // held, and refreshView must be set by then for the notify call.
                        if (customerInfo != null) {
                            customerInfo.getCusProfile().setRemarkName(remarkName);
                            refreshView.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the local remark name is left unchanged and no state is
                        // updated.
                        e.printStackTrace();
                    }

                });
    }

    public void submitRemarkName(EditText editText) {

        String remarkName = editText.getText().toString();
        // Empty input sends no request, so the current remark name is kept.
        if (TextUtils.isEmpty(remarkName)) {
            return;
        }
        updateRemarkName(customerInfo.getCusProfile()
                .getCustomerId(), remarkName);

    }

    public void setBinding(FragmentFollowedBinding binding) {

    }

    public void setCustomerInfo(MyCustomerInfo customerInfo) {
        this.customerInfo = customerInfo;
    }

    public MyCustomerInfo getCustomer() {
        return getCustomerInfo();
    }

    /**
     * Same as submitRemarkName, just as getCustomer returns the same customerInfo as
     * getCustomerInfo.
     */
    public void updateRemark(EditText editText) {
        submitRemarkName(editText);
    }
}
