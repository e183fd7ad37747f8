/*
 * Drives the change-background screen: it loads the preset backgrounds into the screen and saves
 * the one the user picks. A progress dialog that cannot be dismissed by an outside touch is shown
 * while each request runs. Both results are pushed straight into the hosting
 * UserHomeChangeBgActivity, so the context passed in must be that activity.
 */
package com.torderio.cn.productzone.viewmodel2;

import com.torderio.cn.productzone.api.ApiSubscriber;
import android.content.Context;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.UserApi;
import com.torderio.cn.productzone.model.user.GetUserBgListResponse;
import com.torderio.cn.productzone.model.user.UpdateNickNameResponse;
import com.torderio.cn.productzone.model.user.setUserBgRequest;
import com.torderio.cn.productzone.ui.activity.UserHomeChangeBgActivity;
import com.torderio.cn.productzone.ui.dialog.ProgressLoadingDialog;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;

public class UserBackgroundPresenter extends BaseViewModel {
    /**
     * One dialog is reused for both requests, and its message is changed before each show.
     */
    private ProgressLoadingDialog loadingDialog;
    private Context context;

    public UserBackgroundPresenter(Context context) {
        super(context);

        this.context = context;
        loadingDialog = new ProgressLoadingDialog(this.context);
        // Touching outside does not close it, so only a reply or a failure closes it.
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 加载用固定背景图
     */
    public void loadBackgrounds() {
        loadingDialog.setMessage("正在努力加载中。。。");
        loadingDialog.show();

        // The dialog is closed in onNext and onError, not onCompleted, so it closes as soon as a
        // result or failure arrives.
        CacheHelper.getInstance().subscribe(UserApi.getInstance().fetchUserBackgrounds(), new  ApiSubscriber<GetUserBgListResponse>() {
            @Override
            public void onNext(GetUserBgListResponse response) {
                loadingDialog.cancel();
                ((UserHomeChangeBgActivity)context).setBgList(response.getImages());
            }

            @Override
            public void onError(Throwable e) {
                loadingDialog.cancel();
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    public void setBackground(String bgId) {
        loadingDialog.setMessage("正在努力设置中。。。");
        loadingDialog.show();

        setUserBgRequest request = new setUserBgRequest();
        // The request is tied to this device's id, with bgId sent as the background URL.
        request.setDeviceID(MainApplication.getInstance().getDeviceID());
        request.setBackgroundUrl(bgId);

        CacheHelper.getInstance().subscribe(UserApi.getInstance().setUserBackground(request), new ApiSubscriber<UpdateNickNameResponse>() {
            @Override
            public void onNext(UpdateNickNameResponse response) {
                loadingDialog.cancel();
                // On success a toast is shown and the activity is asked to finish; on failure the
                // activity stays open and shows a failure toast. toaster comes from BaseViewModel.
                toaster.showToast(R.mipmap.toast_icon_success,context.getString(R.string.area_change_bg_success));
                ((UserHomeChangeBgActivity)context).finishActivity();
            }

            @Override
            public void onError(Throwable e) {
                loadingDialog.cancel();
                toaster.showToast(R.mipmap.toast_icon_reminder,context.getString(R.string.area_change_bg_fail));
            }

            @Override
            public void onCompleted() {

            }
        });

     }
}
