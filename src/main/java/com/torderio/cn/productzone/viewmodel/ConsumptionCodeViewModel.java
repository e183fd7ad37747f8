/*
 * Redeems an invitation code and applies its result. redeemCode rejects empty input and posts the
 * code with the device ID. On success it extends the stored profile expiry by the granted days and
 * opens the main screen with a renewal summary. Server-reported failures go through showCodeError,
 * which always uses one fixed title and, for known error codes, a fixed message in place of the
 * server text. Transport failures and unparsable error bodies show a network-error toast instead.
 */
package com.torderio.cn.productzone.viewmodel;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.google.gson.Gson;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.UserApi;
import com.torderio.cn.productzone.model.passport.ConsumptionMCodeRequest;
import com.torderio.cn.productzone.model.passport.ConsumptionMCodeResponse;
import com.torderio.cn.productzone.model.passport.RenewalDetail;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.util.StringUtils2;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.torderio.cn.productzone.ui.dialog.CommonDialog.AlertDialogBuilder;

public class ConsumptionCodeViewModel extends BaseViewModel {

    public ConsumptionCodeViewModel(Context context) {
        super(context);

        new ProgressDialog(context);
    }

    /**
     * The code must not be null, since it is compared with equals. Codes 110017, 110016, 110019
     * and 110020 replace the message with fixed text; any other code keeps detailErrorMsg as
     * given.
     */
    public void showCodeError(String code, String detailErrorMsg) {
        AlertDialogBuilder dialog = new AlertDialogBuilder(context);
        String message = detailErrorMsg;
        // 以下错误码使用前端固定的提示文案
        String errorTitle = "邀请码错误/已被占用";
        if (code.equals("110017")) {
            message = "请再次核对邀请码或\n向好友重新获取有效邀请码";
        } else if (code.equals("110016")) {
            message = "使用的邀请码不存在";
        } else if (code.equals("110019")) {
            message = "不能使用自己使用的邀请码";
        } else if (code.equals("110020")) {
            message = "您已使用过邀请码";
        } else {
            code.equals("110021");
        }
        dialog.setTitle(errorTitle);
        dialog.setMessage(message);
        dialog.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        dialog.create().show();
    }

    /**
     * 检查邀请码，如果邀请码合法，则使用此邀请码
     */
    public void redeemCode(final String code) {
        // Empty input shows a reminder toast and sends no request.
        if (StringUtils2.isEmpty(code)) {
            toaster.buildImageToast(R.mipmap.toast_icon_reminder, context.getString(R.string.enter_invite_code));
            return;
        }

        ConsumptionMCodeRequest consumptionMCodeRequest = new ConsumptionMCodeRequest();
        consumptionMCodeRequest.setCode(code);
        consumptionMCodeRequest.setDeviceID(MainApplication.getInstance().getDeviceID());

        UserApi.getInstance().consumeMCode(consumptionMCodeRequest).enqueue(new Callback<ConsumptionMCodeResponse>() {
            @Override
            public void onResponse(Call<ConsumptionMCodeResponse> call, Response<ConsumptionMCodeResponse> response) {
                // Only HTTP 200 is read as a normal body; every other status is parsed from the
                // error body below.
                if (response.code() == 200) {
                    ConsumptionMCodeResponse mCodeResponse = response.body();
                    boolean ok = mCodeResponse.isResult();
                    // A 200 answer can still report failure through isResult, in which case the
                    // error code and message come from its response status.
                    if (ok) {
                        // 至此暂时表示使用邀请码成功,同步有效期
                        ProfileBean profileBean = MainApplication.getInstance().getProfile2();
                        String expiration = profileBean.getExpiration();
                        // Expiry is kept as a millisecond count in a string; with none stored, the
                        // extension counts from now. For example, a stored "1000" plus 2 days
                        // gives 1000 + 172800000 = "172801000".
                        long dates = 0;
                        if (!StringUtils2.isEmpty(expiration)) {
                            dates = Long.valueOf(profileBean.getExpiration());
                        } else {
                            dates = System.currentTimeMillis();
                        }
                        // The trailing 1000L makes the final multiplication long, so 30 days gives
                        // 2592000000 ms, beyond the int range.
                        dates += (mCodeResponse.getAddedValidDays() * 24 * 60 * 60 * 1000L);
                        profileBean.setExpiration(dates + "");
                        // Persists the extended expiry before navigating, so the next screen reads
                        // the updated profile.
                        profileBean.save();

                        // 更新到RenewalDetail
                        RenewalDetail renewalDetail = new RenewalDetail();
                        renewalDetail.setDescription(mCodeResponse.getDescription());
                        renewalDetail.setBCFirstName(mCodeResponse.getBCFirstName());
                        renewalDetail.setBCLastName(mCodeResponse.getBCLastName());
                        renewalDetail.setAddedValidDays(mCodeResponse.getAddedValidDays());
                        renewalDetail.setPurchaserAvatarurl(mCodeResponse.getPurchaserAvatarurl());
                        renewalDetail.setPurchaserCustomerId(mCodeResponse.getPurchaserCustomerId());
                        renewalDetail.setPurchaserNickName(mCodeResponse.getPurchaserNickName());
                        renewalDetail.setPurchaserProvince(mCodeResponse.getPurchaserProvince());
                        renewalDetail.setPurchaserCity(mCodeResponse.getPurchaserCity());
                        renewalDetail.setPurchaserSpecialTitle(mCodeResponse.getPurchaserSpecialTitle());
                        renewalDetail.setAddedCoins(mCodeResponse.getAddedCoins());
                        new ActivityNavigator(context).openMainWithRenewal(renewalDetail);

                    } else {
                        // A failed 200 answer is assumed to carry a response status.
                        String code = mCodeResponse.getResponseStatus().getErrorCode();
                        String detailErrorMsg = mCodeResponse.getResponseStatus().getMessage();
                        showCodeError(code, detailErrorMsg);
                    }
                } else {
                    // The error body is parsed as the same response type to recover the server's
                    // error code.
                    Gson gson = new Gson();
                    try {
                        ConsumptionMCodeResponse mCodeResponse = NBSGsonInstrumentation.fromJson(gson, response.errorBody().string(), ConsumptionMCodeResponse.class);
                        // An error body without a status or error code shows nothing. Parse
                        // failures are printed and show the network error toast.
                        if (mCodeResponse.getResponseStatus() != null
                                && !StringUtils2.isEmpty(mCodeResponse.getResponseStatus().getErrorCode())) {
                            showCodeError(mCodeResponse.getResponseStatus().getErrorCode(), mCodeResponse.getResponseStatus().getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any failure while reading or parsing the error body ends here with the
                        // network-error toast.
                        toaster.buildImageToast(R.mipmap.toast_icon_reminder, context.getString(R.string.net_error));
                    }
                }
            }

            @Override
            public void onFailure(Call<ConsumptionMCodeResponse> call, Throwable t) {
                // Transport-level failures, with no HTTP response, also show the network-error
                // toast.
                toaster.buildImageToast(R.mipmap.toast_icon_reminder, context.getString(R.string.net_error));
            }
        });

    }
}
