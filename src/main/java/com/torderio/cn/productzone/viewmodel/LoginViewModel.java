/*
 * Runs the account flows behind a login screen: password, SMS-code, seller-ID and WeChat sign-in,
 * phone binding, password creation and nickname setup. Each flow is an asynchronous UserApi call.
 * Its reply is read from the body on HTTP 200 and parsed from the error body otherwise, then
 * checked for a ResponseStatus error code. A successful login puts the tokens in ApiConfig and the
 * response and profile in the static currentLoginResponse and currentProfile, which later steps
 * read and patch. One of the routeAfter methods then either sends the host LoginActivity to a
 * follow-up fragment or calls fetchWeatherThenNavigate, which caches weather and hands over to
 * loadUserRoles to cache roles and open the next screen. The constructor context must be a
 * LoginActivity for most paths, because many callbacks cast it to one.
 */
package com.torderio.cn.productzone.viewmodel;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.ObservableField;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.ApiConfig;
import com.torderio.cn.productzone.api.PrivacyLogClient;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.UserApi;
import com.torderio.cn.productzone.api.UserRoleClient;
import com.torderio.cn.productzone.api.WeatherApi;
import com.torderio.cn.productzone.databinding.PageTopEditBinding;
import com.torderio.cn.productzone.databinding.SportDataAddBaseBinding;
import com.torderio.cn.productzone.model.home.WeatherResponse;
import com.torderio.cn.productzone.model.role.UserRolesResponse;
import com.torderio.cn.productzone.model.ugcfavor.BaseJavaResponse;
import com.torderio.cn.productzone.model.user.BindPhoneRequest;
import com.torderio.cn.productzone.model.user.BindPhoneResponse;
import com.torderio.cn.productzone.model.user.CheckPwdRequest;
import com.torderio.cn.productzone.model.user.CheckPwdResponse;
import com.torderio.cn.productzone.model.user.CreatePwdRequest;
import com.torderio.cn.productzone.model.user.CreatePwdResponse;
import com.torderio.cn.productzone.model.user.FetchProfileRequest;
import com.torderio.cn.productzone.model.user.FetchProfileResponse;
import com.torderio.cn.productzone.model.user.IsUserExistsRequest;
import com.torderio.cn.productzone.model.user.IsUserExistsResponse;
import com.torderio.cn.productzone.model.user.LoginRequest;
import com.torderio.cn.productzone.model.user.LoginResponse;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.model.user.RegisterBindMobileRequest;
import com.torderio.cn.productzone.model.user.RegisterBindMobileResponse;
import com.torderio.cn.productzone.model.user.SendVerifyCodeRequest;
import com.torderio.cn.productzone.model.user.SendVerifyCodeResponse;
import com.torderio.cn.productzone.model.user.UpdateNickNameRequest;
import com.torderio.cn.productzone.model.user.UpdateNickNameResponse;
import com.torderio.cn.productzone.model.user.UserLogRequest;
import com.torderio.cn.productzone.model.user.setSexRequest;
import com.torderio.cn.productzone.ui.activity.LoginActivity;
import com.torderio.cn.productzone.ui.dialog.MKDialog;
import com.torderio.cn.productzone.ui.dialog.RegisterAgreementDialog;
import com.torderio.cn.productzone.ui.util.SpannableStringUtils;
import com.torderio.cn.productzone.util.AppUtil;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.util.PhoneValidator;
import com.torderio.cn.productzone.util.PreferenceUtil2;
import com.torderio.cn.productzone.util.StringUtils2;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.security.SecureRandom;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.torderio.cn.productzone.ui.dialog.CommonDialog.AlertDialogBuilder;
import rx.Observer;

/**
 * Uses toaster, accountStore and getCachedWeather without declaring them, so they come from
 * BaseViewModel's side of the class hierarchy.
 */
public class LoginViewModel extends BaseViewModel {
    /**
     * Tag passed to LogUtil for the request and phone-number warnings logged below.
     */
    private static final String TAG = "LoginFragmentViewModel";
    // 手机号或美容顾问ID
    public ObservableField<String> phoneInput = new ObservableField<>();
    // 密码
    public ObservableField<String> passwordInput = new ObservableField<>();
    /**
     * Not read anywhere here; clearAccountInput sets it to null each time a nickname is validated.
     */
    public ObservableField<String> accountInput = new ObservableField<>();
    /**
     * Read by updateNickName and validateNickName; it must be non-null by the time
     * validateNickName calls toString on it, which updateNickName's empty check guarantees.
     */
    public ObservableField<String> nickNameInput = new ObservableField<>();
    /**
     * Raw phone text from the SMS-request screen, dashes included; requestSmsCode strips the
     * dashes before validating, but the raw form is what goes to LoginActivity.setTel and
     * replaceSMSValidateFragment.
     */
    public ObservableField<String> phoneNumberInput = new ObservableField<>();
    /**
     * Typed SMS code; bindPhoneNumber and registerBindMobile send it as the verification code,
     * while resetPasswordVerifyCode sends it as the password of a VerifyCode login.
     */
    public ObservableField<String> smsCodeInput = new ObservableField<>();
    /**
     * Login used cache
     */
    public static ProfileBean currentProfile;
    /**
     * Static, so it is shared by every instance of this view model. It is replaced by each login
     * reply, cleared before an error body is parsed, patched with the current ApiConfig token and
     * then handed to MainApplication.setLoginResponse.
     */
    public static LoginResponse currentLoginResponse;
    /**
     * Reset to false by each performLogin and set to true whenever a flow branches into a
     * follow-up fragment or dialog. It reaches fetchWeatherThenNavigate as finish, and
     * loadUserRoles then opens register-success instead of the home screen.
     */
    private boolean pendingNavigation = false;
    /**
     * Dash-stripped account text. submitAccount, submitVerifyAccount, bindPhoneNumber,
     * registerBindMobile and resetPasswordVerifyCode set it, and the login methods read it, so one
     * of the setters must run first.
     */
    private String loginName;
    /**
     * Must be supplied through setLoginBinding before any login, because performLogin and the
     * routing dialogs read its deleteIcon.
     */
    private SportDataAddBaseBinding loginBinding;
    /**
     * Constructor context, used to build dialogs, read resources and cast to LoginActivity or
     * BaseActivity.
     */
    private Context context2;
    /**
     * Built with only a Callback, so it uses the Looper of the thread that constructs this view
     * model. createPassword posts message 0 to it after 600 ms.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only message 0 is handled; it shows an MKDialog whose dismissal continues the login
            // through routeAfterLogin.
            if (msg.what == 0) {
                try {
                    // Any exception while building or showing the dialog is caught and printed,
                    // and routeAfterLogin is then never reached from this path.
                    MKDialog loadingDialog = new MKDialog(context2);
                    loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            routeAfterLogin();
                        }
                    });
                    loadingDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Returning false lets Handler go on to its own handleMessage, which this plain
            // Handler does not override.
            return false;
        }
    });

    // 手机号码
    private String phoneNumber;
    //短信验证码
    private PageTopEditBinding smsBinding;
    /**
     * One dialog shared by most calls, each doing setMessage, show and then cancel in its
     * callbacks. When two calls overlap, whichever finishes first hides it for both.
     */
    public ProgressDialog progressDialog;
    /**
     * Sex value sent by updateSex when createPasswordAndRoute runs with tag 2; it stays 0 unless
     * setSex is called.
     */
    private int sex = 0;

    /**
     * Public so the layout can attach it to the SMS code field.
     */
    public CodeTextWatcher codeWatcher = new CodeTextWatcher();

