/*
 * Shows the user's pass: remaining days, expiration date, coin balance, and a description with an
 * inline scan icon. setBinding schedules the avatar sizing and header fade-in, then calls
 * bindProfile. bindProfile reads the balance and expiration from the profile and calls
 * applyRenewal(null) to paint them. When applyRenewal gets a product, it deducts the price and
 * extends the expiration and remaining days. It then repaints the same views and saves the results
 * back to the profile. expirationField carries the formatted date for the layout.
 */
package com.torderio.cn.productzone.viewmodel2;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.CounselorProfileBinding;
import com.torderio.cn.productzone.model.passport.RenewalProductsResponse;
import com.torderio.cn.productzone.ui.widget.VerticalImageSpan;
import com.torderio.cn.productzone.util.DateTimeUtils;
import com.torderio.cn.productzone.util.StringUtils2;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;
import com.torderio.cn.productzone.ui.dialog.CommonDialog.AlertDialogBuilder;

public class PassPresenter extends BaseViewModel {
    /**
     * Holds the dotted expiration date; set on every applyRenewal call.
     */
    public ObservableField<String> expirationField = new ObservableField<>();

    private CounselorProfileBinding binding;

    /**
     * Balance, remaining days and expiration (in epoch milliseconds) are kept here between
     * renewals and written to the profile after each one.
     */
    private int coinValue;
    private int remainingDays;
    private long expirationTime;

    public PassPresenter(Context context) {
        super(context);
        new Html.ImageGetter() {

            @Override
            public Drawable getDrawable(String source) {
                int id = Integer.parseInt(source);
                Drawable drawable = PassPresenter.this.context.getResources().getDrawable(id);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return drawable;
            }
        };
    }

    /**
     * 绑定实体到UI
     */
    private void bindProfile() {
        // Without a profile these fields keep their defaults and only the description is shown.
        if (profile != null) {
            coinValue = profile.getCoinValue();
            if (StringUtils2.isEmpty(profile.getExpiration()) == false) {
                // Expiration is stored as a string of epoch milliseconds. When it is empty, the
                // pass is treated as expiring now with 0 days left, which leads to the due text.
                expirationTime = new Long(profile.getExpiration());
                remainingDays = DateTimeUtils.daysBetween(profile.getExpiration(), System.currentTimeMillis() + "");
            } else {
                expirationTime = System.currentTimeMillis();
                remainingDays = 0;
            }

            applyRenewal(null);

            binding.avatar.setCustomerID(profile.getCustomerId());
            binding.avatar.setUsername(profile.getNickName());
        }

        showDescription();
    }

    /**
     * 描述信息
     */
    private void showDescription() {
        // The #scan# marker's position is found before the marker is removed, so the icon lands on
        // the character that followed it. For "ab#scan#cd" the index is 2, and the icon span
        // covers "c" in "abcd".
        String tips = context.getResources().getString(R.string.pass_desc);
        int index = tips.indexOf("#scan#");
        tips = tips.replace("#scan#", "");

        SpannableStringBuilder sssb = buildScanSpan(tips, index);
        binding.descText.setText(sssb);
    }

    public void showDueDialog() {
        AlertDialogBuilder builder = new AlertDialogBuilder(context);
        builder.setTitle(context.getString(R.string.pass_is_due));
        builder.setMessage(context.getString(R.string.pass_is_due_prompt));
        builder.setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    /**
     * 绑定XMLLayout和实体
     *
     * @param binding
     */
    public void setBinding(CounselorProfileBinding binding) {
        this.binding = binding;
        // Delayed 200 ms so the avatar has been laid out and getHeight returns its measured size.
        this.binding.avatar.postDelayed(new Runnable() {
            public void run() {
                // 显示动画
                binding.headerLayout.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.avatar.getLayoutParams();
                int height = binding.avatar.getHeight();
                int maxSize = (int) context.getResources().getDimension(R.dimen.pass_product_avatar_max_size);
                int margin = (int) context.getResources().getDimension(R.dimen.margin_5);

                // The avatar is made square at its own height, capped at
                // pass_product_avatar_max_size. The divider is a square one margin larger on each
                // side. Height 300, max 200 and margin 10 give a 200 avatar and a 220 divider.
                if (height > maxSize)
                    height = maxSize;

                params.width = height;
                params.height = height;
                binding.avatar.setLayoutParams(params);

                RelativeLayout.LayoutParams paramsDivider = (RelativeLayout.LayoutParams) binding.divider.getLayoutParams();
                paramsDivider.height = paramsDivider.width = height + margin * 2;
                binding.divider.setLayoutParams(paramsDivider);

                Animation scaleIn = AnimationUtils.loadAnimation(context, R.anim.fade_in);
                binding.headerLayout.startAnimation(scaleIn);
            }
        }, 200);

        // Runs immediately, before the delayed sizing.
        bindProfile();
    }

    public void applyRenewal(RenewalProductsResponse.RenewalProductsBean renewal) {
        if (renewal != null) {
            // The coin name is removed from the price string and the rest is parsed as an int;
            // "30" followed by the coin name gives 30. Any other text left in the string makes
            // valueOf throw.
            int price = Integer.valueOf(renewal.getPrice().replace(context.getString(R.string.coin_name), ""));
            coinValue = coinValue - price;

            // 1天86400000毫秒
            long expirationDelta = renewal.getDays() * 24 * 60 * 60 * 1000L;
            // With getDays() = 30 the delta is 2,592,000,000 ms. The final 1000L makes the product
            // a long, so it holds even though it exceeds int range.
            expirationTime = expirationTime + expirationDelta;
            remainingDays = remainingDays + renewal.getDays();
        }

        TextView txtMyCoinValue = binding.getRoot().findViewById(R.id.txt_my_coin_value);
        txtMyCoinValue.setText(StringUtils2.formatNumber(coinValue));
        expirationField.set(DateTimeUtils.formatDateDotted("" + expirationTime));

        // 显示剩余天数
        if (remainingDays > 0) {
            // A positive count shows the remaining-days text in the title bar colour. Zero or less
            // shows the due text in the expiration colour.
            String remainingDayText = String.format(context.getResources().getString(R.string.pass_remain_day), remainingDays);
            binding.nickText.setText(remainingDayText);
            binding.nickText.setTextColor(context.getResources().getColor(R.color.title_bar_bg_color));
        } else {
            binding.nickText.setText(context.getString(R.string.pass_product_is_due));
            binding.nickText.setTextColor(context.getResources().getColor(R.color.user_pass_expiration_color));
        }

        // Balance and expiration are saved to the profile on every call, including the first
        // applyRenewal(null).
        if (profile != null) {
            profile.setCoinValue(coinValue);
            profile.setExpiration(expirationTime + "");
            profile.update();
        }
    }

    /**
     * 构建扫码图标样式
     */
    private SpannableStringBuilder buildScanSpan(String tips, int indexOf) {
        SpannableStringBuilder sssb = new SpannableStringBuilder();
        sssb.append(tips);
        Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_desc_scan);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        VerticalImageSpan imageSpan = new VerticalImageSpan(drawable);
        // When no marker is found, indexOf is -1 and the text is shown without an icon.
        if (indexOf > -1)
            sssb.setSpan(imageSpan, indexOf, indexOf + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sssb;
    }

}
