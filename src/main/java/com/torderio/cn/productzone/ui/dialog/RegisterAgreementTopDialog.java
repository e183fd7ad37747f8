/*
 * Shows a full-screen agreement prompt as an Activity. Two text blocks carry tappable titles, and
 * each title opens UserAgreementActivity with its own agreement_type. Two buttons let the user
 * agree or reject. Callers set the static confirm and reject listeners before starting it and pass
 * an "islogin" extra. When a logged-in user agrees, consent is posted through PrivacyLogClient and
 * the cached profile is flagged as signed before the screen closes; a logged-out user's choice
 * just closes it. finish() clears the shared listeners and the flag, and the back key is swallowed
 * so it cannot dismiss the prompt.
 */
package com.torderio.cn.productzone.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.DialogAgreementActivityBinding;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.PrivacyLogClient;
import com.torderio.cn.productzone.model.ugcfavor.BaseJavaResponse;
import com.torderio.cn.productzone.model.user.LoginResponse;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.model.user.UserLogRequest;
import com.torderio.cn.productzone.ui.activity.UserAgreementActivity;
import com.torderio.cn.productzone.util.AppUtil;
import com.torderio.cn.productzone.util.ColorClickableSpan;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import rx.Observer;

import java.lang.reflect.Method;

@NBSInstrumented
public class RegisterAgreementTopDialog extends Activity implements View.OnClickListener {
    /**
     * Static so a caller can set it before the activity exists; it is shared by every instance and
     * cleared in finish().
     */
    private static View.OnClickListener mConfirmClick;

    private static View.OnClickListener mRejectClick;

    public NBSTraceUnit _nbs_trace;

    DialogAgreementActivityBinding mBinding;

    /**
     * Read from the "islogin" extra, defaulting to false; it decides whether agreeing posts a
     * consent log and whether rejecting closes the screen.
     */
    private boolean isLogin;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(RegisterAgreementTopDialog.class.getName());
        super.onCreate(savedInstanceState);
        // The binding must be set before initView, which reads its text views.
        mBinding = DataBindingUtil.setContentView(this, R.layout.dialog_agreement_activity);
        isLogin = getIntent().getBooleanExtra("islogin", false);
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        TextView message = mBinding.firstText;

