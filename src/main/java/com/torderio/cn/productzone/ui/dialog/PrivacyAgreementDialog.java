/*
 * Builds the privacy-consent popup: Builder.create inflates the data-bound layout, shows an
 * AlertDialog with a transparent window background and 30 dp side insets, and fills two text views
 * with coloured, tappable agreement titles. Tapping a title starts UserAgreementActivity with an
 * agreement_type extra naming the document to show. Builder is also the click listener for two
 * other views and dispatches by view id to the caller's confirm or reject listener before
 * dismissing. The setters must be called before those taps, and the outer Dialog subclass only
 * passes a theme through.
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

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.FourTextBinding;
import com.torderio.cn.productzone.ui.activity.UserAgreementActivity;
import com.torderio.cn.productzone.util.AppUtil;
import com.torderio.cn.productzone.util.ColorClickableSpan;
import com.torderio.cn.productzone.util.DensityUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Only forwards context and theme to Dialog; the popup itself is the AlertDialog made by Builder.
 */
public class PrivacyAgreementDialog extends Dialog {

    public PrivacyAgreementDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @NBSInstrumented
    public static class Builder implements View.OnClickListener {
        private Context context;
        private View.OnClickListener confirmClick;
        private View.OnClickListener rejectClick;

        /**
         * Created in create() and dismissed by onClick.
         */
        private AlertDialog dialog;

        View rootView;
        FourTextBinding mBinding;

        /**
         * Shared by both setter pairs, so the last setter call decides it: setConfirmClick(l,
         * true) followed by setRejectClick(l) leaves it false.
         */
        private boolean isLogin = false;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Shows the dialog before returning it, so callers get an AlertDialog that is already
         * visible; each call inflates a fresh layout and replaces the stored dialog.
         */
        public AlertDialog create() {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            rootView = LayoutInflater.from(context).inflate(R.layout.dialog_privacy_agreement, null);
            mBinding = DataBindingUtil.bind(rootView);
            dialog = builder.create();
            dialog.show();
            // Clears the window's default background so only the inflated layout draws.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            View decorView = dialog.getWindow().getDecorView();
            if (decorView != null) {
                // Insets the content 30 dp from each side edge, converted to pixels by
                // DensityUtil.
                int padding = DensityUtil.dp2px(context, 30.0F);
                decorView.setPadding(padding, 0, padding, 0);
            }

            // Replaces the alert's default content with the inflated layout once it is showing.
            dialog.setContentView(rootView);

            initView();

            return dialog;
        }

