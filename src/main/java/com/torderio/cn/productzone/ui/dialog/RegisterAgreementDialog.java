/*
 * Shows a modal agreement prompt whose two message texts carry colored, tappable links, and
 * records whether the user accepts or rejects. Each link opens UserAgreementActivity with an
 * agreement_type extra. Callers make a Builder, register callbacks through the setters, then call
 * create(), which inflates and shows the dialog and only then wires the spans and button listeners
 * through initView. A tap on either button stores the choice in isAgreement, runs the matching
 * callback and dismisses the dialog. When the isLogin flag is on, accepting also posts a user log
 * through PrivacyLogClient and marks the cached profile as signed.
 */
package com.torderio.cn.productzone.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.FourTextBinding;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.PrivacyLogClient;
import com.torderio.cn.productzone.model.ugcfavor.BaseJavaResponse;
import com.torderio.cn.productzone.model.user.LoginResponse;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.model.user.UserLogRequest;
import com.torderio.cn.productzone.ui.activity.UserAgreementActivity;
import com.torderio.cn.productzone.util.AppUtil;
import com.torderio.cn.productzone.util.ColorClickableSpan;
import com.torderio.cn.productzone.util.DensityUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.torderio.cn.productzone.api.ApiSubscriber;

/**
 * The nested Builder produces an AlertDialog, not an instance of this class, so this constructor
 * is not on the Builder's path.
 */
public class RegisterAgreementDialog extends Dialog {

    public RegisterAgreementDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Dialog的Builder
     */
    @NBSInstrumented
    public static class Builder implements View.OnClickListener {

        /**
         * Assigned in create(); onClick dismisses it, so the buttons can only work once create()
         * has run.
         */
        private AlertDialog dialog;
        private Context context;
        /**
         * Bound from rootView in create(); initView and initText2 read it, so neither may run
         * before create().
         */
        FourTextBinding mBinding;
        private View.OnClickListener rejectClick;
        private View.OnClickListener confirmClick;
        View rootView;
        /**
         * Written by every setter, so whichever setter ran last decides whether a tap shows the
         * loading dialog or calls agreement().
         */
        private boolean isLogin = false;

        /**
         * 0-reject 1-agree -1-idia
         */
        public int isAgreement = -1;

        /**
         * Only keeps the context; nothing is inflated or shown until create().
         */
        public Builder(Context context) {
            this.context = context;

        }