    /**
     * Enables smsBinding.centerText only when the code is exactly 4 characters: "123" gives
     * disabled, "1234" enabled, "12345" disabled again. setSmsBinding must have run before the
     * first edit.
     */
    public class CodeTextWatcher implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            if (!TextUtils.isEmpty(s)) {
                if (s.length() == 4) {
                    setButtonState(smsBinding.centerText, true);
                } else {
                    setButtonState(smsBinding.centerText, false);
                }
            } else {
                setButtonState(smsBinding.centerText, false);
            }

        }

        /**
         * Unused by this watcher; all checks happen in onTextChanged.
         */
        @Override
        public void afterTextChanged(Editable s) {

        }

        /**
         * Unused by this watcher; all checks happen in onTextChanged.
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

    }

    /**
     * Builds the shared progress dialog so that a touch outside cannot dismiss it, and then runs
     * onLoad, which does nothing here.
     */
    public LoginViewModel(Context context) {
        super(context);
        context2 = context;
        progressDialog = new ProgressDialog(context);
        progressDialog.setCanceledOnTouchOutside(false);
        onLoad();
    }

    /**
     * Empty, so constructing the view model starts no request.
     */
    @Override
    public void onLoad() {

    }

    /**
     * Validates that loginName and the password are non-empty, showing an alert and returning
     * otherwise, then calls performLogin with "SellerID", which routes through
     * routeAfterSocialLogin.
     */
    private void loginWithSellerId() {
        LoginRequest loginRequest = new LoginRequest();
        // Every request built in this class carries the device ID from MainApplication.
        loginRequest.setDeviceID(MainApplication.getInstance().getDeviceID());
        loginRequest.setLoginType("SellerID");
        if (StringUtils2.isEmpty(loginName)) {
            AppUtil.showAlertDialog(context2, context2.getString(R.string.tips_phone_need));
            return;
        }
        loginRequest.setLoginName(loginName);

        if (StringUtils2.isEmpty(passwordInput.get())) {
            AppUtil.showAlertDialog(context2, context2.getString(R.string.tips_password_need));
            return;
        }
        loginRequest.setPassword(passwordInput.get());

        LogUtil.logWarn(TAG, "LoginRequest " + loginRequest);
        performLogin(loginRequest, "SellerID");
    }

    /**
     * Sends loginName and passwordInput as a VerifyCode login, which routes through
     * routeAfterLogin. Unlike loginWithSellerId, it makes no emptiness check here.
     */
    private void loginWithVerifyCode() {
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setDeviceID(MainApplication.getInstance().getDeviceID());
        loginRequest.setLoginType("VerifyCode");
        loginRequest.setLoginName(loginName);
        loginRequest.setPassword(passwordInput.get());
        LogUtil.logWarn(TAG, "LoginRequest " + loginRequest);
        performLogin(loginRequest, "VerifyCode");
    }

    /**
     * Asks the WeChat SDK for an authorization with the snsapi_userinfo scope, then shows "正在打开微信"
     * on the progress dialog. loginWithWechatCode is the method that turns an authorization code
     * into a Wechat login.
     */
    private void launchWechatAuth() {
        if (ensureWechatInstalled(context2, MainApplication.getInstance().getWxApi())) {
            SendAuth.Req authReq = new SendAuth.Req();
            authReq.scope = "snsapi_userinfo";
            // The state is a fixed prefix plus a SecureRandom long, so it differs on every
            // request. nextLong can be negative, so the appended part may begin with a minus sign.
            authReq.state = "mkcommunity" + new SecureRandom().nextLong();
            MainApplication.getInstance().getWxApi().sendReq(authReq);
            progressDialog.setMessage("正在打开微信");
            progressDialog.show();
        } else {
            // ensureWechatInstalled has already shown its toast, so here the progress dialog is
            // only cancelled.
            progressDialog.cancel();
        }
    }

    /**
     * Central login call shared by all four login types. It switches the view to the logging-in
     * state, and on HTTP 200 stores the reply, installs the tokens and routes by loginType before
     * caching roles. Any other status puts the view back into the failed state and turns the error
     * body into an alert.
     */
    private void performLogin(LoginRequest request, final String loginType) {
        // Reset here so a follow-up flag left by an earlier attempt cannot send this login down
        // the register-success path.
        pendingNavigation = false;
        ((LoginActivity) context2).loginChangeView(loginBinding.deleteIcon);
        UserApi.getInstance().login(request).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> responses) {
                // Cancelled before any routing, so a dialog shown by routing is not covered by the
                // progress dialog; fetchWeatherThenNavigate may show it again with its own
                // message.
                progressDialog.cancel();
                if (responses.code() == 200) {
                    currentLoginResponse = responses.body();
                    // Records when the token arrived, in epoch milliseconds.
                    currentLoginResponse.setAccess_token_update_time(System.currentTimeMillis());
                    String access_token = currentLoginResponse.getAccess_token();
                    // An HTTP 200 without an access token is treated as an unregistered account:
                    // the dialog offers registration, and the return skips both routing and role
                    // caching.
                    if (TextUtils.isEmpty(access_token)) {
                        // 该手机号码未被注册
                        showAccountNotExistDialog();
                        return;
                    } else {
                        // Stored before routing because the routeAfter methods read
                        // ApiConfig.getAccessToken back into currentLoginResponse.
                        ApiConfig.setAccessToken(access_token);
                        ApiConfig.setRefreshToken(currentLoginResponse.getRefresh_token());
                    }
                    currentProfile = currentLoginResponse.getProfile();
                    // PhoneNumber and VerifyCode use routeAfterLogin, SellerID uses
                    // routeAfterSocialLogin, and Wechat uses routeAfterWechatLogin. Any other
                    // string routes nowhere but still reaches the role caching below.
                    if (loginType.equals("PhoneNumber")) {
                        routeAfterLogin();
                    } else if (loginType.equals("SellerID")) {
                        routeAfterSocialLogin();
                    } else if (loginType.equals("Wechat")) {
                        routeAfterWechatLogin();
                    } else if (loginType.equals("VerifyCode")) {
                        routeAfterLogin();
                    }
                    //缓存user roles
                    UserRolesResponse userRoles = new UserRolesResponse();
                    userRoles.setRoles(currentLoginResponse.getUserRoles());
                    // The roles list from the login reply is wrapped in a UserRolesResponse, so it
                    // has the same shape as the one loadUserRoles saves.
                    Gson gson = new Gson();
                    String str = NBSGsonInstrumentation.toJson(gson, userRoles);
                    // The key is "user_roles" plus a customer ID. It uses currentProfile's ID when
                    // MainApplication holds no stored profile, and otherwise the stored profile's
                    // ID. When both are null nothing is saved.
                    if (MainApplication.getInstance().getProfile2() == null && currentProfile != null) {
                        PreferenceUtil2.saveString("user_roles" + currentProfile.getCustomerId(), str);
                    } else {
                        if (MainApplication.getInstance().getProfile2() != null) {
                            PreferenceUtil2.saveString("user_roles" + MainApplication.getInstance().getProfile2().getCustomerId(), str);
                        }
                    }
                } else {
                    ((LoginActivity) context2).loginFailChangeView(loginBinding.deleteIcon);
                    currentLoginResponse = null;
                    try {
                        Gson gson = new Gson();
                        // Reading or parsing the error body replaces currentLoginResponse, which
                        // may become null. The field is cleared first, so if string() or fromJson
                        // throws it stays null and the generic login_fail_tips alert below
                        // appears.
                        currentLoginResponse = NBSGsonInstrumentation.fromJson(gson, responses.errorBody().string(), LoginResponse.class);
                        // If the error body parses but has no ResponseStatus, no dialog is shown
                        // here, and the generic alert below is also skipped because the field is
                        // non-null.
                        if (currentLoginResponse != null) {
                            if (currentLoginResponse.getResponseStatus() != null && !StringUtils2.isEmpty(currentLoginResponse.getResponseStatus().getErrorCode())) {
                                String message = getErrorMessage(currentLoginResponse.getResponseStatus().getErrorCode(), currentLoginResponse.getResponseStatus().getMessage());
                                // getErrorMessage can return an empty string, for example for an
                                // unknown code with no server message, or for 100057, which shows
                                // its own dialog; nothing is shown here in those cases.
                                if (!TextUtils.isEmpty(message)) {
                                    showMessageDialog(message);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (currentLoginResponse == null) {
                        AppUtil.showAlertDialog(context2, context2.getString(R.string.login_fail_tips));
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // A transport failure is only logged and the progress dialog hidden; no alert
                // reaches the user.
                LogUtil.logException(MainApplication.appName, "==" + t.getMessage(), t);
                progressDialog.cancel();
            }
        });
    }

    /**
     * Shows the message as the dialog title with a single OK button that cancels it.
     */
    private void showMessageDialog(String message) {
        AlertDialogBuilder builder = new AlertDialogBuilder(context2);
        builder.setTitle(message);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.create().show();
    }

    /**
     * Decides the next step after a PhoneNumber or VerifyCode login, after createPassword, and
     * after createPasswordAndRoute tag 7. No profile or no phone number leads to the agreement
     * dialog and register-phone fragment 2. Phone and password with a nickname navigates away.
     * Phone and password without a nickname opens improve-person fragment 4. A missing password
     * leads to the agreement dialog and new-password fragment 7.
     */
    private void routeAfterLogin() {
        if (currentProfile != null) {
            String nickName = currentProfile.getNickName();
            String phoneNumber = currentProfile.getPhoneNumber();
            if (StringUtils2.isEmpty(phoneNumber)) {
                // Set before the dialog is shown, so it stays true even if the user rejects; the
                // other dialog branches set it only inside the confirm click.
                pendingNavigation = true;
                View.OnClickListener confirmClick = new View.OnClickListener() {
                    public void onClick(View v) {
                        ((LoginActivity) context2).replaceRegisterPhoneFragment(2);
                    }
                };
                View.OnClickListener rejectClick = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((LoginActivity) context2).loginFailChangeView(loginBinding.deleteIcon);
                    }
                };
                // The dismiss listener puts the view back into the failed state on every
                // dismissal, whichever button closed the dialog.
                RegisterAgreementDialog.Builder builder = new RegisterAgreementDialog.Builder(context2);
                builder.setConfirmClick(confirmClick);
                builder.setRejectClick(rejectClick);
                AlertDialog dialog = builder.create();
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        ((LoginActivity) context2).loginFailChangeView(loginBinding.deleteIcon);
                    }
                });
                dialog.show();
            } else {
                if (currentProfile.getHasPassword()) {
                    if (!TextUtils.isEmpty(nickName)) {
                        // Keeps the cached response in step with the token ApiConfig currently
                        // holds before it is saved as the last logged-in user.
                        if (!StringUtils2.isEmpty(ApiConfig.getAccessToken())) {
                            currentLoginResponse.setAccess_token(ApiConfig.getAccessToken());
                        }
                        //缓存最后登录的用户
                        MainApplication.getInstance().setLoginResponse(currentLoginResponse);
                        // isLogin is false here, so fetchWeatherThenNavigate shows no "正在登录"
                        // progress; finish carries any earlier follow-up flag.
                        fetchWeatherThenNavigate(pendingNavigation, false);
                    } else {
                        // Opens improve-person fragment 4; updateNickName with tag 4 later patches
                        // this same profile and navigates.
                        pendingNavigation = true;
                        ((LoginActivity) context2).replaceImprovePersonFragment(4);
                    }
                } else {
                    View.OnClickListener confirmClick = new View.OnClickListener() {
                        public void onClick(View v) {
                            // Tag 7 matches the case createPasswordAndRoute handles by marking the
                            // password set and calling routeAfterLogin again.
                            pendingNavigation = true;
                            ((LoginActivity) context2).replaceNewPWDFragment(7, null);
                        }
                    };
                    View.OnClickListener rejectClick = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((LoginActivity) context2).loginFailChangeView(loginBinding.deleteIcon);
                        }
                    };
                    RegisterAgreementDialog.Builder builder = new RegisterAgreementDialog.Builder(context2);
                    builder.setConfirmClick(confirmClick);
                    builder.setRejectClick(rejectClick);
                    AlertDialog dialog = builder.create();
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            ((LoginActivity) context2).loginFailChangeView(loginBinding.deleteIcon);
                        }
                    });
                    dialog.show();
                }
            }
        } else {
            // A placeholder profile, so later steps such as setPhoneNumber in bindPhoneNumber and
            // setHasPassword in the password flows have an object to write to.
            currentProfile = new ProfileBean();
            View.OnClickListener confirmClick = new View.OnClickListener() {
                public void onClick(View v) {
                    pendingNavigation = true;
                    ((LoginActivity) context2).replaceRegisterPhoneFragment(2);
                }
            };
            View.OnClickListener rejectClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((LoginActivity) context2).loginFailChangeView(loginBinding.deleteIcon);
                }
            };
            RegisterAgreementDialog.Builder builder = new RegisterAgreementDialog.Builder(context2);
            builder.setConfirmClick(confirmClick);
            builder.setRejectClick(rejectClick);
            AlertDialog dialog = builder.create();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    ((LoginActivity) context2).loginFailChangeView(loginBinding.deleteIcon);
                }
            });
            dialog.show();
        }
    }

    /**
     * Routing for SellerID logins and for fetchProfile after phone binding. It shows no dialog
     * when a profile exists: a blank phone opens register-phone fragment 4, and a phone without a
     * nickname opens improve-person fragment 4. With both present it saves the response and
     * navigates. With no profile at all it falls back to the agreement dialog.
     */
    private void routeAfterSocialLogin() {
        if (currentProfile != null) {
            String phoneNumber = currentProfile.getPhoneNumber();
            String nickName = currentProfile.getNickName();
            // For example, phone "" opens registration; phone set with nickname "" opens
            // improve-person; both set saves the response and leaves the login screen.
            if (TextUtils.isEmpty(phoneNumber)) {
                pendingNavigation = true;
                ((LoginActivity) context2).replaceRegisterPhoneFragment(4);
            } else if (!TextUtils.isEmpty(phoneNumber) && TextUtils.isEmpty(nickName)) {
                pendingNavigation = true;
                ((LoginActivity) context2).replaceImprovePersonFragment(4);
            } else {
                if (!StringUtils2.isEmpty(ApiConfig.getAccessToken())) {
                    currentLoginResponse.setAccess_token(ApiConfig.getAccessToken());
                }
                //缓存最后登录的用户
                MainApplication.getInstance().setLoginResponse(currentLoginResponse);
                // finish is the current pendingNavigation, true when this call follows a
                // bind-phone or nickname step started from this login.
                fetchWeatherThenNavigate(pendingNavigation, false);
            }
        } else {
            // Placeholder profile, so bindPhoneNumber with tag 4 can set the phone number on it
            // after registration.
            currentProfile = new ProfileBean();
            View.OnClickListener confirmClick = new View.OnClickListener() {
                public void onClick(View v) {
                    pendingNavigation = true;
                    ((LoginActivity) context2).replaceRegisterPhoneFragment(4);
                }
            };
            View.OnClickListener rejectClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((LoginActivity) context2).loginFailChangeView(loginBinding.deleteIcon);
                }
            };
            RegisterAgreementDialog.Builder builder = new RegisterAgreementDialog.Builder(context2);
            builder.setConfirmClick(confirmClick);
            builder.setRejectClick(rejectClick);
            AlertDialog dialog = builder.create();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    ((LoginActivity) context2).loginFailChangeView(loginBinding.deleteIcon);
                }
            });
            dialog.show();
        }
    }

    /**
     * Routing for WeChat logins and, through fetchProfileAndRoute and createPasswordAndRoute, for
     * the steps that follow one. Without a phone, the agreement dialog leads to register-phone
     * fragment 5. With a phone, a contact ID skips the password check. Without a contact ID, a
     * missing password opens new-password fragment 6; otherwise routeByNickName decides.
     */
    private void routeAfterWechatLogin() {
        if (currentProfile != null) {
            final String phoneNumber = currentProfile.getPhoneNumber();
            String contactId = currentProfile.getContactId();
            String nickName = currentProfile.getNickName();
            if (!TextUtils.isEmpty(phoneNumber)) {
                // A blank contact ID is the only case in which the password flag is consulted;
                // profiles with a contact ID go straight to routeByNickName.
                if (TextUtils.isEmpty(contactId)) {
                    // 额外判断是否设置了密码
                    if (currentProfile.getHasPassword()) {
                        routeByNickName(nickName);
                    } else {
                        ((LoginActivity) context2).replaceNewPWDFragment(6, null);
                        // Set after the fragment switch; createPasswordAndRoute tag 6 later marks
                        // the password set and re-enters this method.
                        pendingNavigation = true;
                    }
                } else {
                    routeByNickName(nickName);
                }
            } else {
                // Tag 5 is what bindPhoneNumber checks before calling fetchProfileAndRoute, which
                // comes back here with the bound phone.
                View.OnClickListener confirmClick = new View.OnClickListener() {
                    public void onClick(View v) {
                        ((LoginActivity) context2).replaceRegisterPhoneFragment(5);
                        pendingNavigation = true;
                    }
                };
                View.OnClickListener rejectClick = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((LoginActivity) context2).loginFailChangeView(loginBinding.deleteIcon);
                    }
                };
                RegisterAgreementDialog.Builder builder = new RegisterAgreementDialog.Builder(context2);
                builder.setConfirmClick(confirmClick);
                builder.setRejectClick(rejectClick);
                AlertDialog dialog = builder.create();
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        ((LoginActivity) context2).loginFailChangeView(loginBinding.deleteIcon);
                    }
                });
                dialog.show();
            }
        } else {
            // Placeholder profile, so bindPhoneNumber with tag 5 can store the phone number on it.
            currentProfile = new ProfileBean();
            View.OnClickListener confirmClick = new View.OnClickListener() {
                public void onClick(View v) {
                    ((LoginActivity) context2).replaceRegisterPhoneFragment(5);
                    pendingNavigation = true;
                }
            };
            View.OnClickListener rejectClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((LoginActivity) context2).loginFailChangeView(loginBinding.deleteIcon);
                }
            };
            RegisterAgreementDialog.Builder builder = new RegisterAgreementDialog.Builder(context2);
            builder.setConfirmClick(confirmClick);
            builder.setRejectClick(rejectClick);
            AlertDialog dialog = builder.create();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    ((LoginActivity) context2).loginFailChangeView(loginBinding.deleteIcon);
                }
            });
            dialog.show();
        }
    }

    /**
     * With a nickname it saves the response and navigates, passing isLogin true so the "正在登录"
     * progress appears. Without one it opens improve-person fragment 4 and leaves
     * pendingNavigation unchanged.
     */
    private void routeByNickName(String nickName) {
        if (!TextUtils.isEmpty(nickName)) {
            if (!StringUtils2.isEmpty(ApiConfig.getAccessToken())) {
                currentLoginResponse.setAccess_token(ApiConfig.getAccessToken());
            }
            //缓存最后登录的用户
            MainApplication.getInstance().setLoginResponse(currentLoginResponse);
            fetchWeatherThenNavigate(pendingNavigation, true);
        } else {
            ((LoginActivity) context2).replaceImprovePersonFragment(4);
        }
    }


    /**
     * Switches the underline's background between the blue focus colour and the plain line colour.
     */
    public void setFocusBackground(final View line, final boolean foucsed) {
        int lineColor = foucsed ? R.color.new_login_blue_font_color : R.color.login_line_color;
        line.setBackgroundResource(lineColor);
    }

    // 底部按钮以及其他View控制状态
    public void setButtonEnabled(final View v, final boolean buttonEnabled) {
        // Sets enabled and clickable together, without touching the background; setButtonState
        // below also swaps the drawable.
        if (buttonEnabled) {
            v.setEnabled(true);
            v.setClickable(true);
        } else {
            v.setEnabled(false);
            v.setClickable(false);
        }

    }

    // 底部按钮状态及背景
    public void setButtonState(final View v, final boolean buttonEnabled) {
        // Enabled gives the selector drawable, disabled the greyed one, so appearance and
        // clickability change together.
        if (buttonEnabled) {
            v.setEnabled(true);
            v.setClickable(true);
            v.setBackgroundResource(R.drawable.bg_btn_selector);
        } else {
            v.setEnabled(false);
            v.setClickable(false);
            v.setBackgroundResource(R.drawable.bg_btn_disable);
        }
    }

    /**
     * Called from checkPassword with eventId 1. It sends the typed password to createPassword and,
     * on success, marks currentProfile as having a password. An account with a BCProfile contact
     * ID continues through the handler's delayed MKDialog; any other account gets a success toast
     * and routeAfterLogin directly.
     */
    private void createPassword() {
        final CreatePwdRequest request = new CreatePwdRequest();
        request.setDeviceID(MainApplication.getInstance().getDeviceID());
        if (StringUtils2.isEmpty(passwordInput.get())) {
            AppUtil.showAlertDialog(context2, context2.getString(R.string.tips_password_need));
            return;
        }
        request.setPassword(passwordInput.get());
        progressDialog.setMessage(context2.getString(R.string.login_setting_pwd));
        progressDialog.show();
        UserApi.getInstance().createPassword(request).enqueue(new Callback<CreatePwdResponse>() {

            @Override
            public void onResponse(Call<CreatePwdResponse> call, Response<CreatePwdResponse> responses) {
                CreatePwdResponse createPwdResponse = null;
                // The same pattern recurs in every Retrofit callback here: the body on 200, and
                // otherwise the error body parsed into the same type, left null if reading or
                // parsing throws.
                if (responses.code() == 200) {
                    createPwdResponse = responses.body();
                } else {
                    okhttp3.ResponseBody error = responses.errorBody();
                    Gson gson = new Gson();
                    try {
                        createPwdResponse = NBSGsonInstrumentation.fromJson(gson, error.string(), CreatePwdResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // A null result, such as an unparsable error body, shows nothing; the progress
                // dialog is still cancelled below.
                if (createPwdResponse != null) {
                    if (createPwdResponse.getResponseStatus() != null && !StringUtils2.isEmpty(createPwdResponse.getResponseStatus().getErrorCode())) {
                        // Error code 110012 gets its own string resource instead of the
                        // getErrorMessage table.
                        if (createPwdResponse.getResponseStatus().getErrorCode().equals("110012")) {
                            AppUtil.showAlertDialog(context2, context2.getString(R.string.login_user_no_exist));
                        } else {
                            AppUtil.showAlertDialog(context2, getErrorMessage(createPwdResponse.getResponseStatus().getErrorCode(), createPwdResponse.getResponseStatus().getMessage()));
                        }
                    } else {
                        // Needs a non-null currentProfile; afterwards routeAfterLogin takes its
                        // has-password branch.
                        currentProfile.setHasPassword(true);
                        if (currentLoginResponse != null && currentLoginResponse.getBCProfile() != null && !StringUtils2.isEmpty(currentLoginResponse.getBCProfile().getContactID())) {
                            // 美容顾问
                            handler.sendEmptyMessageDelayed(0, 600);
                        } else {
                            toaster.showSuccess(R.mipmap.toast_icon_reminder, context2.getString(R.string.login_setting_pwd_success));
                            routeAfterLogin();
                        }
                    }
                }

                // Cancelled only after the chosen branch has run, including when the response was
                // null.
                progressDialog.cancel();

            }

            @Override
            public void onFailure(Call<CreatePwdResponse> call, Throwable t) {
                progressDialog.cancel();
            }
        });
    }

    /**
     * Creates the password and then continues according to tag. Tag 2 sends the chosen sex and the
     * nickname, tag 6 re-runs WeChat routing, and tag 7 re-runs routeAfterLogin. Any other tag
     * does nothing further after success.
     */
    private void createPasswordAndRoute(final Context context, final int tag) {
        final CreatePwdRequest request = new CreatePwdRequest();
        request.setDeviceID(MainApplication.getInstance().getDeviceID());
        if (StringUtils2.isEmpty(passwordInput.get())) {
            AppUtil.showAlertDialog(context2, context2.getString(R.string.tips_password_need));
            return;
        }
        request.setPassword(passwordInput.get());
        progressDialog.setMessage(context2.getString(R.string.login_setting_pwd));
        progressDialog.show();
        UserApi.getInstance().createPassword(request).enqueue(new Callback<CreatePwdResponse>() {

            @Override
            public void onResponse(Call<CreatePwdResponse> call, Response<CreatePwdResponse> responses) {
                // Cancelled first, unlike createPassword, so updateSex in the tag 2 branch can
                // show the shared dialog again.
                progressDialog.cancel();
                CreatePwdResponse createPwdResponse = null;
                if (responses.code() == 200) {
                    createPwdResponse = responses.body();
                } else {
                    okhttp3.ResponseBody error = responses.errorBody();
                    Gson gson = new Gson();
                    try {
                        createPwdResponse = NBSGsonInstrumentation.fromJson(gson, error.string(), CreatePwdResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (createPwdResponse != null) {
                    if (createPwdResponse.getResponseStatus() != null && !StringUtils2.isEmpty(createPwdResponse.getResponseStatus().getErrorCode())) {
                        AppUtil.showAlertDialog(context2, getErrorMessage(createPwdResponse.getResponseStatus().getErrorCode(), createPwdResponse.getResponseStatus().getMessage()));
                    } else {
                        // updateSex and updateNickName start together without waiting on each
                        // other; updateSex uses the shared progress dialog, while updateNickName
                        // builds its own.
                        if (tag == 2) {
                            updateSex(sex);
                            updateNickName(context, 2);
                        } else if (tag == 6) {
                            currentProfile.setHasPassword(true);
                            routeAfterWechatLogin();
                        } else if (tag == 7) {
                            currentProfile.setHasPassword(true);
                            routeAfterLogin();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CreatePwdResponse> call, Throwable t) {
                progressDialog.cancel();
            }
        });
    }

    /**
     * Null-checked, so it can be called from the host at any time after construction.
     */
    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }

    /**
     * Checks that the nickname is present and valid, then sends it with its own progress dialog
     * built on the given context. With tag 2, a fresh LoginResponse is built from the ApiConfig
     * tokens and the returned profile. With tag 4, the login's existing response is patched. Both
     * end in fetchWeatherThenNavigate(true, true).
     */
    public void updateNickName(final Context context, final int tag) {
        final UpdateNickNameRequest request = new UpdateNickNameRequest();
        if (StringUtils2.isEmpty(nickNameInput.get())) {
            AppUtil.showAlertDialog(context2, context2.getString(R.string.tips_nickname_need));
            return;
        }
        // validateNickName also clears accountInput as it runs.
        if (!validateNickName()) {
            return;
        }
        request.setNickName(nickNameInput.get());
        request.setDeviceID(MainApplication.getInstance().getDeviceID());
        // A dialog of its own, so cancelling it does not hide the shared one that updateSex may be
        // showing at the same time.
        final ProgressDialog dialog = new ProgressDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage(context2.getString(R.string.login_setting_nickName));
        dialog.show();
        UserApi.getInstance().updateNickName(request).enqueue(new Callback<UpdateNickNameResponse>() {
            @Override
            public void onResponse(Call<UpdateNickNameResponse> call, Response<UpdateNickNameResponse> responses) {
                dialog.cancel();
                UpdateNickNameResponse nickNameResponse = null;
                if (responses.code() == 200) {
                    nickNameResponse = responses.body();
                } else {
                    okhttp3.ResponseBody error = responses.errorBody();
                    Gson gson = new Gson();
                    try {
                        nickNameResponse = NBSGsonInstrumentation.fromJson(gson, error.string(), UpdateNickNameResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (nickNameResponse != null) {
                    if (nickNameResponse.getResponseStatus() != null && !StringUtils2.isEmpty(nickNameResponse.getResponseStatus().getErrorCode())) {
                        AppUtil.showAlertDialog(context2, getErrorMessage(nickNameResponse.getResponseStatus().getErrorCode(), nickNameResponse.getResponseStatus().getMessage()));
                    } else {
                        if (tag == 2) {
                            if (nickNameResponse.getProfile() != null) {
                                // Tag 2 replaces the response wholesale, drawing the tokens from
                                // ApiConfig, such as those registerBindMobile stores with tag 2.
                                currentLoginResponse = new LoginResponse();
                                // Without a stored access token it only shows the retry alert and
                                // navigates nowhere.
                                if (StringUtils2.isEmpty(ApiConfig.getAccessToken())) {
                                    AppUtil.showAlertDialog(context2, context2.getString(R.string.login_setting_nickName_fail_again));
                                } else {
                                    currentLoginResponse.setAccess_token(ApiConfig.getAccessToken());
                                    currentLoginResponse.setRefresh_token(ApiConfig.getRefreshToken());
                                    currentLoginResponse.setProfile(nickNameResponse.getProfile());
                                    //缓存最后登录的用户
                                    MainApplication.getInstance().setLoginResponse(currentLoginResponse);
                                    fetchWeatherThenNavigate(true, true);
                                }
                            } else {
                                AppUtil.showAlertDialog(context2, context2.getString(R.string.login_setting_nickName_fail_again));
                            }
                        } else if (tag == 4) {
                            currentProfile.setNickName(nickNameInput.get());
                            // The server's profile replaces currentProfile and is written into
                            // currentLoginResponse, which must already exist from an earlier
                            // login.
                            currentProfile = nickNameResponse.getProfile();
                            currentLoginResponse.setProfile(currentProfile);
                            if (!StringUtils2.isEmpty(ApiConfig.getAccessToken())) {
                                currentLoginResponse.setAccess_token(ApiConfig.getAccessToken());
                            }
                            //缓存最后登录的用户
                            MainApplication.getInstance().setLoginResponse(currentLoginResponse);
                            // finish true sends loadUserRoles down the register-success path.
                            fetchWeatherThenNavigate(true, true);
                        }

                    }
                } else {
                    // A null result here gets a failure alert, unlike the other calls in this
                    // class, which stay silent.
                    AppUtil.showAlertDialog(context2, context2.getString(R.string.login_setting_nickName_fail));
                }
            }

            @Override
            public void onFailure(Call<UpdateNickNameResponse> call, Throwable t) {
                dialog.cancel();
            }
        });
    }

    /**
     * Sends the sex value through CacheHelper's Rx subscription; the reply only ends the progress
     * dialog and its content is ignored.
     */
    private void updateSex(int sex) {
        final setSexRequest request = new setSexRequest();
        request.setDeviceID(MainApplication.getInstance().getDeviceID());
        request.setSex(sex);
        progressDialog.setMessage(context2.getString(R.string.login_setting_sex));
        progressDialog.show();
        CacheHelper.getInstance().subscribe(UserApi.getInstance().setSex(request), new Observer<UpdateNickNameResponse>() {

            @Override
            public void onNext(UpdateNickNameResponse pocResponse) {
                progressDialog.cancel();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.logException(MainApplication.appName, "getArticleListRequest onError " + e.getMessage(), e);
                progressDialog.cancel();

            }

        });
    }


    /**
     * Accepts 6 to 16 characters inclusive and shows the matching alert itself, so callers only
     * return on false. For example, "abc12" (5) gets the length prompt, while "" gets the
     * password-needed prompt.
     */
    private boolean isValidPassword(final String pass) {
        if (!StringUtils2.isEmpty(pass)) {
            if (pass.length() >= 6 && pass.length() <= 16) {
                return true;
            } else {
                AppUtil.showAlertDialog(context2, context2.getString(R.string.login_pwd_prompt));
            }
        } else {
            AppUtil.showAlertDialog(context2, context2.getString(R.string.tips_password_need));
        }
        return false;
    }

    /**
     * The boolean from AppUtil.checkNickName decides whether updateNickName goes on.
     */
    private boolean validateNickName() {
        clearAccountInput();
        String nickname = nickNameInput.get().toString();
        return AppUtil.checkNickName(context2, nickname);
    }

    private void clearAccountInput() {
        accountInput.set(null);
    }

    /**
     * Colours the prompt light grey at size 12 through SpannableStringUtils.
     */
    public SpannableString buildGrayHint(String prompt) {
        return SpannableStringUtils.setColorAndSize(prompt, context2.getResources().getColor(R.color.light_gray), 12);
    }

    /**
     * Accepts any non-empty string of 11 or 12 characters once dashes are removed, with no digit
     * check. For example, "138-0013-8000" has 11 characters and passes. The argument must be
     * non-null, because replace runs first.
     */
    public boolean isValidPhone(String phoneNumber) {
        phoneNumber = phoneNumber.replace("-", "");
        if (!StringUtils2.isEmpty(phoneNumber)) {
            if (phoneNumber.length() == 11 || phoneNumber.length() == 12) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Shows a short toast when the app is missing; the caller decides what happens next from the
     * returned flag.
     */
    private static boolean ensureWechatInstalled(Context context, IWXAPI api) {
        boolean installed = api.isWXAppInstalled();
        if (!installed) {
            Toast.makeText(context, R.string.tips_wechat_need, Toast.LENGTH_SHORT).show();
        }
        return installed;
    }

    /**
     * Shown by registerBindMobile for error 110014, with a centred message view and login and
     * re-enter buttons.
     */
    private void showAdviserLoginDialog(int regMode) {
        AlertDialogBuilder builder = new AlertDialogBuilder(context2);
        builder.setTitle(context2.getString(R.string.dialog_title_adviser_to_login));
        TextView textView = new TextView(context2);
        textView.setGravity(Gravity.CENTER);
        textView.setText(context2.getString(R.string.dialog_prompt_adviser_to_login));
        builder.setMessageView(textView);
        LogUtil.logVerbose("ttt", "-----------------------------------------");
        builder.setPositiveButton(context2.getString(R.string.login), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(context2.getString(R.string.dialog_again_input), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        builder.create().show();
    }

    /**
     * Does nothing unless the activity is a LoginActivity.
     */
    public void popBackToLogin(Activity act) {
        if (act instanceof LoginActivity) {
            ((LoginActivity) act).popBackLogin();
        }

    }

    /**
     * Clears focus from the four inputs of the login binding, then dispatches on the login type
     * string. An unknown string does nothing. Any exception while clearing focus is caught, so the
     * login still goes ahead.
     */
    public void loginByType(final String name) {
        try {
            if (null != loginBinding) {
                if (null != loginBinding.remarkInput && null != loginBinding.nameInput
                        && null != loginBinding.countInput) {
                    loginBinding.valueInput.clearFocus();
                    loginBinding.remarkInput.clearFocus();
                    loginBinding.nameInput.clearFocus();
                    loginBinding.countInput.clearFocus();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (name.equals("PhoneNumber")) {
            loginByPhoneNumber();
        } else if (name.equals("SellerID")) {
            loginWithSellerId();
        } else if (name.equals("Wechat")) {
            launchWechatAuth();
        } else if (name.equals("VerifyCode")) {
            loginWithVerifyCode();
        }

    }

    /**
     * Binds the typed phone using the SMS code. Error 100048 shows the already-bound dialog and
     * 100000 the wrong-code alert. On success, tag 3 opens new-password fragment 3, tag 4 stores
     * the phone and calls fetchProfile, and tag 5 stores it and calls fetchProfileAndRoute. Other
     * tags do nothing.
     */
    public void bindPhoneNumber(final int tag) {
        BindPhoneRequest request = new BindPhoneRequest();
        request.setDeviceID(MainApplication.getInstance().getDeviceID());
        // phoneInput must be non-null; loginName is overwritten even if the SMS-code check below
        // then stops the call.
        loginName = phoneInput.get().replace("-", "");
        request.setMobile(loginName);
        if (StringUtils2.isEmpty(smsCodeInput.get())) {
            AppUtil.showAlertDialog(context2, context2.getString(R.string.tips_sms_code_need));
            return;
        }
        request.setVerificationCode(smsCodeInput.get());
        progressDialog.setMessage(context2.getString(R.string.login_phone_binding));
        progressDialog.show();
        UserApi.getInstance().bindPhone(request).enqueue(new Callback<BindPhoneResponse>() {

            @Override
            public void onResponse(Call<BindPhoneResponse> call, Response<BindPhoneResponse> responses) {
                BindPhoneResponse bindPhoneResponse = null;
                if (responses.code() == 200) {
                    bindPhoneResponse = responses.body();
                } else {
                    okhttp3.ResponseBody error = responses.errorBody();
                    Gson gson = new Gson();
                    try {
                        bindPhoneResponse = NBSGsonInstrumentation.fromJson(gson, error.string(), BindPhoneResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (bindPhoneResponse != null) {
                    if (bindPhoneResponse.getResponseStatus() != null && !StringUtils2.isEmpty(bindPhoneResponse.getResponseStatus().getErrorCode())) {
                        if ("100048".equals(bindPhoneResponse.getResponseStatus().getErrorCode())) {
                            showPhoneBindingDialog();
                        } else if (bindPhoneResponse.getResponseStatus().getErrorCode().equals("100000")) {
                            AppUtil.showAlertDialog(context2, context2.getString(R.string.sms_code_wrong));
                        } else {
                            AppUtil.showAlertDialog(context2, getErrorMessage(bindPhoneResponse.getResponseStatus().getErrorCode(), bindPhoneResponse.getResponseStatus().getMessage()));
                        }
                    } else {
                        if (tag == 3) {
                            ((LoginActivity) context2).replaceNewPWDFragment(3, null);
                        } else if (tag == 4) {
                            // Writes to currentProfile, which the earlier routing guarantees
                            // through its placeholder when the login returned no profile.
                            currentProfile.setPhoneNumber(loginName);
                            fetchProfile();
                        } else if (tag == 5) {
                            currentProfile.setPhoneNumber(loginName);
                            fetchProfileAndRoute(tag);
                        }
                    }
                }
                // Cancelled once fetchProfile's subscription has started, so the dialog disappears
                // before the profile arrives.
                progressDialog.cancel();
            }

            @Override
            public void onFailure(Call<BindPhoneResponse> call, Throwable t) {
                progressDialog.cancel();
            }
        });
    }

    /**
     * Only the device ID reaches the API; the request object is built but not sent. Routing
     * happens in onCompleted whatever onNext found, and also in onError with the profile already
     * held. recordUserLog runs on any status without an error code,
     * even when no profile came back.
     */
    public void fetchProfile() {
        final FetchProfileRequest request = new FetchProfileRequest();
        request.setDeviceID(MainApplication.getInstance().getDeviceID());
        CacheHelper.getInstance().subscribe(UserApi.getInstance().fetchProfile(MainApplication.getInstance().getDeviceID()), new Observer<FetchProfileResponse>() {

            @Override
            public void onNext(FetchProfileResponse resp) {
                if (resp != null && (resp.getResponseStatus() == null || StringUtils2.isEmpty(resp.getResponseStatus().getErrorCode()))) {
                    if (resp.getProfile() != null) {
                        currentProfile = resp.getProfile();
                        // currentLoginResponse must be non-null here, as it is after the login
                        // that preceded the binding.
                        currentLoginResponse.setProfile(currentProfile);
                    }

                    // 获取用户注册信息成功后 先记录日志
                    recordUserLog();
                }
            }

            @Override
            public void onCompleted() {
                routeAfterSocialLogin();
            }

            @Override
            public void onError(Throwable e) {
                routeAfterSocialLogin();
            }

        });
    }

    /**
     * The button pops one entry off LoginActivity's fragment back stack, returning to the screen
     * where the phone was entered.
     */
    private void showPhoneBindingDialog() {
        AlertDialogBuilder builder = new AlertDialogBuilder(context2);
        builder.setTitle(context2.getString(R.string.dialog_title_phone_binding));
        builder.setPositiveButton(context2.getString(R.string.dialog_again_input), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                ((LoginActivity) context2).getSupportFragmentManager().popBackStack();
            }
        });
        builder.create().show();
    }

    /**
     * Required before CodeTextWatcher fires or registerBindMobile shows an inline error.
     */
    public void setSmsBinding(PageTopEditBinding smsBinding) {
        this.smsBinding = smsBinding;
    }

    /**
     * Required before any login or routing dialog, as their view updates read deleteIcon.
     */
    public void setLoginBinding(SportDataAddBaseBinding loginBinding) {
        this.loginBinding = loginBinding;
    }


    /**
     * Chooses the login type by length after dashes are removed. Under 11 characters shows a
     * warning toast, exactly 11 is a PhoneNumber login, exactly 12 a SellerID login, and longer
     * does nothing. For example, "138-0013-8000" becomes 11 characters and logs in by phone.
     */
    public void submitAccount() {
        loginName = phoneInput.get().replace("-", "");
        if (loginName.length() < 11) {
            toaster.showWarning(R.mipmap.toast_icon_reminder, "您输入的账号有误");
            return;
        }
        if (loginName.length() == 11) {
            loginByType("PhoneNumber");
        } else if (loginName.length() == 12) {
            loginByType("SellerID");
        }
    }

    /**
     * Any account of 11 or more characters, once dashes are removed, goes to the VerifyCode login.
     */
    public void submitVerifyAccount() {
        loginName = phoneInput.get().replace("-", "");
        if (loginName.length() < 11) {
            toaster.showWarning(R.mipmap.toast_icon_reminder, "您输入的账号有误");
            return;
        }
        loginByType("VerifyCode");
    }

    /**
     * Like fetchProfile, but recordUserLog runs only when a profile came back, and routing
     * continues through routeAfterWechatLogin on completion or error.
     */
    public void fetchProfileAndRoute(final int tag) {
        final FetchProfileRequest request = new FetchProfileRequest();
        request.setDeviceID(MainApplication.getInstance().getDeviceID());
        CacheHelper.getInstance().subscribe(UserApi.getInstance().fetchProfile(MainApplication.getInstance().getDeviceID()), new Observer<FetchProfileResponse>() {

            @Override
            public void onNext(FetchProfileResponse resp) {
                if (resp != null && (resp.getResponseStatus() == null || StringUtils2.isEmpty(resp.getResponseStatus().getErrorCode()))) {
                    if (resp.getProfile() != null) {
                        currentProfile = resp.getProfile();
                        currentLoginResponse.setProfile(currentProfile);
                        // 获取用户注册信息成功后 先记录日志
                        recordUserLog();
                    }
                }
            }

            @Override
            public void onCompleted() {
                routeAfterWechatLogin();
            }

            @Override
            public void onError(Throwable e) {
                routeAfterWechatLogin();
            }

        });
    }

    /**
     * Puts the phone into the title format string. Send dismisses the dialog and calls
     * sendSmsCode, which sends without the force flag, so success moves on to the SMS fragment.
     */
    public void confirmSendSms(final int tag, final String type, final String phone) {
        AlertDialogBuilder builder = new AlertDialogBuilder(context2);
        builder.setTitle(String.format(context2.getString(R.string.dialog_title_send_sms), phone));
        TextView textView = new TextView(context2);
        textView.setGravity(Gravity.CENTER);
        textView.setText(context2.getString(R.string.dialog_prompt_send_sms));
        builder.setMessageView(textView);
        builder.setPositiveButton(context2.getString(R.string.dialog_send), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                sendSmsCode(tag, type, phone);
            }
        });
        builder.setNegativeButton(context2.getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * The authorization code goes in as the login name with no password. The progress message is
     * set but not shown here, and performLogin cancels the dialog when the reply arrives.
     */
    public void loginWithWechatCode(final String code) {
        LoginRequest request = new LoginRequest();
        request.setDeviceID(MainApplication.getInstance().getDeviceID());
        request.setLoginType("Wechat");
        request.setLoginName(code);
        progressDialog.setMessage("正在登录");
        LogUtil.logWarn(TAG, "LoginRequest " + request);
        performLogin(request, "Wechat");
    }

    /**
     * Checks that a phone was entered and validates it without dashes. Tag 2 first checks whether
     * the user exists, tags 4 and 5 send a REGISTER code, and every other tag sends a RESET code.
     * For example, tag 3 takes RESET, and sendVerifyCode then sets the reset flag.
     */
    public void requestSmsCode(final int tag) {
        LogUtil.logWarn(TAG, "tel:" + phoneNumberInput.get() + ":" + TextUtils.isEmpty(phoneNumberInput.get()));
        if (TextUtils.isEmpty(phoneNumberInput.get())) {
            AppUtil.showAlertDialog(context2, context2.getString(R.string.tips_phone_need));
            return;
        }
        phoneNumber = phoneNumberInput.get().replace("-", "");
        // PhoneValidator judges the format only after the dashes are gone.
        if (!PhoneValidator.isValidPhone(phoneNumber)) {
            AppUtil.showAlertDialog(context2, context2.getString(R.string.tips_phone_validate));
            return;
        }
        LogUtil.logWarn(TAG, "phoneNum:" + phoneNumber);
        if (tag == 2) {
            checkUserExists(tag, phoneNumber);
        } else if (tag == 4 || tag == 5) {
            confirmSendSms(tag, "REGISTER", phoneNumber);
        } else {
            confirmSendSms(tag, "RESET", phoneNumber);
        }
    }

    /**
     * Sends only the device ID and phone as arguments. An existing user is handed to
     * LoginActivity's phone-exists fragment with the raw input. An unknown user gets the REGISTER
     * SMS confirmation. A status error becomes an alert.
     */
    private void checkUserExists(final int tag, final String phone) {
        final IsUserExistsRequest request = new IsUserExistsRequest();
        request.setDeviceID(MainApplication.getInstance().getDeviceID());
        // An empty message, so the progress dialog shows only its spinner.
        progressDialog.setMessage("");
        progressDialog.show();
        UserApi.getInstance().isUserExists(MainApplication.getInstance().getDeviceID(), phone).enqueue(new Callback<IsUserExistsResponse>() {
            @Override
            public void onResponse(Call<IsUserExistsResponse> call, Response<IsUserExistsResponse> response) {
                IsUserExistsResponse existsResponse = null;
                if (response.code() == 200) {
                    existsResponse = response.body();
                } else {
                    ResponseBody error = response.errorBody();
                    Gson gson = new Gson();
                    try {
                        existsResponse = NBSGsonInstrumentation.fromJson(gson, error.string(), IsUserExistsResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (existsResponse != null) {
                    // Exceptions from the LoginActivity casts and calls are caught, so the
                    // progress dialog is still cancelled.
                    try {
                        if (existsResponse.getResponseStatus() != null && !StringUtils2.isEmpty(existsResponse.getResponseStatus().getErrorCode())) {
                            AppUtil.showAlertDialog(context2, getErrorMessage(existsResponse.getResponseStatus().getErrorCode(), existsResponse.getResponseStatus().getMessage()));
                        } else if (existsResponse.isIsExists()) {
                            ((LoginActivity) context2).setTel(phoneNumberInput.get());
                            ((LoginActivity) context2).replacePhoneExistToLoginFragment();
                        } else {
                            confirmSendSms(tag, "REGISTER", phone);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                progressDialog.cancel();
            }

            @Override
            public void onFailure(Call<IsUserExistsResponse> call, Throwable t) {
                progressDialog.cancel();
            }
        });
    }

    /**
     * force is false, so a successful send navigates to the SMS fragment unless the tag is 1.
     */
    private void sendSmsCode(int tag, final String type, final String phone) {
        sendVerifyCode(tag, type, phone, false);
    }

    /**
     * Posts a user-log record for the current login. The ID and type come from the BCProfile
     * contact ID as Consultant, or else from the profile's customer ID as Customer; with neither,
     * both stay unset but the record is still posted. Without a login response it returns at once.
     */
    public void recordUserLog() {
        if (currentLoginResponse == null) {
            return;
        }
        final UserLogRequest userLogRequest = new UserLogRequest();

        if (currentLoginResponse.getBCProfile() != null) {
            userLogRequest.setUser_id(currentLoginResponse.getBCProfile().getContactID());
            userLogRequest.setUser_type("Consultant");
        } else if (currentLoginResponse.getProfile() != null) {
            userLogRequest.setUser_id(currentLoginResponse.getProfile().getCustomerId());
            userLogRequest.setUser_type("Customer");
        }
        // 应用ID
        userLogRequest.setApp_id("YOUR_APP_ID");
        userLogRequest.setChannel("Native");
        // 设备ID
        userLogRequest.setDevice_id(MainApplication.getInstance().getDeviceID());
        CacheHelper.getInstance().subscribe(PrivacyLogClient.getInstance().postUserLog(userLogRequest), new Observer<BaseJavaResponse>() {

            @Override
            public void onNext(BaseJavaResponse resp) {
                // Any non-null reply counts as success: the stored profile is flagged as having
                // signed the agreement and then saved with update(). Errors are ignored.
                if (resp != null){
                    ProfileBean profile = MainApplication.getInstance().getProfile2();
                    if (profile != null) {
                        profile.setHasAgreementSigned(true);
                        profile.update();
                    }
                }

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

        });

    }

    /**
     * Only stores the value; updateSex sends it later from createPasswordAndRoute with tag 2.
     */
    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * Registers the typed phone with the SMS code. Error 110013 opens the phone-exists fragment
     * and 110014 the adviser dialog. Code 100000 and other errors are written in red into
     * smsBinding.rightText instead of a dialog. On success, tag 2 stores the tokens and opens the
     * nickname and password fragment.
     */
    public void registerBindMobile(final int tag) {
        loginName = phoneInput.get().replace("-", "");
        RegisterBindMobileRequest request = new RegisterBindMobileRequest();
        request.setDeviceID(MainApplication.getInstance().getDeviceID());
        request.setMobile(loginName);
        if (StringUtils2.isEmpty(smsCodeInput.get())) {
            AppUtil.showAlertDialog(context2, context2.getString(R.string.tips_sms_code_need));
            return;
        }
        request.setVerificationCode(smsCodeInput.get());
        progressDialog.setMessage(context2.getString(R.string.login_phone_binding));
        progressDialog.show();
        UserApi.getInstance().registerBindMobile(request).enqueue(new Callback<RegisterBindMobileResponse>() {
            @Override
            public void onResponse(Call<RegisterBindMobileResponse> call, Response<RegisterBindMobileResponse> response) {
                RegisterBindMobileResponse threepartLoginResponse = null;
                if (response.code() == 200) {
                    threepartLoginResponse = response.body();
                } else {
                    okhttp3.ResponseBody error = response.errorBody();
                    Gson gson = new Gson();
                    try {
                        threepartLoginResponse = NBSGsonInstrumentation.fromJson(gson, error.string(), RegisterBindMobileResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (threepartLoginResponse != null) {
                    if (threepartLoginResponse.getResponseStatus() != null && !StringUtils2.isEmpty(threepartLoginResponse.getResponseStatus().getErrorCode())) {
                        String errorCode = threepartLoginResponse.getResponseStatus().getErrorCode();
                        if (errorCode.equals("110013")) {
                            // 手机号已存在
                            ((LoginActivity) context2).replacePhoneExistToLoginFragment();
                        } else if (errorCode.equals("110014")) {
                            showAdviserLoginDialog(1);
                        } else if (errorCode.equals("100000")) {
                            // Inline error text, so smsBinding must have been set through
                            // setSmsBinding.
                            smsBinding.rightText.setText(context2.getString(R.string.sms_code_wrong));
                            smsBinding.rightText.setTextColor(context2.getResources().getColor(R.color.error_msg_color_red));
                        } else {
                            final String message = getErrorMessage(errorCode, threepartLoginResponse.getResponseStatus().getMessage());
                            smsBinding.rightText.setText(message);
                            smsBinding.rightText.setTextColor(context2.getResources().getColor(R.color.error_msg_color_red));
                        }
                    } else {
                        if (tag == 2) {
                            // Stored here because updateNickName with tag 2 later reads ApiConfig
                            // to build the cached login response.
                            ApiConfig.setAccessToken(threepartLoginResponse.getAccess_token());
                            ApiConfig.setRefreshToken(threepartLoginResponse.getRefresh_token());
                            ((LoginActivity) context2).replaceNickPWDFragment();

                        }
                        // Runs for every tag; recordUserLog returns at once when no login response
                        // exists yet.
                        recordUserLog();
                    }
                }
                progressDialog.cancel();

            }

            @Override
            public void onFailure(Call<RegisterBindMobileResponse> call, Throwable t) {
                progressDialog.cancel();
            }
        });
    }

    /**
     * Sends an SMS code of the given type. A false result shows the send-failed alert. A true
     * result opens the SMS-validate fragment with the stripped and raw phone, unless force is true
     * or the tag is 1, in which case nothing else happens.
     */
    public void sendVerifyCode(final int tag, final String type, final String phone, final boolean force) {
        SendVerifyCodeRequest request = new SendVerifyCodeRequest();
        request.setDeviceID(MainApplication.getInstance().getDeviceID());
        request.setType(type);
        progressDialog.setMessage(context2.getString(R.string.input_sending_SMSValidate));
        progressDialog.show();
        request.setMobile(phone);
        // Only tag 3 marks the request as a reset.
        if (tag == 3) {
            request.setReset(true);
        }
        UserApi.getInstance().sendVerifyCode(request).enqueue(new Callback<SendVerifyCodeResponse>() {
            @Override
            public void onResponse(Call<SendVerifyCodeResponse> call,
                                   Response<SendVerifyCodeResponse> response) {
                SendVerifyCodeResponse scvr = null;
                if (response.code() == 200) {
                    scvr = response.body();
                } else {
                    ResponseBody error = response.errorBody();
                    Gson gson = new Gson();
                    try {
                        scvr = NBSGsonInstrumentation.fromJson(gson, error.string(), SendVerifyCodeResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (scvr != null) {
                    if (scvr.getResponseStatus() != null && !StringUtils2.isEmpty(scvr.getResponseStatus().getErrorCode())) {
                        String errorCode = scvr.getResponseStatus().getErrorCode();
                        String message = getErrorMessage(errorCode, scvr.getResponseStatus().getMessage());
                        AppUtil.showAlertDialog(context2, message);
                    } else {
                        if (!scvr.isResult()) {
                            AppUtil.showAlertDialog(context2, context2.getString(R.string.input_send_SMSValidate_fail));
                        } else if (!force && tag != 1) {
                            ((LoginActivity) context2).replaceSMSValidateFragment(tag, phone, phoneNumberInput.get());
                        }
                    }
                }
                progressDialog.cancel();
            }

            @Override
            public void onFailure(Call<SendVerifyCodeResponse> call, Throwable t) {
                progressDialog.cancel();
            }
        });
    }

    /**
     * Sends loginName with the typed password as a PhoneNumber login, with no emptiness check,
     * routing through routeAfterLogin.
     */
    private void loginByPhoneNumber() {
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setDeviceID(MainApplication.getInstance().getDeviceID());

        loginRequest.setLoginType("PhoneNumber");
        loginRequest.setLoginName(loginName);
        loginRequest.setPassword(passwordInput.get());
        LogUtil.logWarn(TAG, "LoginRequest " + loginRequest);
        performLogin(loginRequest, "PhoneNumber");
    }

    /**
     * Last step of every successful login. It caches the roles under the stored profile's customer
     * ID, then leaves the login screen. finish true records the user log, opens register-success
     * and closes the activity. Otherwise the target depends on the expiry state. Completion and
     * error run the same navigation.
     */
    public void loadUserRoles(final boolean finish, final boolean isLogin) {
        CacheHelper.getInstance().subscribe(UserRoleClient.getInstance().getUserRoles(), new Observer<UserRolesResponse>() {

            @Override
            public void onNext(UserRolesResponse resp) {
                // A null reply clears the cached entry to an empty string; both branches need
                // MainApplication's stored profile to be non-null for its customer ID.
                if (resp != null) {
                    Gson gson = new Gson();
                    String str = NBSGsonInstrumentation.toJson(gson, resp);
                    PreferenceUtil2.saveString("user_roles" + MainApplication.getInstance().getProfile2().getCustomerId(), str);
                } else {
                    //移除上次保存的内容
                    PreferenceUtil2.saveString("user_roles" + MainApplication.getInstance().getProfile2().getCustomerId(), "");
                }
            }

            @Override
            public void onCompleted() {
                if (isLogin) {
                    // Cancelled only when fetchWeatherThenNavigate showed it for this login.
                    try {
                        progressDialog.cancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (finish) {
                    recordUserLog();
                    accountStore.openRegisterSuccess(true);
                    (((BaseActivity) context2)).finish();
                } else {
                    // With expired true and an empty expiration, it records the log and opens
                    // register-success(false); with expired true and an expiration set, it opens
                    // the renewal list. A profile that is not expired, or a null profile, goes to
                    // the main home.
                    if (currentProfile != null && currentProfile.getExpired() && StringUtils2.isEmpty(currentProfile.getExpiration())) {
                        // 过期无延期
                        recordUserLog();
                        accountStore.openRegisterSuccess(false);
                        ((BaseActivity) context2).finish();
                    } else if (currentProfile != null && currentProfile.getExpired()) {
                        // 过期有延期
                        accountStore.openRenewalProductsList(true);
                        ((Activity) context2).finish();
                    } else {
                        // 未过期
                        accountStore.openMainHome();
                        // When getCachedWeather holds at least one product,
                        // accountStore.noOp(false) is also called after the home screen opens.
                        WeatherResponse weatherResponse = getCachedWeather();
                        if (weatherResponse != null && weatherResponse.getCityForecast() != null
                                && weatherResponse.getCityForecast().getProducts() != null && weatherResponse.getCityForecast().getProducts().size() > 0) {
                            accountStore.noOp(false);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Repeats onCompleted's navigation, so a failed roles request still moves the user
                // on from the login screen.
                if (isLogin) {
                    progressDialog.cancel();
                }
                if (finish) {
                    recordUserLog();
                    accountStore.openRegisterSuccess(true);
                    (((BaseActivity) context2)).finish();
                } else {
                    if (currentProfile != null && currentProfile.getExpired() && StringUtils2.isEmpty(currentProfile.getExpiration())) {
                        // 过期无延期
                        recordUserLog();
                        accountStore.openRegisterSuccess(false);
                        ((BaseActivity) context2).finish();
                    } else if (currentProfile != null && currentProfile.getExpired()) {
                        // 过期有延期
                        accountStore.openRenewalProductsList(true);
                        ((Activity) context2).finish();
                    } else {
                        // 未过期
                        accountStore.openMainHome();
                        WeatherResponse weatherResponse = getCachedWeather();
                        if (weatherResponse != null && weatherResponse.getCityForecast() != null
                                && weatherResponse.getCityForecast().getProducts() != null && weatherResponse.getCityForecast().getProducts().size() > 0) {
                            accountStore.noOp(false);
                        }
                    }
                }

            }

        });
    }

    /**
     * Shows the "正在登录" progress when isLogin is true and it is not already visible. It caches the
     * weather and then calls loadUserRoles whether the weather request completed or failed.
     */
    private void fetchWeatherThenNavigate(final boolean finish, final boolean isLogin) {
        if (isLogin && progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.setMessage("正在登录");
            progressDialog.show();
        }
        CacheHelper.getInstance().subscribe(WeatherApi.getInstance().getWeather(null, null), new Observer<WeatherResponse>() {

            @Override
            public void onNext(WeatherResponse weatherResponse) {
                // Saved under "share_weather" only when the reply carries no ResponseStatus.
                if (weatherResponse != null && weatherResponse.getResponseStatus() == null) {
                    Gson gson = new Gson();
                    String str = NBSGsonInstrumentation.toJson(gson, weatherResponse);
                    PreferenceUtil2.saveString("share_weather", str);
                }
            }

            @Override
            public void onCompleted() {
                LogUtil.logInfo("onCompleted", "getWeather onCompleted");
                loadUserRoles(finish, isLogin);
            }

            @Override
            public void onError(Throwable e) {
                // With a null throwable it returns without calling loadUserRoles, so no navigation
                // follows.
                if (e == null) {
                    return;
                }
                String message = "getWeather " + e.getMessage();
                LogUtil.logInfo("onError", message);
                loadUserRoles(finish, isLogin);
            }

        });
    }

    /**
     * The register button opens register-phone fragment 2; the other button only dismisses.
     */
    private void showAccountNotExistDialog() {
        AlertDialogBuilder builder = new AlertDialogBuilder(context2);
        builder.setTitle(context2.getString(R.string.dialog_title_account_not_exist));

        builder.setPositiveButton(context2.getString(R.string.dialog_register), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                ((LoginActivity) context2).replaceRegisterPhoneFragment(2);
            }
        });
        builder.setNegativeButton(context2.getString(R.string.dialog_again_input), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Checks an SMS code by logging in with the VerifyCode type, the code taking the password's
     * place. On success it clears a stored login row, installs the tokens and opens the
     * new-password fragment for the given step with the BCProfile. Error handling mirrors
     * performLogin.
     */
    public void resetPasswordVerifyCode(final int step) {
        loginName = phoneInput.get().replace("-", "");

        final LoginRequest loginRequest = new LoginRequest();
        loginRequest.setDeviceID(MainApplication.getInstance().getDeviceID());

        loginRequest.setLoginType("VerifyCode");
        loginRequest.setLoginName(loginName);
        loginRequest.setPassword(smsCodeInput.get());
        LogUtil.logWarn(TAG, "resetPwdVerifySmsCode " + loginRequest);
        progressDialog.setMessage(context2.getString(R.string.login_validating));
        progressDialog.show();
        UserApi.getInstance().login(loginRequest).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> responses) {
                if (responses.code() == 200) {
                    currentLoginResponse = responses.body();
                    currentLoginResponse.setAccess_token_update_time(System.currentTimeMillis());
                    // The DBFlow query fetches at most one stored LoginResponse row and deletes
                    // it, before the new token has even been checked.
                    BaseModel deleteResponse = new Select().from(LoginResponse.class).querySingle();
                    if (deleteResponse != null) {
                        deleteResponse.delete();
                    }
                    String access_token = currentLoginResponse.getAccess_token();
                    if (TextUtils.isEmpty(access_token)) {
                        showAccountNotExistDialog();
                        return;
                    } else {
                        ApiConfig.setAccessToken(access_token);
                        ApiConfig.setRefreshToken(currentLoginResponse.getRefresh_token());
                    }
                    currentProfile = currentLoginResponse.getProfile();
                    ((LoginActivity)context2).replaceNewPWDFragment(step, currentLoginResponse.getBCProfile());

                } else {
                    currentLoginResponse = null;
                    try {
                        Gson gson = new Gson();
                        // If the error body parses to null, the next line throws and is caught;
                        // the field is still null, so the validate-failed alert below appears.
                        currentLoginResponse = NBSGsonInstrumentation.fromJson(gson, responses.errorBody().string(), LoginResponse.class);
                        if (currentLoginResponse.getResponseStatus() != null && !StringUtils2.isEmpty(currentLoginResponse.getResponseStatus().getErrorCode())) {
                            String message = getErrorMessage(currentLoginResponse.getResponseStatus().getErrorCode(), currentLoginResponse.getResponseStatus().getMessage());
                            AppUtil.showAlertDialog(context2, message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (currentLoginResponse == null) {
                        AppUtil.showAlertDialog(context2, context2.getString(R.string.login_validate_fail));
                    }
                }
                progressDialog.cancel();
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                progressDialog.cancel();
            }
        });
    }

    /**
     * Maps a server error code to display text. Codes not in the table, and 100057, fall back to
     * the server's message. For example, ("999999", "X") gives "X", and ("100036", anything) gives
     * "帐号或密码不正确". errorCode must be non-null, as equals is called on it; the callers check it for
     * emptiness first.
     */
    private String getErrorMessage(String errorCode, String message) {
        String errorMessage = "";
        if (errorCode.equals("100000")) {
            errorMessage = "Miss parameter ";
        } else if (errorCode.equals("100001")) {
            errorMessage = "Invalid login information";
        } else if (errorCode.equals("100002")) {
            errorMessage = "Invalid login information";
        } else if (errorCode.equals("100003")) {
            errorMessage = "Redirect URL not Match";
        } else if (errorCode.equals("100004")) {
            errorMessage = "Miss parameter code。";
        } else if (errorCode.equals("100005")) {
            errorMessage = "Miss parameter refresh token。";
        } else if (errorCode.equals("100006")) {
            errorMessage = "Miss parameter access token。";
        } else if (errorCode.equals("100007")) {
            errorMessage = "client_id not existed.";
        } else if (errorCode.equals("100008")) {
            errorMessage = "Invliad client_secret.";
        } else if (errorCode.equals("100009")) {
            errorMessage = "Invalid redirect_url ";
        } else if (errorCode.equals("100010")) {
            errorMessage = "Invalid access token. Or access token expired";
        } else if (errorCode.equals("100011")) {
            errorMessage = "Refresh token expired ";
        } else if (errorCode.equals("100012")) {
            errorMessage = "Access token delete by user  ";
        } else if (errorCode.equals("100013")) {
            errorMessage = "Access token validation failed.";
        } else if (errorCode.equals("100014")) {
            errorMessage = "Get code failed";
        } else if (errorCode.equals("100015")) {
            errorMessage = "Get access token failed via code";
        } else if (errorCode.equals("100016")) {
            errorMessage = "Duplicate used code ";
        } else if (errorCode.equals("100017")) {
            errorMessage = "Get access token failed";
        } else if (errorCode.equals("100018")) {
            errorMessage = "Get refresh token failed ";
        } else if (errorCode.equals("100019")) {
            errorMessage = "User Name not existed";
        } else if (errorCode.equals("100020")) {
            errorMessage = "Password invalid";
        } else if (errorCode.equals("100021")) {
            errorMessage = "User status invalid\u00a0";
        } else if (errorCode.equals("100022")) {
            errorMessage = "Not eligible to login";
        } else if (errorCode.equals("100030")) {
            errorMessage = "None secure http connect, only accept ‘https’ request ";
        } else if (errorCode.equals("100031")) {
            errorMessage = "BadRequest:invalid request for OAuth Module\u00a0";
        } else if (errorCode.equals("100032")) {
            errorMessage = "InvalidScope or scope out of range\u00a0";
        } else if (errorCode.equals("100033")) {
            errorMessage = "UnAuthorize OAuth API Scope";
        } else if (errorCode.equals("100034")) {
            errorMessage = "Unregister Account Type";
        } else if (errorCode.equals("100035")) {
            errorMessage = "AccountID Not Exist";
        } else if (errorCode.equals("100036") || errorCode.equals("100037")) {
            errorMessage = "帐号或密码不正确";
        } else if (errorCode.equals("100038")) {
            errorMessage = "帐号被锁定";
        } else if (errorCode.equals("100039")) {
            errorMessage = "AccountIsBlocked";
        } else if (errorCode.equals("100040")) {
            errorMessage = "AccountForbidden";
        } else if (errorCode.equals("100041")) {
            errorMessage = "密码超过错误次数限制,帐号被锁定";
        } else if (errorCode.equals("100042")) {
            errorMessage = "TooManyContactIDs";
        } else if (errorCode.equals("100043")) {
            errorMessage = "ExceptionContactId";
        } else if (errorCode.equals("100044")) {
            errorMessage = "ExpiredUserAccessToken";
        } else if (errorCode.equals("100045")) {
            errorMessage = "InvalidResourceOwner";
        } else if (errorCode.equals("100046")) {
            errorMessage = "InvalidSubsidiary";
        } else if (errorCode.equals("100047")) {
            errorMessage = "InvalidCulture";
        } else if (errorCode.equals("100048")) {
            errorMessage = "该手机号已绑定其它帐号，请更换";
        } else if (errorCode.equals("100049")) {
            errorMessage = "InvalidAccountBindTarget";
        } else if (errorCode.equals("100050")) {
            errorMessage = "UnbindingSingleAccount";
        } else if (errorCode.equals("100051")) {
            errorMessage = "手机号不存在";
        } else if (errorCode.equals("100052")) {
            errorMessage = "登录失败，您没有设置密码，请注册完成";
        } else if (errorCode.equals("100053")) {
            errorMessage = "密码类型不正确";
        } else if (errorCode.equals("100054")) {
            errorMessage = "用户名类型不正确";
        } else if (errorCode.equals("100055")) {
            errorMessage = "密码已存在";
        } else if (errorCode.equals("100056")) {
            errorMessage = "旧密码不正确";
        }
        // 该手机号码未被注册
        else if (errorCode.equals("100057")) {
            // A side effect rather than a text: the registration dialog opens, and the returned
            // text then comes from the server message. performLogin can therefore show a second
            // dialog when that message is non-empty.
            showAccountNotExistDialog();
        }
        else if (errorCode.equals("100058")) {
            errorMessage = "验证失败";
        }
        else if (errorCode.equals("100059")) {
            errorMessage = "发送验证码失败";
        }

        else if (errorCode.equals("110010") || errorCode.equals("Length")) {
            // The literal code "Length" shares this text with 110010.
            errorMessage = "昵称已存在";
        } else if (errorCode.equals("110011")) {
            errorMessage = "手机号格式不正确";
        } else if (errorCode.equals("110012")) {
            errorMessage = "该手机号尚未注册";
        } else if (errorCode.equals("110021")) {
            errorMessage = "30天内只能修改一次昵称";
        } else if (errorCode.equals("110022")) {
            errorMessage = "验证码发送失败，今日发送验证码次数已达上限了哦～";
        } else if (errorCode.equals("110023")) {
            errorMessage = "啊哦，您的操作过于频繁，请稍后再试~";
        }
        // Used only when the table produced nothing; if the server message is empty too, an empty
        // string is returned.
        if (StringUtils2.isEmpty(errorMessage) && StringUtils2.isNotEmpty(message)) {
            errorMessage = message;
        }
        return errorMessage;
    }

    /**
     * Checks the password's length locally, then asks the server to accept it. On a true result,
     * eventId 0 or 2 continues through createPasswordAndRoute with the tag, and eventId 1 through
     * createPassword. Any other eventId, or a false result, ends there.
     */
    public void checkPassword(final Context context, final int eventId, final int tag) {
        if (!isValidPassword(passwordInput.get())) {
            return;
        }
        final CheckPwdRequest request = new CheckPwdRequest();
        request.setDeviceID(MainApplication.getInstance().getDeviceID());
        if (StringUtils2.isEmpty(passwordInput.get())) {
            AppUtil.showAlertDialog(context2, context2.getString(R.string.tips_password_need));
            return;
        }
        request.setPassword(passwordInput.get());
        progressDialog.setMessage(context2.getString(R.string.login_setting_pwd));
        progressDialog.show();
        UserApi.getInstance().checkPassword(request).enqueue(new Callback<CheckPwdResponse>() {

            @Override
            public void onResponse(Call<CheckPwdResponse> call, Response<CheckPwdResponse> responses) {
                progressDialog.cancel();
                CheckPwdResponse checkPwdResponse = null;
                if (responses.code() == 200) {
                    checkPwdResponse = responses.body();
                } else {
                    try {
                        Gson gson = new Gson();
                        checkPwdResponse = NBSGsonInstrumentation.fromJson(gson, responses.errorBody().string(), CheckPwdResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (checkPwdResponse != null) {
                    if (checkPwdResponse.getResponseStatus() != null && !StringUtils2.isEmpty(checkPwdResponse.getResponseStatus().getErrorCode())) {
                        // The server's text is shown when present; otherwise the getErrorMessage
                        // table supplies it.
                        if (StringUtils2.isEmpty(checkPwdResponse.getResponseStatus().getMessage())) {
                            String message = getErrorMessage(checkPwdResponse.getResponseStatus().getErrorCode(), checkPwdResponse.getResponseStatus().getMessage());
                            AppUtil.showAlertDialog(context2, message);
                        } else {
                            AppUtil.showAlertDialog(context2, checkPwdResponse.getResponseStatus().getMessage());
                        }

                    } else {
                        if (checkPwdResponse.isResult()) {
                            if (eventId == 0) {
                                createPasswordAndRoute(context, tag);
                            } else if (eventId == 1) {
                                createPassword();
                            } else if (eventId == 2) {
                                createPasswordAndRoute(context, tag);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CheckPwdResponse> call, Throwable t) {
                // A transport failure is logged and the dialog hidden without an alert.
                LogUtil.logException(MainApplication.appName, "================" + t.getMessage(), t);
                progressDialog.cancel();
            }
        });
    }
}
