/*
 * Backs the account-info screen. loadUserInfo copies the nickname, a masked phone number and
 * WeChat-binding status from the app's cached login response into observable fields. Other methods
 * navigate through accountStore or confirm logout in a dialog. The constructor only prepares the
 * loading dialog, so loadUserInfo must be called for the fields to fill.
 */
package com.torderio.cn.productzone.viewmodel2;

import com.torderio.cn.productzone.ui.dialog.CommonDialog;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.ObservableField;
import android.os.Bundle;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.model.user.LoginResponse;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.ui.dialog.ProgressLoadingDialog;
import com.torderio.cn.productzone.util.AppUtil;
import com.torderio.cn.productzone.util.StringUtils2;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;

public class MyInfoViewModel extends BaseViewModel {
    public ObservableField<String> nickName=new ObservableField<>();
    public ObservableField<String> bindingStatus=new ObservableField<>();
    public ObservableField<String> phoneNumber=new ObservableField<>();
    private Context mContext;
    /**
     * Created once in the constructor and handed to AppUtil.logout when logout is confirmed.
     */
    private ProgressLoadingDialog loadingDialog;

    public MyInfoViewModel(Context context) {
        super(context);
        mContext=context;
        loadingDialog=new ProgressLoadingDialog(context);
        onLoad();
    }

    @Override
    public void onLoad() {
        super.onLoad();
    }
    /**
     * A missing login response or profile leaves all three fields unchanged.
     */
    public void loadUserInfo(){
        LoginResponse loginResponse = MainApplication.getInstance().getLoginResponse();
        if(loginResponse!=null){
            ProfileBean profile = loginResponse.getProfile();
            if(profile!=null){
                nickName.set(profile.getNickName());
                String string = profile.getPhoneNumber();
                if (string != null && string.length()>7){
                    // Example: "13812345678" becomes "138****5678"; numbers of seven characters or
                    // fewer are shown whole.
                    string = string.substring(0, 3)+"****"+string.substring(7, string.length());
                }
                phoneNumber.set(string);

                // An empty union id selects the not-bound text, anything else the bound text.
                if(StringUtils2.isEmpty(profile.getUnionId())){
                    bindingStatus.set(mContext.getString(R.string.my_info_no_binding));
                }else {
                    bindingStatus.set(mContext.getString(R.string.my_info_binding));
                }
            }
        }
    }
    public void openMyFragment2() {
        Bundle bundle = new Bundle();
        bundle.putInt("key_my_fragment_category", 8);
        accountStore.openMyContainer(bundle);
    }
    public void openHome(){
        accountStore.openBlackUserList();
    }

    public void showLogoutDialog() {
        CommonDialog.AlertDialogBuilder builder = new CommonDialog.AlertDialogBuilder(mContext);
        builder.setTitle(mContext.getString(R.string.my_info_logout_dialog));
        builder.setPositiveButton(mContext.getString(R.string.exit), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The confirm dialog is dismissed before logout starts, and logout uses the shared
                // loading dialog.
                AppUtil.logout(mContext, loadingDialog);
            }
        });
        // Cancel only closes the dialog.
        builder.setNegativeButton( mContext.getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
