/*
 * Sends profile edits to the server: updateNickName changes the nickname and updateIntro the
 * personal signature. Each shows a progress dialog while its request runs. On success, each stores
 * the new value locally and closes the hosting screen. So context must be an Activity for the
 * nickname path and a SignatureUpdateActivity for the signature path. Nickname errors arrive as
 * codes in the response status and are mapped to toasts.
 */
package com.torderio.cn.productzone.viewmodel2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.UserApi;
import com.torderio.cn.productzone.model.user.LoginResponse;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.model.user.UpdateNickNameRequest;
import com.torderio.cn.productzone.model.user.UpdateNickNameResponse;
import com.torderio.cn.productzone.model.user.setUserIntroRequest;
import com.torderio.cn.productzone.ui.activity.SignatureUpdateActivity;
import com.torderio.cn.productzone.ui.dialog.ProgressLoadingDialog;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.util.StringUtils2;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;
import rx.Observer;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileEditPresenter extends BaseViewModel {

    /**
     * Used only by updateIntro; built once, and an outside touch does not cancel it.
     */
    private ProgressDialog progressDialog;

    public ProfileEditPresenter(Context context) {
        super(context);
        this.context = context;
        progressDialog = new ProgressDialog(context);
        progressDialog.setCanceledOnTouchOutside(false);
        onLoad();
    }

    public void updateNickName(String nick, ProfileBean bean) {
        // The dialog is cancelled first in both onResponse and onFailure, so every outcome closes
        // it.
        ProgressLoadingDialog dialog = ProgressLoadingDialog.getInstance(context);
        dialog.show();

        UpdateNickNameRequest request = new UpdateNickNameRequest();
        request.setNickName(nick);
        request.setDeviceID(MainApplication.getInstance().getDeviceID());
        UserApi.getInstance().updateNickName(request)
                .enqueue(new Callback<UpdateNickNameResponse>() {
                    @Override
                    public void onResponse(Call<UpdateNickNameResponse> call, Response<UpdateNickNameResponse> response) {
                        dialog.cancel();
                        // Stays null when a non-200 error body cannot be parsed, which leads to
                        // the generic retry toast below.
                        UpdateNickNameResponse nickNameResponse = null;
                        if (response.code() == 200) {
                            nickNameResponse = response.body();
                        } else {
                            //解析错误
                            ResponseBody errorBody = response.errorBody();
                            // A non-200 reply has the same JSON shape, so its error code takes the
                            // same path as a 200 reply. If parsing fails, nickNameResponse stays null and
                            // the generic retry toast is shown.
                            Gson gson = new Gson();
                            try {
                                nickNameResponse = NBSGsonInstrumentation.fromJson(gson,errorBody.string(), UpdateNickNameResponse.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if (nickNameResponse != null) {
                            // Any non-empty error code counts as failure: 110010 and 110021 get
                            // their own messages and every other code gets the retry message. A
                            // reply with no status, or with an empty code, counts as success.
                            if (nickNameResponse.getResponseStatus() != null && !StringUtils2.isEmpty(nickNameResponse.getResponseStatus().getErrorCode())) {
                                if (nickNameResponse.getResponseStatus().getErrorCode().equals("110010")) {
                                    toaster.showToast("昵称已存在");
                                } else if (nickNameResponse.getResponseStatus().getErrorCode().equals("110021")) {
                                    toaster.showToast(context.getString(R.string.nickname_not_change_notice));
                                } else {
                                    toaster.showToast(context.getString(R.string.login_setting_nickName_fail_again));
                                }
                            } else {
                                // On success, the nickname is stored and further nickname changes
                                // are turned off. The profile is then saved and the screen closes.
                                profile.setNickName(nick);
                                profile.setCanUpdateNickname(false); //不再可以修改
                                profile.save();
                                ((Activity) context).finish();
                            }
                        } else {
                            toaster.showToast(context.getString(R.string.login_setting_nickName_fail_again));
                        }
                    }

                    @Override
                    public void onFailure(Call<UpdateNickNameResponse> call, Throwable t) {
                        dialog.cancel();
                        // onFailure uses a different message from the retry text shown for server
                        // errors.
                        toaster.showToast(context.getString(R.string.login_setting_nickName_fail));
                    }
                });
    }
    public void updateIntro(String intro) {
        setUserIntroRequest req = new setUserIntroRequest();
        req.setDeviceID(MainApplication.getInstance().getDeviceID());
        req.setIntro(intro);

        // The message is set before each show because the dialog is shared by every call.
        progressDialog.setMessage(context.getString(R.string.login_setting_intro));
        progressDialog.show();
        CacheHelper.getInstance().subscribe(UserApi.getInstance().setUserIntro(req), new Observer<UpdateNickNameResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.logException(MainApplication.appName, "setUserIntro onError " + e.getMessage(), e);
                progressDialog.cancel();
                toaster.showIconToast(R.mipmap.toast_icon_reminder, "设置个性签名失败");
            }

            @Override
            public void onNext(UpdateNickNameResponse response) {
                progressDialog.cancel();
                // Any onNext reply counts as success. The intro from the reply is copied into the
                // global login response only when the login response, its profile and the reply's
                // profile are all present.
                toaster.showIconToast(R.mipmap.toast_icon_success, "设置个性签名成功");
                LoginResponse currLoginResponse = MainApplication.getInstance().getLoginResponse();
                if (currLoginResponse != null && currLoginResponse.getProfile() != null && response.getProfile() != null) {
                    currLoginResponse.getProfile().setIntro(response.getProfile().getIntro());
                }
                //更新全局登录状态
                MainApplication.getInstance().setLoginResponse(currLoginResponse);
                ((SignatureUpdateActivity) context).finishActivity();
            }
        });
    }

    /**
     * 页面初始加载
     */
    @Override
    public void onLoad() {
        // Only forwards to BaseViewModel; the constructor calls it once.
        super.onLoad();
    }

}
