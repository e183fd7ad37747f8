/*
 * Fills a customer card row for each GroupUser in a RecyclerView, using a holder that binds its
 * view once. For each row, getItemView merges the user's activities, getWechatGroups entries and
 * tags into one chip list. It starts that list collapsed to one line and wires two icons that
 * switch it between collapsed and expanded. With no chips, the action area is hidden. It then sets
 * the name, avatar and record count. When a phone number exists, it shows the number with SMS and
 * dial buttons; those handlers cast the adapter's context to BaseActivity, so the adapter must be
 * built with such an activity.
 */
package com.torderio.cn.productzone.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.UserCardBinding;
import com.torderio.cn.productzone.model.article.Tag;
import com.torderio.cn.productzone.model.group.GroupTag;
import com.torderio.cn.productzone.model.group.GroupUser;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.util.AppHelper;
import com.torderio.cn.productzone.util.FormatUtils;
import com.torderio.cn.productzone.util.ListUtils;
import com.torderio.cn.productzone.util.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;
import java.util.List;

public class GroupMyCustomerListAdapter extends BaseRvAdapter<GroupUser> {
    public GroupMyCustomerListAdapter(List<GroupUser> list, int idLayout, Context context) {
        super(list, idLayout, context);

    }

    /**
     * Keeps the row's binding, created once when the view is inflated, for reuse on every rebind.
     */
    public class BindingHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;

