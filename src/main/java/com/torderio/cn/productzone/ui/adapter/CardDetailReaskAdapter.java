/*
 * Shows a follow-up question-and-answer thread for a check card on top of BaseListAdapter. Each
 * item is drawn in one of two blocks: the left block for comment type 2, the right block for type
 * 3. Any other type leaves both blocks as the recycled view had them. The string flag
 * isIgnoreComment, set through setIsIgnoreComment, decides whether a type-2 last row shows an
 * ignore button. Tapping that button calls the OnItemClick listener's ignore and sets the flag to
 * "2", so later binds keep the button hidden.
 */
package com.torderio.cn.productzone.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.model.group.CheckCard;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.ui.widget.CircleImageView;
import com.torderio.cn.productzone.util.BaseListAdapter;
import com.torderio.cn.productzone.util.DateTimeUtils;
import com.torderio.cn.productzone.util.ViewHolderUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

public class CardDetailReaskAdapter extends BaseListAdapter<CheckCard.FollowQABean> {

    /**
     * Must be set through setOnItemClickListener before the ignore button can be tapped, because
     * the button calls it directly.
     */
    private OnItemClick onItemClick;
    /**
     * "1" shows the ignore button on a type-2 last row and "2" hides it. Any other value,
     * including this initial empty string, leaves its visibility as the recycled view had it. Null
     * skips the check entirely.
     */
    private String isIgnoreComment = "";

    public CardDetailReaskAdapter(List<CheckCard.FollowQABean> list, int layoutId, Context context) {
        super(list, layoutId, context);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        LinearLayout ll_left = (LinearLayout) ViewHolderUtil.findViewByIdCached(convertView, R.id.ll_left);
        TextView tv_time_asker = (TextView) ViewHolderUtil.findViewByIdCached(convertView, R.id.tv_time_asker);
        TextView tv_name_reasker = (TextView) ViewHolderUtil.findViewByIdCached(convertView, R.id.tv_name_reasker);
        TextView tv_content_ask = (TextView) ViewHolderUtil.findViewByIdCached(convertView, R.id.tv_content_ask);
        CircleImageView img_head_photo_reasker = (CircleImageView) ViewHolderUtil.findViewByIdCached(convertView, R.id.img_head_photo_reasker);

        final TextView tv_ignore_comment = (TextView) ViewHolderUtil.findViewByIdCached(convertView, R.id.tv_ignore_comment);

        LinearLayout ll_right = (LinearLayout) ViewHolderUtil.findViewByIdCached(convertView, R.id.ll_right);
        TextView tv_time_answer = (TextView) ViewHolderUtil.findViewByIdCached(convertView, R.id.tv_time_answer);
        TextView tv_name_answer = (TextView) ViewHolderUtil.findViewByIdCached(convertView, R.id.tv_name_answer);
        TextView tv_content_answer = (TextView) ViewHolderUtil.findViewByIdCached(convertView, R.id.tv_content_answer);
        CircleImageView img_head_photo_answer = (CircleImageView) ViewHolderUtil.findViewByIdCached(convertView, R.id.img_head_photo_answer);

        // list is the field inherited from BaseListAdapter.
        CheckCard.FollowQABean data = list.get(position);

        if (data != null) {
            if (data.getCommentsType() == 2) {//提问用户
                ll_left.setVisibility(View.VISIBLE);
                ll_right.setVisibility(View.GONE);

                String time = DateTimeUtils.formatDate(data.getCreatedTimeX(), true);
                tv_time_asker.setText(time);
                tv_name_reasker.setText(data.getNickname());
                tv_content_ask.setText(data.getContent());
                GlideUtil.loadImage(data.getUrl(), R.mipmap.default_avatar, img_head_photo_reasker);

                //点击忽略要看，滚动，显示忽略要看按钮
                if (isIgnoreComment != null) {
                    if (isIgnoreComment.equals("1")) {
                        // Example with 4 items and the flag at "1": only position 3 shows the
                        // button, and only when that item is type 2.
                        if (position == list.size() - 1) {
                            tv_ignore_comment.setVisibility(View.VISIBLE);
                            // The listener is set again on each such bind. It captures this row's
                            // button so it can hide that button directly.
                            tv_ignore_comment.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NBSActionInstrumentation.onClickEventEnter(v, this);
                                    onItemClick.ignore();
                                    // Changed before the view is hidden, so any later bind of the
                                    // last row takes the "2" branch. Nothing is notified, so other
                                    // rows are not redrawn.
                                    isIgnoreComment = "2";
                                    tv_ignore_comment.setVisibility(View.GONE);
                                    NBSActionInstrumentation.onClickEventExit();
                                }
                            });
                        } else {
                            tv_ignore_comment.setVisibility(View.GONE);
                        }
                    } else if (isIgnoreComment.equals("2")) {
                        tv_ignore_comment.setVisibility(View.GONE);
                    }
                }
            } else if (data.getCommentsType() == 3) {//导师回复用户
                ll_left.setVisibility(View.GONE);
                ll_right.setVisibility(View.VISIBLE);
                String time = DateTimeUtils.formatDate(data.getCreatedTimeX(), true);
                tv_time_answer.setText(time);
                tv_name_answer.setText(data.getNickname());
                tv_content_answer.setText(data.getContent());
                GlideUtil.loadImage(data.getUrl(), R.mipmap.default_avatar, img_head_photo_answer);
            }
        }
        // Returns the same convertView it was given, now filled for this position.
        return convertView;
    }

    public interface OnItemClick {
        void ignore();
    }

    public void setOnItemClickListener(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Takes effect on the next bind. The adapter does not notify itself, so the caller must
     * refresh the list to see the change.
     */
    public void setIsIgnoreComment(String isIgnoreComment) {
        this.isIgnoreComment = isIgnoreComment;
    }
}
