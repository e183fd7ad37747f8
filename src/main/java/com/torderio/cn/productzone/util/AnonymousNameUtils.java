/*
 * Chooses the nickname and avatar shown for a question or rating author from that record's
 * anonymity flag and from whether the signed-in customer wrote it. Each method compares createdBy
 * with the customer id in MainApplication's profile, through isCurrentUser or formatNickName. A
 * named author gets the real avatar and nickname. An anonymous author gets the real avatar and the
 * nickname with "(已匿名)" only when the viewer is that author; other viewers see the default image
 * and "匿名用户". setNameText then draws that suffix in light gray at size 12.
 */
package com.torderio.cn.productzone.util;

import android.content.Context;
import android.widget.TextView;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.model.faqv2.QuestionV2;
import com.torderio.cn.productzone.model.faqv3.QuestionsBean;
import com.torderio.cn.productzone.model.faqv3.RatesBean;
import com.torderio.cn.productzone.ui.util.SpannableStringUtils;
import com.torderio.cn.productzone.ui.widget.AvatarView;

public class AnonymousNameUtils {

    /**
     * 获取用户的昵称 如果isAnonymous=1, 返回用户的昵称 如果isAnonymous=2，如果是本人提交，返回“昵称(已匿名)”，
     * 如果是他人提交，返回“匿名用户”；其他情况返回空字符串
     *
     * @param question
     * @return Anonymous name.
     */
    public String getAnonymousNickName(QuestionV2 question) {
        String nickName = "";
        int anonymous = question.getIsAnonymous();
        if (anonymous == 1) {
            nickName = question.getNickName();
        } else if (anonymous == 2) {
            nickName = formatNickName(question.getNickName(), question.getCreatedBy());
        }
        return nickName;
    }

    /**
     * 如果是本人提交，返回“昵称(已匿名)”，如果是他人提交，返回“匿名用户”
     *
     * @param nickName
     * @param createdBy
     * @return String
     */
    public String formatNickName(String nickName, String createdBy) {
        String name;
        // The profile's customer id is the receiver of equals, so a null createdBy does not match
        // and yields the anonymous label.
        if (MainApplication.getInstance().getProfile2().getCustomerId().equals(createdBy)) {
            name = nickName + "(已匿名)";
        } else {
            name = "匿名用户";
        }
        return name;
    }

    public boolean isCurrentUser(String createdBy) {
        if (MainApplication.getInstance().getProfile2().getCustomerId().equals(createdBy)) {
            return true;
        }
        return false;
    }

    /**
     * Flag 1, and flag 2 written by the current user, both load customerId at 80x80 with the
     * default icon as placeholder; any other flag leaves the view unchanged.
     */
    public void loadQuestionAvatar(AvatarView avatarV, QuestionV2 question, String customerId) {
        int anonymous = question.getIsAnonymous();
        if (anonymous == 1) {
            avatarV.setCustomerID(customerId, "80x80", R.mipmap.icon_faq_headphoto_default);
        } else if (anonymous == 2) {
            if (isCurrentUser(question.getCreatedBy())) {
                avatarV.setCustomerID(customerId, "80x80", R.mipmap.icon_faq_headphoto_default);
            } else {
                avatarV.loadDefaultImage(R.mipmap.icon_faq_headphoto_default);
            }
        }
    }

    public String loadRateAvatar(AvatarView avatarV, RatesBean ratesBean, String customerId) {
        String nickName = "";
        // Anonymity is a boolean here, so there is no third case: the nickname is always set,
        // either raw or through formatNickName.
        if (!ratesBean.isIsAnonymous()) {
            avatarV.setCustomerID(customerId, "80x80", R.mipmap.icon_faq_headphoto_default);
            nickName = ratesBean.getNickName();
        } else {
            if (isCurrentUser(ratesBean.getCreatedBy())) {
                avatarV.setCustomerID(customerId, "80x80", R.mipmap.icon_faq_headphoto_default);
            } else {
                avatarV.loadDefaultImage(R.mipmap.icon_faq_headphoto_default);
            }
            nickName = formatNickName(ratesBean.getNickName(), ratesBean.getCreatedBy());
        }
        return nickName;
    }

    public String loadQuestionsBeanAvatar(AvatarView avatarV, QuestionsBean questionsBean, String customerId) {
        // Starts at null, so a flag other than 1 or 2 returns null rather than the empty string
        // that getAnonymousNickName gives.
        String nickName = null;
        int anonymous = questionsBean.getIsAnonymous();
        if (anonymous == 1) {
            avatarV.setCustomerID(customerId, "80x80", R.mipmap.icon_faq_headphoto_default);
            nickName = questionsBean.getNickName();
        } else if (anonymous == 2) {
            if (isCurrentUser(questionsBean.getCreatedBy())) {
                avatarV.setCustomerID(customerId, "80x80", R.mipmap.icon_faq_headphoto_default);
            } else {
                avatarV.loadDefaultImage(R.mipmap.icon_faq_headphoto_default);
            }
            nickName = formatNickName(questionsBean.getNickName(), questionsBean.getCreatedBy());
        }
        return nickName;
    }

    public void setNameText(Context context, TextView nameV, String name) {
        // Clearing first matters because the branch below uses append, which would otherwise add
        // to the previous text; an empty or null name leaves the view blank.
        nameV.setText("");
        if (StringUtils2.isNotEmpty((CharSequence) name)) {
            // Every occurrence of the suffix is stripped wherever it sits, and one styled copy is
            // appended at the end: "abc(已匿名)" shows as "abc" followed by the gray suffix.
            if (name.contains("(已匿名)")) {
                nameV.append(name.replace("(已匿名)", ""));
                nameV.append(SpannableStringUtils.setColorAndSize("(已匿名)",
                        context.getResources().getColor(R.color.light_gray), 12));
            } else {
                nameV.setText(name);
            }
        }
    }
}