        /**
         * Fills textOne with linked agreement titles, attaches this Builder to both buttons, then
         * fills textTwo the same way from a string resource.
         */
        private void initView() {
            TextView txt_one = this.mBinding.textOne;
            try {
                // The spans below use fixed offsets into this exact string: characters 24 to 29
                // hold the first bracketed title, 33 to 38 the second and 42 to 48 the third, a
                // 7-character title that includes a space. End offsets are exclusive, so any
                // change to the wording means recomputing every pair.
                SpannableString spannableString = new SpannableString("在使用我们的服务前，请您务必审慎阅读、充分理解《用户服务协议》、《注册顾客条款》、《花氧 隐私政策》中的具体条款。如您同意上述协议及条款中的内容，请点击同意并继续使用花氧。");

                // Each title gets two spans over the same range: a color span for the look and a
                // ColorClickableSpan whose onClick opens the matching agreement page.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#a498f5")), 24, 30,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                spannableString.setSpan(new ColorClickableSpan() {

                    @Override
                    public void onClick(@NonNull View widget) {
                        NBSActionInstrumentation.onClickEventEnter(widget, this);
                        Bundle bundle = new Bundle();
                        // The agreement_type extra selects the document UserAgreementActivity
                        // shows; the three links pass USER_AGREEMENT, USER_REGISTER_RC_PRIVACY and
                        // USER_TORDERIO_PRIVACY in text order.
                        bundle.putString("agreement_type", "USER_AGREEMENT");
                        Intent intent = new Intent(context, UserAgreementActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                }, 24, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#a498f5")), 33, 39,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                spannableString.setSpan(new ColorClickableSpan() {

                    @Override
                    public void onClick(@NonNull View widget) {
                        NBSActionInstrumentation.onClickEventEnter(widget, this);
                        Bundle bundle = new Bundle();
                        bundle.putString("agreement_type", "USER_REGISTER_RC_PRIVACY");
                        Intent intent = new Intent(context, UserAgreementActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                }, 33, 39, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#a498f5")), 42, 49,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                spannableString.setSpan(new ColorClickableSpan() {

                    @Override
                    public void onClick(@NonNull View widget) {
                        NBSActionInstrumentation.onClickEventEnter(widget, this);
                        Bundle bundle = new Bundle();
                        bundle.putString("agreement_type", "USER_TORDERIO_PRIVACY");
                        Intent intent = new Intent(context, UserAgreementActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                }, 42, 49, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                txt_one.setText(spannableString);
                // Without LinkMovementMethod the TextView would not route taps to the clickable
                // spans.
                txt_one.setMovementMethod(LinkMovementMethod.getInstance());
            } catch (Exception e) {
                // An out-of-range offset makes setSpan throw; it is caught here, so the button
                // listeners and textTwo are still set up.
                e.printStackTrace();
            }

            // Both buttons share this Builder as listener, and onClick tells them apart by view
            // id.
            this.mBinding.textFour.setOnClickListener(this);
            this.mBinding.textThree.setOnClickListener(this);

            initText2();
        }

        /**
         * Builds a UserLogRequest from the logged-in user and device, posts it, and on a non-null
         * reply marks the stored profile as having signed. With no login response nothing is sent.
         */
        public void agreement() {
            LoginResponse loginResponse = MainApplication.getInstance().getLoginResponse();

            if (loginResponse == null) {
                return;
            }
            UserLogRequest userLogRequest = new UserLogRequest();

            // A BC profile takes precedence and is logged as Consultant; if neither profile exists
            // the request goes out with no user id or type.
            if (loginResponse.getBCProfile() != null) {
                userLogRequest.setUser_id(loginResponse.getBCProfile().getContactID());
                userLogRequest.setUser_type("Consultant");
            } else if (loginResponse.getProfile() != null) {
                userLogRequest.setUser_id(loginResponse.getProfile().getCustomerId());
                userLogRequest.setUser_type("Customer");
            }

            userLogRequest.setApp_id("YOUR_APP_ID");
            userLogRequest.setChannel("Native");
            userLogRequest.setDevice_id(MainApplication.getInstance().getDeviceID());

            CacheHelper.getInstance().subscribe(PrivacyLogClient.getInstance().postUserLog(userLogRequest),
                new ApiSubscriber<BaseJavaResponse>() {

                    @Override
                    public void onNext(BaseJavaResponse baseJavaResponse) {

                        // Only the presence of a reply is checked, not its content, before the
                        // signed flag is written.
                        if (baseJavaResponse != null) {

                            // getProfile2 may return null, in which case the reply changes nothing
                            // locally.
                            ProfileBean profile = MainApplication.getInstance().getProfile2();
                            if (profile != null) {
                                profile.setHasAgreementSigned(true);
                                // update() is called after setting the flag so the change is
                                // stored, not only held in memory.
                                profile.update();
                            }
                        }
                    }

                    // Failures and completion are not acted on, so after an error the profile flag
                    // stays as it was.
                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onCompleted() {
                    }
                });

        }

        /**
         * 创建dialog
         *
         * @return dialog
         */
        public AlertDialog create() {
            // Each call inflates a new layout and creates and shows a new dialog, replacing the
            // fields from any earlier call.
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);

            rootView = LayoutInflater.from(context).inflate(R.layout.dialog_privacy_agreement, null);
            mBinding = DataBindingUtil.bind(rootView);
            dialog = builder.create();
            // The dialog is shown before setContentView so that rootView replaces the content
            // AlertDialog installs when it is first shown.
            dialog.show();

            // The transparent window background lets the layout's own background show, and the
            // decor view padding keeps 30dp of space on the left and right.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            View v = dialog.getWindow().getDecorView();
            if (v != null) {
                int padding = DensityUtil.dpToPx(context, 30.0F);
                v.setPadding(padding, 0, padding, 0);
            }

            dialog.setContentView(rootView);
            // initView runs last because it needs mBinding, and its listeners need dialog to be
            // assigned.
            initView();
            return dialog;
        }

        /**
         * Does the same linking as initView for textTwo, but finds each title by searching the
         * resource text instead of using fixed offsets.
         */
        public void initText2() {

            TextView textTwo = this.mBinding.textTwo;
            try {
                String text = context.getResources().getString(R.string.user_privacy_agreement_message_2);
                SpannableString spannableString = new SpannableString(text);

                // Start offsets come from indexOf, so the spans follow the titles wherever the
                // resource places them, while each length (6, 6, 7) must match its title. If a
                // title is absent, indexOf gives -1, setSpan throws, and the catch leaves textTwo
                // without this text.
                spannableString.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#a498f5")), text.indexOf("用户服务协议"), text.indexOf("用户服务协议") + 6,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ColorClickableSpan() {

                    @Override
                    public void onClick(@NonNull View widget) {
                        NBSActionInstrumentation.onClickEventEnter(widget, this);
                        Bundle bundle = new Bundle();
                        bundle.putString("agreement_type", "USER_AGREEMENT");
                        Intent intent = new Intent(context, UserAgreementActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                }, text.indexOf("用户服务协议"), text.indexOf("用户服务协议") + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                spannableString.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#a498f5")), text.indexOf("注册顾客条款"), text.indexOf("注册顾客条款") + 6,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ColorClickableSpan() {

                    @Override
                    public void onClick(@NonNull View widget) {
                        NBSActionInstrumentation.onClickEventEnter(widget, this);
                        Bundle bundle = new Bundle();
                        bundle.putString("agreement_type", "USER_REGISTER_RC_PRIVACY");
                        Intent intent = new Intent(context, UserAgreementActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                }, text.indexOf("注册顾客条款"), text.indexOf("注册顾客条款") + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                spannableString.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#a498f5")), text.indexOf("花氧 隐私政策"),
                    text.indexOf("花氧 隐私政策") + 7,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ColorClickableSpan() {

                    @Override
                    public void onClick(@NonNull View widget) {
                        NBSActionInstrumentation.onClickEventEnter(widget, this);
                        Bundle bundle = new Bundle();
                        bundle.putString("agreement_type", "USER_TORDERIO_PRIVACY");
                        Intent intent = new Intent(context, UserAgreementActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                }, text.indexOf("花氧 隐私政策"), text.indexOf("花氧 隐私政策") + 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                textTwo.setText(spannableString);
                textTwo.setMovementMethod(LinkMovementMethod.getInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Handles both buttons: each records the choice, runs the caller's callback if one was
         * set, does the isLogin step, then dismisses.
         */
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            switch (v.getId()) {
                case R.id.txt_reject:
                    // Set before the callback runs, so rejectClick can already read the choice; it
                    // stays at -1 until a button is pressed.
                    isAgreement = 0;
                    if (rejectClick != null) {
                        rejectClick.onClick(v);
                    }

                    if (isLogin) {
                        // With isLogin on, rejecting shows a loading dialog on the same context
                        // before this dialog closes.
                        AppUtil.showLoading(this.context, new ProgressLoadingDialog(context));
                    }

                    dialog.dismiss();
                    break;
                case R.id.txt_agree:
                    isAgreement = 1;
                    if (confirmClick != null) {
                        confirmClick.onClick(v);
                    }
                    if (isLogin) {
                        // With isLogin on, accepting also sends the agreement log; the callback
                        // has already run by this point.
                        agreement();
                    }
                    dialog.dismiss();

                    break;

            }
            NBSActionInstrumentation.onClickEventExit();
        }

        /**
         * 设置确定按钮被点击的事件
         */
        public void setConfirmClick(View.OnClickListener confirmClick) {
            // Passes isLogin as false, which also clears a login flag set earlier through either
            // two-argument setter.
            setConfirmClick(confirmClick, false);
        }

        public void setRejectClick(View.OnClickListener rejectClick) {
            setRejectClick(rejectClick, false);
        }

        /**
         * 设置确定按钮被点击的事件
         */
        public void setConfirmClick(View.OnClickListener confirmClick, boolean isLogin) {
            // Replaces any earlier callback; only one confirm listener is kept.
            this.confirmClick = confirmClick;
            this.isLogin = isLogin;
        }

        /**
         * 设置拒绝按钮被点击的事件
         */
        public void setRejectClick(View.OnClickListener rejectClick, boolean isLogin) {
            // Same rule as the confirm setter: the last call wins for both the listener and the
            // shared isLogin flag.
            this.rejectClick = rejectClick;
            this.isLogin = isLogin;
        }

    }
}
