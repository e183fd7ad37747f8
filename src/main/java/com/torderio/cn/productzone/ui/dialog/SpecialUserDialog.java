/*
 * Bottom dialog that shows one special user's profile card: avatar, nickname, location with title,
 * follow and fan counts, and description, plus close and follow buttons. Builder.create inflates
 * the layout, fills it from a CustomerProfileResponse and stores the view in the dialog. show()
 * and cancel() then animate that view's top and bottom areas in and out. The real cancel is
 * deferred until the bottom area's exit animation ends.
 */
package com.torderio.cn.productzone.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.model.user.CustomerProfileResponse;
import com.torderio.cn.productzone.ui.util.UserAddressUtil;
import com.torderio.cn.productzone.ui.widget.AvatarView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class SpecialUserDialog extends Dialog {

    /**
     * Root of the inflated layout, set by Builder.create; while it is null, show() skips the
     * animations and cancel() does nothing.
     */
    private View contentView;

    public SpecialUserDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Starts exit animations instead of cancelling at once. The top area runs fade_out after a 200
     * ms offset, and the bottom area runs view_top_out with no offset. The end of the bottom
     * animation triggers the actual cancel, so the dialog stays up for view_top_out's duration.
     */
    @Override public void cancel() {
        if (contentView != null) {
            Animation viewTopToBottom = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
            viewTopToBottom.setStartOffset(200);
            contentView.findViewById(R.id.layout_top).startAnimation(viewTopToBottom);

            Animation fadeOut = AnimationUtils.loadAnimation(getContext(), R.anim.view_top_out);
            contentView.findViewById(R.id.layout_bottom).startAnimation(fadeOut);//内容区域渐变消失

            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override public void onAnimationStart(Animation animation) {

                }

                @Override public void onAnimationRepeat(Animation animation) {

                }

                @Override public void onAnimationEnd(Animation animation) {
                    cancelDialog();

                }
            });
        }
    }

    /**
     * Calls Dialog.cancel() directly and bypasses the animated override; calling cancel() from the
     * listener would start the exit animations again instead of closing.
     */
    private void cancelDialog() {
        super.cancel();
    }

    @Override public void show() {
        super.show();
        // Animations start after super.show() so the views are attached; the bottom area begins
        // 100 ms after the top fade.
        if (contentView != null) {
            Animation fade = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
            contentView.findViewById(R.id.layout_top).startAnimation(fade);//顶部阴影区域进入屏幕

            Animation viewTopToBottom = AnimationUtils.loadAnimation(getContext(), R.anim.view_top_in);
            viewTopToBottom.setStartOffset(100);
            contentView.findViewById(R.id.layout_bottom).startAnimation(viewTopToBottom);//内容区域渐变展示
        }
    }

    private void setDialogView(View contentView) {
        this.contentView = contentView;
    }

    public static class Builder {

        private Context context;

        private TextView btnFollow;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * visible goes to updateFollowButtonStatus, where true hides the follow button.
         * followListener is attached to that button as given, and the close button calls the
         * dialog's animated cancel().
         */
        public SpecialUserDialog create(CustomerProfileResponse specialUser, boolean visible, View.OnClickListener followListener) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final SpecialUserDialog dialog = new SpecialUserDialog(context, R.style.PopBottomDialog);
            View layout = inflater.inflate(R.layout.dialog_special_user, null);
            dialog.addContentView(layout,
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            //用户信息
            AvatarView mImgMyAvatar = layout.findViewById(R.id.img_my_avatar);
            mImgMyAvatar.setCustomerID(specialUser.getCustomerID(), "326x326");
            mImgMyAvatar.setUsername(specialUser.getNickName());

            // nikeName
            TextView nickNameTextView = layout.findViewById(R.id.txt_nick_name);
            nickNameTextView.setText(specialUser.getNickName());
            // 地址+类型
            String province = UserAddressUtil.getAddress(context, specialUser.getRegionProvinceID() + "", specialUser.getRegionCityID() + "",
                    specialUser.getRegionCountyID() + "");
            TextView specialTitArea = layout.findViewById(R.id.txt_user_location);
            UserAddressUtil.setSpecialTitleAndAddress(specialTitArea, null, specialUser.getSpecialTitle(), province);
            // 关注数
            TextView followCountTextView = layout.findViewById(R.id.txt_follow_count);
            followCountTextView.setText(specialUser.getFollowCount());
            // 粉丝数
            TextView fansCountTextView = layout.findViewById(R.id.txt_fans_count);
            fansCountTextView.setText(specialUser.getFansCount());

            TextView typeFollowTextView = layout.findViewById(R.id.txt_user_desc);
            typeFollowTextView.setText(specialUser.getSpecialDescription());

            ((ImageView) layout.findViewById(R.id.btn_close)).setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    dialog.cancel();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            btnFollow = layout.findViewById(R.id.btn_follow);
            btnFollow.setOnClickListener(followListener);
            // The view must be stored before the dialog is shown, since show() and cancel()
            // animate through it.
            dialog.setDialogView(layout);
            updateFollowButtonStatus(visible);
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * true hides the button and false shows it. It does nothing until create() has set
         * btnFollow, and afterwards it targets the button of the latest dialog this Builder
         * created.
         */
        public void updateFollowButtonStatus(boolean visible) {
            if (btnFollow != null) {
                if (visible) {
                    btnFollow.setVisibility(View.GONE);
                } else {
                    btnFollow.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