        public BindingHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }

    @Override
    public void getItemView(RecyclerView.ViewHolder holder, int position) {
        final GroupUser groupUser = list.get(position);
        final UserCardBinding itemBinding = (UserCardBinding) ((BindingHolder) holder).getBinding();
        itemBinding.setVariable(BR.groupUser, groupUser);

        // Resets both toggle icons on every bind, since a recycled row may still show the icon
        // state of the user it held before.
        itemBinding.levelIcon.setVisibility(View.VISIBLE);
        itemBinding.verifyIcon.setVisibility(View.GONE);

        List<GroupTag> tagList = new ArrayList<>();

        // Only the last row hides its divider; INVISIBLE rather than GONE keeps that row the same
        // height as the others.
        if (position == list.size() - 1) {
            itemBinding.divider.setVisibility(View.INVISIBLE);
        } else {
            itemBinding.divider.setVisibility(View.VISIBLE);
        }


        // Concatenates the three sources in fixed order: activities, then getWechatGroups, then
        // tags. A source that ListUtils.isNotEmpty rejects adds nothing; for example, 2
        // activities, an empty group list and 1 tag give 3 chips.
        for (int i = 0; i < 3; i++) {
            // This local list shadows the adapter's list field inside the loop, so here it never
            // refers to the rows.
            List<GroupTag> list = null;
            if (i == 0) {
                list = groupUser.getActivities();
            } else if (i == 1) {
                list = groupUser.getWechatGroups();
            } else if (i == 2) {
                list = groupUser.getTags();
            }
            if (ListUtils.isNotEmpty(list)) {
                tagList.addAll(list);
            }

        }

        if (ListUtils.isNotEmpty(tagList)) {
            // Clears the chips left from this row's previous bind before adding new ones;
            // otherwise a recycled row would pile up chips.
            itemBinding.tagView.removeAllViews();
            itemBinding.tagView.setHorizontalSpace(10);
            for (int i = 0; i < tagList.size(); i++) {
                final GroupTag tag = tagList.get(i);
                Tag t = new Tag();
                t.setTagId("" + tag.getTagId());
                t.setTagName(tag.getTagName());
                // Inflated with no parent, so the root layout attributes of view_tag_item are not
                // applied; the tag view lays the chip out once it is added.
                final View view = LayoutInflater.from(context).inflate(R.layout.view_tag_item, null);
                TextView textView = (TextView) (view.findViewById(R.id.text_tag));
                textView.setText(t.getTagName());
                itemBinding.tagView.addView(view);

            }

            //初始化显示一行
            itemBinding.tagView.setSingleLine(true);
            //添加行改变回调
            itemBinding.tagView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                // Runs after the next layout pass, when the tag view has measured its chips, and
                // removes itself so it fires once per bind. A max line above zero keeps the expand
                // icon visible; otherwise the icon is hidden.
                @Override
                public void onGlobalLayout() {

                    //如果行数大于一行
                    if (itemBinding.tagView.getMaxLine() > 0) {
                        //显示栏的布局,并设置按钮的显示类型
                        itemBinding.levelIcon.setVisibility(View.VISIBLE);
                    } else {
                        //如果行数只有一行,不显示栏的布局
                        itemBinding.levelIcon.setVisibility(View.GONE);
                    }

                    itemBinding.tagView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });

            itemBinding.actionLayout.setVisibility(View.VISIBLE);

            // Toggles the tag view. From single line it expands to all lines and swaps to the
            // collapse icon; otherwise it returns to one line and shows this icon again.
            itemBinding.levelIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The enter and exit calls bracket each click handler body in this adapter for
                    // click instrumentation.
                    NBSActionInstrumentation.onClickEventEnter(v, this);

                    if (itemBinding.tagView.isSingleLine()) {
                        //设置点击显示所有标签
                        itemBinding.tagView.setSingleLine(false);
                        //显示向上的按钮
                        itemBinding.levelIcon.setVisibility(View.GONE);
                        itemBinding.verifyIcon.setVisibility(View.VISIBLE);
                    } else {
                        //设置点击显示一行
                        itemBinding.tagView.setSingleLine(true);
                        //显示向下的按钮
                        itemBinding.levelIcon.setVisibility(View.VISIBLE);
                        itemBinding.verifyIcon.setVisibility(View.GONE);

                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            // Runs the same toggle as the expand icon, so either icon works whatever state the tag
            // view is in.
            itemBinding.verifyIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);

                    if (itemBinding.tagView.isSingleLine()) {
                        //设置点击显示所有标签
                        itemBinding.tagView.setSingleLine(false);
                        //显示向上的按钮
                        itemBinding.levelIcon.setVisibility(View.GONE);
                        itemBinding.verifyIcon.setVisibility(View.VISIBLE);
                    } else {
                        //设置点击显示一行
                        itemBinding.tagView.setSingleLine(true);
                        //显示向下的按钮
                        itemBinding.levelIcon.setVisibility(View.VISIBLE);
                        itemBinding.verifyIcon.setVisibility(View.GONE);

                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            itemBinding.actionLayout.setVisibility(View.GONE);
        }


        String username = groupUser.getName();
        itemBinding.nameText.setText(username);

        GlideUtil.loadImage(groupUser.getAvatar(), R.mipmap.default_avatar, itemBinding.avatarView);

        // With a phone number, the formatted number and the SMS and dial icons show. Without one,
        // the text is INVISIBLE so the layout keeps its space, while both icons are GONE.
        if (StringUtils.isNotEmpty((CharSequence) groupUser.getPhoneNumber())) {

            itemBinding.levelText.setText(FormatUtils.formatPhoneNumber(groupUser.getPhoneNumber()));
            itemBinding.levelText.setVisibility(View.VISIBLE);
            itemBinding.genderIcon.setVisibility(View.VISIBLE);
            itemBinding.vipIcon.setVisibility(View.VISIBLE);
        } else {
            itemBinding.levelText.setVisibility(View.INVISIBLE);
            itemBinding.genderIcon.setVisibility(View.GONE);
            itemBinding.vipIcon.setVisibility(View.GONE);
        }
        // Both listeners are attached even when the icons are hidden; they read the phone number
        // only when clicked.
        itemBinding.genderIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                AppHelper.sendSms(((BaseActivity) context), groupUser.getPhoneNumber(), "");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        itemBinding.vipIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                AppHelper.dialPhone(((BaseActivity) context), groupUser.getPhoneNumber());
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Concatenating an empty string turns the record count into text for the label.
        itemBinding.marqueeText.setText(groupUser.getRecordCount() + "");

        // Applies the groupUser variable immediately, so a recycled row shows this user before it
        // is drawn.
        itemBinding.executePendingBindings();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context, not the parent's; attachToRoot false leaves
        // attaching the row to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(idLayout, parent, false);
        return new BindingHolder(view);
    }
}