        private void initView() {
            TextView textOne = mBinding.textOne;
            try {
                // The links in textOne use hard-coded character offsets into this literal, start
                // inclusive and end exclusive, so 24 to 30 covers six characters; changing the
                // sentence means recomputing all three pairs.
                SpannableString textOneSpan = new SpannableString("在使用我们的服务前，请您务必审慎阅读、充分理解《用户服务协议》、《注册顾客条款》、《花氧 隐私政策》中的具体条款。如您同意上述协议及条款中的内容，请点击同意并继续使用花氧。");
                // Each link gets two spans over the same range: a colour span and a clickable
                // span.
                textOneSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#a498f5")), 24, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The clickable span opens the agreement screen with its type key; the
                // LinkMovementMethod set below is what delivers taps to it.
                textOneSpan.setSpan(new ColorClickableSpan() {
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
                }, 24, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                textOneSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#a498f5")), 33, 39, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textOneSpan.setSpan(new ColorClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        NBSActionInstrumentation.onClickEventEnter(widget, this);
                        Bundle bundle = new Bundle();
                        // Same pattern as above with a different agreement_type.
                        bundle.putString("agreement_type", "USER_REGISTER_RC_PRIVACY");
                        Intent intent = new Intent(context, UserAgreementActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                }, 33, 39, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                textOneSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#a498f5")), 42, 49, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textOneSpan.setSpan(new ColorClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        NBSActionInstrumentation.onClickEventEnter(widget, this);
                        Bundle bundle = new Bundle();
                        // Same pattern again for the third range.
                        bundle.putString("agreement_type", "USER_TORDERIO_PRIVACY");
                        Intent intent = new Intent(context, UserAgreementActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                }, 42, 49, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                textOne.setText(textOneSpan);
                // Without this movement method the clickable spans would not receive taps.
                textOne.setMovementMethod(LinkMovementMethod.getInstance());
            } catch (Exception e) {
                // An out-of-range offset makes setSpan throw; the exception is only logged and
                // textOne keeps the text from its layout.
                e.printStackTrace();
            }

            // Builder handles both views, and onClick tells them apart by id.
            mBinding.textFour.setOnClickListener(this);
            mBinding.textThree.setOnClickListener(this);

            initText2();
        }

        /**
         * Finds each title in the string resource with indexOf instead of fixed offsets, so the
         * wording can change as long as the titles stay verbatim; only the first occurrence of
         * each is linked. A missing title gives -1, setSpan throws, and the catch leaves textTwo
         * without the styled text.
         */
        public void initText2() {
            TextView textTwo = mBinding.textTwo;
            try {
                String message = context.getResources().getString(R.string.user_privacy_agreement_message_2);
                SpannableString textTwoSpan = new SpannableString(message);

                textTwoSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#a498f5")),
                        message.indexOf("用户服务协议"),
                        message.indexOf("用户服务协议") + "用户服务协议".length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textTwoSpan.setSpan(new ColorClickableSpan() {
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
                }, message.indexOf("用户服务协议"),
                        message.indexOf("用户服务协议") + "用户服务协议".length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                textTwoSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#a498f5")),
                        message.indexOf("注册顾客条款"),
                        message.indexOf("注册顾客条款") + "注册顾客条款".length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textTwoSpan.setSpan(new ColorClickableSpan() {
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
                }, message.indexOf("注册顾客条款"),
                        message.indexOf("注册顾客条款") + "注册顾客条款".length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                textTwoSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#a498f5")),
                        message.indexOf("花氧 隐私政策"),
                        message.indexOf("花氧 隐私政策") + "花氧 隐私政策".length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textTwoSpan.setSpan(new ColorClickableSpan() {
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
                }, message.indexOf("花氧 隐私政策"),
                        message.indexOf("花氧 隐私政策") + "花氧 隐私政策".length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                textTwo.setText(textTwoSpan);
                textTwo.setMovementMethod(LinkMovementMethod.getInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // Only the txt_agree and txt_reject ids act; a tap from any other view only passes
            // through the instrumentation calls.
            int id = v.getId();
            if (id == R.id.txt_agree) {
                if (confirmClick != null) {
                    confirmClick.onClick(v);
                }
                // Dismisses even when no confirm listener is set.
                dialog.dismiss();

            } else if (id == R.id.txt_reject) {
                if (rejectClick != null) {
                    rejectClick.onClick(v);
                }
                // When the last setter call passed isLogin true, a loading dialog is shown through
                // AppUtil after the reject listener runs.
                if (isLogin) {
                    AppUtil.showLoading(context, new ProgressLoadingDialog(context));
                }
                dialog.dismiss();

            }
            NBSActionInstrumentation.onClickEventExit();
        }

        public void setConfirmClick(View.OnClickListener confirmClick) {
            // The one-argument setters reset isLogin to false.
            setConfirmClick(confirmClick, false);
        }

        public void setRejectClick(View.OnClickListener rejectClick) {
            setRejectClick(rejectClick, false);
        }

        public void setConfirmClick(View.OnClickListener confirmClick, boolean isLogin) {
            this.confirmClick = confirmClick;
            this.isLogin = isLogin;
        }

        public void setRejectClick(View.OnClickListener rejectClick, boolean isLogin) {
            this.rejectClick = rejectClick;
            this.isLogin = isLogin;
        }
    }
}
