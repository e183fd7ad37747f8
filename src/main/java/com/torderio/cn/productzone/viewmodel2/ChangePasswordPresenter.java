/*
 * Validates the current and new password typed on the change-password screen, then runs two
 * chained network calls. The first call is a password check that sends the new password, and only
 * a true result starts the second call, an update that carries both passwords. One loading dialog
 * stays visible across both calls and is cancelled when the chain ends. The constructor's Context
 * is cast to MyContainerActivity, and setBinding must be called before changePassword passes
 * validation. On success the activity pops its back stack, after an MKDialog when the profile has
 * a contact ID.
 */
package com.torderio.cn.productzone.viewmodel2;

import android.content.Context;
import android.content.DialogInterface;

import com.google.gson.Gson;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.UserApi;
import com.torderio.cn.productzone.databinding.FragmentMyInfoChangePwdBinding;
import com.torderio.cn.productzone.model.user.BCProfileBean;
import com.torderio.cn.productzone.model.user.CheckPwdRequest;
import com.torderio.cn.productzone.model.user.CheckPwdResponse;
import com.torderio.cn.productzone.model.user.CreatePwdResponse;
import com.torderio.cn.productzone.model.user.UpdatePasswordRequest;
import com.torderio.cn.productzone.ui.activity.MyContainerActivity;
import com.torderio.cn.productzone.ui.dialog.MKDialog;
import com.torderio.cn.productzone.ui.dialog.ProgressLoadingDialog;
import com.torderio.cn.productzone.util.AppUtil;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.util.LoginErrorUtils;
import com.torderio.cn.productzone.util.StringUtil;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordPresenter extends BaseViewModel {

  /**
   * Set through setBinding; used only to hide the keyboard from firstEdit before the check request
   * is sent.
   */
  private FragmentMyInfoChangePwdBinding binding;

  /**
   * Optional; a non-empty contact ID here makes a successful update show an MKDialog and leave the
   * screen when it is dismissed, instead of showing a toast.
   */
  private BCProfileBean profile;

  private Context activityContext;

  /**
   * Created once and reused by both requests, so the update step inherits the check step's message
   * and non-cancelable settings.
   */
  private ProgressLoadingDialog loadingDialog;

  public ChangePasswordPresenter(Context context) {
    super(context);
    activityContext = context;
    loadingDialog = new ProgressLoadingDialog(activityContext);
  }

  /**
   * An empty password gets its own alert and false; otherwise the format check alone decides, and
   * that check shows nothing itself.
   */
  private boolean validatePassword(String pwd) {
    if (StringUtil.isEmpty(pwd)) {
      showToast(activityContext.getString(R.string.tips_password_need));
      return false;
    } else {
      return checkPasswordFormat(pwd);
    }
  }

  /**
   * The whole string must be 6 to 16 characters, each from the pattern's class; e.g. "abc12" fails
   * on length and "abc123" matches. The result is logged before it is returned.
   */
  private boolean checkPasswordFormat(String pwd) {
    Pattern p = Pattern.compile("^[a-zA-Z0-9-_\\x21-\\x7e+]{6,16}$");
    Matcher m = p.matcher(pwd);
    LogUtil.logWarn(MainApplication.appName, m.matches() + "---");
    return m.matches();
  }

  /**
   * Shows the message in an alert dialog through AppUtil, not in a toast.
   */
  private void showToast(String message) {

    AppUtil.showAlertDialog(activityContext, message);
  }

  public void setProfile(BCProfileBean profile) {
    this.profile = profile;
  }

  /**
   * Checks run in order and stop at the first failure, each with its own alert: empty current,
   * empty new, new equal to current, then new failing validation. E.g. "abc123"/"abc123" stops at
   * the sameness check before the format is tested.
   */
  public void changePassword(final String curPwd, final String newPwd) {
    if (StringUtil.isEmpty(curPwd)) {
      showToast(activityContext.getString(R.string.my_change_pwd_old_pwd_tips));
      return;
    } else if (StringUtil.isEmpty(newPwd)) {
      showToast(activityContext.getString(R.string.my_change_pwd_new_pwd_tips));
      return;
    } else if (curPwd.equals(newPwd)) {
      showToast(activityContext.getString(R.string.my_change_pwd_check_pwd_same_tips));
      return;
    } else if (!validatePassword(newPwd)) {
      showToast(activityContext.getString(R.string.my_change_pwd_check_pwd_prompt));
      return;
    }

    ((MyContainerActivity) activityContext).hideKeyboard(binding.firstEdit);

    // The check request carries only the device ID and the new password; the current password is
    // sent later in the update.
    CheckPwdRequest request = new CheckPwdRequest();
    request.setDeviceID(MainApplication.getInstance().getDeviceID());
    request.setPassword(newPwd);
    Call<CheckPwdResponse> call = UserApi.getInstance().checkPassword(request);
    // Back press and outside touch cannot close the dialog, so it stays until a callback cancels
    // it.
    loadingDialog.setMessage("修改密码");
    loadingDialog.setCancelable(false);
    loadingDialog.setCanceledOnTouchOutside(false);
    loadingDialog.show();

    call.enqueue(new Callback<CheckPwdResponse>() {
      @Override
      public void onFailure(Call<CheckPwdResponse> call, Throwable t) {
        toaster.showIconToast(R.mipmap.toast_icon_reminder,
            activityContext.getString(R.string.my_change_pwd_network_fail));
        loadingDialog.cancel();
      }

      @Override
      public void onResponse(Call<CheckPwdResponse> call, Response<CheckPwdResponse> response) {
        // Non-200 replies are still parsed: the error body JSON is read into the same response
        // type. Any read or parse exception is caught and leaves body null, which only closes the
        // dialog below.
        CheckPwdResponse body = null;
        if (response.code() == 200) {
          body = response.body();
        } else {
          Gson gson = new Gson();
          try {
            body = NBSGsonInstrumentation.fromJson(gson, response.errorBody().string(), CheckPwdResponse.class);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }

        if (body != null) {

            // A non-empty error code takes precedence over the result flag. The dialog closes,
            // then a non-empty server message is shown directly; when the message is empty,
            // LoginErrorUtils handles it from the error code.
            if (body.getResponseStatus() != null
                    && !StringUtil.isEmpty(body.getResponseStatus().getErrorCode())) {
                loadingDialog.cancel();
                if (StringUtil.isEmpty(body.getResponseStatus().getMessage())) {
                    LoginErrorUtils.showLoginError(toaster,
                            body.getResponseStatus().getErrorCode(),
                            body.getResponseStatus().getMessage());
                } else {
                    toaster.showIconToast(R.mipmap.toast_icon_reminder, body.getResponseStatus().getMessage());
                }
            } else {
                // A true result leaves the dialog open and starts the update; a false result
                // closes it with no message.
                if (body.isResult()) {
                    updatePassword(newPwd, curPwd);
                } else {
                    loadingDialog.cancel();
                }
            }
        } else {
            loadingDialog.cancel();
        }
      }
    });
  }

  /**
   * Called only after a successful check; arguments are new password first, then old.
   */
  private void updatePassword(String newPwd, String oldPwd) {
    UpdatePasswordRequest request = new UpdatePasswordRequest();
    request.setNewPassword(newPwd);
    request.setOldPassword(oldPwd);
    request.setDeviceID(MainApplication.getInstance().getDeviceID());
    Call<CreatePwdResponse> call = UserApi.getInstance().updatePassword(request);
    call.enqueue(new Callback<CreatePwdResponse>() {
      @Override
      public void onFailure(Call<CreatePwdResponse> call, Throwable t) {
        toaster.showIconToast(R.mipmap.toast_icon_reminder,
            activityContext.getString(R.string.my_change_pwd_network_fail));
        loadingDialog.cancel();
      }

      @Override
      public void onResponse(Call<CreatePwdResponse> call, Response<CreatePwdResponse> response) {
        // Closing the dialog first means none of the branches below needs its own cancel.
        loadingDialog.cancel();

        // Error bodies are parsed the same way as in the check step; a failed parse leads to the
        // network-failure toast.
        CreatePwdResponse body = null;
        if (response.code() == 200) {
          body = response.body();
        } else {
          ResponseBody errorBody = response.errorBody();
          Gson gson = new Gson();
          try {
            body = NBSGsonInstrumentation.fromJson(gson, errorBody.string(), CreatePwdResponse.class);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        if (body != null) {
          // Any response status counts as failure. Only the exact code "100056" shows the
          // old-password error text; every other code shows the network-failure text.
          if (body.getResponseStatus() != null) {
            if ("100056".equals(body.getResponseStatus().getErrorCode())) {
              toaster.showIconToast(R.mipmap.toast_icon_reminder,
                  activityContext.getString(R.string.my_change_pwd_old_pwd_error_tips));
            } else {
              toaster.showIconToast(R.mipmap.toast_icon_reminder,
                  activityContext.getString(R.string.my_change_pwd_network_fail));
            }
          } else {
            // With a contact ID, leaving the screen waits for the MKDialog's dismissal; otherwise
            // a success toast is shown and the back stack pops at once.
            if (profile != null && !StringUtil.isEmpty(profile.getContactID())) {
              final MKDialog mkDialog = new MKDialog(activityContext);
              mkDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                  ((MyContainerActivity) activityContext).changePWDSuccessPopBackStace();
                }
              });
              mkDialog.show();
            } else {
              toaster.showIconToast(R.mipmap.toast_icon_reminder,
                  activityContext.getString(R.string.my_change_pwd_network_success));
              ((MyContainerActivity) activityContext).changePWDSuccessPopBackStace();
            }
          }
        } else {
          toaster.showIconToast(R.mipmap.toast_icon_reminder,
              activityContext.getString(R.string.my_change_pwd_network_fail));
        }
      }
    });
  }


  /**
   * Must be called before changePassword gets past validation, because binding.firstEdit is read
   * there.
   */
  public void setBinding(FragmentMyInfoChangePwdBinding binding) {
    this.binding = binding;
  }
}