        try {
            String text = "在使用我们的服务前，请您务必审慎阅读、充分理解《用户服务协议》、《注册顾客条款》、《花氧 隐私政策》中的具体条款。如您同意上述协议及条款中的内容，请点击同意并继续使用花氧。";
            SpannableString span = new SpannableString(text);

            // The offsets are hard-coded char indices into the literal above, with an exclusive
            // end. The opening 《 sits at 23 and the six chars of 用户服务协议 fill 24..29, so 24,30
            // colours exactly that title. The second title fills 33..38 (end 39), and the third,
            // including its space, fills 42..48 (end 49). Editing the sentence means recounting
            // all three pairs.
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#a498f5")), 24, 30, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ColorClickableSpan userAgreementSpan = new ColorClickableSpan() {
                @Override public void onClick(@NonNull View widget) {
                    NBSActionInstrumentation.onClickEventEnter(widget, this);
                    Bundle bundle = new Bundle();
                    bundle.putString("agreement_type", "USER_AGREEMENT");
                    Intent intent = new Intent(RegisterAgreementTopDialog.this, UserAgreementActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    NBSActionInstrumentation.onClickEventExit();
                }
            };
            // The clickable span covers the same range as the colour span so the tap area matches
            // the highlight; the agreement_type extra selects which document UserAgreementActivity
            // opens.
            span.setSpan(userAgreementSpan, 24, 30, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            span.setSpan(new ForegroundColorSpan(Color.parseColor("#a498f5")), 33, 39, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ColorClickableSpan registerSpan = new ColorClickableSpan() {
                @Override public void onClick(@NonNull View widget) {
                    NBSActionInstrumentation.onClickEventEnter(widget, this);
                    Bundle bundle = new Bundle();
                    bundle.putString("agreement_type", "USER_REGISTER_RC_PRIVACY");
                    Intent intent = new Intent(RegisterAgreementTopDialog.this, UserAgreementActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    NBSActionInstrumentation.onClickEventExit();
                }
            };
            span.setSpan(registerSpan, 33, 39, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            span.setSpan(new ForegroundColorSpan(Color.parseColor("#a498f5")), 42, 49, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ColorClickableSpan privacySpan = new ColorClickableSpan() {
                @Override public void onClick(@NonNull View widget) {
                    NBSActionInstrumentation.onClickEventEnter(widget, this);
                    Bundle bundle = new Bundle();
                    bundle.putString("agreement_type", "USER_TORDERIO_PRIVACY");
                    Intent intent = new Intent(RegisterAgreementTopDialog.this, UserAgreementActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    NBSActionInstrumentation.onClickEventExit();
                }
            };
            span.setSpan(privacySpan, 42, 49, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            message.setText(span);
            // Without LinkMovementMethod the TextView does not pass taps to the clickable spans.
            message.setMovementMethod(LinkMovementMethod.getInstance());

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both views route to onClick, which dispatches by view id, so they must carry
        // R.id.txt_agree and R.id.txt_reject for a tap to do anything.
        mBinding.fourthText.setOnClickListener(this);
        mBinding.thirdText.setOnClickListener(this);
        initText2();
    }

    /**
     * Asks the platform whether the current window theme is translucent or floating. It calls the
     * hidden ActivityInfo.isTranslucentOrFloating through reflection, passing the internal Window
     * styleable attributes. Any reflection failure is printed and yields false, and the TypedArray
     * is recycled in finally in every case.
     */
    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        TypedArray ta = null;
        try {
            int[] styleableRes = (int[]) Class
                    .forName("com.android.internal.R$styleable")
                    .getField("Window")
                    .get(null);
            ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating",
                    TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (ta != null) {
                ta.recycle();
            }
        }
        return isTranslucentOrFloating;
    }

    @Override public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(RegisterAgreementTopDialog.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(RegisterAgreementTopDialog.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * On Android 8.0 (API 26) the platform throws when a translucent or floating activity requests
     * a fixed orientation, so the request is dropped there. On every other level, or for an opaque
     * window, it passes through unchanged.
     */
    @Override public void setRequestedOrientation(int requestedOrientation) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (isTranslucentOrFloating()) {
                return;
            }
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    @Override public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(RegisterAgreementTopDialog.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(RegisterAgreementTopDialog.class.getName());
        super.onStop();
    }

    public static void setConfirmClick(View.OnClickListener mConfirmClick) {
        RegisterAgreementTopDialog.mConfirmClick = mConfirmClick;
    }

    public static void setRejectClick(View.OnClickListener mRejectClick) {
        RegisterAgreementTopDialog.mRejectClick = mRejectClick;
    }

    /**
     * Runs the caller's listener first, then closes or continues by login state. When logged in,
     * agree hands closing to agreement(), which finishes once the request ends. Reject when logged
     * in shows a loading dialog and leaves the activity open.
     */
    @Override public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
        case R.id.txt_agree:
            if (mConfirmClick != null) {
                mConfirmClick.onClick(v);
            }
            if (isLogin) {
                agreement();
            } else {
                finish();
            }
            break;

        case R.id.txt_reject:
            if (mRejectClick != null) {
                mRejectClick.onClick(v);
            }
            if (isLogin) {
                AppUtil.showLoading(this, new ProgressLoadingDialog(this));
            } else {
                finish();
            }
            break;

        default:
            break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void agreement() {

        LoginResponse loginResponse = MainApplication.getInstance().getLoginResponse();
        // Without a login response there is no user to log, so the screen just closes.
        if (loginResponse == null) {
            finish();
            return;
        }
        UserLogRequest user = new UserLogRequest();
        // A non-empty contact id wins and is sent as type Consultant; otherwise the customer id is
        // sent as Customer. With a null profile neither id nor type is set, and the request still
        // goes out.
        if (loginResponse.getProfile() != null && !TextUtils.isEmpty(loginResponse.getProfile().getContactId())) {
            user.setUser_id(loginResponse.getProfile().getContactId());
            user.setUser_type("Consultant");
        } else if (loginResponse.getProfile() != null) {
            user.setUser_id(loginResponse.getProfile().getCustomerId());
            user.setUser_type("Customer");
        }

        user.setApp_id("1A2E4");
        user.setChannel("Native");
        user.setDevice_id(MainApplication.getInstance().getDeviceID());

        Observer<BaseJavaResponse> subscriber = new Observer<BaseJavaResponse>() {

            // Both terminal callbacks close the screen, so it finishes whether the post succeeds
            // or fails; by the Rx contract, onNext has already run when onCompleted arrives.
            @Override public void onCompleted() {
                finish();
            }

            @Override public void onError(Throwable e) {
                finish();
            }

            @Override public void onNext(BaseJavaResponse baseJavaResponse) {
                if (baseJavaResponse != null) {

                    // Only a non-null response flags the locally held profile as signed and
                    // persists it with update(); an error leaves the flag as it was.
                    ProfileBean profile = MainApplication.getInstance().getProfile2();
                    if (profile != null) {
                        profile.setHasAgreementSigned(true);
                        profile.update();
                    }
                }

            }
        };
        CacheHelper.getInstance().subscribe(PrivacyLogClient.getInstance().postUserLog(user), subscriber);
    }

    /**
     * After super.finish() the static listeners are cleared so a later instance does not fire or
     * keep them, and isLogin is reset.
     */
    @Override public void finish() {
        super.finish();
        mConfirmClick = null;
        mRejectClick = null;
        isLogin = false;
    }

    /**
     * Links the same three titles as initView, but in a string resource, so positions come from
     * indexOf: each range starts at the title's first index and ends length chars later, e.g. a
     * six-char title found at 10 spans 10..16. If a title is absent, indexOf gives -1 and setSpan
     * throws. The catch swallows it, setText is never reached, and this text gets no spans at all.
     */
    public void initText2() {
        final TextView secondText = mBinding.secondText;

        try {
            String agreementText = getResources().getString(R.string.user_privacy_agreement_message_2);
            SpannableString span = new SpannableString(agreementText);

            span.setSpan(new ForegroundColorSpan(Color.parseColor("#a498f5")), agreementText.indexOf("用户服务协议"), agreementText.indexOf("用户服务协议") + "用户服务协议".length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ColorClickableSpan service = new ColorClickableSpan() {

                @Override public void onClick(@NonNull View widget) {
                    NBSActionInstrumentation.onClickEventEnter(widget, this);
                    Bundle bundle = new Bundle();
                    bundle.putString("agreement_type", "USER_AGREEMENT");
                    Intent intent = new Intent(RegisterAgreementTopDialog.this, UserAgreementActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    NBSActionInstrumentation.onClickEventExit();
                }
            };
            span.setSpan(service, agreementText.indexOf("用户服务协议"), agreementText.indexOf("用户服务协议") + "用户服务协议".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            span.setSpan(new ForegroundColorSpan(Color.parseColor("#a498f5")), agreementText.indexOf("注册顾客条款"), agreementText.indexOf("注册顾客条款") + "注册顾客条款".length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ColorClickableSpan regist = new ColorClickableSpan() {
                @Override public void onClick(@NonNull View widget) {
                    NBSActionInstrumentation.onClickEventEnter(widget, this);
                    Bundle bundle = new Bundle();
                    bundle.putString("agreement_type", "USER_REGISTER_RC_PRIVACY");
                    Intent intent = new Intent(RegisterAgreementTopDialog.this, UserAgreementActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    NBSActionInstrumentation.onClickEventExit();
                }
            };
            span.setSpan(regist, agreementText.indexOf("注册顾客条款"), agreementText.indexOf("注册顾客条款") + "注册顾客条款".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            span.setSpan(new ForegroundColorSpan(Color.parseColor("#a498f5")), agreementText.indexOf("花氧 隐私政策"), agreementText.indexOf("花氧 隐私政策") + "花氧 隐私政策".length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ColorClickableSpan privacy = new ColorClickableSpan() {
                @Override public void onClick(@NonNull View widget) {
                    NBSActionInstrumentation.onClickEventEnter(widget, this);
                    Bundle bundle = new Bundle();
                    bundle.putString("agreement_type", "USER_TORDERIO_PRIVACY");
                    Intent intent = new Intent(RegisterAgreementTopDialog.this, UserAgreementActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    NBSActionInstrumentation.onClickEventExit();
                }
            };
            span.setSpan(privacy, agreementText.indexOf("花氧 隐私政策"), agreementText.indexOf("花氧 隐私政策") + "花氧 隐私政策".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            secondText.setText(span);
            secondText.setMovementMethod(LinkMovementMethod.getInstance());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A back key down is consumed by returning true, so the default back handling never closes the
     * screen; other keys go to the default handling.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, RegisterAgreementTopDialog.class.getName());
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
