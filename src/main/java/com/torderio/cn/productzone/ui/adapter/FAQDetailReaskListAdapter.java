/*
 * Fills one bubble row of a list view for each FAQDetailReaskList entry. Comment type 1 shows the
 * left asker layout, with the display name and avatar taken from the question detail. Type 2 shows
 * the right answer layout, with the commenter's own name and avatar. setQuestionDetail must run
 * before any type 1 row is drawn, because it supplies questionDetail, the ignore flag, the guest
 * flag and the name those rows read. When isGuest is true and the ignore flag is 1, the last
 * bubble gets an ignore button that calls OnItemClick.ignore and then hides itself.
 */
package com.torderio.cn.productzone.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.model.faqv2.FAQDetailReaskList;
import com.torderio.cn.productzone.model.faqv2.QuestionV2;
import com.torderio.cn.productzone.ui.widget.AvatarView;
import com.torderio.cn.productzone.util.AnonymousNameUtils;
import com.torderio.cn.productzone.util.BaseListAdapter;
import com.torderio.cn.productzone.util.DateTimeUtils;
import com.torderio.cn.productzone.util.ViewHolderUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

public class FAQDetailReaskListAdapter extends BaseListAdapter<FAQDetailReaskList> {

    private OnItemClick onItemClick;

    /**
     * 1 offers the ignore button and 2 hides it; set by setQuestionDetail or setIsIgnoreComment,
     * and dropped to 2 after a tap.
     */
    private int isIgnoreComment = 2;
    private boolean isGuest = false;

    private QuestionV2 questionDetail;

    /**
     * Computed once in setQuestionDetail, so every asker bubble shows the same name.
     */
    private String nickName = "";

    private AnonymousNameUtils faqUtils = new AnonymousNameUtils();

    public FAQDetailReaskListAdapter(List<FAQDetailReaskList> _list, int _viewId, Context _context) {
        super(_list, _viewId, _context);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {

        // Both halves are looked up each time because a recycled row may last have shown the other
        // comment type.
        LinearLayout ll_left = ViewHolderUtil.findViewByIdCached(convertView, R.id.ll_left);
        TextView tv_time_asker = ViewHolderUtil.findViewByIdCached(convertView, R.id.tv_time_asker);
        TextView tv_name_asker = ViewHolderUtil.findViewByIdCached(convertView, R.id.tv_name_reasker);
        TextView tv_content_ask = ViewHolderUtil.findViewByIdCached(convertView, R.id.tv_content_ask);
        AvatarView img_head_photo_askre = ViewHolderUtil.findViewByIdCached(convertView, R.id.img_head_photo_reasker);
        final TextView tv_ignore_comment = ViewHolderUtil.findViewByIdCached(convertView, R.id.tv_ignore_comment);

        LinearLayout ll_right = ViewHolderUtil.findViewByIdCached(convertView, R.id.ll_right);
        TextView tv_time_answer = ViewHolderUtil.findViewByIdCached(convertView, R.id.tv_time_answer);
        TextView tv_name_answer = ViewHolderUtil.findViewByIdCached(convertView, R.id.tv_name_answer);
        TextView tv_content_answer = ViewHolderUtil.findViewByIdCached(convertView, R.id.tv_content_answer);
        AvatarView img_head_photo_answer = ViewHolderUtil.findViewByIdCached(convertView, R.id.img_head_photo_answer);

        final FAQDetailReaskList mFAQDetailReaskList = list.get(position);
        if (mFAQDetailReaskList != null) {
            if (mFAQDetailReaskList.getCommentType() == 1) {//问题
                ll_left.setVisibility(View.VISIBLE);
                ll_right.setVisibility(View.GONE);
                tv_time_asker.setText(DateTimeUtils.formatTimeAgoDetailed(mFAQDetailReaskList.getCreatedDate(), true));
                faqUtils.setNameText(context, tv_name_asker, nickName);
                tv_content_ask.setText(mFAQDetailReaskList.getContent());
                // Dereferences questionDetail, so setQuestionDetail must already have run.
                faqUtils.loadQuestionAvatar(img_head_photo_askre, questionDetail, questionDetail.getCreatedBy());
                if (isGuest) {
                    if (isIgnoreComment == 1) {
                        // Only the final entry gets the button; with three entries, only position
                        // 2 shows it.
                        if (position == list.size() - 1) {//最后一个气泡
                            tv_ignore_comment.setVisibility(View.VISIBLE);
                            // Needs a listener from setOnItemClickListener. After the callback the
                            // flag drops to 2, so later binds hide the button, and this view hides
                            // at once without a refresh.
                            tv_ignore_comment.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NBSActionInstrumentation.onClickEventEnter(v, this);
                                    onItemClick.ignore();
                                    isIgnoreComment = 2;
                                    tv_ignore_comment.setVisibility(View.GONE);
                                    NBSActionInstrumentation.onClickEventExit();
                                }
                            });
                        } else {
                            // Hidden on other rows because the view may be recycled from the last
                            // position, where it was shown.
                            tv_ignore_comment.setVisibility(View.GONE);
                        }
                    } else if (isIgnoreComment == 2) {
                        tv_ignore_comment.setVisibility(View.GONE);
                    }
                } else {
                    tv_ignore_comment.setVisibility(View.GONE);
                }
            } else if (mFAQDetailReaskList.getCommentType() == 2) {//回复
                ll_left.setVisibility(View.GONE);
                ll_right.setVisibility(View.VISIBLE);
                tv_time_answer.setText(DateTimeUtils.formatTimeAgoDetailed(mFAQDetailReaskList.getCreatedDate(), true));
                tv_name_answer.setText(mFAQDetailReaskList.getNickName());
                tv_content_answer.setText(mFAQDetailReaskList.getContent());
                // The answer avatar is keyed on the commenter's id, not the question's creator.
                img_head_photo_answer.setCustomerID(mFAQDetailReaskList.getCreatedBy());
                if (position == list.size() - 1) {
                    img_head_photo_answer.setCustomerID(mFAQDetailReaskList.getCreatedBy());
                }
            }
        }
        return convertView;
    }

    /**
     * Takes effect only at the next getItemView, so the caller must refresh the list.
     */
    public void setIsIgnoreComment(int isIgnoreComment){
        this.isIgnoreComment = isIgnoreComment;
    }

    /**
     * Callback for the ignore button on the last asker bubble.
     */
    public interface OnItemClick {
        void ignore();
    }

    public void setOnItemClickListener(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * mQuestionDetail must be non-null. It replaces both flags and recomputes the display name in
     * one call.
     */
    public void setQuestionDetail(QuestionV2 mQuestionDetail) {
        this.questionDetail = mQuestionDetail;
        this.isIgnoreComment = mQuestionDetail.getIsIgnore();
        this.isGuest = mQuestionDetail.isIsGuest();
        this.nickName = faqUtils.getAnonymousNickName(this.questionDetail);
    }
}
