/*
 * Checks four text fields from the bound form in order: name, phone, region and detailed address.
 * At the first field that fails, it shows a toast and stops. When all four pass, it builds an
 * AddAddressRequest with the given id and submits it through CacheHelper's subscription.
 * setBinding must be called before submitAddress, because every value is read from the binding. A
 * response shows a success toast and finishes the screen; a failed request is only logged.
 */
package com.torderio.cn.productzone.luckydraw;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.LuckyDrawClient;
import com.torderio.cn.productzone.databinding.EditFieldsBinding;
import com.torderio.cn.productzone.model.BaseResponse;
import com.torderio.cn.productzone.model.luckydraw.AddAddressRequest;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.util.PhoneValidator;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;

import rx.Observer;

public class AddAddressPresenter extends BaseViewModel {
    EditFieldsBinding binding;

    public AddAddressPresenter(Context context) {
        super(context);
    }

    public void setBinding(EditFieldsBinding binding){
        this.binding=binding;
    }



    public void submitAddress(String id){
        AddAddressRequest request=new AddAddressRequest();
        String name=binding.secondInput.getText().toString();
        // A name needs at least two characters, so "A" is rejected and nothing else is checked.
        if (TextUtils.isEmpty(name)||name.length()<2){
            toaster.showToast(context.getString(R.string.kucky_address_v_name_tips));
            return;
        }
        String phone=binding.thirdInput.getText().toString();
        if (TextUtils.isEmpty(name)||!PhoneValidator.isValidPhone(phone)){
            toaster.showToast(context.getString(R.string.kucky_address_v_phone_tips));
            return;
        }
        // The region is read from titleView rather than an input field, and any non-empty text
        // passes.
        String address=binding.titleView.getText().toString();
        if (TextUtils.isEmpty(address)||address.length()==0){
            toaster.showToast(context.getString(R.string.kucky_address_v_address_tips));
            return;
        }
        String address_details=binding.firstInput.getText().toString();
        // The detailed address must have at least five characters, so a four-character entry is
        // rejected here.
        if (TextUtils.isEmpty(address_details)||address_details.length()<5){
            toaster.showToast(context.getString(R.string.kucky_address_v_address_details_tips));
            return;
        }
        request.setId(id);
        request.setReceivePhoneNumber(phone);
        request.setReceiveRegion(address);
        request.setReceiveName(name);
        request.setReceiveAddress(address_details);
        // Only onNext closes the screen. After onError the form stays open with its input intact,
        // and the user sees no message.
        CacheHelper.getInstance().subscribe(LuckyDrawClient.getInstance().submitAddress(request), new Observer<BaseResponse>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable throwable) {
                LogUtil.logException(MainApplication.appName, "AddAddress onError:" + throwable.getMessage(), throwable);
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                // The cast below requires the Context passed to the constructor to be an Activity;
                // any other Context throws ClassCastException on success.
                toaster.showToastRes(R.string.kucky_address_get_product_success_tips);
                ((Activity)context).finish();
            }
        });
    }

}
